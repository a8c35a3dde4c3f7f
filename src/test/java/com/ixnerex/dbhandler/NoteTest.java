/*
 * Robolectric tests that drive ExamDetailsActivity and NoteSaveActivity together: a helper starts
 * an exam screen, taps its note button and builds the note screen from the intent it fired, then
 * types, saves, edits or deletes. Whether a note is stored is checked through the exam screen's
 * check box after a pause and resume. Every test starts from a dropped DataBaseManager singleton,
 * and the screen-size fields are fixed before any activity is built.
 */
package com.ixnerex.dbhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnerex.exam.examdetails.ExamDetailsActivity;
import com.ixnerex.utility.iradtechUtility;
import com.peltalio.ixnerex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** The note of an exam, saved in the database copied from assets/note_savedb. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {

	/** DataBaseManager is a singleton that outlives a test; this drops it so the next use opens
	 * the new test's own database. */
	public static void freshDataBase() throws Exception {
		// setAccessible lets the test write the field whatever its access; the first null in set
		// is the instance argument, ignored for a static field.
		Field instance = DataBaseManager.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Before
	public void setUp() throws Exception {
		// Set before any activity is built, so every test starts from the same values.
		iradtechUtility.mScreenWidth = 320;
		iradtechUtility.mScreenHeight = 470;
		freshDataBase();
	}

	private ActivityController<ExamDetailsActivity> details(String examId) {
		// Only slot 1 names an image; slots 2 to 6 carry empty strings, as the exam list sends for
		// unused slots, rather than being absent.
		Intent intent = new Intent().putExtra("exam_id", examId).putExtra("exam_image1_name", "knee_ap");
		for (int slot = 2; slot <= 6; slot++) {
			intent.putExtra("exam_image" + slot + "_name", "");
		}
		// setup() runs create, start and resume, so the screen is ready to be clicked.
		return Robolectric.buildActivity(ExamDetailsActivity.class, intent).setup();
	}

	/** True when the exam's screen, coming back to the front, shows its check box. */
	private boolean hasNote(ActivityController<ExamDetailsActivity> details) {
		// Pausing and resuming mimics coming back from the note screen, the moment the check box
		// is expected to reflect the database.
		details.pause().resume();
		return details.get().findViewById(R.id.checkbox_imv).getVisibility() == View.VISIBLE;
	}

	private NoteSaveActivity openNote(ActivityController<ExamDetailsActivity> details) {
		details.get().findViewById(R.id.notebutton_examdetails).performClick();
		// getNextStartedActivity removes the intent from the queue, so each openNote takes the one
		// fired by its own click.
		Intent intent = shadowOf(details.get()).getNextStartedActivity();
		return Robolectric.buildActivity(NoteSaveActivity.class, intent).setup().get();
	}

	private static EditText field(NoteSaveActivity note) {
		return note.findViewById(R.id.note_et);
	}

	private static Button done(NoteSaveActivity note) {
		return note.findViewById(R.id.donebutton_notesave);
	}

	private static void save(NoteSaveActivity note, String text) {
		field(note).setText(text);
		done(note).performClick();
	}

	/** Checks the dialog's message and presses its OK. */
	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs work posted by the OK click before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void noteIsSavedShownEditedAndDeleted() {
		// Exam 3 starts without a note; a new note opens editable with Done, a saved one opens
		// locked with Edit and a delete button, and Edit unlocks the field and hides delete.
		ActivityController<ExamDetailsActivity> exam = details("3");
		assertFalse(hasNote(exam));

		NoteSaveActivity note = openNote(exam);
		assertTrue(field(note).isEnabled());
		assertEquals("Done", done(note).getText());
		save(note, "Fat-fluid level on the lateral");
		// Pressing OK on the dialog closes the note screen, as the next assertion checks.
		confirm("Note Successfully Saved!");
		assertTrue(note.isFinishing());
		assertTrue(hasNote(exam));

		note = openNote(exam);
		assertEquals("Fat-fluid level on the lateral", field(note).getText().toString());
		assertFalse(field(note).isEnabled());
		assertEquals("Edit", done(note).getText());
		assertEquals(View.VISIBLE, note.findViewById(R.id.deletebutton_notesave).getVisibility());
		done(note).performClick();
		assertTrue(field(note).isEnabled());
		assertEquals(View.GONE, note.findViewById(R.id.deletebutton_notesave).getVisibility());
		save(note, "Depressed lateral plateau");
		confirm("Note Successfully Saved!");

		note = openNote(exam);
		assertEquals("Depressed lateral plateau", field(note).getText().toString());
		note.findViewById(R.id.deletebutton_notesave).performClick();
		confirm("Note Successfully Deleted!");
		assertFalse(hasNote(exam));
	}

	@Test
	public void blankNoteRemovesTheNoteAndClosesTheScreen() {
		ActivityController<ExamDetailsActivity> exam = details("4");
		// No dialog is confirmed here, yet the note already counts as stored, so the record is
		// written before OK is pressed.
		save(openNote(exam), "Coin in the stomach");
		assertTrue(hasNote(exam));

		NoteSaveActivity note = openNote(exam);
		// A saved note opens locked, so Edit is pressed before typing whitespace.
		done(note).performClick();
		save(note, "   ");
		// Text of spaces only removes the note and finishes the screen with no dialog to confirm.
		assertTrue(note.isFinishing());
		assertFalse(hasNote(exam));
	}

	@Test
	public void notesOfTwoExamsStayApart() {
		// Exams 1 and 2 share one database, so this checks that notes are kept per exam id.
		ActivityController<ExamDetailsActivity> first = details("1");
		ActivityController<ExamDetailsActivity> second = details("2");
		save(openNote(first), "Radius");
		assertFalse(hasNote(second));
		save(openNote(second), "Shoulder");

		assertTrue(hasNote(first));
		assertEquals("Radius", field(openNote(first)).getText().toString());
		// Deleting the second exam's note must leave the first exam's note in place.
		openNote(second).findViewById(R.id.deletebutton_notesave).performClick();
		assertFalse(hasNote(second));
		assertTrue(hasNote(first));
	}

	@Test
	public void savedNoteOutlivesARestartOfTheApp() throws Exception {
		// Saved without confirming, as in the blank-note test.
		save(openNote(details("5")), "Heart on the right");
		// A restart makes a new DataBaseManager, which must keep the database it copied before.
		freshDataBase();
		ActivityController<ExamDetailsActivity> exam = details("5");
		assertTrue(hasNote(exam));
		assertEquals("Heart on the right", field(openNote(exam)).getText().toString());
	}
}
