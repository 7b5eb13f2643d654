/*
 * An Android screen that shows a per-round score table for four seats (user, left, top, right),
 * built from a JSON array passed in the launching intent together with a round-end flag and a
 * review flag. onCreate sums each seat's column into totals, shows them, copies them into the
 * shared C singleton, and at a round end outside review records a win when the user's total is the
 * highest. The Back and Next buttons reset many static fields of GameView to their starting values
 * and then send messages to Playscreen.handler to exit, move to the next round (raising
 * currentTotalCard up to 13), or start a new game if the stored chips cover gameState.Point. A
 * public static Handler lets a completed rewarded video add rewardChips to the stored chip count.
 * In review mode only a close button is shown, and the system back key works only there.
 */
package com.Zenbelia;

import adapters.Adapter_ScoreBoard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zenbelia.gameplay.GameView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

import utils.AppFonts;
import utils.C;
import utils.Logger;
import utils.PreferenceManager;
import utils.ResponseCodes;

/**
 * onClick tells buttons apart by comparing the clicked view with these fields, so the fields must
 * hold the same instances that were given this listener.
 */
public class Scorboard extends BaseAdActivity implements OnClickListener {

    Typeface typeface;
    ListView scoreList;
    Adapter_ScoreBoard adapter;
    TextView userNameView, leftNameView, topNameView, rightNameView,
            userPointView, leftPointView, topPointView, rightPointView;
    Button nextButton, backButton;
    ImageView closeButton, winnerTag, downArrow;
    TextView winnerText, videoAdFrame;
    ConstraintLayout main_frame;
    /**
     * Chips added for each completed rewarded video in handleMessage; the same number is shown in
     * the claimed dialog.
     */
    int rewardChips = 500;
    /**
     * Set from the display width in onCreate; getTextSize replaces a zero with 1280 before using
     * it.
     */
    int screenWidth;

    AnimationDrawable chipsAnimation;
    /**
     * Set only in the next-round branch of onClick; when true, that same click also clears the
     * round lists and finishes the screen.
     */
    boolean roundOver = false;
    /**
     * Set the first time a Next click sees 13 cards; it is only read as a guard on that same
     * assignment.
     */
    boolean reachedMaxCards = false;

    /**
     * Sums of each seat's column over all rows of the JSON, computed in onCreate.
     */
    int userTotal = 0;
    int rightTotal = 0;
    int topTotal = 0;
    int leftTotal = 0;

    /**
     * Hold the final row's value for each seat, because the reading loop overwrites them on every
     * row; they only feed the win, draw or lose log line.
     */
    int lastUserPoint = 0;
    int lastRightPoint = 0;
    int lastLeftPoint = 0;
    int lastTopPoint = 0;

    /**
     * Public and static so code outside this class can post SCOREBOARDVEDIOCOMPLETE to the current
     * instance; each new instance replaces it in iniHandler.
     */
    public static Handler handler;
    /**
     * Shared C singleton holding the card count, Point, the opponents' names and the tot fields
     * this screen writes.
     */
    C gameState;
    /**
     * Read from intent extra "3"; true hides the game buttons, shows the close button, skips ads
     * and win counting, and lets the back key work.
     */
    boolean isReview = false;
    /**
     * Read from intent extra "2"; true sends a Next click down the new-game path and enables the
     * win check in onCreate.
     */
    boolean isRoundEnd;

    /**
     * Filled only at a round end outside review, in the order user, top, right, left; maxTotal is
     * its largest value.
     */
    ArrayList<Integer> totals = new ArrayList<>();
    int maxTotal = 0;

    /**
     * Taking the singleton in the constructor makes gameState ready before onCreate runs.
     */
    public Scorboard() {
        gameState = C.getInstance();
    }

    /**
     * Read-add-write on the stored chip count, e.g. 1200 stored plus a 500 reward stores 1700.
     */
    private void GiveVideoChips(long v_ReWard) {
        long chips = PreferenceManager.GetChips();
        chips += v_ReWard;
        PreferenceManager.SetChips(chips);
    }

