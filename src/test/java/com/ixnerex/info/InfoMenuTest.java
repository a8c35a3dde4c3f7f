/*
 * Robolectric tests that open MainCategoryActivity, tap its info button and work the list in the
 * AlertDialog it shows. The choose helper finds an item by title, clicks it and returns the intent
 * the main screen started, so each assertion checks one item's target screen or mail intent. The
 * privacy test compares the screen's text with the asset file read from disk.
 */
package com.ixnerex.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnerex.utility.iradtechUtility;
import com.peltalio.ixnerex.MainCategoryActivity;
import com.peltalio.ixnerex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The info button's menu on the main screen and what each item opens. */
@RunWith(RobolectricTestRunner.class)
public class InfoMenuTest {

	/**
	 * Rebuilt before each test and made visible so its views can be clicked.
	 */
	MainCategoryActivity main;

	@Before
	public void openMainScreen() {
		iradtechUtility.mScreenWidth = 320;
		iradtechUtility.mScreenHeight = 470;
		main = Robolectric.buildActivity(MainCategoryActivity.class).setup().visible().get();
	}

	/** Taps the info button, picks the item with that title and returns what it started. */
	private Intent choose(String title) {
		main.findViewById(R.id.info_button_imv).performClick();
		// The latest dialog is the one this tap just opened.
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (items.getAdapter().getItem(i).toString().equals(title)) {
				// Titles must match exactly; with no match nothing is clicked and the returned
				// intent is whatever was queued, possibly null.
				items.performItemClick(items.getChildAt(i), i, i);
			}
		}
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		main.findViewById(R.id.info_button_imv).performClick();
		// Five items: three open screens and two start mail choosers.
		assertEquals(5, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());

		assertEquals(AuthorBioActivity.class.getName(), choose("Authors Bio").getComponent().getClassName());
		assertEquals(PrivacyPolicyActivity.class.getName(), choose("Privacy Policy").getComponent().getClassName());
		assertEquals(CoverActivity.class.getName(), choose("Cover").getComponent().getClassName());
	}

	@Test
	public void shareAndContactStartMailChoosers() {
		Intent share = choose("Share X-RAY WOW");
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser wraps the mail intent in EXTRA_INTENT; the message/rfc822 type offers mail
		// apps.
		Intent mail = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("X-RAY WOW", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Check out X-RAY WOW!"));

		mail = choose("Contact Us").getParcelableExtra(Intent.EXTRA_INTENT);
		// Contact Us fills a one-item recipient array and the same subject as Share.
		assertArrayEquals(new String[] { "info@xraypositioning.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("X-RAY WOW", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void privacyScreenShowsThePolicyLineByLine() throws Exception {
		PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
		// The path is relative, so the test runs from the module root; the view must hold the
		// file's text unchanged, line breaks included.
		String policy = new String(Files.readAllBytes(Paths.get("src/main/assets/privacypolicy.txt")), "UTF-8");
		assertEquals(policy, ((TextView) privacy.findViewById(R.id.privacy_policy_tv)).getText().toString());
	}
}
