/*
 * Drives the dashboard's two ways into a game under Robolectric: PLAY NOW, and the table screen's
 * stake seek bar. It checks which chip counts get an out-of-chips dialog and which open Playscreen
 * with the stake left in C.getInstance().Point. Each test sets the chips through PreferenceManager
 * before clicking, and reads started screens through nextScreen.
 */
package com.Zenbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.C;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class TableEntryTest {

    @Test
    public void playNowStakesWhatTheChipsCoverThreeTimesAndBelow500OffersChips() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        PreferenceManager.SetChips(400);
        dash.findViewById(R.id.play_now).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Out Of Chips", title(refused));
        // A refused stake must leave nothing in the started-screen queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        refused.findViewById(R.id.btn_custpoup_close).performClick();

        PreferenceManager.SetChips(40000);
        // Lets a second of posted main-looper work run before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dash.findViewById(R.id.play_now).performClick();
        assertEquals(Playscreen.class.getName(), nextScreen());
        // 400 chips were refused above, while 40,000 give a stake of 10,000.
        assertEquals(10000, C.getInstance().Point);
    }

    @Test
    public void tableStakeFromTheSeekBarOpensTheGameOnlyWhenTheChipsCoverIt() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        PreferenceManager.SetChips(800);
        dash.findViewById(R.id.play_on_table).performClick();
        Activity_Tables tables = AppRun.follow(Activity_Tables.class, 2);
        // Too few chips: the player buys 50,000 in the store and comes back.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_nagative).performClick();
        assertEquals(Coin_per.class.getName(), nextScreen());
        PreferenceManager.SetChips(50000);
        // Resumes the table screen by hand, as coming back from the store would; the stakes below
        // are checked against the new 50,000.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tables);
        SeekBar bar = tables.findViewById(R.id.seekBar1);
        TextView stake = tables.findViewById(R.id.txt_bet_amount);

        bar.setProgress(bar.getMax());
        // The seek bar's end gives the highest stake, 25,000, which 50,000 chips do not cover;
        // step 6 below gives 15,000, which they do.
        assertEquals("25,000", stake.getText().toString());
        tables.findViewById(R.id.btn_create_table).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Out of Chips", title(refused));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        refused.findViewById(R.id.btn_custpoup_close).performClick();

        bar.setProgress(6);
        assertEquals("15,000", stake.getText().toString());
        tables.findViewById(R.id.btn_create_table).performClick();
        assertEquals(Playscreen.class.getName(), nextScreen());
        assertEquals(15000, C.getInstance().Point);
    }

    /**
     * Reads the dialog's txt_title view; a dialog without one throws a NullPointerException here.
     */
    private static String title(Dialog d) {
        return ((TextView) d.findViewById(R.id.txt_title)).getText().toString();
    }

    private static String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen; null means none was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
