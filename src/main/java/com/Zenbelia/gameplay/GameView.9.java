package com.Zenbelia.gameplay;

import DataStore.Item_Card;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.Zenbelia.logic.AnimationHandler;
import com.Zenbelia.logic.BunchManager;
import com.Zenbelia.logic.Player;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.Collections;

import utils.C;
import utils.Logger;
import utils.SpriteManager;

public class GameView implements ApplicationListener, InputProcessor {
    private int WinnerFPSCounter;
    private int WinnerSpriteCounter;
    public static boolean isTouch = false;
    private float[] timerX, timerY, bootValueX, bootValueY;
    public SpriteManager spriteManager;
    public static Handler handler;

    private AnimationHandler animpassscreen;

    public static boolean is_Box = false;     // to animate the pass screen

    private C c;
    private GlyphLayout layout;
    private BunchManager bunchManager;

    private Activity mActivity;
    private int cureenthukam;

    private Player player;

    private SpriteBatch mBatch;

    public static int cnt = 0;

    public static boolean is_right_distribution = false, is_self_distribution = false, is_top_distribution = false,
            is_left_distribution = false;         // set when the next card is to be dealt to that seat

    public static boolean drawLeftDist, drawRightDist, drawSelfDist, drawTopDist;

    public static boolean is_Bunch;

    /**
     * Cards dealt so far to each seat. A skipped seat is set straight to currentTotalCard.
     */
    public static int leftIndex = 0, rightIndex = 0, selfIndex = 0, topIndex = 0;

    public static int self_user_temp2 = 0;

    /**
     * UserWinner is indexed by seat: 0 right, 1 self, 2 left, 3 top.
     */
    public static boolean[] UserWinner = {false, false, false, false},
            DealCardToSeat = {false, false, false, false};

    public static boolean gamecountturn = false;

    public static boolean Turetotop = false, Turetoleft = false, Turetoright = false, seethree = false,
            turntobid = false, isdrawself = false;

    /**
     * Deals one card to the left seat over animationHandler.steps frames, one path step per call.
     * When the card lands, dealing passes to the top seat. If DealCardToSeat[0] is false, top is
     * marked full (topIndex = currentTotalCard) and dealing jumps to the right seat. The full
     * cycle is left, top, right, self.
     */
    private void drawLeftDistribution() {
        // Touch input stays off while cards are being dealt.
        isTouch = false;
        // self_user_temp2 is the frame index into the precomputed x/y path. It is shared by all
        // four seats, so only one card can be in flight at a time, and it returns to 0 when the
        // card lands.
        if (self_user_temp2 >= bunchManager.animationHandler.steps) {
            bunchManager.isBunchCardDown = false;
            bunchManager.card_close.setRotation(0);
            self_user_temp2 = 0;
            drawLeftDist = false;
            player.card_LeftUser.isShow[leftIndex] = true;
            leftIndex++;

            if (DealCardToSeat[0]) {
                if (topIndex < c.currentTotalCard) {
                    is_top_distribution = true;
                }
            } else {
                topIndex = c.currentTotalCard;
                if (rightIndex < topIndex) {
                    is_right_distribution = true;
                }
            }
            // All four seats hold currentTotalCard cards, so the deal ends. isShow is written at
            // index currentTotalCard here, so each isShow array needs at least currentTotalCard +
            // 1 slots.
            if (selfIndex >= c.currentTotalCard && leftIndex >= c.currentTotalCard && rightIndex >= c.currentTotalCard && topIndex >= c.currentTotalCard) {
                Logger.Print("drawLeftDistribution 5 ");
                player.card_SelfUser.isShow[c.currentTotalCard] = true;
                player.card_LeftUser.isShow[c.currentTotalCard] = true;
                player.card_RightUser.isShow[c.currentTotalCard] = true;
                player.card_TopUser.isShow[c.currentTotalCard] = true;
                is_Bunch = false;
            }
        } else {
            bunchManager.card_close.setPosition(bunchManager.animationHandler.x[self_user_temp2],
                    bunchManager.animationHandler.y[self_user_temp2]);

            // Spreads a half turn over the path, e.g. steps 30 gives 6 degrees per frame. The
            // rotation is reset to 0 once the card lands.
            bunchManager.card_close.rotate(180 / bunchManager.animationHandler.steps);

            draw(bunchManager.card_close, mBatch);

            self_user_temp2++;
        }
    }

