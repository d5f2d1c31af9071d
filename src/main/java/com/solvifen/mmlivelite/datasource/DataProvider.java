package com.solvifen.mmlivelite.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RegisterEntity;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Data access over the app's SQLite tables for remedies, families, countries and registration.
 * Every public method opens the database at its start and closes the helper before it returns, so
 * no connection is held between calls.
 */
public class DataProvider {

	private SQLiteDatabase mDatabase;
	private Context mContext;

	private MySQLiteHelper mSQLiteHelper;

	public DataProvider(Context context) {
		mContext = context;
		mSQLiteHelper = new MySQLiteHelper(context);
	}

	/**
	 * Each caller of open() must pair it with close(). After close(), mDatabase must not be used
	 * until open() runs again.
	 */
	private void open() {
		mDatabase = mSQLiteHelper.getWritableDatabase();
	}

	private void close() {
		mSQLiteHelper.close();
	}

	/**
	 * Need to pass the Family ID, the Method will be considering the
	 * toggleMode to filter the result and sorting it by status
	 * 
	 * @param toggleMode
	 *            - It will be more likely ListMode.MY_CONTENT
	 * @param FamilyId
	 *            - The ID of the family which is being handled
	 * @return - ArrayList contains the remedy collection
	 * 
	 * */
	public ArrayList<RemedyInfoEntity> getAllRemedy(String FamilyId,
			CustomListAdapter.ListMode toggleMode) {
		// Passing 0 selects the filtered, status-sorted query path.
		return getAllRemedy(FamilyId, toggleMode, 0);
	}

