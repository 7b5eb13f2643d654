package com.Zenbelia.gameplay;

import DataStore.Item_Card;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.Zenbelia.Music_Manager;
import com.Zenbelia.Playscreen;
import com.Zenbelia.logic.AnimationHandler;
import com.Zenbelia.logic.Player;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;

import utils.AppData;
import utils.Logger;
import utils.PreferenceManager;
import utils.SpriteManager;

public class GameView implements ApplicationListener, InputProcessor {
    public static boolean Turetotop = false;
    public static boolean Turetoleft = false;
    public static boolean Turetoright = false;
    public static Handler handler;
    public static boolean[] SeecardonBoard;
    public static int leftIndex = 0, rightIndex = 0, selfIndex = 0, topIndex = 0;
    public static ArrayList<Item_Card> dismissCardArray;
    public static boolean iswinner = false;
    public static boolean is_Box = false, onetime = false;
    public static ArrayList<Item_Card> RoundCard;
    public static boolean turntobid = false;
    private Player player;
    public static boolean gamecountturn = false;
    private int delay;
    public static boolean TurnFPSCounter = false;
    private int cv_top, cv_left, cv_right;
    private Item_Card leadCard;
    private AnimationHandler[] animfour;
    public static boolean CollectBootValue;
    private float[] CCx, CCy;
    private AppData gameState;
    private boolean CloseCardAnim;
    public SpriteManager spriteManager;
    private Item_Card[] SeecardOnboardsprite;
    private boolean SinglecardDrawonboard;
    public static int self_user_temp2 = 0;
    private float width, height;
    private float alphaOfcard;
    private SpriteBatch mBatch;
    private int cureenthukam;
    private float[] bootValueX, bootValueY;
    private long chipleft, chiptop, chipright, TotalBetValue;
    long elapsedTime;
    private AnimationHandler animpassscreen;

    static {
        // One flag for each of the four seats showing a card on the board.
        SeecardonBoard = new boolean[4];
        self_user_temp2 = 0;
    }


    private void Default_CardSprite() {
        TurnFPSCounter = false;


        for (int i = 0; i < PlayerCard_SelfUser.SelfCard.size(); i++) {
            Sprite cardsprite;
            // Cards of the current hukam suit take their sprite from HukumCard and all others from
            // mCards, both indexed by color then value.
            if (PlayerCard_SelfUser.SelfCard.get(i).getCardColor() == cureenthukam) {
                cardsprite = new Sprite(spriteManager.HukumCard[PlayerCard_SelfUser.SelfCard.get(i)
                        .getCardColor()][PlayerCard_SelfUser.SelfCard.get(i).getCardValue()]);
            } else {
                cardsprite = new Sprite(spriteManager.mCards[PlayerCard_SelfUser.SelfCard.get(i)
                        .getCardColor()][PlayerCard_SelfUser.SelfCard.get(i).getCardValue()]);
            }
            // card_X_pos and card_Y_pos must have at least as many entries as SelfCard.
            cardsprite.setPosition(PlayerCard_SelfUser.card_X_pos[i], PlayerCard_SelfUser.card_Y_pos[i]);

            // Size and rotation are copied from the old sprite before it is replaced, so the new
            // sprite keeps the same layout.
            cardsprite.setSize(PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getWidth(), PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getHeight());
            cardsprite.setRotation(PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getRotation());
            player.card_SelfUser.setAngleAndPos();
            PlayerCard_SelfUser.SelfCard.get(i).setCardSprite(cardsprite);

        }

    }

