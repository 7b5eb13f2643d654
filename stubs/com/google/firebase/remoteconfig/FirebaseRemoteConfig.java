// Stand-in for Firebase Remote Config: serves the defaults; a fetch brings nothing new.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Reads {@code <defaultsMap><entry><key/><value/></entry>…</defaultsMap>}. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String key = null;
            for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) continue;
                if (parser.getName().equals("key")) key = parser.nextText();
                else if (parser.getName().equals("value")) defaults.put(key, parser.nextText());
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        // Entries are merged into the earlier defaults here, whereas Firebase replaces the whole
        // set of defaults.
        for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        // No fetch happens here, so the answer is always false and the values stay the defaults.
        // Firebase contacts its server and answers true when it activates newly fetched values.
        return Tasks.forResult(false);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) all.put(key, getValue(key));
        return all;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = defaults.get(key);
        return value == null ? new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC) : new FirebaseRemoteConfigValue(value, VALUE_SOURCE_DEFAULT);
    }

    public boolean getBoolean(String key) {
        return getValue(key).asString().matches("(?i)1|true|t|yes|y|on");
    }
}
