/*
 * Walks the app screen by screen, starting from its launcher intent. Each started intent is built
 * into an activity, laid out and printed, and its background work is run. The next intent is then
 * taken from that screen's shadow. The walk ends when a screen starts nothing. A screen still
 * showing the intro video gets its completion fired once, because the splash waits for it before
 * moving on.
 */
package com.solvifen.mmlivelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches the manifest's launcher against the service stand-in and
 * prints each screen that opens with the texts it shows. Not part of the test run.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("Service stand-in at " + service.getBaseUrl());
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Ends on the first screen that starts no further activity.
        while (next != null) {
            Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            layout();
            print(screen);
            runBackground();
            next = shadowOf(screen).getNextStartedActivity();
            VideoView intro = (VideoView) screen.findViewById(R.id.videoView1);
            // isShown is false once the video frame is hidden, as it is after the skip was stored,
            // so completion fires only when the video would really play.
            if (next == null && intro != null && intro.isShown()) {
                System.out.println("   (the intro video plays to its end)");
                shadowOf(intro).getOnCompletionListener().onCompletion(null);
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the intent's component class by name; a name not on the class path stops the
            // walk with an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Stops at a hidden view, so nothing under it is visited or printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Non-empty text prints as it is. An empty EditText prints its hint in brackets, and
            // any other empty TextView prints nothing.
            if (text.getText().length() > 0) {
                System.out.println("   " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("   [" + text.getHint() + "]");
            }
        }
        // Children are visited depth-first in index order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
