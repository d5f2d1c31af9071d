/*
 * Stand-in for the push service's client library, which no registry serves. It is a plain
 * IntentService: the intent it is started with (as the push service would start it) goes to
 * onRegistered, onError, onUnregistered or onMessage according to its extras.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_UNREGISTERED = "unregistered";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + String.join(",", senderIds));
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        // This stub routes only by which extra is present and ignores the intent's action, whereas
        // the GCM library first routes by the registration-callback or message action.
        if (intent.hasExtra(EXTRA_REGISTRATION_ID)) {
            onRegistered(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (intent.hasExtra(EXTRA_ERROR)) {
            onError(context, intent.getStringExtra(EXTRA_ERROR));
        } else if (intent.hasExtra(EXTRA_UNREGISTERED)) {
            onUnregistered(context, intent.getStringExtra(EXTRA_UNREGISTERED));
        } else {
            onMessage(context, intent);
        }
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);
}
