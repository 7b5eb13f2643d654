package com.Zenbelia.gameplay;

import DataStore.Item_Card;
import android.os.Message;

import com.Zenbelia.Music_Manager;
import com.Zenbelia.Playscreen;
import com.Zenbelia.logic.AnimationHandler;
import com.Zenbelia.logic.BunchManager;
import com.Zenbelia.logic.Player;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import utils.AppData;
import utils.PreferenceManager;
import utils.SpriteManager;

/**
 * Table screen for one four-seat round. Seat indices are fixed throughout: 0 is right, 1 is the
 * local player (self), 2 is left and 3 is top.
 */
public class GameView implements ApplicationListener,InputProcessor {
    public SpriteManager spriteManager;
    private AppData gameState;
    private SpriteBatch mBatch;
    private Player player;
    private long chiptop;
    private long chipleft;
    private long chipright;
    public static boolean is_Bunch = false;
    private BunchManager bunchManager;
    /**
     * Winner flags indexed by seat as above. The array is static, so flags set in one round stay
     * set until code assigns them again, even across GameView instances.
     */
    public static boolean[] UserWinner={false,false,false,false};

    /**
     * Per-seat points won and bids. Each pair is drawn as "points/ bid" beside that seat's star.
     */
    public static int currentUserPoint, leftUserPoint, rightUserPoint,
            topUserPoint, currentUserBid, leftUserBid, rightUserBid, topUserBid;

    private boolean[] WinnerbootAnimation;
    private int[] WinnerbootAnimationStepsCounter;
    private HashMap<String, String> animalList;
    private int cv_top, cv_right, cv_left;
    public static boolean TurnFPSCounter = false, Turetoright = false,
            Turetoleft = false, Turetotop = false,
            isTouch = false, iswinner = false,
            CollectBootValue = false;
    private float[] timerY, timerX;
    private boolean[] UserTurnStarted;
    private AnimationHandler[] BootAnimHandler;
    private int turncnt, delay;
    private Item_Card[] SeecardOnboardsprite;
    public boolean isWinnerDeclared;
    private HashMap<String, String> user_left, user_top;
    private float[] bootValueY;
    private long TotalBetValue;


    /**
     * Credits one point to the seat that took the trick and starts the close-card animation toward
     * that seat's photo. Left and right aim a quarter of the photo height above its bottom, top
     * aims half. Any index outside 0..3 changes nothing except resetting turncnt.
     */
    private void TurnWinnerUser(int index) {
        turncnt = 0;

        if (index == 1) {
            currentUserPoint += 1;

            float p = player.card_SelfUser.user_photo.getX();
            float q = player.card_SelfUser.user_photo.getY();
            float fy = player.card_SelfUser.user_photo.getY();

            IniCloseCardAnimation(p, q + fy / 2f, index);
        } else if (index == 2) {
            leftUserPoint += 1;
            float p = player.card_LeftUser.user_photo.getX();
            float q = player.card_LeftUser.user_photo.getY();
            float fy = player.card_LeftUser.user_photo.getHeight();

            IniCloseCardAnimation(p, q + fy / 4f, index);
        } else if (index == 3) {
            topUserPoint += 1;
            float p = player.card_TopUser.user_photo.getX();
            float q = player.card_TopUser.user_photo.getY();
            float fy = player.card_TopUser.user_photo.getHeight();
            IniCloseCardAnimation(p, q + fy / 2f, index);
        } else if (index == 0) {
            rightUserPoint += 1;

            float p = player.card_RightUser.user_photo.getX();
            float q = player.card_RightUser.user_photo.getY();
            float fy = player.card_RightUser.user_photo.getHeight();
            IniCloseCardAnimation(p, q + fy / 4f, index);
        }


    }


