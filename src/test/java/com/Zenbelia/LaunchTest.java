/*
 * Robolectric tests that start the app from its launcher activity and follow the screens it opens
 * until the dashboard shows. One test checks the texts on the dashboard. The other points the
 * settings download at a port where nothing listens and supplies a remote-config value that is not
 * JSON. It passes as long as the dashboard still opens within 20 seconds, and it restores the
 * config defaults and the system property afterwards.
 */
package com.Zenbelia;

import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.FirebaseConfigHelper;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensTheDashboardWithThePlayersNameChipsAndVersion() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        List<String> texts = AppRun.texts(dash);
        // The failure message lists every visible text, so a failing run shows what the dashboard
        // displayed instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(PreferenceManager.getUserName(), "10,000", "7.2")));
    }

    @Test
    public void aRemoteConfigErrorWithNoSettingsServerStillOpensTheDashboard() throws Exception {
        System.setProperty("settings_url", "http://127.0.0.1:1/game_settings.json"); // nothing listens there
        FirebaseConfigHelper.getInstance(); // loads the app's defaults; the value below stands for the server's
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("other_apps_ad", "not json"));
        try {
            AppRun.startUntil(DashBoard_Screen.class, 20);
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.flag_watchvedio);
            System.clearProperty("settings_url");
        }
    }
}
