package com.ixnerex.dbhandler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnerex.utility.ApplicationContextProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The DataBaseManager singleton is responsible for managing database access.
 * The database is shipped in the assets folder; when it does not exist yet it
 * is copied into the app's databases folder, which is writable rather than
 * the assets folder which is not writable.
 */
public class DataBaseManager extends SQLiteOpenHelper {

	// Folder the database is copied into: the app's own databases folder, set by the constructor
	private static String DB_PATH;

	// Database name
	private static String DB_NAME = "note_savedb";

	/**
	 * onCreate and onUpgrade are empty, so raising this version runs no migration.
	 */
	private static final int DATABASE_VERSION = 1;

	private static DataBaseManager sInstance;

	private static SQLiteDatabase mDataBase;

	// Get instance of DataBaseManager
	public static DataBaseManager instance() {
		if (sInstance == null) {
			sInstance = new DataBaseManager();
		}
		return sInstance;
	}

	private DataBaseManager() {
		super(ApplicationContextProvider.getContext(), DB_NAME, null,
				DATABASE_VERSION);
		DB_PATH = ApplicationContextProvider.getContext().getDatabasePath(DB_NAME).getParent() + "/";

		try {
			// Copy the database into DB_PATH if it is not there yet
			createDataBase();

			// Manager level connection, kept open for the app's lifetime
			openDataBase();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Function used to create database
	 * 
	 * @throws IOException
	 */
	private void createDataBase() throws IOException {

		// Existence is tested by opening the file read-only; any SQLiteException counts as absent.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			try {

				// Call the method to copy database
				copyDataBase();

			} catch (IOException e) {

				// This Error ends the constructor before sInstance is assigned, so the next
				// instance() call tries the whole setup again.
				throw new Error("Error copying database");

			}
		}

	}

	/**
	 * Function for check for the database exist or not
	 * 
	 * @return
	 */
	private boolean checkDataBase() {

		boolean checkDB = false;
		SQLiteDatabase checkDataBase = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDataBase = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		if (checkDataBase != null) {

			checkDB = true;

		}
		if (checkDataBase != null) {
			checkDataBase.close();
		}
		return checkDB;
	}

	/**
	 * Function for copy the database
	 * 
	 * @throws IOException
	 */
	public void copyDataBase() throws IOException {

		// Open your local db as input stream
		InputStream myInput = ApplicationContextProvider.getContext().getAssets()
				.open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the installed inputfile to the output file
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream; the file is copied in chunks of up to 1024 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	private void openDataBase() throws SQLException {
		mDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);

		// WAL is turned off for this connection; onOpen does the same for connections opened
		// through the helper.
		mDataBase.disableWriteAheadLogging();

		// Keep IF NOT EXISTS so an existing notes table is left untouched
		mDataBase
				.execSQL("CREATE TABLE IF NOT EXISTS "
						+ NoteSaveActivity.TABLE_NAME + " ("
						+ NoteSaveActivity.EXAM_ID_KEY + " NUMERIC, "
						+ NoteSaveActivity.EXAM_NOTE_KEY + " TEXT)");
	}

	// To select data
	public Cursor select(String selectQuery) throws SQLException {
		// The caller owns the returned Cursor and must close it.
		return mDataBase.rawQuery(selectQuery, null);

	}

	// To insert data
	public void insert(String tableName, ContentValues values)
			throws SQLException {
		mDataBase.insert(tableName, null, values);

	}

	// To delete data
	public void delete(String tableName, String whereClause, String... whereArgs) throws SQLException {
		// With a null whereClause, every row in the table is deleted; update below likewise
		// changes every row.
		mDataBase.delete(tableName, whereClause, whereArgs);

	}

	// To update data
	public void update(String tableName, ContentValues values, String whereClause) {
		mDataBase.update(tableName, values, whereClause, null);
	}

	public void sqlCommand(String sql){
		mDataBase.execSQL(sql);
	}
	
	@Override
	public synchronized void close() {

		// Closes the shared static connection. instance() keeps returning this same object
		// afterwards, and it does not reopen the connection.
		if (mDataBase != null)
			mDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		try {
			db.disableWriteAheadLogging();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

}
