/*
 * Home screen listing the categories parsed from assets/iCategories.xml by
 * XMLPullParserHandlerCat. An extra entry with id "0" is appended; tapping it opens
 * AdvertActivity, while any other entry opens SubcategoriesActivity with its id and name as
 * extras. The info button opens a context menu, and onContextItemSelected matches the chosen
 * item's title to start an info screen or an email chooser. If reading the asset throws
 * IOException, the list gets no adapter and shows nothing.
 */
package com.peltalio.ixnerex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixnerex.info.AdvertActivity;
import com.ixnerex.info.AuthorBioActivity;
import com.ixnerex.info.CoverActivity;
import com.ixnerex.info.DisclaimerActivity;
import com.ixnerex.info.PrivacyPolicyActivity;
import com.ixnerex.subcategories.SubcategoriesActivity;
import com.ixnerex.utility.iradtechUtility;

import java.io.IOException;
import java.util.ArrayList;

public class MainCategoryActivity extends Activity {

	ListView listView;
	ArrayList<AnatomicalHolder> anatomicalArraylist;
	ImageView info_btnimv;
	RelativeLayout header_rel_out_mainscreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		header_rel_out_mainscreen = (RelativeLayout) findViewById(R.id.header_rel_out_mainscreen);
		info_btnimv = (ImageView) findViewById(R.id.info_button_imv);
		listView = (ListView) findViewById(R.id.categories_listview);

		configurationscreen();

		try {
			anatomicalArraylist = new XMLPullParserHandlerCat()
					.parse(getAssets().open("iCategories.xml"));

			// Id "0" marks this entry for the click handler, so any parsed category that also has
			// id "0" would open the advert too.
			anatomicalArraylist.add(new AnatomicalHolder(
					"ADVERTISEMENT for iRadTech, a Radiographic Positioning Guide",
					"0"));

			// Set custom adapter
			ArrayAdapterCategory adapter = new ArrayAdapterCategory(this,
					R.layout.list_rowcategory, anatomicalArraylist);

			listView.setAdapter(adapter);

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				// The adapter was built on this same list, so the clicked position indexes it
				// directly.
				AnatomicalHolder item = anatomicalArraylist.get(position);
				if (item.getId().equals("0")) {
					Intent mIntent = new Intent(MainCategoryActivity.this,
							AdvertActivity.class);
					startActivity(mIntent);
				}

				else {
					Intent mIntent = new Intent(MainCategoryActivity.this,
							SubcategoriesActivity.class);
					mIntent.putExtra("categories_id", item.getId());
					mIntent.putExtra("categories_name", item.getName());
					// If SubcategoriesActivity is already on top of the task, it is reused instead
					// of a second copy being stacked.
					mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(mIntent);
				}
			}
		});

		info_btnimv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Registration happens on each click; the menu's contents come from
				// onCreateContextMenu.
				registerForContextMenu(info_btnimv);
				openContextMenu(info_btnimv);
			}
		});

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle("X-RAY WOW v 1.3.2");
		// All items share group 0, the button's id and order 0, so they can be told apart only by
		// title; a label changed here must be changed the same way in onContextItemSelected.
		menu.add(0, view.getId(), 0, "Authors Bio");
		menu.add(0, view.getId(), 0, "Privacy Policy");
		menu.add(0, view.getId(), 0, "Share X-RAY WOW");
		menu.add(0, view.getId(), 0, "Contact Us");
		menu.add(0, view.getId(), 0, "Cover");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getTitle() == "Authors Bio") {

			Intent mIntent = new Intent(MainCategoryActivity.this,
					AuthorBioActivity.class);
			startActivity(mIntent);
		} else if (item.getTitle() == "Privacy Policy") {

			Intent mIntent = new Intent(MainCategoryActivity.this,
					PrivacyPolicyActivity.class);
			startActivity(mIntent);
		} else if (item.getTitle() == "Share X-RAY WOW") {

			// The "message/rfc822" type limits the chooser to email-capable apps. If none can
			// handle the intent, the caught ActivityNotFoundException shows a toast instead of
			// crashing.
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent
					.putExtra(android.content.Intent.EXTRA_SUBJECT, "X-RAY WOW");
			emailIntent
					.putExtra(android.content.Intent.EXTRA_TEXT,
							Html.fromHtml("<html><body><p>Check out X-RAY WOW! It's a collection of 20 real patient conditions as imaged by x-rays showing the unusual and traumatic images.  Also included are a few unusual patient non-trauma conditions.  What are you waiting for?<br/><br/><a href=\"https://play.google.com/store/apps/details?id=com.peltalio.ixnerex&hl=en\">https://play.google.com/store/apps/details?id=com.peltalio.ixnerex&hl=en</a><br/><br/><a href=\"http://www.xraypositioning.example/\">http://www.xraypositioning.example/</a></p></body></html>"));
			emailIntent.setType("message/rfc822");
			try {
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				Log.i("Finished sending email.", "");
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this,
						"There is no email client installed.",
						Toast.LENGTH_SHORT).show();
			}
		} else if (item.getTitle() == "Contact Us") {
			// Prefills only the recipient and subject; the body is left for the user.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "info@xraypositioning.example" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "X-RAY WOW");
			try {
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				Log.i("Finished sending email.", "");
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this,
						"There is no email client installed.",
						Toast.LENGTH_SHORT).show();
			}
		} else if (item.getTitle() == "Disclaimer") {

			Intent mIntent = new Intent(MainCategoryActivity.this,
					DisclaimerActivity.class);
			startActivity(mIntent);
		} else if (item.getTitle() == "Cover") {
			Intent mIntent = new Intent(MainCategoryActivity.this,
					CoverActivity.class);
			startActivity(mIntent);
		}

		// Reports every selection as handled, including titles that match no branch.
		return true;
	}

	/**
	 * On a 1080x1920 screen the info button is 129x192 px, with a 38 px top margin and a 21 px
	 * right margin.
	 */
	public void configurationscreen() {
		RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100,
				iradtechUtility.mScreenHeight * 14 / 100);
		layout_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		header_rel_out_mainscreen.setLayoutParams(layout_params);

		RelativeLayout.LayoutParams layout_params1 = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 12 / 100,
				iradtechUtility.mScreenHeight * 10 / 100);
		layout_params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout_params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout_params1.topMargin = iradtechUtility.mScreenHeight * 2 / 100;
		layout_params1.rightMargin = iradtechUtility.mScreenWidth * 2 / 100;
		info_btnimv.setLayoutParams(layout_params1);

	}

}
