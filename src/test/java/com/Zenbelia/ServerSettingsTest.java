/*
 * Starts the app against a loopback HTTP server whose one answer is the game settings JSON, then
 * checks what the app stored and showed. start serves the settings, points the app at the server
 * through the settings_url system property, and polls until C.HttpResponse is filled before
 * following to the dashboard. stop undoes all three after each test, so the next start waits again
 * for its own answer.
 */
package com.Zenbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.C;
import utils.PreferenceManager;

/** The game settings served from a loopback server reach the app at its start. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingsTest {
    /**
     * Created anew by each start and stopped after each test.
     */
    private HttpServer server;

    /** Serves the settings, starts the app, waits until the answer has arrived, then follows it to the dashboard. */
    private DashBoard_Screen start(String game) throws Exception {
        // The given JSON becomes the value of game, as in {"game":{"version":7.1, ...}}.
        byte[] body = ("{\"game\":" + game + "}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets 200 with the same body, so the requested path does not matter.
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        System.setProperty("settings_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/game_settings.json");
        AppRun.startUntil(LoginActivity.class, 20);
        // Polls for up to 500 rounds of 10 ms (about 5 s), draining the looper each round so the
        // answer's callbacks can run.
        for (int i = 0; i < 500 && C.HttpResponse.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return AppRun.follow(DashBoard_Screen.class, 20);
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("settings_url");
        // C.HttpResponse is static, so it must be emptied here. If left filled, the next start
        // would stop polling at once.
        C.HttpResponse = "";
    }

    @Test
    public void theServersSettingsAreStoredAndTheDashboardShowsTheReward() throws Exception {
        DashBoard_Screen dash = start("{\"version\":7.1,\"fdownload\":0,\"video_reward\":\"750\",\"ads_video_timer\":\"45\",\"ads_per\":30}");
        assertEquals("7.1", PreferenceManager.Get_Version());
        assertEquals(750, PreferenceManager.get_v_reward());
        assertEquals(45, PreferenceManager.get_v_time());
        // The served ads_per of 30 is read back as 3. The string values 750 and 45 are stored as
        // numbers.
        assertEquals(3, PreferenceManager.get_ads_pr_time());
        assertTrue(AppRun.texts(dash).toString(), AppRun.texts(dash).contains("750"));
        // The remote config and the settings' answer both asked for the dashboard: one opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(AppRun.started(DashBoard_Screen.class));
    }

    @Test
    public void aNewerMandatoryVersionAsksForTheUpdateWhichOpensTheStore() throws Exception {
        DashBoard_Screen dash = start("{\"version\":8.0,\"fdownload\":1,\"video_reward\":\"750\",\"ads_video_timer\":\"45\",\"ads_per\":30}");
        // Version 8.0 with fdownload 1 makes the update dialog mandatory, with no positive button
        // to dismiss it.
        Dialog update = dash.Update_Dialog;
        assertTrue(update.isShowing());
        assertEquals("Update Required", ((TextView) update.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.btn_positive).getVisibility());
        // "Update" ends with System.exit after opening the store: stop the exit, not the test's JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            update.findViewById(R.id.btn_nagative).performClick();
        } catch (SecurityException exit) {
            // the app closes here on a phone
        } finally {
            // Removing the manager in finally keeps it from reaching later tests, even when the
            // click throws something else.
            System.setSecurityManager(null);
        }
        assertEquals("market://details?id=com.Zenbelia",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aNonNumericRewardKeepsWhatWasStoredAndTheDashboardOpens() throws Exception {
        PreferenceManager.set_v_reward(700);
        PreferenceManager.set_ads_pr_time(4);
        // With a reward of lots, the stored 700 stays. The stored 4 also stays although 30 is
        // served, while the version is still stored.
        DashBoard_Screen dash = start("{\"version\":7.1,\"fdownload\":0,\"video_reward\":\"lots\",\"ads_video_timer\":\"45\",\"ads_per\":30}");
        assertEquals("7.1", PreferenceManager.Get_Version());
        assertEquals(700, PreferenceManager.get_v_reward());
        assertEquals(4, PreferenceManager.get_ads_pr_time());
        assertTrue(AppRun.texts(dash).toString(), AppRun.texts(dash).contains("700"));
    }
}