    // Fades the four board cards out step by step, then clears the finished trick.
    private void CloseCardAnimation() {

        // The fade draws 18 frames (counter 0 to 17); with alpha dropping 0.05 per frame, the last
        // frame is drawn at about 0.10 before the reset below.
        if (self_user_temp2 > 17) {

            dismissCardArray.addAll(RoundCard);

            leadCard.getCardColor();
            RoundCard = new ArrayList<Item_Card>();

            CloseCardAnim = false;
            SinglecardDrawonboard = false;
            for (int i = 0; i < SeecardonBoard.length; i++) {
                SeecardonBoard[i] = false;
            }
            self_user_temp2 = 0;
            // Alpha is restored on the sprites that are still in SeecardOnboardsprite, before that
            // array is replaced with empty slots.
            alphaOfcard = 1.0f;
            SeecardOnboardsprite[0].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[3].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[1].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[2].getCardSprite().setAlpha(alphaOfcard);
            Card_Roundcont();

            // The board slots are null after this line, so nothing may read SeecardOnboardsprite
            // until the next trick fills it.
            SeecardOnboardsprite = new Item_Card[4];


            // If neither check holds, every hand and kept-card list gets a fresh empty list, and
            // each seat's isShow flag at its current index is cleared.
            if (checkFourCard() || !onetime) {

                iswinner = true;
            } else {
                player.card_LeftUser.userKaptCard = new ArrayList<Item_Card>();
                player.card_RightUser.userKaptCard = new ArrayList<Item_Card>();
                player.card_SelfUser.userKaptCard = new ArrayList<Item_Card>();
                player.card_TopUser.userKaptCard = new ArrayList<Item_Card>();
                player.card_TopUser.topCard = new ArrayList<Item_Card>();
                player.card_RightUser.rightCard = new ArrayList<Item_Card>();
                player.card_LeftUser.leftCard = new ArrayList<Item_Card>();
                PlayerCard_SelfUser.SelfCard = new ArrayList<Item_Card>();


                player.card_SelfUser.isShow[selfIndex] = false;
                player.card_TopUser.isShow[topIndex] = false;
                player.card_RightUser.isShow[rightIndex] = false;
                player.card_LeftUser.isShow[leftIndex] = false;


            }


        } else {


            // Each fade step reads position self_user_temp2 from every animfour handler, so they
            // must hold at least 18 positions (steps 0 to 17) before the trick is cleared.
            SeecardOnboardsprite[3].getCardSprite().setPosition(animfour[3].x[self_user_temp2], animfour[3].y[self_user_temp2]);
            SeecardOnboardsprite[0].getCardSprite().setPosition(animfour[0].x[self_user_temp2], animfour[0].y[self_user_temp2]);
            SeecardOnboardsprite[2].getCardSprite().setPosition(animfour[2].x[self_user_temp2], animfour[2].y[self_user_temp2]);
            SeecardOnboardsprite[1].getCardSprite().setPosition(animfour[1].x[self_user_temp2], animfour[1].y[self_user_temp2]);

            // Card size scales with screen width at 100/1280 and an aspect of 1.2, e.g. a 1280
            // wide screen gives 100 x 120 and a 1920 wide screen gives 150 x 180.
            width = gameState.Width * 100f / 1280f;
            height = width * 120f / 100f;
            SeecardOnboardsprite[0].getCardSprite().setSize(width, height);
            SeecardOnboardsprite[3].getCardSprite().setSize(width, height);
            SeecardOnboardsprite[1].getCardSprite().setSize(width, height);
            SeecardOnboardsprite[2].getCardSprite().setSize(width, height);

            // Alpha is not clamped, so the frame count above alone keeps it from going below zero.
            alphaOfcard = alphaOfcard - 0.05f;
            SeecardOnboardsprite[0].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[3].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[1].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[2].getCardSprite().setAlpha(alphaOfcard);
            draw(SeecardOnboardsprite[0].getCardSprite(), mBatch);
            draw(SeecardOnboardsprite[1].getCardSprite(), mBatch);
            draw(SeecardOnboardsprite[2].getCardSprite(), mBatch);
            draw(SeecardOnboardsprite[3].getCardSprite(), mBatch);
            self_user_temp2 = self_user_temp2 + 1;
        }


    }

