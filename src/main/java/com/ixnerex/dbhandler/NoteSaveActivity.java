/*
 * Shows and edits one free-text note for the exam whose id arrives as the "exam_id" intent extra,
 * storing it in the notes table through the shared DataBaseManager connection. The static flag
 * ExamDetailsActivity.isCheckBoxVisible decides the opening mode: read-only with the saved note
 * and a delete button, or editable and empty. The done button's label drives its behaviour: "Edit"
 * unlocks the field, and "Done" saves the note, replacing any earlier row. A blank note deletes
 * the row instead and closes the screen. Sizes come from the screen dimensions that
 * iradtechUtility must already hold.
 */
package com.ixnerex.dbhandler;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.peltalio.ixnerex.R;
import com.ixnerex.exam.examdetails.ExamDetailsActivity;
import com.ixnerex.utility.AlertDialogManager;
import com.ixnerex.utility.iradtechUtility;

public class NoteSaveActivity extends Activity {

	/**
	 * Each database call parses this with Integer.parseInt, so a missing or non-numeric extra
	 * throws NumberFormatException.
	 */
	String exam_id;

	/* DBManger */
	private DataBaseManager dataBase;
	/**
	 * DataBaseManager.openDataBase builds its CREATE TABLE statement from these three names, so
	 * renaming them also changes the table it creates.
	 */
	public static final String TABLE_NAME = "tblNote";
	public static final String EXAM_NOTE_KEY = "Exam_Note";
	public static final String EXAM_ID_KEY = "Exam_ID";

	EditText note_et;
	Button done_button, delete_button;
	RelativeLayout header_note_relout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notesave_view);

		// The first call anywhere in the app copies the database if needed and opens the one
		// shared connection.
		dataBase = DataBaseManager.instance();

		header_note_relout = (RelativeLayout) findViewById(R.id.header_rel_out_notesave);
		done_button = (Button) findViewById(R.id.donebutton_notesave);
		delete_button = (Button) findViewById(R.id.deletebutton_notesave);
		note_et = (EditText) findViewById(R.id.note_et);

		// Must run after the findViewById calls above, because it sets layout params on those
		// views.
		configurationscreen();

		exam_id = getIntent().getStringExtra("exam_id");

		if (ExamDetailsActivity.isCheckBoxVisible) {
			// getString(1) below reads the second column, which is the note when the table was
			// created by DataBaseManager with columns (Exam_ID, Exam_Note).
			Cursor result = dataBase.select("select * from " + TABLE_NAME
					+ " where " + EXAM_ID_KEY + "=" + Integer.parseInt(exam_id));

			// With several rows the field ends up showing the last one; with none it stays empty.
			while (result.moveToNext()) {
				note_et.setText(result.getString(1).toString());
			}
			result.close();

			note_et.setEnabled(false);
			done_button.setText("Edit");
			delete_button.setEnabled(true);
			delete_button.setVisibility(View.VISIBLE);
		} else {
			note_et.setEnabled(true);
			done_button.setText("Done");
			delete_button.setEnabled(false);
			delete_button.setVisibility(View.GONE);
		}

		done_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A whitespace-only note counts as empty: any stored row for this exam is removed
				// and the screen closes without a dialog.
				if (note_et.getText().toString().trim().equals(""))
				{
					dataBase.sqlCommand("delete from tblNote where Exam_ID = "+Integer.parseInt(exam_id));
					finish();
				}
				else if (done_button.getText().toString()
						.equalsIgnoreCase("Done")) {
					// Trimmed so leading and trailing spaces are not stored.
					String notedata = note_et.getText().toString().trim();

					ContentValues values = new ContentValues();
					values.put(NoteSaveActivity.EXAM_ID_KEY,
							Integer.parseInt(exam_id));
					values.put(NoteSaveActivity.EXAM_NOTE_KEY, notedata);

					// Replaces any earlier row for this exam, so each exam keeps one note.
					dataBase.delete(NoteSaveActivity.TABLE_NAME, NoteSaveActivity.EXAM_ID_KEY + "=?", exam_id);
					dataBase.insert(NoteSaveActivity.TABLE_NAME, values);
					
					new AlertDialogManager().showAlertDialog(NoteSaveActivity.this, "X-RAY WOW", "Note Successfully Saved!", true);
				}

				else if (done_button.getText().toString()
						.equalsIgnoreCase("Edit")) {
					// Returns to editing; the next press, now labelled "Done", saves.
					note_et.setEnabled(true);
					done_button.setText("Done");
					delete_button.setVisibility(View.GONE);
					delete_button.setEnabled(false);
				}

			}
		});

		delete_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Removes every row for this exam, but the screen stays open with the old text
				// still in the field.
				dataBase.sqlCommand("delete from tblNote where Exam_ID = "+Integer.parseInt(exam_id));
				
				new AlertDialogManager().showAlertDialog(NoteSaveActivity.this, "iRadTech", "Note Successfully Deleted!", true);				
			}
		});
					
	}

	/**
	 * Any touch that reaches the activity hides the soft keyboard from the focused view; returning
	 * true marks the event as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		if (focused != null) {
			imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
		return true;
	}

	/**
	 * Integer arithmetic multiplies before dividing to keep precision. On a 1080x1920 screen, the
	 * header is 268 px tall (26880/100, truncated), and the done button is 194x153 with a 57 px
	 * top margin and a 21 px right margin.
	 */
	public void configurationscreen() {

		RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100,
				iradtechUtility.mScreenHeight * 14 / 100);
		layout_params.addRule(RelativeLayout.ALIGN_TOP);
		header_note_relout.setLayoutParams(layout_params);

		RelativeLayout.LayoutParams layout_params1 = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 18 / 100,
				iradtechUtility.mScreenHeight * 8 / 100);
		layout_params1.topMargin = iradtechUtility.mScreenHeight * 3 / 100;
		layout_params1.rightMargin = iradtechUtility.mScreenWidth * 2 / 100;
		layout_params1.addRule(RelativeLayout.ALIGN_TOP);
		layout_params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		done_button.setLayoutParams(layout_params1);

		RelativeLayout.LayoutParams layout_params2 = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100,
				iradtechUtility.mScreenHeight * 30 / 100);
		// Depends on the header view having an id in the layout; without one the rule has nothing
		// to anchor to.
		layout_params2.addRule(RelativeLayout.BELOW, header_note_relout.getId());
		note_et.setLayoutParams(layout_params2);

		RelativeLayout.LayoutParams layout_params3 = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 28 / 100,
				iradtechUtility.mScreenHeight * 8 / 100);
		layout_params3.topMargin = iradtechUtility.mScreenHeight * 3 / 100;
		layout_params3.rightMargin = iradtechUtility.mScreenWidth * 5 / 100;
		layout_params3.addRule(RelativeLayout.BELOW, note_et.getId());
		layout_params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		delete_button.setLayoutParams(layout_params3);

	}

}