	/**
	 * Pass familyId, toggleMode and typeval to filter the DB records, this
	 * will return the list of records
	 * 
	 * @param FamilyId
	 *            - Family for which the data can be seen, empty for all
	 *            families
	 * @param typeval
	 *            - 0 : Return records filtered by ListMode (owned/free or
	 *            paid). Otherwise : Return all records irrespective of any
	 *            paid, free or owned
	 * @param toggleMode
	 *            - Need to pass according to CustomListAdapter.ListMode
	 *            enumerator class
	 * @return - ArrayList of RemedyInfoEntity
	 * **/
	public ArrayList<RemedyInfoEntity> getAllRemedy(String FamilyId,
			CustomListAdapter.ListMode toggleMode, int typeval) {
		this.open();
		ArrayList<RemedyInfoEntity> lstRemedyInfoEntity = new ArrayList<RemedyInfoEntity>();
		RemedyInfoEntity remedyInfoEntity;

		String[] strRemedyInfoCol = { Constants.COL0_REMEDY_INFO_ID,
				Constants.COL1_REMEDY_INFO_REMEDYNAME,
				Constants.COL2_REMEDY_INFO_STATUS,
				Constants.COL3_REMEDY_INFO_DOWNLOAD,
				Constants.COL4_REMEDY_INFO_FAMILY_ID,
				Constants.COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS,
				Constants.COL6_REMEDY_INFO_LIKE_COUNT,
				Constants.COL7_REMEDY_INFO_LOCATION,
				Constants.COL8_REMEDY_INFO_DOWNLOADID,
				Constants.COL9_REMEDY_INFO_IABPRODUCTID,
				Constants.COL11_REMEDY_INFO_IABPRICE,
				Constants.COL12_REMEDY_DESCRIPTION };

		Cursor cursor = null;
		if (typeval == 0) {

			String strClause = "";
			// The status values are compared as literal text, so they must match exactly what
			// updateRemedyStatus and updateRemedyStatusByIABProdID store.
			if (toggleMode == CustomListAdapter.ListMode.MY_CONTENT)// My content
																	// shows owned
																	// and free
																	// remedies
				strClause = Constants.COL2_REMEDY_INFO_STATUS
						+ " IN ('owned', 'free')";
			else
				strClause = Constants.COL2_REMEDY_INFO_STATUS + " = 'paid'";
			// An empty FamilyId means all families; this matches the header entry with an empty ID
			// built in getAllFamily. FamilyId must not be null, because isEmpty() would throw.
			if (FamilyId.isEmpty())
				cursor = mDatabase.query(Constants.TABLE_REMEDY_INFO,
						strRemedyInfoCol, strClause, null, null, null,
						Constants.COL2_REMEDY_INFO_STATUS + " ASC");
			else
				cursor = mDatabase.query(Constants.TABLE_REMEDY_INFO,
						strRemedyInfoCol, Constants.COL4_REMEDY_INFO_FAMILY_ID
								+ "= ? AND " + strClause,
						new String[] { FamilyId }, null, null,
						Constants.COL2_REMEDY_INFO_STATUS + " ASC");
		} else
			cursor = mDatabase.query(Constants.TABLE_REMEDY_INFO,
					strRemedyInfoCol, null, null, null, null, null);

		int count = cursor.getCount();
		// The count check is needed because the do-while reads the first row before moveToNext is
		// ever tested. An empty result leaves an empty list.
		if (cursor != null && count > 0) {
			cursor.moveToFirst();

			do {
				remedyInfoEntity = new RemedyInfoEntity();

				remedyInfoEntity.RemedyId = cursor.getInt(cursor
						.getColumnIndex(Constants.COL0_REMEDY_INFO_ID));
				remedyInfoEntity.RemedyName = cursor.getString(cursor
						.getColumnIndex(Constants.COL1_REMEDY_INFO_REMEDYNAME));
				remedyInfoEntity.RemedyStatus = cursor.getString(cursor
						.getColumnIndex(Constants.COL2_REMEDY_INFO_STATUS));
				remedyInfoEntity.RemedyDownloaded = cursor.getString(cursor
						.getColumnIndex(Constants.COL3_REMEDY_INFO_DOWNLOAD));
				remedyInfoEntity.IsDownloadProgress = cursor
						.getString(cursor
								.getColumnIndex(Constants.COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS));
				remedyInfoEntity.LikeCount = cursor.getInt(cursor
						.getColumnIndex(Constants.COL6_REMEDY_INFO_LIKE_COUNT));
				remedyInfoEntity.DownloadID = cursor.getLong(cursor
						.getColumnIndex(Constants.COL8_REMEDY_INFO_DOWNLOADID));
				remedyInfoEntity.Location = cursor.getString(cursor
						.getColumnIndex(Constants.COL7_REMEDY_INFO_LOCATION));
				remedyInfoEntity.IABProductID = cursor.getString(cursor
						.getColumnIndex(Constants.COL9_REMEDY_INFO_IABPRODUCTID));
				remedyInfoEntity.IABProductPrice = cursor.getString(cursor
						.getColumnIndex(Constants.COL11_REMEDY_INFO_IABPRICE));
				remedyInfoEntity.RemedyDescription = cursor.getString(cursor
						.getColumnIndex(Constants.COL12_REMEDY_DESCRIPTION));
				remedyInfoEntity.FamilyID = cursor.getInt(cursor
						.getColumnIndex(Constants.COL4_REMEDY_INFO_FAMILY_ID));

				// Check if the file exists in the respective location
				// This will be considering the deleted media from the folder.
				if (remedyInfoEntity.RemedyDownloaded.equalsIgnoreCase("true")
						&& !remedyInfoEntity.Location.trim().equals("")) {
					/*
					 * The remedy is downloaded and it should be available in
					 * the folder
					 */
					File file = new File(remedyInfoEntity.Location);
					// The stored path no longer exists on disk, for example because the media was
					// deleted from the folder. The entity is marked "false" so the caller sees the
					// real state. Its Location field keeps the old path; only the stored row is
					// cleared below.
					if (!file.exists()) {
						remedyInfoEntity.RemedyDownloaded = "false";

						// Update the remedy info DB to have correct Status
						ContentValues updateValues = new ContentValues();
						updateValues.put(Constants.COL7_REMEDY_INFO_LOCATION,
								"");
						updateValues.put(Constants.COL3_REMEDY_INFO_DOWNLOAD,
								"false");
						// Clears both the location and the download flag in the same row, matched
						// by ID. The next read then skips the file check because the location is
						// empty. This write happens while the cursor over the same table is still
						// open.
						mDatabase.update(Constants.TABLE_REMEDY_INFO,
								updateValues, Constants.COL0_REMEDY_INFO_ID
										+ " = ?", new String[] { String
										.valueOf(remedyInfoEntity.RemedyId) });
					}
				}

				lstRemedyInfoEntity.add(remedyInfoEntity);

			} while (cursor.moveToNext());
		}
		// The cursor is closed before the helper, since it reads from the helper's database.
		cursor.close();

		this.close();

		return lstRemedyInfoEntity;
	}

