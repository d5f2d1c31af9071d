/*
 * Checks the pages shown by ActivityWebView: About Us and Upgrade opened from the home menu, and
 * that every page name the app can ask for resolves to a bundled HTML asset. openFromMenu asserts
 * the whole path in order. Choosing the menu item starts ActivityWebView with a PageName extra,
 * and the page loads the asset URL and shows the name as its action-bar title.
 */
package com.solvifen.mmlivelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WebPagesTest extends AppTest {

    /**
     * Returns the opened page so callers can inspect its options menu.
     */
    private ActivityWebView openFromMenu(int itemId, String title, String url) throws Exception {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        choose(home, itemId);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("PageName"));
        ActivityWebView page = Robolectric.buildActivity(ActivityWebView.class, next).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webv_contentpage);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(title, page.getSupportActionBar().getTitle());
        return page;
    }

    @Test
    public void menuOpensAboutUsAndUpgradeWithTheirOwnItemHidden() throws Exception {
        ActivityWebView about = openFromMenu(R.id.menu_aboutus, "About Us",
                "file:///android_asset/MMLiveMobile/AboutUs.html");
        // On each page, its own menu item is hidden while the other one stays visible.
        assertFalse(optionsMenu(about).findItem(R.id.menu_aboutus).isVisible());
        assertTrue(optionsMenu(about).findItem(R.id.menu_app_upgrade).isVisible());
        // Opened from a fresh home screen, not from the About Us page.
        ActivityWebView upgrade = openFromMenu(R.id.menu_app_upgrade, "Upgrade",
                "file:///android_asset/MMLiveMobile/Upgrade.html");
        assertFalse(optionsMenu(upgrade).findItem(R.id.menu_app_upgrade).isVisible());
    }

    @Test
    public void everyPageTheAppCanAskForIsBundled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> names = new ArrayList<String>();
        names.add("About Us");
        names.add("Upgrade");
        // The remedy names listed with these arguments join the two fixed pages as the full set of
        // names to check.
        for (RemedyInfoEntity remedy : new DataProvider(context).getAllRemedy("",
                CustomListAdapter.ListMode.MY_CONTENT, 1)) {
            names.add(remedy.RemedyName);
        }
        // 24 names means the 2 fixed pages plus 22 remedies; any change to the remedy list shows
        // up here first.
        assertEquals(24, names.size());
        for (String name : names) {
            String path = Constants.GetHtmlFilePathByName(name)
                    .substring("file:///android_asset/".length());
            InputStream page = context.getAssets().open(path);
            // The title check proves the file belongs to that name, not just that some file exists
            // at the path.
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<title>" + name + "</title>"));
            page.close();
        }
    }
}
