/*
 * Queues a remedy video download through the system DownloadManager and records it in the database
 * through DataProvider. download parses the URL and builds a request that allows Wi-Fi or mobile
 * but not roaming. Only when external storage is mounted and writable does it set the destination,
 * enqueue the request and store the download id, file path and in-progress flag against the remedy
 * name. Otherwise a toast is shown and nothing is queued. getAvailableSpaceInMB reports free space
 * on external storage.
 */
package com.solvifen.mmlivelite.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import com.solvifen.mmlivelite.datasource.DataProvider;

import java.io.File;

public class DownloadHelper {

	// Field Level
	private DownloadManager mDownloadManager;
	/**
	 * Rebuilt on every download call, so it holds only the most recent request.
	 */
	private DownloadManager.Request request;
	private Context mContext;
	private DataProvider mDataSource;

	public DownloadHelper(Context context) {
		mContext = context;
		mDownloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
         mDataSource = new DataProvider(context);
	}

	/**
	 * DownloadManagerReceiver uses this manager to look up a finished download by its id.
	 */
	public DownloadManager getDownloadManager() {
		return mDownloadManager;
	}

	public void download(final String url, String RemedyName) {
		Uri uri = Uri.parse(url);
		setDownloadManagerRequest(uri, RemedyName);
	}

	private void setDownloadManagerRequest(Uri uri, String RemedyName) {

			request = new DownloadManager.Request(uri);
			//set network type
			request.setAllowedNetworkTypes(
					DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE);
			request.setAllowedOverRoaming(false);
			request.setTitle(RemedyName);
			
			// Check If available and not read only
			String state = Environment.getExternalStorageState();
			// The read-only case is tested first so it gets its own message; the next branch would
			// otherwise catch it as not mounted.
			if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				Toast.makeText(mContext, "Media storage is read only.", Toast.LENGTH_SHORT).show();
			} 
			else if (!Environment.MEDIA_MOUNTED.equals(state)) {
				Toast.makeText(mContext, "SDCard not available.", Toast.LENGTH_SHORT).show();
			} 
			else {
				File downloadFolder = mContext.getExternalFilesDir( Environment.DIRECTORY_MOVIES );
				
				// A remedy named "Arnica" becomes "Arnica.mp4" inside the app's movies folder.
				File downloadFile = new File( downloadFolder, String.format( "%s.mp4", RemedyName) );
	           String path = downloadFile.getAbsolutePath();
				request.setDestinationUri(Uri.fromFile(downloadFile));
				// The returned id is the one that ACTION_DOWNLOAD_COMPLETE later carries.
				long downloadId = mDownloadManager.enqueue(request);
				
				Log.i("LOGDATA", "DownloadHelper - "+downloadFile.getAbsolutePath());
				
				mDataSource.updateDownloadIDByRemedyName(downloadId, RemedyName);
				// The path is stored before the download finishes, because the receiver finds the
				// remedy by matching this exact path.
				mDataSource.updateLocationByRemedyName(RemedyName.trim(),path);
				
				Log.i("LOGDATA", "DownloadHelper - fileName"+RemedyName);
				mDataSource.updateIsDownloadProgress(RemedyName,true);
			}
	}


	
	public long getAvailableSpaceInMB() {
		 StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
	        // Both factors are cast to long before multiplying so the product cannot overflow int.
	        // For example, 1,000,000 blocks × 4096 bytes = 4,096,000,000 bytes, which divides to
	        // 3906 MB.
	        return ((long) stat.getAvailableBlocks() * (long) stat.getBlockSize()) / (1024 * 1024);
	}
	
}