    /**
     * Same stepping as drawLeftDistribution, for the right seat. The next seat is self, skipped
     * over to left when DealCardToSeat[1] is false. The landed card is also counted in card_open.
     */
    private void drawRightDistribution() {
        isTouch = false;
        if (self_user_temp2 >= bunchManager.animationHandler.steps) {
            try {
                bunchManager.isBunchCardDown = false;
                self_user_temp2 = 0;
                drawRightDist = false;
                player.card_RightUser.isShow[rightIndex] = true;
                rightIndex++;
                player.card_RightUser.card_open++;

                if (DealCardToSeat[1]) {
                    if (selfIndex < c.currentTotalCard) {
                        is_self_distribution = true;
                    }
                } else {
                    selfIndex = c.currentTotalCard;
                    if (leftIndex < selfIndex) {
                        is_left_distribution = true;
                    }
                }
                if (selfIndex >= c.currentTotalCard && leftIndex >= c.currentTotalCard && rightIndex >= c.currentTotalCard && topIndex >= c.currentTotalCard) {
                    player.card_SelfUser.isShow[c.currentTotalCard] = true;
                    player.card_LeftUser.isShow[c.currentTotalCard] = true;
                    player.card_RightUser.isShow[c.currentTotalCard] = true;
                    player.card_TopUser.isShow[c.currentTotalCard] = true;
                    is_Bunch = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bunchManager.card_close.setPosition(bunchManager.animationHandler.x[self_user_temp2],
                    bunchManager.animationHandler.y[self_user_temp2]);

            bunchManager.card_close.rotate(180 / bunchManager.animationHandler.steps);
            Log.e("new debug", "self_user_temp2 " + bunchManager.animationHandler.x[self_user_temp2]+ " animationHandler.x[self_user_temp2] " + bunchManager.animationHandler.y[self_user_temp2]);
            draw(bunchManager.card_close, mBatch);
            self_user_temp2++;
        }
    }

    /**
     * Self seat version: the next seat is left, skipped over to top when DealCardToSeat[2] is
     * false.
     */
    private void drawSelfDistribution() {
        isTouch = false;
        if (self_user_temp2 >= bunchManager.animationHandler.steps) {
            bunchManager.isBunchCardDown = false;
            bunchManager.card_close.setRotation(0);
            self_user_temp2 = 0;
            drawSelfDist = false;

            player.card_SelfUser.isShow[selfIndex] = true;
            selfIndex++;

            if (DealCardToSeat[2]) {
                if (leftIndex < c.currentTotalCard) {
                    is_left_distribution = true;
                }
            } else {
                leftIndex = c.currentTotalCard;
                if (topIndex < leftIndex) {
                    is_top_distribution = true;
                }
            }
            if (selfIndex >= c.currentTotalCard && leftIndex >= c.currentTotalCard && rightIndex >= c.currentTotalCard && topIndex >= c.currentTotalCard) {
                player.card_SelfUser.isShow[c.currentTotalCard] = true;
                player.card_LeftUser.isShow[c.currentTotalCard] = true;
                player.card_RightUser.isShow[c.currentTotalCard] = true;
                player.card_TopUser.isShow[c.currentTotalCard] = true;
                is_Bunch = false;
            }
        } else {
            bunchManager.card_close.setPosition(bunchManager.animationHandler.x[self_user_temp2],
                    bunchManager.animationHandler.y[self_user_temp2]);
            bunchManager.card_close.rotate(180 / bunchManager.animationHandler.steps);

            draw(bunchManager.card_close, mBatch);

            self_user_temp2++;
        }
    }

    /**
     * Top seat version: the next seat is right, skipped over to self when DealCardToSeat[3] is
     * false.
     */
    private void drawTopDistribution() {
        try {
            isTouch = false;
            if (self_user_temp2 >= bunchManager.animationHandler.steps) {
                bunchManager.isBunchCardDown = false;
                bunchManager.card_close.setRotation(0);
                self_user_temp2 = 0;
                drawTopDist = false;

                player.card_TopUser.isShow[topIndex] = true;
                topIndex++;

                if (DealCardToSeat[3]) {
                    if (rightIndex < c.currentTotalCard) {
                        is_right_distribution = true;
                    }
                } else {
                    rightIndex = c.currentTotalCard;
                    if (selfIndex < rightIndex) {
                        is_self_distribution = true;
                    }
                }
                // Ending the deal on this seat also raises isdrawself, seethree and turntobid,
                // which move play on to bidding.
                if (selfIndex >= c.currentTotalCard && leftIndex >= c.currentTotalCard && rightIndex >= c.currentTotalCard && topIndex >= c.currentTotalCard) {
                    player.card_SelfUser.isShow[c.currentTotalCard - 1] = true;
                    player.card_LeftUser.isShow[c.currentTotalCard - 1] = true;
                    player.card_RightUser.isShow[c.currentTotalCard - 1] = true;
                    player.card_TopUser.isShow[c.currentTotalCard - 1] = true;
                    isdrawself = true;
                    is_Bunch = false;
                    seethree = true;
                    turntobid = true;
                }
            } else {
                bunchManager.card_close.setPosition(bunchManager.animationHandler.x[self_user_temp2],
                        bunchManager.animationHandler.y[self_user_temp2]);
                bunchManager.card_close.rotate(180 / bunchManager.animationHandler.steps);

                draw(bunchManager.card_close, mBatch);

                self_user_temp2++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int TurnAnimCount = 0;
    public static boolean minus = false;

    /**
     * Highlights the seat whose turn it is, with seat index 0 right, 1 self, 2 left, 3 top. Only
     * the self seat turns isTouch on.
     */
    private void drawUserTurnHighlight(int i) {
        // Ping-pong frame counter running 0, 1, ..., 8, 7, ..., 0, 1, ..., so TurnHighlight must
        // hold at least 9 frames.
        if (TurnAnimCount + 1 > 8)
            minus = true;
        if (TurnAnimCount - 1 < 0)
            minus = false;

        TurnAnimCount = (minus) ? TurnAnimCount - 1 : TurnAnimCount + 1;

        if (i == 0) {
            isTouch = false;
            // The highlight is 1.4 times the photo size and centered on it. The 0.97 factor shifts
            // it slightly right: a 100 px photo at x 0 gives a 140 px ring at x -17.9 instead of
            // -20.
            spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_RightUser.user_photo.getWidth() * 1.4f, player.card_RightUser.user_photo.getHeight() * 1.4f);
            float posX = player.card_RightUser.user_photo.getX() + player.card_RightUser.user_photo.getWidth() / 2 - (spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f;
            float posY = player.card_RightUser.user_photo.getY() + player.card_RightUser.user_photo.getHeight() / 2 - spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2;
            spriteManager.TurnHighlight[TurnAnimCount].setPosition(posX, posY);
            draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
        }
        if (i == 1) {
            isTouch = true;
            spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_SelfUser.user_photo.getWidth() * 1.4f, player.card_SelfUser.user_photo.getHeight() * 1.4f);

            float posX = player.card_SelfUser.user_photo.getX() + player.card_SelfUser.user_photo.getWidth() / 2 - (spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f;
            float posY = player.card_SelfUser.user_photo.getY() + player.card_SelfUser.user_photo.getHeight() / 2 - spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2;
            spriteManager.TurnHighlight[TurnAnimCount].setPosition(posX, posY);
            draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
        }
        if (i == 2) {
            isTouch = false;
            spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_LeftUser.user_photo.getWidth() * 1.4f, player.card_LeftUser.user_photo.getHeight() * 1.4f);
            float posX = player.card_LeftUser.user_photo.getX() + player.card_LeftUser.user_photo.getWidth() / 2 - (spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f;
            float posY = player.card_LeftUser.user_photo.getY() + player.card_LeftUser.user_photo.getHeight() / 2 - spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2;
            spriteManager.TurnHighlight[TurnAnimCount].setPosition(posX, posY);
            draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
        }
        if (i == 3) {
            isTouch = false;
            spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_TopUser.user_photo.getWidth() * 1.4f, player.card_TopUser.user_photo.getHeight() * 1.4f);
            float posX = player.card_TopUser.user_photo.getX() + player.card_TopUser.user_photo.getWidth() / 2 - (spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f;
            float posY = player.card_TopUser.user_photo.getY() + player.card_TopUser.user_photo.getHeight() / 2 - spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2;
            spriteManager.TurnHighlight[TurnAnimCount].setPosition(posX, posY);
            draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);

        }
    }

    /**
     * Draws the winner effect for seat i when UserWinner[i] is set. Both counters are shared by
     * all seats, so each winning seat drawn in a frame adds its own tick.
     */
    private void drawWinnerAnimation(int i) {
        if (UserWinner[i]) {
            // Frames run 0 to 18, so WinnerAnimation needs 19 entries.
            if (WinnerSpriteCounter + 1 > 19) {
                WinnerSpriteCounter = 0;
            }
            if (i == 0) {
                // The shade circle turns 2 degrees per call.
                player.card_RightUser.WinnerShadeCircle.rotate(2);
                draw(player.card_RightUser.WinnerShadeCircle, mBatch);
                draw(player.card_RightUser.WinnerAnimation[WinnerSpriteCounter], mBatch);
            }
            if (i == 1) {
                player.card_SelfUser.WinnerShadeCircle.rotate(2);
                draw(player.card_SelfUser.WinnerShadeCircle, mBatch);
                draw(player.card_SelfUser.WinnerAnimation[WinnerSpriteCounter], mBatch);
            }
            if (i == 2) {
                player.card_LeftUser.WinnerShadeCircle.rotate(2);
                draw(player.card_LeftUser.WinnerShadeCircle, mBatch);
                draw(player.card_LeftUser.WinnerAnimation[WinnerSpriteCounter], mBatch);
            }
            if (i == 3) {
                player.card_TopUser.WinnerShadeCircle.rotate(2);
                draw(player.card_TopUser.WinnerShadeCircle, mBatch);
                draw(player.card_TopUser.WinnerAnimation[WinnerSpriteCounter], mBatch);
            }
            // The first sprite shows for three calls, and each later one for two.
            if (WinnerFPSCounter >= 2) {
                WinnerSpriteCounter += 1;
                WinnerFPSCounter = 0;
            }
            WinnerFPSCounter += 1;
        }
    }


    /**
     * Encodes a card as suit letter, "-", then value + 1, e.g. a Kaali card with value 9 gives
     * "k-10". A suit matching none of the four leaves only "-N".
     */
    private String getCardString(Item_Card item_Card) {
        String cardCode = "";

        if (item_Card.getCardColor() == c.Falli) {
            cardCode = cardCode + "f";
        } else if (item_Card.getCardColor() == c.Chirkut) {
            cardCode = cardCode + "c";
        } else if (item_Card.getCardColor() == c.Laal) {
            cardCode = cardCode + "l";
        } else if (item_Card.getCardColor() == c.Kaali) {
            cardCode = cardCode + "k";

        }
        return cardCode + "-" + (item_Card.getCardValue() + 1);
    }


    /**
     * Scales a length from the 720 px design height to the screen, e.g. with C.Height 1080,
     * getHeight(30) is 45.
     */
    private float getHeight(float tableHeight) {
        return (tableHeight * C.Height) / 720.0F;
    }

    /**
     * Inverse of getCardString. Expects a one-character suit, one separator and a number, so
     * "k-10" gives value 9. "f-14" is folded to value 0, the same as "f-1". A non-numeric tail
     * throws NumberFormatException.
     */
    private Item_Card getItemCard(String cardString) {

        Item_Card item_Card = new Item_Card();
        int cardColor = c.getCardSuit(String.valueOf(cardString.charAt(0)));
        item_Card.setCardColor(cardColor);
        int cardValue = Integer.parseInt(cardString.substring(2, cardString.length())) - 1;
        if (cardValue == 13)
            item_Card.setCardValue(0);
        else
            item_Card.setCardValue(cardValue);

        Sprite cardSprite;
        // Cards of the cureenthukam suit take their image from HukumCard. Each card gets its own
        // Sprite, so positioning it leaves the spriteManager entry where it was.
        if (cardColor == cureenthukam)
            cardSprite = new Sprite(spriteManager.HukumCard[cardColor][item_Card.getCardValue()]);
        else
            cardSprite = new Sprite(spriteManager.mCards[cardColor][item_Card.getCardValue()]);

        item_Card.setCardSprite(cardSprite);
        return item_Card;
    }

    /**
     * Half the text width, for centering text on a point. Each of these helpers replaces the
     * layout field.
     */
    private float getPositionX(BitmapFont font, String text) {
        layout = new GlyphLayout();
        layout.setText(font, text);
        return layout.width / 2;
    }

    private float getPositionY(BitmapFont font, String text) {
        layout = new GlyphLayout();
        layout.setText(font, text);
        return layout.height * 0.7f;
    }

    /**
     * Half the text height, lowered by a scaled 13 px.
     */
    private float getPositionYPoint(BitmapFont font, String text) {
        layout = new GlyphLayout();
        layout.setText(font, text);
        return layout.height / 2 - getHeight(13);
    }

    /**
     * Same scaling for width against a 1280 px design, e.g. with c.Width 1920, getWidth(100) is
     * 150.
     */
    private float getWidth(float TableWidth) {
        return (TableWidth * c.Width) / 1280.0F;
    }

    /**
     * Returns the last card in list order with the highest getCardValue, or null for an empty
     * list. Values are compared raw, so a card stored as 0 ranks lowest.
     */
    private Item_Card getmax(ArrayList<Item_Card> items) {
        ArrayList<Integer> values = new ArrayList<>();
        Item_Card itemCard = null;
        int max = 0;

        for (int i = 0; i < items.size(); i++) {
            values.add(items.get(i).getCardValue());
        }
        Collections.sort(values);

        if (values.size() > 0)
            max = values.get(values.size() - 1);

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCardValue() == max) {
                itemCard = items.get(i);
            }
        }
        return itemCard;
    }


    // flags the turn count once cnt reaches 4, otherwise starts the pass screen animation
    private void startPassAnimation() {
        Turetotop = false;
        Turetoleft = false;
        Turetoright = false;
        try {
            if (cnt == 4) {
                gamecountturn = true;
            } else {
                // The two Y arguments are equal, so the box slides only sideways, from x = c.Width
                // to the horizontally centered x. It sits a scaled 30 px above vertical center.
                animpassscreen = new AnimationHandler(c.Width, (C.Height / 2) - spriteManager.Box.getHeight() / 2 + getHeight(30), c.Width / 2.0F - spriteManager.Box.getWidth() / 2, (C.Height / 2) - spriteManager.Box.getHeight() / 2 + getHeight(30), 30);
                is_Box = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handler(Callback) binds to the Looper of the calling thread, so this must run on a thread
     * that has one. The static handler is replaced on every call.
     */
    private void initHandler() {

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // The returned boolean tells Handler whether the message was consumed.
                return handleGameMessage(msg);

            }
        });
    }

    /**
     * Timer anchors sit at each photo's center. Boot value sprites are centered horizontally on
     * the photo, with their bottom edge at its center. The arrays are indexed 0 right, 1 self, 2
     * left, 3 top and must already hold four entries.
     */
    private void initTimerPositions() {
        timerX[0] = player.card_RightUser.user_photo.getX() + player.card_RightUser.user_photo.getWidth() / 2;
        timerX[1] = player.card_SelfUser.user_photo.getX() + player.card_SelfUser.user_photo.getWidth() / 2;
        timerX[2] = player.card_LeftUser.user_photo.getX() + player.card_LeftUser.user_photo.getWidth() / 2;
        timerX[3] = player.card_TopUser.user_photo.getX() + player.card_TopUser.user_photo.getWidth() / 2;

        timerY[0] = player.card_RightUser.user_photo.getY() + player.card_RightUser.user_photo.getHeight() / 2;
        timerY[1] = player.card_SelfUser.user_photo.getY() + player.card_SelfUser.user_photo.getHeight() / 2;
        timerY[2] = player.card_LeftUser.user_photo.getY() + player.card_LeftUser.user_photo.getHeight() / 2;
        timerY[3] = player.card_TopUser.user_photo.getY() + player.card_TopUser.user_photo.getHeight() / 2;


        bootValueX[0] = (player.card_RightUser.user_photo.getX() + player.card_RightUser.user_photo.getWidth() / 2) - spriteManager.bootValue1.getWidth() / 2;
        bootValueX[2] = (player.card_LeftUser.user_photo.getX() + player.card_LeftUser.user_photo.getWidth() / 2) - spriteManager.bootValue3.getWidth() / 2;
        bootValueX[1] = (player.card_SelfUser.user_photo.getX() + player.card_SelfUser.user_photo.getWidth() / 2) - spriteManager.bootValue2.getWidth() / 2;
        bootValueX[3] = (player.card_TopUser.user_photo.getX() + player.card_TopUser.user_photo.getWidth() / 2) - spriteManager.bootValue4.getWidth() / 2;

        bootValueY[0] = player.card_RightUser.user_photo.getY() + player.card_RightUser.user_photo.getHeight() / 2;
        bootValueY[2] = player.card_LeftUser.user_photo.getY() + player.card_LeftUser.user_photo.getHeight() / 2;
        bootValueY[1] = player.card_SelfUser.user_photo.getY() + player.card_SelfUser.user_photo.getHeight() / 2;
        bootValueY[3] = player.card_TopUser.user_photo.getY() + player.card_TopUser.user_photo.getHeight() / 2;

        spriteManager.bootValue1.setPosition(bootValueX[0], bootValueY[0]);
        spriteManager.bootValue2.setPosition(bootValueX[1], bootValueY[1]);
        spriteManager.bootValue3.setPosition(bootValueX[2], bootValueY[2]);
        spriteManager.bootValue4.setPosition(bootValueX[3], bootValueY[3]);
    }

    /**
     * True as soon as any network reports CONNECTED. False when the service or the list is null.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info)
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

            }
        }
        return false;
    }

}
