/*
 * Bonus screen that awards the chip amount passed in the MagicChips extra, either as is or doubled
 * after a rewarded video. A plain collect adds the chips at once and plays a ten-coin flight from
 * the collect button to the chip counter. The video path shows DashBoard_Screen's shared rewarded
 * ad; a later MAGICBONUSREQUEST message on the static handler then doubles the chips, saves them
 * and plays the same flight from the video button. Both flights read their start and end screen
 * positions just before animating. When the last coin lands, each flight messages Playscreen's
 * handler and finishes this screen.
 */
package com.Zenbelia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zenbelia.admob.AdMobInitialize;

import utils.AppFonts;
import utils.C;
import utils.Logger;
import utils.PreferenceManager;
import utils.ResponseCodes;
import utils.TraslateAnimationManager;

public class MagicBonus extends BaseAdActivity implements View.OnClickListener {

    TextView titleText, chipsButton, collectButton, watchVideoButton, chipsText, orText;
    /**
     * Ten coin images, created in DefineIds and added hidden to magicFrame. The array length sets
     * the number of coins in every flight.
     */
    ImageView coinViews[] = new ImageView[10], closeButton;
    FrameLayout magicFrame;
    /**
     * Screen coordinates as (x, y), filled by getLocationOnScreen just before a flight: the start
     * comes from the pressed button and the end from chipsButton.
     */
    int[] startPosition = new int[2], endPosition = new int[2];
    /**
     * Bonus amount from the launch intent, 0 when the extra is absent. The video path doubles this
     * field in place.
     */
    long chips;
    TraslateAnimationManager animationManager;
    /**
     * Static so other code can post to it. initHandler replaces it each time a MagicBonus is
     * created, and both flights use it to post their delayed finish.
     */
    public static Handler handler;
    C config = C.getInstance();


