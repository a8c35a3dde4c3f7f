/*
 * Robolectric tests of the start path: SplashActivity waits about 3 seconds before starting its
 * next screen, which is the disclaimer until its accept button has stored the flag and the main
 * list afterwards. The preferences written during the first launch stay within the test, so the
 * second launch sees acceptance. The main-list test checks the adapter's rows, category ids passed
 * on tap, and the advert row that opens AdvertActivity.
 */
package com.peltalio.ixnerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnerex.info.AdvertActivity;
import com.ixnerex.info.DisclaimerActivity;
import com.ixnerex.subcategories.SubcategoriesActivity;
import com.ixnerex.utility.iradtechUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash, the disclaimer and the main category list. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Starts the app as the launcher does and returns what the splash opens after 3 seconds. */
	private Intent startFromLauncher() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At 2.9 s nothing has started; the next 100 ms crosses 3 s, so the delay lies between the
		// two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The splash finishes itself, so Back cannot return to it.
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void disclaimerShowsUntilAcceptedThenTheMainListOpens() {
		Intent first = startFromLauncher();
		// After the splash, mScreenHeight is expected to be 470, the value the other test classes
		// assign directly.
		assertEquals(470, iradtechUtility.mScreenHeight);
		assertEquals(DisclaimerActivity.class.getName(), first.getComponent().getClassName());

		Activity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, first).setup().get();
		disclaimer.findViewById(R.id.accept_button_disclaimer).performClick();
		assertEquals(MainCategoryActivity.class.getName(),
				shadowOf(disclaimer).getNextStartedActivity().getComponent().getClassName());
		assertTrue(disclaimer.isFinishing());

		// Second launch in the same test: the stored flag now sends the splash straight to the
		// main list.
		assertEquals(MainCategoryActivity.class.getName(), startFromLauncher().getComponent().getClassName());
	}

	@Test
	public void mainListShowsEachCategoryThenTheAdvert() {
		Activity main = Robolectric.buildActivity(MainCategoryActivity.class).setup().get();
		ListView list = main.findViewById(R.id.categories_listview);
		ListAdapter rows = list.getAdapter();
		// Three categories plus the advert row.
		assertEquals(4, rows.getCount());
		assertEquals("Trauma", ((TextView) rows.getView(0, null, list).findViewById(R.id.tv_category)).getText());
		assertEquals("Unusual Non-Trauma Conditions", ((AnatomicalHolder) rows.getItem(2)).getName());
		assertEquals("ADVERTISEMENT for iRadTech, a Radiographic Positioning Guide",
				((AnatomicalHolder) rows.getItem(3)).getName());

		// Row 1's id and name travel as categories_id and categories_name, the extras BrowseTest
		// passes to SubcategoriesActivity.
		list.performItemClick(null, 1, 1);
		Intent category = shadowOf(main).getNextStartedActivity();
		assertEquals(SubcategoriesActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("2", category.getStringExtra("categories_id"));
		assertEquals("Foreign Bodies", category.getStringExtra("categories_name"));

		// The last row opens AdvertActivity instead of SubcategoriesActivity, and that screen
		// shows the row's name.
		list.performItemClick(null, 3, 3);
		Intent advert = shadowOf(main).getNextStartedActivity();
		assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());
		Activity advertScreen = Robolectric.buildActivity(AdvertActivity.class, advert).setup().get();
		assertEquals(((AnatomicalHolder) rows.getItem(3)).getName(),
				((TextView) advertScreen.findViewById(R.id.advert_tv)).getText().toString());
	}
}
