package com.solvifen.mmlivelite.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.solvifen.mmlivelite.R;

/**
 * Posts one notification that opens the given intent when tapped.
 */
public class DownloadNotification {

	// Field Level Variable
	private Context mContext;

	// Values
	private String mTitle;
	private String mText;
	private Intent mIntent;
	private int mNotificationId;

	/**
	 * Instantiate each parameters of {@link DownloadNotification} class
	 * 
	 * @param context
	 *          where notification needs to be displayed
	 * @param notificationId
	 *          ID for notification
	 * @param intent
	 *          Intent
	 * @param title
	 *          title of notification
	 * @param text
	 *          text of notification
	 */
	public DownloadNotification(Context context, int notificationId,
															Intent intent, String title, String text) {
		this.mContext = context;
		this.mNotificationId = notificationId;
		this.mIntent = intent;
		this.mTitle = title;
		this.mText = text;
	}

	/**
	 * Show notification on screen
	 */
	public void showNotification() {
		// Build Notification using builder
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				mContext).setContentTitle(mTitle).setContentText(mText)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentIntent(getPendingIntent()).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL);

			Notification notification = builder.build();

		// Get Notification Manager
		NotificationManager mNotificationManager = getNotificationManager();
		// Posting again with the same id replaces the notification already shown under that id.
		mNotificationManager.notify(mNotificationId, notification);
	}

	/**
	 * Get Pending Intent
	 * 
	 * @return PendingIntent
	 */
	private PendingIntent getPendingIntent() {
		// The notification id is also the request code. A matching PendingIntent that already
		// exists takes this intent's extras.
		return PendingIntent.getActivity(mContext, mNotificationId, mIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * get Notication Manager
	 * 
	 * @return NotificationManager
	 */
	private NotificationManager getNotificationManager() {
		return (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

}
