package com.Zenbelia.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataStore.Item_Card;

import android.graphics.Bitmap;
import android.os.Looper;

import com.Zenbelia.AppRun;
import com.Zenbelia.DashBoard_Screen;
import com.Zenbelia.Playscreen;
import com.Zenbelia.R;
import com.Zenbelia.logic.Player;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.C;

/** The rules a round rests on, played through GameView's own methods and frames, and the seats' pictures. Suits 0 F, 1 C, 2 K, 3 L; values 0 to 12. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private static final int F = 0, C_ = 1, K = 2, L = 3;
    private ActivityController<Playscreen> table;
    private GameView game;
    private final CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);

    /** Opens a table as "Play now" does, then holds the game's loop thread: the test renders the frames itself. */
    @Before
    public void openTable() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        dash.findViewById(R.id.play_now).performClick();
        table = Robolectric.buildActivity(Playscreen.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        game = (GameView) Gdx.app.getApplicationListener();
        Gdx.app.postRunnable(() -> {
            held.countDown();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        assertTrue(held.await(10, TimeUnit.SECONDS));
        // create() has run; the main looper sets GameView.handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeTable() {
        table.destroy();
        release.countDown();
    }

    @Test
    public void theTrickGoesToTheHighestTrumpElseToTheHighestCardOfTheLedSuit() {
        // Round 1, trump K. No trump played: the 9 of the led suit beats a higher card of another suit.
        deal(1, card(F, 5), hand(card(F, 9)), hand(card(C_, 12)), hand(card(F, 2)));
        play(() -> GameView.onetime);
        assertEquals(Arrays.asList(0, 1, 0, 0), Arrays.asList(GameView.currentUserPoint, GameView.leftUserPoint, GameView.topUserPoint, GameView.rightUserPoint));
        // The higher of two trumps takes the led ace.
        deal(1, card(F, 12), hand(card(K, 0)), hand(card(K, 3)), hand(card(F, 11)));
        play(() -> GameView.onetime);
        assertEquals(Arrays.asList(0, 0, 1, 0), Arrays.asList(GameView.currentUserPoint, GameView.leftUserPoint, GameView.topUserPoint, GameView.rightUserPoint));
        // A led 0 that nobody follows or trumps takes the trick.
        deal(1, card(F, 0), hand(card(C_, 5)), hand(card(L, 7)), hand(card(C_, 9)));
        play(() -> GameView.onetime);
        assertEquals(Arrays.asList(1, 0, 0, 0), Arrays.asList(GameView.currentUserPoint, GameView.leftUserPoint, GameView.topUserPoint, GameView.rightUserPoint));
    }

    @Test
    public void aRoundScoresTenMoreThanTheBidWhenMetAndNothingWhenMissed() {
        // The last trick: the player (bid 1) takes it with the trump ace; left made 2 of 2, top bid nothing, right made 1 of 2.
        deal(1, card(K, 12), hand(card(F, 3)), hand(card(C_, 4)), hand(card(L, 5)));
        GameView.currentUserBid = 1;
        GameView.leftUserBid = GameView.leftUserPoint = GameView.rightUserBid = 2;
        GameView.rightUserPoint = 1;
        play(() -> GameView.onetime);
        assertEquals(Arrays.asList(11, 12, 10, 0), Arrays.asList(GameView.user_point[0], GameView.left_point[0], GameView.top_point[0], GameView.right_point[0]));
    }

    @Test
    public void computerPlayersBidTheirTrumpsAndHighCards() {
        // Round 1, trump K: a trump is a trick, an ace is not.
        bid(1, hand(card(K, 3)), hand(card(F, 12)), hand(card(K, 0)));
        assertEquals(Arrays.asList(1, 0, 1), Arrays.asList(GameView.leftUserBid, GameView.topUserBid, GameView.rightUserBid));
        // Round 3, trump F: trumps, aces and kings count.
        bid(3, hand(card(F, 2), card(C_, 12), card(L, 11)), hand(card(C_, 11), card(L, 5), card(K, 4)), hand(card(K, 12), card(F, 0), card(C_, 3)));
        assertEquals(Arrays.asList(3, 1, 2), Arrays.asList(GameView.leftUserBid, GameView.topUserBid, GameView.rightUserBid));
        // Round 7, trump F: low trumps count in pairs, one left over counts too; a king counts in a suit of two or three.
        ArrayList<Item_Card> seven = hand(card(F, 1), card(F, 3), card(F, 5), card(F, 9), card(C_, 12), card(L, 11), card(L, 2));
        bid(7, seven, seven, hand(card(F, 1), card(F, 3), card(C_, 11), card(C_, 4), card(C_, 5), card(C_, 6), card(L, 2)));
        assertEquals(Arrays.asList(5, 5, 1), Arrays.asList(GameView.leftUserBid, GameView.topUserBid, GameView.rightUserBid));
    }

    @Test
    public void computerPlayersTakeTricksTheyNeedAndDuckOnceTheirBidIsMet() {
        // Round 1, trump K. Left and top still need a trick; right has made its bid of nothing.
        Item_Card low = card(F, 2), side = card(C_, 3), lowest = card(F, 3);
        deal(1, card(F, 5), hand(low, card(F, 12)), hand(side, card(K, 8)), hand(lowest, card(F, 9)));
        GameView.leftUserBid = GameView.topUserBid = 1;
        play(() -> GameView.topUserPoint == 1);
        // Left played the led suit's ace, top (void of it) trumped, right threw its highest card that loses.
        assertEquals(Arrays.asList(low), game.player.card_LeftUser.leftCard);
        assertEquals(Arrays.asList(side), game.player.card_TopUser.topCard);
        assertEquals(Arrays.asList(lowest), game.player.card_RightUser.rightCard);
    }

    @Test
    public void aComputerPlayerThatNeedsATrickBeatsTheLedCardAndTrumpsOnlyWhereNoOneAfterItIsKnownToHoldNoneOfTheLedSuit() {
        // Round 1, trump K; the F3 went in an earlier trick. Left needs a trick: its F5 tops the F3, not the led 8,
        // so it plays the ace. Top, right being known to hold no F, throws low rather than be overtrumped; right,
        // last and one short, trumps a table without trumps.
        Item_Card five = card(F, 5), trump = card(K, 5), side = card(L, 2);
        deal(1, card(F, 8), hand(card(F, 12), five), hand(trump, card(C_, 2)), hand(card(K, 1), side));
        GameView.dismissCardArray = hand(card(F, 3));
        GameView.leftUserBid = GameView.topUserBid = GameView.rightUserBid = 1;
        game.player.card_RightUser.userKaptCard.add(F);
        play(() -> GameView.rightUserPoint == 1);
        assertEquals(Arrays.asList(five, trump, side), Arrays.asList(game.player.card_LeftUser.leftCard.get(0), game.player.card_TopUser.topCard.get(0), game.player.card_RightUser.rightCard.get(0)));
    }

    @Test
    public void computerPlayersTrumpWhenNoOneAfterThemIsKnownToHoldNoneOfTheLedSuit() {
        // Round 1, trump K. Left and top hold no F and need a trick; those after them are known to lack C or L only.
        Item_Card four = card(C_, 4), low = card(L, 3);
        deal(1, card(F, 6), hand(four, card(K, 2)), hand(low, card(K, 9)), hand(card(F, 2), card(F, 4)));
        GameView.leftUserBid = GameView.topUserBid = 1;
        GameView.rightUserBid = 0;
        game.player.card_TopUser.userKaptCard.add(L);
        game.player.card_RightUser.userKaptCard.add(C_);
        play(() -> GameView.topUserPoint == 1);
        // Left trumped, top overtrumped.
        assertEquals(Arrays.asList(four, low), Arrays.asList(game.player.card_LeftUser.leftCard.get(0), game.player.card_TopUser.topCard.get(0)));
    }

    @Test
    public void aComputerPlayerThatMadeItsBidStaysUnderTheLedSuitWhateverTheSideCardsOnTheTable() {
        // Round 1, trump K. Left and top have made their bids: left throws its highest side card, the king of C, and
        // top stays under the led 6 whatever the king. Right, needing a trick, beats the led 6, not the king.
        Item_Card eight = card(F, 8), three = card(F, 3);
        deal(1, card(F, 6), hand(card(C_, 11), card(L, 1)), hand(card(F, 1), eight), hand(three, card(F, 9)));
        GameView.leftUserBid = GameView.topUserBid = 0;
        GameView.rightUserBid = 1;
        play(() -> GameView.rightUserPoint == 1);
        assertEquals(Arrays.asList(eight, three), Arrays.asList(game.player.card_TopUser.topCard.get(0), game.player.card_RightUser.rightCard.get(0)));
    }

    /** A picture is decoded from its PNG bytes: those of a few pixels are more than its pixels' own bytes. */
    @Test
    public void eachSeatShowsAPictureOfAFewPixels() throws Exception {
        Player p = game.player;
        Bitmap two = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        p.card_SelfUser.LoadImage(two);
        p.card_LeftUser.LoadImage(two);
        p.card_TopUser.LoadImage(two);
        p.card_RightUser.LoadImage(two);
        // The game's loop makes the textures.
        release.countDown();
        AppRun.until(() -> Arrays.asList(2, 2, 2, 2).equals(Arrays.asList(p.card_SelfUser.profile_pic.getRegionWidth(),
                p.card_LeftUser.profile_pic.getRegionWidth(), p.card_TopUser.profile_pic.getRegionWidth(), p.card_RightUser.profile_pic.getRegionWidth())), 5);
        // The player's picture from an image address.
        File three = new File(table.get().getCacheDir(), "three.png");
        try (FileOutputStream out = new FileOutputStream(three)) {
            Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, out);
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(table.get()));
        p.card_SelfUser.LoadImage("file://" + three, 0);
        AppRun.until(() -> p.card_SelfUser.profile_pic.getRegionWidth() == 3, 5);
    }

    /** Deals round `number`: the player holds one card, to lead. GameView's statics outlive earlier tests: no trick is taken or pending. */
    private void deal(int number, Item_Card self, ArrayList<Item_Card> left, ArrayList<Item_Card> top, ArrayList<Item_Card> right) {
        C.getInstance().currentTotalCard = number;
        game.updateTrumpIcon();
        GameView.onetime = GameView.iswinner = GameView.gamecountturn = false;
        GameView.currentUserPoint = GameView.leftUserPoint = GameView.topUserPoint = GameView.rightUserPoint = 0;
        PlayerCard_SelfUser.SelfCard = hand(self);
        game.player.card_LeftUser.leftCard = left;
        game.player.card_TopUser.topCard = top;
        game.player.card_RightUser.rightCard = right;
    }

    /** The player leads; frames are rendered, as the game's loop would, until done. */
    private void play(BooleanSupplier done) {
        game.startSelfUserTurn();
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            game.render();
        }
        assertTrue(done.getAsBoolean());
    }

    private void bid(int number, ArrayList<Item_Card> left, ArrayList<Item_Card> top, ArrayList<Item_Card> right) {
        deal(number, card(F, 0), left, top, right);
        game.calculateLeftUserBid();
        game.computeTopUserBid();
        game.computeRightUserBid();
    }

    private Item_Card card(int suit, int value) {
        Item_Card card = new Item_Card();
        card.setCardColor(suit);
        card.setCardValue(value);
        card.setCardSprite(new Sprite(game.spriteManager.mCards[suit][value]));
        return card;
    }

    private static ArrayList<Item_Card> hand(Item_Card... cards) {
        return new ArrayList<>(Arrays.asList(cards));
    }
}