	/**
	 * Get the remedies of a family as a list of maps, each map also holds
	 * the drawable resource ID of the remedy image under "ImgID"
	 * 
	 * @param FamilyID
	 *            Family ID
	 * 
	 * */
	public ArrayList<HashMap<String, Object>> getAllRemedyByFamilyInHashMap(
			String FamilyID) {

		this.open();

		ArrayList<HashMap<String, Object>> lstRemedyInfo = new ArrayList<HashMap<String, Object>>();

		String[] strRemedyInfoCol = { Constants.COL0_REMEDY_INFO_ID,
				Constants.COL1_REMEDY_INFO_REMEDYNAME,
				Constants.COL3_REMEDY_INFO_DOWNLOAD,
				Constants.COL4_REMEDY_INFO_FAMILY_ID,
				Constants.COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS,
				Constants.COL2_REMEDY_INFO_STATUS,
				Constants.COL7_REMEDY_INFO_LOCATION };

		Cursor cursor = mDatabase.query(Constants.TABLE_REMEDY_INFO,
				strRemedyInfoCol, Constants.COL4_REMEDY_INFO_FAMILY_ID
						+ "= ?", new String[] { FamilyID }, null, null, null);

		int count = cursor.getCount();
		if (cursor != null && count > 0) {
			cursor.moveToFirst();

			do {
				HashMap<String, Object> mp = new HashMap<String, Object>();

				// Derives the drawable name from the remedy name by removing spaces and
				// lowercasing, so "Arnica Montana" becomes "arnicamontana". A name with other
				// punctuation yields a name that no resource can have.
				String imgname = cursor
						.getString(
								cursor.getColumnIndex(Constants.COL1_REMEDY_INFO_REMEDYNAME))
						.replaceAll(" ", "").toLowerCase();
				// getIdentifier returns 0 when no drawable has that name, so "ImgID" can be 0 and
				// callers must handle it.
				int resId = mContext.getResources().getIdentifier(imgname,
						"drawable", mContext.getPackageName());

				mp.put(Constants.COL0_REMEDY_INFO_ID,
						cursor.getString(cursor
								.getColumnIndex(Constants.COL0_REMEDY_INFO_ID)));
				mp.put(Constants.COL1_REMEDY_INFO_REMEDYNAME,
						cursor.getString(cursor
								.getColumnIndex(Constants.COL1_REMEDY_INFO_REMEDYNAME)));
				mp.put(Constants.COL4_REMEDY_INFO_FAMILY_ID,
						cursor.getString(cursor
								.getColumnIndex(Constants.COL4_REMEDY_INFO_FAMILY_ID)));
				mp.put(Constants.COL3_REMEDY_INFO_DOWNLOAD,
						cursor.getString(cursor
								.getColumnIndex(Constants.COL3_REMEDY_INFO_DOWNLOAD)));
				mp.put(Constants.COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS,
						cursor.getString(cursor
								.getColumnIndex(Constants.COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS)));
				mp.put(Constants.COL2_REMEDY_INFO_STATUS,
						cursor.getString(cursor
								.getColumnIndex(Constants.COL2_REMEDY_INFO_STATUS)));
				mp.put(Constants.COL7_REMEDY_INFO_LOCATION,
						cursor.getString(cursor
								.getColumnIndex(Constants.COL7_REMEDY_INFO_LOCATION)));
				mp.put("ImgID", resId);

				lstRemedyInfo.add(mp);

			} while (cursor.moveToNext());
		}

		cursor.close();

		this.close();

		return lstRemedyInfo;
	}