    private void Gameturn() {
        Logger.Print("Gameturn");

        gamecountturn = false;
        delay = 0;

        // The turn order repeats every four cards: 1, 5, 9 and 13 belong to self, 2, 6 and 10 to
        // left, 3, 7 and 11 to top, and 4, 8 and 12 to right. Values outside 1 to 13 start no
        // turn.
        if (gameState.currentTotalCard == 1 || gameState.currentTotalCard == 5
                || gameState.currentTotalCard == 9 || gameState.currentTotalCard == 13) {
            startSelfUserTurn();

        }


        if (gameState.currentTotalCard == 2 || gameState.currentTotalCard == 6 || gameState.currentTotalCard == 10) {
            Turetoleft = true;
            int currentvalueid = leftFirstTurnIndex();
            this.cv_left = currentvalueid;
            // The first argument is the seat index: 2 for left, 3 for top and 0 for right. It
            // matches the seat numbers used by IniCloseCardAnimation.
            AnimateUserCardToOpenBunch(2, player.card_LeftUser.leftCard.get(currentvalueid));
        } else if (gameState.currentTotalCard == 3 || gameState.currentTotalCard == 7 || gameState.currentTotalCard == 11) {
            Turetotop = true;
            int currentvalueid = top_Fristturn();
            this.cv_top = currentvalueid;
            AnimateUserCardToOpenBunch(3, player.card_TopUser.topCard.get(currentvalueid));

        } else if (gameState.currentTotalCard == 4 || gameState.currentTotalCard == 8 || gameState.currentTotalCard == 12) {
            Turetoright = true;
            int currentvalueid = right_Fristturn();
            this.cv_right = currentvalueid;

            AnimateUserCardToOpenBunch(0, player.card_RightUser.rightCard.get(currentvalueid));

        }


    }

    private void IncreaseGamePlay() {
        PreferenceManager.SetTotalPlayCount(PreferenceManager.GetTotalPlayCount() + 1);
    }


    private void CurrentTurntouser() {

        turntobid = false;
        delay = 0;

        if (gameState.currentTotalCard == 1 || gameState.currentTotalCard == 5
                || gameState.currentTotalCard == 9 || gameState.currentTotalCard == 13) {

            // On the self turn the Box slides in from the right screen edge to the horizontal
            // centre in 30 steps, at the same vertical position.
            float x = gameState.Width;
            float y = ((AppData.Height / 2) - spriteManager.Box.getHeight() / 2) + getHeight(30);
            float toX = (gameState.Width / 2.0f - spriteManager.Box.getWidth() / 2);
            float toY = ((AppData.Height / 2) - spriteManager.Box.getHeight() / 2) + getHeight(30);
            animpassscreen = new AnimationHandler(x, y, toX, toY, 30);
            is_Box = true;
            // The other seats' turn flags are cleared here so that only the self turn stays active
            // while the Box is shown.
            Turetoleft = Turetotop = Turetoright = false;
        }
        if (gameState.currentTotalCard == 2 || gameState.currentTotalCard == 6 || gameState.currentTotalCard == 10) {

            calculateLeftUserBid();

        }
        if (gameState.currentTotalCard == 3 || gameState.currentTotalCard == 7 || gameState.currentTotalCard == 11) {
            computeTopUserBid();

        }
        if (gameState.currentTotalCard == 4 || gameState.currentTotalCard == 8 || gameState.currentTotalCard == 12) {


            computeRightUserBid();

        }


    }

