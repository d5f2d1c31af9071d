/*
 * Covers the remedy list screen in its modes: which remedies each tab lists, how a remedy's video
 * or page is shown, and the menu actions for like, download, edit and delete. Tests drive the
 * screen through AppTest helpers, change rows directly through DataProvider, then read list rows,
 * the video path, the loaded page and menu visibility. downloaded creates a real file under the
 * app's movies folder and records it, because a download only counts while its file exists. The
 * last test runs with the large qualifier to check the two-pane tablet layout.
 */
package com.solvifen.mmlivelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.VideoView;

import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.adapters.CustomListAdapter.ListMode;
import com.solvifen.mmlivelite.adapters.ListItemDetails;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;
import com.solvifen.mmlivelite.utilities.HorizontalView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RemedyScreenTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataProvider data = new DataProvider(context);

    /**
     * Reads rows through the adapter rather than child views, so rows not laid out are counted
     * too.
     */
    private List<String> names(Activity screen) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list(screen).getCount(); i++) {
            names.add(((RemedyInfoEntity) list(screen).getItemAtPosition(i)).RemedyName);
        }
        return names;
    }

    private String videoPath(Activity screen) {
        return shadowOf((VideoView) screen.findViewById(R.id.videoViewInfo)).getVideoPath();
    }

    /**
     * Creates the file first, because a downloaded row whose file is missing reads as not
     * downloaded (see RulesTest).
     */
    private File downloaded(String name) throws Exception {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), name + ".mp4");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        // The location is written before the status, so the status is set on a row that already
        // points at an existing file.
        data.updateLocationByRemedyName(name, file.getAbsolutePath());
        data.updateDownloadStatus(name, true);
        return file;
    }

    @Test
    public void listsShowOwnedOrPaidRemediesByFamilyTab() {
        // MY_CONTENT lists only owned remedies, under the title "My Remedies".
        ActivityController<ActivityListForFregment> mine = openList(ListMode.MY_CONTENT, null);
        assertEquals("My Remedies", mine.get().getSupportActionBar().getTitle());
        assertEquals(List.of("Cannabis Sativa"), names(mine.get()));
        ((TabHost) mine.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // An empty tab hides the list and shows the message view in its place.
        assertEquals(View.GONE, list(mine.get()).getVisibility());
        assertEquals(View.VISIBLE, mine.get().findViewById(R.id.txtv_showmsg).getVisibility());
        mine.pause().stop().destroy();

        ActivityController<ActivityListForFregment> search = openList(ListMode.SEARCH_CONTENT, null);
        // The first search tab lists 9 remedies and leaves out the owned one.
        assertEquals(9, names(search.get()).size());
        assertFalse(names(search.get()).contains("Cannabis Sativa"));
        ((TabHost) search.get().findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Tab 3 lists only "Medorrhinum".
        assertEquals(List.of("Medorrhinum"), names(search.get()));

        // A remedy bought meanwhile leaves the adapter's own reload one row shorter.
        ((TabHost) search.get().findViewById(android.R.id.tabhost)).setCurrentTab(0);
        // Index 8 is the last of the 9 rows.
        data.updateRemedyStatus(names(search.get()).get(8), "owned");
        ((ArrayAdapter<?>) list(search.get()).getAdapter()).notifyDataSetChanged();
        // The layout pass lets the list read the reloaded adapter before counting, so 9 rows
        // become 8.
        layout();
        assertEquals(8, names(search.get()).size());
        search.pause().stop().destroy();

        // Once every plant is bought, search opens on an empty first tab.
        for (RemedyInfoEntity plant : data.getAllRemedy("1", ListMode.SEARCH_CONTENT)) {
            data.updateRemedyStatus(plant.RemedyName, "owned");
        }
        ActivityListForFregment noPlants = openList(ListMode.SEARCH_CONTENT, null).get();
        assertEquals(View.VISIBLE, noPlants.findViewById(R.id.txtv_showmsg).getVisibility());
    }

    @Test
    public void listDetailsMakeTheAdapterOnUpdateAndEmptyItWhenNoRowIsLeft() {
        ActivityListForFregment screen = openList(ListMode.MY_CONTENT, null).get();
        ListItemDetails details = new ListItemDetails(screen, screen);
        // updateList returns the adapter it filled, holding the single owned row.
        CustomListAdapter adapter = details.updateList("1", ListMode.MY_CONTENT);
        assertEquals(1, adapter.getCount());
        // A "paid" status takes the remedy out of MY_CONTENT, and the adapter returned first must
        // then hold no rows.
        data.updateRemedyStatus("Cannabis Sativa", "paid");
        details.updateList("1", ListMode.MY_CONTENT);
        assertEquals(0, adapter.getCount());
        data.updateRemedyStatus("Cannabis Sativa", "free");
        // A "free" status lists it again.
        assertEquals(1, details.updateList("1", ListMode.MY_CONTENT).getCount());
    }

    @Test
    public void myRemedyStreamsUntilDownloadedThenPlaysTheFile() throws Exception {
        ActivityListForFregment screen = openList(ListMode.MY_CONTENT, null).get();
        tapRow(screen, 0);
        // Before any download, the video streams from the URL template filled with 3.
        assertEquals(String.format(Constants.VideoURL, 3), videoPath(screen));
        VideoView video = (VideoView) screen.findViewById(R.id.videoViewInfo);
        // The server died: on a device the VideoView's stopPlayback has released its player.
        MediaPlayer player = new MediaPlayer();
        // EMULATE makes calls on the released player act as on a device instead of failing the
        // test.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.release();
        // The screen must survive the error: the title stays on the remedy and item 702 stays
        // visible.
        shadowOf(video).getOnErrorListener().onError(player, 100, 0);
        assertEquals("Cannabis Sativa", screen.getSupportActionBar().getTitle());
        assertTrue(optionsMenu(screen).findItem(702).isVisible());
        // Back returns to the list title, where item 701 is hidden.
        screen.onBackPressed();
        layout();
        assertEquals("My Remedies", screen.getSupportActionBar().getTitle());
        assertFalse(optionsMenu(screen).findItem(701).isVisible());

        File file = downloaded("Cannabis Sativa");
        // A fresh screen is opened so the list reads the new location and downloaded status.
        ActivityListForFregment again = openList(ListMode.MY_CONTENT, null).get();
        tapRow(again, 0);
        // Once downloaded, the local file plays and item 702 is hidden.
        assertEquals(file.getAbsolutePath(), videoPath(again));
        assertFalse(optionsMenu(again).findItem(702).isVisible());
    }

    @Test
    public void searchRemedyShowsItsPageAndItsFamilyInTheStrip() throws Exception {
        // Opening SEARCH_CONTENT with a remedy loads its bundled HTML asset, named after the
        // remedy with the spaces removed.
        ActivityListForFregment screen = openList(ListMode.SEARCH_CONTENT, remedy("Agaricus Muscarius")).get();
        WebView page = (WebView) screen.findViewById(R.id.webv_contentpage_info);
        assertEquals("file:///android_asset/MMLiveMobile/AgaricusMuscarius.html",
                shadowOf(page).getLastLoadedUrl());
        assertTrue(optionsMenu(screen).findItem(703).isVisible());
        HorizontalView strip = (HorizontalView) screen.findViewById(R.id.horizontallistview);
        // The strip lists 10 remedies of the same family; clicking position 1 loads "Cannabis
        // Indica".
        assertEquals(10, strip.getAdapter().getCount());
        strip.performItemClick(null, 1, 1);
        assertEquals("file:///android_asset/MMLiveMobile/CannabisIndica.html",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void likeStoresAndShowsTheServiceCountOrSaysItCouldNotConnect() throws Exception {
        ActivityListForFregment screen = openList(ListMode.MY_CONTENT, null).get();
        tapRow(screen, 0);
        // The like applies to the remedy opened by tapRow; runBackground completes the service
        // call.
        choose(screen, 701);
        runBackground();
        // The count from the service is stored and shown as "Video liked by 1 users.".
        assertEquals(1, data.getLikeCountByRemedyName("Cannabis Sativa"));
        TextView likes = (TextView) screen.findViewById(R.id.txt_likedetail);
        assertEquals("Video liked by 1 users.", likes.getText().toString());

        service.stop();
        choose(screen, 701);
        runBackground();
        // When the server cannot be reached, a toast is shown and the stored count stays at 1.
        assertEquals("Could not connect to the server.\n Try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, data.getLikeCountByRemedyName("Cannabis Sativa"));
    }

    @Test
    public void downloadIsEnqueuedAndTheRowShowsItsStatus() throws Exception {
        // Storage must be mounted first, or the download shows a toast and enqueues nothing.
        DownloadManager manager = mountStorage();
        ActivityListForFregment screen = openList(ListMode.MY_CONTENT, null).get();
        tapRow(screen, 0);
        choose(screen, 702);
        RemedyInfoEntity remedy = remedy("Cannabis Sativa");
        // A nonzero DownloadID shows the request was enqueued, and Location ends with the remedy
        // name plus ".mp4".
        assertNotEquals(0, remedy.DownloadID);
        assertEquals("true", remedy.IsDownloadProgress);
        assertTrue(remedy.Location.endsWith("Cannabis Sativa.mp4"));
        // A RUNNING status must make the first row show its download status once tab 0 is shown
        // again.
        shadowOf(shadowOf(manager).getRequest(remedy.DownloadID)).setStatus(DownloadManager.STATUS_RUNNING);
        ((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        // The layout pass builds the rows before the status view is read.
        layout();
        assertEquals("My Remedies", screen.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, list(screen).getChildAt(0).findViewById(R.id.txtvDownloadStatus).getVisibility());
    }

    @Test
    public void editShowsDeleteOnDownloadedRowsAndDeleteClearsTheDownload() throws Exception {
        File file = downloaded("Cannabis Sativa");
        // Gives the row a nonzero id of 7, so deleting has a download id to reset.
        data.updateDownloadIDByRemedyName(7, "Cannabis Sativa");
        ActivityListForFregment screen = openList(ListMode.MY_CONTENT, null).get();
        View delete = list(screen).getChildAt(0).findViewById(R.id.txtv_delete);
        // The delete view stays hidden until item 704 is chosen; item 705 hides it again.
        assertEquals(View.GONE, delete.getVisibility());
        choose(screen, 704);
        layout();
        delete = list(screen).getChildAt(0).findViewById(R.id.txtv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        choose(screen, 705);
        layout();
        assertEquals(View.GONE, list(screen).getChildAt(0).findViewById(R.id.txtv_delete).getVisibility());

        choose(screen, 704);
        layout();
        // Clicking delete asks for confirmation, and the positive button removes the file, resets
        // downloaded to "false" and sets DownloadID to 0.
        list(screen).getChildAt(0).findViewById(R.id.txtv_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        assertFalse(file.exists());
        RemedyInfoEntity remedy = remedy("Cannabis Sativa");
        assertEquals("false", remedy.RemedyDownloaded);
        assertEquals(0, remedy.DownloadID);
    }

    @Test
    @Config(qualifiers = "large")
    public void twoPaneFillsTheVideoPaneBesideTheListAndDownloadRefreshesInPlace() throws Exception {
        // Storage is mounted so that item 702 can enqueue.
        mountStorage();
        ActivityListForFregment screen = openList(ListMode.MY_CONTENT, null).get();
        // The large qualifier makes the screen set the static mIsTablet.
        assertTrue(ActivityListForFregment.mIsTablet);
        tapRow(screen, 0);
        assertEquals(String.format(Constants.VideoURL, 3), videoPath(screen));
        // In two-pane mode the list stays visible beside the video.
        assertTrue(list(screen).isShown());
        choose(screen, 702);
        layout();
        // Downloading refreshes in place: the list stays shown, the row is in progress and item
        // 702 is hidden.
        assertTrue(list(screen).isShown());
        assertEquals("true", remedy("Cannabis Sativa").IsDownloadProgress);
        assertFalse(optionsMenu(screen).findItem(702).isVisible());
    }
}
