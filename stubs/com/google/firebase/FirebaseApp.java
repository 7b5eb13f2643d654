// Stand-in for Firebase's FirebaseApp: keeps the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        return instance = new FirebaseApp(context.getApplicationContext());
    }

    public static FirebaseApp getInstance() {
        // Before initializeApp this gives null, unlike Firebase, which throws
        // IllegalStateException.
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