    private void CollectBootValueProcess() {


        long betUnitValue = gameState.Point;
        Music_Manager.play_Chaal();
        try {
            // Seats are charged in a fixed order: 0 right, 1 self, 2 left and 3 top. Each seat's
            // label uses the boot position with the same index.
            for (int j = 0; j < 4; j++) {
                if (j == 0) {
                    chipright = chipright - betUnitValue;
                    spriteManager.bootValue1.setText("-" + betUnitValue);
                    spriteManager.bootValue1.setPosition(bootValueX[0], bootValueY[0]);
                    this.spriteManager.stage.addActor(spriteManager.bootValue1);
                } else if (j == 1) {
                    // Only the self seat is checked against its balance. The other seats are
                    // debited from local counters with no check, so those counters can go
                    // negative.
                    if (PreferenceManager.GetChips() >= betUnitValue) {
                        PreferenceManager.SetChips(PreferenceManager.GetChips() - betUnitValue);
                        spriteManager.bootValue2.setText("-" + betUnitValue);
                        spriteManager.bootValue2.setPosition(bootValueX[1], bootValueY[1]);
                        this.spriteManager.stage.addActor(spriteManager.bootValue2);
                        CollectBootValue = true;


                        if (Playscreen.handler != null) {
                            Message m = new Message();
                            m.what = 4005;
                            // The amount is sent as a negative number, so the receiver gets the
                            // change in chips rather than the bet.
                            m.obj = -betUnitValue;
                            Playscreen.handler.sendMessage(m);
                        }
                    } else {
                        // When self cannot pay, message 7195 is sent with no payload and
                        // CollectBootValue stays false. The pot below is still set to four bets.
                        CollectBootValue = false;
                        if (Playscreen.handler != null) {
                            Message m = new Message();
                            m.what = 7195;
                            Playscreen.handler.sendMessage(m);
                        }
                    }
                } else if (j == 2) {
                    chipleft = chipleft - betUnitValue;
                    spriteManager.bootValue3.setText("-" + betUnitValue);
                    spriteManager.bootValue3.setPosition(bootValueX[2], bootValueY[2]);
                    this.spriteManager.stage.addActor(spriteManager.bootValue3);
                } else if (j == 3) {
                    chiptop = chiptop - betUnitValue;
                    spriteManager.bootValue4.setText("-" + betUnitValue);
                    spriteManager.bootValue4.setPosition(bootValueX[3], bootValueY[3]);
                    this.spriteManager.stage.addActor(spriteManager.bootValue4);
                }

                Log.e("COLLECT", "CollectBootValueProcess: ");
            }
            // The pot is always four times the point value, e.g. a point of 50 gives 200.
            TotalBetValue = betUnitValue * 4;
            gameState.Totalbet = (int) TotalBetValue;
            spriteManager.totalBootValue.setText(" " + AppData.numDifferentiation11((int) TotalBetValue) + " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void IniCloseCardAnimation(float g, float h, int playerindex) {
        Music_Manager.play_Hath();
        // Seats 1 and 3 collect the trick vertically to h and keep each card's x. Seats 0 and 2
        // collect it horizontally to g and keep each card's y.
        if (playerindex == 1) {

            animfour[0] = new AnimationHandler(CCx[0], CCy[0],
                    CCx[0], h, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[1] = new AnimationHandler(CCx[1], CCy[1],
                    CCx[1], h, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[2] = new AnimationHandler(CCx[2], CCy[2],
                    CCx[2], h, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[3] = new AnimationHandler(CCx[3], CCy[3],
                    CCx[3], h, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));

        } else if (playerindex == 3) {

            animfour[0] = new AnimationHandler(CCx[0], CCy[0],
                    CCx[0], h, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[1] = new AnimationHandler(CCx[1], CCy[1],
                    CCx[1], h, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[2] = new AnimationHandler(CCx[2], CCy[2],
                    CCx[2], h, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[3] = new AnimationHandler(CCx[3], CCy[3],
                    CCx[3], h, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));

        } else if (playerindex == 2) {

            animfour[0] = new AnimationHandler(CCx[0], CCy[0], g,
                    CCy[0], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[1] = new AnimationHandler(CCx[1], CCy[1], g,
                    CCy[1], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[2] = new AnimationHandler(CCx[2], CCy[2], g,
                    CCy[2], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[3] = new AnimationHandler(CCx[3], CCy[3], g,
                    CCy[3], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
        } else if (playerindex == 0) {

            animfour[0] = new AnimationHandler(CCx[0], CCy[0], g,
                    CCy[0], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[1] = new AnimationHandler(CCx[1], CCy[1], g,
                    CCy[1], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[2] = new AnimationHandler(CCx[2], CCy[2], g,
                    CCy[2], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[3] = new AnimationHandler(CCx[3], CCy[3], g,
                    CCy[3], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
        }

        // Setting this flag makes CloseCardAnimation run on later frames, so animfour must be
        // filled first.
        CloseCardAnim = true;
        SinglecardDrawonboard = false;

    }

}