	/**
	 * Get all the Family info in the List of Maps, It will be added with the
	 * default "Families" caption with empty Id
	 * 
	 * */
	public ArrayList<HashMap<String, String>> getAllFamily() {

		this.open();

		ArrayList<HashMap<String, String>> lstFamily = new ArrayList<HashMap<String, String>>();
		
		// Adding the default caption and ID for the header GRID
		HashMap<String, String> mp = new HashMap<String, String>();
		// Header entry with an empty ID, always first in the list. Passing its ID back to
		// getAllRemedy selects all families.
		mp.put(Constants.GridItemID, "");
		mp.put(Constants.GridItemCaption,
				"Families");
		lstFamily.add(mp);

		String[] strFamilyCol = { Constants.COL0_REMEDY_FAMILY_ID,
				Constants.COL1_REMEDY_FAMILY_NAME };

		Cursor cursor = mDatabase.query(Constants.TABLE_REMEDY_FAMILY,
				strFamilyCol, null, null, null, null, null);

		int count = cursor.getCount();

		if (cursor != null && count > 0) {
			cursor.moveToFirst();

			do {
				HashMap<String, String> familyMap = new HashMap<String, String>();

				familyMap.put(Constants.GridItemID, cursor
						.getString(cursor
								.getColumnIndex(Constants.COL0_REMEDY_FAMILY_ID)));
				familyMap.put(Constants.GridItemCaption, cursor
						.getString(cursor
								.getColumnIndex(Constants.COL1_REMEDY_FAMILY_NAME)));

				lstFamily.add(familyMap);

			} while (cursor.moveToNext());
		}

		cursor.close();

		this.close();

		return lstFamily;
	}

	/**
	 * Update Remedy info table with Download Status by Remedy name
	 * 
	 * @param strRemedyName
	 *            Remedy name, check
	 * */
	public void updateDownloadStatus(String strRemedyName, boolean Status) {

		this.open();

		ContentValues values = new ContentValues();
		values.put(Constants.COL3_REMEDY_INFO_DOWNLOAD, String.valueOf(Status));

		// Matches on the exact remedy name, so every row with that name is updated. The number of
		// rows changed is not returned.
		mDatabase.update(Constants.TABLE_REMEDY_INFO, values,
				Constants.COL1_REMEDY_INFO_REMEDYNAME + " = ? ",
				new String[] { strRemedyName });

		this.close();

	}

	/**
	 * Will change the Remedy Status by Remedy name
	 * 
	 * @param strRemedyName
	 *            Remedy name, check
	 * @param strRemedyStatus
	 *            Status no Remedy rights - free - paid rates - paid - redeemed,
	 *            owned
	 * 
	 * */
	public void updateRemedyStatus(String strRemedyName,
			String strRemedyStatus) {
		this.open();
		ContentValues values = new ContentValues();
		values.put(Constants.COL2_REMEDY_INFO_STATUS, strRemedyStatus);

		// Stores the status text as given, with no check against the values that getAllRemedy
		// filters on.
		mDatabase.update(Constants.TABLE_REMEDY_INFO, values,
				Constants.COL1_REMEDY_INFO_REMEDYNAME + " = ? ",
				new String[] { strRemedyName });
		this.close();
	}
	
	/*
	 * Will change the Remedy Status by IAB product ID
	 * @param IABproductID String - Product ID of IAB Product
	 * @param strRemedyStatus Status no Remedy rights - free - paid rates - paid - redeemed, owned
	 */
	public void updateRemedyStatusByIABProdID(String IABproductID, String strRemedyStatus) {
		this.open();
		ContentValues values = new ContentValues();
		values.put(Constants.COL2_REMEDY_INFO_STATUS, strRemedyStatus);

		// Matches on the in-app billing product ID instead of the name; every row with that ID
		// gets the new status.
		mDatabase.update(Constants.TABLE_REMEDY_INFO, values,
				Constants.COL9_REMEDY_INFO_IABPRODUCTID + " = ? ",
				new String[] { IABproductID });
		this.close();
	}

