package com.solvifen.mmlivelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.VideoView;

import com.solvifen.mmlivelite.utilities.MyPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTest {

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void videoPlaysThenCompletionOpensRegistrationWithSkipChoice() {
        ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class).setup();
        ActivitySplash splash = controller.get();
        VideoView video = (VideoView) splash.findViewById(R.id.videoView1);
        assertEquals("android.resource://com.solvifen.mmlivelite/" + R.raw.intro,
                shadowOf(video).getVideoURIString());
        ((CheckBox) splash.findViewById(R.id.chkb_skipvideo)).setChecked(true);
        runBackground();
        Intent next = nextStarted();
        assertEquals(ActivityRegister.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra(ActivitySplash.IsVideoShowFlag, true));
    }
}
