/*
 * Gives every screen that extends it a shared options menu from menu_base: Upgrade and About Us
 * each start ActivityWebView with a PageName extra, and any other item goes to the superclass, so
 * subclasses can add their own items and pass them on.
 */
package com.homath.mmlivelite.base;

import android.content.Intent;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solvifen.mmlivelite.ActivityWebView;
import com.solvifen.mmlivelite.R;

/**
 * Base of every screen: an action bar whose menu opens the bundled Upgrade and About Us pages.
 */
public class BaseActivity extends SherlockFragmentActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu_base, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_app_upgrade) {
            openPage("Upgrade");
            return true;
        }
        if (item.getItemId() == R.id.menu_aboutus) {
            openPage("About Us");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both menu items use this one launcher; pageName is passed unchanged as the PageName extra
     * and is the only value that differs between them.
     */
    private void openPage(String pageName) {
        startActivity(new Intent(this, ActivityWebView.class).putExtra("PageName", pageName));
    }
}
