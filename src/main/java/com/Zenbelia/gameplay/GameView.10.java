package com.Zenbelia.gameplay;

import DataStore.Item_Card;
import android.os.Message;
import android.util.Log;

import com.Zenbelia.Music_Manager;
import com.Zenbelia.Playscreen;
import com.Zenbelia.logic.AnimationHandler;
import com.Zenbelia.logic.BunchManager;
import com.Zenbelia.logic.Player;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

import utils.C;
import utils.GlobalLoader;
import utils.Logger;
import utils.SpriteManager;

/*Main Screen Containing Deck, Players, All Controls and Gameplay */
public class GameView implements ApplicationListener, InputProcessor {

    /**
     * Most state is static, so it is shared by every GameView and outlives a single game. The
     * newgame block in renderDuplicate resets only part of it.
     */
    public boolean isWinnerDeclared=false;
    public static ArrayList<Item_Card> dismissCardArray;
    long elapsedTime;




    private SpriteBatch mBatch;
    private Player player;

    private C c;
    public SpriteManager spriteManager;

    public static boolean drawTopDist = false, drawLeftDist = false, drawRightDist = false,
            drawSelfDist = false;

    public static boolean is_Box = false;
    public static boolean ispass = false;
    public static boolean is_Bunch = false;
    public static boolean is_self_distribution = false;
    public static boolean is_left_distribution = false;
    public static boolean is_right_distribution = false;
    public static boolean is_top_distribution=false;
    public static boolean isdrawself=false;

    public static boolean Turetoleft=false;
    public static boolean Turetoright=false;
    public static boolean Turetotop=false;
    public static boolean static1=true;


    public static boolean turntobid=false;
    public static int rightUserBid=0;
    public static int rightUserPoint=0;

    public static int bidRound=0;

    private int cureenthukam=0;

    public static int cnt=0;


    public static boolean[]
            UserWinner =
            {false,false,false,false};



    private int[] WinnerbootAnimationStepsCounter;
    private boolean[] WinnerbootAnimation;
    private AnimationHandler[] BootAnimHandler;

    public static boolean  gamecountturn=false;

    private boolean[] changespri;

    private int delay = 0;
    public static boolean newgame = false;
    public static boolean isTouch = false;
    public static boolean iswinner = false;

    public static boolean firstTime;
    public static boolean isOkbtn_touch = true;
    public static boolean allTouch = true;

    public static boolean okbtn = true;

    public static int leftIndex = 0;
    public static int rightIndex = 0;
    public static int selfIndex=0;
    public static int topIndex = 0;

    private BunchManager bunchManager;
    private float bid_width, bid_height;

    private boolean SinglecardDrawonboard;
    private boolean CloseCardAnim;


    boolean isActive;


