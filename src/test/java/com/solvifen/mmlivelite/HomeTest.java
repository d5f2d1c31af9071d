/*
 * Exercises the home screen by tapping the remedy slider, the families grid and the My Remedies
 * button, then replaying the started intents into ActivityListForFregment. pageOf finds a pager
 * child by the remedy name it shows, because a ViewPager attaches only pages near the current
 * item. tapOption moves to a position and lets the pager settle. It then checks the page's button
 * text and image, clicks the button and returns the intent the home screen started. The last test
 * checks that the slider rebuilds its pages when the activity is recreated from saved state with
 * the static page list cleared.
 */
package com.solvifen.mmlivelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.fragments.ScreenSlidePageFragment;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class HomeTest extends AppTest {

    /**
     * Returns null when no attached page shows that name, for example a page far from the current
     * item.
     */
    private static View pageOf(ViewPager pager, String remedyName) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView name = (TextView) page.findViewById(R.id.txtv_slider_remedyname);
            if (remedyName.equals(name.getText().toString())) {
                return page;
            }
        }
        return null;
    }

    private Intent tapOption(ActivityHome home, int position, String remedyName, String option) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // Passing false skips smooth scrolling, so the move does not depend on animation time.
        pager.setCurrentItem(position, false);
        // 100 ms of looper time lets the pager attach the new page's fragment views before the
        // search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View page = pageOf(pager, remedyName);
        assertNotNull(remedyName + " has a page", page);
        TextView button = (TextView) page.findViewById(R.id.btn_slider_option);
        assertEquals(option, button.getText().toString());
        // The drawable name is the remedy name without spaces, in lower case; for example
        // "Cannabis Sativa" gives "cannabissativa".
        String imageName = remedyName.replace(" ", "").toLowerCase();
        ImageView image = (ImageView) page.findViewById(R.id.imgv_remedy);
        // Compares resource ids rather than bitmaps, using the id the shadow drawable recorded
        // when it was created.
        assertEquals(home.getResources().getIdentifier(imageName, "drawable", home.getPackageName()),
                shadowOf(image.getDrawable()).getCreatedFromResId());
        button.performClick();
        // Returns null if the click started nothing; callers read extras from the result directly.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void sliderPlaysFreeRemediesAndSellsPaidOnes() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // The slider is expected to hold 22 pages.
        assertEquals(22, pager.getAdapter().getCount());

        // Position 2 shows a remedy whose button reads Play and which opens in MY_CONTENT;
        // position 10 reads Buy and opens in SEARCH_CONTENT.
        Intent play = tapOption(home, 2, "Cannabis Sativa", "Play");
        assertEquals(CustomListAdapter.ListMode.MY_CONTENT, play.getSerializableExtra("SelectionMode"));
        // RemedyData holds the remedy as Gson JSON, and the page's description must match the one
        // that is sent.
        RemedyInfoEntity sent = new Gson().fromJson(play.getStringExtra("RemedyData"), RemedyInfoEntity.class);
        assertEquals(3, sent.RemedyId);
        assertEquals(ActivityListForFregment.class.getName(), play.getComponent().getClassName());
        TextView description = (TextView) pageOf(pager, "Cannabis Sativa").findViewById(R.id.txtv_description);
        assertEquals(sent.RemedyDescription, description.getText().toString());

        Intent buy = tapOption(home, 10, "Moschus", "Buy");
        assertEquals(CustomListAdapter.ListMode.SEARCH_CONTENT, buy.getSerializableExtra("SelectionMode"));
        assertEquals("Moschus", new Gson().fromJson(buy.getStringExtra("RemedyData"),
                RemedyInfoEntity.class).RemedyName);
    }

    @Test
    public void familiesOpenTheirSearchTabAndMyRemediesTheOwnedOnes() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.grid_families);
        // Grid items are maps with a "caption" key; position 0 has the caption "Families".
        assertEquals("Families", ((java.util.Map<?, ?>) grid.getItemAtPosition(0)).get("caption"));
        // Position 2 is sent as TabIndex 2, which the search screen shows as the "Animals" tab.
        grid.performItemClick(null, 2, 2);
        Intent animals = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomListAdapter.ListMode.SEARCH_CONTENT, animals.getSerializableExtra("SelectionMode"));
        assertEquals(2, animals.getIntExtra("TabIndex", 0));
        ActivityController<ActivityListForFregment> controller = Robolectric.buildActivity(
                ActivityListForFregment.class, animals).setup();
        ActivityListForFregment search = controller.get();
        TabHost tabs = (TabHost) search.findViewById(android.R.id.tabhost);
        assertEquals("Animals", tabs.getCurrentTabTag());
        ListView list = (ListView) search.findViewById(R.id.listView1);
        assertEquals("Moschus", ((RemedyInfoEntity) list.getItemAtPosition(0)).RemedyName);
        // The first list screen is torn down before the second one is built.
        controller.pause().stop().destroy();

        home.findViewById(R.id.btn_myremedies).performClick();
        Intent mine = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomListAdapter.ListMode.MY_CONTENT, mine.getSerializableExtra("SelectionMode"));
        ActivityListForFregment owned = Robolectric.buildActivity(ActivityListForFregment.class, mine)
                .setup().get();
        ListView ownedList = (ListView) owned.findViewById(R.id.listView1);
        // Only "Cannabis Sativa" is owned in the seeded data.
        assertEquals(1, ownedList.getAdapter().getCount());
        assertEquals("Cannabis Sativa", ((RemedyInfoEntity) ownedList.getItemAtPosition(0)).RemedyName);
    }

    @Test
    public void sliderPagesComeBackWhenTheProcessIsRestarted() {
        ActivityController<ActivityHome> first = Robolectric.buildActivity(ActivityHome.class).setup();
        Bundle saved = new Bundle();
        // State is saved before the activity is destroyed, so the second build restores from that
        // bundle.
        first.saveInstanceState(saved).pause().stop().destroy();
        // Clears the static list in ScreenSlidePageFragment, so the restored pages must rebuild it
        // rather than reuse it.
        ScreenSlidePageFragment.sliderlist = null;
        ViewPager pager = (ViewPager) Robolectric.buildActivity(ActivityHome.class).setup(saved).get()
                .findViewById(R.id.pager);
        layout();
        // Expects a page for the first remedy that getAllRemedy returns with an empty filter,
        // MY_CONTENT and a third argument of 1.
        assertNotNull(pageOf(pager, new DataProvider(RuntimeEnvironment.getApplication())
                .getAllRemedy("", CustomListAdapter.ListMode.MY_CONTENT, 1).get(0).RemedyName));
    }
}
