/*
 * Stores player records in a single SQLite table named User through SQLiteOpenHelper, which calls
 * onCreate on first open and onUpgrade when DATABASE_VERSION rises. GetUserData reads one row by
 * its autoincrement id1 into a map keyed by short names. SetUserData rewrites four numeric columns
 * of that row as text.
 */
package com.Zenbelia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String TAG = "SQLITE";
	// Database Name
	private static final String DATABASE_NAME = "Db_Zenbelia";
	private static final String TABLE_NAME = "User";
	/**
	 * Autoincrement primary key used by both lookup methods; id is a separate text column.
	 */
	private static final String KEY_AOT_ID = "id1";

	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "user_name";
	private static final String KEY_IMAGE = "image";
	private static final String KEY_CH = "ch";
	private static final String KEY_LE = "le";
	private static final String KEY_HC = "hc";
	private static final String KEY_HP = "hp";
	private static final String KEY_HW = "hw";
	private static final String KEY_BHW = "bhw";
	private static final String KEY_STATUS = "status";

	private static final int DATABASE_VERSION = 1;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Column order here fixes the positions GetUserData reads, 0 for id1 through 10 for
		// status. Every column is NOT NULL, so an insert must supply all eleven.
		String CREATE_USER_TABLE = " CREATE TABLE " + TABLE_NAME + "("
				+ KEY_AOT_ID
				+ " INTEGER PRIMARY KEY  AUTOINCREMENT NOT NULL,"
				+ KEY_ID+ " TEXT NOT NULL," 
				+ KEY_NAME + " TEXT NOT NULL,"
				+ KEY_IMAGE + " BLOB NOT NULL," 
				+ KEY_CH+ " LONG NOT NULL,"
				+ KEY_LE + " TEXT NOT NULL," 
				+ KEY_HC + " TEXT NOT NULL,"
				+ KEY_HP + " TEXT NOT NULL,"
				+ KEY_HW + " TEXT NOT NULL," 
				+ KEY_BHW + " TEXT NOT NULL,"
				+ KEY_STATUS + " TEXT NOT NULL" + ")";
		db.execSQL(CREATE_USER_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		// Dropping before recreating discards every stored row on a version change.
		onCreate(db);
	}


	/**
	 * Returns an empty map when no row has that id1; since id1 is unique, the loop fills the map
	 * at most once. Values are read by column position and keyed as in onCreate, except user_name,
	 * which becomes name. Exceptions are printed and the map built so far is returned.
	 */
	public HashMap<String, String> GetUserData(int UserId) {
		SQLiteDatabase db = getWritableDatabase();

		HashMap<String, String> wordList = new HashMap<String, String>();
		try {
			String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE "+ KEY_AOT_ID + "=?";
			Cursor cursor;
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(UserId)});

			try {

				if (cursor.moveToFirst()) {


					do {

						wordList.put("id1", cursor.getString(0));
						wordList.put("id", cursor.getString(1));
						wordList.put("name",cursor.getString(2));
						wordList.put("image",cursor.getString(3));
						wordList.put("ch",cursor.getString(4));
						wordList.put("le",cursor.getString(5));
						
						wordList.put("hc",cursor.getString(6));
						wordList.put("hp",cursor.getString(7));
						wordList.put("hw",cursor.getString(8));
						wordList.put("bhw",cursor.getString(9));
						wordList.put("status",cursor.getString(10));



					} while (cursor.moveToNext());
				}
		
				}
				 finally {
					 try { cursor.close(); } catch (Throwable e) {; }
					}
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return wordList;
	}



	/**
	 * Values are stored as decimal strings; an unknown userId updates no row.
	 */
	public void SetUserData(int userId,long ch,long hc,long bhw,long hw) {


		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_CH, String.valueOf(ch));
		values.put(KEY_HC, String.valueOf(hc));
		values.put(KEY_BHW, String.valueOf(bhw));
		values.put(KEY_HW, String.valueOf(hw));

		db.update(TABLE_NAME, values, KEY_AOT_ID + " = ?",new String[] { String.valueOf(userId)  });
		
	}
	

}