    private boolean handleGameMessage(Message inputMessage) {
        switch (inputMessage.what) {
            case 1020:
                try {

                    JSONArray jsonArray = new JSONArray(inputMessage.obj.toString());
                    int totalselfpoints = 0, totleftpoints = 0, totright = 0
                            , totaltop = 0;
                    // Array 0 only sets the loop count; arrays 1 to 4 hold the per-round points
                    // for self, left, top and right. Each of them must be at least as long as
                    // array 0, or getInt throws.
                    for (int i = 0; i < jsonArray.getJSONArray(0).length(); i++) {
                        totalselfpoints =
                                totalselfpoints +
                                        jsonArray.getJSONArray(1).getInt(i);
                        totleftpoints =
                                totleftpoints +
                                        jsonArray.getJSONArray(2).getInt(i);
                        totaltop =
                                totaltop +
                                        jsonArray.getJSONArray(3).getInt(i);
                        totright =
                                totright +
                                        jsonArray.getJSONArray(4).getInt(
                                                i);
                    }

                    c.totself = totalselfpoints;
                    c.totleft = totleftpoints;
                    c.totright = totright;
                    c.tottop = totaltop;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Winnerdatatouser();
                break;
            case 1016:
                try {
                    SeeMyCardProcess();
                    // The OK button is enabled again only when SeeMyCardProcess completes without
                    // throwing.
                    isOkbtn_touch = true;
                } catch (Exception e) {
                    System.out.println("please check below log related as SeeMyCardProcess()");
                    e.printStackTrace();
                }
                break;


            case 1011:
                Progress_data();
                // static1 chooses between collecting boot values first and dealing cards straight
                // away.
                if (static1) {
                    CollectBootValueProcess();
                }else{
                    StartDealingCardProcess();
                }
                break;

          case 1086:
                ThrowCardOnDeckProcess(inputMessage.obj.toString());
                break;
        }

        // Always false, whatever the message code, including codes not handled here.
        return false;
    }

    /**
     * The turn flags are cleared first so no user's turn animation keeps running while the next
     * bid is decided.
     */
    private void checkRightUserBid() {

        Turetotop = false;
        Turetoleft = false;
        Turetoright = false;
        try {

            // When cnt reaches 4, bidding stops. gamecountturn makes render call Gameturn once
            // delay reaches 300.
            if(cnt==4)
            {
                System.out.println("_bid  cnt==4  "+cnt);
                gamecountturn=true;
            }else{

                System.out.println("_bid  call Right User Bid");
                computeRightUserBid();
            }

        } catch (Exception e) {



            e.printStackTrace();
        }

    }

    private void resetHandlers() {
        initHandler();
    }

    /**
     * This matches checkRightUserBid without the logging, except that the bid computed next is the
     * top user's.
     */
    private void checkRightUserBidSilently() {

        Turetotop = false;
        Turetoleft = false;
        Turetoright = false;
        try {
            if(cnt==4)
            {
                gamecountturn=true;
            }else{
                computeTopUserBid();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void renderDuplicate() {
        // The draw order sets layering. Background first, then board cards, face and bunch; the
        // bid box and pass screen come last so they sit on top.
        Logger.Print("renderDuplicate");
        drawBackGround();
        if (SinglecardDrawonboard) {
            Logger.Print("renderDuplicate 1");
            drawall();
        }


        if (Playscreen.face != null) {
            Logger.Print("renderDuplicate 3");
            draw(Playscreen.face, mBatch);
        }

        drawBunchPhotos();



        // This is a one-shot step on the first rendered frame. It closes the loader and posts
        // message 1016, then clears the flag so it never repeats.
        if (firstTime) {
            Logger.Print("renderDuplicate 4");
            isTouch = false;
            GlobalLoader.FinishMe();
            if (Playscreen.handler != null) {
                Message handler = new Message();
                handler.what = 1016;
                Playscreen.handler.sendMessage(handler);
            }
            firstTime = false;
        }




        // The delay thresholds space out the steps: 100 for turn and card moves, 200 for a new
        // game, 300 for Gameturn. Only the new-game block resets delay.
        if (turntobid && delay >= 100) {
            Logger.Print("renderDuplicate 5");
            CurrentTurntouser();
        }


        updateTrumpIcon();


        if(CloseCardAnim)
        {
            Logger.Print("renderDuplicate 6");
            CloseCardAnimation();

        }


        if(isdrawself)
        {
            Logger.Print("renderDuplicate 7");
            drawSelfUserCards();

        }



        // This start flag is consumed in the same frame it is read, so the animation handler is
        // built once. drawLeftDist then drives the animation on later frames.
        if (is_left_distribution) {
            Logger.Print("renderDuplicate 8");
            is_left_distribution = false;
            drawLeftDist = true;
            // Each distribution start replaces the single shared bunchManager.animationHandler, so
            // only one deal animation runs at a time. If two start flags are set in the same
            // frame, the later block wins.
            bunchManager.animationHandler = new AnimationHandler(bunchManager.bunch.getX(), bunchManager.bunch.getY(), player.card_LeftUser.user_photo.getX(), player.card_LeftUser.user_photo.getY(), c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime()));
            Music_Manager.play_CardDealing();
        }
        // Left User card distribution
        if (drawLeftDist) {
            Logger.Print("renderDuplicate 9");
            drawLeftDistribution();
        }
        // Self User card distribution
        if (is_self_distribution) {
            Logger.Print("renderDuplicate 10");
            is_self_distribution = false;
            drawSelfDist = true;
            bunchManager.animationHandler = new AnimationHandler(bunchManager.bunch.getX(), bunchManager.bunch.getY(), player.card_SelfUser.user_photo.getX(), player.card_SelfUser.user_photo.getY(), c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime()));
            Music_Manager.play_CardDealing();
        }
        if (drawSelfDist) {
            Logger.Print("renderDuplicate 11");
            drawSelfDistribution();
        }

        // Right User card distribution
        if (is_right_distribution) {

            Logger.Print("renderDuplicate 12");
            drawRightDist = true;
            is_right_distribution = false;
            float xx=bunchManager.bunch.getX();
            float yy=bunchManager.bunch.getY();
            float cc=player.card_RightUser.user_photo.getX();
            float dd=player.card_RightUser.user_photo.getY();
            Log.e("new robin"
                    ,"is_right_distribution "+xx
                            +" card_bunch.getY() "+yy
                            +" RightUserImage.getX() "+cc
                            +" RightUserImage.getY() "+dd
                            +" c.GetSteps(\n                                            c.STEP_TOP_CLOSE_TOP / 4,\n                                            100) "+c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime())
                            +" Gdx.graphics.getDeltaTime() "+Gdx.graphics.getDeltaTime());
            bunchManager.animationHandler = new AnimationHandler(
                    bunchManager.bunch.getX()
                    , bunchManager.bunch.getY()
                    , player.card_RightUser.user_photo.getX()
                    , player.card_RightUser.user_photo.getY()
                    , c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime()));
            Music_Manager.play_CardDealing();
        }

        if (drawRightDist) {
            Logger.Print("renderDuplicate 13");
            drawRightDistribution();
        }

        if(is_top_distribution)
        {
            Logger.Print("renderDuplicate 14");
            is_top_distribution=false;
            drawTopDist=true;
            bunchManager.animationHandler = new AnimationHandler(bunchManager.bunch.getX(), bunchManager.bunch.getY(), player.card_TopUser.user_photo.getX(), player.card_TopUser.user_photo.getY(), c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime()));
            Music_Manager.play_CardDealing();
        }
        if(drawTopDist)
        {
            Logger.Print("renderDuplicate 15");
            drawTopDistribution();
        }



