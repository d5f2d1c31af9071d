/*
 * Drives the registration screen and the push-registration service against the test service
 * inherited from AppTest. open starts ActivityRegister with the video flag set to false. fill
 * types the form, clicks register and runs the queued background work. push hands an intent
 * straight to GCMIntentService and then drains the main looper. The tests then read what the
 * service received, the stored registration row, the MyPrefs flags, the latest toast and the
 * started activity.
 */
package com.solvifen.mmlivelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.gson.JsonObject;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RegisterEntity;
import com.solvifen.mmlivelite.utilities.MyPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ActivityRegister open() {
        // The false flag must come through as MyPrefs.isVideoShow() being false, which the first
        // test checks.
        Intent intent = new Intent(context, ActivityRegister.class)
                .putExtra(ActivitySplash.IsVideoShowFlag, false);
        return Robolectric.buildActivity(ActivityRegister.class, intent).setup().get();
    }

    private void fill(ActivityRegister screen, String name, String mobile, String email) {
        ((EditText) screen.findViewById(R.id.edt_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edt_mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.edt_email)).setText(email);
        ((EditText) screen.findViewById(R.id.edt_city)).setText("Pune");
        // The city is always "Pune", so only name, mobile and email vary between tests.
        screen.findViewById(R.id.btn_register).performClick();
        // runBackground must follow the click, so the request and its reply handling finish before
        // assertions read their results.
        runBackground();
    }

    private void push(Intent intent) {
        // create() followed by handleIntent() runs the service's intent handling directly on the
        // test thread.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodInputIsRegisteredStoredAndOpensHome() {
        ActivityRegister screen = open();
        assertFalse(new MyPrefs(context).isVideoShow());
        Spinner countries = (Spinner) screen.findViewById(R.id.spn_country);
        // Selecting a country must fill the mobile code view from the country table; row 2 is
        // compared with DataProvider's own list.
        countries.setSelection(2);
        // Idling runs the spinner's selection callback.
        shadowOf(Looper.getMainLooper()).idle();
        TextView code = (TextView) screen.findViewById(R.id.txtv_mobilecode);
        assertEquals(new DataProvider(context).selectAllFromCountry().get(2).get("mobile_code"),
                code.getText().toString());

        fill(screen, "Asha", "9876543210", "asha@example.com");
        // The first request the test service recorded.
        JsonObject sent = service.getRegistrations().get(0);
        assertEquals("Asha", sent.get("UserName").getAsString());
        assertEquals(Constants.PRODUCT_CODE, sent.get("ProductCode").getAsString());
        RegisterEntity stored = new DataProvider(context).selectAllFromRegistration();
        assertEquals("asha@example.com", stored.Email_Id);
        assertEquals("Pune", stored.City);
        // The country sent to the service must be the same string that is stored locally.
        assertEquals(sent.get("Country").getAsString(), stored.Country);
        assertTrue(new MyPrefs(context).isRegister());
        // The success toast is the second element of CODE_5001.
        assertEquals(Constants.CODE_5001[1], ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityHome.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyEmailIsRefusedAndNothingIsStored() {
        ActivityRegister screen = open();
        fill(screen, "Asha", "9876543210", "");
        assertTrue(service.getRegistrations().isEmpty());
        assertEquals(Constants.CODE_5002[1], ShadowToast.getTextOfLatestToast());
        // With nothing stored, the registration row reads an empty UserName.
        assertEquals("", new DataProvider(context).selectAllFromRegistration().UserName);
        assertFalse(new MyPrefs(context).isRegister());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unreachableServiceGivesTheUnexpectedErrorAndNoNetworkItsOwn() {
        ActivityRegister screen = open();
        // Stopping the service makes the request fail; the toast must be CODE_4002.
        service.stop();
        fill(screen, "Asha", "9876543210", "asha@example.com");
        assertEquals(Constants.CODE_4002, ShadowToast.getTextOfLatestToast());
        // A null active network counts as no connection and gives CODE_4001 instead.
        shadowOf((android.net.ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill(screen, "Asha", "9876543210", "asha@example.com");
        assertEquals(Constants.CODE_4001, ShadowToast.getTextOfLatestToast());
        // Neither failure may set the registered flag.
        assertFalse(new MyPrefs(context).isRegister());
    }

    @Test
    public void pushRegistrationIdIsStoredAndSentAndAnErrorStoresNothing() {
        ActivityRegister screen = open();
        // A registration id extra is stored as Reg_Id.
        push(new Intent().putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "push-42"));
        assertEquals("push-42", new DataProvider(context).selectAllFromRegistration().Reg_Id);
        // An error extra must leave the stored "push-42" in place.
        push(new Intent().putExtra(GCMBaseIntentService.EXTRA_ERROR, "SERVICE_NOT_AVAILABLE"));
        assertEquals("push-42", new DataProvider(context).selectAllFromRegistration().Reg_Id);

        fill(screen, "Asha", "9876543210", "asha@example.com");
        // The stored push id is sent along with the form registration.
        assertEquals("push-42", service.getRegistrations().get(0).get("Reg_Id").getAsString());
    }
}
