/*
 * Drives the game's main menu: on creation it lays out the dashboard, rolls per-day state (quest
 * counts, daily bonus, reminder alarm) over when the calendar date changes, and queues start-up
 * popups such as the update prompt, the tutorial offer, a random banner dialog followed by a promo
 * dialog, and the daily bonus screen. Button taps go through one debounced onClick that launches
 * the game, tables, profile, store, quests, settings, sharing or a rewarded video. A public static
 * Handler, processed by handleMessage, takes message codes that refresh the chip count, show claim
 * results or trigger the avatar tooltip. The rewarded-video listener built in InitAdmob routes an
 * earned reward to whichever screen raised a flag in C, otherwise grants chips here, and on every
 * close starts a cooldown that disables the video button. Shared state lives in the C singleton
 * and PreferenceManager, which the methods here read and write directly.
 */
package com.Zenbelia;

import adapters.Adapter_quest_list;
import adapters.ShareIntentListAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zenbelia.admob.AdMobInitialize;
import com.Zenbelia.admob.AdMobListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Admobe_native_controller;
import utils.AppFonts;
import utils.C;
import utils.CircularImageView;
import utils.FirebaseConfigHelper;
import utils.Logger;
import utils.MagicTextView;
import utils.NotifyUser;
import utils.Parameters;
import utils.PreferenceManager;
import utils.QuestDaily;
import utils.QuestLifeTime;
import utils.ResponseCodes;

/**
 * Registers itself as the click listener for every dashboard button, so onClick must recognise
 * each view it is attached to; a view matched by neither identity nor id falls to the default
 * branch and does nothing.
 */
public class DashBoard_Screen extends BaseAdActivity implements View.OnClickListener {

    ImageView playNowButton;
    ImageView playOnTableButton;
    ImageView profileContainer;
    ImageView settingButton;
    ImageView helpButton;
    public Activity activity;
    TextView versionText;
    TextView levelText;
    TextView chipsText;
    TextView videoAdView;
    TextView adsTimerText;
    ImageView questFrame;
    ImageView achievementFrame;
    /**
     * Cooldown after a rewarded video: videoTimer ticks once per second on a background thread and
     * decrements videoTimeLeft, which start_video_timer seeds from PreferenceManager.get_v_time()
     * in seconds.
     */
    Timer videoTimer;
    int videoTimeLeft;
    ImageView shareButton;
    ImageView rateButton;
    ImageView removeAdButton;
    CircularImageView profileImage;

    /**
     * Rewarded-video wrapper created in InitAdmob and used by onClick, onWatchVideoClick and the
     * listener callbacks; it stays null if InitAdmob throws before assigning it.
     */
    public static AdMobInitialize mRewardedVideoAd;
    @SuppressLint("StaticFieldLeak")
    static C gameData = C.getInstance();
    /**
     * Opened in onCreate and closed before onCreate ends; no other method in this class uses it.
     */
    static DatabaseHandler databaseHandler;

    /**
     * Message hub processed by handleMessage on the main thread; public and static so code without
     * a reference to this activity can post codes such as 3416 or ResponseCodes values to it.
     * Recreated each time initHandler runs.
     */
    public static Handler handler;
    Typeface fontTypeface;
    /**
     * Set true only by onRewarded and consumed by onAdClosed, so a video closed before earning its
     * reward grants nothing.
     */
    public static boolean isvideocomplete = false;
    /**
     * Time in elapsedRealtime milliseconds of the last accepted tap; onClick drops taps arriving
     * less than 1000 ms after it.
     */
    private long mLastClickTime = 0;
    /**
     * Command keys shared by ShowDialog, handlePrimaryAction and handleSecondaryAction; each of
     * those switches handles these same three values.
     */
    public static final String EXIT = "exit";
    public static final String OUT_OF_CHIPS = "out_of_chips";
    public static final String HOW_TO_PLAY = "how_to_play";
    private static final String TAG = "DashBoard_Screen";
    /**
     * Set by setdate when the stored bonus time equals 600.
     */
    public boolean isAlertShown = false;
    AnimationDrawable chipsAnimation;
    RelativeLayout greedyDashLayout, adsLayout;
    int loadFailCount = 0;
    /**
     * True between a rewarded video loading and it starting or granting its reward;
     * onFailToLoadAds requests a retry only while it is true.
     */
    public static boolean isVideoPrecatch = false;
    QuestDaily dailyQuest;
    QuestLifeTime lifetimeQuest;
    private TextView notiquest, notiachive;
    /**
     * Display labels compared case-insensitively with each share target's label in shareContent.
     */
    public static final String[] shareViaApps = new String[]{"Messaging", "Gmail", "WhatsApp", "Hangouts", "Messenger",
            "Snapchat", "Instagram", "hike", "Tweet", "Facebook"};
    /**
     * One-shot request read in onResume: when true it is cleared at once and an interstitial is
     * shown or loaded, unless remove-ads was bought.
     */
    public static boolean isShowAds = false;
    AlarmManager alarmManager;
    private static final String WATCH_VIDEO_KEY = "Result_Watch_Video";
    /**
     * Chips granted for a dashboard video, kept as text because setOfferImages copies it from the
     * server JSON; onAdClosed parses it with Integer.parseInt. Defaults to 500.
     */
    private static String video_reward = String.valueOf(500);

    String lastChipsText = "";

    Admobe_native_controller nativeAdController;
    /**
     * Set when a share target is picked; onResume clears it and checks how long the user was away
     * to decide whether the share counts toward the share quest.
     */
    private boolean isShareViaApp = false;
    /**
     * True after a tap on the video button found nothing loaded; the load callback then closes the
     * waiting popup and plays the video at once.
     */
    public static boolean loadingPopup = false;
    /**
     * Display width in pixels, read in onCreate; getTextSize scales against it and treats 0 as
     * 1280.
     */
    int screenWidth;
    private TextView text_tooltip;

    //banner
    Dialog bannerDialog;
    /**
     * Guards onBannerClick: taps on the banner are ignored until Picasso reports the image loaded.
     */
    boolean bannerLoaded = false;

    private Timer shareTimer;

    private C config = C.getInstance();

    /**
     * Created on the thread that constructs the activity, so startTimer's background ticks post
     * their counter increments back to that thread.
     */
    private Handler mTimerHandler = new Handler();