        if (player.card_SelfUser.aimationStarted_SelfUser) {
            Logger.Print("renderDuplicate 16");
            throwSelfUserCard();
        }



        /*Bid User card compute and animation*/

        if (player.card_TopUser.isTopCardUp && delay >= 100) {
            Logger.Print("renderDuplicate 17");
            animateTopUserCardToBoard();
        }

        if (player.card_RightUser.isRightCardUp && delay >= 100) {
            Logger.Print("renderDuplicate 18");
            animateRightUserCardToBoard();
        }
        if (player.card_LeftUser.isLeftCardUp && delay >= 100) {
            Logger.Print("renderDuplicate 18");
            animateLeftUserCardToBoard();
        }



        if (gamecountturn && delay >= 300) {
            Logger.Print("renderDuplicate 20");
            Gameturn();
        }

        if (iswinner && delay >= 100) {
            Logger.Print("renderDuplicate 21");
            WinnerTurnIndex(bidRound);
        }
        // Resets per-hand state before message 1212 is posted. delay goes back to 0 so later gated
        // steps wait again.
        if (newgame && delay >= 200) {
            Logger.Print("renderDuplicate 22");
            delay = 0;
            newgame = false;
            UserWinner[0] = false;
            UserWinner[1] = false;
            UserWinner[2] = false;
            UserWinner[3] = false;

            leftIndex=0;
            rightIndex=0;
            selfIndex=0;
            topIndex=0;
            is_Box = false;
            ispass = false;
            is_Bunch = false;
            isTouch = false;
            okbtn = true;
            // A new game starts again from one card per hand.
            c.currentTotalCard = 1;
            isWinnerDeclared=false;
            spriteManager.Reset();
            if (Playscreen.handler != null) {
                Message handler = new Message();
                handler.what = 1212;
                Playscreen.handler.sendMessage(handler);
            }

        }

        // This is a one-shot step: the flag is cleared before posting message 159, so each
        // activation posts exactly once.
        if (isActive) {
            isActive = false;
            Logger.Print("renderDuplicate 23");
            if (Playscreen.handler != null) {
                Message handler = new Message();
                handler.what = 159;
                Playscreen.handler.sendMessage(handler);
            }
        }

