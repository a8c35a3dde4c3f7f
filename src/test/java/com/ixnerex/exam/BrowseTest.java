/*
 * Robolectric tests that follow the browse path: SubcategoriesActivity lists a category's body
 * parts, ExamcategoriesActivity lists a body part's exams, ExamDetailsActivity shows one exam and
 * PinchZoomActivity hosts a TouchImageView. Screens are built from the intents the previous screen
 * fired, so the extra names tie them together. The zoom test feeds synthetic MotionEvents through
 * the pinch and touch helpers and reads the image matrix to check that the scale stays between the
 * fitted size and ten times it and that a drag stops at the image's edge.
 */
package com.ixnerex.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnerex.dbhandler.NoteTest;
import com.ixnerex.exam.examdetails.ExamDetailsActivity;
import com.ixnerex.exam.examdetails.PinchZoomActivity;
import com.ixnerex.exam.examdetails.TouchImageView;
import com.ixnerex.subcategories.SubcategoriesActivity;
import com.ixnerex.utility.iradtechUtility;
import com.peltalio.ixnerex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Body parts, the exam list, exam details and the zoom screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Before
	public void setUp() throws Exception {
		iradtechUtility.mScreenWidth = 320;
		iradtechUtility.mScreenHeight = 470;
		// Uses NoteTest's reset so exam screens open their own database.
		NoteTest.freshDataBase();
	}

	private Activity bodyParts(String categoryId, String categoryName) {
		Intent intent = new Intent().putExtra("categories_id", categoryId).putExtra("categories_name", categoryName);
		return Robolectric.buildActivity(SubcategoriesActivity.class, intent).setup().get();
	}

	@Test
	public void bodyPartsOfTheCategoryOpenTheirFirstExam() {
		// Category 1 has two body parts; tapping row 0 goes straight to exam 1.
		Activity screen = bodyParts("1", "Trauma");
		assertEquals("Trauma", ((Button) screen.findViewById(R.id.selected_category_btn)).getText());
		ListView list = screen.findViewById(R.id.subcategories_listview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Lower Extremity", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.tv_category)).getText());

		// A null view is passed, so the list's listener must work from the position alone.
		list.performItemClick(null, 0, 0);
		Intent exam = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExamDetailsActivity.class.getName(), exam.getComponent().getClassName());
		assertEquals("1", exam.getStringExtra("exam_id"));
		assertEquals("Distal Radius Fracture", exam.getStringExtra("exam_title"));

		screen.findViewById(R.id.homebutton_subcategories).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void examDetailsShowTextImagesAndCaptionsAndLeaveEmptySlotsEmpty() {
		Activity parts = bodyParts("1", "Trauma");
		((ListView) parts.findViewById(R.id.subcategories_listview)).performItemClick(null, 0, 0);
		// Building from the fired intent means the details screen reads exactly the extras the
		// list sent.
		Activity details = Robolectric.buildActivity(ExamDetailsActivity.class,
				shadowOf(parts).getNextStartedActivity()).setup().get();

		assertEquals("Distal Radius Fracture", ((TextView) details.findViewById(R.id.exam_detail_title_tv)).getText());
		String html = shadowOf((WebView) details.findViewById(R.id.examdetail_webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("a transverse fracture of the distal radius"));
		assertNotNull(((ImageView) details.findViewById(R.id.examdetail_image3_imv)).getDrawable());
		// The two trailing spaces are part of the caption as the screen builds it.
		assertEquals("Oblique wrist  ", ((TextView) details.findViewById(R.id.examdetail_image3_tv)).getText().toString());
		// Slot 4 is empty for this exam: no drawable, an empty caption, and performClick returns
		// false because no click listener is set.
		assertNull(((ImageView) details.findViewById(R.id.examdetail_image4_imv)).getDrawable());
		assertEquals("", ((TextView) details.findViewById(R.id.examdetail_image4_tv)).getText().toString());
		assertFalse(details.findViewById(R.id.examdetail_image4_imv).performClick());

		details.findViewById(R.id.examdetail_image2_imv).performClick();
		Intent zoom = shadowOf(details).getNextStartedActivity();
		assertEquals(PinchZoomActivity.class.getName(), zoom.getComponent().getClassName());
		// The zoom screen gets the file name with its .jpg suffix, while the exam list's extras
		// name images without it.
		assertEquals("forearm_lateral.jpg", zoom.getStringExtra("image_name"));
	}

	@Test
	public void examListOpensTheTappedExamAndHomeClosesItAndTheBodyParts() {
		Activity parts = bodyParts("1", "Trauma");
		// Body part 11 is Upper Extremity, whose two exams fill this list.
		Intent intent = new Intent().putExtra("subcategory_id", "11")
				.putExtra("subcategory_name", "Upper Extremity").putExtra("category_name", "Trauma");
		Activity exams = Robolectric.buildActivity(ExamcategoriesActivity.class, intent).setup().get();
		assertEquals("Upper Extremity", ((Button) exams.findViewById(R.id.selected_subcategory_exambtn)).getText());
		ListView list = exams.findViewById(R.id.examcategories_listview);
		assertEquals(2, list.getAdapter().getCount());

		// Row 1 is exam 2, whose second image slot is empty.
		list.performItemClick(null, 1, 1);
		Intent exam = shadowOf(exams).getNextStartedActivity();
		assertEquals("2", exam.getStringExtra("exam_id"));
		assertEquals("shoulder_ap", exam.getStringExtra("exam_image1_name"));
		assertEquals("", exam.getStringExtra("exam_image2_name"));

		exams.findViewById(R.id.homebutton_examcategories).performClick();
		assertTrue(exams.isFinishing());
		// Home finishes the body-parts screen built earlier as well as this one.
		assertTrue(parts.isFinishing());
	}

	/**
	 * Event time, advanced 20 ms per event so times keep increasing within and across gestures.
	 */
	private long time;

	/** One two-finger gesture on the view: the fingers start span px apart about its centre,
	 * move apart or together to toSpan, and lift. */
	private void pinch(TouchImageView view, float span, float toSpan) {
		// Both fingers sit on a horizontal line through the centre, so the focus is the centre and
		// the scale factor is the ratio of spans.
		float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
		touch(view, MotionEvent.ACTION_DOWN, cx - span / 2, cy);
		// The second finger goes down as pointer index 1, shifted into the action's index bits.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				cx - span / 2, cy, cx + span / 2, cy);
		// The first move only starts the gesture; the second scales by toSpan / startSpan.
		float startSpan = span + (toSpan - span) / 20;
		touch(view, MotionEvent.ACTION_MOVE, cx - startSpan / 2, cy, cx + startSpan / 2, cy);
		touch(view, MotionEvent.ACTION_MOVE, cx - toSpan / 2, cy, cx + toSpan / 2, cy);
		// Pointer 1 lifts; TouchImageView then takes the drag's last position from pointer 0.
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				cx - toSpan / 2, cy, cx + toSpan / 2, cy);
		touch(view, MotionEvent.ACTION_UP, cx - toSpan / 2, cy);
	}

	private void touch(TouchImageView view, int action, float... xy) {
		// xy holds one x, y pair per finger, and each pointer id equals its index.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		time += 20;
		// Down time is 0 for every event; dispatchTouchEvent sends it through the normal view path
		// to onTouchEvent.
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static float matrixValue(ImageView view, int index) {
		float[] values = new float[9];
		// Matrix values come in row-major order, indexed by constants such as MSCALE_X and
		// MTRANS_X.
		view.getImageMatrix().getValues(values);
		return values[index];
	}

	private static float scale(ImageView view) {
		// Scaling is uniform, so the x scale stands for both axes.
		return matrixValue(view, Matrix.MSCALE_X);
	}

	@Test
	public void zoomScreenShowsTheImageAndPinchStaysBetweenFittedAndMaxZoom() {
		Intent intent = new Intent().putExtra("image_name", "knee_ap.jpg");
		Activity zoomScreen = Robolectric.buildActivity(PinchZoomActivity.class, intent).setup().visible().get();
		ViewGroup holder = zoomScreen.findViewById(R.id.pinch_zoom_relout);
		// The TouchImageView is the holder's last child.
		TouchImageView image = (TouchImageView) holder.getChildAt(holder.getChildCount() - 1);
		assertEquals(160, image.getDrawable().getIntrinsicWidth());
		float fitted = scale(image);
		// The image is 160 by 120, so on a 320-wide view width allows scale 2 and height allows
		// height / 120, and the fitted scale is the smaller.
		assertEquals(Math.min(320f / 160, image.getHeight() / 120f), fitted, 0.001f);

		pinch(image, 200, 20000);
		// The pinch asks for far more than allowed, and the scale pins at ten times fitted.
		assertEquals(10 * fitted, scale(image), 0.01f);
		// A drag moves the zoomed image, but no further than its left edge.
		float left = matrixValue(image, Matrix.MTRANS_X);
		// Dragging from x 100 to 50 moves the image 50 px left, which clamp allows since the
		// zoomed image is far wider than the view.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_MOVE, 50, 100);
		assertEquals(left - 50, matrixValue(image, Matrix.MTRANS_X), 0.01f);
		// A 4950 px drag right would put the left edge inside the view; clamp takes min(trans, 0),
		// so transX stops at 0.
		touch(image, MotionEvent.ACTION_MOVE, 5000, 100);
		touch(image, MotionEvent.ACTION_UP, 5000, 100);
		assertEquals(0, matrixValue(image, Matrix.MTRANS_X), 0.01f);

		// Shrinking by a factor near 1 / 95 is clamped to 1 / zoom, landing exactly on the fitted
		// scale.
		pinch(image, 20000, 200);
		assertEquals(fitted, scale(image), 0.001f);
	}
}
