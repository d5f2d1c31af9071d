/*
 * Checks edge rules outside the screens: a service reply that is not JSON, a recorded download
 * whose file is missing, a download with no storage mounted, and a failed download seen when the
 * list opens. The first test points JSONHelper at a local HTTP server through a system property
 * and stops the server in finally.
 */
package com.solvifen.mmlivelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import com.solvifen.mmlivelite.adapters.CustomListAdapter.ListMode;
import com.solvifen.mmlivelite.adapters.NetworkAdapter;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.download.DownloadHelper;
import com.solvifen.mmlivelite.utilities.JSONHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class RulesTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataProvider data = new DataProvider(context);

    @Test
    public void aReplyThatIsNotJsonThrowsAndTheAdapterAnswersNull() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reads back.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes("UTF-8");
            // The declared length must equal the number of body bytes written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        // Set after start() so that the chosen port is known.
        System.setProperty(JSONHelper.SERVICE_URL_PROPERTY,
                "http://127.0.0.1:" + page.getAddress().getPort() + "/");
        try {
            // An HTML body must make JSONHelper throw JSONException, and both NetworkAdapter calls
            // must return null for the same reply.
            JSONHelper.getJSONObjectGeneric("GetAllLikeCount", "");
            fail("not JSON");
        } catch (JSONException expected) {
            assertNull(NetworkAdapter.GetAllLikeCount());
            assertNull(NetworkAdapter.GetAds("68"));
        } finally {
            page.stop(0);
        }
    }

    @Test
    public void aDownloadWhoseFileWentMissingIsNoLongerDownloaded() {
        // The path names no file, so marking the remedy downloaded is refused: the row stays
        // "false" and its Location is cleared to "".
        data.updateLocationByRemedyName("Cannabis Sativa", "/nowhere/Cannabis Sativa.mp4");
        data.updateDownloadStatus("Cannabis Sativa", true);
        assertEquals("false", remedy("Cannabis Sativa").RemedyDownloaded);
        assertEquals("", remedy("Cannabis Sativa").Location);
    }

    @Test
    public void withoutStorageNothingIsEnqueued() {
        // No storage is mounted here, so the SDCard toast is shown and the row is not marked in
        // progress.
        new DownloadHelper(context).download("http://127.0.0.1/a.mp4", "Cannabis Sativa");
        assertEquals("SDCard not available.", ShadowToast.getTextOfLatestToast());
        assertEquals("false", remedy("Cannabis Sativa").IsDownloadProgress);
    }

    @Test
    public void aFailedDownloadShowsTheRowAsOnlineAgain() {
        DownloadManager manager = mountStorage();
        // With storage mounted, the request is enqueued and its id is stored on the row.
        new DownloadHelper(context).download("http://127.0.0.1/a.mp4", "Cannabis Sativa");
        long id = remedy("Cannabis Sativa").DownloadID;
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        // Opening the list checks the recorded download: the failed request resets DownloadID to 0
        // and clears the in-progress flag.
        ActivityListForFregment screen = openList(ListMode.MY_CONTENT, null).get();
        assertEquals(0, remedy("Cannabis Sativa").DownloadID);
        assertEquals("false", remedy("Cannabis Sativa").IsDownloadProgress);
        layout();
        // After a layout pass, the first row's download status view must be hidden.
        assertEquals(View.GONE, list(screen).getChildAt(0).findViewById(R.id.txtvDownloadStatus)
                .getVisibility());
    }
}
