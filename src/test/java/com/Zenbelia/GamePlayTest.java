package com.Zenbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataStore.Item_Card;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.Zenbelia.gameplay.GameView;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.math.Rectangle;

import java.util.Arrays;
import java.util.Collections;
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
        PreferenceManager.setVibrate(true);
        open();
        long chips = PreferenceManager.GetChips();
        AppRun.until(() -> play.transImage.getVisibility() == View.GONE, 5);
        AppRun.until(() -> play.notificationText.getText().toString().startsWith("New Round will be starting in"), 5);
        AppRun.until(() -> GameView.ispass, 30);
        assertEquals(chips - C.getInstance().Point, PreferenceManager.GetChips());
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), Arrays.asList(PlayerCard_SelfUser.SelfCard.size(), GameView.selfIndex, GameView.leftIndex, GameView.topIndex, GameView.rightIndex));
        // Round 1's trump icon, and no other, stands beside the pot.
        assertTrue(play.gameView.spriteManager.mHukam[0].getX() > 0 && play.gameView.spriteManager.mHukam[1].getX() == 0);
        // The player bids first; the player's one card then plays itself, the others play theirs and the trick goes to its winner.
        bid(1);
        AppRun.until(() -> AppRun.started(Scorboard.class), 60);
        // The player's turn vibrated, as the menu's vibrate setting asks.
        assertEquals(500, shadowOf((Vibrator) play.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Each seat scores ten more than its bid when its tricks equal the bid, else nothing.
        int[][] seats = {{GameView.currentUserBid, GameView.currentUserPoint}, {GameView.leftUserBid, GameView.leftUserPoint},
                {GameView.topUserBid, GameView.topUserPoint}, {GameView.rightUserBid, GameView.rightUserPoint}};
        String scores = "[[1]";
        for (int[] seat : seats) {
            scores += ",[" + (seat[0] == seat[1] ? seat[0] + 10 : 0) + "]";
        }
        assertEquals(1, seats[0][0]);
        assertEquals(1, seats[0][1] + seats[1][1] + seats[2][1] + seats[3][1]);
        assertEquals(scores + "]", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("1"));
    }

    @Test
    public void theScoreboardLeadsToTheNextRoundAndTheLastRoundSettlesTheChips() throws Exception {
        DashBoard_Screen dash = open();
        long chips = PreferenceManager.GetChips(), stake = C.getInstance().Point;
        bid(0);
        AppRun.until(() -> AppRun.started(Scorboard.class), 60);
        Scorboard board = AppRun.follow(Scorboard.class, 1);
        // Round 1's row: its cards, then the points of the player, left, top and right.
        List<String> row = Arrays.asList("1", "" + GameView.user_point[0], "" + GameView.left_point[0], "" + GameView.top_point[0], "" + GameView.right_point[0]);
        assertTrue(Collections.indexOfSubList(AppRun.texts(board), row) > 0 && AppRun.texts(board).contains("Next Round"));
        board.nextButton.performClick();
        AppRun.until(() -> GameView.ispass, 40);
        assertEquals(Arrays.asList(2, 2, 2, 2, 2, 2), Arrays.asList(C.getInstance().currentTotalCard, PlayerCard_SelfUser.SelfCard.size(), GameView.selfIndex, GameView.leftIndex, GameView.topIndex, GameView.rightIndex));
        // The others have bid. From here the hand stands for the last round, the thirteenth, which the player leads;
        // in rounds 2 to 12 the player made a bid of one each time and the others missed theirs.
        C.getInstance().currentTotalCard = 13;
        for (int round = 1; round < 12; round++) {
            GameView.user_point[round] = 11;
            GameView.left_point[round] = GameView.top_point[round] = GameView.right_point[round] = 0;
        }
        bid(1);
        BooleanSupplier next = () -> AppRun.started(Scorboard.class) || GameView.TurnFPSCounter && GameView.isTouch && PlayerCard_SelfUser.SelfCard.size() > 1 && GameView.RoundCard.isEmpty();
        for (AppRun.until(next, 60); !AppRun.started(Scorboard.class); AppRun.until(next, 60)) {
            playACard();
        }
        board = AppRun.follow(Scorboard.class, 1);
        assertEquals(View.VISIBLE, board.winnerTag.getVisibility());
        // The pot of four stakes, one of them the player's, is the player's.
        assertEquals(chips + 3 * stake, PreferenceManager.GetChips());
        board.backButton.performClick();
        AppRun.until(() -> play.isFinishing(), 1);
        assertTrue(AppRun.texts(dash).contains(C.numDifferentiation(chips + 3 * stake)));
    }

    @After
    public void closeTable() {
        if (table != null) {
            table.destroy();
        }
    }

    /** "Play now" opens the table. GameView keeps the round in statics, which outlive earlier tests: a new player has no trick taken or pending. */
    private DashBoard_Screen open() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        GameView.currentUserPoint = GameView.leftUserPoint = GameView.topUserPoint = GameView.rightUserPoint = 0;
        GameView.iswinner = GameView.gamecountturn = GameView.newgame = false;
        dash.findViewById(R.id.play_now).performClick();
        table = Robolectric.buildActivity(Playscreen.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        play = table.get();
        return dash;
    }

    /** Once the bid box shows: a bid, then OK. */
    private void bid(int bid) throws Exception {
        AppRun.until(() -> GameView.ispass, 60);
        AppRun.touch(play, play.gameView.spriteManager.mDisbtn[bid]);
        AppRun.touch(play, play.gameView.spriteManager.Pass_btn);
    }

    /** The player leads: taps the last card at its left edge, over the card under it, once to raise it, again to play it. */
    private void playACard() throws Exception {
        List<Item_Card> hand = PlayerCard_SelfUser.SelfCard;
        int n = hand.size();
        for (int tap = 0; tap < 2; tap++) {
            Rectangle r = hand.get(n - 1).getCardSprite().getBoundingRectangle();
            AppRun.touch(play, r.x + 1, r.y + r.height / 2);
        }
        AppRun.until(() -> hand.size() < n, 5);
    }
}