    /**
     * Order matters here: views must be found before the first-run profile block touches
     * profileImage, and the date rollover must run before the daily bonus check because it resets
     * the collected flag. Only Resources.NotFoundException is caught for the whole body, so any
     * other exception escapes onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Hides only the navigation bar; the system clears this flag again on the next user
            // touch.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            setContentView(R.layout.dash_board_new);

            // Remote flags are fetched without waiting; both callbacks only log, so nothing below
            // depends on the fetch having finished.
            FirebaseConfigHelper.getInstance().fetchAllRemoteFlags(new FirebaseConfigHelper.OnFireBaseConfigFetchListener() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "onSuccess: ");
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "onError: ");
                }
            });


            greedyDashLayout = findViewById(R.id.greedyDash);
            adsLayout = findViewById(R.id.adslayout);


            // Builds the rewarded-video wrapper and its listener before any view can be tapped.
            InitAdmob();
            new AppFonts(this);

            databaseHandler = new DatabaseHandler(getApplicationContext());
            int deviceHeight = getResources().getDisplayMetrics().heightPixels;
            screenWidth = getResources().getDisplayMetrics().widthPixels;

            // Keeps one analytics instance in the C singleton so SendFireBaseEvent below and other
            // screens can log through it.
            gameData.mFirebaseAnalytics = FirebaseAnalytics.getInstance(DashBoard_Screen.this);

            try {
                gameData.SendFireBaseEvent(TAG, "OnCreate", "StartScreen");
            } catch (Exception e) {
                e.printStackTrace();
            }

            new HashMap<>();
            try {
                FindViewByIds();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            final ConstraintLayout mainDashboard = findViewById(R.id.mainDashboard);
            C.isEightGamePlayed = false;
            Log.e(TAG, "onCreate: GetFirstTime()  1 " + PreferenceManager.GetFirstTime());
            // GetFirstTime is 0 for a first run, and handleMessage sets it to 1 on code 3416;
            // until then this seeds the profile image name, the owned avatars and the stored id.
            if (PreferenceManager.GetFirstTime() == 0) {
                Log.e(TAG, "onCreate: GetFirstTime()  2 " + PreferenceManager.GetFirstTime());
                PreferenceManager.image = DashBoard_Screen.this.getResources().getResourceEntryName(PreferenceManager.getprofilepic());
                PreferenceManager.setPURCHAGEDAVATAR("1#2#3");
                PreferenceManager.set_id(config.unique_id);
            }

            // Deferred to the first layout pass so setdate and the chips animation run once views
            // have sizes; the listener removes itself first so later layout passes do not repeat
            // it.
            mainDashboard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    mainDashboard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setdate();
                }
            });
            Logger.Print(
                    "MMMMMMMMMMMMMMMM   GetSqLitedb  : " + PreferenceManager.GetSqLitedb());
            // Creates the static handler before the start-up popups below are queued, so messages
            // they cause have a handler to reach.
            initHandler();
            checkUpdate();
            playnow12();
            Log.e(TAG, "onCreate: PreferenceManager.getfirsttimeprofile() 1 " + PreferenceManager.getfirsttimeprofile());
            // getfirsttimeprofile reads 0 until this block stores 1325 as a marker, so the default
            // avatar and mark are set only once.
            if (PreferenceManager.getfirsttimeprofile() == 0) {
                Log.e(TAG, "onCreate: PreferenceManager.getfirsttimeprofile() 2 " + PreferenceManager.getfirsttimeprofile());
                PreferenceManager.set_mark(0);
                PreferenceManager.setfirsttimeprofile(1325);
                PreferenceManager.setprofilepic(R.drawable.menew);
                profileImage.setImageResource(R.drawable.menew);
            }
            PreferenceManager.image = DashBoard_Screen.this.getResources().getResourceEntryName(PreferenceManager.getprofilepic());
            Logger.Print(
                    ">>> VVV image >>> " + PreferenceManager.image + ">>>> dshgcfysdhv >>> " + PreferenceManager.getprofilepic());

            isConnectingToInternet();

            Check_Version();

            gameData.DbcollectCount = PreferenceManager.GetDBCollectCount();

            // Calendar.DATE is the day of the month (1 to 31) and DAY_OF_YEAR runs 1 to 366; the
            // rollover checks below compare stored days of month with today's.
            Calendar c = Calendar.getInstance();
            gameData.currentDate = c.get(Calendar.DATE);
            gameData.currentDay = c.get(Calendar.DAY_OF_YEAR);
            Log.e(TAG, "onCreate: c.currentDate --> " + gameData.currentDate + " c.currentDay -> " + gameData.currentDay);

            // An install day of 0 means first launch: today becomes the install day and the bonus
            // date, so the bonus check below cannot take its first branch today.
            if (PreferenceManager.GetInstallday() == 0) {
                PreferenceManager.SetInstallday(gameData.currentDay);
                PreferenceManager.SetDBcollected(true);
                PreferenceManager.SetDBDate((gameData.currentDate));
            }

            // Runs once per new day of the month: each quest's running total is copied as the
            // day's starting count, daily claim counts reset to 0, the bonus is marked uncollected
            // and the bonus timer cleared. Example: stored date 14, today 15 and GetQuestGinCount
            // 8 store a today-count of 8.
            if (gameData.currentDate != PreferenceManager.GetDate()) {
                PreferenceManager.SetDate(gameData.currentDate);

                PreferenceManager.SetQuestGinTodayCount(PreferenceManager.GetQuestGinCount());
                PreferenceManager.SetQuestKnockTodayCount(PreferenceManager.GetQuestKnockCount());
                PreferenceManager.SetQuestOfferWallTodayCount(PreferenceManager.GetQuestOfferwallCount());
                PreferenceManager.SetQuestWatchVideoTodayCount(PreferenceManager.GetQuestWatchVideoCount());
                PreferenceManager.SetQuestShareTodayCount(PreferenceManager.GetQuestShareCount());

                PreferenceManager.SetQuestGinClaimCountToday(0);
                PreferenceManager.SetQuestKnockClaimCountToday(0);
                PreferenceManager.SetQuestOfferClaimCountToday(0);
                PreferenceManager.SetQuestVideoClaimCountToday(0);
                PreferenceManager.SetQuestShareClaimCountToday(0);

                PreferenceManager.SetDBcollected(false);
                PreferenceManager.setBonusTimerCount(0);

                // Re-arms the daily reminder alarm once per new day.
                setRepeatingAlarm();
            }
            // A bonus date other than today with the bonus uncollected opens the bonus screen with
            // no pending chips and resets both share-bonus flags; a returning user who still has
            // not collected gets the screen again with the stored pending chips (mode 1).
            if ((gameData.currentDate != PreferenceManager.GetDBDate()) && !PreferenceManager.GetDBcollected()) {
                PreferenceManager.setShareBonushCollected_WhatsApp(false);
                PreferenceManager.setShareBonushCollected_Facebook(false);

                startDailyBonus2(0);
            } else if (!PreferenceManager.GetDBcollected() && PreferenceManager.GetFirstTime() != 0) {
                startDailyBonus2(1);
            }

            databaseHandler.close();

            // The quest trackers must exist before onResume calls refreshData, whose badge update
            // reads their completed and remaining counts.
            dailyQuest = new QuestDaily(this);
            lifetimeQuest = new QuestLifeTime(this);

            // Server values must be read here, before any video can close, because onAdClosed
            // parses video_reward.
            setOfferImages();
            // Starts the chain of start-up popups: the banner dialog, then the promo dialog once
            // it is dismissed, or the promo dialog alone when there is no banner.
            showBannerAds();

            // An app-open ad is shown only if one is already loaded; nothing is requested here.
            if (PreferenceManager.appOpenManager.isAdAvailable()) {
                PreferenceManager.appOpenManager.showAdIfAvailable();
            }

            // The native ad slot is filled only for users without remove-ads; when the controller
            // reports a loaded ad, refreshAdload places it in adsLayout, while failures and clicks
            // are ignored.
            if (!PreferenceManager.GetremoveAdPurchased()) {
                nativeAdController = Admobe_native_controller.getInstance();
                nativeAdController.refreshAdNative(this);
                nativeAdController.setOnAdsShowingListner(new Admobe_native_controller.AdmobeAdsListner() {
                    @Override
                    public void onAdLoaded() {
                        refreshAdload();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one entry at random from gameData.bannerAdsId (nextInt(5) on a five-entry array
     * returns 0 to 4) and shows its bannerUrl image in a non-cancelable dialog. The dialog is
     * built once and kept in bannerDialog; each call only rebinds the image, click target and
     * dismiss listener. Dismissing it, by the close icon or a banner tap, opens the promo dialog,
     * and an empty list opens the promo dialog straight away. A missing key throws JSONException,
     * which is printed and leaves both dialogs unshown.
     */
    private void showBannerAds() {
        try {
            Log.e(TAG, "showBannerAds: " + gameData.bannerAdsId.length());
            if (gameData.bannerAdsId.length() > 0) {
                Random rn = new Random();
                int position = rn.nextInt(gameData.bannerAdsId.length());
                JSONObject appData = (JSONObject) gameData.bannerAdsId.get(position);
                Log.e(TAG, "showBannerAds: " + appData);

                // A dialog still on screen from an earlier call is closed first; its dismiss
                // listener fires then and opens a promo dialog as well.
                if (bannerDialog != null && bannerDialog.isShowing()) {
                    C.dismissDialog(bannerDialog);
                }

                if (bannerDialog == null) {
                    bannerDialog = new Dialog(this, R.style.Theme_Transparent);
                    bannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bannerDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    bannerDialog.setContentView(R.layout.layout_banner_ads);
                    bannerDialog.setCancelable(false);

                    AppCompatImageView close = bannerDialog.findViewById(R.id.close);
                    close.setOnClickListener(this::dismissBannerDialog);
                }

                AppCompatTextView note = bannerDialog.findViewById(R.id.note);
                note.setTypeface(AppFonts.Avanti);
                ProgressBar loading = bannerDialog.findViewById(R.id.loading);
                AppCompatImageView banner = bannerDialog.findViewById(R.id.banner);

                // The load result decides clickability: success hides the spinner and enables
                // banner taps; failure hides the spinner and shows the note text instead.
                Picasso.get().load(appData.getString("bannerUrl")).into(banner, new Callback() {
                    @Override
                    public void onSuccess() {
                        bannerLoaded = true;
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        bannerLoaded = false;
                        Log.e(TAG, "onError: " + e.getLocalizedMessage());
                        loading.setVisibility(View.GONE);
                        note.setVisibility(View.VISIBLE);
                    }
                });

                banner.setOnClickListener(v -> {
                    onBannerClick(appData, v);
                });

                bannerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        AlertDialogforMindi();
                    }
                });
                // Dialogs are shown only while the activity is not finishing, since a window
                // cannot be added for an activity that is going away.
                if (!isFinishing()) {
                    C.showDialog(bannerDialog, this);
                }
            } else {
                AlertDialogforMindi();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the tapped entry's packageName to the JSON array kept by setShowedBannerIds, even
     * when it is already there, then opens its store page and closes the dialog, which chains to
     * the promo dialog. Example: stored ["a.b"] with packageName c.d becomes ["a.b","c.d"]. A
     * stored string that is not a JSON array throws JSONException, which is printed and nothing
     * opens.
     */
    private void onBannerClick(JSONObject appData, View view) {
        if (!bannerLoaded) {
            return;
        }
        try {
            JSONArray ids = new JSONArray(PreferenceManager.getShowedBannerIds());
            ids.put(appData.getString("packageName"));
            PreferenceManager.setShowedBannerIds(ids.toString());

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appData.getString("packageName")));
            startActivity(i);

            C.dismissDialog(bannerDialog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dismissBannerDialog(View view) {
        C.dismissDialog(bannerDialog);
    }

    /**
     * Inflates a fresh native ad view each time the controller reports a load and replaces
     * whatever adsLayout held. The view is inflated without a parent, so it has no layout params
     * until addView supplies RelativeLayout ones; addOrRemoveProperty therefore has to run after
     * addView.
     */
    private void refreshAdload() {

        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unifiednewfinal, null);
        populateNativeAdView(Admobe_native_controller.getInstance().mNativeAd, adView);
        adsLayout.removeAllViews();
        adsLayout.addView(adView);
        addOrRemoveProperty(adView, RelativeLayout.CENTER_IN_PARENT, true);
        greedyDashLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Binds the controller's ad to the inflated view: main_layout becomes the call-to-action
     * target and is hidden when the ad has no call-to-action text, and the icon is hidden when the
     * ad has none. setNativeAd comes last, after the asset views are registered; with a null ad
     * the views are registered but no ad is attached.
     */
    private void populateNativeAdView(NativeAd nativeAd,
                                      NativeAdView adView) {
        TextView mtxt_event = adView.findViewById(R.id.txt_event);
        adView.setCallToActionView(adView.findViewById(R.id.main_layout));
        adView.setIconView(adView.findViewById(R.id.icon));

        if (nativeAd != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                mtxt_event.setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeAd);
        }
    }

    /**
     * Adds or removes one RelativeLayout rule, such as CENTER_IN_PARENT, on the view; reassigning
     * the params makes the parent lay it out again. The view must already sit in a RelativeLayout,
     * otherwise the cast throws ClassCastException or the null params throw NullPointerException.
     */
    private void addOrRemoveProperty(View view,
                                     int property,
                                     boolean add) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) view.getLayoutParams();

        if (add) {
            params.addRule(property);
        } else {
            params.removeRule(property);
        }
        view.setLayoutParams(params);
    }

    /**
     * Drives the two badges from the quest trackers: a positive completed count shows that number
     * on a green badge and stores the notification flag as true. With nothing completed the badge
     * is hidden and the flag stored false, though its text still becomes the remaining count.
     * Example: 2 daily quests completed shows "2"; 0 completed with 3 remaining sets "3" on a
     * hidden badge.
     */
    @SuppressLint("SetTextI18n")
    private void setQuestNotifiaction() {
        int completed = dailyQuest.getNoachivmentCompleted();
        int completedAc = lifetimeQuest.getNoachivmentCompleted();
        if (completed > 0) {
            notiquest.setVisibility(View.VISIBLE);
            notiquest.setText(completed + "");

            notiquest.setBackgroundResource(R.drawable.bg_count_green);

            PreferenceManager.SetIsQuestNotiEnable(true);
        } else {
            notiquest.setVisibility(View.INVISIBLE);

            int remaining = dailyQuest.getNoachivmentRemain();
            if (remaining > 0) {
                notiquest.setText(remaining + "");

            } else {
                notiquest.setVisibility(View.INVISIBLE);
            }

            PreferenceManager.SetIsQuestNotiEnable(false);
        }

        if (completedAc > 0) {
            notiachive.setVisibility(View.VISIBLE);
            notiachive.setText(completedAc + "");
            notiachive.setBackgroundResource(R.drawable.bg_count_green);

            PreferenceManager.SetIsAchivementNotiEnable(true);
        } else {
            notiachive.setVisibility(View.INVISIBLE);

            int remainingAc = lifetimeQuest.getNoachivmentRemain();
            if (remainingAc > 0) {
                notiachive.setText(remainingAc + "");

            } else {
                notiachive.setVisibility(View.INVISIBLE);
            }
            PreferenceManager.SetIsAchivementNotiEnable(false);
        }

    }

    /**
     * Rebuilds C.mydata from the robots.json asset, one HashMap per array element with keys
     * renamed ("_id" becomes "id", "Le" becomes "le", "HC" becomes "hc"). The list is cleared
     * first so repeated calls do not duplicate entries. Every field is read with getString, so an
     * element missing any of the ten keys throws JSONException and stops the loop, keeping only
     * the earlier elements.
     */
    public void LoadRobotData() {
        String jsonLocation = loadJSONFromAsset();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonLocation);

            C.mydata.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getJSONObject(i).getString("_id");
                String un = jsonArray.getJSONObject(i).getString("un");
                String pp = jsonArray.getJSONObject(i).getString("pp");
                String ch = jsonArray.getJSONObject(i).getString("ch");
                String le = jsonArray.getJSONObject(i).getString("Le");
                String hc = jsonArray.getJSONObject(i).getString("HC");
                String hp = jsonArray.getJSONObject(i).getString("HP");
                String hw = jsonArray.getJSONObject(i).getString("HW");
                String bhw = jsonArray.getJSONObject(i).getString("BHW");
                String status = jsonArray.getJSONObject(i).getString("STATUS");

                HashMap<String, String> contact = new HashMap<String, String>();
                contact.put("id", id);
                contact.put("un", un);
                contact.put("pp", pp);
                contact.put("ch", ch);
                contact.put("le", le);
                contact.put("hc", hc);
                contact.put("hp", hp);
                contact.put("hw", hw);
                contact.put("bhw", bhw);
                contact.put("status", status);
                C.mydata.add(contact);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads robots.json whole into a byte array sized by available() and decodes it as UTF-8;
     * returns null when the asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("robots.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Must run after setContentView: it looks up every dashboard view, fills the version, user
     * name and chip count, and registers this activity as click listener. The tooltip starts
     * hidden until showTooltip reveals it, and the video caption starts as the reward amount until
     * start_video_timer replaces it with a countdown.
     */
    @SuppressLint("SetTextI18n")
    private void FindViewByIds() {

        fontTypeface = Typeface.createFromAsset(getAssets(), "font/poetsenone.ttf");

        versionText = findViewById(R.id.version);
        versionText.setTypeface(C.typeface, Typeface.BOLD);

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        versionText.setText(pInfo.versionName);
        questFrame = findViewById(R.id.quest_frm);
        questFrame.setOnClickListener(this);

        achievementFrame = findViewById(R.id.achievement_frm);
        achievementFrame.setOnClickListener(this);

        text_tooltip = findViewById(R.id.changr_avtar_tootl_tip);
        text_tooltip.setText("Change Your Avatar \nFrom Here");
        text_tooltip.setVisibility(View.GONE);
        text_tooltip.setTypeface(C.typeface, Typeface.BOLD);

        videoAdView = findViewById(R.id.videoAdframe);
        videoAdView.setOnClickListener(this);

        adsTimerText = findViewById(R.id.ads_timer);
        adsTimerText.setText(String.valueOf(PreferenceManager.get_v_reward()));

        bottom_right_linearSetup();

        notiachive = findViewById(R.id.notiachive);
        notiachive.setOnClickListener(this);
        notiquest = findViewById(R.id.notiquest);

        notiquest.setTypeface(AppFonts.Avanti, Typeface.BOLD);
        playNowButton = findViewById(R.id.play_now);
        playOnTableButton = findViewById(R.id.play_on_table);
        ImageView mainLayout = findViewById(R.id.main_layout);

        profileImage = findViewById(R.id.pic_profile);
        helpButton = findViewById(R.id.help_btn);
        levelText = findViewById(R.id.level_txt);

        levelText.setText(PreferenceManager.getUserName());

        chipsText = findViewById(R.id.chips_text);
        chipsText.setTypeface(AppFonts.Avanti);
        if (lastChipsText == null)
            lastChipsText = "0";

        chipsText.setText(C.numDifferentiation(PreferenceManager.GetChips()) + "");
        settingButton = findViewById(R.id.setting_btn);
        profileContainer = findViewById(R.id.profile_container);

        playNowButton.setOnClickListener(this);
        playOnTableButton.setOnClickListener(this);
        profileContainer.setOnClickListener(this);
        levelText.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        chipsText.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    /**
     * Builds a looping frame animation from drawables chips_1 to chips_6, each shown 300 ms, so
     * one cycle takes 1800 ms, and sets it as the video button's background. Starting is posted to
     * the view's queue so it runs once the view is attached, since an AnimationDrawable started
     * earlier may not play.
     */
    private void SetAnimation() {

        chipsAnimation = new AnimationDrawable();

        for (int i = 1; i <= 6; i++) {
            // getIdentifier finds each frame by name at run time; it returns 0 for a missing name,
            // and getDrawable then throws Resources.NotFoundException.
            Drawable img = getResources().getDrawable(getResources().getIdentifier("chips_" + i, "drawable", getPackageName()));
            chipsAnimation.addFrame(img, 300);
        }

        chipsAnimation.setOneShot(false);
        videoAdView.setBackground(chipsAnimation);
        videoAdView.post(this::startChipsAnimation);

    }

    private void startChipsAnimation() {
        chipsAnimation.start();
    }

    /**
     * Picks the avatar source: an empty stored path uses the drawable resource id from
     * getprofilepic, and a path whose file exists is decoded from disk. A path whose file is gone
     * is cleared from preferences so later calls go straight to the resource, and any exception
     * also falls back to the resource.
     */
    private void SetUserImage() {
        try {
            if (PreferenceManager.GetUserPicture().equals("")) {
                profileImage.setImageResource(PreferenceManager.getprofilepic());
                Log.e(TAG, "onCreate: PreferenceManager.getfirsttimeprofile()  3" + PreferenceManager.getprofilepic());
            } else {
                if (new File(PreferenceManager.GetUserPicture()).exists()) {
                    Drawable d = Drawable.createFromPath(PreferenceManager.GetUserPicture());
                    profileImage.setImageDrawable(d);
                } else {
                    PreferenceManager.SetUserPicture("");
                    profileImage.setImageResource(PreferenceManager.getprofilepic());
                    Log.e(TAG, "onCreate: PreferenceManager.getfirsttimeprofile()  4" + PreferenceManager.getprofilepic());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            profileImage.setImageResource(PreferenceManager.getprofilepic());
        }
    }

    /**
     * True only when an active network exists and reports connected; the reward popup's watch
     * button uses it.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Wraps the daily reward text into the shared result popup; the day is passed on as the result
     * code, so a day of 1 makes the OK button also offer the rate dialog.
     */
    private void showDailyRewardResult(long reward, int day) {
        String data = "You Have Collect " + reward + " Chips. Come Back Tomorrow For More..!";
        ShowResult(data, "Daily Reward", day);
    }

    /**
     * Routes every message on the static handler to handleMessage; each onCreate replaces any
     * earlier handler with a new one.
     */
    @SuppressLint("SetTextI18n")
    private void initHandler() {
        handler = new Handler(this::handleMessage);
    }

    /**
     * Back never leaves directly: it always opens the EXIT confirmation, and the remove-ads check
     * only logs.
     */
    @Override
    public void onBackPressed() {
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>> on back press >>>>>>>>>>>>>>>>>>");
        try {
            if (PreferenceManager.GetremoveAdPurchased() || !PreferenceManager.GetRestoreBtnClicked()) {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>ad is loded can't load  >>>>>>>>>>>>>>>>>>");
            }
            ShowDialog(EXIT);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Positive-button actions for the option dialog, which is dismissed first in every case. EXIT
     * finishes and kills the whole process, OUT_OF_CHIPS opens the chips store, and HOW_TO_PLAY,
     * whose positive label is the expert choice, posts 3416 so handleMessage records the first run
     * as done and shows the avatar tooltip.
     */
    private void handlePrimaryAction(String command, View view) {
        Music_Manager.play_Click();
        C.dismissDialog(optionDialog);
        switch (command) {
            case EXIT:
                Log.e("btnPositive", "onClick: ");
                Logger.Print(">>>>>>>>>>>>>>>>>>HHHHHHHHHHHHHHHH ");
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                overridePendingTransition(R.anim.none, R.anim.activity_gone);
                break;
            case OUT_OF_CHIPS:
                startActivity(new Intent(this, Coin_per.class));
                overridePendingTransition(R.anim.from_righttoleft, 0);
                break;
            case HOW_TO_PLAY:
                Message msg = new Message();
                C.dismissDialog(optionDialog);
                msg.what = 3416;
                if (handler != null)
                    handler.sendMessage(msg);
                break;
        }
    }

    /**
     * Builds the shared option dialog for EXIT, OUT_OF_CHIPS or HOW_TO_PLAY, replacing any copy
     * still showing. Text sizes scale with screen width through getTextSize: 35 on a
     * 1920-pixel-wide screen gives 52.5 px. Both buttons pass the command captured here to
     * handlePrimaryAction and handleSecondaryAction, and the close icon only dismisses.
     */
    @SuppressLint("SetTextI18n")
    private void ShowDialog(String command) {

        final String cmd = command;
        if (optionDialog != null && optionDialog.isShowing()) {
            optionDialog.dismiss();
            optionDialog = null;
        }
        optionDialog = new Dialog(this, R.style.Theme_Transparent);
        optionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionDialog.setContentView(R.layout.alert_dilog_new);
        optionDialog.setCancelable(false);
        optionDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView mtxt_title = optionDialog.findViewById(R.id.txt_title);
        TextView mtxt_msg = optionDialog.findViewById(R.id.txt_message);

        Button btnPositive = optionDialog.findViewById(R.id.btn_positive);
        Button btnNagative = optionDialog.findViewById(R.id.btn_nagative);
        ImageView imageView = optionDialog.findViewById(R.id.btn_custpoup_close);

        mtxt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));
        mtxt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(28));
        btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(35));
        btnNagative.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(35));

        mtxt_title.setTypeface(fontTypeface);
        mtxt_msg.setTypeface(fontTypeface);
        btnPositive.setTypeface(fontTypeface);
        btnNagative.setTypeface(fontTypeface);

        switch (command) {
            case EXIT:
                mtxt_title.setText("Exit Game");
                mtxt_msg.setText("Are you sure,\nWant To Quit Game?");

                btnPositive.setText("Yes");
                btnNagative.setText("No");

                imageView.setVisibility(View.GONE);
                btnPositive.setVisibility(View.VISIBLE);

                // For users without remove-ads the exit dialog requests a native ad; the template
                // stays hidden until one arrives, and showNativeAdInTemplate drops it if the
                // dialog has closed by then.
                if (!PreferenceManager.GetremoveAdPurchased()) {

                    try {
                        TemplateView template = optionDialog.findViewById(R.id.my_template);
                        template.setVisibility(View.GONE);

                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        template.setStyles(styles);
                        // The ad unit id comes from the native_advance_id string resource; a
                        // missing resource throws NotFoundException, caught below, and the dialog
                        // then shows without an ad.
                        AdLoader adLoader = new AdLoader.Builder(DashBoard_Screen.this, getApplicationContext().getResources().getString(R.string.native_advance_id))
                                .forUnifiedNativeAd(nativeAd -> {
                                    // Show the ad.
                                    showNativeAdInTemplate(template, nativeAd);

                                })
                                .build();

                        adLoader.loadAd(new AdRequest.Builder().build());

                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                }

                break;

            case OUT_OF_CHIPS:

                // Only the buy button is visible here; the close icon is the way out without
                // buying.
                btnNagative.setVisibility(View.GONE);
                mtxt_title.setText("Out Of Chips");
                mtxt_msg.setText("You don't have enough chips! \nBuy Now..!");

                btnPositive.setText("Buy Now!");
                btnNagative.setText("Free Chips");

                imageView.setVisibility(View.VISIBLE);

                break;

            case HOW_TO_PLAY:

                // Smaller button text here because both labels are longer than those of the other
                // two dialogs.
                btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getTextSize(25));
                btnNagative.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getTextSize(25));

                mtxt_title.setText("Tutorial");
                mtxt_msg.setText("Would You Like To Check How To Play?");

                btnPositive.setText("No, I'm Expert");
                btnNagative.setText("Yes! Sure");

                imageView.setVisibility(View.GONE);

                break;
        }

        btnPositive.setOnClickListener(view -> handlePrimaryAction(cmd, view));

        btnNagative.setOnClickListener(view -> handleSecondaryAction(cmd, view));

        imageView.setOnClickListener(this::dismissOptionDialog);

        if (!isFinishing()) {
            C.showDialog(optionDialog, this);
        }
    }

    /**
     * Load callback for the exit dialog's ad: the template is shown only while an option dialog is
     * still open and remove-ads is still unpurchased.
     */
    private void showNativeAdInTemplate(TemplateView template, UnifiedNativeAd nativeAd) {
        if (!PreferenceManager.GetremoveAdPurchased()) {
            if (optionDialog != null && optionDialog.isShowing()) {
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(nativeAd);
            }
        }
    }

    private void dismissOptionDialog(View view) {
        C.dismissDialog(optionDialog);
    }

    /**
     * Negative-button actions: EXIT just closes the dialog and HOW_TO_PLAY opens the tutorial
     * screen. For OUT_OF_CHIPS it closes the dialog when the stored connectivity flag is set, and
     * otherwise shows the no-internet popup before closing it.
     */
    private void handleSecondaryAction(String command, View view) {
        Music_Manager.play_Click();
        switch (command) {
            case EXIT:
                C.dismissDialog(optionDialog);
                break;

            case HOW_TO_PLAY:
                C.dismissDialog(optionDialog);
                startActivity(new Intent(DashBoard_Screen.this, TutorialPlayscreen.class));
                overridePendingTransition(R.anim.from_righttoleft, 0);
                break;

            case OUT_OF_CHIPS:
                if (PreferenceManager.isInternetConnected()) {

                    C.dismissDialog(optionDialog);
                    break;
                }
                String No_internet_msg = getString(R.string.No_internet_msg);
                String No_internet_title = getString(R.string.No_internet_title);
                ShowResult(No_internet_msg, No_internet_title, 0);
                C.dismissDialog(optionDialog);
                break;

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Single-button popup built fresh on each call and held only in a local, so several can stack.
     * The result code reaches onResultDialogClick, where 1 marks the daily reward popup and may
     * chain to the rate dialog while any other value just closes. The negative button is hidden,
     * so its listener does not fire while it stays hidden.
     */
    @SuppressLint("SetTextI18n")
    public void ShowResult(String data, String title, int dailyResultCode) {

        final Dialog resultDialog = new Dialog(this, R.style.Theme_Transparent);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.custome_pop_up);

        resultDialog.setCancelable(false);
        resultDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView mtxt_title = resultDialog.findViewById(R.id.txt_title);
        TextView mtxt_msg = resultDialog.findViewById(R.id.txt_message);

        Button btnPositive = resultDialog.findViewById(R.id.btn_positive);
        Button btnNagative = resultDialog.findViewById(R.id.btn_nagative);

        mtxt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));
        mtxt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));
        btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));
        btnNagative.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));

        mtxt_title.setTypeface(fontTypeface);
        mtxt_msg.setTypeface(fontTypeface);
        btnPositive.setTypeface(fontTypeface);
        btnNagative.setTypeface(fontTypeface);

        mtxt_title.setText(title);
        mtxt_msg.setText(data);
        btnPositive.setText("OK");
        btnNagative.setVisibility(View.GONE);

        btnPositive.setOnClickListener(view -> onResultDialogClick(dailyResultCode, resultDialog, view));

        btnNagative.setOnClickListener(view -> {
            Music_Manager.play_Click();
            C.dismissDialog(resultDialog);
        });

        if (!isFinishing()) {
            C.showDialog(resultDialog, this);
        }
    }

    /**
     * Like ShowResult but stores the dialog in the resultDialog field so InitAdmob's load callback
     * can find and close the "Video is loading" popup. Each call overwrites the field, so only the
     * newest such popup can be closed that way.
     */
    @SuppressLint("SetTextI18n")
    public void ShowResult_two(String data, String title) {
        resultDialog = new Dialog(this, R.style.Theme_Transparent);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.custome_pop_up);

        resultDialog.setCancelable(false);
        resultDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView mtxt_title = resultDialog.findViewById(R.id.txt_title);
        TextView mtxt_msg = resultDialog.findViewById(R.id.txt_message);

        Button btnPositive = resultDialog.findViewById(R.id.btn_positive);
        Button btnNagative = resultDialog.findViewById(R.id.btn_nagative);

        mtxt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));
        mtxt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));
        btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));
        btnNagative.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));

        mtxt_title.setTypeface(fontTypeface);
        mtxt_msg.setTypeface(fontTypeface);
        btnPositive.setTypeface(fontTypeface);
        btnNagative.setTypeface(fontTypeface);

        mtxt_title.setText(title);
        mtxt_msg.setText(data);

        btnPositive.setText(getString(R.string.ok__));

        btnNagative.setVisibility(View.GONE);

        btnPositive.setOnClickListener(this::dismissResultDialog);

        btnNagative.setOnClickListener(this::dismissResultDialogSecondary);

        if (!isFinishing()) {
            C.showDialog(resultDialog, this);
        }

    }

    Dialog resultDialog;

    /**
     * Closes the dialog passed in, not the resultDialog field. For a result code of 1 the rate
     * dialog opens first, unless the user once chose never.
     */
    private void onResultDialogClick(int resultCode, Dialog resultDialog, View view) {
        Music_Manager.play_Click();
        Logger.Print(">>>>>>>>>>>>>>>>>>>>>>> Dialog " + PreferenceManager.getRateUsNowClick());

        if (resultCode == 1) {
            if (!PreferenceManager.getRateUsNeverClick()) {

                gameData.RateDialogForDaily(DashBoard_Screen.this);
            }

        }
        C.dismissDialog(resultDialog);
    }

    /**
     * Closes whichever dialog ShowResult_two stored last.
     */
    private void dismissResultDialog(View view) {
        Music_Manager.play_Click();
        resultDialog.dismiss();
    }

    private void dismissResultDialogSecondary(View view) {
        Music_Manager.play_Click();
        resultDialog.dismiss();
    }

    /**
     * Same test as isNetworkAvailable, comparing the active network's state with CONNECTED; false
     * when the system service is missing.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);

        if (connectivity != null) {

            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();

            if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {

                return true;
            }
        }

        return false;
    }

    /**
     * Broader than the other checks: true if any network the system lists is CONNECTED, not only
     * the active one. The remove-ads and rate buttons use it.
     */
    public boolean isInternetConnected() {

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);

        if (connectivity != null) {

            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null) {

                for (NetworkInfo networkInfo : info) {

                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Scales a size given for a 1280-pixel-wide design to the real width. The arithmetic is
     * integer before the float return, so 20 on a 1080-pixel screen gives 21600 / 1280 = 16, not
     * 16.875.
     */
    public float getHeight(int value) {
        return ((getResources().getDisplayMetrics().widthPixels) * value / 1280);
    }

    /**
     * Same scaling as getHeight but in float, using the width cached in onCreate: 30 at width 720
     * gives 16.875 px. A zero width counts as 1280, which makes the result equal the input.
     */
    public float getTextSize(float value) {
        if (screenWidth == 0) {
            screenWidth = 1280;
        }
        return (screenWidth * value / 1280.0f);
    }

    /**
     * Called from setdate after the first layout; it re-attaches the listeners FindViewByIds
     * already set, and since setOnClickListener replaces the previous one, running it again
     * changes nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void BindEventListeners() {
        try {

            playNowButton.setOnClickListener(this);
            playOnTableButton.setOnClickListener(this);
            profileContainer.setOnClickListener(this);
            levelText.setOnClickListener(this);
            profileImage.setOnClickListener(this);
            settingButton.setOnClickListener(this);
            chipsText.setOnClickListener(this);
            helpButton.setOnClickListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Runs on every return to the dashboard: points C at this activity, shows the rate dialog when
     * the rate count has reached 2 (resetting it to 0), plays a pending interstitial, refreshes
     * profile and chip views, and settles a pending share. Each block has its own try so a failure
     * in one still lets later ones run, except where a missing resource returns early.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            C.con = DashBoard_Screen.this;
            C.activity = DashBoard_Screen.this;
            Log.e("CheackRateus..", "setRateCount 333333: " + (PreferenceManager.getRateCount() == 3) + "getRateCount+++++ " + PreferenceManager.getRateCount());
            if (PreferenceManager.getRateCount() == 2) {

                Log.e("CheackRateus..", "setRateCount 4444444: " + (PreferenceManager.getRateCount() == 3) + "getRateCount+++++ " + PreferenceManager.getRateCount());
                PreferenceManager.setRateCount(0);
                gameData.RateDialogForDaily(DashBoard_Screen.this);
            }
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
            return;
        }

        try {

            // isShowAds is cleared before use, so each request shows at most one ad. When
            // AdNumber() is 0 a loaded interstitial is shown, and otherwise one is loaded for next
            // time.
            if (isShowAds) {
                isShowAds = false;
                if (!PreferenceManager.GetremoveAdPurchased()) {
                    try {

                        if (gameData.AdNumber() == 0) {
                            if (C.mInterstitial != null && C.mInterstitial.isLoaded())
                                C.mInterstitial.show();
                            else
                                C.LoadAd();
                        } else {
                            C.LoadAd();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // A stored profile picture id that is not a resource throws here and returns, skipping
            // the chip refresh and share check below.
            PreferenceManager.image = getResources().getResourceEntryName(PreferenceManager.getprofilepic());
            Log.e(TAG, "onResume: FIRST 3" + PreferenceManager.image);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return;
        }

        try {

            refreshData();
            long currentChips = PreferenceManager.GetChips();
            chipsText.setText(C.numDifferentiation(currentChips) + "");
            levelText.setText(PreferenceManager.getUserName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // A share counts toward the quest only if the user stayed away about six seconds or
            // more: startTimer's first tick lands after 1 ms and then one per second, so 6.5 s
            // away reads 7 and passes, while 5.5 s reads 6 and returns without credit.
            if (isShareViaApp) {
                isShareViaApp = false;
                stopTimer();
                Log.e("Shareclickintime", "onResume: 111111" + gameData.Shareclickintime);
                if (gameData.Shareclickintime < 7) {
                    return;
                } else {
                    Log.e("Shareclickintime", "onResume: 2222222" + gameData.Shareclickintime);
                    PreferenceManager.SetQuestShareCount(PreferenceManager.GetQuestShareCount() + 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the badges, user name, avatar and chip count from preferences. A stored picture path
     * that fails to decode falls back to SetUserImage, which also clears a path whose file is
     * gone.
     */
    private void refreshData() {
        setQuestNotifiaction();
        try {
            levelText.setText(PreferenceManager.getUserName());
            Logger.Print(
                    "KKKKKKKKKKKKKKK>>> Google Play Service >>> REFRECE DATA >>> onresume >>> get_picPath"
                            + PreferenceManager.GetUserPicture());
            if (PreferenceManager.GetUserPicture().length() > 0) {

                Drawable d = Drawable.createFromPath(PreferenceManager.GetUserPicture());
                if (d != null)
                    profileImage.setImageDrawable(d);
                else {
                    SetUserImage();
                }

            } else {
                SetUserImage();
            }
            long currentChips = PreferenceManager.GetChips();
            chipsText.setText(C.numDifferentiation(currentChips) + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry for all dashboard taps, ignoring any within 1000 ms of the last accepted one.
     * Share, remove-ads and rate are matched by view identity first; their ids are not in the
     * switch, so they end at its default and return. Cases that set intent reach the shared
     * startActivity with a right-to-left slide, while play, settings and video return on their
     * own.
     */
    @Override
    public void onClick(View view) {
        // Preventing multiple clicks, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (view == shareButton) {
            try {
                Music_Manager.play_Click();
                shareContent();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (view == removeAdButton) {
            try {
                Music_Manager.play_Click();
                if (isInternetConnected()) {
                    // An actual earlier purchase only shows a restore hint here, and the store
                    // stays closed.
                    if (PreferenceManager.GetremoveAdActualPurchased()) {
                        String message = "You Have Already Purchase This Package";
                        String message1 = "Please Press Restore Button";
                        ShowResult(message + "\n" + message1, "Already Purchase", 0);
                        return;
                    }
                    // Remove Ads is sold in the store, as the chips button opens it.
                    startActivity(new Intent(this, Coin_per.class));
                } else {
                    String No_internet_msg = getString(R.string.No_internet_msg);
                    String No_internet_title = getString(R.string.No_internet_title);
                    ShowResult(No_internet_msg, No_internet_title, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == rateButton) {
            Music_Manager.buttonclick();
            if (isInternetConnected()) {
                PreferenceManager.setOpenCounter1(-1);
                final String appPackageName = getApplicationContext().getPackageName();
                final String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                String No_internet_msg = getString(R.string.No_internet_msg);
                String No_internet_title = getString(R.string.No_internet_title);
                ShowResult(No_internet_msg, No_internet_title, 0);
            }
        }
        // Stays null for the cases that return; every case that breaks assigns it before the
        // shared startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.play_now: {
                Music_Manager.buttonclick();
                PlayNow();
            }
            return;
            case R.id.play_on_table: {
                Music_Manager.buttonclick();
                PreferenceManager.setIsTutorial(false);
                intent = new Intent(this, Activity_Tables.class);
            }
            break;
            case R.id.level_txt: {
                Music_Manager.play_Click();
                intent = new Intent(this, Activity_Profile.class);
                intent.putExtra("MY", true);
                intent.putExtra("From", "DashBoard_Screen");
                // Only the name tap passes C.id; the avatar taps open the same profile screen
                // without an ID extra.
                intent.putExtra("ID", String.valueOf(C.id));
                intent.putExtra("char", String.valueOf(4));
            }
            break;
            case R.id.pic_profile:
            case R.id.profile_container: {
                Music_Manager.play_Click();
                intent = new Intent(this, Activity_Profile.class);
                intent.putExtra("MY", true);
                intent.putExtra("From", "DashBoard_Screen");
                intent.putExtra("char", String.valueOf(4));
            }
            break;
            case R.id.setting_btn: {
                Music_Manager.buttonclick();
                startActivity(new Intent(getApplicationContext(), SettingScreen.class));
                this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                return;
            }
            case R.id.quest_frm: {
                Music_Manager.buttonclick();
                intent = new Intent(getApplication(), ActivityQuestAchivement.class);
                intent.putExtra(Parameters.isQuest, true);
            }
            break;
            case R.id.achievement_frm: {
                Music_Manager.buttonclick();
                intent = new Intent(getApplication(), ActivityQuestAchivement.class);
                intent.putExtra(Parameters.isQuest, false);
            }
            break;

            case R.id.videoAdframe: {

                // Uses the stored connectivity flag, not a live check. With a loaded video it
                // plays at once; otherwise a loading popup opens through ShowResult_two and
                // loadingPopup tells the load callback to close it and play when ready.
                if (PreferenceManager.isInternetConnected()) {
                    if (mRewardedVideoAd != null && mRewardedVideoAd.isVideoLoaded()) {
                        mRewardedVideoAd.showVideo(DashBoard_Screen.this);
                        gameData.firebaseEvents("Watch Video dashboard");
                    } else {

                        ShowResult_two("Video is loading.Please wait....", "Reward Video");
                        loadingPopup = true;
                        if (mRewardedVideoAd != null && !mRewardedVideoAd.isVideoLoaded())
                            mRewardedVideoAd.LoadAdMobAd();
                    }
                } else {
                    String No_internet_msg = getString(R.string.No_internet_msg);
                    String No_internet_title = getString(R.string.No_internet_title);
                    ShowResult(No_internet_msg, No_internet_title, 0);
                }

            }
            return;
            case R.id.chips_text: {
                Music_Manager.play_Click();
                intent = new Intent(this, Coin_per.class);
            }
            break;
            case R.id.help_btn: {
                Music_Manager.play_Click();
                PreferenceManager.setIsTutorial(true);
                intent = new Intent(this, TutorialPlayscreen.class);
            }
            break;
            default:
                return;
        }
        startActivity(intent);
        this.overridePendingTransition(R.anim.from_righttoleft, 0);
    }

    /**
     * Offers a filtered list of text-sharing apps and sends the invite text to the one picked.
     * Picking an app sets isShareViaApp and starts the away-timer before launching, so onResume
     * can tell how long the user spent in that app.
     */
    private void shareContent() {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Join me on world's first Kachuful http://link.example/kachuful");

        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(shareIntent, 0);

        // keep only the apps listed in shareViaApps
        List<ResolveInfo> appList = new ArrayList<>();
        for (ResolveInfo info : matches) {
            String app = info.loadLabel(getPackageManager()).toString();

            for (String s : shareViaApps) {
                if (s.equalsIgnoreCase(app)) {
                    appList.add(info);
                    break;
                }
            }
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Share Via...");

        // When no installed app matches, the dialog opens with an empty list.
        ShareIntentListAdapter adapter = new ShareIntentListAdapter(this, R.layout.adaptershareintent, appList.toArray());
        dialog.setAdapter(adapter, (dialog1, which) -> {
            ResolveInfo info = (ResolveInfo) adapter.getItem(which);
            String app = info.activityInfo.loadLabel(getPackageManager()).toString();
            try {
                isShareViaApp = true;
                startTimer();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Targets the picked app's package directly, so the system chooser is skipped.
            shareIntent.setPackage(info.activityInfo.packageName);
            startActivityForResult(shareIntent, 5);

        });
        C.showDialog(dialog.create(), DashBoard_Screen.this);
    }

    /**
     * Counts seconds away from the app in gameData.Shareclickintime, starting from 0. The
     * TimerTask thread only posts, and mTimerHandler applies each increment on the thread it was
     * created on.
     */
    private void startTimer() {
        shareTimer = new Timer();
        gameData.Shareclickintime = 0;

        TimerTask tickTask = new TimerTask() {
            public void run() {
                mTimerHandler.post(() -> gameData.Shareclickintime++);
            }
        };
        shareTimer.schedule(tickTask, 1, 1000);

    }

    /**
     * Cancels the away-timer while the counter keeps its last value for onResume to read; does
     * nothing when no timer was ever started.
     */
    private void stopTimer() {
        if (shareTimer != null) {
            shareTimer.cancel();
            shareTimer.purge();
        }
    }

    /**
     * Opens the daily bonus screen with a PendingChips extra: 0 for mode 0, the stored pending
     * amount for mode 1, and 0 for any other mode.
     */
    private void startDailyBonus2(int mode) {
        int pendingChips = 0;
        if (mode == 0) {
            pendingChips = 0;
        } else {
            if (mode == 1) {
                pendingChips = PreferenceManager.GetPendingChips();
            }
        }
        Intent intent = new Intent(DashBoard_Screen.this, DailyBonusSquare.class);
        intent.putExtra("PendingChips", pendingChips);
        startActivity(intent);
        overridePendingTransition(R.anim.from_righttoleft, 0);
    }

    /**
     * Opens the store entry for this package, trying the market scheme first and falling back to
     * the web page when no app handles it, then finishes and kills the process.
     */
    private void onUpdateClick(View view) {
        Music_Manager.buttonclick();
        Update_Dialog.dismiss();
        try {

            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + this.getPackageName())));

        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + this.getPackageName())));
        }
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Declining an optional update continues the first-run flow: the tutorial offer opens only
     * while GetFirstTime is still 0.
     */
    private void onUpdateLaterClick(View view) {
        Music_Manager.buttonclick();
        Update_Dialog.dismiss();
        if (PreferenceManager.GetFirstTime() == 0) {
            AlertDialogTutorial(DashBoard_Screen.this);
        }
    }

    /**
     * Replaced on each call to DownloadNewVersion; onUpdateClick and onUpdateLaterClick dismiss
     * it.
     */
    public Dialog Update_Dialog = null;
    Dialog tutorialDialog;

    /**
     * Shows a non-cancelable update prompt, replacing any earlier one. The negative button carries
     * the Update action; a mandatory update hides the positive (cancel) button so updating is the
     * only way out, while an optional one shows it as Cancel.
     */
    private void DownloadNewVersion(boolean isMandatory) {
        if (Update_Dialog != null) {
            if (Update_Dialog.isShowing()) {
                Update_Dialog.dismiss();
            }
            Update_Dialog = null;
        }

        Update_Dialog = new Dialog(
                this, R.style.Theme_Transparent);
        Update_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Update_Dialog.setContentView(R.layout.alert_dilog_new);
        Update_Dialog.setCancelable(false);

        TextView mtxt_title = Update_Dialog.findViewById(R.id.txt_title);
        TextView mtxt_msg = Update_Dialog.findViewById(R.id.txt_message);

        TextView btnNagative = Update_Dialog.findViewById(R.id.btn_nagative);
        TextView btn_positive = Update_Dialog.findViewById(R.id.btn_positive);

        mtxt_title.setTypeface(C.typeface);
        mtxt_msg.setTypeface(C.typeface);
        btnNagative.setTypeface(C.typeface);
        btn_positive.setTypeface(C.typeface);

        btn_positive.setVisibility(View.VISIBLE);
        if (isMandatory) {
            mtxt_title.setText(getString(R.string.mandatory_update__));
            btn_positive.setVisibility(View.GONE);
            mtxt_msg.setText(getString(R.string.a_mandatory_update_version_of_this_available_update_app_version));
            btnNagative.setText(getString(R.string.update__));
            btnNagative.setBackground(getResources().getDrawable(R.drawable.greenbutton));

        } else {
            mtxt_title.setText(getString(R.string.update_available__));
            btn_positive.setVisibility(View.VISIBLE);
            mtxt_msg.setText(getString(R.string.an_update_version_of_would_you_liketoupdate));
            btnNagative.setText(getString(R.string.update__));
            btn_positive.setText(getString(R.string.cancle___));
            btnNagative.setBackground(getResources().getDrawable(R.drawable.greenbutton));
            btn_positive.setBackground(getResources().getDrawable(R.drawable.red_button));
        }

        btnNagative.setOnClickListener(this::onUpdateClick);

        btn_positive.setOnClickListener(this::onUpdateLaterClick);
        C.showDialog(Update_Dialog, this);
    }

    /**
     * Compares versions by deleting dots and reading the digits as integers: stored "1.0.5"
     * against installed "1.0.4" compares 105 with 104 and shows the update prompt, mandatory when
     * Get_fdownload is 1. Without a newer version a first-run user gets the tutorial offer
     * instead, so from here the two prompts never open together.
     */
    private void checkUpdate() {
        String versionName = null;
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            versionName = pInfo.versionName;
        }
        if (versionName != null) {
            if (Integer.parseInt(PreferenceManager.Get_Version().replace(".", "")) > Integer.parseInt(versionName.replace(".", ""))) {
                boolean isMandatory;
                if (PreferenceManager.Get_fdownload() == 1) {
                    isMandatory = true;
                } else {
                    isMandatory = false;
                }

                DownloadNewVersion(isMandatory);
            } else {

                if (PreferenceManager.GetFirstTime() == 0) {

                    if (PreferenceManager.GetFirstTime() == 0) {
                        AlertDialogTutorial(DashBoard_Screen.this);
                    }

                }
            }
        }
    }

    /**
     * Caches the installed version name in C.vname; on failure the previous value stays.
     */
    public void Check_Version() {

        try {
            PackageInfo pI = getPackageManager().getPackageInfo(getPackageName(), 0);
            C.vname = pI.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    Dialog rewardVideoDialog;
    Dialog optionDialog;


    /**
     * Shown after chips are granted for a dashboard video; it displays get_v_reward() and offers
     * another video. Any earlier copy is closed and the field points at the new one; unlike the
     * option and result dialogs it can be cancelled with back.
     */
    public void Rewared_video_popup() {
        if (rewardVideoDialog != null && rewardVideoDialog.isShowing()) {
            rewardVideoDialog.dismiss();
        }
        Log.e("OnRewaRD", "Rewared_video_popup 1: " + isFinishing());
        Log.e("OnRewaRD", "Rewared_video_popup 2: " + isFinishing());
        final Dialog rewardVideoDialog = new Dialog(this, R.style.Theme_Transparent);
        this.rewardVideoDialog = rewardVideoDialog;
        rewardVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rewardVideoDialog.setContentView(R.layout.watch_vedio_popup);
        rewardVideoDialog.setCancelable(true);
        Log.e("OnRewaRD", "Rewared_video_popup 3: " + isFinishing());
        rewardVideoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView watchVideo = rewardVideoDialog.findViewById(R.id.btn_watch_video);
        MagicTextView rewardText = rewardVideoDialog.findViewById(R.id.rewardtxt);
        String due = String.valueOf(PreferenceManager.get_v_reward());
        rewardText.setText("" + due);

        ImageView btnClose = rewardVideoDialog.findViewById(R.id.btn_close);

        watchVideo.setOnClickListener(view -> onWatchVideoClick(rewardVideoDialog, view));

        btnClose.setOnClickListener(view -> {
            Music_Manager.buttonclick();
            C.dismissDialog(rewardVideoDialog);
        });
        if (!isFinishing()) {
            C.showDialog(rewardVideoDialog, this);
        }
    }

    /**
     * Plays a loaded video and closes the popup; when none is loaded it requests one and leaves
     * the popup open for another tap. Offline it shows the no-internet popup.
     */
    private void onWatchVideoClick(Dialog rewardVideoDialog, View view) {
        Music_Manager.buttonclick();
        if (isNetworkAvailable()) {
            if (mRewardedVideoAd != null && mRewardedVideoAd.isVideoLoaded()) {
                mRewardedVideoAd.showVideo(DashBoard_Screen.this);
                C.dismissDialog(rewardVideoDialog);
            } else {
                mRewardedVideoAd.LoadAdMobAd();
            }
        } else {
            String No_internet_msg = getString(R.string.No_internet_msg);
            String No_internet_title = getString(R.string.No_internet_title);
            ShowResult(No_internet_msg, No_internet_title, 0);
        }
    }

    /**
     * First-run tutorial offer. The local names are crossed with the layout ids: the view with id
     * btn_nagative is labelled Yes and opens the tutorial, and the view with id btn_positive keeps
     * its layout text and only closes the dialog. Neither choice here changes the first-run flag.
     */
    public void AlertDialogTutorial(final Activity activity) {

        if (tutorialDialog != null && tutorialDialog.isShowing()) {
            try {

                tutorialDialog.dismiss();
                tutorialDialog = null;

            } catch (Exception e) {

            }

        }

        tutorialDialog = new Dialog(activity, R.style.Theme_Transparent);
        tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tutorialDialog.setContentView(R.layout.alert_dilog_new);
        tutorialDialog.setCancelable(false);
        tutorialDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView mtxt_title = tutorialDialog.findViewById(R.id.txt_title);
        TextView mtxt_msg = tutorialDialog.findViewById(R.id.txt_message);

        Button btn_positive = tutorialDialog.findViewById(R.id.btn_nagative);
        Button btnNagative = tutorialDialog.findViewById(R.id.btn_positive);
        btnNagative.setVisibility(View.VISIBLE);

        mtxt_title.setTypeface(C.typeface);
        mtxt_msg.setTypeface(C.typeface);
        btn_positive.setTypeface(C.typeface);
        btnNagative.setTypeface(C.typeface);

        mtxt_title.setText(getString(R.string.tutorial__));
        mtxt_msg.setText(getString(R.string.would_you_like_to_check_how_to_play));

        btn_positive.setText(getString(R.string.yes_sure));

        btn_positive.setOnClickListener(this::onTutorialClick);

        btnNagative.setOnClickListener(this::onTutorialDismiss);
        C.showDialog(tutorialDialog, this);
    }

    /**
     * Sets the tutorial flag before starting the tutorial screen, the same step the help button
     * takes in onClick.
     */
    private void onTutorialClick(View view) {
        Music_Manager.play_Click();
        C.dismissDialog(tutorialDialog);
        PreferenceManager.setIsTutorial(true);
        startActivity(new Intent(DashBoard_Screen.this, TutorialPlayscreen.class));
        overridePendingTransition(R.anim.from_righttoleft, 0);
    }

    private void onTutorialDismiss(View view) {
        Music_Manager.buttonclick();
        C.dismissDialog(tutorialDialog);
    }

    Dialog promoDialog;

    /**
     * Last start-up popup, opened after the banner dialog closes or directly when there is no
     * banner. It replaces any copy still showing and hides its close icon, so the two buttons are
     * the only way out; its texts come from the layout.
     */
    private void AlertDialogforMindi() {
        if (promoDialog != null && promoDialog.isShowing()) {
            promoDialog.dismiss();
            promoDialog = null;
        }

        promoDialog = new Dialog(this, R.style.Theme_Transparent);
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promoDialog.setContentView(R.layout.alert_dilog_new_final);
        promoDialog.setCancelable(false);
        promoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView mtxt_title = promoDialog.findViewById(R.id.txt_title);
        TextView mtxt_msg = promoDialog.findViewById(R.id.txt_message);

        Button btn_positive = promoDialog.findViewById(R.id.btn_positive);
        Button btnNagative = promoDialog.findViewById(R.id.btn_nagative);
        ImageView btn_custpoup_close = promoDialog.findViewById(R.id.btn_custpoup_close);
        btn_custpoup_close.setVisibility(View.GONE);
        mtxt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));
        mtxt_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(28));
        btn_positive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(30));
        btnNagative.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize(25));

        mtxt_title.setTypeface(fontTypeface);
        mtxt_msg.setTypeface(fontTypeface);
        btn_positive.setTypeface(fontTypeface);
        btnNagative.setTypeface(fontTypeface);

        btn_positive.setOnClickListener(this::onPromoBuyClick);

        btnNagative.setOnClickListener(this::onPromoOpenStore);

        btn_custpoup_close.setOnClickListener(this::dismissPromoDialog);
        if (!isFinishing()) {
            C.showDialog(promoDialog, this);
        }

    }

    /**
     * Only closes the promo dialog.
     */
    private void onPromoBuyClick(View v) {
        Music_Manager.play_Click();
        C.dismissDialog(promoDialog);
    }

    /**
     * Closes the promo dialog and opens the promoted app's store page.
     */
    private void onPromoOpenStore(View view) {
        Music_Manager.play_Click();
        C.dismissDialog(promoDialog);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mindi")));
    }

    private void dismissPromoDialog(View view) {
        C.dismissDialog(promoDialog);
    }

    /**
     * Callback for the static handler; each if is independent, so a code is matched against all of
     * them: 3416 marks the first run done and shows the avatar tooltip after 200 ms, DBData shows
     * the daily reward with the reward in arg1 and the day in arg2, three codes refresh the chip
     * count, REFRESHQUESTDATA shows a claim, and 9999 shows an ad. Returning false lets the
     * Handler's own handleMessage run afterwards, which does nothing for a plain Handler.
     */
    private boolean handleMessage(Message msg) {
        Logger.Print(">>>>>>>>>>>>>>>>>>>>>>> Dialog  " + msg);

        if (msg.what == 3416) {
            PreferenceManager.SetFirstTime(1);
            new Handler().postDelayed(() -> showTooltip(), 200);
        }
        if (msg.what == ResponseCodes.DBData) {

            long reward = msg.arg1;
            int day = msg.arg2;

            Logger.Print(">>> 3 Day 11 >>> " + day + "   " + msg.arg2);

            // Already on the main thread through the handler, so runOnUiThread runs the popup
            // immediately.
            runOnUiThread(() -> showDailyRewardResult(reward, day));

        }
        if (msg.what == ResponseCodes.SHOW_LOOSECHIPS) {

            long currentChips = PreferenceManager.GetChips();
            chipsText.setText("" + C.numDifferentiation(currentChips));

            playnow12();
            // After a won game, with the rate count above 1 and never-rate not chosen, the rate
            // dialog opens once and isGameWon is cleared.
            if (PreferenceManager.getRateCount() > 1 && !PreferenceManager.getRateUsNeverClick()) {

                if (C.isGameWon) {
                    gameData.RateDialogForDaily(DashBoard_Screen.this);
                    C.isGameWon = false;
                }
            }
        }

        if (msg.what == ResponseCodes.UpdateBonusChips) {
            long currentChips = PreferenceManager.GetChips();
            chipsText.setText("" + C.numDifferentiation(currentChips));

        }

        if (msg.what == ResponseCodes.FreeChipsDisable) {
            long currentChips = PreferenceManager.GetChips();
            chipsText.setText("" + C.numDifferentiation(currentChips));

            playnow12();
        }

        if (msg.what == ResponseCodes.REFRESHQUESTDATA) {
            Log.e("BTNCLAIM", " dashboard onClick:1111 ");
            // obj must be set by the sender; its text goes before the chips-added suffix.
            String des = msg.obj.toString() + "  Chips Added\"";
            ShowResult_two(des, "Claimed");
            chipsText.setText(gameData.getNumberFormatedValue(PreferenceManager.GetChips()));
            setQuestNotifiaction();
        }

        if (msg.what == 9999) {
            C.show_Ad_display();
        }
        return false;
    }

    /**
     * Reads the "game" object from the cached server response in C.HttpResponse: video_reward
     * replaces the default 500 when present, and ads_video_timer becomes the cooldown in seconds,
     * or 0 when absent because optInt defaults to 0. Malformed JSON or a missing game object is
     * printed and both keep their earlier values.
     */
    private void setOfferImages() {
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.scalebounce);
        myAnim.setInterpolator(new LinearInterpolator());


        Logger.Print("<<<<< print user call 1111111:" + C.HttpResponse);
        if (!C.HttpResponse.equals("")) {
            try {
                Logger.Print("<<<<< print user call:" + C.HttpResponse);
                JSONObject mainObj = new JSONObject(C.HttpResponse).getJSONObject("game");

                if ((mainObj.has("video_reward"))) {
                    video_reward = mainObj.getString("video_reward");
                }
                PreferenceManager.set_v_time(mainObj.optInt("ads_video_timer"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Finds the share, remove-ads and rate buttons; onClick tells them apart by identity, so these
     * fields must hold the same views the listeners are set on.
     */
    private void bottom_right_linearSetup() {

        shareButton = findViewById(R.id.share_bg);
        removeAdButton = findViewById(R.id.removead_bg);
        rateButton = findViewById(R.id.rate_bg);

        shareButton.setOnClickListener(this);
        removeAdButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
    }

    /**
     * Creates the rewarded-video wrapper with the ad unit id from resources and a listener that
     * drives the whole video flow. A failure is only printed, leaving mRewardedVideoAd at its
     * earlier value.
     */
    public void InitAdmob() {

        try {
            String adsId = getResources().getString(R.string.video_ads_id);
            mRewardedVideoAd = new AdMobInitialize(this, adsId, new AdMobListener() {
                @Override
                public void onAdLoaded() {
                    isVideoPrecatch = true;

                    Log.e("BTNCLAIM VIDEO", "onRewarded loaded:  ");
                    // The user tapped while nothing was loaded: if the waiting popup from
                    // ShowResult_two is still open, it is closed and the video plays straight
                    // away.
                    if (loadingPopup) {
                        if (resultDialog != null && resultDialog.isShowing()) {
                            loadingPopup = false;
                            resultDialog.dismiss();
                            mRewardedVideoAd.showVideo(DashBoard_Screen.this);
                        }
                    }
                    Logger.Print("<<<<< video ad onRewardedVideoAdLoaded");
                }

                @Override
                public void onAdStarted() {

                    Log.e("BTNCLAIM VIDEO", "onRewarded open:  ");
                    isVideoPrecatch = false;

                    Logger.Print("<<<<< video ad onRewardedVideoAdOpened");

                }

                // Runs on every close, rewarded or not, and always starts the cooldown. When the
                // reward was earned, the first raised flag in C picks who receives it, in this
                // order: quest 2x claim, daily bonus 2x, magic bonus 2x, scoreboard video; with
                // none raised the dashboard grants video_reward chips. All four flags are cleared
                // at the end either way.
                @Override
                public void onAdClosed() {

                    Logger.Print("<<<<< video ad onRewardedVideoAdClosed");

                    start_video_timer();
                    Logger.Print("<<<< onRewardedVideoAdClosed");
                    Log.e("OnRewaRD", "closed: ");
                    Log.e("BTNCLAIM VIDEO", " close dashboard listener >> " + isvideocomplete + "   " + C.isvedio2xClaim);
                    if (isvideocomplete) {

                        if (C.isvedio2xClaim) {

                            Log.e("BTNCLAIM VIDEO", " dashboard listener enter >> " + C.isvediochipsClaim);
                            Message msg = new Message();
                            // obj carries C.isvediochipsClaim to the quest list's handler; when
                            // that handler is null nothing is sent, though the flag is still
                            // cleared.
                            msg.obj = C.isvediochipsClaim;
                            msg.what = ResponseCodes.REFRESHQUESTDATA;
                            if (Adapter_quest_list.handler != null)
                                Adapter_quest_list.handler.sendMessage(msg);

                            C.isvedio2xClaim = false;

                        } else if (C.isvedio2xDailyBonus) {

                            if (DailyBonusSquare.handler != null) {
                                Message msg = new Message();
                                msg.what = ResponseCodes.DAILYBONUSREQUEST;
                                DailyBonusSquare.handler.sendMessage(msg);
                            }
                            C.isvedio2xDailyBonus = false;

                        } else if (C.isMagic2xCollect) {

                            if (MagicBonus.handler != null) {
                                Message msg = new Message();
                                msg.what = ResponseCodes.MAGICBONUSREQUEST;
                                MagicBonus.handler.sendMessage(msg);
                            }
                            C.isMagic2xCollect = false;

                        } else if (C.isScoreboardWatchvideo) {

                            if (Scorboard.handler != null) {
                                Message msg = new Message();
                                msg.what = ResponseCodes.SCOREBOARDVEDIOCOMPLETE;
                                Scorboard.handler.sendMessage(msg);
                            }
                            C.isScoreboardWatchvideo = false;

                        } else {
                            // parseInt throws NumberFormatException if the server sent non-numeric
                            // video_reward text.
                            GiveVideoChips(Integer.parseInt(video_reward));

                        }
                        // Cleared only after routing, so one earned reward is handed out once.
                        isvideocomplete = false;
                    }
                    C.isvedio2xClaim = false;
                    C.isvedio2xDailyBonus = false;
                    C.isScoreboardWatchvideo = false;
                    C.isMagic2xCollect = false;
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    Log.e("BTNCLAIM VIDEO", "onRewarded:  ");
                    isVideoPrecatch = false;
                    isvideocomplete = true;
                }

                // On a failed load an open option dialog is replaced by a not-ready info dialog,
                // and a retry is requested only while isVideoPrecatch is true and nothing is
                // loaded.
                @Override
                public void onFailToLoadAds(AdError adError) {
                    try {
                        if (optionDialog != null && optionDialog.isShowing()) {
                            optionDialog.dismiss();
                            C.ShowInfoDialog(DashBoard_Screen.this, "Please wait.\n Video is not ready.", "Alert");
                        }

                        if (isVideoPrecatch) {
                            if (mRewardedVideoAd != null && !mRewardedVideoAd.isVideoLoaded()) {
                                mRewardedVideoAd.LoadAdMobAd();
                            }
                        }

                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    Logger.Print("<<<<< video ad onRewardedVideoAdFailedToLoad >> " + loadFailCount);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the video button and counts down get_v_time() seconds as mm:ss. The first tick
     * fires at once and decrements, so 125 shows 02:04 first, then one less each second down to
     * 00:01; at 0 the button re-enables, its caption returns to the reward amount, and the timer
     * cancels itself. A timer left from an earlier video is cancelled first, and a stored time of
     * 0 re-enables the button on the first tick.
     */
    @SuppressLint("SetTextI18n")
    private void start_video_timer() {
        videoTimeLeft = PreferenceManager.get_v_time();
        String.format("%02d", 1);
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }
        runOnUiThread(this::disableVideoButton);
        videoTimer = new Timer();
        videoTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The decrement happens on the timer thread; only the view update is sent to the
                // UI thread.
                if (videoTimeLeft > 0) {
                    videoTimeLeft = videoTimeLeft - 1;
                }
                runOnUiThread(this::updateCountdown);
            }

            private void updateCountdown() {
                if (videoTimeLeft <= 0) {
                    videoTimeLeft = 0;
                    runOnUiThread(this::enableVideoButton);
                    if (videoTimer != null) {
                        videoTimer.cancel();
                        videoTimer = null;
                    }
                } else {
                    int minutes = videoTimeLeft / 60;
                    int seconds = videoTimeLeft % 60;
                    String videoTimeText = String.format("%02d:%02d", minutes, seconds);
                    adsTimerText.setText("" + videoTimeText);
                }
            }

            private void enableVideoButton() {
                String rewardText = String.valueOf(PreferenceManager.get_v_reward());
                videoAdView.setEnabled(true);
                videoAdView.setAlpha(1f);
                adsTimerText.setText(rewardText);
            }
        }, 0, 1000);
    }

    /**
     * Greys the button to 70% opacity and blocks taps until the countdown ends.
     */
    private void disableVideoButton() {
        videoAdView.setEnabled(false);
        videoAdView.setAlpha(0.7f);
        adsTimerText.setText("00:00");
    }


    /**
     * Credits the dashboard video reward: adds the chips to the stored balance, opens the reward
     * popup offering another video, posts code 151 to the handler, counts one more watched video
     * toward the quest, and refreshes the badges.
     */
    private void GiveVideoChips(long chips) {
        PreferenceManager.SetChips(PreferenceManager.GetChips() + chips);
        Rewared_video_popup();

        if (handler != null) {
            Message msg = new Message();
            msg.what = 151;
            handler.sendMessage(msg);
        }

        PreferenceManager.SetQuestWatchVideoCount(PreferenceManager
                .GetQuestWatchVideoCount() + 1);

        setQuestNotifiaction();
    }

    /**
     * Deferred start-up, run once after the first layout: creates the sound manager, starts the ad
     * flow in C, loads robot players, binds listeners and starts the chips animation on the video
     * button. A stored bonus time of 600 sets isAlertShown.
     */
    public void setdate() {
        new Music_Manager(getApplicationContext());
        C.showAds(this);
        LoadRobotData();
        BindEventListeners();
        gameData.BonusChips = PreferenceManager.gettime();
        if (gameData.BonusChips == 600) {
            isAlertShown = true;
        }
        videoAdView.post(DashBoard_Screen.this::SetAnimation);

    }

    /**
     * Cancels the reminder alarms, then schedules the morning one.
     */
    public void setRepeatingAlarm() {
        CancelAlarm();
        setFirstAlarm();
    }

    /**
     * Schedules a daily broadcast to NotifyUser at 9:00 today under request code 13. The first
     * getBroadcast with FLAG_UPDATE_CURRENT creates the PendingIntent, so the FLAG_NO_CREATE
     * lookup that follows finds it and the alarm is set. If 9:00 has already passed, setRepeating
     * fires the first broadcast right away and then once a day.
     */
    private void setFirstAlarm() {
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Set the alarm to start at 9:00 a.m.
        Calendar calendar = Calendar.getInstance();
        if (calendar != null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 00);
        }

        Intent intent = new Intent(this, NotifyUser.class);

        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        boolean alarmRunning = PendingIntent.getBroadcast(this, 13, intent, PendingIntent.FLAG_NO_CREATE) != null; //check if alarm is already running.

        if (alarmRunning) {
            if (alarmManager != null && calendar != null) {
                alarmManager.cancel(alarmIntent);
                alarmIntent = PendingIntent.getBroadcast(this, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
            }
        }
    }

    /**
     * Same pattern as setFirstAlarm, at 21:00 under request code 21.
     */
    private void setSecondAlarm() {

        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Set the alarm to start at 9:00 p.m.
        Calendar calendar = Calendar.getInstance();
        if (calendar != null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 00);
        }
        Intent intent = new Intent(this, NotifyUser.class);

        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        boolean alarmRunning = PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_NO_CREATE) != null; //check if alarm is already running.

        if (alarmRunning) {
            if (alarmManager != null && calendar != null) {
                alarmManager.cancel(alarmIntent);
                alarmIntent = PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
            }

        }

    }

    /**
     * Cancels alarms for request codes 0 and 13. FLAG_CANCEL_CURRENT cancels any existing
     * PendingIntent for that code before making a new one, and AlarmManager.cancel then removes
     * alarms whose intent matches it.
     */
    public void CancelAlarm() {
        // If the alarm has been set, cancel it.
        Intent intent = new Intent(this, NotifyUser.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null)
            alarmManager.cancel(pendingIntent);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 13, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager1 = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager1 != null)
            alarmManager1.cancel(pendingIntent1);

    }

    public void playnow12() {
        if (PreferenceManager.GetChips() < 100000) {
            if (PreferenceManager.GetChips() >= 50000
                    && PreferenceManager.GetChips() <= 100000) {
                Random rn = new Random();

                int[] amount = {25000, 30000, 35000};
                int randomNumber = rn.nextInt(amount.length - 1);
                int randomValue = amount[randomNumber];
            } else if (PreferenceManager.GetChips() >= 25000
                    && PreferenceManager.GetChips() <= 50000) {
                Random rn = new Random();

                int[] amount = {10000, 15000, 20000};
                int randomNumber = rn.nextInt(amount.length - 1);
                int randomValue = amount[randomNumber];
            } else if (PreferenceManager.GetChips() >= 10000
                    && PreferenceManager.GetChips() <= 25000) {
                Random rn = new Random();

                int[] amount = {5000, 6000, 7500};
                int randomNumber = rn.nextInt(amount.length - 1);
                int randomValue = amount[randomNumber];
            } else if (PreferenceManager.GetChips() >= 5000
                    && PreferenceManager.GetChips() <= 10000) {
                Random rn = new Random();

                int[] amount = {2000, 2500, 3000};
                int randomNumber = rn.nextInt(amount.length - 1);
                int randomValue = amount[randomNumber];
            } else if (PreferenceManager.GetChips() >= 2500
                    && PreferenceManager.GetChips() <= 5000) {
                Random rn = new Random();

                int[] amount = {1000, 1200, 1500};
                int randomNumber = rn.nextInt(amount.length - 1);
                int randomValue = amount[randomNumber];
            } else if (PreferenceManager.GetChips() >= 1500
                    && PreferenceManager.GetChips() <= 2500) {
                Random rn = new Random();

                int[] amount = {500, 700, 1200};
                int randomNumber = rn.nextInt(amount.length - 1);
                int randomValue = amount[randomNumber];
            } else if (PreferenceManager.GetChips() >= 500
                    && PreferenceManager.GetChips() <= 1500) {
            }

        }
    }

    /**
     * Quick match: with more than 1500 chips it scans initialbetValue from the top and picks the
     * largest bet the balance covers three times over. Example: 40000 chips passes over 3000000
     * down to 50000 (needs 150000) and takes 10000 (needs 30000). Above 1500 the 500 bet always
     * qualifies, since it needs 1500. From 500 to 1500 the bet is 500, and under 500 the
     * out-of-chips dialog opens. The chosen bet goes into gameData.Point before the game screen
     * starts.
     */
    private void PlayNow() {
        Logger.Print(">> VVV Play Now >> " + PreferenceManager.GetChips());
        if (PreferenceManager.GetChips() > 1500) {
            for (int i = initialbetValue.length - 1; i >= 0; i--) {
                Logger.Print(">> VVV Play Now 11 >> " + initialbetValue[i]);
                if (PreferenceManager.GetChips() >= (3 * initialbetValue[i])) {

                    gameData.Point = initialbetValue[i];
                    PreferenceManager.setIsTutorial(false);
                    gameData.playscreen = 1;
                    startActivity(new Intent(DashBoard_Screen.this, Playscreen.class));
                    overridePendingTransition(R.anim.from_righttoleft, 0);
                    Logger.Print(">> VVV c.Point >> " + gameData.Point);
                    return;
                }
            }
        } else {
            if (PreferenceManager.GetChips() > 1500 || PreferenceManager.GetChips() < 500) {
                Logger.Print(">> VVV c.Point 22 >> ");
                ShowDialog(OUT_OF_CHIPS);
                return;
            }

            gameData.Point = 500;
            PreferenceManager.setIsTutorial(false);
            gameData.playscreen = 1;
            startActivity(new Intent(DashBoard_Screen.this, Playscreen.class));
            overridePendingTransition(R.anim.from_righttoleft, 0);
            Logger.Print(">> VVV c.Point 11 >> " + gameData.Point);
        }
    }

    /**
     * Hides the tooltip only if its animation is still attached; clearing the animation stops the
     * endless bounce.
     */
    private void hideTooltip() {
        if (text_tooltip.getAnimation() != null) {
            text_tooltip.clearAnimation();
            text_tooltip.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the avatar tooltip bouncing down by C.getwidth1(20) and back, each leg 800 ms,
     * repeating until hideTooltip clears it 5000 ms later, a little over three full bounces.
     */
    private void showTooltip() {

        text_tooltip.setVisibility(View.VISIBLE);

        TranslateAnimation yoyo1 = new TranslateAnimation(0, 0, 0, C.getwidth1(20));
        yoyo1.setDuration(800);
        yoyo1.setRepeatCount(Animation.INFINITE);
        yoyo1.setRepeatMode(Animation.REVERSE);
        text_tooltip.startAnimation(yoyo1);
        new Handler().postDelayed(() -> hideTooltip(), 5000);
    }

    /**
     * Bet tiers in ascending order; PlayNow walks them from the end and relies on this order to
     * find the largest affordable one.
     */
    public long[] initialbetValue = new long[]{500, 2500, 10000, 50000, 150000, 500000, 1000000, 3000000};
}
