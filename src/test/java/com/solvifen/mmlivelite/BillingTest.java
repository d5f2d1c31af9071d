/*
 * Drives the in-app purchase path through the list screen and checks its effects in the database
 * and on screen. StoreBilling.setAnswer primes what the store reports: prices keyed by product id,
 * the owned product ids, and whether a purchase completes. Without that call the tests expect no
 * purchase to complete, nothing owned and no prices. owned() reads ownership back through
 * DataProvider as the app stores it, and assertLoadingWentAway checks the progress dialog that the
 * first search opens.
 */
package com.solvifen.mmlivelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import com.solvifen.mmlivelite.adapters.CustomListAdapter.ListMode;
import com.solvifen.mmlivelite.billing.StoreBilling;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class BillingTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataProvider data = new DataProvider(context);

    /**
     * Scans every MY_CONTENT remedy with an empty filter and needs an exact name match; it returns
     * false when that list is empty.
     */
    private boolean owned(String name) {
        for (RemedyInfoEntity remedy : data.getAllRemedy("", ListMode.MY_CONTENT)) {
            if (remedy.RemedyName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void assertLoadingWentAway() {
        // Takes the most recent dialog, so it must be called before any other dialog is shown
        // after the screen opens.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading, Please wait...",
                ((ShadowProgressDialog) org.robolectric.shadow.api.Shadow.extract(loading)).getMessage());
        assertFalse(loading.isShowing());
        // The first-load flag is expected to be cleared once the first search has loaded.
        assertFalse(Constants.isSearchContentLoadFirstTime);
    }

    @Test
    public void buyIsNotCompletedByDefaultAndOwnsTheRemedyWhenTheStoreCompletes() throws Exception {
        // The remedy passed to the screen is the first SEARCH_CONTENT row for filter "1"; the
        // ownership checks below use the name "Agaricus Muscarius", so the two must stay the same
        // row.
        RemedyInfoEntity agaricus = data.getAllRemedy("1", ListMode.SEARCH_CONTENT).get(0);
        ActivityListForFregment screen = openList(ListMode.SEARCH_CONTENT, agaricus).get();
        choose(screen, 703);
        // With no answer primed, the purchase must fail and leave ownership unchanged.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Purchase not completed"));
        assertFalse(owned("Agaricus Muscarius"));

        // Empty price and owned collections with completion set to true, so only the completion
        // flag drives this second try on the same screen.
        StoreBilling.setAnswer(Collections.<String, String>emptyMap(), Collections.<String>emptySet(), true);
        choose(screen, 703);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Purchase completed"));
        assertTrue(owned("Agaricus Muscarius"));
    }

    @Test
    public void firstSearchStoresTheStorePricesAndOwnedIdsThenDismissesLoading() {
        // The price must reach the first row's price view, and the owned id must make "Cannabis
        // Indica" appear among the owned remedies.
        StoreBilling.setAnswer(Map.of("com.solvifen.mmlivelite.agar", "$1.99"),
                Set.of("com.solvifen.mmlivelite.canni"), false);
        ActivityListForFregment screen = openList(ListMode.SEARCH_CONTENT, null).get();
        assertLoadingWentAway();
        // getChildAt(0) needs the list to be laid out with at least one row.
        TextView price = (TextView) list(screen).getChildAt(0).findViewById(R.id.textViewPrice);
        assertEquals("$1.99", price.getText().toString());
        assertTrue(owned("Cannabis Indica"));
    }

    @Test
    public void byDefaultNothingIsOwnedOrPricedAndLoadingStillGoes() {
        ActivityListForFregment screen = openList(ListMode.SEARCH_CONTENT, null).get();
        assertLoadingWentAway();
        // Nine rows are expected when the store reports nothing owned; RemedyScreenTest expects
        // the same count.
        assertEquals(9, list(screen).getCount());
        // An unpriced remedy holds the empty string, not null.
        assertEquals("", data.getAllRemedy("1", ListMode.SEARCH_CONTENT).get(0).IABProductPrice);
    }
}
