package com.solvifen.mmlivelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;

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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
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

    /** The options menu that the activity's window built, as the action bar shows it. */
    protected static Menu optionsMenu(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Window window = activity.getWindow();
        Method getPanelState = window.getClass().getDeclaredMethod("getPanelState", int.class,
                boolean.class);
        getPanelState.setAccessible(true);
        Object panel = getPanelState.invoke(window, Window.FEATURE_OPTIONS_PANEL, false);
        Field menu = panel.getClass().getDeclaredField("menu");
        menu.setAccessible(true);
        return (Menu) menu.get(panel);
    }

    /** Chooses a menu item as a tap on it would. */
    protected static void choose(Activity activity, int itemId) throws Exception {
        Menu menu = optionsMenu(activity);
        org.junit.Assert.assertTrue(menu.findItem(itemId).isVisible());
        menu.performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
