/*
 * Shows a splash screen that either plays a bundled intro video or, when the saved preference
 * turns it off, removes the video frame and lets the title fill the screen. Either way a
 * background task refreshes like counts and ads from the network and then decides where to go
 * next. Unregistered users are sent to registration, and registered users go home straight away
 * only when no video plays. When the video does play, its completion or error listener moves a
 * registered user on. The skip checkbox only changes the flag handed to the next screen.
 */
package com.solvifen.mmlivelite;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.homath.mmlivelite.base.BaseActivity;
import com.solvifen.mmlivelite.adapters.NetworkAdapter;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.LikeData;
import com.solvifen.mmlivelite.model.LikeDetails;
import com.solvifen.mmlivelite.utilities.MyPrefs;
import com.solvifen.mmlivelite.utilities.Util;

public class ActivitySplash extends BaseActivity {

    VideoView myVideoView;
    MediaController mediaController;
    private TextView txt_title;
    FrameLayout frameLayout;
    private LoadingTaskFirstTime loadingTaskFirstTime;
    private String RegisterID;
    private MyPrefs myPrefs;
    /**
     * Extra key under which the next screen receives the user's current video choice.
     */
    public static final String IsVideoShowFlag = "ActivitySplashIsVideoShow";
    private CheckBox chkb_videoSkip;
    /**
     * Starts from the saved preference and may be flipped by the skip checkbox, but it is only
     * passed along in intents and is not written back to preferences here.
     */
    boolean isVideoShow;
    private DataProvider dataProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xml_splash);
        myVideoView = (VideoView) findViewById(R.id.videoView1);
        chkb_videoSkip = (CheckBox) findViewById(R.id.chkb_skipvideo);
        txt_title = (TextView) findViewById(R.id.txt_title);
        frameLayout = (FrameLayout) findViewById(R.id.framLayout1);

        myPrefs = new MyPrefs(this);
        dataProvider = new DataProvider(this);
        isVideoShow = myPrefs.isVideoShow();
        chkb_videoSkip.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means skip, so the value sent onward through IsVideoShowFlag becomes
                // false.
                if (isChecked) {
                    isVideoShow = false;
                } else {
                    isVideoShow = true;
                }
            }
        });

        if (myPrefs.isVideoShow()) {

            LoadVideo();
        } else {
            // Without video the title takes the whole layout, and GONE removes the video frame
            // from layout instead of just hiding it.
            txt_title.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            frameLayout.setVisibility(View.GONE);
        }
        // Runs in both branches, so the network refresh and the registration check happen while
        // the video plays.
        registerGCM();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Store UI state to the savedInstanceState.
        if (myPrefs.isVideoShow()) {
            savedInstanceState.putInt("Position", myVideoView.getCurrentPosition());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore UI state from the savedInstanceState.
        int position = savedInstanceState.getInt("Position");
        myVideoView.seekTo(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the fullscreen flags whenever a configuration change reaches this activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void registerGCM() {
        loadingTaskFirstTime = new LoadingTaskFirstTime();
        loadingTaskFirstTime.execute(myPrefs.isRegister());
    }

    /**
     * Asks the home screen to load data, passes on the video choice, and finishes so that back
     * does not return to the splash.
     */
    public void openHomeActivity() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        startActivity(new Intent(ActivitySplash.this, ActivityHome.class).putExtra("IsLoadData", true).putExtra(IsVideoShowFlag, isVideoShow));
        finish();
    }

    /**
     * Its single Boolean parameter is whether the user was registered, read from preferences when
     * the task was started.
     */
    class LoadingTaskFirstTime extends AsyncTask<Boolean, Void, Void> {
        String regId;
        String result;

        @Override
        protected Void doInBackground(Boolean... params) {
            // Like counts are refreshed only while the intro video is enabled and a network is
            // present; each returned pair updates the stored count for its key as a string, e.g. a
            // value of 12 is stored as "12".
            if (myPrefs.isVideoShow() && Util.isNetworkAvailable(ActivitySplash.this)) {
                LikeDetails likeDetails = NetworkAdapter.GetAllLikeCount();
                if (likeDetails != null) {
                    for (LikeData likeData : likeDetails.likeData) {
                        dataProvider.updateRemedyInfoSetLikeCount(likeData.key, String.valueOf(likeData.value));
                    }
                }
            }

            // The ads JSON text, or null if the call produced no reply, replaces the saved ads
            // data.
            if (Util.isNetworkAvailable(ActivitySplash.this)) {
                String adsjsonData = NetworkAdapter.GetAds(Constants.PRODUCT_CODE);
                myPrefs.setAdsData(adsjsonData);
            }

            // Unregistered users go to registration whether or not the video plays, so the task
            // can leave the splash before playback ends.
            if (!params[0]) {
                Intent registration_Intent = new Intent(
                        ActivitySplash.this, ActivityRegister.class);
                registration_Intent.putExtra("RegisterID", regId);
                registration_Intent.putExtra(IsVideoShowFlag, isVideoShow);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                startActivity(registration_Intent);
                finish();

            } else if (!myPrefs.isVideoShow() && myPrefs.isRegister()) {
                openHomeActivity();
            }
            return null;

        }

    }

    /**
     * Plays the intro from the app's raw resources with playback controls and keeps the screen on
     * while it runs.
     */
    private void LoadVideo() {

        mediaController = new MediaController(ActivitySplash.this);
        mediaController.setAnchorView(myVideoView);
        myVideoView.setMediaController(mediaController);
        myVideoView.setKeepScreenOn(true);

        // Builds an android.resource URI from the package name and the numeric resource id of
        // R.raw.intro.
        Uri video = Uri.parse(String.format("android.resource://%s/%d",
                getPackageName(), R.raw.intro));
        myVideoView.setVideoURI(video);
        myVideoView.start();
        myVideoView.requestFocus();
        myVideoView.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // The splash is finished first; the next activity is still started from inside
                // this callback.
                finish();
                // Registered users go home; others go to registration with the current video
                // choice.
                if (myPrefs.isRegister()) {
                    openHomeActivity();
                } else {
                    Intent registration_Intent = new Intent(ActivitySplash.this,
                            ActivityRegister.class);
                    registration_Intent.putExtra("RegisterID", RegisterID);
                    registration_Intent.putExtra(IsVideoShowFlag, isVideoShow);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    startActivity(registration_Intent);
                }

            }
        });
        myVideoView.setOnPreparedListener(new OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });

        myVideoView.setOnErrorListener(new OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener is not
                // called; a registered user goes home from here, as the task sends others on.
                Toast.makeText(ActivitySplash.this, "Error!!!", Toast.LENGTH_LONG).show();
                if (myPrefs.isRegister()) {
                    openHomeActivity();
                }
                return true;
            }
        });

    }
}
