/*
 * Builds the home screen from the local database in a single pass of onCreate. It first stores any
 * video-show flag passed on by ActivitySplash, then reads every remedy into a ViewPager of
 * ScreenSlidePageFragment pages and every family into a grid. My Remedies opens
 * ActivityListForFregment in MY_CONTENT mode; a grid cell opens it in SEARCH_CONTENT mode and
 * passes its numeric family id as TabIndex. The remedy list is shared with the fragment class
 * through its static sliderlist field, so the pager and restored pages read the same list.
 */
package com.solvifen.mmlivelite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.homath.mmlivelite.base.BaseActivity;
import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.fragments.ScreenSlidePageFragment;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;
import com.solvifen.mmlivelite.utilities.MyPrefs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home: a slider over every remedy, My Remedies, and the grid of families that opens the search
 * list on a family's tab.
 */
public class ActivityHome extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_home);

        Bundle extras = getIntent().getExtras();
        // The preference is written only when the extra is present, so a launch without it keeps
        // whatever value was stored before.
        if (extras != null && extras.containsKey(ActivitySplash.IsVideoShowFlag)) {
            new MyPrefs(this).setVideoShow(extras.getBoolean(ActivitySplash.IsVideoShowFlag));
        }

        DataProvider dataProvider = new DataProvider(this);
        // Any typeval other than 0 returns every remedy, whatever its status.
        final ArrayList<RemedyInfoEntity> remedies = dataProvider.getAllRemedy("",
                CustomListAdapter.ListMode.MY_CONTENT, 1);
        // Pages that the system restores after a restart are not made through create.
        ScreenSlidePageFragment.sliderlist = remedies;
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentStatePagerAdapter keeps only nearby pages alive and saves the state of the rest,
        // which suits one page per remedy; getCount follows the list read above, so an empty table
        // gives an empty pager.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ScreenSlidePageFragment.create(position, remedies);
            }

            @Override
            public int getCount() {
                return remedies.size();
            }
        });

        findViewById(R.id.btn_myremedies).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityHome.this, ActivityListForFregment.class)
                        .putExtra("SelectionMode", CustomListAdapter.ListMode.MY_CONTENT));
            }
        });

        // Each row maps Constants.GridItemCaption to the cell text and Constants.GridItemID to the
        // family id that a click reads back.
        final ArrayList<HashMap<String, String>> families = dataProvider.getAllFamily();
        GridView grid = (GridView) findViewById(R.id.grid_families);
        grid.setAdapter(new SimpleAdapter(this, families, android.R.layout.simple_list_item_1,
                new String[] { Constants.GridItemCaption }, new int[] { android.R.id.text1 }));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String familyId = families.get(position).get(Constants.GridItemID);
                Intent intent = new Intent(ActivityHome.this, ActivityListForFregment.class)
                        .putExtra("SelectionMode", CustomListAdapter.ListMode.SEARCH_CONTENT);
                // The "Families" header has an empty id and opens the list on its first tab.
                if (!familyId.isEmpty()) {
                    // parseInt throws NumberFormatException for an id that is neither empty nor a
                    // whole number, so family ids in the table must be numeric.
                    intent.putExtra("TabIndex", Integer.parseInt(familyId));
                }
                startActivity(intent);
            }
        });
    }
}
