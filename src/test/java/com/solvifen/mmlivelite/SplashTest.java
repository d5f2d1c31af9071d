/*
 * Drives the splash screen under Robolectric and checks where it sends the user. Unregistered
 * users go to registration once the background work runs, while registered users go home only when
 * the intro video completes or fails. It also checks that the background refresh stores like
 * counts and ads, and that without a network the stored values stay. Each test sets preferences or
 * the checkbox first, then calls runBackground, and only then reads the next started intent.
 * Robolectric hands each started intent out once, so reading it is a one-time step.
 */
package com.solvifen.mmlivelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.VideoView;

import com.solvifen.mmlivelite.adapters.NetworkAdapter;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.utilities.MyPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built on the application context the activities use, so a setRegister(true) made here before
     * the splash is built is what sends it home in the registered tests.
     */
    private final MyPrefs prefs = new MyPrefs(context);

    /**
     * Takes the oldest intent started anywhere in the application and removes it from the queue;
     * null when nothing was started since the last read, which the wait-for-video check relies on.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads the preference file by name, so assertions see the raw stored string rather than what
     * a MyPrefs getter returns.
     */
    private SharedPreferences stored() {
        return context.getSharedPreferences(MyPrefs.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void unregisteredUserIsSentToRegistrationWithTheSkipChoice() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        VideoView video = (VideoView) splash.findViewById(R.id.videoView1);
        // The video source is the raw intro resource, addressed by package name and resource id.
        assertEquals("android.resource://com.solvifen.mmlivelite/" + R.raw.intro,
                shadowOf(video).getVideoURIString());
        ((CheckBox) splash.findViewById(R.id.chkb_skipvideo)).setChecked(true);
        // The box is ticked before the background work runs, so the registration intent carries
        // the choice: a ticked box arrives as IsVideoShowFlag false.
        runBackground();
        Intent next = nextStarted();
        assertEquals(ActivityRegister.class.getName(), next.getComponent().getClassName());
        // The default is true, so an intent without the extra fails here too.
        assertFalse(next.getBooleanExtra(ActivitySplash.IsVideoShowFlag, true));
    }

    @Test
    public void registeredUserGoesHomeWhenTheVideoCompletesAndHomeStoresTheSkip() {
        prefs.setRegister(true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ((CheckBox) splash.findViewById(R.id.chkb_skipvideo)).setChecked(true);
        runBackground();
        // For a registered user the background work alone starts nothing; navigation waits for the
        // video.
        assertNull("the task waits for the video", nextStarted());

        VideoView video = (VideoView) splash.findViewById(R.id.videoView1);
        // Firing the registered completion listener by hand plays the video to its end.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next = nextStarted();
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IsLoadData", false));

        // Only after home has been started with that intent is the skip stored. A fresh splash
        // then hides the video frame and goes home after the background work alone, with no
        // completion needed.
        Robolectric.buildActivity(ActivityHome.class, next).setup();
        assertFalse(prefs.isVideoShow());
        ActivitySplash again = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.framLayout1).getVisibility());
        runBackground();
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registeredUserGoesHomeWhenTheVideoCannotPlay() {
        prefs.setRegister(true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        runBackground();
        VideoView video = (VideoView) splash.findViewById(R.id.videoView1);
        // An error reported through the listener leads home just as completion does.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backgroundRefreshStoresLikeCountsAndAds() {
        // Two likes are posted for id 3 and one for id 9 before the splash opens. After the
        // refresh, the local counts read 2 and 1 under the remedy names those ids belong to.
        NetworkAdapter.UpdateLikeCounts(3);
        NetworkAdapter.UpdateLikeCounts(3);
        NetworkAdapter.UpdateLikeCounts(9);
        Robolectric.buildActivity(ActivitySplash.class).setup();
        runBackground();
        DataProvider data = new DataProvider(context);
        assertEquals(2, data.getLikeCountByRemedyName("Cannabis Sativa"));
        assertEquals(1, data.getLikeCountByRemedyName("Stramonium"));
        // Ads are stored as the service's JSON text, so a substring check on the first ad id is
        // enough.
        assertTrue(stored().getString(MyPrefs.KEY_ADS_DATA, "").contains("\"AdId\":1"));
    }

    @Test
    public void withoutNetworkStoredCountsAndAdsStay() {
        NetworkAdapter.UpdateLikeCounts(3);
        // A known ads value is seeded so the test can show that the failed refresh leaves it
        // untouched.
        prefs.setAdsData("{\"ads\":[]}");
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ActivitySplash.class).setup();
        runBackground();
        // The like posted to the service is not copied locally, so the count stays 0.
        assertEquals(0, new DataProvider(context).getLikeCountByRemedyName("Cannabis Sativa"));
        assertEquals("{\"ads\":[]}", stored().getString(MyPrefs.KEY_ADS_DATA, null));
        // Navigation does not depend on the refresh: the unregistered user still reaches
        // registration.
        assertEquals(ActivityRegister.class.getName(), nextStarted().getComponent().getClassName());
    }
}
