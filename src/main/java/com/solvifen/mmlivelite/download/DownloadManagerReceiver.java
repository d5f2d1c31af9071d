/*
 * Handles the system's download-complete broadcast. It queries the finished download by id through
 * a DownloadHelper's DownloadManager and logs paused, pending or running states. It shows a toast
 * for three known failure reasons and passes the cursor row to onStatusSuccessful on success. That
 * method finds the remedy whose stored location matches the downloaded file and marks it
 * downloaded and no longer in progress. It then posts a notification whose tap opens
 * ActivityListForFregment in MY_CONTENT mode, carrying the remedy as JSON. When the app is in
 * front it also shows a toast, and it reopens the list if that activity is running.
 */
package com.solvifen.mmlivelite.download;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solvifen.mmlivelite.ActivityListForFregment;
import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import java.io.File;
import java.util.List;

public class DownloadManagerReceiver extends BroadcastReceiver {

    // Field Level
    private Context mContext;
    /**
     * Recreated on each broadcast from the context that arrives with it.
     */
    private DataProvider mDataProvider;

    // received Intent
    public static final String EXTRA_DOWNLOAD_ID = "example.sample.mydownloadexample.DownloadManagerReceiver.ExtraDownloadID";
    public static final String EXTRA_VIDEO_LOCATION = "example.sample.mydownloadexample.DownloadManagerReceiver.ExtraImageLocation";

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;
        mDataProvider = new DataProvider(mContext);

        // Any other action falls through with nothing done.
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // An absent extra gives 0; nothing is read from the cursor unless moveToFirst finds a
            // row.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            // Filtered by a single id, so the cursor holds the row for this download or nothing.
            Cursor c = new DownloadHelper(context).getDownloadManager().query(query);
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // The reason is read for every status but is used only in the failed branch.
                int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        Log.d("Tag", "Status Paused: " + downloadId);
                        break;
                    case DownloadManager.STATUS_PENDING:
                        Log.d("Tag", "Status Pending: " + downloadId);
                        break;
                    case DownloadManager.STATUS_RUNNING:

                        Log.d("Tag", "Status Running: " + downloadId);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:

                        Log.d("Tag", "Status Successful: " + downloadId);
                        onStatusSuccessful(c);

                        break;
                    case DownloadManager.STATUS_FAILED:
                        // Failure reasons other than these three end without any message.
                        switch (reason) {
                            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                                Toast.makeText(context, "SDcard is not found.", Toast.LENGTH_LONG).show();
                                break;
                            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                                Toast.makeText(context, "File Already Exist.", Toast.LENGTH_LONG).show();
                                break;
                            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                                Toast.makeText(context, "Insufficient Space. Please free some space.", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }

                        break;
                }

            }
            // Closed after both outcomes, including when no row matched.
            c.close();
        }
    }


    private void onStatusSuccessful(Cursor c) {
        // COLUMN_LOCAL_URI is a file URI; only its path part is used to build the File below.
        String downloadLocation = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));


        File file = new File(Uri.parse(downloadLocation).getPath());


        Log.i("LOGDATA","Status Filepath - "+file.getAbsolutePath());
        // If the file is missing, nothing is updated and no notification is posted.
        if (file.exists()) {
            String remedyName = null;
            String jsondata = null;
            // Looks the remedy up by the same absolute path that DownloadHelper stored when it
            // enqueued the download.
            RemedyInfoEntity mEntity = mDataProvider.selectRemedyNameFromRemedyInfo(file.getAbsolutePath());

            if (mEntity != null) {
                remedyName = mEntity.RemedyName;
            }

            // When no remedy matches, the database is left unchanged, yet the notification below
            // is still posted with a null title and no RemedyData.
            if (remedyName != null) {
                mDataProvider.updateLocationByRemedyName(remedyName, file.getAbsolutePath());
                mDataProvider.updateDownloadStatus(remedyName, true);

                mDataProvider.updateIsDownloadProgress(remedyName, false);
                // The entity was read before these updates; the notification's copy must say
                // downloaded too, so that its tap plays the file.
                mEntity.RemedyDownloaded = "true";
                mEntity.IsDownloadProgress = "false";
            }

            Gson gson = new Gson();
            if (mEntity != null) {
                jsondata = gson.toJson(mEntity);
            }
            // NEW_TASK is needed because the activity is started from a receiver context rather
            // than from an activity.
            final Intent intentplay = new Intent(mContext, ActivityListForFregment.class).putExtra(EXTRA_DOWNLOAD_ID, id).putExtra("RemedyData", jsondata).putExtra("SelectionMode", CustomListAdapter.ListMode.MY_CONTENT).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (isAppInForground()) {

                // This launch carries no remedy data; it only brings the running list back in
                // MY_CONTENT mode.
                if (ActivityListForFregment.isRunning) {

                    mContext.startActivity(new Intent(mContext, ActivityListForFregment.class).putExtra("SelectionMode", CustomListAdapter.ListMode.MY_CONTENT).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

                Toast.makeText(mContext, "Download Completed.", Toast.LENGTH_LONG).show();

            }

            // The id is fixed at 501, so each finished download replaces the previous
            // notification, and its intent's extras replace the earlier ones.
            notifyUser(mContext, 501, intentplay, remedyName);
        }

    }

    /**
     * Returns true only when the first task returned has a top activity whose package equals this
     * app's package; false when no task is returned.
     */
    private boolean isAppInForground() {
        boolean isActivityFound = false;

        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);

        // The package names are compared ignoring case.
        if (!tasks.isEmpty() && tasks.get(0).topActivity.getPackageName()
                .equalsIgnoreCase(mContext.getPackageName()))
            isActivityFound = true;

        return isActivityFound;
    }


    private void notifyUser(Context context, int id, Intent intent,
                            String remedyName) {
        // The remedy name becomes the notification title.
        DownloadNotification notification = new DownloadNotification(context, id, intent, remedyName, "Download Complete! Click to play.");
        notification.showNotification();
    }
}