	/**
	 * Pass remedy name and get the Family Id of that remedy
	 * 
	 * @param strRemedyName
	 *            Remedy name, check
	 * @return - String , Family ID, if not found then empty string will be
	 *         returned
	 * 
	 * */
	public String getFamilyIDByremedyName(String strRemedyName) {
		this.open();

		String strFamilyId = "";

		String[] strRemedyCol = { Constants.COL4_REMEDY_INFO_FAMILY_ID };

		Cursor cursor = mDatabase.query(Constants.TABLE_REMEDY_INFO,
				strRemedyCol, Constants.COL1_REMEDY_INFO_REMEDYNAME + "= ?",
				new String[] { strRemedyName }, null, null, null);

		int count = cursor.getCount();
		if (cursor != null && count > 0) {
			cursor.moveToFirst();

			// When several rows share the remedy name, the family ID of the first returned row is
			// used.
			strFamilyId = cursor.getString(cursor
					.getColumnIndex(Constants.COL4_REMEDY_INFO_FAMILY_ID));
		}
		cursor.close();

		this.close();

		return strFamilyId;
	}

	/**
	 * Provide the Family Id, get the Family name
	 * 
	 * @param strFamilyId
	 *            Family ID, check
	 * @return String - Family name, if not found then empty
	 * 
	 * */
	public String getFamilyNameByfamilyId(String strFamilyId) {
		this.open();

		String strFamilyName = "";

		String[] strRemedyCol = { Constants.COL1_REMEDY_FAMILY_NAME };

		Cursor cursor = mDatabase.query(Constants.TABLE_REMEDY_FAMILY,
				strRemedyCol, Constants.COL0_REMEDY_FAMILY_ID + "= ?",
				new String[] { strFamilyId }, null, null, null);

		int count = cursor.getCount();
		if (cursor != null && count > 0) {
			cursor.moveToFirst();

			strFamilyName = cursor.getString(cursor
					.getColumnIndex(Constants.COL1_REMEDY_FAMILY_NAME));
		}
		cursor.close();

		this.close();

		return strFamilyName;
	}

	/**
	 * Set whether the download of the remedy is in progress, apply filter
	 * by remedy name
	 * 
	 * @return long - Update count
	 * @param strRemedyName
	 *            Remedy name
	 * @param isDownloadInProgress
	 *            Boolean condition - Is download in progress
	 * */
	public long updateIsDownloadProgress(String strRemedyName,
			boolean isDownloadInProgress) {
		this.open();

		ContentValues values = new ContentValues();
		values.put(Constants.COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS,
				String.valueOf(isDownloadInProgress));

		// Returns the number of rows changed; 0 means no remedy has this name.
		long updatecount = mDatabase.update(Constants.TABLE_REMEDY_INFO,
				values, Constants.COL1_REMEDY_INFO_REMEDYNAME + "= ?",
				new String[] { strRemedyName });

		this.close();

		return updatecount;
	}

	public ArrayList<HashMap<String, String>> selectAllFromCountry() {
		String[] columns = {
				Constants.COL1_COUNTRY_CODE_NAME,
				Constants.COL2_COUNTRY_CODE_MOBILE_CODE };

		this.open();

		Cursor cursor = mDatabase.query(Constants.TABLE_COUNTRY, columns,null,	null, null, null, null);

		int count = cursor.getCount();
		// Unlike the other list methods, this returns null rather than an empty list when the
		// table has no rows, so callers must check for null.
		if (count == 0) {
			cursor.close();
			this.close();
			return null;
		}
		ArrayList<HashMap<String, String>> hashAL = new ArrayList<HashMap<String, String>>();
		cursor.moveToFirst();

		for (int i = 0; i < count; i++) {
			HashMap<String, String> hash = new HashMap<String, String>();
			// Columns are read by position, so index 0 and 1 depend on the order of the columns
			// array above.
			hash.put("country_name", cursor.getString(0));
			hash.put("mobile_code", cursor.getString(1));
			hashAL.add(hash);
			cursor.moveToNext();
		}

		cursor.close();

		this.close();

		return hashAL;
	}
	
