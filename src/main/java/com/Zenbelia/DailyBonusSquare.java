/*
 * Shows a seven-slot daily bonus screen and credits today's chips to the stored balance. onCreate
 * binds the slot views, works out today's slot from the stored collect count and the last collect
 * day, and marks earlier slots as collected. A tap on collect, or a DAILYBONUSREQUEST message
 * arriving on the static handler, runs CollectDaily. CollectDaily plays the particle effects,
 * writes the new balance and streak to PreferenceManager, counts the displayed balance up with a
 * Timer and notifies the dashboard. Posts on handler then clear the shake and close the screen 1.8
 * s later, and onDestroy cancels the timer and any pending posts.
 */
package com.Zenbelia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.Zenbelia.admob.AdMobInitialize;
import com.nineoldandroids.view.ViewHelper;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.Calendar;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import utils.AppFonts;
import utils.C;
import utils.Logger;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class DailyBonusSquare extends BaseAdActivity implements View.OnClickListener {
    /**
     * Wait between a DAILYBONUSREQUEST message and the doubled collect it triggers.
     */
    private static final long DOUBLE_REWARD_EVENT_DELAY_MILLIS = 50L;
    /**
     * Delays measured from a collect: at 1.5 s the chip button's shake is cleared and at 1.8 s the
     * screen finishes. This leaves time for the balance counter, which starts at 300 ms and ticks
     * every 100 ms.
     */
    private static final long WATCH_AGAIN_FIRST_CALLBACK_DELAY_MILLIS = 1500L;
    private static final long WATCH_AGAIN_SECOND_CALLBACK_DELAY_MILLIS = 1800L;
    /**
     * Static so other classes can post to this screen; it is set in onCreate and nulled in
     * onDestroy.
     */
    public static Handler handler;
    static C utilsInstance = C.getInstance();
    C appConfig = C.getInstance();
    /**
     * Today's reward, parsed from chipValues in onCreate; doubleAndCollect doubles it in place
     * before crediting.
     */
    private long WinChip;
    Button chipButton;
    /**
     * Each seven-entry view array is indexed by slot, where slot i is bound to the layout ids
     * ending in i+1.
     */
    ImageView[] middleChipImages = new ImageView[7];
    ImageView titleLine;
    ImageView[] todayImages = new ImageView[7];
    TextView titleText;
    TextView collectButton;
    TextView watchVideoButton;
    TextView orText;
    private Typeface typeface;
    TextView []congratsTexts = new TextView[7];
    ImageView []mainImages = new ImageView[7];
    TextView []innerChipTexts = new TextView[7];
    TextView[] dayLabels = new TextView[7];
    /**
     * Reward per slot, parsed to a long for WinChip and shown as text on the slot chips and the
     * collect button.
     */
    String[] chipValues = {"100","250","500","1000","1500","2000","2500"};
    /**
     * Replaced by startTimer on each collect and cancelled in clearmemory.
     */
    Timer timer = new Timer();
    private Animation shakeAnimation;
    private Animation freechipanim;
    /**
     * Balance value the counter shows on its next tick; it starts at the pre-collect balance and
     * grows by the step each tick.
     */
    private long shownChips;

    /**
     * Slot for today, taken from the stored collect count; todayIndex is set equal to it, so
     * setdata's loop ends on today's slot.
     */
    int dayIndex;
    int todayIndex;

    private void DoExplode() {
        // Today's chip still runs the animation started in setdata; it is stopped and hidden so
        // the dust burst appears to replace it.
        if (middleChipImages[todayIndex].getAnimation() != null) {
            middleChipImages[todayIndex].clearAnimation();
            middleChipImages[todayIndex].setVisibility(View.INVISIBLE);
        }
        // Four dust particles live for one second from today's chip, fading out between 750 and
        // 1250 ms while growing from half to 1.5 times their size.
        ParticleSystem ps = new ParticleSystem(this, 4, R.drawable.dust, 1000L);
        ps.setSpeedByComponentsRange(-0.025f, 0.025f, -0.06f, -0.08f)
                .setAcceleration(0.00001f, 30)
                .setInitialRotationRange(0, 360)
                .addModifier(new AlphaModifier(255, 0, 750L, 1250L))
                .addModifier(new ScaleModifier(0.5f, 1.5f, 0L, 1250L));

        ps.oneShot(middleChipImages[todayIndex], 4);
        // The coin burst follows 150 ms later, after the dust has begun.
        new Handler().postDelayed(this::showCoinBurst,150);
    }

    /**
     * Binds every slot view and both buttons and sizes text through C.getwidth1. It hides all
     * congratulation texts and today badges so setdata can reveal only today's.
     */
    @SuppressLint("SetTextI18n")
    private void FindViewById() {
        congratsTexts[0] = (TextView) findViewById(R.id.tvCongras1);
        congratsTexts[1] = (TextView) findViewById(R.id.tvCongras2);
        congratsTexts[2] = (TextView) findViewById(R.id.tvCongras3);
        congratsTexts[3] = (TextView) findViewById(R.id.tvCongras4);
        congratsTexts[4] = (TextView) findViewById(R.id.tvCongras5);
        congratsTexts[5] = (TextView) findViewById(R.id.tvCongras6);
        congratsTexts[6] = (TextView) findViewById(R.id.tvCongras7);

        innerChipTexts[0] = (TextView) findViewById(R.id.tvinnerchip1);
        innerChipTexts[1] = (TextView) findViewById(R.id.tvinnerchip2);
        innerChipTexts[2] = (TextView) findViewById(R.id.tvinnerchip3);
        innerChipTexts[3] = (TextView) findViewById(R.id.tvinnerchip4);
        innerChipTexts[4] = (TextView) findViewById(R.id.tvinnerchip5);
        innerChipTexts[5] = (TextView) findViewById(R.id.tvinnerchip6);
        innerChipTexts[6] = (TextView) findViewById(R.id.tvinnerchip7);
        
        middleChipImages[0] = (ImageView) findViewById(R.id.ivmiddlechip1);
        middleChipImages[1] = (ImageView) findViewById(R.id.ivmiddlechip2);
        middleChipImages[2] = (ImageView) findViewById(R.id.ivmiddlechip3);
        middleChipImages[3] = (ImageView) findViewById(R.id.ivmiddlechip4);
        middleChipImages[4] = (ImageView) findViewById(R.id.ivmiddlechip5);
        middleChipImages[5] = (ImageView) findViewById(R.id.ivmiddlechip6);
        middleChipImages[6] = (ImageView) findViewById(R.id.ivmiddlechip7);
        
        mainImages[0] = (ImageView) findViewById(R.id.ivmiddlemain1);
        mainImages[1] = (ImageView) findViewById(R.id.ivmiddlemain2);
        mainImages[2] = (ImageView) findViewById(R.id.ivmiddlemain3);
        mainImages[3] = (ImageView) findViewById(R.id.ivmiddlemain4);
        mainImages[4] = (ImageView) findViewById(R.id.ivmiddlemain5);
        mainImages[5] = (ImageView) findViewById(R.id.ivmiddlemain6);
        mainImages[6] = (ImageView) findViewById(R.id.ivmiddlemain7);

        todayImages[0] = (ImageView) findViewById(R.id.ivtoday1);
        todayImages[1] = (ImageView) findViewById(R.id.ivtoday2);
        todayImages[2] = (ImageView) findViewById(R.id.ivtoday3);
        todayImages[3] = (ImageView) findViewById(R.id.ivtoday4);
        todayImages[4] = (ImageView) findViewById(R.id.ivtoday5);
        todayImages[5] = (ImageView) findViewById(R.id.ivtoday6);
        todayImages[6] = (ImageView) findViewById(R.id.ivtoday7);
        
        dayLabels[0] = (TextView) findViewById(R.id.tvtodtom1);
        dayLabels[0] = (TextView) findViewById(R.id.tvtodtom1);
        dayLabels[1] = (TextView) findViewById(R.id.tvtodtom2);
        dayLabels[2] = (TextView) findViewById(R.id.tvtodtom3);
        dayLabels[3] = (TextView) findViewById(R.id.tvtodtom4);
        dayLabels[4] = (TextView) findViewById(R.id.tvtodtom5);
        dayLabels[5] = (TextView) findViewById(R.id.tvtodtom6);
        dayLabels[6] = (TextView) findViewById(R.id.tvtodtom7);

        titleText = (TextView) findViewById(R.id.tvTittle);
        ConstraintLayout mainLayout = findViewById(R.id.frame1);

        Guideline guidev1 = (Guideline) findViewById(R.id.guideline1);
        Guideline guidev2 = (Guideline) findViewById(R.id.guideline2);
        Guideline guidev3 = (Guideline) findViewById(R.id.guideline3);
        Guideline guidev4 = (Guideline) findViewById(R.id.guideline4);
        Guideline guidev5 = (Guideline) findViewById(R.id.guideline5);
        Guideline guidev6 = (Guideline) findViewById(R.id.guideline6);
        Guideline guidev7 = (Guideline) findViewById(R.id.guideline7);

        Guideline guideh1 = (Guideline) findViewById(R.id.guideline1);
        Guideline guideh2 = (Guideline) findViewById(R.id.guideline1);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth1(38));
        titleText.setTypeface(AppFonts.Avanti);
        titleLine = (ImageView) findViewById(R.id.ivlinetittle);
        // The loop bound is chipValues.length, which matches the seven-entry view arrays; adding a
        // day value needs a matching view in each array.
        for (int i = 0; i < chipValues.length; i++) {
            congratsTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,C.getwidth1(18));
            congratsTexts[i].setTypeface(typeface, Typeface.BOLD_ITALIC);
            congratsTexts[i].setTypeface(AppFonts.Avanti);
            dayLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,C.getwidth1(24));
            dayLabels[i].setTypeface(AppFonts.Avanti, Typeface.BOLD_ITALIC);
            congratsTexts[i].setVisibility(View.INVISIBLE);
            innerChipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,C.getwidth1(20));
            innerChipTexts[i].setTypeface(AppFonts.Avanti);

            // Example: slot 2 reads "500 Chips".
            innerChipTexts[i].setText(chipValues[i] + " Chips");

            todayImages[i].setVisibility(View.GONE);
        }


        chipButton = (Button) findViewById(R.id.btnchip);
        chipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,C.getwidth1(25));
        chipButton.setTypeface(AppFonts.Avanti);


         ImageView cir = (ImageView) findViewById(R.id.img_C_icon);
         ImageView video = (ImageView) findViewById(R.id.img_V_icon);

        collectButton = (TextView) findViewById(R.id.btncollect);
        collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,C.getwidth1(23));
        collectButton.setTypeface(AppFonts.Avanti);
        // Both buttons route to onClick, which tells them apart by reference.
        collectButton.setOnClickListener(this);

        orText = (TextView) findViewById(R.id.tvOR);
        orText.setTextSize(TypedValue.COMPLEX_UNIT_PX,C.getwidth1(30));
        orText.setTypeface(AppFonts.Avanti, Typeface.BOLD);

        watchVideoButton = (TextView) findViewById(R.id.btnwatchvedio);
        watchVideoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,C.getwidth1(21));
        watchVideoButton.setTypeface(AppFonts.Avanti, Typeface.BOLD);

        watchVideoButton.setOnClickListener(this);
    }

    private void InintHandler() {
        handler = new Handler(
                msg -> {
                    if (msg.what == ResponseCodes.DailyBonusVideoOver) {
                        // applyDoubledRewardOnUi moves to the UI thread before crediting twice
                        // today's reward.
                        handler.postDelayed(this::applyDoubledRewardOnUi, WATCH_AGAIN_SECOND_CALLBACK_DELAY_MILLIS);
                    }
                    return false;
                }
        );
    }

    /**
     * Drops background drawables from every slot and button, stops the animations that may still
     * be running and cancels the balance counter; onDestroy calls it.
     */
    private void clearmemory() {
        for (int i = 0; i < 7; i++) {
            middleChipImages[i].setBackgroundResource(0);
            todayImages[i].setBackgroundResource(0);
            mainImages[i].setBackgroundResource(0);
            innerChipTexts[i].setBackgroundResource(0);
        }
        titleLine.setBackgroundResource(0);
        chipButton.setBackgroundResource(0);
        collectButton.setBackgroundResource(0);
        watchVideoButton.setBackgroundResource(0);

        // Only today's chip is checked because setdata starts an animation on no other slot.
        if (middleChipImages[todayIndex].getAnimation() != null) {
            middleChipImages[todayIndex].clearAnimation();
        }
        if (chipButton.getAnimation() != null) {
            chipButton.clearAnimation();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Posted 1.5 s after a collect to stop the shake started by showCoinBurst.
     */
    private void clearChipButtonAnimation() {
        if (chipButton.getAnimation() != null) {
            chipButton.clearAnimation();
        }
    }

    /**
     * Posted 1.8 s after a collect; the screen closes with the activity_gone exit animation
     * instead of the default.
     */
    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.none, R.anim.activity_gone);
    }

    /**
     * Runs after InintHandler in onCreate and replaces the static handler. From then on the
     * handler reacts only to DAILYBONUSREQUEST, doubling today's reward and collecting after 50
     * ms; other message codes are ignored.
     */
    private void initHandler() {
        handler = new Handler(
                msg -> {
                    if (msg.what == ResponseCodes.DAILYBONUSREQUEST) {
                        handler.postDelayed(this::doubleAndCollect, DOUBLE_REWARD_EVENT_DELAY_MILLIS);
                    }
                    return false;
                }
        );
    }

    private void showCoinBurst() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chipButton.startAnimation(shakeAnimation);
                // One ten-coin burst is fired per slot up to today, all from today's chip.
                // Example: dayIndex 3 gives four bursts, 40 coins.
                for (int i = 0; i <= dayIndex; i++) {
                    ParticleSystem ps = new ParticleSystem(DailyBonusSquare.this, 10, R.drawable.coin_icon, 1000L)
                            .setSpeedByComponentsRange(-0.2f, 0.2f, -0.2f, 0.04f)
                            .setAcceleration(0.00006f, 90)
                            .setInitialRotationRange(0, 360)
                            .setRotationSpeed(150f)
                            .setFadeOut(250L)
                            .addModifier(new ScaleModifier(0f, 0.75f, 0L, 750L));
                    ps.oneShot(middleChipImages[todayIndex], 10);
                }
            }
        });
    }

    private void clearChipButtonAnimationDelayed() {
        if (chipButton.getAnimation() != null) {
            chipButton.clearAnimation();
        }
    }

    private void finishWithTransitionDelayed() {
        finish();
        overridePendingTransition(R.anim.none, R.anim.activity_gone);
    }

    /**
     * Credits twice WinChip and updates the streak like CollectDaily, but without the particle
     * effects or disabling the buttons. The counter step is a quarter of the doubled amount.
     * Example: slot 3 with 1000 chips adds 2000 and counts up 500 per tick.
     */
    private void applyDoubledReward() {
        appConfig.DbcollectCount++;
        // The count runs 0..6 and wraps back to 0 after the seventh day's collect.
        if (appConfig.DbcollectCount > 6) {
            appConfig.DbcollectCount = 0;
        }
        PreferenceManager.SetDBCollectCount(appConfig.DbcollectCount);
        // Balance before the credit, where the counter starts.
        long pendingChips = PreferenceManager.GetChips();
        long increment = (WinChip * 2L / 4);
        PreferenceManager.SetChips(PreferenceManager.GetChips() + (WinChip * 2L));
        PreferenceManager.SetDBCollectCount(appConfig.DbcollectCount);
        PreferenceManager.SetDBCollectDay(appConfig.currentDay);
        PreferenceManager.SetDBcollected(true);
        PreferenceManager.SetDBDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        PreferenceManager.SetPendingChips(0);
        startTimer(pendingChips, increment);
        handler.postDelayed(this::clearChipButtonAnimationDelayed, WATCH_AGAIN_FIRST_CALLBACK_DELAY_MILLIS);
        handler.postDelayed(this::finishWithTransitionDelayed, WATCH_AGAIN_SECOND_CALLBACK_DELAY_MILLIS);
        if (DashBoard_Screen.handler != null) {
            Message msg = new Message();
            msg.arg1 = (int) WinChip * 2;
            // arg2 is 1 after collecting on slots 0, 2, 4 or 6 and otherwise stays 0; dayIndex
            // still holds the slot from before the increment above.
            if (dayIndex == 0 || dayIndex == 2 || dayIndex == 4 || dayIndex == 6) {
                msg.arg2 = 1;
            }
            msg.what = ResponseCodes.DBData;
            DashBoard_Screen.handler.sendMessage(msg);
        }
    }

    /**
     * Delivered from a handler callback; runs the credit on the UI thread because it touches
     * views.
     */
    private void applyDoubledRewardOnUi() {
        runOnUiThread(this::applyDoubledReward);
    }

    private void doubleAndCollect() {
        // Example: slot 2 turns 500 into 1000 before CollectDaily credits it; WinChip keeps the
        // doubled value afterwards.
        WinChip *= 2L;
        CollectDaily();
    }

    /**
     * Walks slots 0 to today. Earlier slots are labelled Collected and dimmed to 60% alpha.
     * Today's slot gets the Today label, badge, congratulation text, animated chip and selected
     * chip background, and the next slot is labelled Tomorrow. Slots after tomorrow keep their
     * layout defaults. Example: dayIndex 2 gives Collected, Collected, Today, Tomorrow, and the
     * buttons show 500 and 1000.
     */
    @SuppressLint("SetTextI18n")
    private void setdata() {
        collectButton.setText(" " + chipValues[todayIndex]);
        watchVideoButton.setText(" " + (WinChip * 2));
        for (int i = 0; i <= this.dayIndex; i++) {
            if (i == todayIndex) {
                dayLabels[i].setVisibility(View.VISIBLE);
                dayLabels[i].setText("Today");
                // Slot 6 has no next slot, so Tomorrow wraps to slot 0, overwriting the Collected
                // label set on the first iteration.
                if (i == 6) {
                    dayLabels[0].setVisibility(View.VISIBLE);
                    dayLabels[0].setText("Tomorrow");
                } else {
                    dayLabels[i + 1].setVisibility(View.VISIBLE);
                    dayLabels[i + 1].setText("Tomorrow");
                }
                todayImages[i].setVisibility(View.VISIBLE);
                middleChipImages[i].startAnimation(freechipanim);
                congratsTexts[i].setVisibility(View.VISIBLE);
                // The first and last slots use their own frame drawables; the middle five share
                // one.
                if (i == 0) {
                    mainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2);
                } else if (i == 6) {
                    mainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2_5);
                } else {
                    mainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2234);
                }
                innerChipTexts[i].setBackgroundResource(R.drawable.d_bkgchips_select);
            } else {
                dayLabels[i].setVisibility(View.VISIBLE);
                dayLabels[i].setText("Collected");
                if (i == 0) {
                    mainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2);
                } else if (i == 6) {
                    mainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2_5);
                } else {
                    mainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2234);
                }
                mainImages[i].setAlpha(0.6F);
                innerChipTexts[i].setAlpha(0.6F);
                congratsTexts[i].setAlpha(0.6F);
                dayLabels[i].setAlpha(0.6F);
            }
        }
    }

    // Counts the chip button up from startChips by step every 100 ms, capped at the stored chips.
    private void startTimer(final long startChips, final long step) {
        this.shownChips = startChips;
        Logger.Print("MSG Show Message Timer => 2 " + this.shownChips);
        Timer timer = this.timer;
        // A cancelled Timer cannot be scheduled again, so any earlier counter is cancelled and a
        // fresh Timer replaces it.
        if (timer != null) {
            timer.cancel();
        }
        this.timer = new Timer();
        try {
            // The first tick comes after 300 ms, then one every 100 ms until the timer is
            // cancelled. shownChips is read on the UI thread and advanced on the timer thread.
            this.timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            Button button = chipButton;
                            StringBuilder append = new StringBuilder().append("");
                            long chips;
                            // The cap stops the last step from overshooting. Example: a balance of
                            // 1000 plus 500 with step 125 steps up by 125 toward 1500 and then
                            // holds there.
                            if (shownChips <= PreferenceManager.GetChips()) {
                                chips = shownChips;
                            } else {
                                chips = PreferenceManager.GetChips();
                            }
                            button.setText(append.append(C.numDifferentiation(chips)).toString());
                        }
                    });
                    shownChips = shownChips + step;
                }
            }, 300L, 100L);
        } catch (Exception e) {
            // If scheduling throws, the counter is dropped: the chip button is hidden and emptied.
            e.printStackTrace();
            chipButton.setVisibility(View.GONE);
            chipButton.setText("");
            if (this.timer != null) {
                this.timer.cancel();
            }
        }
    }

    /**
     * Back presses are ignored, so the screen leaves only through the finish posted after a
     * collect.
     */
    @Override
    public void onBackPressed() {

    }    
    /**
     * Collect credits today's value directly. The video button needs a network and a loaded
     * rewarded ad held by DashBoard_Screen, and it sets C.isvedio2xDailyBonus before showing the
     * ad. Without a loaded ad it shows a wait dialog and starts loading; without a network it
     * shows an error dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == collectButton) {
            Log.e("VEDIOLOAD", "btncollect: ");
            utilsInstance.firebaseEvents("daily Bonus collect");
            CollectDaily();
        } else if (v == watchVideoButton) {
            if (isNetworkAvailable()) {
                Log.e("VEDIOLOAD", "vedioLoad: ");
                AdMobInitialize rewardedVideoAd = DashBoard_Screen.mRewardedVideoAd;
                if (rewardedVideoAd != null && rewardedVideoAd.isVideoLoaded()) {
                    Log.e("VEDIOLOAD", "vedioLoad1: ");
                    C.isvedio2xDailyBonus = true;
                    DashBoard_Screen.mRewardedVideoAd.showVideo(this);
                    utilsInstance.firebaseEvents("watch video daily Bonus");
                } else {
                    Log.e("VEDIOLOAD", "vedioLoad3: ");
                    C.ShowDialog("Video Loading process is running...", "Please wait");
                    AdMobInitialize loadingVideoAd = DashBoard_Screen.mRewardedVideoAd;
                    if (loadingVideoAd != null) {
                        loadingVideoAd.LoadAdMobAd();
                    }
                }
            } else {
                C.ShowDialog("No network is available.\n Please check your network connections.", "No Internet Available");
            }
        }
    }

    /**
     * Order matters: views are bound before setdata uses them, and animations are loaded before
     * setdata starts one. WinChip is read from chipValues only after the streak check may have
     * reset the stored count.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.daily_bonus_square);

        new AppFonts(this);
        DailyBonusSquare.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        typeface = Typeface.createFromAsset(getAssets(), "font/poetsenone.ttf");
        freechipanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
        FindViewById();
        InintHandler();
        int DbcollectDay = PreferenceManager.GetDBCollectDay();
        Logger.Print("MMMMMMMMMMMMMM>>>> Last Collected Day:  " + DbcollectDay);
        // The streak resets unless the last collection was the day before (including across a year change)
        if(DbcollectDay!= 0){
            if(appConfig.currentDay - DbcollectDay != 1){
                if((appConfig.currentDay == 1 && DbcollectDay == 365) || (appConfig.currentDay == 1 && DbcollectDay == 366)){

                }else {
                    appConfig.DbcollectCount = 0;
                    PreferenceManager.SetDBCollectCount(0);
                }
            }
        }

        dayIndex = PreferenceManager.GetDBCollectCount();

        // A count of 7 is clamped to the last slot; setting DbcollectCount to 6 makes the next
        // collect wrap it to 0.
        if (dayIndex == 7) {
            dayIndex = 6;
            appConfig.DbcollectCount = 6;
        }
        todayIndex = dayIndex;
        // Counts from 0 to 6 index chipValues directly; any other stored value except 7 falls
        // outside the array.
        WinChip = Long.valueOf(chipValues[todayIndex]);
        setdata();
        initHandler();
    }

    /**
     * Cancels the counter and removes the delayed clear and finish posts so none run after
     * destruction, then nulls the static handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearmemory();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Registers this screen as C's current context and activity, and shows the stored balance on
     * the chip button before any counter runs.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        C.con = this;
        C.activity = this;
        chipButton.setText("" + C.numDifferentiation(PreferenceManager.GetChips()));
    }

    /**
     * Credits WinChip to the stored balance and advances the streak count, wrapping past 6 to 0.
     * It plays the dust and coin effects and counts the display up from the old balance by a
     * quarter of the reward per tick. It also stores today's day and date with the collected flag,
     * and the dashboard handler, if present, gets DBData with the amount in arg1. Example: slot 4
     * credits 1500 with a step of 375.
     */
    public void CollectDaily() {
        Log.e("VEDIOLOAD", "btncollect1111111111: ");
        DoExplode();
        Music_Manager.play_Click();

        appConfig.DbcollectCount++;
        if (appConfig.DbcollectCount > 6) {
            appConfig.DbcollectCount = 0;
        }
        PreferenceManager.SetDBCollectCount(appConfig.DbcollectCount);
        long pendingChips = PreferenceManager.GetChips();
        long increment = (WinChip / 4);
        PreferenceManager.SetChips(PreferenceManager.GetChips() + WinChip);
        // The date is written twice; the second write, the day of the month, is the value that
        // remains.
        PreferenceManager.SetDBDate(appConfig.currentDate);
        PreferenceManager.SetDBCollectCount(appConfig.DbcollectCount);
        PreferenceManager.SetDBCollectDay(appConfig.currentDay);
        PreferenceManager.SetDBcollected(true);
        PreferenceManager.SetDBDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        PreferenceManager.SetPendingChips(0);
        startTimer(pendingChips, increment);
        // These posts run on the static handler, and onDestroy removes them if the screen goes
        // first.
        handler.postDelayed(this::clearChipButtonAnimation, WATCH_AGAIN_FIRST_CALLBACK_DELAY_MILLIS);
        handler.postDelayed(this::finishWithTransition, WATCH_AGAIN_SECOND_CALLBACK_DELAY_MILLIS);

        if (DashBoard_Screen.handler != null) {
            Message msg = new Message();
            // arg1 carries the credited amount, already doubled when the call came through
            // doubleAndCollect.
            msg.arg1 = (int) WinChip;
            Logger.Print("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM   3 " + PreferenceManager.getRateUsNeverClick() + dayIndex);
            if (dayIndex == 0 || dayIndex == 2 || dayIndex == 4 || dayIndex == 6) {
                Logger.Print("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM   1 ");
                Logger.Print("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM   2 ");
                msg.arg2 = 1;
            }
            msg.what = ResponseCodes.DBData;
            DashBoard_Screen.handler.sendMessage(msg);
        }
        // Both buttons are disabled after the first collect so the bonus cannot be credited twice.
        collectButton.setEnabled(false);
        watchVideoButton.setEnabled(false);
        ViewHelper.setAlpha(collectButton, 0.7f);
    }

    /**
     * Reports true only when an active network exists and is connected; requireNonNull throws if
     * the connectivity service is missing.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Objects.requireNonNull(connectivityManager);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
