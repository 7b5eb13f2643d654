/*
 * Wraps Firebase Analytics behind a lazily created single instance so callers can log named events
 * with a parameter bundle.
 */
package com.Zenbelia.logic;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseEvents {

    private static FireBaseEvents fireBaseEvents = null;
    private FirebaseAnalytics mFirebaseAnalytics;

    private FireBaseEvents(Context context) {
        initFirebaseAnalytics(context);
    }

    // Returns the shared instance, creating it on first use
    public static FireBaseEvents getInstance(Context context) {

        // The context is only used on the first call; later calls return the existing instance and
        // ignore their argument.
        if (fireBaseEvents == null) {
            fireBaseEvents = new FireBaseEvents(context);

        }
        return fireBaseEvents;
    }

    // Initialize firebase analytics
    private void initFirebaseAnalytics(Context mContext) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }

    // Conditional check if object is initialized or not
    private boolean isInitialize() {
        return (mFirebaseAnalytics != null) ? true : false;
    }

    public void sendTrackEvent(Bundle bundle, String event) {

        // Events are dropped without error when the analytics object was not obtained.
        if (isInitialize()) {
            mFirebaseAnalytics.logEvent(event, bundle);
        }


    }


}