	public long updateRegistration(RegisterEntity registerData) {

		this.open();
		ContentValues values = new ContentValues();
		values.put(Constants.COL1_REGISTRATION_NAME, registerData.UserName);
		values.put(Constants.COL2_REGISTRATION_COUNTRY, registerData.Country);
		values.put(Constants.COL3_REGISTRATION_MOBILE,
				registerData.MobileNumber);
		values.put(Constants.COL4_REGISTRATION_EMAIL_ID, registerData.Email_Id);
		values.put(Constants.COL5_REGISTRATION_DEVICE_ID,
				registerData.Device_Id);
		values.put(Constants.COL6_REGISTRATION_REG_ID, registerData.Reg_Id);
		values.put(Constants.COL7_REGISTRATION_PRODUCT_ID,
				registerData.ProductCode);
		values.put(Constants.COL8_REGISTRATION_CITY, registerData.City);

		// A null where-clause updates every row in the registration table. The return value is the
		// number of rows changed, not a row ID. When the table is empty nothing is written and 0
		// is returned.
		long updateId = mDatabase.update(Constants.TABLE_REGISTRATION, values,
				null, null);

		this.close();
		return updateId;
	}
	
	public long updateNewRegistrationID(String Registration_ID) {

		this.open();
		ContentValues values = new ContentValues();
		values.put(Constants.COL6_REGISTRATION_REG_ID, Registration_ID);

		// Like updateRegistration, this changes the registration ID on every row and returns the
		// number of rows changed.
		long updateId = mDatabase.update(Constants.TABLE_REGISTRATION, values,
				null, null);

		this.close();
		return updateId;
	}

	public RegisterEntity selectAllFromRegistration() {
		String[] col = { Constants.COL1_REGISTRATION_NAME,
				Constants.COL2_REGISTRATION_COUNTRY,
				Constants.COL3_REGISTRATION_MOBILE,
				Constants.COL4_REGISTRATION_EMAIL_ID,
				Constants.COL5_REGISTRATION_DEVICE_ID,
				Constants.COL7_REGISTRATION_PRODUCT_ID,
				Constants.COL6_REGISTRATION_REG_ID, 
				Constants.COL8_REGISTRATION_CITY };

		RegisterEntity registrationInfo = null;

		this.open();
		Cursor cursor = mDatabase.query(Constants.TABLE_REGISTRATION, col,null, null, null, null, null);

		int count = cursor.getCount();

		// Only the first row is read; any further rows are ignored. Returns null when the table is
		// empty.
		if (count > 0) {

			cursor.moveToFirst();

			registrationInfo = new RegisterEntity();

			registrationInfo.UserName = cursor.getString(cursor
					.getColumnIndex(Constants.COL1_REGISTRATION_NAME));
			registrationInfo.Country = cursor.getString(cursor
					.getColumnIndex(Constants.COL2_REGISTRATION_COUNTRY));
			registrationInfo.MobileNumber = cursor.getString(cursor
					.getColumnIndex(Constants.COL3_REGISTRATION_MOBILE));
			registrationInfo.Email_Id = cursor.getString(cursor
					.getColumnIndex(Constants.COL4_REGISTRATION_EMAIL_ID));
			registrationInfo.Device_Id = cursor.getString(cursor
					.getColumnIndex(Constants.COL5_REGISTRATION_DEVICE_ID));
			registrationInfo.ProductCode = cursor.getString(cursor
					.getColumnIndex(Constants.COL7_REGISTRATION_PRODUCT_ID));
			registrationInfo.Reg_Id = cursor.getString(cursor
					.getColumnIndex(Constants.COL6_REGISTRATION_REG_ID));
			registrationInfo.City = cursor.getString(cursor
					.getColumnIndex(Constants.COL8_REGISTRATION_CITY));

			cursor.close();
			this.close();
		} else {
			cursor.close();
			this.close();
		}

		return registrationInfo;
	}

	/**
	 * Updating the remedy info table with the File location of the
	 * downloaded file, filter is also to be passed to update by remedy name
	 * 
	 * @param strRemedyName
	 *            Remedy name
	 * @param strFileLocation
	 *            File location where the file is being located in target device
	 * @return long - Update count
	 * 
	 * */
	public long updateLocationByRemedyName(String strRemedyName,
			String strFileLocation) {

		this.open();

		ContentValues values = new ContentValues();
		values.put(Constants.COL7_REMEDY_INFO_LOCATION, strFileLocation);

		String strWhere = Constants.COL1_REMEDY_INFO_REMEDYNAME + " = ? ";
		String[] whereArgs = new String[] { strRemedyName };
		Log.i("LOGDATA", "path in dp - " + strFileLocation + " rem name - "
				+ strRemedyName);

		long updatecount = mDatabase.update(Constants.TABLE_REMEDY_INFO,
				values, strWhere, whereArgs);
		Log.i("LOGDATA", "Updatecount - " + updatecount);
		this.close();

		return updatecount;
	}