    /**
     * Builds a looping animation from drawables chips_1 to chips_6, 300 ms each, so one cycle
     * takes 1.8 s, and sets it as the video frame's background. The start call is posted to the
     * view's queue rather than made here, so it runs on a later pass of the main thread after the
     * background is in place.
     */
    private void SetAnimation() {
        chipsAnimation = new AnimationDrawable();

        for (int i = 1; i <= 6; i++) {
            // The drawable is found by name at run time; a missing name gives id 0, which
            // getDrawable rejects with an exception.
            Drawable mDrawable = getResources().getDrawable(getResources()
                    .getIdentifier("chips_" + i, "drawable", getPackageName()));
            chipsAnimation.addFrame(mDrawable, 300);
        }
        chipsAnimation.setOneShot(false);
        videoAdFrame.setBackground(chipsAnimation);

        videoAdFrame.post(this::startAnimation);
    }

    private void startAnimation() {
        chipsAnimation.start();
    }

    /**
     * Reacts only to SCOREBOARDVEDIOCOMPLETE: credits the reward and shows a confirmation. Any
     * exception is printed and swallowed. Returning false lets the Handler go on to its own
     * handleMessage as well.
     */
    private boolean handleMessage(Message msg) {
        try {
            if (msg.what == ResponseCodes.SCOREBOARDVEDIOCOMPLETE) {
                Log.e("WATCHVEDIO", "handleMessage: -->>>>> ");
                GiveVideoChips(rewardChips);
                C.ShowInfoDialog(this, rewardChips + "Chips Added", "Claimed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void iniHandler() {
        // A Handler built with only a callback binds to the calling thread's looper, which is the
        // main thread because this is called from onCreate.
        handler = new Handler(msg -> Scorboard.this.handleMessage(msg));
    }

    /**
     * Outside review the key is swallowed, so the player has to leave through Back or Next, which
     * reset the game state.
     */
    @Override
    public void onBackPressed() {
        if (isReview) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Resets GameView's static turn, bid, index and drawing flags, then asks Playscreen to
        // exit with EXIT_FROM_SCOREBOARD and arg1 = 1 and finishes. If Playscreen.handler is null
        // the state is still reset, but the screen stays open.
        if (v == backButton) {
            Music_Manager.play_Click();

            GameView.TurnAnimCount = 0;
            GameView.leftUserPoint = 0;
            GameView.rightUserPoint = 0;
            GameView.topUserPoint = 0;
            GameView.currentUserPoint = 0;
            GameView.leftUserBid = 0;
            GameView.topUserBid = 0;
            GameView.rightUserBid = 0;
            GameView.currentUserBid = 0;
            GameView.bidRound = 0;
            GameView.allTouch = true;
            GameView.seethree = false;
            GameView.turntobid = false;
            GameView.cnt = 0;
            GameView.toppos = true;
            GameView.rightpos = true;
            GameView.leftsize = true;
            GameView.okbtn = true;
            GameView.gamecountturn = false;
            GameView.iswinner = false;
            GameView.onetime = false;
            // A fresh four-element array, all false, replaces the old one rather than clearing it
            // in place.
            GameView.DealCardToSeat = new boolean[4];
            GameView.isdrawself = false;
            GameView.globle = true;
            GameView.ispass = false;
            GameView.leftIndex = 0;
            GameView.rightIndex = 0;
            GameView.topIndex = 0;
            GameView.selfIndex = 0;
            GameView.TurnFPSCounter = false;
            GameView.drawLeftDist = false;
            GameView.drawRightDist = false;
            GameView.drawSelfDist = false;
            GameView.drawTopDist = false;
            GameView.is_left_distribution = false;
            GameView.is_right_distribution = false;
            GameView.is_self_distribution = false;
            GameView.is_top_distribution = false;
            GameView.minus = false;
            GameView.Turetoleft = false;
            GameView.Turetoright = false;
            GameView.Turetotop = false;
            GameView.selectbid = false;

            DashBoard_Screen.isShowAds = true;

            if (Playscreen.handler != null) {
                Music_Manager.play_Click();
                try {
                    DashBoard_Screen.isShowAds = true;
                    if (Playscreen.handler != null) {
                        Message message = new Message();
                        message.what = ResponseCodes.EXIT_FROM_SCOREBOARD;
                        message.arg1 = 1;
                        Playscreen.handler.sendMessage(message);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The close button is visible only in review mode. Calling overridePendingTransition right
        // after finish applies the custom exit animation to this close.
        if (v == closeButton) {
            Music_Manager.buttonclick();
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        }

        // Applies the same GameView reset as the Back branch, then either moves to the next round
        // or starts a new game, depending on isRoundEnd and the card count.
        if (v == nextButton) {
            Music_Manager.play_Click();
            try {
                GameView.leftUserPoint = 0;
                GameView.rightUserPoint = 0;
                GameView.topUserPoint = 0;
                GameView.currentUserPoint = 0;
                GameView.leftUserBid = 0;
                GameView.topUserBid = 0;
                GameView.rightUserBid = 0;
                GameView.currentUserBid = 0;
                GameView.allTouch = true;
                GameView.seethree = false;
                GameView.bidRound = 0;
                GameView.turntobid = false;
                GameView.cnt = 0;
                GameView.toppos = true;
                GameView.rightpos = true;
                GameView.leftsize = true;
                GameView.okbtn = true;
                GameView.gamecountturn = false;
                GameView.iswinner = false;
                GameView.onetime = false;
                GameView.DealCardToSeat = new boolean[4];
                GameView.isdrawself = false;
                GameView.globle = true;
                GameView.ispass = false;
                GameView.TurnAnimCount = 0;
                GameView.leftIndex = 0;
                GameView.rightIndex = 0;
                GameView.topIndex = 0;
                GameView.selfIndex = 0;
                GameView.TurnFPSCounter = false;
                GameView.drawLeftDist = false;
                GameView.drawRightDist = false;
                GameView.drawSelfDist = false;
                GameView.drawTopDist = false;
                GameView.is_left_distribution = false;
                GameView.is_right_distribution = false;
                GameView.is_self_distribution = false;
                GameView.is_top_distribution = false;
                GameView.minus = false;
                GameView.Turetoleft = false;
                GameView.Turetoright = false;
                GameView.Turetotop = false;
                GameView.selectbid = false;

                if (gameState.currentTotalCard == 13 && !reachedMaxCards) {
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>> c.currentTotalCard == 13 && !isten >>>>>>>>>>>>");
                    reachedMaxCards = true;
                }

                // Next-round path: the round is not over and fewer than 13 cards are in play. For
                // example, 12 becomes 13, which raises C.isCurrentTotalCardCount so the next
                // scoreboard labels this button "Next Game"; roundOver makes this click close the
                // screen below.
                if (!isRoundEnd && gameState.currentTotalCard != 13) {
                    gameState.currentTotalCard = gameState.currentTotalCard + 1;
                    if (gameState.currentTotalCard == 13) {
                        C.isCurrentTotalCardCount = true;
                    }
                    Log.e("currentTotalCard", "onCreate:4 " + gameState.currentTotalCard + " CurrentCardCount      " + C.isCurrentTotalCardCount);
                    roundOver = true;
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>Round Over in else>>>>>>>>>>>>");
                } else {
                    if (PreferenceManager.GetChips() >= gameState.Point) {

                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>Round Over >>>>>>>>>>>>");
                        GameView.startsNewGame = true;
                        GameView.firstTime = false;
                        GameView.dismissCardArray = new ArrayList<>();
                        GameView.RoundCard = new ArrayList<>();
                        Message message = new Message();
                        message.what = ResponseCodes.SeeMyCardResp;
                        if (Playscreen.handler != null) {
                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>Round Over in handler>>>>>>>>>>>>");
                            Playscreen.handler.sendMessage(message);
                        }
                        gameState.currentTotalCard = 1;
                        finish();
                        overridePendingTransition(R.anim.none, R.anim.activity_gone);

                    } else {
                        showChipdialog();
                    }
                }

                // Message 5678 is sent on every Next click that gets this far, whichever branch
                // ran above, including when the screen has already finished or the no-chips dialog
                // is open.
                Message message = new Message();
                message.what = 5678;
                if (Playscreen.handler != null) {
                    Playscreen.handler.sendMessage(message);
                }

                // Only the next-round path gets here. Unlike the new-game path, it sets
                // startsNewGame false and firstTime true before closing.
                if (roundOver) {
                    GameView.isTouch = false;
                    GameView.startsNewGame = false;
                    GameView.firstTime = true;
                    GameView.dismissCardArray = new ArrayList<>();
                    GameView.RoundCard = new ArrayList<>();
                    finish();
                    overridePendingTransition(R.anim.none, R.anim.activity_gone);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The flag is raised before trying the ad. A loaded ad is shown, an unloaded one is only
        // requested (nothing shows on this click), and with no ad object a no-internet dialog
        // opens with code 0, so its OK button only closes it.
        if (v == videoAdFrame) {
            C.isScoreboardWatchvideo = true;
            if (DashBoard_Screen.mRewardedVideoAd != null && DashBoard_Screen.mRewardedVideoAd.isVideoLoaded()) {
                DashBoard_Screen.mRewardedVideoAd.showVideo(Scorboard.this);
            } else if (DashBoard_Screen.mRewardedVideoAd != null && !DashBoard_Screen.mRewardedVideoAd.isVideoLoaded()) {
                DashBoard_Screen.mRewardedVideoAd.LoadAdMobAd();
            } else {
                ShowResult(getString(R.string.No_internet_msg),
                        getString(R.string.No_internet_title), 0);
            }
        }

    }

    @SuppressLint({"WrongViewCast", "CutPasteId", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras: "3" (review flag) is read right away and "1"/"2"
        // later, and with no extras at all getExtras returns null and this call throws.
        setContentView(R.layout.activity_table);

        new AppFonts(this);
        this.isReview = getIntent().getExtras().getBoolean("3");

        // Interstitials run only outside review and when ad removal has not been bought. When
        // AdNumber() is 0, a loaded ad is shown and an unloaded one is requested; any other value
        // only requests one. Failures are printed and ignored, so they do not stop the screen from
        // being built.
        if (!isReview) {
            try {
                if (!PreferenceManager.GetremoveAdPurchased()) {
                    try {
                        if (gameState.AdNumber() == 0) {
                            if (C.mInterstitial != null && C.mInterstitial.isLoaded()) {
                                C.mInterstitial.show();
                            } else {
                                C.LoadAd();
                            }
                        } else {
                            C.LoadAd();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

        int Height = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        typeface = Typeface.createFromAsset(getAssets(), "font/poetsenone.ttf");

        scoreList = (ListView) findViewById(R.id.activity_table_list);
        TextView cardView = (TextView) findViewById(R.id.activity_table_noofcard);

        main_frame = findViewById(R.id.main_frame);

        // Keeps the first word of the stored name and cuts anything over 7 characters to 7 plus
        // "...", e.g. "Player Twelve" becomes "Player" and "Playername" becomes "Playern...".
        userNameView = (TextView) findViewById(R.id.activity_table_user);
        String userName = PreferenceManager.getUserName();
        if (userName.contains(" ")) {
            userName = userName.substring(0, userName.indexOf(" "));
            if (userName.length() > 7)
                userName = userName.substring(0, 7) + "...";
        } else {
            if (userName.length() > 7)
                userName = userName.substring(0, 7) + "...";
        }
        userNameView.setText(userName);
        leftNameView = (TextView) findViewById(R.id.activity_table_left);
        leftNameView.setText(gameState.leftname);
        topNameView = (TextView) findViewById(R.id.activity_table_top);
        topNameView.setText(gameState.topname);
        rightNameView = (TextView) findViewById(R.id.activity_table_right);
        rightNameView.setText(gameState.rightname);

        userPointView = (TextView) findViewById(R.id.activity_table_userpoint);
        leftPointView = (TextView) findViewById(R.id.activity_table_leftpoint);
        topPointView = (TextView) findViewById(R.id.activity_table_toppoint);
        rightPointView = (TextView) findViewById(R.id.activity_table_rightpoint);

        closeButton = (ImageView) findViewById(R.id.scor_board_closebnt);
        // Hidden by default; only the review block further down shows it.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);

        leftPointView.setTypeface(AppFonts.Avanti);
        userPointView.setTypeface(AppFonts.Avanti);
        topPointView.setTypeface(AppFonts.Avanti);
        rightPointView.setTypeface(AppFonts.Avanti);
        winnerText = (TextView) findViewById(R.id.winner_text);
        winnerText.setTypeface(AppFonts.Avanti);
        winnerTag = (ImageView) findViewById(R.id.winner_tag);
        downArrow = (ImageView) findViewById(R.id.img_down_arrow);
        nextButton = (Button) findViewById(R.id.nextbtn);
        backButton = (Button) findViewById(R.id.activity_table_backbtn);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        Log.e("currentTotalCard", "onCreate:1 " + gameState.currentTotalCard + "cirrentCountcard    " + C.isCurrentTotalCardCount);
        // The flag was raised by the Next click that reached 13 cards. Clearing it here means only
        // one scoreboard shows "Next Game".
        if (C.isCurrentTotalCardCount) {
            Log.e("currentTotalCard", "onCreate:2 " + gameState.currentTotalCard + C.isCurrentTotalCardCount);
            nextButton.setText("Next Game");
            C.isCurrentTotalCardCount = false;
        } else {
            Log.e("currentTotalCard", "onCreate:3 " + gameState.currentTotalCard);
            nextButton.setText("Next Round");
        }

        backButton.setVisibility(View.VISIBLE);
        // Sizes scale with screen height against a 720 px reference, using integer division before
        // the float is stored: a height of 1080 gives 45*1080/720 = 67 px, not 67.5.
        float textSize = 45 * getResources().getDisplayMetrics().heightPixels / 720;
        float headerSize = 25 * getResources().getDisplayMetrics().heightPixels / 720;

        TextView headText = (TextView) findViewById(R.id.activity_table_title);
        headText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        headText.setTypeface(AppFonts.Avanti);
        cardView = (TextView) findViewById(R.id.activity_table_noofcard);
        cardView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        cardView.setTypeface(AppFonts.Avanti);
        userNameView = (TextView) findViewById(R.id.activity_table_user);
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        userNameView.setTypeface(AppFonts.Avanti);
        leftNameView = (TextView) findViewById(R.id.activity_table_left);
        leftNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        leftNameView.setTypeface(AppFonts.Avanti);
        topNameView = (TextView) findViewById(R.id.activity_table_top);
        topNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        topNameView.setTypeface(AppFonts.Avanti);
        rightNameView = (TextView) findViewById(R.id.activity_table_right);
        rightNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        rightNameView.setTypeface(AppFonts.Avanti);
        TextView totalView = (TextView) findViewById(R.id.activity_table_total);
        totalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        totalView.setTypeface(AppFonts.Avanti);
        userPointView = (TextView) findViewById(R.id.activity_table_userpoint);
        userPointView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        leftPointView = (TextView) findViewById(R.id.activity_table_leftpoint);
        leftPointView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        leftPointView.setTypeface(AppFonts.Avanti);
        topPointView = (TextView) findViewById(R.id.activity_table_toppoint);
        topPointView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        topPointView.setTypeface(AppFonts.Avanti);
        rightPointView = (TextView) findViewById(R.id.activity_table_rightpoint);
        rightPointView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        rightPointView.setTypeface(AppFonts.Avanti);
        float bSize = 20 * getResources().getDisplayMetrics().heightPixels / 720;
        Button nextBtn = (Button) findViewById(R.id.nextbtn);
        nextBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, bSize);
        backButton = (Button) findViewById(R.id.activity_table_backbtn);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, bSize);

        winnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * getResources().getDisplayMetrics().heightPixels / 720);

        // The JSON is an array of arrays. The length of entry 0 sets the row count, and entries 1
        // to 4 are the user, left, top and right columns. A shorter column makes getInt throw
        // JSONException, which is caught below, leaving the totals partly summed and the point
        // views and tot fields unchanged.
        try {
            isRoundEnd = getIntent().getExtras().getBoolean("2");
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("1"));
            adapter = new Adapter_ScoreBoard(jsonArray, this);
            scoreList.setAdapter(adapter);

            // For example, with entry 0 of length 3 and a user column of [2, 5, 1], userTotal
            // becomes 8.
            for (int i = 0; i < jsonArray.getJSONArray(0).length(); i++) {
                userTotal = userTotal + jsonArray.getJSONArray(1).getInt(i);
                leftTotal = leftTotal + jsonArray.getJSONArray(2).getInt(i);
                topTotal = topTotal + jsonArray.getJSONArray(3).getInt(i);
                rightTotal = rightTotal + jsonArray.getJSONArray(4).getInt(i);
            }

            userPointView.setText("" + userTotal);
            topPointView.setText("" + topTotal);
            rightPointView.setText("" + rightTotal);
            leftPointView.setText("" + leftTotal);

            // With zero rows all four last values stay 0, so the check below logs a draw.
            for (int i = 0; i < jsonArray.getJSONArray(0).length(); i++) {
                lastUserPoint = jsonArray.getJSONArray(1).getInt(i);
                lastLeftPoint = jsonArray.getJSONArray(2).getInt(i);
                lastTopPoint = jsonArray.getJSONArray(3).getInt(i);
                lastRightPoint = jsonArray.getJSONArray(4).getInt(i);
            }

            ArrayList<Integer> compareList = new ArrayList<>();
            compareList.add(lastLeftPoint);
            compareList.add(lastRightPoint);
            compareList.add(lastTopPoint);
            compareList.add(lastUserPoint);
            int MaxVal = Collections.max(compareList);
            // The all-equal test runs first, so a four-way tie is logged as a draw rather than a
            // win.
            if (lastUserPoint == lastTopPoint && lastUserPoint == lastLeftPoint && lastUserPoint == lastRightPoint) {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>> Drow:" + lastUserPoint);
            } else if (MaxVal == lastUserPoint) {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>> Win:" + MaxVal);
            } else {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>> Lose:" + lastUserPoint);
            }

            // Parsed back from the text just set from ints, so the parse succeeds. It is inside
            // the try, so a JSON failure leaves the old tot values in C.
            gameState.totself = Integer.valueOf(userPointView.getText().toString());
            gameState.totleft = Integer.valueOf(leftPointView.getText().toString());
            gameState.totright = Integer.valueOf(rightPointView.getText().toString());
            gameState.tottop = Integer.valueOf(topPointView.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.Print("WWWWWWWWWWWWWW CURRENT CARD::: " + gameState.currentTotalCard);

        // The user counts as the winner whenever their total equals the maximum, ties included;
        // e.g. totals 10, 10, 7, 3 give max 10 and a win. A win adds one to the stored games-won
        // count, and a loss sets it to 0.
        if (isRoundEnd && !isReview) {
            totals.add(userTotal);
            totals.add(topTotal);
            totals.add(rightTotal);
            totals.add(leftTotal);

            maxTotal = Collections.max(totals);

            if (userTotal == maxTotal) {
                Log.e("WINNERTAG","onCreate:11111 "+userTotal+"  max--->"+maxTotal+"  winner -->"+isRoundEnd+"  isScoreboard --> "+isReview);
                PreferenceManager.setGameWon(PreferenceManager.getGameWon() + 1);
                C.isGameWon = true;
                Logger.Print("WWWWWWWWWWWWWW YOU ARE WINNER!!!");
                winnerText.setVisibility(View.GONE);
                winnerTag.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.VISIBLE);
            } else {
                PreferenceManager.setGameWon(0);
                Logger.Print("WWWWWWWWWWWWWWW YOU LOSE!!!");
            }
        }

        // The block above sets the count to 0 on a loss, so in practice this runs after a
        // round-end win, unless the player chose never to rate. The count is then reset so the
        // next prompt needs another win.
        if (isRoundEnd && !isReview && !PreferenceManager.getRateUsNeverClick() && PreferenceManager.getGameWon() >= 1) {
            gameState.RateDialogForDaily(this);
            PreferenceManager.setGameWon(0);
        }

        // Applied last, so it overrides any winner marks and button visibility set earlier.
        if (isReview) {
            closeButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            winnerTag.setVisibility(View.GONE);
            downArrow.setVisibility(View.GONE);
            winnerText.setVisibility(View.GONE);
        }

        videoAdFrame = findViewById(R.id.videoAdframe);
        int RewardNum = PreferenceManager.get_v_reward();
        String MString = String.valueOf(RewardNum);
        videoAdFrame.setOnClickListener(this);
        // The animation is set up in a posted runnable, after onCreate has returned.
        videoAdFrame.post(() -> SetAnimation());

        // Created last, so a video-complete message reaches this instance only after the whole
        // screen is built.
        iniHandler();
    }

    @SuppressLint("SetTextI18n")
    private void showChipdialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_pop_up);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
        Button positiveButton = (Button) dialog.findViewById(R.id.btn_positive);
        Button nagativeButton = (Button) dialog.findViewById(R.id.btn_nagative);

        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        nagativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));

        txt_title.setTypeface(typeface);
        txt_message.setTypeface(typeface);
        positiveButton.setTypeface(typeface);
        nagativeButton.setTypeface(typeface);

        txt_title.setText("No chips");
        txt_message.setText("You don't have enough chips\nto play on this table.");
        positiveButton.setText("Buy now!");
        nagativeButton.setText("Cancel");

        positiveButton.setOnClickListener(v -> onBuyChipsClick(dialog, v));

        nagativeButton.setOnClickListener(v -> {
            Music_Manager.play_Click();
            C.dismissDialog(dialog);
        });
        if (!isFinishing()) {
            C.showDialog(dialog, this);
        }

    }

    /**
     * Closes the dialog before starting the purchase screen, which slides in from the right. A
     * failure to start it is printed and ignored.
     */
    private void onBuyChipsClick(Dialog dialog, View v) {
        Music_Manager.play_Click();
        C.dismissDialog(dialog);
        try {
            startActivity(new Intent(this, Coin_per.class));
            overridePendingTransition(R.anim.from_righttoleft, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void ShowResult(final String mString, String mType, int dailyResultCode) {
        final Dialog d = new Dialog(this, R.style.Theme_Transparent);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.custome_pop_up);
        d.setCancelable(false);
        d.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView txt_title = (TextView) d.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) d.findViewById(R.id.txt_message);
        Button posBtn = (Button) d.findViewById(R.id.btn_positive);
        Button nagBtn = (Button) d.findViewById(R.id.btn_nagative);

        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        posBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        nagBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));

        txt_title.setTypeface(typeface);
        txt_message.setTypeface(typeface);
        posBtn.setTypeface(typeface);
        nagBtn.setTypeface(typeface);

        txt_title.setText(mType);
        txt_message.setText(mString);
        posBtn.setText("OK");
        nagBtn.setVisibility(View.GONE);

        posBtn.setOnClickListener(v -> onRateDialogClick(dailyResultCode, d, v));

        nagBtn.setOnClickListener(v -> {
            Music_Manager.play_Click();
            C.dismissDialog(d);
        });

        if (!isFinishing()) {
            C.showDialog(d, this);
        }
    }

    private void onRateDialogClick(int dailyResultCode, Dialog d, View v) {
        Music_Manager.play_Click();
        Logger.Print(">>>>>>>>>>>>>>>>>>>>>>> Dialog " + PreferenceManager.getRateUsNowClick());
        // dailyResultCode == 1 chains the daily rate dialog after OK, unless the player chose never. Other
        // values just close.
        if (dailyResultCode == 1 && !PreferenceManager.getRateUsNeverClick()) {
            gameState.RateDialogForDaily(Scorboard.this);
        }
        C.dismissDialog(d);
    }

    /**
     * Scales a size against a 1280 px reference width, e.g. 30 on a 1920 px screen gives 45. A
     * zero width is stored as 1280, so the size is then returned unchanged.
     */
    public float getTextSize(float size) {
        if (screenWidth == 0) {
            screenWidth = 1280;
        }
        return size * screenWidth / 1280;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        C.recursiveLoopChildren(main_frame);
    }

    /**
     * Points C's static con and activity fields at this screen each time it comes to the front,
     * including after returning from the purchase screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        C.con = this;
        C.activity = this;
    }
}
