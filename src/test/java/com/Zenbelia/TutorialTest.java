/*
 * Plays the tutorial, reached from the dashboard's help button or its start-up prompt, by tapping
 * whatever fingerTarget the TutorialGameView points to until a TutorialScorboard opens. The game
 * runs on its own thread in real time, so the tests wait with AppRun.until or idle() between taps,
 * and stopTheGame ends that thread after each test. The long test checks the running score, the
 * hint text and the growing deal over four rounds.
 */
package com.Zenbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.Zenbelia.gameplay.GameView;
import com.Zenbelia.gameplay.TutorialGameView;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.Gdx;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.C;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void helpButtonStartsARoundOfOneCardWithTheFingerOnEachStep() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        dash.findViewById(R.id.help_btn).performClick();
        TutorialPlayscreen tutorial = AppRun.follow(TutorialPlayscreen.class, 5);
        TutorialGameView game = (TutorialGameView) tutorial.gameView;

        AppRun.until(() -> game.fingerTarget != null, 60);
        assertEquals(1, C.getInstance().currentTotalCard);
        // Round one deals 1 card; the finger first points at mDisbtn[0], then at Pass_btn, and
        // touching both ends the round.
        assertSame(game.spriteManager.mDisbtn[0], game.fingerTarget);
        AppRun.touch(tutorial, game.fingerTarget);
        AppRun.until(() -> game.fingerTarget == game.spriteManager.Pass_btn, 5);
        AppRun.touch(tutorial, game.fingerTarget);
        AppRun.until(() -> AppRun.started(TutorialScorboard.class), 60);
    }

    @Test
    public void afterAPlayedTableEachScoreboardShowsTheRoundAndNextDealsOneCardMoreUntilTheDashboardForNoChips() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        // A table from PLAY NOW takes its stake of 2,500 and leaves it in C.Point.
        dash.findViewById(R.id.play_now).performClick();
        ActivityController<Playscreen> table = Robolectric.buildActivity(Playscreen.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Waits for the table to take its stake from the starting 10,000, leaving 7,500; the
        // tutorial must leave that count unchanged.
        AppRun.until(() -> PreferenceManager.GetChips() == 10000 - 2500, 15);
        table.pause().stop().destroy();
        dash.findViewById(R.id.help_btn).performClick();
        TutorialPlayscreen tutorial = AppRun.follow(TutorialPlayscreen.class, 5);
        TutorialGameView game = (TutorialGameView) tutorial.gameView;
        // Hint text expected on each round's scoreboard, rounds 1 to 4 in order.
        int[] texts = {R.string.tut10, R.string.tut14, R.string.tut18, R.string.tut22};
        int points = 0;
        for (int round = 1; round <= 4; round++) {
            // Up to 600 passes of 0.1 s, about a minute per round, tapping each step the finger
            // shows.
            for (int i = 0; i < 600 && !AppRun.started(TutorialScorboard.class); i++) {
                if (game.fingerTarget != null) {
                    AppRun.touch(tutorial, game.fingerTarget);
                }
                idle();
            }
            TutorialScorboard board = AppRun.follow(TutorialScorboard.class, 1);
            // The scoreboard shows the sum of the player's GameView.user_point over all rounds so
            // far.
            points += GameView.user_point[round - 1];
            assertEquals("" + points, ((TextView) board.findViewById(R.id.activity_table_userpoint)).getText());
            assertTrue(AppRun.texts(board).contains(board.getString(texts[round - 1])));
            View next = board.findViewById(R.id.nextbtn);
            next.performClick();
            next.performClick(); // a second quick tap, before the screen has closed, does nothing
            shadowOf(Looper.getMainLooper()).idle();
            if (round < 4) {
                // Each next round deals one card more, so after the first scoreboard the hand
                // holds 2 cards.
                assertEquals(round + 1, PlayerCard_SelfUser.SelfCard.size());
            }
        }
        // After the fourth scoreboard the tutorial closes back to the dashboard, which stays open,
        // and no chips were spent on it.
        assertTrue(tutorial.isFinishing());
        assertFalse(dash.isFinishing());
        assertEquals(10000 - 2500, PreferenceManager.GetChips());
    }

    @Test
    public void tutorialPromptStartsTheTutorial() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        assertTrue(dash.tutorialDialog.isShowing());
        dash.tutorialDialog.findViewById(R.id.btn_nagative).performClick();
        TutorialPlayscreen tutorial = AppRun.follow(TutorialPlayscreen.class, 5);
        AppRun.until(() -> ((TutorialGameView) tutorial.gameView).fingerTarget != null, 60);
        // The prompt opens the same one-card first round as the help button.
        assertEquals(1, C.getInstance().currentTotalCard);
    }

    /** The game's loop thread outlives the test; stop it so it cannot change the next test's statics. */
    @After
    public void stopTheGame() {
        if (Gdx.app != null) {
            Gdx.app.exit();
        }
    }

    /** Lets the game (its own thread, real time) and the main looper run for 0.1 s. */
    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // idleFor only advances Robolectric's clock, so the real sleep is what gives the game
        // thread its 0.1 s.
        Thread.sleep(100);
    }
}
