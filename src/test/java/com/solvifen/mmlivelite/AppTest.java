package com.solvifen.mmlivelite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvifen.mmlivelite.billing.StoreBilling;
import com.solvifen.mmlivelite.fragments.RemedyListFragment;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.service.ServiceStandIn;
import com.solvifen.mmlivelite.utilities.JSONHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

/**
 * Runs the app under Robolectric against the service stand-in on 127.0.0.1, with AsyncTask work
 * held until runBackground().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ServiceStandIn service;
    private PausedExecutorService background;

    @Before
    public void startApp() throws Exception {
        service = new ServiceStandIn(0);
        service.start();
        System.setProperty(JSONHelper.SERVICE_URL_PROPERTY, service.getBaseUrl());
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The app's statics outlive a test in Robolectric's shared class loader.
        Constants.isSearchContenLoadFirstTime = true;
        RemedyListFragment.tabIndex = 0;
        StoreBilling.setAnswer(Collections.<String, String>emptyMap(),
                Collections.<String>emptySet(), false);
    }

    @After
    public void stopService() {
        service.stop();
        System.clearProperty(JSONHelper.SERVICE_URL_PROPERTY);
        background.shutdownNow();
    }

    /** Runs the queued background work and what it posts back to the main thread. */
    protected void runBackground() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