	/**
	 * Provide the Remedy name, output the location where the file is being
	 * stored in the file system
	 * 
	 * @param strRemedyName
	 *            Remedy name
	 * */
	public String selectLocationFromRemedyInfo(String strRemedyName) {

		this.open();

		String[] columns = { Constants.COL7_REMEDY_INFO_LOCATION };

		String selection = Constants.COL1_REMEDY_INFO_REMEDYNAME + " = ?";
		String[] selectionArgs = new String[] { strRemedyName };

		Cursor cursor = mDatabase.query(Constants.TABLE_REMEDY_INFO, columns,
				selection, selectionArgs, null, null, null);

		String output = null;
		// Returns null when no remedy has this name. This differs from getFamilyIDByremedyName,
		// which returns an empty string.
		if (cursor.moveToFirst())
			output = cursor.getString(0);

		cursor.close();

		this.close();

		return output;
	}

	public RemedyInfoEntity selectRemedyNameFromRemedyInfo(String strLocation) {

		this.open();
		String[] columns = { Constants.COL0_REMEDY_INFO_ID,
				Constants.COL1_REMEDY_INFO_REMEDYNAME,
				Constants.COL2_REMEDY_INFO_STATUS,
				Constants.COL3_REMEDY_INFO_DOWNLOAD,
				Constants.COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS,
				Constants.COL6_REMEDY_INFO_LIKE_COUNT,
				Constants.COL7_REMEDY_INFO_LOCATION,
				Constants.COL8_REMEDY_INFO_DOWNLOADID };

		// Exact text match on the stored path, so strLocation must be identical to what
		// updateLocationByRemedyName wrote. The family ID, product ID, price and description are
		// not read and keep their defaults on the returned entity.
		String selection = Constants.COL7_REMEDY_INFO_LOCATION + " = ? ";
		String[] selectionArgs = new String[] { strLocation };

		Cursor cursor = mDatabase.query(Constants.TABLE_REMEDY_INFO, columns,
				selection, selectionArgs, null, null, null);

		RemedyInfoEntity remedyInfoData = null;
		// Returns null when no row has this location; with several matches, only the first is
		// used.
		if (cursor.moveToFirst()) {
			remedyInfoData = new RemedyInfoEntity();

			remedyInfoData.RemedyId = cursor.getInt(cursor
					.getColumnIndex(Constants.COL0_REMEDY_INFO_ID));
			remedyInfoData.RemedyName = cursor
					.getString(cursor
							.getColumnIndex(Constants.COL1_REMEDY_INFO_REMEDYNAME));
			remedyInfoData.RemedyStatus = cursor.getString(cursor
					.getColumnIndex(Constants.COL2_REMEDY_INFO_STATUS));
			remedyInfoData.RemedyDownloaded = cursor
					.getString(cursor
							.getColumnIndex(Constants.COL3_REMEDY_INFO_DOWNLOAD));
			remedyInfoData.IsDownloadProgress = cursor
					.getString(cursor
							.getColumnIndex(Constants.COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS));
			remedyInfoData.LikeCount = cursor.getInt(cursor
					.getColumnIndex(Constants.COL6_REMEDY_INFO_LIKE_COUNT));
			remedyInfoData.DownloadID = cursor
					.getLong(cursor
							.getColumnIndex(Constants.COL8_REMEDY_INFO_DOWNLOADID));
			remedyInfoData.Location = cursor.getString(cursor
					.getColumnIndex(Constants.COL7_REMEDY_INFO_LOCATION));

		}
		cursor.close();
		this.close();

		return remedyInfoData;

	}

