/*
 * Base class for Robolectric tests. Before each test it starts a ServiceStandIn, points JSONHelper
 * at it through the system property, and routes AsyncTask work to a paused executor so the test
 * decides when background steps run. It also resets shared statics and StoreBilling's answers.
 * Helpers open the list screen, find stored remedies, tap list rows, read or choose items of the
 * window's options menu, and mount storage. stopService undoes the service, property and executor
 * after each test.
 */
package com.solvifen.mmlivelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.ListView;

import com.google.gson.Gson;
import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import com.solvifen.mmlivelite.billing.StoreBilling;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.fragments.RemedyListFragment;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.service.ServiceStandIn;
import com.solvifen.mmlivelite.utilities.JSONHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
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
        // With the executor paused, AsyncTask.execute only queues doInBackground, so a test can
        // check the screen before a reply arrives.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The app's statics outlive a test in Robolectric's shared class loader.
        Constants.isSearchContentLoadFirstTime = true;
        RemedyListFragment.tabIndex = 0;
        // An empty price map, no owned products and a false purchase answer mean every test starts
        // with nothing bought unless it sets its own answer.
        StoreBilling.setAnswer(Collections.<String, String>emptyMap(),
                Collections.<String>emptySet(), false);
    }

    @After
    public void stopService() {
        service.stop();
        // Clearing the property sends later calls back to Constants.SERVICE_URL.
        System.clearProperty(JSONHelper.SERVICE_URL_PROPERTY);
        background.shutdownNow();
    }

    /** Runs the queued background work and what it posts back to the main thread. */
    protected void runBackground() {
        // Background work can post to the main thread, which may queue more background work, so
        // the loop runs until a pass finds nothing queued, then drains the main thread once more.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The options menu that the activity's window built, as the action bar shows it. */
    protected static Menu optionsMenu(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Window window = activity.getWindow();
        // getPanelState is not public, so reflection reads the options panel and its menu field;
        // this relies on Robolectric's window class having those members.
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
        // Fails the test if the item is hidden, since a user could not tap it.
        org.junit.Assert.assertTrue(menu.findItem(itemId).isVisible());
        menu.performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run, drawing frames, for a moment. */
    protected static void layout() {
        // Idling for 100 ms lets posted layout and frame callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the list screen as the home screen or a slider page does. */
    protected static ActivityController<ActivityListForFregment> openList(
            CustomListAdapter.ListMode mode, RemedyInfoEntity remedy) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListForFregment.class)
                .putExtra("SelectionMode", mode);
        if (remedy != null) {
            intent.putExtra("RemedyData", new Gson().toJson(remedy));
        }
        ActivityController<ActivityListForFregment> controller = Robolectric.buildActivity(
                ActivityListForFregment.class, intent).setup();
        layout();
        return controller;
    }

    /** The stored remedy of that name. */
    protected static RemedyInfoEntity remedy(String name) {
        // Reads with typeval 1 so that every remedy is returned, and throws AssertionError with
        // the name when none matches.
        for (RemedyInfoEntity remedy : new DataProvider(RuntimeEnvironment.getApplication())
                .getAllRemedy("", CustomListAdapter.ListMode.MY_CONTENT, 1)) {
            if (remedy.RemedyName.equals(name)) {
                return remedy;
            }
        }
        throw new AssertionError(name);
    }

    protected static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listView1);
    }

    /** Taps the row of the list at that position. */
    protected static void tapRow(Activity activity, int position) {
        layout();
        ListView list = list(activity);
        // getChildAt indexes visible rows only, so position must be on screen; the layout calls
        // before and after let the list draw and then handle what the click posts.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        layout();
    }

    /**
     * A device with its storage mounted. Robolectric's DownloadManager numbers downloads from 0,
     * which the app reads as "none", so another download takes 0 first, as ids start at 1 on a
     * device.
     */
    protected static DownloadManager mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other.bin")));
        return manager;
    }
}
