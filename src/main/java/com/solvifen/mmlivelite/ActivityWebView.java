/*
 * Displays a named local page in a WebView: the PageName extra sets the action bar title and
 * selects the page to load, and it also hides the menu entry that would open the same page again.
 * Back walks the WebView's history before leaving the activity.
 */
package com.solvifen.mmlivelite;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.homath.mmlivelite.base.BaseActivity;
import com.solvifen.mmlivelite.model.Constants;

public class ActivityWebView extends BaseActivity {
    private WebView webView;
    String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_webview);
        webView = (WebView) findViewById(R.id.webv_contentpage);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        Bundle bundle = getIntent().getExtras();
        // Without extras pageName stays null, so no page loads and neither menu item is hidden.
        if (bundle != null) {
            pageName = bundle.getString("PageName");
            getSupportActionBar().setTitle(pageName);
            webView.loadUrl(Constants.GetHtmlFilePathByName(pageName));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (pageName != null && pageName.equalsIgnoreCase("Upgrade")) {
            MenuItem item = menu.findItem(R.id.menu_app_upgrade);
            item.setVisible(false);
        }
        if (pageName != null && pageName.equalsIgnoreCase("About Us")) {
            MenuItem item = menu.findItem(R.id.menu_aboutus);
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Only a focused WebView with history goes back; otherwise the default back behaviour
        // finishes the activity.
        if (webView.isFocused() && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