    /**
     * Pays out the pot to every seat flagged in UserWinner. The turn, touch and animation-array
     * resets happen before the isWinnerDeclared check, so they apply even when the payout is
     * skipped.
     */
    private void WinnerDeclaredProcess() {
        disableAllOtherTurn();
        isTouch = false;

        WinnerbootAnimation = new boolean[4];
        WinnerbootAnimationStepsCounter = new int[4];

        if (isWinnerDeclared) {
            return;
        }
        // Any exception in this block ends the loop at that seat. An example is a missing or
        // non-numeric "hc", "hw" or "bhw" entry. Later winners then get no animation, and the pot
        // label keeps its old value.
        try {
            for (int i = 0; i < UserWinner.length; i++) {
                if (UserWinner[i]) {
                    if (i == 0) {
                        // Each winner's chip label animates from the pot label's position to that
                        // seat's timer position.
                        BootAnimHandler[i] = new AnimationHandler(
                                spriteManager.totalBootValue.getX(),
                                spriteManager.totalBootValue.getY(), timerX[i],
                                timerY[i], gameState.STEP_GIFT_ANIM);
                        spriteManager.bootValue1
                                .setText("" + gameState.totchip);
                        spriteManager.stage
                                .addActor(spriteManager.bootValue1);
                        WinnerbootAnimation[i] = true;
                        chipright = chipright
                                + gameState.totchip;
                        long h = Integer.valueOf(animalList.get("hc"));
                        long w = Integer.valueOf(animalList.get("hw"));
                        long bh = Integer.valueOf(animalList.get("bhw"));



                        int h_val = (h < chipright ? -1
                                : (h == chipright ? 0 : 1));
                        int bhw_val = (bh < gameState.totchip ? -1 : (bh == gameState.totchip ? 0 : 1));
                    }
                    if (i == 1) {


                        BootAnimHandler[i] = new AnimationHandler(
                                spriteManager.totalBootValue.getX(),
                                spriteManager.totalBootValue.getY(), timerX[i],
                                timerY[i], gameState.STEP_GIFT_ANIM);

                        spriteManager.bootValue2
                                .setText("" + gameState.totchip);
                        spriteManager.stage
                                .addActor(spriteManager.bootValue2);
                        WinnerbootAnimation[i] = true;


                        try {
                            Integer.valueOf(AppData.id);
                        } catch (NumberFormatException e1) {
                            e1.printStackTrace();
                        }

                        // Only the local player's result is stored. Chips grow by the share, and
                        // "hc" keeps the larger of its old value and the new chip total. The win
                        // count goes up by one, and "bhw" keeps the larger of its old value and
                        // this share.
                        long h = PreferenceManager.Gethc();
                        long w = PreferenceManager.GetWinCount();
                        long chip = (int) PreferenceManager.GetChips();
                        long bh = PreferenceManager.Getbhw();

                        chip += gameState.totchip;

                        int QK = PreferenceManager.GetQuestKnockCount();
                        QK++;
                        PreferenceManager.SetQuestKnockCount(QK);

                        // Message 4005 carries the share to the screen handler. It is sent only
                        // when a handler is registered.
                        Message m = new Message();
                        m.obj = gameState.totchip;
                        m.what = 4005;

                        if (Playscreen.handler != null) {
                            Playscreen.handler.sendMessage(m);
                        }
                        PreferenceManager.SetChips(chip);

                        h = h > chip ? h : chip;

                        w++;

                        bh = (bh > gameState.totchip ? bh
                                : gameState.totchip);

                        PreferenceManager.Setbhw(bh);
                        PreferenceManager.Sethc(h);
                        PreferenceManager.SetWinCount(w);
                        PreferenceManager.SetChips(chip);
                    }
                    if (i == 2) {

                        BootAnimHandler[i] = new AnimationHandler(
                                spriteManager.totalBootValue.getX(),
                                spriteManager.totalBootValue.getY(), timerX[i],
                                timerY[i], gameState.STEP_GIFT_ANIM);
                        spriteManager.bootValue3
                                .setText("" + gameState.totchip);
                        spriteManager.stage
                                .addActor(spriteManager.bootValue3);
                        WinnerbootAnimation[i] = true;
                        chipleft = chipleft
                                + gameState.totchip;

                        long h = Long.parseLong(user_left.get("hc"));
                        long w = Long.parseLong(user_left.get("hw"));
                        long bh = Long.parseLong(user_left.get("bhw"));


                        int h_val = (h < chipleft ? -1
                                : (h == chipleft ? 0 : 1));
                        int bhw_val = (bh < gameState.totchip ? -1 : (bh == gameState.totchip ? 0 : 1));
                    }
                    if (i == 3) {
                        BootAnimHandler[i] = new AnimationHandler(
                                spriteManager.totalBootValue.getX(),
                                spriteManager.totalBootValue.getY(), timerX[i],
                                timerY[i], gameState.STEP_GIFT_ANIM);
                        spriteManager.bootValue4
                                .setText("" + gameState.totchip);
                        spriteManager.stage
                                .addActor(spriteManager.bootValue4);
                        WinnerbootAnimation[i] = true;
                        chiptop = chiptop
                                + gameState.totchip;


                        long h = Long.parseLong(user_top.get("hc"));
                        long w = Long.parseLong(user_top.get("hw"));

                        long bh = Long.parseLong(user_top.get("bhw"));

                        int h_val = (h < chiptop ? -1
                                : (h == chiptop ? 0 : 1));
                        int bhw_val = (bh < gameState.totchip ? -1 : (bh == gameState.totchip ? 0 : 1));

                    }

                }

            }
            // Runs only when no seat threw, after all winners are processed.
            spriteManager.totalBootValue.setText("" + 0);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * The trick winner leads the next trick. For the local player this clears the per-card change
     * flags and re-enables touch. For the others it raises that seat's turn flag and plays the
     * card picked by the seat's first-turn helper. Other indices return with only iswinner and
     * delay reset.
     */
    private void WinnerTurnIndex(int index) {
        iswinner = false;
        delay = 0;
        if (index == 1) {
            startSelfUserTurn();
            for (int i = 0; i < player.card_SelfUser.sprite_change_index.length; i++) {
                player.card_SelfUser.sprite_change_index[i] = false;
            }
            isTouch = true;
        } else if (index == 2) {
            Turetoleft = true;
            cv_left = leftFirstTurnIndex();
            AnimateUserCardToOpenBunch(2,
                    player.card_LeftUser.leftCard.get(cv_left));
        } else if (index == 3) {
            Turetotop = true;
            cv_top = top_Fristturn();
            AnimateUserCardToOpenBunch(3,
                    player.card_TopUser.topCard.get(cv_top));
        } else if (index == 0) {
            Turetoright = true;
            cv_right = right_Fristturn();
            AnimateUserCardToOpenBunch(0,
                    player.card_RightUser.rightCard.get(cv_right));
        } else
            return;

    }

    /**
     * Every seat whose total equals the maximum is a winner, so ties split the pot.
     */
    private void Winnerdatatouser() {

        Music_Manager.play_Winner();
        ArrayList<Integer> arraylist = new ArrayList<Integer>();
        ArrayList<Integer> arraylist1 = new ArrayList<Integer>();
        arraylist.add(Integer.valueOf(gameState.totleft));
        arraylist.add(Integer.valueOf(gameState.totright));
        arraylist.add(Integer.valueOf(gameState.tottop));
        arraylist.add(Integer.valueOf(gameState.totself));
        // h is always one of the four totals, so arraylist1 always has between 1 and 4 entries and
        // the division below never divides by zero.
        int h = Collections.max(arraylist);
        if (h == gameState.totleft) //if left user is winner
            arraylist1.add(Integer.valueOf(2));
        if (h == gameState.totself) // self
            arraylist1.add(Integer.valueOf(1));
        if (h == gameState.totright) {
            arraylist1.add(Integer.valueOf(0));//right
        }
        if (h == gameState.tottop) //top
            arraylist1.add(Integer.valueOf(3));

        // The cast applies to TotalBetValue before the division, and the division is integer. For
        // example, 1000 with two tied seats gives 500 each, while 1000 with three gives 333 each
        // and the remaining 1 is not paid.
        gameState.totchip = (int) TotalBetValue / arraylist1.size();
        int k = 0;
        while (k < arraylist1.size()) {
            UserWinner[((Integer) arraylist1.get(k)).intValue()] = true;
            k++;
        }
        WinnerDeclaredProcess();
    }

    /**
     * A trick is complete once all four board slots hold a card. Touch is disabled as a side
     * effect, so callers must re-enable it for the next lead.
     */
    private boolean checkFourCard() {
        if (SeecardOnboardsprite[0] != null
                && SeecardOnboardsprite[1] != null
                && SeecardOnboardsprite[2] != null
                && SeecardOnboardsprite[3] != null) {
            isTouch = false;
            return true;
        }
        return false;
    }

    private void disableAllOtherTurn() {
        for (int i = 0; i < UserTurnStarted.length; i++) {
            UserTurnStarted[i] = false;
        }

    }

    /**
     * Exceptions are swallowed, including one from a null sprite, so one bad sprite does not abort
     * the rest of the frame.
     */
    private void draw(Sprite spite, SpriteBatch batch) {
        try {

            spite.draw(batch);

        } catch (Exception ignored) {
        }

    }

    /**
     * Pot, chip icon and card-count box are all placed relative to the top player's photo. They
     * are recomputed every frame, so they follow any change to that photo's position.
     */
    private void drawBackGround() {
        draw(spriteManager.background, mBatch);
        float x = 20;
        float y = 30;

        spriteManager.chip_bg.setPosition(gameState.Width
                        - (spriteManager.chip_bg.getWidth() + getWidth(210)),
                player.card_TopUser.user_photo.getY() - x
                        + player.card_TopUser.user_photo.getHeight()
                        - spriteManager.chip_bg.getHeight()
                        / 2 - getHeight(y));

        draw(spriteManager.chip_bg, mBatch);

        float x1 = 20;
        float y1 = 35;

        spriteManager.chip_icon.setPosition(gameState.Width - spriteManager.chip_icon.getWidth(),
                player.card_TopUser.user_photo.getY() - x1 + player.card_TopUser.user_photo.getHeight()
                        - spriteManager.chip_icon.getHeight() / 2 - getHeight(y1));

        draw(spriteManager.chip_icon, mBatch);

        float x2 = 35;
        float y2 = 6;
        spriteManager.totalBootValue.setPosition(spriteManager.chip_bg.getX() + spriteManager.chip_bg.getWidth() / 2 - spriteManager.totalBootValue.getWidth() / 2 - getWidth(x2),
                player.card_TopUser.user_photo.getY() - 20 + player.card_TopUser.user_photo.getHeight() - spriteManager.chip_bg.getHeight() / 2 - getHeight(y2));


        float x3 = 250f;
        float y3 = 35;
        spriteManager.card_box.setPosition(player.card_TopUser.user_photo.getX() + player.card_TopUser.user_photo.getWidth() - spriteManager.card_box.getWidth() / 2 - getWidth(x3),
                player.card_TopUser.user_photo.getY() - 20 + player.card_TopUser.user_photo.getHeight() - spriteManager.card_box.getHeight() / 2 - getHeight(y3));


        float x4 = 10;
        float y4 = 20;
        draw(spriteManager.card_box, mBatch);
        spriteManager.total.draw(mBatch, "" + gameState.currentTotalCard, spriteManager.card_box.getX() + spriteManager.card_box.getWidth() / 2 + getWidth(x4), spriteManager.card_box.getY() - 5 + spriteManager.card_box.getWidth() / 2 - getHeight(y4));
    }

    private void drawBitmapFont(BitmapFont font, SpriteBatch batch,
                                String string, float x, float y) {
        try {
            font.draw(batch, string, x, y);
        } catch (Exception ignored) {

        }
    }

    private void drawBootValueAnimation() {
        // The delta is capped at 1/30 s so a long frame does not make stage actions jump ahead.
        spriteManager.stage.act(Math.min(
                Gdx.graphics.getDeltaTime(), 1 / 30f));
        spriteManager.stage.draw();
        // The four chip labels drift up 0.2 units per frame, a per-frame rate that depends on
        // frame rate. When the first label rises more than 15% of screen height above its recorded
        // start, all four are removed. With Height 800 that is 120 units, or 600 frames from the
        // start.
        if (CollectBootValue) {

            if (spriteManager.bootValue1.getY() > bootValueY[0]
                    + (AppData.Height * 0.15f)) {

                spriteManager.bootValue1.remove();
                spriteManager.bootValue2.remove();
                spriteManager.bootValue3.remove();
                spriteManager.bootValue4.remove();

                // The flag is cleared before dealing starts, so the finish branch runs only once
                // per collection.
                CollectBootValue = false;

                StartDealingCardProcess();
                if (Playscreen.handler != null) {
                    Message msg = new Message();
                    // Message 151 tells the screen handler the pot collection has finished. It is
                    // sent only when a handler is registered.
                    msg.what = 151;
                    Playscreen.handler.sendMessage(msg);
                }
            } else {
                spriteManager.bootValue1.setY(spriteManager.bootValue1.getY() + 0.2f);
                spriteManager.bootValue2.setY(spriteManager.bootValue2.getY() + 0.2f);
                spriteManager.bootValue3.setY(spriteManager.bootValue3.getY() + 0.2f);
                spriteManager.bootValue4.setY(spriteManager.bootValue4.getY() + 0.2f);
            }

        }
    }

    /**
     * Within each seat the turn highlight is drawn before the photo and the winner circle after
     * it, so the highlight sits behind the photo and the circle on top.
     */
    private void drawBunchPhotos() {
        if (is_Bunch) {
            draw(bunchManager.bunch, mBatch);
        }

        drawWinnerAnimation(1);

        if (TurnFPSCounter) {
            drawUserTurnHighlight(1);
        }


        draw(player.card_SelfUser.profile_pic, mBatch);
        draw(player.card_SelfUser.user_photo, mBatch);
        draw(player.card_SelfUser.greyBg, mBatch);
        draw(player.card_SelfUser.star, mBatch);

        // The local player's name is drawn as stored, without the shortening applied to the other
        // seats.
        String selfuser_name = utils.PreferenceManager.getUserName();

        float w = player.card_SelfUser.greyBg.getX()
                + (player.card_SelfUser.greyBg.getWidth() / 2)
                - getPositionX(player.card_SelfUser.name, selfuser_name);
        float ht = player.card_SelfUser.greyBg.getY()
                + (getPositionY(player.card_SelfUser.name, selfuser_name));

        drawBitmapFont(player.card_SelfUser.name, mBatch, selfuser_name, w, ht);


        float xw = player.card_SelfUser.star.getX()
                + (player.card_SelfUser.star.getWidth() / 2)
                - getPositionX(spriteManager.Point, currentUserPoint + "/ "
                + currentUserBid);

        float htt = player.card_SelfUser.star.getY() + (player.card_SelfUser.star.getWidth() / 2)
                + getPositionYPoint(spriteManager.Point, currentUserPoint + "/ "
                + currentUserBid);
        drawBitmapFont(spriteManager.Point, mBatch, currentUserPoint + "/ " + currentUserBid, xw, htt);

        // The circle turns 3 degrees clockwise per drawn frame while the seat is flagged as a
        // winner, so its spin speed follows frame rate.
        if (UserWinner[1]) {
            player.card_SelfUser.WinnerCircle.rotate(-3f);
            draw(player.card_SelfUser.WinnerCircle, mBatch);

        }


        drawWinnerAnimation(0);
        if (Turetoright) {
            drawUserTurnHighlight(0);
        }

        draw(player.card_RightUser.profile_pic, mBatch);
        draw(player.card_RightUser.user_photo, mBatch);
        draw(player.card_RightUser.greyBg, mBatch);
        draw(player.card_RightUser.star, mBatch);

        // Names are cut at the first space, or else to 7 characters plus "...". For example,
        // "abcdefghij" becomes "abcdefg...". A name starting with a space becomes empty. A missing
        // "un" entry throws here, and nothing in this method catches it.
        String rightuser_name = animalList.get("un");
        if (rightuser_name.contains(" ")) {
            int index = rightuser_name.indexOf(" ");
            rightuser_name = rightuser_name.substring(0, index);
        } else if (rightuser_name.length() > 7) {
            String temp = rightuser_name.substring(0, 7);
            rightuser_name = temp + "...";

        }

        float wr = player.card_RightUser.greyBg.getX()
                + (player.card_RightUser.greyBg.getWidth() / 2)
                - getPositionX(player.card_RightUser.name, rightuser_name);
        float hr = player.card_RightUser.greyBg.getY() + (getPositionY(player.card_RightUser.name, rightuser_name));
        // The shortened name, not the full one, is what other code reads from gameState.
        gameState.rightname = rightuser_name;
        drawBitmapFont(player.card_RightUser.name, mBatch, rightuser_name, wr, hr);


        float xwr = player.card_RightUser.star.getX()
                + (player.card_RightUser.star.getWidth() / 2)
                - getPositionX(spriteManager.Point, rightUserPoint + "/ "
                + rightUserBid);

        float hqr = player.card_RightUser.star.getY() + (player.card_RightUser.star.getWidth() / 2)
                + getPositionYPoint(spriteManager.Point, rightUserPoint + "/ "
                + rightUserBid);
        drawBitmapFont(spriteManager.Point, mBatch, rightUserPoint + "/ " + rightUserBid, xwr, hqr);
        if (UserWinner[0]) {
            player.card_RightUser.WinnerCircle.rotate(-3f);
            draw(player.card_RightUser.WinnerCircle, mBatch);
        }

        //left user
        drawWinnerAnimation(2);
        if (Turetoleft) {
            drawUserTurnHighlight(2);
        }

        draw(player.card_LeftUser.profile_pic, mBatch);
        draw(player.card_LeftUser.user_photo, mBatch);
        draw(player.card_LeftUser.greyBg, mBatch);
        draw(player.card_LeftUser.star, mBatch);

        String leftuser_name = user_left.get("un");
        if (leftuser_name.contains(" ")) {
            int index = leftuser_name.indexOf(" ");
            leftuser_name = leftuser_name.substring(0, index);
        } else if (leftuser_name.length() > 7) {
            String temp = leftuser_name.substring(0, 7);
            leftuser_name = temp + "...";

        }

        float wl = player.card_LeftUser.greyBg.getX()
                + (player.card_LeftUser.greyBg.getWidth() / 2)
                - getPositionX(player.card_LeftUser.name, leftuser_name);
        float hl = player.card_LeftUser.greyBg.getY() + (getPositionY(player.card_LeftUser.name, leftuser_name));
        gameState.leftname = leftuser_name;
        drawBitmapFont(player.card_LeftUser.name, mBatch, leftuser_name, wl, hl);


        float xwl = player.card_LeftUser.star.getX()
                + (player.card_LeftUser.star.getWidth() / 2)
                - getPositionX(spriteManager.Point, leftUserPoint + "/ "
                + leftUserBid);

        float hql = player.card_LeftUser.star.getY() + (player.card_LeftUser.star.getWidth() / 2)
                + getPositionYPoint(spriteManager.Point, leftUserPoint + "/ "
                + leftUserBid);
        drawBitmapFont(spriteManager.Point, mBatch, leftUserPoint + "/ " + leftUserBid, xwl, hql);
        if (UserWinner[2]) {

            player.card_LeftUser.WinnerCircle.rotate(-3f);
            draw(player.card_LeftUser.WinnerCircle, mBatch);
        }

        //top user
        drawWinnerAnimation(3);
        if (Turetotop) {
            drawUserTurnHighlight(3);
        }
        draw(player.card_TopUser.profile_pic, mBatch);
        draw(player.card_TopUser.user_photo, mBatch);
        draw(player.card_TopUser.greyBg, mBatch);
        draw(player.card_TopUser.star, mBatch);
        String topuser_name = user_top.get("un");
        if (topuser_name.contains(" ")) {
            int index = topuser_name.indexOf(" ");
            topuser_name = topuser_name.substring(0, index);
        } else if (topuser_name.length() > 7) {
            String temp = topuser_name.substring(0, 7);
            topuser_name = temp + "...";

        }


        float wt = player.card_TopUser.greyBg.getX()
                + (player.card_TopUser.greyBg.getWidth()
                / 2)
                - getPositionX(player.card_TopUser.name, topuser_name);
        float htop = player.card_TopUser.greyBg.getY() + (getPositionY(player.card_TopUser.name, topuser_name));
        gameState.topname = topuser_name;
        drawBitmapFont(player.card_TopUser.name, mBatch, topuser_name, wt, htop);

        float xwt = player.card_TopUser.star.getX()
                + (player.card_TopUser.star.getWidth() / 2)
                - getPositionX(spriteManager.Point, topUserPoint + "/ "
                + topUserBid);

        float hqt = player.card_TopUser.star.getY() + (player.card_TopUser.star.getWidth() / 2)
                + getPositionYPoint(spriteManager.Point, topUserPoint + "/ "
                + topUserBid);
        drawBitmapFont(spriteManager.Point, mBatch, topUserPoint + "/ " + topUserBid, xwt, hqt);
        if (UserWinner[3]) {

            player.card_TopUser.WinnerCircle.rotate(-3f);
            draw(player.card_TopUser.WinnerCircle, mBatch);
        }

    }

}
