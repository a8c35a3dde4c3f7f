/*
 * Shows one exam: a title, an HTML body in a transparent WebView, up to six asset images with
 * captions in a horizontally scrolling strip, and a note button. onCreate reads all content from
 * the launching intent's extras. It then sizes every view through configurationscreen as
 * percentages of the screen size held in iradtechUtility, loads the bitmaps and attaches click
 * handlers. Tapping an image opens PinchZoomActivity with that image's file name, and the note
 * button opens NoteSaveActivity with the exam id. onResume looks for a row in tblNote under this
 * exam id, shows or hides the check mark, and mirrors the result in the static isCheckBoxVisible
 * flag.
 */
package com.ixnerex.exam.examdetails;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltalio.ixnerex.R;
import com.ixnerex.dbhandler.DataBaseManager;
import com.ixnerex.dbhandler.NoteSaveActivity;
import com.ixnerex.utility.iradtechUtility;

import java.io.IOException;
import java.io.InputStream;

public class ExamDetailsActivity extends Activity {

	TextView exam_detail_titletv;
	RelativeLayout header_examdetail_relout,exam_detail_note_relout;
	ImageView divider_line_imv;
	/**
	 * Six fixed image slots: slot 1 is always loaded, while slots 2–6 are used only when their
	 * name extra was non-empty.
	 */
	ImageView examdetail_image1_imv, examdetail_image2_imv, examdetail_image3_imv,
			examdetail_image4_imv, examdetail_image5_imv, examdetail_image6_imv;
	TextView examdetail_image1_tv, examdetail_image2_tv, examdetail_image3_tv,
			examdetail_image4_tv, examdetail_image5_tv, examdetail_image6_tv;
	HorizontalScrollView horz_scroll_vw;
	WebView examdetail_webview;
	Button notebutton_examdetail;
	ImageView check_box_imv;
	private DataBaseManager dataBase;
	/**
	 * Asset file names with ".jpg" already appended. A name equal to just ".jpg" marks an unused
	 * slot, and configurationscreen, the bitmap loading and the click wiring all test for it.
	 */
	String   exam_image1_name, exam_image2_name, exam_image3_name,
			exam_image4_name, exam_image5_name, exam_image6_name;

	/**
	 * exam_id keys both the note lookup in onResume and the extra passed to NoteSaveActivity.
	 */
	String exam_id,exam_image1_title, exam_image2_title, exam_image3_title,
			exam_image4_title, exam_image5_title, exam_image6_title;

	public static final String TABLE_NAME = "tblNote";
	public static final String EXAM_ID_KEY = "Exam_ID";
	public static final String EXAM_NOTE_KEY =  "Exam_Note";
	/**
	 * Static, so it holds the result of the most recent onResume of any instance and is readable
	 * from other classes; true when at least one note row exists for the exam.
	 */
	public static Boolean isCheckBoxVisible=false;

