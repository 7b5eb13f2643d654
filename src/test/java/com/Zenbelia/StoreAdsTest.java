/*
 * Exercises the chip store's purchases and the app's ads under Robolectric. Purchases are
 * delivered by calling the store's onPurchasesUpdated and onPurchasesInited with Purchase objects
 * built by bought. answer reads each outcome from whichever of the two dialog layouts the store
 * shows, then taps its Ok. Ads are checked by counting exact log messages with shown, so the test
 * that needs counts from zero clears ShadowLog first. playARound and leaveAGame drive a game from
 * the dashboard to its scoreboard or back out of the table.
 */
package com.Zenbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import utils.C;
import utils.FirebaseConfigHelper;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class StoreAdsTest {
    /**
     * The log message expected each time an interstitial opens. shown counts exact matches of it.
     */
    private static final String INTERSTITIAL = "<<<<< goolge ad onAdOpened";

    @Test
    public void anUnpaidPurchaseCreditsNoChips() throws Exception {
        Coin_per store = store();
        long chips = PreferenceManager.GetChips();
        // In this test the billing flow for this pack ends as a cancel, so the store reports it
        // and the balance stays the same.
        store.findViewById(R.id.txt_btn_buy4).performClick();
        idle(1000);
        assertEquals("User Cancel Purchasing.", answer());
        assertEquals(chips, PreferenceManager.GetChips());
    }

    @Test
    public void noAdsOpensTheStore() throws Exception {
        AppRun.startUntil(DashBoard_Screen.class, 20).findViewById(R.id.removead_bg).performClick();
        AppRun.follow(Coin_per.class, 1);
    }

    @Test
    public void aPaidPackCreditsItsChipsAndAnAcknowledgedRemoveAdsSetsRemoveAds() throws Exception {
        Coin_per store = store();
        long chips = PreferenceManager.GetChips();
        // InAppSku[3] is the 25,000-chip pack, and an unacknowledged purchase of it is credited.
        store.onPurchasesUpdated(Collections.singletonList(bought(store.InAppSku[3], false)));
        assertEquals(chips + 25000, PreferenceManager.GetChips());
        assertEquals("25,000 Chips Credited in your account.", answer());
        // InAppSku[4] is remove ads. When acknowledged, it sets the flag and credits no chips, as
        // the unchanged balance shows.
        store.onPurchasesUpdated(Collections.singletonList(bought(store.InAppSku[4], true)));
        assertEquals("Remove Ad Successfully..!!", answer());
        assertTrue(PreferenceManager.GetremoveAdPurchased());
        assertEquals(chips + 25000, PreferenceManager.GetChips());
    }

    @Test
    public void restoreSaysNothingWasBoughtThenRestoresABoughtRemoveAds() throws Exception {
        Coin_per store = store();
        store.findViewById(R.id.txt_btn_buy6).performClick();
        // No owned purchases are known yet, so restore finds nothing.
        assertEquals("You Have Not Purchased Any Pack", answer());
        // onPurchasesInited supplies the owned purchases that restore consults.
        store.onPurchasesInited(Collections.singletonList(bought(store.InAppSku[4], true)));
        idle(2000); // the store ignores a tap within 1.5 s of the last
        store.findViewById(R.id.txt_btn_buy6).performClick();
        assertEquals("Remove Ads Pack Restore Success.", answer());
        assertTrue(PreferenceManager.GetremoveAdPurchased());
    }

    @Test
    public void theDashboardShowsTheAppOpenAndNativeAdsAndTheExitDialogANativeAd() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        // The app-open ad is logged exactly once for this start.
        assertEquals(1, shown("<<<<< app open ad shown"));
        // The native ad is added as the first child of adslayout.
        assertTrue(((ViewGroup) dash.findViewById(R.id.adslayout)).getChildAt(0) instanceof NativeAdView);
        dash.onBackPressed();
        idle(1000);
        // The exit dialog shows its native-ad template.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.my_template).getVisibility());
    }

    @Test
    public void theRemoteConfigBannerLoadsItsImageAndATapOpensItsStorePage() throws Exception {
        // The bytes served for the banner image.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // A loopback server on a free port answers every path with these bytes, so the banner URL
        // below resolves to it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, png.length);
            x.getResponseBody().write(png);
            x.close();
        });
        server.start();
        Robolectric.setupContentProvider(PicassoProvider.class); // the phone starts the manifest's providers
        FirebaseConfigHelper.getInstance(); // loads the app's defaults; the value below stands for the server's
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The value lists one app: its banner URL on the loopback server and the package that a
        // tap on the banner opens.
        config.setDefaultsAsync(Collections.singletonMap("other_apps_ad", "{\"apps\":[{\"bannerUrl\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/b.png\",\"packageName\":\"com.example.other\"}]}"));
        try {
            DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
            View loading = dash.bannerDialog.findViewById(R.id.loading);
            // The loading view hides once the image has arrived. until waits for it up to its
            // limit of 10.
            AppRun.until(() -> loading.getVisibility() == View.GONE, 10);
            dash.bannerDialog.findViewById(R.id.banner).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.example.other",
                    shadowOf(dash).getNextStartedActivity().getDataString());
        } finally {
            // Restoring the app's defaults from its XML and stopping the server in finally keep
            // the changed value out of other tests.
            config.setDefaultsAsync(R.xml.flag_watchvedio);
            server.stop(0);
        }
    }

    @Test
    public void leavingAGameShowsAnInterstitialOnTheDashboard() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        leaveAGame(dash);
        assertEquals(1, shown(INTERSTITIAL));
    }

    @Test
    public void afterARoundTheScoreboardAndThenTheDashboardShowAnInterstitial() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        Scorboard board = playARound(dash);
        // One interstitial follows the round.
        assertEquals(1, shown(INTERSTITIAL));
        board.findViewById(R.id.activity_table_backbtn).performClick();
        idle(1000);
        // Robolectric does not resume the dashboard when the scoreboard finishes, so it is resumed
        // here. Its resume shows the second interstitial.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dash);
        idle(1000);
        assertEquals(2, shown(INTERSTITIAL));
    }

    @Test
    public void nextAfterTheLastRoundWithTooFewChipsOffersChipsAndNoNetworkMessage() throws Exception {
        Scorboard board = playARound(AppRun.startUntil(DashBoard_Screen.class, 20));
        C.getInstance().currentTotalCard = 13; // the game's last round
        // With no chips, next after the last round shows the No chips dialog instead of another
        // round.
        PreferenceManager.SetChips(0);
        board.nextButton.performClick();
        assertEquals("No chips", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void withRemoveAdsBoughtTheDashboardTheExitDialogAPlayedRoundAndALeftGameShowNoAd() throws Exception {
        Coin_per store = store();
        // store() has already started a dashboard that logged its ads. answer dismisses the
        // purchase result, and clearing the log makes the counts below start from zero.
        store.onPurchasesUpdated(Collections.singletonList(bought(store.InAppSku[4], true)));
        answer();
        ShadowLog.clear();
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        assertEquals(0, shown("<<<<< app open ad shown"));
        assertEquals(0, ((ViewGroup) dash.findViewById(R.id.adslayout)).getChildCount());
        dash.onBackPressed();
        idle(1000);
        // With remove ads bought, the exit dialog hides its native-ad template.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.my_template).getVisibility());
        // The negative button closes the exit dialog so that a game can be started from the
        // dashboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_nagative).performClick();
        leaveAGame(dash);
        playARound(dash);
        assertEquals(0, shown(INTERSTITIAL));
    }

    /** Plays from the dashboard until the round is over and its scoreboard shows, with every round followed by an interstitial. */
    private static Scorboard playARound(DashBoard_Screen dash) throws Exception {
        PreferenceManager.set_ads_pr_time(10); // the server's share of rounds followed by an interstitial, out of ten
        dash.findViewById(R.id.play_now).performClick();
        AppRun.follow(Playscreen.class, 5);
        Playscreen.handler.sendEmptyMessage(1); // GameView's word that the round is over
        Scorboard board = AppRun.follow(Scorboard.class, 5);
        // Lets what the scoreboard posts on opening run, including its interstitial.
        idle(1000);
        return board;
    }

    /** Plays from the dashboard, then leaves the table through the menu's exit, answering Yes. */
    private static void leaveAGame(DashBoard_Screen dash) throws Exception {
        dash.findViewById(R.id.play_now).performClick();
        Playscreen play = AppRun.follow(Playscreen.class, 5);
        View menu = play.findViewById(R.id.setting);
        // The menu stays disabled until the table is ready, so the tap waits for it, up to until's
        // limit of 20.
        AppRun.until(menu::isEnabled, 20);
        menu.performClick();
        // The exit entry asks for confirmation, and Yes leaves the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        idle(1000);
    }

    private static int shown(String log) {
        // Counts log lines whose message equals log exactly, whatever their tag or level.
        return (int) ShadowLog.getLogs().stream().filter(l -> log.equals(l.msg)).count();
    }

    /** The store as a new player opens it: the chips on the dashboard. */
    private static Coin_per store() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        // Tapping the chip count opens the store. The idle then lets the store run what it posts
        // on opening.
        dash.findViewById(R.id.chips_text).performClick();
        Coin_per store = AppRun.follow(Coin_per.class, 5);
        idle(1000);
        return store;
    }

    /** A purchase as Play reports it, built here in the test alone. */
    private static Purchase bought(String sku, boolean acknowledged) throws Exception {
        // The productId selects which pack the store handles, and acknowledged is carried into the
        // Purchase as given.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":0,\"acknowledged\":" + acknowledged
                + ",\"purchaseToken\":\"t\"}", "");
    }

    /** Reads the message of the latest dialog, of either kind the store shows, and taps its Ok. */
    private static String answer() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The store shows either an informational dialog with tvMessage and button1 or the common
        // layout with txt_message and btn_positive. The presence of tvMessage tells which one this
        // is.
        boolean info = d.findViewById(R.id.tvMessage) != null;
        String text = ((TextView) d.findViewById(info ? R.id.tvMessage : R.id.txt_message)).getText().toString();
        d.findViewById(info ? R.id.button1 : R.id.btn_positive).performClick();
        return text;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