        // Bid Pass Box
        if (is_Box) {
            Logger.Print("renderDuplicate 24");
            Passscreen();
        }

        if (ispass) {
            Logger.Print("renderDuplicate 25");
            set_passscreen();
        }



    }

    private void renderWithoutBatch() {
        for (int i = 0; i < WinnerbootAnimation.length; i++) {
            if (WinnerbootAnimation[i]) {
                startBootAnimation(i);
            }
            drawBootValueAnimation();
        }
    }

    /*computing the right user's card to play using a local algorithm, defined below*/

    private int right_Fristturn() {


        // The bid is not yet met, so the right user tries to win tricks. When the bid equals the
        // points, the else branch dumps the lowest non-trump card instead.
        if (rightUserBid != rightUserPoint) {

            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                if (player.card_RightUser.rightCard.get(i).getCardValue() == 12
                        && player.card_RightUser.rightCard.get(i).getCardColor()
                        != cureenthukam) {
                    return i;
                }

            }

            // Example: a bid of 3 with 1 point gives a gap of 2, which passes both this check and
            // the stricter check further down.
            if (rightUserBid - rightUserPoint >= 1) {

                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardValue() == 12
                            && player.card_RightUser.rightCard.get(i).getCardColor()
                            == cureenthukam) {
                        return i;
                    }

                }
            }

            // With fewer than 5 cards left, a non-trump card of value 11 becomes a candidate.
            if (player.card_RightUser.rightCard.size() < 5) {

                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardValue() == 11
                            && player.card_RightUser.rightCard.get(i).getCardColor()
                            != cureenthukam) {
                        return i;
                    }

                }

            }

            if (rightUserBid - rightUserPoint > 1) {
                if (player.card_RightUser.rightCard.size() < 5) {

                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                        if (player.card_RightUser.rightCard.get(i).getCardValue() == 11
                                && player.card_RightUser.rightCard.get(i).getCardColor()
                                != cureenthukam) {
                            return i;
                        }

                    }

                }
            }

            if (rightUserBid != rightUserPoint) {

                ArrayList<Item_Card> max_color = new ArrayList<>();

                // Nothing has been thrown on the board yet, so the lowest non-trump card is led.
                if (dismissCardArray.size() == 0) {


                    ArrayList<Integer> rightmin = new ArrayList<Integer>();


                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {


                        if (player.card_RightUser.rightCard.get(i).getCardColor() !=
                                cureenthukam) {

                            rightmin.add(player.card_RightUser.rightCard.get(i)
                                    .getCardValue());

                        }
                    }


                    Collections.sort(rightmin);

                    // If every card is trump, rightmin is empty, the value stays 0, and no card
                    // can match. The method then falls through to the final return of 0.
                    int leastValueNumber = 0;
                    if (rightmin.size() > 0) {
                        leastValueNumber = rightmin.get(0);
                    }

                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                        if ((player.card_RightUser.rightCard.get(i).getCardValue()
                                == leastValueNumber) && player.card_RightUser.rightCard.get(i).getCardColor() != cureenthukam) {
                            return i;
                        }

                    }


                } else {


                    // This sorts the shared static dismissCardArray in place, so every other
                    // reader sees the new order. Item_Card must be Comparable for this call.
                    Collections.sort(dismissCardArray);


                    ArrayList<Item_Card> spades = new ArrayList<>();
                    ArrayList<Item_Card> hearts = new ArrayList<>();
                    ArrayList<Item_Card> Diamond = new ArrayList<>();
                    ArrayList<Item_Card> clobes = new ArrayList<>();


                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                        if (player.card_RightUser.rightCard.get(i).getCardColor() == 2) {
                            spades.add(player.card_RightUser.rightCard.get(i));
                        }

                        if (player.card_RightUser.rightCard.get(i).getCardColor() == 1) {
                            hearts.add(player.card_RightUser.rightCard.get(i));
                        }
                        if (player.card_RightUser.rightCard.get(i).getCardColor() == 0) {
                            Diamond.add(player.card_RightUser.rightCard.get(i));
                        }
                        if (player.card_RightUser.rightCard.get(i).getCardColor() == 3) {
                            clobes.add(player.card_RightUser.rightCard.get(i));
                        }
                    }


                    Item_Card j = new Item_Card();
                    Item_Card k = new Item_Card();
                    Item_Card l = new Item_Card();
                    Item_Card m = new Item_Card();


                    // The last card of each color is taken as its highest, which holds only if
                    // rightCard is kept in ascending order within a color. An empty color
                    // contributes a fresh Item_Card instead, so getmax always gets four entries.
                    Item_Card spadesMaxValue = (spades.size() > 0) ? spades.get(spades.size() - 1) : j;
                    Item_Card heartMaxValue = (hearts.size() > 0) ? hearts.get(hearts.size() - 1) : k;
                    Item_Card diamondsMaxValue = (Diamond.size() > 0) ? Diamond.get(Diamond.size() - 1) : l;
                    Item_Card clobesMaxValue = (clobes.size() > 0) ? clobes.get(clobes.size() - 1) : m;

                    max_color.add(spadesMaxValue);
                    max_color.add(heartMaxValue);
                    max_color.add(diamondsMaxValue);
                    max_color.add(clobesMaxValue);

                    Item_Card card_value = getmax(max_color);



                    // The thrown cards of the chosen card's color decide whether to play that card
                    // or fall back to the lowest non-trump card.
                    ArrayList<Item_Card> user_color = new ArrayList<>();
                    //separating cards by color which was thrown on board by other user

                    //for checking 10 and 11
                    for (int i = 0; i < dismissCardArray.size(); i++) {
                        if (card_value.getCardColor() == dismissCardArray.get(i).getCardColor()) {
                            user_color.add(dismissCardArray.get(i));
                        }
                    }

                    // checking if card contains 11 or above 11
                    boolean ten_eleven_indexfound = false;
                    // with no thrown card of that color, the least card is played
                    boolean due_to_Aceindex = true;

                    // If no card of the chosen color has been thrown, due_to_Aceindex stays true
                    // and the lowest non-trump card is played.
                    if (user_color.size() > 0) {
                        due_to_Aceindex = false;
                        for (int i = 0; i < user_color.size(); i++) {

                            if (card_value.getCardValue() == 11) {
                                if (user_color.get(i).getCardValue() == 12) {
                                    ten_eleven_indexfound = true;
                                } else {
                                    due_to_Aceindex = true;
                                }
                            } else if (card_value.getCardValue() == 10
                                    && user_color.get(i).getCardValue() == 12
                                    && user_color.get(i).getCardValue() == 11) {
                                ten_eleven_indexfound = true;
                            } else {
                                due_to_Aceindex = true;
                            }
                        }
                    }

                    if (ten_eleven_indexfound) {
                        for (int k1 = 0; k1 < player.card_RightUser.rightCard.size(); k1++) {
                            // Cards are matched by reference, so only a card taken from rightCard
                            // itself is found; an empty-suit placeholder from the max_color list
                            // never matches and the search falls through.
                            if (player.card_RightUser.rightCard.get(k1) == card_value) {

                                return k1;
                            }
                        }
                    }

                    if (due_to_Aceindex) {

                        ArrayList<Integer> in_hand_card_cardNumber = new ArrayList<Integer>();

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {


                            if (player.card_RightUser.rightCard.get(i).getCardColor() !=
                                    cureenthukam) {

                                in_hand_card_cardNumber.add(player.card_RightUser
                                        .rightCard.get(i).getCardValue());

                            }
                        }

                        Collections.sort(in_hand_card_cardNumber);

                        int least_number = 0;

                        if (in_hand_card_cardNumber.size() > 0) {
                            least_number = in_hand_card_cardNumber.get(0);
                        }

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                            if ((player.card_RightUser.rightCard.get(i)
                                    .getCardValue() == least_number) &&
                                    player.card_RightUser.rightCard.get(i).getCardColor()
                                            !=
                                            cureenthukam) {
                                return i;
                            }

                        }


                    }

                }

            }

        } else {

            // With the bid met, the lowest non-trump card is thrown. If every card is trump, no
            // match is found and 0 is returned.
            ArrayList<Integer> right = new ArrayList<Integer>();

            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {


                if (player.card_RightUser.rightCard.get(i).getCardColor() != cureenthukam) {

                    right.add(player.card_RightUser.rightCard.get(i).getCardValue());

                }

            }

            Collections.sort(right);

            int mincard = 0;

            if (right.size() > 0) {
                mincard = right.get(0);
            }


            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                if ((player.card_RightUser.rightCard.get(i).getCardValue() == mincard) &&
                        player.card_RightUser.rightCard.get(i).getCardColor() !=
                                cureenthukam) {
                    return i;
                }

            }


        }


        // This is the fallback when no rule picks a card, so the caller always gets a valid index
        // while rightCard is not empty.
        return 0;
    }

    /**
     * Showing the pass screen clears all turn flags and turns touch input back on.
     */
    private void set_passscreen() {
        Turetotop = false;
        Turetoright = false;
        Turetoleft = false;
        isTouch = true;
        allTouch = true;
        // The box is centred on screen and raised by getWidth(30) above the vertical centre.
        spriteManager.Box.setPosition((c.Width / 2.0f) - (spriteManager.Box.getWidth() / 2.0f), (C.Height / 2) - (spriteManager.Box.getHeight() / 2.0f) + getWidth(30.0f));
        draw(spriteManager.Box, mBatch);

        for (int i = 0; i < changespri.length; i++) {

            // Button size scales from 100 px at a 1280 width and stays square. Example: Width 1920
            // gives 150 by 150.
            bid_width = (c.Width * 100.0f) / 1280.0f;
            bid_height = (bid_width * 100.0f) / 100.0f;
            spriteManager.mDisbtn[i].setSize(bid_width, bid_height);
            spriteManager.mDisbtn[i].setPosition(spriteManager.x[i], spriteManager.y[i]);
            draw(spriteManager.mDisbtn[i], mBatch);
        }
        draw(spriteManager.Pass_btn, mBatch);

    }

    /**
     * player_number must be 0 to 3; it selects bootValue1 to bootValue4 and indexes the per-player
     * arrays.
     */
    private void startBootAnimation(int player_number) {


        // Once the counter reaches the step count, this player's boot sprite is removed and
        // newgame is set. Every player that finishes sets newgame again.
        if (WinnerbootAnimationStepsCounter[player_number] >= BootAnimHandler[player_number].steps) {
            WinnerbootAnimation[player_number] = false;
            newgame = true;

            if (player_number == 0) {
                spriteManager.bootValue1.remove();
            }
            if (player_number == 1) {
                spriteManager.bootValue2.remove();
            }
            if (player_number == 2) {
                spriteManager.bootValue3.remove();
            }
            if (player_number == 3) {
                spriteManager.bootValue4.remove();
            }


        } else {

            // Each frame moves the sprite to the next precomputed point. Because the counter stays
            // below steps here, the x and y arrays must hold at least steps entries.
            if (player_number == 0) {
                spriteManager.bootValue1.setPosition(BootAnimHandler[player_number].x[WinnerbootAnimationStepsCounter[player_number]], BootAnimHandler[player_number].y[WinnerbootAnimationStepsCounter[player_number]]);
            }
            if (player_number == 1) {
                spriteManager.bootValue2.setPosition(BootAnimHandler[player_number].x[WinnerbootAnimationStepsCounter[player_number]], BootAnimHandler[player_number].y[WinnerbootAnimationStepsCounter[player_number]]);
            }
            if (player_number == 2) {
                spriteManager.bootValue3.setPosition(BootAnimHandler[player_number].x[WinnerbootAnimationStepsCounter[player_number]], BootAnimHandler[player_number].y[WinnerbootAnimationStepsCounter[player_number]]);
            }
            if (player_number == 3) { 
                spriteManager.bootValue4.setPosition(BootAnimHandler[player_number].x[WinnerbootAnimationStepsCounter[player_number]], BootAnimHandler[player_number].y[WinnerbootAnimationStepsCounter[player_number]]);
            }


            WinnerbootAnimationStepsCounter[player_number]++;
        }


    }

}