	/**
	 * Pixel size shared by every present image slot, computed in configurationscreen.
	 */
	int imageWidth, imageHeight;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.examdetail_view);

		dataBase = DataBaseManager.instance();

		header_examdetail_relout = (RelativeLayout) findViewById(R.id.header_rel_out_examdetail);
		exam_detail_note_relout = (RelativeLayout) findViewById(R.id.exam_detailnote_relout);

		exam_detail_titletv = (TextView) findViewById(R.id.exam_detail_title_tv);
		divider_line_imv = (ImageView) findViewById(R.id.divider_line_imv);

		examdetail_image1_imv = (ImageView) findViewById(R.id.examdetail_image1_imv);
		examdetail_image2_imv = (ImageView) findViewById(R.id.examdetail_image2_imv);
		examdetail_image3_imv = (ImageView) findViewById(R.id.examdetail_image3_imv);
		examdetail_image4_imv = (ImageView) findViewById(R.id.examdetail_image4_imv);
		examdetail_image5_imv = (ImageView) findViewById(R.id.examdetail_image5_imv);
		examdetail_image6_imv = (ImageView) findViewById(R.id.examdetail_image6_imv);

		examdetail_image1_tv = (TextView) findViewById(R.id.examdetail_image1_tv);
		examdetail_image2_tv = (TextView) findViewById(R.id.examdetail_image2_tv);
		examdetail_image3_tv = (TextView) findViewById(R.id.examdetail_image3_tv);
		examdetail_image4_tv = (TextView) findViewById(R.id.examdetail_image4_tv);
		examdetail_image5_tv = (TextView) findViewById(R.id.examdetail_image5_tv);
		examdetail_image6_tv = (TextView) findViewById(R.id.examdetail_image6_tv);

		horz_scroll_vw = (HorizontalScrollView) findViewById(R.id.horz_scroll_vw);

		examdetail_webview = (WebView) findViewById(R.id.examdetail_webview);

		notebutton_examdetail = (Button) findViewById(R.id.notebutton_examdetails);
		check_box_imv = (ImageView) findViewById(R.id.checkbox_imv);

		// Getting list of images from the previous activity.
		Intent examdetailsIntent = getIntent();

		// An empty name extra leaves only the ".jpg" suffix, which is how later code recognises an
		// unused slot.
		exam_image1_name = examdetailsIntent.getStringExtra("exam_image1_name")+".jpg";
		exam_image2_name = examdetailsIntent.getStringExtra("exam_image2_name")+".jpg";
		exam_image3_name = examdetailsIntent.getStringExtra("exam_image3_name")+".jpg";
		exam_image4_name = examdetailsIntent.getStringExtra("exam_image4_name")+".jpg";
		exam_image5_name = examdetailsIntent.getStringExtra("exam_image5_name")+".jpg";
		exam_image6_name = examdetailsIntent.getStringExtra("exam_image6_name")+".jpg";

		exam_image1_title = examdetailsIntent.getStringExtra("exam_image1_title");
		exam_image2_title = examdetailsIntent.getStringExtra("exam_image2_title");
		exam_image3_title = examdetailsIntent.getStringExtra("exam_image3_title");
		exam_image4_title = examdetailsIntent.getStringExtra("exam_image4_title");
		exam_image5_title = examdetailsIntent.getStringExtra("exam_image5_title");
		exam_image6_title = examdetailsIntent.getStringExtra("exam_image6_title");

		String exam_title_text = examdetailsIntent.getStringExtra("exam_title");
		String exam_detail_cdata_text = examdetailsIntent.getStringExtra("exam_detail_cdata");
		// The image names must be read before configurationscreen runs below, because it calls
		// equals on the name fields.
		exam_id=examdetailsIntent.getStringExtra("exam_id");

		// calling the screen configuration method to configure each and every component.
		configurationscreen();

		// Setting WebView BackgroundColor to Transparent.
		examdetail_webview.setBackgroundColor(0x00000000);

		exam_detail_titletv.setText(exam_title_text);

		// Wrapping the content in white text with cyan links
		String htmlTags="<font color='white'>";
		// The style block colours links cyan, and the font wrapper turns the rest of the body
		// white, so the text shows against the transparent WebView background set above.
		String linkStyle = "<style> a {color:cyan;} </style>";
		String finaldata=linkStyle+htmlTags+exam_detail_cdata_text+"</font>";
		// No base URL is given, so the body is loaded as standalone HTML decoded as UTF-8.
		examdetail_webview.loadDataWithBaseURL(null, finaldata, "text/html", "UTF-8", null);

		// All loads share one try block. If one asset is missing, open throws and every later slot
		// is left without bitmap or caption, although the click handlers below are still attached.
		try {

			examdetail_image1_imv.setImageBitmap(getTexturedBitmapFromAsset(exam_image1_name));
			// Each caption gets a two-space gap after it; the sixth and last caption gets none.
			examdetail_image1_tv.setText(exam_image1_title+"  ");

			if (!exam_image2_name.equals(".jpg")) {

				examdetail_image2_imv.setImageBitmap(getTexturedBitmapFromAsset(exam_image2_name));
				examdetail_image2_tv.setText(exam_image2_title+"  ");
			}

			if (!exam_image3_name.equals(".jpg")) {

				examdetail_image3_imv.setImageBitmap(getTexturedBitmapFromAsset(exam_image3_name));
				examdetail_image3_tv.setText(exam_image3_title+"  ");
			}

			if (!exam_image4_name.equals(".jpg")) {

				examdetail_image4_imv.setImageBitmap(getTexturedBitmapFromAsset(exam_image4_name));
				examdetail_image4_tv.setText(exam_image4_title+"  ");
			}

			if (!exam_image5_name.equals(".jpg")) {

				examdetail_image5_imv.setImageBitmap(getTexturedBitmapFromAsset(exam_image5_name));
				examdetail_image5_tv.setText(exam_image5_title+"  ");
			}

			if (!exam_image6_name.equals(".jpg")) {

				examdetail_image6_imv.setImageBitmap(getTexturedBitmapFromAsset(exam_image6_name));
				examdetail_image6_tv.setText(exam_image6_title);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Slot 1 always gets a handler, and slots 2–6 only when present. Each handler sends the
		// full file name, suffix included, which PinchZoomActivity opens under the same assets
		// folder.
		examdetail_image1_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent pinchzoomIntent = new Intent(ExamDetailsActivity.this,
						PinchZoomActivity.class);

				pinchzoomIntent.putExtra("image_name", exam_image1_name);
				// SINGLE_TOP reuses a PinchZoomActivity already at the top of the task instead of
				// stacking a second one.
				pinchzoomIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(pinchzoomIntent);
			}
		});

		if (!exam_image2_name.equals(".jpg")) {

			examdetail_image2_imv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent pinchzoomIntent = new Intent(ExamDetailsActivity.this,
							PinchZoomActivity.class);

					pinchzoomIntent.putExtra("image_name", exam_image2_name);
					pinchzoomIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(pinchzoomIntent);
				}
			});
		}

		if (!exam_image3_name.equals(".jpg")) {

			examdetail_image3_imv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent pinchzoomIntent = new Intent(ExamDetailsActivity.this,
							PinchZoomActivity.class);

					pinchzoomIntent.putExtra("image_name", exam_image3_name);
					pinchzoomIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(pinchzoomIntent);
				}
			});
		}

		if (!exam_image4_name.equals(".jpg")) {

			examdetail_image4_imv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent pinchzoomIntent = new Intent(ExamDetailsActivity.this,
							PinchZoomActivity.class);

					pinchzoomIntent.putExtra("image_name", exam_image4_name);
					pinchzoomIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(pinchzoomIntent);
				}
			});
		}

		if (!exam_image5_name.equals(".jpg")) {

			examdetail_image5_imv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent pinchzoomIntent = new Intent(ExamDetailsActivity.this,
							PinchZoomActivity.class);

					pinchzoomIntent.putExtra("image_name", exam_image5_name);
					pinchzoomIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(pinchzoomIntent);
				}
			});
		}

		if (!exam_image6_name.equals(".jpg")) {

			examdetail_image6_imv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent pinchzoomIntent = new Intent(ExamDetailsActivity.this,
							PinchZoomActivity.class);

					pinchzoomIntent.putExtra("image_name", exam_image6_name);
					pinchzoomIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(pinchzoomIntent);
				}
			});
		}

		notebutton_examdetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The note screen receives only the exam id; notes are stored in tblNote and
				// looked up by that id in onResume.
				Intent noteSaveIntent = new Intent(ExamDetailsActivity.this, NoteSaveActivity.class);

				noteSaveIntent.putExtra("exam_id",exam_id);
				noteSaveIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(noteSaveIntent);
			}
		});
	}

	/**
	 * Sizes every view as integer percentages of iradtechUtility's screen size. It must run after
	 * the views are found and the image names are read. Integer division truncates: on a 1080x1920
	 * screen the title width is 1080*84/100 = 907 px.
	 */
	public void configurationscreen() {
		// Configuring the components, according to the screen size.
		RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100,
				iradtechUtility.mScreenHeight * 14 / 100);
		layoutParamsHeader.addRule(RelativeLayout.ALIGN_TOP);
		header_examdetail_relout.setLayoutParams(layoutParamsHeader);

		RelativeLayout.LayoutParams layoutParamsNoteButton = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 18 / 100,
				iradtechUtility.mScreenHeight * 8 / 100);
		layoutParamsNoteButton.topMargin = iradtechUtility.mScreenHeight * 3 / 100;
		layoutParamsNoteButton.rightMargin = iradtechUtility.mScreenWidth * 2 / 100;
		layoutParamsNoteButton.addRule(RelativeLayout.ALIGN_TOP);
		layoutParamsNoteButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		notebutton_examdetail.setLayoutParams(layoutParamsNoteButton);

		RelativeLayout.LayoutParams layoutParamsCheckBox = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 8 / 100,
				iradtechUtility.mScreenHeight * 8 / 100);
		layoutParamsCheckBox.topMargin = iradtechUtility.mScreenHeight * 3 / 100;
		layoutParamsCheckBox.rightMargin = iradtechUtility.mScreenWidth * 2 / 100;
		layoutParamsCheckBox.addRule(RelativeLayout.ALIGN_TOP);
		// The check mark sits directly left of the note button and shares its 8%-of-height size
		// and 3% top margin, so both line up in the header.
		layoutParamsCheckBox.addRule(RelativeLayout.LEFT_OF,notebutton_examdetail.getId());
		check_box_imv.setLayoutParams(layoutParamsCheckBox);

		RelativeLayout.LayoutParams layoutParamsNoteArea = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100,
				iradtechUtility.mScreenHeight * iradtechUtility.VAR_PERCENT / 100);
		layoutParamsNoteArea.addRule(RelativeLayout.BELOW, header_examdetail_relout.getId());
		layoutParamsNoteArea.addRule(RelativeLayout.CENTER_HORIZONTAL);
		exam_detail_note_relout.setLayoutParams(layoutParamsNoteArea);

		RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 84 / 100,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsTitle.topMargin = iradtechUtility.mScreenHeight*9 / 100;
		layoutParamsTitle.leftMargin = iradtechUtility.mScreenWidth*8/ 100;
		// Because the title is placed below the header, its 9% top margin is measured from the
		// header's bottom edge.
		layoutParamsTitle.addRule(RelativeLayout.BELOW, header_examdetail_relout.getId());
		exam_detail_titletv.setLayoutParams(layoutParamsTitle);


		RelativeLayout.LayoutParams layoutParamsDividerLine = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 84 / 100,
				iradtechUtility.mScreenHeight * 2 / 100);

		// The views form a vertical chain, each placed BELOW the previous one by id: title,
		// divider, image strip, WebView.
		layoutParamsDividerLine.addRule(RelativeLayout.BELOW,
				exam_detail_titletv.getId());
		layoutParamsDividerLine.addRule(RelativeLayout.CENTER_HORIZONTAL);

		divider_line_imv.setLayoutParams(layoutParamsDividerLine);

		RelativeLayout.LayoutParams layoutParamsImageScrollView = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 84 / 100,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		layoutParamsImageScrollView.addRule(
				RelativeLayout.BELOW, divider_line_imv.getId());
		layoutParamsImageScrollView.addRule(
				RelativeLayout.CENTER_HORIZONTAL);

		horz_scroll_vw.setLayoutParams(layoutParamsImageScrollView);


		// On a 1080x1920 screen each image is 1080*35/100 = 378 by 1920*30/100 = 576 px. Two full
		// images and part of a third fit the 907 px strip, and the rest is reached by scrolling.
		imageWidth = iradtechUtility.mScreenWidth * 35 / 100;
		imageHeight = iradtechUtility.mScreenHeight * 30 / 100;

		// The sizes are written into the existing layout params in place, which keeps the rules
		// from the layout file; unused slots keep their layout-file size.
		examdetail_image1_imv.getLayoutParams().width = imageWidth;
		examdetail_image1_imv.getLayoutParams().height = imageHeight;

		if (!exam_image2_name.equals(".jpg")) {

			examdetail_image2_imv.getLayoutParams().width = imageWidth;
			examdetail_image2_imv.getLayoutParams().height = imageHeight;
		}

		if (!exam_image3_name.equals(".jpg")) {

			examdetail_image3_imv.getLayoutParams().width = imageWidth;
			examdetail_image3_imv.getLayoutParams().height = imageHeight;
		}

		if (!exam_image4_name.equals(".jpg")) {

			examdetail_image4_imv.getLayoutParams().width = imageWidth;
			examdetail_image4_imv.getLayoutParams().height = imageHeight;
		}

		if (!exam_image5_name.equals(".jpg")) {

			examdetail_image5_imv.getLayoutParams().width = imageWidth;
			examdetail_image5_imv.getLayoutParams().height = imageHeight;
		}

		if (!exam_image6_name.equals(".jpg")) {

			examdetail_image6_imv.getLayoutParams().width = imageWidth;
			examdetail_image6_imv.getLayoutParams().height = imageHeight;
		}


		RelativeLayout.LayoutParams layoutParamsExamDetailWebView = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 84 / 100,
				iradtechUtility.mScreenHeight * 60 / 100);

		// The WebView takes 60% of the screen height, with 5% left below it as a margin.
		layoutParamsExamDetailWebView.bottomMargin = iradtechUtility.mScreenHeight
				* 5 / 100;

		layoutParamsExamDetailWebView.addRule(RelativeLayout.BELOW,
				horz_scroll_vw.getId());
		layoutParamsExamDetailWebView.addRule(RelativeLayout.CENTER_HORIZONTAL);

		examdetail_webview.setLayoutParams(layoutParamsExamDetailWebView);

	}

	/**
	 * Opens ContentImages/<strName> from the app assets and decodes it. A missing asset throws
	 * IOException to the caller, while data BitmapFactory cannot decode yields a null bitmap.
	 */
	public Bitmap getTexturedBitmapFromAsset(String strName) throws IOException {

		AssetManager mngr = getAssets();
		InputStream istr = mngr.open("ContentImages/" + strName);
		Bitmap texture = BitmapFactory.decodeStream(istr);
		istr.close();
		return texture;
	}

	/**
	 * Runs on every resume, including the return from NoteSaveActivity, so the check mark tracks
	 * notes saved there.
	 */
	@Override
	protected void onResume() {		
		super.onResume();
		// sqlEscapeString wraps exam_id in single quotes and doubles any quotes inside it, so the
		// id is compared as a string literal; only the number of matching rows is used.
		String queryCheckBoxVisibleOChk="select * from "+TABLE_NAME+" where Exam_ID=" + DatabaseUtils.sqlEscapeString(String.valueOf(exam_id));
		Cursor c1=dataBase.select(queryCheckBoxVisibleOChk);
		int count1 = c1.getCount();
		// The cursor is closed as soon as the count is read, before the views are touched.
		c1.close();
		if(count1!=0){
			check_box_imv.setVisibility(View.VISIBLE);
			isCheckBoxVisible=true;
		}
		else
		{
			check_box_imv.setVisibility(View.GONE);
			isCheckBoxVisible=false;
		}
	}
}
