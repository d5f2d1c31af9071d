/*
 * Hosts a RemedyListFragment and the RemedyVideoFragment for a chosen remedy, and the layout
 * decides whether it runs in two panes or one. The list reports a choice through OnRemedySelected:
 * in two panes the existing right-hand fragment is reloaded, and in one pane a new fragment
 * replaces the list on the back stack. The activity owns action items 701 to 705, rebuilds them
 * after every back-stack change and hands the Menu to both fragments. remedyInfoEntity records
 * which remedy the menu and Buy act on.
 */
package com.solvifen.mmlivelite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.homath.mmlivelite.base.BaseActivity;
import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.billing.StoreBilling;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.fragments.RemedyListFragment;
import com.solvifen.mmlivelite.fragments.RemedyVideoFragment;
import com.solvifen.mmlivelite.interfaces.CustomListListener;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Hosts the remedy list and the remedy screen: on a phone the remedy screen replaces the list, on
 * a large screen (layout with videofrg) it stands beside it.
 */
public class ActivityListForFregment extends BaseActivity implements
        RemedyListFragment.RemedySelectedListener, CustomListListener {

    /**
     * These are static so other classes can read the list mode, whether this screen is running and
     * whether it is two-pane; each new instance overwrites them in onCreate and onStart.
     */
    public static CustomListAdapter.ListMode selected_mode;
    public static boolean isRunning = false;
    public static boolean mIsTablet = false;

    private static final String TAG_LIST = "RemedyList";
    private static final String TAG_VIDEO = "RemedyVideo";
    /**
     * Ids and titles are paired by index, so both arrays must keep the same length and order;
     * onOptionsItemSelected treats 701 to 705 as this screen's range and 703 as Buy.
     */
    private static final int[] MENU_IDS = { 701, 702, 703, 704, 705 };
    private static final String[] MENU_TITLES = { "Like", "Download", "Buy", "Edit", "Done" };

    private RemedyListFragment listFragment;
    /** The remedy on screen, or null while only the list shows. */
    private RemedyInfoEntity remedyInfoEntity;
    /** A RemedyData extra, shown once the fragments have their views. */
    private RemedyInfoEntity pendingRemedy;
    private DataProvider dataProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_list_for_fregment);
        // Only the large-screen layout has a videofrg container, so its presence fixes the pane
        // mode for the rest of the activity.
        mIsTablet = findViewById(R.id.videofrg) != null;
        dataProvider = new DataProvider(this);

        Bundle extras = getIntent().getExtras();
        selected_mode = extras == null ? null
                : (CustomListAdapter.ListMode) extras.get(Constants.SELECTION_MODE_EXTRA);
        if (extras != null && extras.getString("RemedyData") != null) {
            pendingRemedy = new Gson().fromJson(extras.getString("RemedyData"),
                    RemedyInfoEntity.class);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragments itself, so they
        // are added only when no tagged list exists; adding them again would put a second list
        // over the first.
        listFragment = (RemedyListFragment) fragmentManager.findFragmentByTag(TAG_LIST);
        if (listFragment == null) {
            listFragment = new RemedyListFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .add(R.id.listfrg, listFragment, TAG_LIST);
            if (mIsTablet) {
                transaction.add(R.id.videofrg, new RemedyVideoFragment(), TAG_VIDEO);
            }
            transaction.commit();
        }
        // Runs after every push or pop of the remedy screen; invalidating the menu makes
        // onCreateOptionsMenu run again, so the items match what is on screen.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // On a phone an empty back stack means the list is on screen again.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    remedyInfoEntity = null;
                }
                supportInvalidateOptionsMenu();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        isRunning = true;
        // Store data is loaded only while the shared isSearchContentLoadFirstTime flag is true,
        // and loadStoreProducts clears it; MY_CONTENT skips the load, and a null mode counts as
        // not MY_CONTENT.
        if (selected_mode != CustomListAdapter.ListMode.MY_CONTENT
                && Constants.isSearchContentLoadFirstTime) {
            loadStoreProducts();
        }
        // A remedy from the intent is shown here rather than in onCreate because the fragments
        // added by the transaction need their views first; clearing it keeps a later onStart from
        // showing it again.
        if (pendingRemedy != null) {
            OnRemedySelected(pendingRemedy);
            pendingRemedy = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRunning = false;
    }

    /**
     * Stores the store's prices and owned products once, then lets the list reload, which also
     * dismisses its Loading dialog.
     */
    private void loadStoreProducts() {
        // Only ids that appear in the price map get a price written; after that, each owned id
        // marks its remedy rows as owned.
        ArrayList<String> productIds = dataProvider.getAllIABProductID();
        for (Map.Entry<String, String> price : StoreBilling.getPrices(productIds).entrySet()) {
            dataProvider.updateIABProductInfo(price.getKey(), price.getValue());
        }
        for (String ownedId : StoreBilling.getOwned(productIds)) {
            dataProvider.updateRemedyStatusByIABProdID(ownedId, "owned");
        }
        Constants.isSearchContentLoadFirstTime = false;
        listFragment.updateList();
    }

    /** The remedy screen on display, or null. */
    private RemedyVideoFragment shownVideoFragment() {
        // In two panes the remedy screen lives in videofrg, and in one pane it replaces the list
        // in listfrg; the instanceof check gives null while only the list is shown.
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                mIsTablet ? R.id.videofrg : R.id.listfrg);
        return fragment instanceof RemedyVideoFragment ? (RemedyVideoFragment) fragment : null;
    }

    @Override
    public void OnRemedySelected(RemedyInfoEntity remedy) {
        remedyInfoEntity = remedy;
        if (mIsTablet) {
            // On a tablet the fragment already exists and is reloaded in place: MY_CONTENT loads
            // its video UI, and other modes load its web view and horizontal list by remedy name.
            RemedyVideoFragment videoFragment = shownVideoFragment();
            videoFragment.LoadMenu(remedy);
            if (selected_mode == CustomListAdapter.ListMode.MY_CONTENT) {
                videoFragment.LoadVideoUI(remedy);
            } else {
                // The empty pane hid the strip's footer; a remedy in search mode shows it again.
                findViewById(R.id.rel_footerlayout).setVisibility(View.VISIBLE);
                videoFragment.LoadWebView(remedy.RemedyName);
                videoFragment.LoadHorizontalList(remedy.RemedyName);
            }
            supportInvalidateOptionsMenu();
        } else {
            // The back stack listener rebuilds the menu once the remedy screen is in.
            RemedyVideoFragment videoFragment = new RemedyVideoFragment();
            // The remedy travels as JSON under RemedyData, the same form the intent extra uses,
            // together with the list mode.
            Bundle args = new Bundle();
            args.putString("RemedyData", new Gson().toJson(remedy));
            args.putSerializable(Constants.SELECTION_MODE_EXTRA, selected_mode);
            videoFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.listfrg, videoFragment, TAG_VIDEO).addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass adds Upgrade and About Us first; the five items added next all start
        // hidden, and each fragment shows the ones it needs.
        super.onCreateOptionsMenu(menu);
        for (int i = 0; i < MENU_IDS.length; i++) {
            MenuItem item = menu.add(Menu.NONE, MENU_IDS[i], Menu.NONE, MENU_TITLES[i]);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            item.setVisible(false);
        }
        listFragment.menu = menu;
        listFragment.LoadMenu();
        RemedyVideoFragment videoFragment = shownVideoFragment();
        if (videoFragment != null) {
            videoFragment.menu = menu;
            if (remedyInfoEntity != null) {
                videoFragment.LoadMenu(remedyInfoEntity);
                // LoadVideoUI shows Like once a remedy plays; the rebuilt menu keeps it.
                if (selected_mode == CustomListAdapter.ListMode.MY_CONTENT) {
                    menu.findItem(701).setVisible(true);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Ids outside 701 to 705 belong to the base menu and go to BaseActivity.
        if (id < 701 || id > 705) {
            return super.onOptionsItemSelected(item);
        }
        if (id == 703) {
            buy();
            return true;
        }
        // Other items reach the remedy screen only while one is shown with a remedy, and then
        // always go to the list fragment as well.
        RemedyVideoFragment videoFragment = shownVideoFragment();
        if (videoFragment != null && remedyInfoEntity != null) {
            videoFragment.handleMenuClick(item);
        }
        listFragment.onOptionsItemSelected(item);
        return true;
    }

    /** Buys the remedy on screen through the store; only a completed purchase owns it. */
    private void buy() {
        if (remedyInfoEntity == null) {
            return;
        }
        // The database changes only when purchase returns true; the list reload then shows the new
        // status.
        if (StoreBilling.purchase(remedyInfoEntity.IABProductID)) {
            dataProvider.updateRemedyStatus(remedyInfoEntity.RemedyName, "owned");
            Toast.makeText(this, "Purchase completed. The remedy is now in My Remedies.",
                    Toast.LENGTH_LONG).show();
            listFragment.updateList();
        } else {
            Toast.makeText(this, "Purchase not completed. The remedy has not been bought.",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDeleteClick() {
        listFragment.updateList();
    }

    @Override
    public void onBackPressed() {
        RemedyVideoFragment videoFragment = shownVideoFragment();
        // getView is null once the fragment's view is gone, so stopVideo runs only while the view
        // exists, before the back press pops the fragment.
        if (videoFragment != null && videoFragment.getView() != null) {
            videoFragment.stopVideo();
        }
        super.onBackPressed();
    }
}