	public long updateRemedyInfoSetLikeCount(int remedyId,
			String likeCount) {

		this.open();

		ContentValues values = new ContentValues();
		values.put(Constants.COL6_REMEDY_INFO_LIKE_COUNT, likeCount);

		// Matched by remedy ID, unlike most updates here, which match by name.
		String strWhere = Constants.COL0_REMEDY_INFO_ID + " = ? ";
		String[] whereArgs = new String[] { String.valueOf(remedyId) };

		long updatecount = mDatabase.update(Constants.TABLE_REMEDY_INFO,
				values, strWhere, whereArgs);

		this.close();

		return updatecount;
	}

	/**
	 * Will update the Remedy Info table with the download ID that may be used
	 * to identify the download
	 * 
	 * @param downloadid
	 *            Download id of the specific remedy
	 * @param strRemedyName
	 *            Remedy name
	 * 
	 * @return Update count
	 * */
	public long updateDownloadIDByRemedyName(long downloadid,
			String strRemedyName) {

		this.open();

		ContentValues values = new ContentValues();
		values.put(Constants.COL8_REMEDY_INFO_DOWNLOADID, downloadid);

		String strWhere = Constants.COL1_REMEDY_INFO_REMEDYNAME + " = ? ";
		String[] whereArgs = new String[] { strRemedyName };

		long updatecount = mDatabase.update(Constants.TABLE_REMEDY_INFO,
				values, strWhere, whereArgs);

		this.close();

		return updatecount;
	}

	/**
	 * Provide the Remedy name and find the like count of that specific Remedy
	 * 
	 * @param strRemedyName
	 *            Remedy name
	 * @return Like count of that specific remedy as long value
	 * 
	 * */
	public long getLikeCountByRemedyName(String strRemedyName) {

		this.open();

		// Returns 0 both when the remedy is not found and when it has no likes; callers cannot
		// tell these apart.
		long likeCount = 0;

		String[] strRemedyCol = { Constants.COL6_REMEDY_INFO_LIKE_COUNT };

		Cursor cursor = mDatabase.query(Constants.TABLE_REMEDY_INFO,
				strRemedyCol, Constants.COL1_REMEDY_INFO_REMEDYNAME + "= ?",
				new String[] { strRemedyName }, null, null, null);

		int count = cursor.getCount();
		if (cursor != null && count > 0) {
			cursor.moveToFirst();

			likeCount = cursor.getLong(cursor
					.getColumnIndex(Constants.COL6_REMEDY_INFO_LIKE_COUNT));
		}
		cursor.close();

		this.close();

		return likeCount;
	}

	/**
	 * In app billing product IDs of all remedies, this will return the
	 * text/string ID of each product
	 * 
	 * @return ArrayList of String collections
	 * 
	 * */
	public ArrayList<String> getAllIABProductID() {

		ArrayList<String> lstSKU = new ArrayList<String>();
		String[] remedyProdIdCol = { Constants.COL9_REMEDY_INFO_IABPRODUCTID };

		this.open();

		Cursor cursor = mDatabase.query(Constants.TABLE_REMEDY_INFO,
				remedyProdIdCol, null, null, null, null, null);

		int count = cursor.getCount();
		if (cursor != null && count > 0) {
			cursor.moveToFirst();

			do {
				// One entry per remedy row, in the order the table returns them.
				lstSKU.add(cursor.getString(cursor
						.getColumnIndex(Constants.COL9_REMEDY_INFO_IABPRODUCTID)));
			} while (cursor.moveToNext());
		}
		cursor.close();

		this.close();

		return lstSKU;
	}

	/**
	 * Update the stored price of the in app billing product
	 * 
	 * @param iabProductID
	 *            The text ID of the in app billing product
	 * @param iabProductPrice
	 *            The price to store
	 * 
	 * */
	public void updateIABProductInfo(String iabProductID, String iabProductPrice) {

		this.open();

		ContentValues values = new ContentValues();
		values.put(Constants.COL11_REMEDY_INFO_IABPRICE, iabProductPrice);

		// Matches on the product ID, so every remedy that shares this product ID gets the same
		// price.
		mDatabase.update(Constants.TABLE_REMEDY_INFO, values,
				Constants.COL9_REMEDY_INFO_IABPRODUCTID + " = ? ",
				new String[] { iabProductID });

		this.close();
	}
}
