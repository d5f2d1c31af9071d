/*
 * Checks what happens when the download manager broadcasts the end of a download that
 * DownloadHelper enqueued. finishDownload enqueues through DownloadHelper and creates the file at
 * the remedy's stored Location. It then sets the shadow request's status, broadcasts
 * ACTION_DOWNLOAD_COMPLETE with the stored DownloadID, and drains the main looper so the receiver
 * has run before any assertion. On success the row is marked downloaded, a notification opens that
 * remedy when tapped, and the list restarts when it is the top activity. On failure the row stays
 * in progress and nothing is posted.
 */
package com.solvifen.mmlivelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.solvifen.mmlivelite.adapters.CustomListAdapter.ListMode;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.download.DownloadHelper;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

public class DownloadCompleteTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataProvider data = new DataProvider(context);
    private final NotificationManager notifications = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);

    /** Enqueues the download as the remedy screen does and lets it end with that status. */
    private RemedyInfoEntity finishDownload(String name, int status) throws Exception {
        // Storage must be mounted before downloading; RulesTest shows that without it nothing is
        // enqueued.
        DownloadManager manager = mountStorage();
        // The URL template is filled with 3, the RemedyId that HomeTest sees sent for Cannabis
        // Sativa.
        new DownloadHelper(context).download(String.format(Constants.VideoURL, 3), name);
        // Read after enqueueing, so DownloadID and Location hold the values the helper wrote.
        RemedyInfoEntity remedy = remedy(name);
        File file = new File(remedy.Location);
        // The file must exist at Location; RulesTest shows that a downloaded row whose file is
        // missing reads as not downloaded.
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        // The shadow request found by the stored id carries the status the receiver will read.
        shadowOf(shadowOf(manager).getRequest(remedy.DownloadID)).setStatus(status);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, remedy.DownloadID));
        // Broadcast delivery is queued on the main looper, and idling runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        return remedy;
    }

    @Test
    public void completedDownloadIsMarkedNotifiedAndRestartsTheRunningList() throws Exception {
        // Fakes the task list so ActivityListForFregment is the top activity, the case that should
        // lead to a restart.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(context, ActivityListForFregment.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(front));
        ActivityListForFregment running = openList(ListMode.MY_CONTENT, null).get();
        // Drains the start left over from opening the screen, so the next read sees only the
        // restart.
        shadowOf(running).getNextStartedActivity();

        RemedyInfoEntity enqueued = finishDownload("Cannabis Sativa", DownloadManager.STATUS_SUCCESSFUL);
        RemedyInfoEntity remedy = remedy("Cannabis Sativa");
        assertEquals("true", remedy.RemedyDownloaded);
        assertEquals("false", remedy.IsDownloadProgress);
        // Completion must keep the Location written at enqueue time.
        assertEquals(enqueued.Location, remedy.Location);

        // Read from the application rather than the screen, because the receiver starts the
        // activity from the application context.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityListForFregment.class.getName(), restart.getComponent().getClassName());
        assertEquals(ListMode.MY_CONTENT, restart.getSerializableExtra("SelectionMode"));

        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Cannabis Sativa", shadowOf(notice).getContentTitle());
        assertEquals("Download Complete! Click to play.", shadowOf(notice).getContentText());
        // Replays the notification's saved intent as a fresh launch to check which remedy it opens
        // and plays.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        ActivityListForFregment shown = Robolectric.buildActivity(ActivityListForFregment.class, tap)
                .setup().get();
        // A layout pass is needed before the title and video path are read.
        layout();
        assertEquals("Cannabis Sativa", shown.getSupportActionBar().getTitle());
        assertEquals(remedy.Location,
                shadowOf((VideoView) shown.findViewById(R.id.videoViewInfo)).getVideoPath());
    }

    @Test
    public void failedDownloadChangesNothing() throws Exception {
        finishDownload("Cannabis Sativa", DownloadManager.STATUS_FAILED);
        RemedyInfoEntity remedy = remedy("Cannabis Sativa");
        // Failure leaves the row as it was enqueued: not downloaded and still in progress.
        assertEquals("false", remedy.RemedyDownloaded);
        assertEquals("true", remedy.IsDownloadProgress);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void withNoTaskOpenEachCompletionIsNotifiedAndOpensItsOwnRemedy() throws Exception {
        finishDownload("Cannabis Sativa", DownloadManager.STATUS_SUCCESSFUL);
        finishDownload("Opium", DownloadManager.STATUS_SUCCESSFUL);
        // With no running task recorded, neither completion starts an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The notification stored under id 501 must be the later completion's, and its tap must
        // carry "Opium".
        Notification notice = shadowOf(notifications).getNotification(501);
        assertEquals("Opium", shadowOf(notice).getContentTitle());
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        // RemedyData holds the remedy serialized as Gson JSON.
        assertEquals("Opium", new Gson().fromJson(tap.getStringExtra("RemedyData"),
                RemedyInfoEntity.class).RemedyName);
    }
}
