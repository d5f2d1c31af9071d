/*
 * Receives push registration callbacks for the configured sender and reports each outcome by
 * broadcasting an intent with the Constants.FILTER_NAME action. Its RegisterID extra carries the
 * new id, or an empty string after an error.
 */
package com.solvifen.mmlivelite;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.solvifen.mmlivelite.model.Constants;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        super(Constants.SENDER_ID);
    }

    @Override
    protected void onError(Context arg0, String errorid) {
        Log.v("MMlive", "Error :" + errorid);
        Intent intent = new Intent(Constants.FILTER_NAME);
        intent.putExtra("RegisterID", "");
        sendBroadcast(intent);

    }

    @Override
    protected void onMessage(Context arg0, Intent arg1) {
    }

    @Override
    protected void onRegistered(Context arg0, String registrationId) {
        Log.v("MMlive", "Register :" + registrationId);
        Intent intent = new Intent(Constants.FILTER_NAME);
        intent.putExtra("RegisterID", registrationId);
        sendBroadcast(intent);

    }

    /**
     * Unregistration is only logged; no broadcast is sent.
     */
    @Override
    protected void onUnregistered(Context arg0, String unregistrationId) {
        Log.v("MMlive", "Unregister :" + unregistrationId);
    }
}