    private void DefineIds() {
        titleText = findViewById(R.id.title);
        chipsButton = findViewById(R.id.chips_btn);
        collectButton = findViewById(R.id.btn_collect);
        orText = findViewById(R.id.txtOr);
        watchVideoButton = findViewById(R.id.btnwatchvedio);
        chipsText = findViewById(R.id.chips);

        closeButton = findViewById(R.id.close);
        magicFrame = findViewById(R.id.magic_bonus_frame);
        ConstraintLayout mainFrame = findViewById(R.id.mainFrame_MagicBonus);

        // Every coin is created, given the coin image and attached hidden up front, so a flight
        // only repositions coins and shows them.
        for (int i = 0; i < coinViews.length; i++) {
            coinViews[i] = new ImageView(this);
            coinViews[i].setImageResource(R.drawable.coin_icon);
            magicFrame.addView(coinViews[i]);
            coinViews[i].setVisibility(View.GONE);
        }
        collectButton.setOnClickListener(this);
        watchVideoButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        magicFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Flight for a plain collect. Each coin runs its own translate animation from animationManager
     * and hides when that animation ends. The chip counter is refreshed when coin 1 ends. The end
     * of the last-index coin clears all animations and images, sends message 4785 to Playscreen if
     * its handler exists, and finishes. 500 ms later it calls C.show_Ad_display, printing any
     * exception, and calls finish again.
     */
    private void MagicCollectAnimation() {
        Log.e("MagicCollectAnimation: ", ">>>>>");
        animationManager = new TraslateAnimationManager();
        animationManager.setObjects(coinViews.length);

        // Coin side scales with screen width against a 1280 px base, multiplying before dividing.
        // For example, a width of 720 gives 48*720/1280 = 27 px.
        int coinSize = 48 * C.ScreenWidth / 1280;
        // One params object is shared by all coins, so every coin starts stacked at the same start
        // position.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinSize, coinSize);
        params.leftMargin = startPosition[0];
        params.topMargin = startPosition[1];
        for (ImageView coinView : coinViews) {
            coinView.setLayoutParams(params);
        }
        // The targets are offsets from the start: x goes to end - start + end/2. With a start x of
        // 100 and an end x of 600, the offset is 600 - 100 + 300 = 800; y is computed the same
        // way.
        animationManager.setPositions(0, endPosition[0] - startPosition[0] + endPosition[0] / 2,
                0, endPosition[1] - startPosition[1] + endPosition[1] / 2);

        for (int i = 0; i < coinViews.length; i++) {
            coinViews[i].setVisibility(View.VISIBLE);
            coinViews[i].startAnimation(animationManager.TAnimation[i]);
            int finalI = i;
            animationManager.TAnimation[i].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coinViews[finalI].setVisibility(View.GONE);
                    if (finalI == 1) {
                        chipsButton.setText(String.valueOf(C.numDifferentiation(PreferenceManager.GetChips())));

                    }
                    // Cleanup is tied to the last index, not to a count of finished coins.
                    if (finalI == coinViews.length - 1) {
                        animationManager = null;
                        for (ImageView coinView : coinViews) {
                            if (coinView.getAnimation() != null) {
                                coinView.clearAnimation();
                            }
                            coinView.setImageResource(0);
                        }
                        Message message = new Message();
                        message.what = 4785;
                        if (Playscreen.handler != null)
                            Playscreen.handler.sendMessage(message);
                        finish();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    C.show_Ad_display();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                            }
                        }, 500);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Same flight as MagicCollectAnimation, started by the handler after the rewarded video.
     * Unlike that flight, its delayed step only calls finish and does not call C.show_Ad_display.
     */
    private void MagicCollectAnimation2xClaim() {
        Log.e("MagicCollectAnimation: ", ">>>>>");
        animationManager = new TraslateAnimationManager();
        animationManager.setObjects(coinViews.length);

        int coinSize = 48 * C.ScreenWidth / 1280;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinSize, coinSize);
        params.leftMargin = startPosition[0];
        params.topMargin = startPosition[1];
        for (ImageView coinView : coinViews) {
            coinView.setLayoutParams(params);
        }
        animationManager.setPositions(0, endPosition[0] - startPosition[0] + endPosition[0] / 2,
                0, endPosition[1] - startPosition[1] + endPosition[1] / 2);

        for (int i = 0; i < coinViews.length; i++) {
            coinViews[i].setVisibility(View.VISIBLE);
            coinViews[i].startAnimation(animationManager.TAnimation[i]);
            int finalI = i;
            animationManager.TAnimation[i].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coinViews[finalI].setVisibility(View.GONE);
                    if (finalI == 1) {
                        chipsButton.setText(String.valueOf(C.numDifferentiation(PreferenceManager.GetChips())));

                    }
                    if (finalI == coinViews.length - 1) {
                        animationManager = null;
                        for (ImageView coinView : coinViews) {
                            if (coinView.getAnimation() != null) {
                                coinView.clearAnimation();
                            }
                            coinView.setImageResource(0);
                        }
                        Message message = new Message();
                        message.what = 4785;
                        if (Playscreen.handler != null)
                            Playscreen.handler.sendMessage(message);

                        finish();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private void SetTypeface() {
        titleText.setTypeface(AppFonts.Avanti);
        chipsButton.setTypeface(AppFonts.Avanti);
        collectButton.setTypeface(AppFonts.Avanti);
        orText.setTypeface(AppFonts.Avanti);
        watchVideoButton.setTypeface(AppFonts.Avanti);
        chipsText.setTypeface(AppFonts.Avanti);

    }

    /**
     * Builds the static handler on the looper of the thread running onCreate. Returning false lets
     * the Handler's own handleMessage run as well, which does nothing in a plain Handler.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 12333: the rewarded video finished, so the doubled chips are collected
                if (msg.what == ResponseCodes.MAGICBONUSREQUEST) {
                    // The claim runs 50 ms after the message. Buttons are disabled and dimmed
                    // first, so neither collect path can start again.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            collectButton.setEnabled(false);
                            Music_Manager.playCollectChips();
                            closeButton.setEnabled(false);
                            collectButton.setEnabled(false);
                            collectButton.setAlpha(0.5f);
                            watchVideoButton.setEnabled(false);
                            watchVideoButton.setAlpha(0.5f);
                            watchVideoButton.getLocationOnScreen(startPosition);
                            chipsButton.getLocationOnScreen(endPosition);
                            // Doubling changes the field before saving, so a bonus of 500 adds
                            // 1000, which matches the video button's label set in onCreate.
                            chips = chips * 2;
                            PreferenceManager.SetChips(PreferenceManager.GetChips() + chips);
                            MagicCollectAnimation2xClaim();
                        }
                    }, 50);
                }
                return false;

            }
        });
    }

    /**
     * Checks only the active network: true when one exists and is connected.
     */
    protected boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }


    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            Music_Manager.buttonclick();
            finish();
        } else if (v == collectButton) {
            // isMagic2xCollect records which path is running: false here, and true just before the
            // video is shown.
            C.isMagic2xCollect = false;
            config.firebaseEvents("magic Box collect");
            // Disabling every button before the flight keeps a second tap from adding the chips
            // twice.
            collectButton.setEnabled(false);
            Music_Manager.playCollectChips();
            closeButton.setEnabled(false);
            collectButton.setEnabled(false);
            collectButton.setAlpha(0.5f);
            watchVideoButton.setEnabled(false);
            watchVideoButton.setAlpha(0.5f);
            collectButton.getLocationOnScreen(startPosition);
            chipsButton.getLocationOnScreen(endPosition);
            // Chips are saved before the flight starts, so the counter refresh during the flight
            // already shows the new total.
            PreferenceManager.SetChips(PreferenceManager.GetChips() + chips);
            MagicCollectAnimation();
        } else if (v == watchVideoButton) {
            if (isNetworkConnected()) {
                Log.e("VEDIOLOAD", "vedioLoad: ");
                // The rewarded ad object is a static field of DashBoard_Screen and may be null or
                // not yet loaded.
                AdMobInitialize rewardedVideoAd = DashBoard_Screen.mRewardedVideoAd;
                if (rewardedVideoAd != null && rewardedVideoAd.isVideoLoaded()) {
                    Log.e("VEDIOLOAD", "vedioLoad1: ");
                    C.isMagic2xCollect = true;
                    DashBoard_Screen.mRewardedVideoAd.showVideo(MagicBonus.this);
                    config.firebaseEvents("Watch Video magic Box");

                } else {
                    Log.e("VEDIOLOAD", "vedioLoad3: ");
                    // Without a loaded video, a waiting dialog shows and a load is requested.
                    // Nothing more happens until the button is pressed again.
                    C.ShowDialog("Video Loading process is running...", "Please wait");
                    AdMobInitialize loadingVideoAd = DashBoard_Screen.mRewardedVideoAd;
                    if (loadingVideoAd != null)
                        loadingVideoAd.LoadAdMobAd();

                }
            } else {
                C.ShowDialog("No network is available.\n Please check your network connections.",
                        "No Internet Available");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_bonus);
        // Both checks are needed because getExtras is null for a launch without extras; chips then
        // stays 0.
        if (getIntent().getExtras() != null && getIntent().hasExtra("MagicChips"))
            chips = getIntent().getExtras().getLong("MagicChips");
        Logger.Print("Playing MagicBonus -> MagicBonusAnimation -> magicChipsValue: " + chips);
        DefineIds();
        SetTypeface();
        // The two labels show the plain and doubled amounts as formatted by C.numDifferentiation.
        collectButton.setText(String.valueOf(C.numDifferentiation(chips)));
        watchVideoButton.setText(String.valueOf(C.numDifferentiation(chips * 2)));
        chipsButton.setText(String.valueOf(C.numDifferentiation(PreferenceManager.GetChips())));
        // initHandler must run here, before the video result can arrive or a flight's last coin
        // can end, because both use the static handler.
        initHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as C's current context and activity whenever it returns to the
        // front.
        C.con = this;
        C.activity = this;
    }
}
