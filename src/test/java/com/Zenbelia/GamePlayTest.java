package com.Zenbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataStore.Item_Card;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Zenbelia.gameplay.GameView;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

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
public class GamePlayTest {
    private ActivityController<Playscreen> table;
    private Playscreen play;

    @Test
    public void aRoundRunsFromTheCountdownThroughBidsAndTricksToThePoints() throws Exception {
        open();
        long chips = PreferenceManager.GetChips();
        until(() -> play.transImage.getVisibility() == View.GONE, 5);
        until(() -> play.notificationText.getText().toString().startsWith("New Round will be starting in"), 5);
        until(() -> GameView.ispass, 30);
        assertEquals(chips - C.getInstance().Point, PreferenceManager.GetChips());
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), Arrays.asList(PlayerCard_SelfUser.SelfCard.size(), GameView.selfIndex, GameView.leftIndex, GameView.topIndex, GameView.rightIndex));
        // Round 1's trump icon, and no other, stands beside the pot.
        assertTrue(play.gameView.spriteManager.mHukam[0].getX() > 0 && play.gameView.spriteManager.mHukam[1].getX() == 0);
        bid(1);
        until(() -> started(Scorboard.class), 60);
        assertEquals(1, GameView.currentUserBid);
        assertEquals(1, GameView.currentUserPoint + GameView.leftUserPoint + GameView.topUserPoint + GameView.rightUserPoint);
        String scores = "[[1],[" + points(GameView.currentUserBid, GameView.currentUserPoint) + "],[" + points(GameView.leftUserBid, GameView.leftUserPoint)
                + "],[" + points(GameView.topUserBid, GameView.topUserPoint) + "],[" + points(GameView.rightUserBid, GameView.rightUserPoint) + "]]";
        assertEquals(scores, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("1"));
    }

    @Test
    public void theScoreboardLeadsToTheNextRoundAndTheLastRoundSettlesTheChips() throws Exception {
        DashBoard_Screen dash = open();
        long chips = PreferenceManager.GetChips(), stake;
        bid(0);
        until(() -> started(Scorboard.class), 60);
        stake = C.getInstance().Point;
        Scorboard board = AppRun.follow(Scorboard.class, 1);
        List<String> row = AppRun.texts(board);
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Next Round", "" + GameView.user_point[0], "" + GameView.left_point[0], "" + GameView.top_point[0], "" + GameView.right_point[0])));
        board.nextButton.performClick();
        until(() -> GameView.ispass, 40);
        assertEquals(Arrays.asList(2, 2, 2, 2, 2, 2), Arrays.asList(C.getInstance().currentTotalCard, PlayerCard_SelfUser.SelfCard.size(), GameView.selfIndex, GameView.leftIndex, GameView.topIndex, GameView.rightIndex));
        // Left, top and right have bid; the player's bid ends the bidding. From here the hand stands for the thirteenth, last round, which the player leads.
        C.getInstance().currentTotalCard = 13;
        bid(1);
        for (int i = 0; i < 600 && !started(Scorboard.class); i++) {
            if (GameView.TurnFPSCounter && GameView.isTouch && PlayerCard_SelfUser.SelfCard.size() > 1) {
                playACard();
            }
            idle();
        }
        C game = C.getInstance();
        int best = Math.max(Math.max(game.totself, game.totleft), Math.max(game.tottop, game.totright));
        int winners = (game.totself == best ? 1 : 0) + (game.totleft == best ? 1 : 0) + (game.tottop == best ? 1 : 0) + (game.totright == best ? 1 : 0);
        long settled = chips - stake + (game.totself == best ? 4 * stake / winners : 0);
        assertEquals(settled, PreferenceManager.GetChips());
        board = AppRun.follow(Scorboard.class, 1);
        board.backButton.performClick();
        idle();
        assertTrue(play.isFinishing());
        assertTrue(AppRun.texts(dash).contains(C.numDifferentiation(settled)));
    }

    @After
    public void closeTable() {
        if (table != null) {
            table.destroy();
        }
    }

    /** "Play now" on the dashboard opens the table. GameView's tricks are statics that outlive the tests run before: a new player has none. */
    private DashBoard_Screen open() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        GameView.currentUserPoint = GameView.leftUserPoint = GameView.topUserPoint = GameView.rightUserPoint = 0;
        dash.findViewById(R.id.play_now).performClick();
        table = Robolectric.buildActivity(Playscreen.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        play = table.get();
        return dash;
    }

    /** The bid box shows: the player picks a bid, then presses OK. */
    private void bid(int bid) throws Exception {
        until(() -> GameView.ispass, 60);
        tap(play.gameView.spriteManager.mDisbtn[bid]);
        tap(play.gameView.spriteManager.Pass_btn);
    }

    /** Raises the last card that may be played (of the led suit if the hand holds one), then plays it with a second tap. */
    private void playACard() throws Exception {
        List<Item_Card> hand = PlayerCard_SelfUser.SelfCard;
        int n = hand.size(), i = n - 1;
        boolean follow = !GameView.RoundCard.isEmpty() && hand.stream().anyMatch(c -> c.getCardColor() == GameView.color);
        while (follow && hand.get(i).getCardColor() != GameView.color) {
            i--;
        }
        touchOnly(i);
        touchOnly(i);
        until(() -> PlayerCard_SelfUser.SelfCard.size() < n, 5);
    }

    /** Touches a point of card i that no other card covers. */
    private void touchOnly(int i) throws Exception {
        List<Item_Card> hand = PlayerCard_SelfUser.SelfCard;
        Rectangle r = hand.get(i).getCardSprite().getBoundingRectangle();
        for (float x = r.x + r.width - 1; x > r.x; x -= 2) {
            float px = x, py = r.y + r.height / 2;
            if (hand.stream().filter(c -> c != hand.get(i)).noneMatch(c -> c.getCardSprite().getBoundingRectangle().contains(px, py))) {
                touch(px, py);
                return;
            }
        }
    }

    private void tap(Sprite target) throws Exception {
        Rectangle t = target.getBoundingRectangle();
        touch(t.x + t.width / 2, t.y + t.height / 2);
    }

    /** Half a second after the last touch (GameView ignores touches for 10 frames after one), touches the game view at x, y of the game (libGDX counts y from the bottom). */
    private void touch(float x, float y) throws Exception {
        Thread.sleep(500);
        long now = SystemClock.uptimeMillis();
        float top = Gdx.graphics.getHeight() - y;
        play.gameViewContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, top, 0));
        play.gameViewContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, top, 0));
    }

    /** GameView's score for a round: ten more than the bid when the tricks taken equal it, else nothing. */
    private static int points(int bid, int tricks) {
        return bid == tricks ? bid + 10 : 0;
    }

    private static boolean started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** Lets the game (its own thread, in real time) and the main looper run for 0.1 s. */
    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    private static void until(BooleanSupplier done, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
