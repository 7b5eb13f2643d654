/*
 * Robolectric tests of the game table as the dashboard's play button opens it, each starting with
 * 10,000 chips. playNow reaches the dashboard through AppRun, sets the chips, clicks play and
 * builds the activity from the intent that click started. It keeps the controller so that leave
 * can pause, stop and destroy the table after each test. The tests cover the settings menu and its
 * exit, the magic-pot bonus screen, and the profile and scoreboard reached from the table. They
 * run the main looper and also let real time pass, because the game runs on its own thread.
 */
package com.Zenbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.Zenbelia.gameplay.GameView;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import utils.C;
import utils.PreferenceManager;

/** Playscreen as "Play now" opens it with 10,000 chips: a stake of 2,500. */
@RunWith(RobolectricTestRunner.class)
public class PlayscreenTest {
    private DashBoard_Screen dash;
    private ActivityController<Playscreen> game;

    private Playscreen playNow() throws Exception {
        dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        // The chips are set after the dashboard opens and before play, so the stake taken from
        // them is the 2,500 the tests expect.
        PreferenceManager.SetChips(10000);
        dash.findViewById(R.id.play_now).performClick();
        game = Robolectric.buildActivity(Playscreen.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        return game.get();
    }

    @After
    public void leave() {
        // game stays null if playNow failed before the table was built.
        if (game != null) game.pause().stop().destroy();
    }

    @Test
    public void menuSavesSoundAndVibrateAndItsExitReportsTheLostStakeToTheDashboard() throws Exception {
        Playscreen play = playNow();
        // The stake is taken some time after the table opens, so the test waits for the balance to
        // reach 7,500 before reading anything.
        AppRun.until(() -> PreferenceManager.GetChips() == 10000 - 2500, 15);
        // The dashboard text is read now, before the exit, so the test can show that the exit
        // changes it.
        String before = ((TextView) dash.findViewById(R.id.chips_text)).getText().toString();
        // The static SoundPool is read by reflection so the test can see which sounds were played.
        SoundPool sounds = ReflectionHelpers.getStaticField(Music_Manager.class, "spool");
        shadowOf(sounds).clearPlayed();
        play.settingButton.performClick();
        assertTrue(play.Exitdialog.isShowing());
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.button_click));
        // Each checkbox gets one click, and both settings are expected to be true afterwards.
        play.Exitdialog.findViewById(R.id.sound_check).performClick();
        play.Exitdialog.findViewById(R.id.vibrate_check).performClick();
        assertTrue(PreferenceManager.getMute());
        assertTrue(PreferenceManager.getVibrate());
        shadowOf(sounds).clearPlayed();

        play.Exitdialog.findViewById(R.id.exit_text).performClick();
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.button_click));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Exit", ((TextView) confirm.findViewById(R.id.txt_title)).getText().toString());
        confirm.findViewById(R.id.btn_positive).performClick();
        // Idling the looper lets the finish and the dashboard update run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isFinishing());
        String after = ((TextView) dash.findViewById(R.id.chips_text)).getText().toString();
        assertEquals(C.numDifferentiation(10000 - 2500), after);
        assertFalse(after.equals(before));
    }

    @Test
    public void aFullMagicPotOpensMagicBonusWhoseCollectAndVideoPayChips() throws Exception {
        Playscreen play = playNow();
        AppRun.until(() -> PreferenceManager.GetChips() == 10000 - 2500, 15);
        long chips = PreferenceManager.GetChips();
        // Sixty seconds of looper time fill the magic pot, so its timer reads Collect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Collect", play.bonusTimerText.getText().toString());
        play.timerFrame.performClick();
        MagicBonus bonus = AppRun.follow(MagicBonus.class, 1);
        bonus.collectButton.performClick();
        assertEquals(chips + 100, PreferenceManager.GetChips());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(bonus.isFinishing());

        // After another 120 seconds the pot is full again, and choosing the video is expected to
        // add 400 chips, written below as 2 * 200.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        play.timerFrame.performClick();
        bonus = AppRun.follow(MagicBonus.class, 1);
        bonus.watchVideoButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(chips + 100 + 2 * 200, PreferenceManager.GetChips());
    }

    @Test
    public void ownPhotoOpensTheProfileAndTheScoreboardIconReviewsTheRoundsSoFar() throws Exception {
        Playscreen play = playNow();
        AppRun.until(() -> play.transImage.getVisibility() == View.GONE, 10);
        // The player's photo: 145 x 145 at (40, 35) from the bottom left of the 1280 x 720 game.
        Sprite photo = new Sprite();
        // setBounds takes x, y, width and height, with y counted from the bottom as AppRun.touch
        // expects.
        photo.setBounds(40, 35, 145, 145);
        tap(play, photo, () -> AppRun.started(Activity_Profile.class));
        Activity_Profile profile = AppRun.follow(Activity_Profile.class, 1);
        assertTrue(AppRun.texts(profile).contains(PreferenceManager.getUserName()));

        // Round 1: bid 1; the one card plays itself.
        AppRun.until(() -> GameView.ispass && GameView.isTouch, 30);
        // Each tap repeats until its flag changes: selectbid after bid 1 is chosen, then ispass
        // clearing after OK.
        tap(play, play.gameView.spriteManager.mDisbtn[1], () -> GameView.selectbid);
        tap(play, play.gameView.spriteManager.Pass_btn, () -> !GameView.ispass);
        AppRun.until(() -> AppRun.started(Scorboard.class), 30);
        Scorboard roundEnd = AppRun.follow(Scorboard.class, 30);
        // Next Round closes the scoreboard, and the icon becoming visible again marks the table as
        // ready for a review.
        roundEnd.findViewById(R.id.nextbtn).performClick();
        AppRun.until(() -> play.scoreboardIcon.getVisibility() == View.VISIBLE, 5);

        play.scoreboardIcon.performClick();
        Scorboard review = AppRun.follow(Scorboard.class, 1);
        // Opened from the icon, the scoreboard is in review mode and holds one row for the one
        // round played.
        assertTrue(review.isReview);
        assertEquals(1, review.scoreList.getAdapter().getCount());
    }

    /** Touches the sprite's middle until the game answers. */
    private static void tap(Playscreen play, Sprite target, BooleanSupplier done) throws Exception {
        // The loop makes up to five touches, each followed by up to one second of looper time and
        // real sleep. AppRun.touch also sleeps 500 ms, so the worst case is about 7.5 seconds.
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            AppRun.touch(play, target);
            for (int j = 0; j < 10 && !done.getAsBoolean(); j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
        }
        // The test fails if the game never answered.
        assertTrue(done.getAsBoolean());
    }
}
