/*
 * Creates the app's SQLite database from SQL statements held in Constants, then seeds it. Four
 * tables are created and filled with remedy, family, country and registration rows. An upgrade
 * drops all four tables and rebuilds them through the same creation path, so any rows written into
 * them after install are lost when the version changes.
 */
package com.solvifen.mmlivelite.datasource;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solvifen.mmlivelite.model.Constants;

public class MySQLiteHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "com.solvifen.mmlive";
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade the next time an existing database
	 * is opened.
	 */
	public static final int DATABASE_VERSION = 2;

	public MySQLiteHelper(Context context) {
		super(context,DATABASE_NAME, null, DATABASE_VERSION);
	}


		@Override
		public void onCreate(SQLiteDatabase database) {
			// All tables are created before any insert runs, because the seed statements below
			// write into them.
			database.execSQL(Constants.CREATE_TABLE_REMEDY_INFO);
			database.execSQL(Constants.CREATE_TABLE_REMEDY_FAMILY);
			database.execSQL(Constants.CREATE_TABLE_COUNTRY);
			database.execSQL(Constants.CREATE_REGISTRATION);

			String[] insertRemedyData = Constants.getRemedyInfoArray();
			for (String insert_remedy_data : insertRemedyData) 
				database.execSQL(insert_remedy_data);

			String familyQueries[] = Constants.getRemedyFamiliesArray();
			for (String query : familyQueries) {
				database.execSQL(query);
			}
			
			String[] countryCodeInserts = Constants.getCountryCodeArray();
			for (String string : countryCodeInserts) {
				database.execSQL(string);
			}
			
			database.execSQL(Constants.INSERT_REGISTRATION);
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
			// Dropping first lets onCreate rebuild from an empty schema, so the seed rows are
			// reloaded rather than added on top of old ones.
			dropTables(database);		
			onCreate(database);
			Log.i("Database", "Db updated from "+oldVersion+" to "+newVersion);
		}
		
		private void dropTables(SQLiteDatabase database){
			// IF EXISTS turns each drop into a no-op when that table is absent, so the upgrade
			// still goes through.
			database.execSQL("DROP TABLE IF EXISTS " + Constants.TABLE_REMEDY_INFO);
			database.execSQL("DROP TABLE IF EXISTS " + Constants.TABLE_REMEDY_FAMILY);
			database.execSQL("DROP TABLE IF EXISTS " + Constants.TABLE_COUNTRY);
			database.execSQL("DROP TABLE IF EXISTS " + Constants.TABLE_REGISTRATION);
		}
}
