/*
 * Hosts the libGDX card game inside an Android activity and layers the native parts around it:
 * seat card counters, bid tooltips, the between-round countdown, the exit and settings dialog, and
 * a four-step "magic box" bonus timer. Work arrives as Messages on the static handler;
 * handleMessage acts on each code and then forwards it to GameView.handler. State is shared
 * through the C singleton (appState), static GameView fields, and PreferenceManager, which stores
 * the bonus pot index, mute and vibrate settings. onCreate must build the game view, handler,
 * views, dialogs and bonus timer in that order. Once the first layout pass finishes, it wires the
 * scoreboard button.
 */
package com.Zenbelia;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zenbelia.gameplay.GameView;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import utils.AppFonts;
import utils.C;
import utils.Logger;
import utils.PreferenceManager;
import utils.ResponseCodes;

/**
 * The activity listens for clicks from the setting button and the exit dialog's views, and for
 * checked changes from the sound and vibrate boxes. Its onTouch consumes nothing.
 */
@SuppressLint("DefaultLocale")
public class Playscreen extends AndroidApplication implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

	/**
	 * These are the type keys for ShowAlertDialogNew. They are compared with equals, so only these
	 * exact strings choose a text and button set.
	 */
	public static final String BID_NOT_SELECTED = "bid";
	public static final String NO_CHIPS = "nochips";
	private static final String TAG = "Playscreen";
	public static Sprite face;
	/**
	 * inihandler creates this in onCreate, and it routes to handleMessage. Because it is static, a
	 * newer instance of this activity replaces it. onDestroy and the exit paths clear its queue.
	 */
	public static Handler handler;
	TextView bonusTimerText;
	FrameLayout mainFrame, timerFrame;
	private FrameLayout ads_frame;
	ImageView scoreboardIcon;
	RelativeLayout mainLayout;
	/**
	 * Runs the five-second between-round countdown in STIMER. Each STIMER call replaces it, and
	 * the exit paths and onDestroy cancel it.
	 */
	public Timer timer;
	GameView gameView;
	RelativeLayout gameViewLayout;
	View gameViewContainer;
	private Handler tooltipHandler;
	Button toolTipButton;
	/**
	 * Non-null only while a bonus countdown runs. BonustimerPause and onDestroy cancel it and set
	 * it back to null, and BonustimerStart relies on that null to allow a restart.
	 */
	CountDownTimer bonusCountDown;
	FrameLayout transImage;
	AVLoadingIndicatorView loadingIndicator;
	Typeface typeface;
	private TextView topUserCard, leftUserCard, rightUsercard;
	Button settingButton;
	public Dialog Exitdialog;
	private ImageView CloseMenu, ExitIcon;
	private CheckBox VibrateCheck, SoundCheck;
	private TextView ExitText, vibrateText, soundText;
	public Dialog magicTimer;
	/**
	 * Seconds left in the between-round countdown. STIMER sets it to 5 and the timer thread lowers
	 * it once per tick.
	 */
	int countdownSeconds;
	TextView notificationText;
	RelativeLayout backMenuBg;
	/**
	 * Round labels 1 to 26, filled in onCreate. When message 1 arrives, the first currentTotalCard
	 * of them become the scoreboard's first row.
	 */
	public int[] noofcard = new int[26];
	C appState = C.getInstance();
	/**
	 * Counter used only by the fill loop in onCreate. It ends at 27.
	 */
	int nextCardValue = 1;
	/**
	 * elapsedRealtime of the last accepted own-profile open. A request within 800 ms of it is
	 * dropped.
	 */
	private long mLastClickTime = 0;
	/**
	 * While this is 0, BonustimerStart builds a new countdown unconditionally and sets it to 1.
	 * After that a start goes ahead only when bonusCountDown is null.
	 */
	int bonusTimerState = 0;
	/**
	 * These four view arrays are indexed by pot, 0 to 3, matching potChips and potTimesMillis.
	 * lineImages only gets slots 0 to 2.
	 */
	TextView[] magicTimeTexts = new TextView[4];
	TextView[] coinTexts = new TextView[4];
	ImageView lineImages[] = new ImageView[4];
	ImageView[] potImages = new ImageView[4];
	/**
	 * Parallel tables indexed by PreferenceManager's bonus timer count: pot i runs for
	 * potTimesMillis[i] ms and pays potChips[i]. For example, count 2 runs a 180000 ms (3 min)
	 * countdown for 400 chips.
	 */
	long potChips[] = { 100, 200, 400, 800 };
	int potTimesMillis[] = { 60000, 120000, 180000, 300000 };
	/**
	 * Scratch value reused while pot labels are formatted and while the starting pot time is
	 * picked.
	 */
	private long magicBoxTime1Pot;
	/**
	 * Five JSON rows built when message 1 arrives: round numbers, then the user, left, top and
	 * right points. Both scoreboard screens receive it as the extra "1".
	 */
	JSONArray resultsArray;
	private ConstraintLayout magic_popup;
	/**
	 * Starts at 0, and each SET_LOOSE_CHIPS message lowers it. It is sent to the dashboard as the
	 * message obj when the player leaves.
	 */
	private long looseChips = 0;
	/**
	 * Holds the code (6872, 6873 or 6874) of the tooltip shown last, so a delayed hide touches
	 * only that seat's tooltip.
	 */
	private int whoSbid = 0;

	/**
	 * Sets up the screen in order: game view, handler, native views, dialogs, bonus timer. The
	 * scoreboard click is wired after the first layout pass.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playscreen1);
		hideNavigationBar();
		int DeviceH = getResources().getDisplayMetrics().heightPixels;
		int DeviceW = getResources().getDisplayMetrics().widthPixels;

		// Without the shared app state the screen cannot run, so the activity clears its task and
		// returns to LoginActivity.
		if (appState == null) {
			finishAffinity();
			Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			Logger.Print(" PROBLEM IN C C IS NULL 1 ");
			return;
		}
		try {
			// If sending the analytics event throws, the screen takes the same route back to
			// login.
			appState.SendFireBaseEvent("PlayScreen", "OnCreate", "PlayingScreen");

			Logger.Print(" PROBLEM IN C C IS NULL 3 ");

		} catch (Exception e) {
			e.printStackTrace();
			Logger.Print(" PROBLEM IN C C IS NULL 4");
			finishAffinity();
			Logger.Print(" PROBLEM IN C C IS NULL 5");
			Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			return;
		}
		// Refreshes the shared connectivity flag from the current network state.
		appState.isNetwork = appState.isConnectedToInternet(getApplicationContext());


		// Set before MagicBoxDeclare runs, because its pot-reset branch checks this flag. On this
		// path the bonus sequence therefore restarts at pot 0.
		appState.isActivityOpen = true;
		initScreen();
		inihandler();
		// Must run before ads_frame.removeAllViews below, because it assigns ads_frame.
		findViewIds();
		PreferenceManager.getUserName();

		// Fills noofcard with 1, 2, ..., 26.
		for (int i = 0; i < noofcard.length; i++) {
			noofcard[i] = nextCardValue;
			nextCardValue++;
		}
		mainFrame = findViewById(R.id.main1);
		mainFrame.setVisibility(View.GONE);
		mainFrame.setOnClickListener(this);

		resultsArray = new JSONArray();

		ads_frame.removeAllViews();
		// setScreenRes must come before MagicBoxDeclare because it assigns timerFrame and
		// bonusTimerText, which the magic box click handler and the bonus countdown use.
		setScreenRes();

		MagicBoxDeclare();
		final RelativeLayout mainRelative = findViewById(R.id.mainrelative);
		ViewTreeObserver viewTreeObserver = mainRelative.getViewTreeObserver();

		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself, so Initialize runs only once, after the first
				// layout pass.
				mainRelative.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				new Initialize(Playscreen.this).execute();
			}
		});

		// The scoreboard button stays hidden until message 1 or SeeMyCardResp shows it.
		scoreboardIcon = findViewById(R.id.scoreboard);
		scoreboardIcon.setVisibility(View.GONE);
	}

	@SuppressLint("WrongViewCast")
	private void setScreenRes() {
		boolean isAdLoaded = appState.isAdshow;
		appState.getViewComponentSize(201, 89);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.frm_timer).getLayoutParams();
		// Both branches size the frame from appState.VWidth and VHeight, read after
		// getViewComponentSize(201, 89). Only the top margin differs: 72 design units when
		// appState.isAdshow is set, 10 otherwise.
		if (isAdLoaded) {
			lp.width = appState.VWidth;
			lp.height = appState.VHeight;
			lp.leftMargin = C.getwidth(110);
			lp.topMargin = C.getwidth(72);
		} else {
			lp.width = appState.VWidth;
			lp.height = appState.VHeight;
			lp.leftMargin = C.getwidth(110);
			lp.topMargin = C.getwidth(10);
		}

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(C.ScreenWidth * 750 / 1280, RelativeLayout.LayoutParams.MATCH_PARENT);

		if (appState.isAdshow) {
			lp1.topMargin = 50;
		}

		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) findViewById(R.id.setting).getLayoutParams();
		// Worked example: on a 1920-pixel screen the width is 1920*85/1280 = 127 (integer
		// division) and the height is 127*81/85 = 121.
		int width = C.ScreenWidth * 85 / 1280;
		int height = width * 81 / 85;
		lp2.width = width;
		lp2.height = height;

		RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) findViewById(R.id.scoreboard)
				.getLayoutParams();
		lp3.width = C.getwidth(90);
		lp3.height = C.getwidth(90);

		timerFrame = findViewById(R.id.frm_timer);
		bonusTimerText = findViewById(R.id.tv_bonus_timer);
		bonusTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(26));
		bonusTimerText.setTypeface(C.typeface, Typeface.BOLD);
		
		// Built once here and reused. onClick toggles it, so every later show works on the same
		// views and listeners.
		Exitdialog = new Dialog(this, R.style.Theme_Transparent);
		Exitdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Exitdialog.setContentView(R.layout.magicbox_timer);
		Exitdialog.setCancelable(true);
        if (Exitdialog.getWindow() != null){
            Exitdialog.getWindow().getAttributes().windowAnimations = R.style.ExitPlayDialog;
        }
		// FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the window behind it instead
		// of blocking them.
		Exitdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		CloseMenu = (ImageView) Exitdialog.findViewById(R.id.close_menu);
		ExitIcon = (ImageView) Exitdialog.findViewById(R.id.exit_icon);
		ExitText = (TextView) Exitdialog.findViewById(R.id.exit_text);
		ExitText.setTypeface(AppFonts.Avanti);
		vibrateText = (TextView) Exitdialog.findViewById(R.id.vibrate_text);
		vibrateText.setTypeface(AppFonts.Avanti);
		VibrateCheck = (CheckBox) Exitdialog.findViewById(R.id.vibrate_check);
		soundText = (TextView) Exitdialog.findViewById(R.id.sound_text);
		soundText.setTypeface(AppFonts.Avanti);
		SoundCheck = (CheckBox) Exitdialog.findViewById(R.id.sound_check);
		// The listeners are attached before the setChecked calls below. A call that changes the
		// box state therefore runs onCheckedChanged, which plays a click and writes the same
		// setting back.
		VibrateCheck.setOnCheckedChangeListener(this);
		SoundCheck.setOnCheckedChangeListener(this);
		// The stored mute flag is the inverse of the Sound box: muted shows the box unchecked.
		// Music_Manager.muted is kept equal to the stored flag.
		if (PreferenceManager.getMute()) {
			SoundCheck.setChecked(false);
			Music_Manager.muted = true;
		} else {
			SoundCheck.setChecked(true);
			Music_Manager.muted = false;
		}

		if (PreferenceManager.getVibrate())
			VibrateCheck.setChecked(true);
		else
			VibrateCheck.setChecked(false);

		Log.e("VibrateCheck", "viret 1111: " + PreferenceManager.getVibrate());
		CloseMenu.setOnClickListener(this);
		ExitIcon.setOnClickListener(this);
		ExitText.setOnClickListener(this);
	}

    @SuppressLint("ClickableViewAccessibility")
	private void MagicBoxDeclare() {
       try {
           magicTimer = new Dialog(this, R.style.Theme_Transparent_mamgic);
           magicTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
           magicTimer.setContentView(R.layout.magic_timer);
           magicTimer.setCancelable(true);
           if (magicTimer.getWindow() != null){
               magicTimer.getWindow().getAttributes().windowAnimations = R.style.MagicTimerDialogAnimation;
           }

           // Any touch reaching the popup's decor view dismisses it. Returning false lets the
           // touch still reach the views underneath.
           magicTimer.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
           magicTimer.getWindow().getDecorView().setOnTouchListener((v, event) -> {
               magicTimer.dismiss();
               return false;
           });

           magic_popup = magicTimer.findViewById(R.id.magic_popup);
           try {
               // Views are found by resource name, for example magic_time0 to magic_time3 and
               // txt_coin0 to txt_coin3. A missing id leaves a null view whose use throws; the
               // catch below then ends the loop, so later pots stay unset.
               for (int i = 0; i < potTimesMillis.length; i++) {
                   int idTextView = getResources().getIdentifier("magic_time" + i, "id", getPackageName());
                   magicTimeTexts[i] = magicTimer.findViewById(idTextView);
                   magicTimeTexts[i].setTypeface(AppFonts.Avanti);

                   // Minutes come from millis/60/1000. For every listed duration, millis % 60 is
                   // 0, so the labels read 01:00, 02:00, 03:00 and 05:00.
                   magicBoxTime1Pot = potTimesMillis[i];
                   long potMinutes = magicBoxTime1Pot / 60 / 1000;
                   long potSeconds = magicBoxTime1Pot % 60;
                   String potTimeText = String.format("%02d:%02d", potMinutes, potSeconds);
                   magicTimeTexts[i].setText(String.format("%s", potTimeText));
                   Logger.Print("MAGIC BOX CHIPS :::: " + potTimeText + " ::" + potMinutes + " ::" + potSeconds + " ::" + magicBoxTime1Pot);

                   int idTextViewCoin = getResources().getIdentifier("txt_coin" + i, "id", getPackageName());
                   coinTexts[i] = magicTimer.findViewById(idTextViewCoin);
                   coinTexts[i].setTypeface(AppFonts.Avanti);
                   coinTexts[i].setText(String.format("%d Chips", potChips[i]));

                   int idTextPot = getResources().getIdentifier("pot_text" + i, "id", getPackageName());
                   potImages[i] = magicTimer.findViewById(idTextPot);

                   // Only the first three pots get a line view, so lineImages[3] stays null.
                   if (i < 3) {
                       int idLineView = getResources().getIdentifier("line0" + i, "id", getPackageName());
                       lineImages[i] = magicTimer.findViewById(idLineView);
                   }
               }

           } catch (Exception e) {
               e.printStackTrace();
           }

           magicBoxTime1Pot = 0;
           // Each tap toggles the popup. If the header text is "Collect", which onFinish sets, the
           // tap also opens MagicBonus with the current pot's chips.
           timerFrame.setOnClickListener(v -> {
               try {
                   Music_Manager.buttonclick();
                   if (magicTimer != null && magicTimer.isShowing()) {
                       magicTimer.dismiss();
                   } else if (magicTimer != null && !isFinishing() && !magicTimer.isShowing()) {
                       ShowDialog(magicTimer);
                   }

                   if (bonusTimerText.getText().equals("Collect")) {
                       if (magicTimer != null && magicTimer.isShowing()) {
                           magicTimer.dismiss();
                       }

                       Intent intent = new Intent(Playscreen.this, MagicBonus.class).putExtra("MagicChips", potChips[PreferenceManager.getBonusTimerCount()]);
                       startActivity(intent);
                   }
                   // Auto-close the magic box popup after a few seconds
                   handler.postDelayed(() -> runOnUiThread(() -> {
                       if (magicTimer != null && magicTimer.isShowing()) {
                           magicTimer.dismiss();
                       }
                   }), 5000);

                   // Marks every pot below the current index as collected. For example, index 2
                   // shows "Collected" on pots 0 and 1.
                   if (PreferenceManager.getBonusTimerCount() != 0) {
                       for (int i = 0; i < PreferenceManager.getBonusTimerCount(); i++) {
                           coinTexts[i].setText("Collected");
                           potImages[i].setImageResource(R.drawable.bgtimer);
                       }
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
           });

           magicBoxTime1Pot = potTimesMillis[PreferenceManager.getBonusTimerCount()];
           Log.e("logggggggggggggg ", " magic    " + magicBoxTime1Pot);
           if (appState.BonusmilliLeft == 0) {
               magicBoxTime1Pot = potTimesMillis[PreferenceManager.getBonusTimerCount()];
               Log.e("logggggggggggggg ", " time    " + magicBoxTime1Pot);
           } else {
               magicBoxTime1Pot = appState.BonusmilliLeft;
               Log.e("logggggggggggggg ", " time else    " + magicBoxTime1Pot);

           }

           // Resets the stored pot index to 0, restores all chip labels and starts the first pot's
           // 60000 ms countdown. bonusTimerState is cleared first so BonustimerStart does not skip
           // the start.
           if (appState.isActivityOpen) {
               PreferenceManager.setBonusTimerCount(0);
               for (int i = 0; i < coinTexts.length; i++) {
                   coinTexts[i].setText(potChips[i] + " Chips");
               }

               bonusTimerState = 0;
               Log.e("Playscreen", "onCreate:   BonustimerStart:    START    ");
               BonustimerStart(potTimesMillis[PreferenceManager.getBonusTimerCount()]);

               appState.isBonusTimerStart = true;
               Log.e("Playscreen", "magic box declare :   BonustimerStart:    START    ");
           }
       }catch(Exception e){
           e.printStackTrace();
       }
	}

	/**
	 * The back key does nothing here. Leaving the table goes through the exit dialog.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Creates the game via newGameView, lets libGDX wrap it in a View, and adds that View to the
	 * gameview1 layout. A background image view is added after it.
	 */
	private void initScreen() {
		gameView = newGameView();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		gameViewContainer = initializeForView(gameView, config);
		
		gameViewLayout = findViewById(R.id.gameview1);
		gameViewLayout.addView(gameViewContainer, gameViewLayout.getChildCount());
		ImageView imageView = new ImageView(getApplicationContext());
		imageView.setBackgroundResource(R.drawable.artoon_patti);
		gameViewLayout.addView(imageView);
	}

	/**
	 * The game this screen hosts; TutorialPlayscreen hosts TutorialGameView.
	 */
	protected GameView newGameView() {
		return new GameView(this, this);
	}

	/**
	 * Messages posted to the static handler run handleMessage on the thread that creates it.
	 */
	private void inihandler() {
		handler = new Handler(this::handleMessage);
	}

	/**
	 * Starts a one-second-tick countdown for the given milliseconds. Each tick is written to the
	 * header, the current pot label and appState.BonusmilliLeft, so a resume can continue from the
	 * last tick.
	 */
	public void BonustimerStart(long millisUntilFinished) {

		Log.e("Playscreen", "BonustimerStart:    START   mmmmmm   ");
		// The first call always proceeds. Later calls return early while a countdown object still
		// exists, so a pause (which nulls bonusCountDown) is needed before a resume can restart
		// it.
		if (bonusTimerState == 0)
			bonusTimerState = 1;
		else {
			if (bonusCountDown != null)
				return;
		}

		Log.e("PLAYING SCREEN ", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Bonushcdtimer in start >>>>>>>>>>>>>>>>>>>>" + millisUntilFinished);
		appState.isBonusTimerStart = true;
		// Stops the pulse started by ZoomInOutAni when the previous pot finished.
		if (bonusTimerText.getAnimation() != null)
			bonusTimerText.clearAnimation();
		bonusCountDown = new CountDownTimer(millisUntilFinished, 1000) {

			@Override
			@SuppressLint("SetTextI18n")
			public void onTick(long millisUntilFinished) {
               try{
                Log.e("PLAYING SCREEN ", ">>>>>> BONUS TIMER >>> " + getTimeInFormate(millisUntilFinished));
                // Saved on every tick so BonustimerResume restarts from the remaining time, not
                // from the pot's full length.
                appState.BonusmilliLeft = millisUntilFinished;
                bonusTimerText.setText("" + getTimeInFormate(millisUntilFinished));
                // Only the pot at the stored index shows live time and the enabled background.
                magicTimeTexts[PreferenceManager.getBonusTimerCount()].setText("" + getTimeInFormate(millisUntilFinished));
                potImages[PreferenceManager.getBonusTimerCount()].setImageResource(R.drawable.bgtimer_enable);
               }catch(Exception e){
                   e.printStackTrace();
               }
			}

			@Override
			@SuppressLint("SetTextI18n")
			public void onFinish() {

               try{
                Log.e("PLAYING SCREEN ", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Bonushcdtimer in onfinish >>>>>>>>>>>>>>>>>>>>");
                // Puts all four pot labels back to their full durations before the header switches
                // to "Collect".
                for (int i = 0; i < 4; i++) {
                    magicBoxTime1Pot = potTimesMillis[i];
                    long potMinutes = magicBoxTime1Pot / 60 / 1000;
                    long potSeconds = magicBoxTime1Pot % 60;
                    String potTimeText = String.format("%02d:%02d", potMinutes, potSeconds);
                    magicTimeTexts[i].setText(String.format("%s", potTimeText));
                }

                // The "Collect" text is what the timer frame's click handler tests to open
                // MagicBonus.
                bonusTimerText.setText("Collect");
                ZoomInOutAni();
               }catch(Exception e){
                   e.printStackTrace();
               }
			}
		}.start();
	}

    /**
     * Handles each message code with separate if tests, so any block whose code matches runs. It
     * then forwards the code to the game view and always returns false.
     */
    protected boolean handleMessage(Message msg) {
        Logger.Print("<<<<< touch on user profile 1111:" + msg.what);
        if (msg.what == 150101) {
            // Drops repeated opens of the own profile. For example, a second message 500 ms after
            // an accepted one is ignored; one at 900 ms opens the profile again.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
                return false;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(Playscreen.this, Activity_Profile.class);
            // obj must be non-null. arg1 and arg2 are passed as strings under "ID" and "char".
            intent.putExtra("Image", msg.obj.toString());
            intent.putExtra("MY", true);
            intent.putExtra("From", "Playscreen");
            intent.putExtra("ID", String.valueOf(msg.arg1));
            intent.putExtra("char", String.valueOf(msg.arg2));
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, 0);
        }
        // Removes the loading overlay and spinner and shows the game layout.
        if (msg.what == 159) {
            transImage.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            gameViewLayout.setVisibility(View.VISIBLE);
        }

        // Clears all of this app's notifications. The foreground check only decides whether a log
        // line is written.
        if (msg.what == ResponseCodes.userTurnNotification) {

            Logger.Print("Notification SHOWING CALLED 1 ");
            try {
                NotificationManager notificationManager = (NotificationManager) (getSystemService(Context.NOTIFICATION_SERVICE));
                notificationManager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!GameisOn()) {

                Logger.Print("Notification SHOWING CALLED");
            }
        } else if (msg.what == 6872) {
            // Places the tooltip for this bid seat. On a 1920-pixel screen the margins are 330
            // from the top and 1650 from the left.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolTipButton.getLayoutParams();
            lp.topMargin = (C.ScreenWidth * 220) / 1280;
            lp.leftMargin = (C.ScreenWidth * 1100) / 1280;
            toolTipButton.setText("I bid " + msg.arg1);
            toolTipButton.setVisibility(View.VISIBLE);

            whoSbid = 6872;

            // Reuses one handler for all tooltips and drops any pending hide before posting a new
            // one. The newest tooltip then stays for 500 ms.
            if (tooltipHandler == null) {
                tooltipHandler = new Handler();
            } else {
                tooltipHandler.removeCallbacks(null);
                tooltipHandler.removeCallbacksAndMessages(null);
            }
            tooltipHandler.postDelayed(() -> hideFirstBidTooltip(), 500);

        } else if (msg.what == 4785) {
            // Advances to the next pot and starts its countdown. For example, index 2 becomes 3
            // with 300000 ms; index 3 wraps to 0, clears all pot images and labels, and starts
            // 60000 ms.
            try {
                Logger.Print(">>>>>>>>>>>> playing timer >>>>>>>> 1111 " + PreferenceManager.getBonusTimerCount());
                if (PreferenceManager.getBonusTimerCount() < 3) {
                    Logger.Print(">>>>>>>>>>>> playing timer >>>>>>>> 2222 ");
                    PreferenceManager.setBonusTimerCount(PreferenceManager.getBonusTimerCount() + 1);
                } else {
                    Logger.Print(">>>>>>>>>>>> playing timer >>>>>>>> 3333 ");
                    potImages[PreferenceManager.getBonusTimerCount()].setImageResource(R.drawable.bgtimer);
                    PreferenceManager.setBonusTimerCount(0);
                    for (int i = 0; i < coinTexts.length; i++) {
                        Logger.Print(">>>>>>>>>>>> playing timer >>>>>>>> 4444 ");
                        coinTexts[i].setText(potChips[i] + " Chips");
                        potImages[i].setImageResource(R.drawable.bgtimer);
                    }
                }
                bonusTimerState = 0;
                BonustimerStart(potTimesMillis[PreferenceManager.getBonusTimerCount()]);
                Log.e("Playscreen", "init handler  :   BonustimerStart:    START    ");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 6873) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolTipButton.getLayoutParams();
            lp.topMargin = (C.ScreenWidth * 220) / 1280;
            lp.leftMargin = (C.ScreenWidth * 180) / 1280;
            toolTipButton.setText("I bid " + msg.arg1);
            toolTipButton.setVisibility(View.VISIBLE);
            whoSbid = 6873;

            if (tooltipHandler == null) {
                tooltipHandler = new Handler();
            } else {
                tooltipHandler.removeCallbacks(null);
                tooltipHandler.removeCallbacksAndMessages(null);
            }
            tooltipHandler.postDelayed(() -> hideSecondBidTooltip(), 500);

        } else if (msg.what == 6874) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolTipButton.getLayoutParams();
            // Unlike the other two seats, this tooltip's top margin is taken directly from
            // appState.heightPixels.
            lp.topMargin = appState.heightPixels;
            lp.leftMargin = (C.ScreenWidth * 670) / 1280;
            toolTipButton.setText("I bid " + msg.arg1);
            toolTipButton.setVisibility(View.VISIBLE);
            whoSbid = 6874;

            if (tooltipHandler == null) {
                tooltipHandler = new Handler();
            } else {
                tooltipHandler.removeCallbacks(null);
                tooltipHandler.removeCallbacksAndMessages(null);
            }
            tooltipHandler.postDelayed(() -> hideThirdBidTooltip(), 500);
        }

        // Codes 786, 787 and 788 set the top, left and right seat counters to the text of obj and
        // raise them above the game view.
        if (msg.what == 786) {
            topUserCard.setText("" + msg.obj.toString());
            topUserCard.bringToFront();
        }
        if (msg.what == 787) {
            leftUserCard.setText("" + msg.obj.toString());
            leftUserCard.bringToFront();
        }
        if (msg.what == 788) {
            rightUsercard.setText("" + msg.obj.toString());
            rightUsercard.bringToFront();
        }
        // Opens another player's profile with "MY" false. This path has no double-tap guard.
        if (msg.what == 147) {
            Intent intent = new Intent(Playscreen.this, Activity_Profile.class);
            intent.putExtra("Image", msg.obj.toString());
            intent.putExtra("From", "Playscreen");
            intent.putExtra("MY", false);
            intent.putExtra("ID", String.valueOf(msg.arg1));
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, 0);
        }
        // Leaves the table from the scoreboard. It pauses the bonus timer, clears pending
        // messages, stores lost points, and sends the dashboard SHOW_LOOSECHIPS with looseChips
        // and this message's arg1.
        if (msg.what == ResponseCodes.EXIT_FROM_SCOREBOARD) {
            BonustimerPause();
            try {
                GameView.is_Box = false;
                if (Playscreen.handler != null)
                    Playscreen.handler.removeCallbacksAndMessages(null);

                // Lost points are total games minus wins. For example, 10 played and 4 won stores
                // 6.
                PreferenceManager.setLostPoint(PreferenceManager.GetTotalPlayCount() - PreferenceManager.GetWinCount());

                if (DashBoard_Screen.handler != null) {
                    Logger.Print("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM   4 " + PreferenceManager.getRateUsNeverClick() + PreferenceManager.getRateCount());
                    Message message = new Message();
                    message.what = ResponseCodes.SHOW_LOOSECHIPS;
                    message.obj = looseChips;
                    message.arg1 = msg.arg1;
                    if (DashBoard_Screen.handler != null)
                        DashBoard_Screen.handler.sendMessage(message);
                }
                finish();
                overridePendingTransition(R.anim.none, R.anim.activity_gone);
                timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (msg.what == 7195) {
            ShowAlertDialogNew(NO_CHIPS);
        }
        if (msg.what == ResponseCodes.SET_LOOSE_CHIPS) {
            // obj must parse as a decimal long. For example, "200" takes looseChips from 0 to
            // -200.
            long vrchips = Long.parseLong(msg.obj.toString());
            looseChips = looseChips - vrchips;
        }


        if (msg.what == 151) {
            Logger.Print(">>> VVVVVV Collect Boot Value >>> ");
            // Counts games. The flag is raised only when the count becomes exactly 8, and nothing
            // here clears it.
            PreferenceManager.SetGamePlayCount(PreferenceManager.GetGamePlayCount() + 1);
            if (PreferenceManager.GetGamePlayCount() == 8) {
                C.isEightGamePlayed = true;
            }
        }

        if (msg.what == 155) {
            ShowAlertDialogNew(BID_NOT_SELECTED);
        }

        if (msg.what == 1212) {
            C.LoadAd();
            // Opens the scoreboard 300 ms after asking C to load an ad.
            new Handler().postDelayed(() -> openScoreboard(), 300);

        }

        if (msg.what == 5678) {
            try {
                // Failures while resetting the bid are printed and ignored.
                gameView.spriteManager.ResetBid();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // After the first round the scoreboard button is shown. Round 1 runs the five-second
        // STIMER countdown before dealing; later rounds request the deal at once.
        if (msg.what == ResponseCodes.SeeMyCardResp) {

            if (appState.currentTotalCard == 1)
                scoreboardIcon.setVisibility(View.GONE);
            if (appState.currentTotalCard > 1)
                scoreboardIcon.setVisibility(View.VISIBLE);

            mainFrame.setVisibility(View.GONE);
            if (appState.currentTotalCard == 1) {
                Logger.Print("PLLLLAYYYY ROUND UPDATED :  ");
                GameView.isFirstTime = true;
                STIMER();
            } else {
                requestNextRound();
            }
        }

        // Forward every message to the game view
        Message message = new Message();
        // Only the what code is copied. arg1, arg2 and obj are not passed on to GameView.handler.
        if (GameView.handler != null) {
            message.what = msg.what;
            GameView.handler.sendMessage(message);
        }
        //All user score
        if (msg.what == 1) {
            // Builds the scoreboard rows for the rounds played so far. For example,
            // currentTotalCard 3 gives labels [1,2,3] and the first three points of each seat from
            // GameView's point arrays.
            JSONArray scoreCardArray = new JSONArray();

            JSONArray userdatapoint = new JSONArray();

            JSONArray leftdatapoint = new JSONArray();

            JSONArray topdatapoint = new JSONArray();

            JSONArray rightdatapoint = new JSONArray();

            resultsArray = new JSONArray();

            scoreboardIcon.setVisibility(View.GONE);
            for (int i = 0; i < appState.currentTotalCard; i++) {
                scoreCardArray.put(noofcard[i]);
                userdatapoint.put(GameView.user_point[i]);
                leftdatapoint.put(GameView.left_point[i]);
                topdatapoint.put(GameView.top_point[i]);
                rightdatapoint.put(GameView.right_point[i]);
            }
            resultsArray.put(scoreCardArray);
            resultsArray.put(userdatapoint);
            resultsArray.put(leftdatapoint);
            resultsArray.put(topdatapoint);
            resultsArray.put(rightdatapoint);

            if (resultsArray.length() > 0)
                scoreboardIcon.setVisibility(View.VISIBLE);

            // After round 13 the results go to the game view as WinnerDeclaredResp. Otherwise the
            // round-end screen opens with extras "2" and "3" both false.
            if (appState.currentTotalCard == 13) {

                Message message2 = new Message();
                message2.what = ResponseCodes.WinnerDeclaredResp;
                message2.obj = resultsArray.toString();

                GameView.handler.sendMessage(message2);

            } else {

				Log.e("Scorboard  ", "done done Not london 1");

                Intent intent = new Intent(this, roundEndScreen());
                intent.putExtra("1", resultsArray.toString());
                intent.putExtra("2", false);
                intent.putExtra("3", false);
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, 0);
            }
        }
        return false;
    }

    /**
     * The screen opened at a round's end with the score JSON; TutorialPlayscreen opens TutorialScorboard.
     */
    protected Class<?> roundEndScreen() {
        return Scorboard.class;
    }

    /**
     * Opens Scorboard directly, not roundEndScreen(), with the current results and extra "2" true.
     */
    private void openScoreboard() {
        Log.e("Scorboard  ", "done done Not london");
        Intent intent = new Intent(this, Scorboard.class);
        intent.putExtra("1", resultsArray.toString());
        intent.putExtra("2", true);
        intent.putExtra("3", false);
        startActivity(intent);
        overridePendingTransition(R.anim.from_righttoleft, 0);
    }

    /**
     * Shows a five-second "round starting" notice, then requests the next deal. Taps on the game
     * are blocked while it runs.
     */
    public void STIMER() {
		Log.e("PLAYING SCREEN ", "_check start stimer");
		countdownSeconds = 5;

		// Any running countdown is cancelled and a new Timer is created. This is needed because a
		// cancelled Timer cannot schedule tasks again.
		if (null != timer) {
			timer.cancel();
			timer = new Timer();
		} else {
			timer = new Timer();
		}


		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// This runs on the Timer thread, and the count drops only while the activity is
				// open. Ticks at 1 to 5 s show 4, 3, 2, 1, then reach 0. While paused, the count
				// holds.
				if (appState.isActivityOpen)
					--countdownSeconds;

				runOnUiThread(() -> {
					GameView.isTouch = false;
					notificationText.setVisibility(View.VISIBLE);
					if (GameView.startsNewGame) {
						notificationText.setText("New Round will be starting in  "
								+ countdownSeconds + "  Second");
					} else {
						notificationText.setText("Next Round will be starting in  "
								+ countdownSeconds + "  Second");
					}

					// At zero the notice is hidden, the timer stops, and the setting button is
					// enabled; findViewIds disabled it. Then the next round is requested.
					if (countdownSeconds == 0) {
						notificationText.setVisibility(View.GONE);
						timer.cancel();
						settingButton.setEnabled(
								true);
						requestNextRound();
					}
				});
			}
		}, 1000, 1000);
	}

	/**
	 * Posts StartDealingResp to the game view after 100 ms through this screen's handler.
	 * onDestroy and the exit paths clear that queue, which drops the post.
	 */
	protected void requestNextRound() {
       try {
           handler.postDelayed(() -> {
               try {
                   Message message = new Message();

                   message.what = ResponseCodes.StartDealingResp;
                   GameView.handler.sendMessage(message);
               } catch (Exception ex) {
                   ex.printStackTrace();
               }
           }, 100);

       }catch(Exception e){
       e.printStackTrace();
       }
	}

	/**
	 * Runs once after the first layout pass. It only attaches the scoreboard button's click
	 * handler.
	 */
	private static class Initialize extends AsyncTask<String, Void, String> {

		/**
		 * Holds the activity weakly so the task does not keep a finished screen alive.
		 */
		private WeakReference<Playscreen> context;
		Initialize(final Playscreen context) {
			this.context = new WeakReference<>(context);
		}

        /**
         * Opens Scorboard with the current results and extras "2" and "3" both true.
         */
        private void showScoreboard(View v) {
            Music_Manager.buttonclick();
			Log.e("Scorboard  ", "done done Not london 2");

			Intent intent = new Intent(context.get(), Scorboard.class);
			intent.putExtra("1", context.get().resultsArray.toString());
			intent.putExtra("2", true);
			intent.putExtra("3", true);
			context.get().startActivity(intent);
			context.get().overridePendingTransition(R.anim.from_righttoleft, 0);
		}

        @Override
		protected String doInBackground(String... params) {
			context.get().scoreboardIcon.setOnClickListener(this::showScoreboard);
            return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}
	}

	/**
	 * Scales a size from the 1280-pixel design width to this screen. For example, 30 on a
	 * 1920-pixel screen gives 45.0 pixels.
	 */
	public float getTextSize(float textSize) {
		return C.ScreenWidth * textSize / 1280;
	}

	/**
	 * Masks screenLayout down to its size bits and tests for the extra-large class.
	 * isLargeScreenSize does the same for the large class.
	 */
	public boolean isBigScreenSize() {
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public boolean isLargeScreenSize() {
		return ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

    /**
     * The setting button, close icon, and exit icon or text each toggle Exitdialog. The exit views
     * also open the exit confirmation.
     */
    @Override
    public void onClick(View v) {
        if (v == settingButton) {
            Music_Manager.play_Click();
            if (Exitdialog != null && Exitdialog.isShowing()) {
                Exitdialog.dismiss();
            } else {
                if (Exitdialog != null && !this.isFinishing() && !Exitdialog.isShowing()) {
                    ShowDialog(Exitdialog);
                }
            }
        } else if (v == CloseMenu) {
            Music_Manager.play_Click();
            if (Exitdialog != null && Exitdialog.isShowing()) {
                Exitdialog.dismiss();
            } else {
                if (Exitdialog != null && !this.isFinishing() && !Exitdialog.isShowing()) {
                    ShowDialog(Exitdialog);
                }
            }
        } else if (v == ExitIcon || v == ExitText) {
            Music_Manager.play_Click();
            if (Exitdialog != null && Exitdialog.isShowing()) {
                Exitdialog.dismiss();
            } else {
                if (Exitdialog != null && !this.isFinishing() && !Exitdialog.isShowing()) {
                    ShowDialog(Exitdialog);
                }
            }
            ExitConfirm();
        }
    }

    /**
     * Pulses the bonus header between full size and 80% around its centre, 500 ms each way, until
     * BonustimerStart clears it.
     */
    private void ZoomInOutAni() {
		ScaleAnimation anim2 = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		anim2.setDuration(500);
		anim2.setRepeatMode(Animation.REVERSE);
		anim2.setRepeatCount(Animation.INFINITE);

		bonusTimerText.startAnimation(anim2);
	}

	@SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
	private void findViewIds() {
		transImage = findViewById(R.id.trans_image);
		loadingIndicator = findViewById(R.id.avi);
		transImage.setVisibility(View.VISIBLE);
		mainLayout = findViewById(R.id.mainrelative);
		toolTipButton = findViewById(R.id.tool_tip);
		ads_frame = findViewById(R.id.ads_frame);

		topUserCard = findViewById(R.id.topUserCards);
		topUserCard.setTypeface(AppFonts.Avanti);
		leftUserCard = findViewById(R.id.leftUsercard);
		leftUserCard.setTypeface(AppFonts.Avanti);
		rightUsercard = findViewById(R.id.rightUserCard);
		rightUsercard.setTypeface(AppFonts.Avanti);

		topUserCard.bringToFront();
		leftUserCard.bringToFront();
		rightUsercard.bringToFront();
		settingButton = findViewById(R.id.setting);
		settingButton.setOnClickListener(this);
		// The setting button stays disabled until the first STIMER countdown reaches zero.
		settingButton.setEnabled(false);

		typeface = Typeface.createFromAsset(getAssets(), "font/poetsenone.ttf");
		notificationText = findViewById(R.id.notificationText);
		notificationText.setTypeface(AppFonts.Avanti);
		// Notice text size by screen class: 28 sp for extra-large, 24 sp for large, 16 sp
		// otherwise.
		if (isBigScreenSize()) {
			notificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		} else if (isLargeScreenSize()) {
			notificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else {
			notificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		notificationText.setVisibility(View.GONE);
		backMenuBg = findViewById(R.id.backmenu_bg);
		backMenuBg.setVisibility(View.GONE);
		// Any touch on the back-menu background hides it and is consumed.
		backMenuBg.setOnTouchListener((v, event) -> {
			backMenuBg.setVisibility(View.GONE);
			return true;
		});

		int toolTipWidth = C.ScreenWidth * 84 / 1280 * 83 / 84;
		RelativeLayout.LayoutParams toolTipButtonLayoutParams = (RelativeLayout.LayoutParams) toolTipButton.getLayoutParams();
		// Tooltip size from the 1280-pixel design. For example, on a 1920-pixel screen it is 105
		// high and 210 wide.
		toolTipButtonLayoutParams.height = C.ScreenWidth * 70 / 1280;
		toolTipButtonLayoutParams.width = C.ScreenWidth * 140 / 1280;

		toolTipButton.setPadding(0, C.ScreenWidth * 10 / 1280, 0, 0);
		toolTipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, appState.getWidth(15));
		toolTipButton.setTypeface(AppFonts.Avanti);
		toolTipButton.setVisibility(View.GONE);
	}

    @SuppressLint("SetTextI18n")
    private void ShowAlertDialogNew(final String Type) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_pop_up);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        final TextView txt_title = dialog.findViewById(R.id.txt_title);
        final TextView txt_message = dialog.findViewById(R.id.txt_message);
        final Button btn_pos = dialog.findViewById(R.id.btn_positive);
        final Button btn_neg = dialog.findViewById(R.id.btn_nagative);

        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        btn_pos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        btn_neg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txt_title.setTypeface(typeface);
        txt_message.setTypeface(typeface);
        btn_pos.setTypeface(typeface);
        btn_neg.setTypeface(typeface);

        if (Type.equals(BID_NOT_SELECTED)) {
            txt_title.setText("Alert");
            txt_message.setText("Bid not selected!\nPlease select any bid!");
            btn_pos.setText("Ok");
            btn_neg.setVisibility(View.GONE);
        } else if (Type.equals(NO_CHIPS)) {
            txt_title.setText("No chips");
            txt_message.setText("You don't have enough chips\nto play on this table.");
            btn_pos.setText("Buy now!");
            btn_neg.setText("Cancel");
        }
        // For NO_CHIPS, this resets the shared game statics and the sprite manager, opens
        // Coin_per, and finishes this screen. It also tells the dashboard with message 151.
        btn_pos.setOnClickListener(v -> {
            Music_Manager.play_Click();
            if (Type.equals(BID_NOT_SELECTED)) {
                C.dismissDialog(dialog);
            } else if (Type.equals(NO_CHIPS)) {
                C.dismissDialog(dialog);
                try {
                    GameView.is_Box = false;
                    if (Playscreen.handler != null)
                        Playscreen.handler.removeCallbacksAndMessages(null);

                    if (DashBoard_Screen.handler != null) {
                        Message message = new Message();
                        message.what = 151;
                        DashBoard_Screen.handler.sendMessage(message);
                    }
                    C.dismissDialog(dialog);

                    // Static game state outlives this activity, so it is cleared here before the
                    // next table starts.
                    GameView.newgame = false;
                    boolean[] userWinner = GameView.UserWinner;
                    userWinner[0] = false;
                    userWinner[1] = false;
                    userWinner[2] = false;
                    userWinner[3] = false;
                    GameView.leftIndex = 0;
                    GameView.rightIndex = 0;
                    GameView.selfIndex = 0;
                    GameView.topIndex = 0;
                    GameView.is_Box = false;
                    GameView.ispass = false;
                    GameView.is_Bunch = false;
                    GameView.isTouch = false;
                    GameView.okbtn = true;
                    appState.currentTotalCard = 1;
                    gameView.isWinnerDeclared = false;
                    gameView.spriteManager.Reset();
                    startActivity(new Intent(Playscreen.this, Coin_per.class));
                    overridePendingTransition(R.anim.from_righttoleft, 0);
                    finish();
                    overridePendingTransition(R.anim.none, R.anim.activity_gone);
                    timer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Cancel on NO_CHIPS performs the same reset and dashboard message as "Buy now!" but only
        // finishes, without opening Coin_per.
        btn_neg.setOnClickListener(v -> {
            Music_Manager.play_Click();
            if (Type.equals(NO_CHIPS)) {

                try {
                    GameView.is_Box = false;
                    if (Playscreen.handler != null)
                        Playscreen.handler.removeCallbacksAndMessages(null);

                    if (DashBoard_Screen.handler != null) {
                        Message message = new Message();
                        message.what = 151;
                        DashBoard_Screen.handler.sendMessage(message);
                    }

                    C.dismissDialog(dialog);
                    GameView.newgame = false;
                    boolean[] userWinner = GameView.UserWinner;
                    userWinner[0] = false;
                    userWinner[1] = false;
                    userWinner[2] = false;
                    userWinner[3] = false;
                    GameView.leftIndex = 0;
                    GameView.rightIndex = 0;
                    GameView.selfIndex = 0;
                    GameView.topIndex = 0;
                    GameView.is_Box = false;
                    GameView.ispass = false;
                    GameView.is_Bunch = false;
                    GameView.isTouch = false;
                    GameView.okbtn = true;
                    appState.currentTotalCard = 1;
                    gameView.isWinnerDeclared = false;
                    gameView.spriteManager.Reset();
                    finish();
                    overridePendingTransition(R.anim.none, R.anim.activity_gone);
                    timer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                C.dismissDialog(dialog);
            }

        });
        // A dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            C.showDialog(dialog, Playscreen.this);
        }
    }

	/**
	 * The dialog shows while non-focusable and copies the activity's system UI flags onto its
	 * decor view. Focus is allowed again afterwards, so showing it does not bring back the hidden
	 * system bars.
	 */
	private void ShowDialog(Dialog dialog) {
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		C.showDialog(dialog, Playscreen.this);

		dialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
		// Clear the not focusable flag from the window
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Exceptions from the base class's configuration handling are printed and ignored.
		try {
			super.onConfigurationChanged(newConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (buttonView == VibrateCheck) {
			Music_Manager.play_Click();
			PreferenceManager.setVibrate(isChecked);
			Log.e("VibrateCheck", "viret 2222: " + isChecked);

		} else if (buttonView == SoundCheck) {
			Music_Manager.play_Click();
			if (isChecked) {
				PreferenceManager.setMute(false);
				Music_Manager.muted = false;
			} else {
				PreferenceManager.setMute(true);
				Music_Manager.muted = true;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("PLAYING SCREEN ", ">>>>>> Bonus >>>> onPause Called >>>>> BackGraound");
		BonustimerPause();

		GameisOn();

		appState.isActivityOpen = false;
	}

	@Override
	@SuppressLint("SetTextI18n")
	protected void onResume() {
		// Registers this activity as C's current context and activity, and continues the bonus
		// countdown from BonusmilliLeft.
		super.onResume();
		C.con = this;
		C.activity = this;
		BonustimerResume();
		appState.isActivityOpen = true;
	}

	/**
	 * Hides the tooltip only if it still belongs to the 6873 seat. The first and third variants
	 * check 6872 and 6874.
	 */
	private void hideSecondBidTooltip() {

		if (whoSbid == 6873)
			toolTipButton.setVisibility(View.GONE);

	}

	private void hideThirdBidTooltip() {

		if (whoSbid == 6874)
			toolTipButton.setVisibility(View.GONE);

	}

	private void hideFirstBidTooltip() {

		if (whoSbid == 6872)
			toolTipButton.setVisibility(View.GONE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (GameView.handler != null)
			GameView.handler.removeCallbacksAndMessages(null);
		if (Playscreen.handler != null)
			Playscreen.handler.removeCallbacksAndMessages(null);

		if (timer != null)
			timer.cancel();

		if (bonusCountDown != null) {
			bonusCountDown.cancel();
			bonusCountDown = null;
		}
		C.recursiveLoopChildren(mainLayout);
	}

    @SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Hides the status and navigation bars in sticky immersive mode on KitKat and later, and lays
	 * the window out without limits.
	 */
	private void hideNavigationBar() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			getWindow().getDecorView()
					.setSystemUiVisibility(uiOptions);

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			final View decorView = getWindow().getDecorView();
			// Re-hide the system bars whenever they become visible
			decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					decorView.setSystemUiVisibility(uiOptions);
				}
			});
		}
	}

    @SuppressLint("SetTextI18n")
    private void ExitConfirm() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_pop_up);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        final TextView txt_title = dialog.findViewById(R.id.txt_title);
        final TextView txt_message = dialog.findViewById(R.id.txt_message);
        final Button btn_pos = dialog.findViewById(R.id.btn_positive);
        final Button btn_neg = dialog.findViewById(R.id.btn_nagative);

        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        btn_pos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        btn_neg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txt_title.setTypeface(typeface);
        txt_message.setTypeface(typeface);
        btn_pos.setTypeface(typeface);
        btn_neg.setTypeface(typeface);

        txt_title.setText("Exit");
        txt_message.setText("If you leave, you will loose your bet amount. Are you sure?");
        btn_pos.setText("Yes");
        btn_neg.setText("No");

        // Sends the dashboard SHOW_LOOSECHIPS with looseChips and then an empty Show_add_at_Play
        // before any state is reset.
        btn_pos.setOnClickListener(v -> {
            Music_Manager.play_Click();

            try {
                GameView.is_Box = false;
                if (Playscreen.handler != null)
                    Playscreen.handler.removeCallbacksAndMessages(null);

                if (DashBoard_Screen.handler != null) {
                    Message message = new Message();
                    message.what = 151;
					message.what = ResponseCodes.SHOW_LOOSECHIPS;
					message.obj = looseChips;
                    DashBoard_Screen.handler.sendMessage(message);
                    DashBoard_Screen.handler.sendEmptyMessage(ResponseCodes.Show_add_at_Play);

                }

                // These static game fields outlive the activity, so they are put back to their
                // starting values for the next table.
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

                overridePendingTransition(R.anim.none, R.anim.activity_gone);
                timer.cancel();

                BonustimerPause();

                // Lost points are stored as total games minus wins, as on the scoreboard exit.
                PreferenceManager.setLostPoint(PreferenceManager.GetTotalPlayCount() - PreferenceManager.GetWinCount());

                if (DashBoard_Screen.handler != null) {
                    Message message = new Message();
					// A second dashboard message, code 9999, is sent after the bonus timer is
					// paused.
					message.what = 9999;
					DashBoard_Screen.handler.sendMessage(message);
                }

                C.dismissDialog(dialog);

                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        btn_neg.setOnClickListener(v -> {
            Music_Manager.play_Click();
            C.dismissDialog(dialog);
        });
        if (!isFinishing()) {
            C.showDialog(dialog, Playscreen.this);
        }
    }

    /**
     * Reports whether this app's package owns the top activity of the first task returned by
     * getRunningTasks. Any exception gives false.
     */
    private boolean GameisOn() {
       try {
           ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
           List<ActivityManager.RunningTaskInfo> services = null;
           if (activityManager != null) {
               services = activityManager.getRunningTasks(Integer.MAX_VALUE);
           }
           if (!services.get(0).topActivity.getPackageName().equalsIgnoreCase(getPackageName())) {
               return false;
           } else {
               return true;
           }
       }catch (Exception e){
           e.printStackTrace();
       }
        return false;
    }

	/**
	 * Runs only while a bonus countdown exists and the shared start flag is set. Nulling the field
	 * lets a later BonustimerStart build a new countdown.
	 */
	public void BonustimerPause() {
		if (bonusCountDown != null && appState.isBonusTimerStart) {
			Log.e("PLAYING SCREEN ", ">>>>>> Bonus >>>> BonustimerPause >>>>> ");
			bonusCountDown.cancel();
			bonusCountDown = null;
		}

	}

	/**
	 * Restarts from BonusmilliLeft, the remaining time saved on the last tick.
	 */
	private void BonustimerResume() {
		if (appState.isBonusTimerStart) {

			Log.e("PLAYING SCREEN ", "BONUS COUNT >>>> Time Start 222 >>>  " + appState.BonusmilliLeft);
			Log.e("Playscreen", "BonustimerResume  :   BonustimerStart:    START    ");
			BonustimerStart(appState.BonusmilliLeft);

		}

	}

	/**
	 * Converts milliseconds to zero-padded mm:ss. For example, 125000 gives 125 s, which is 2 min
	 * and 5 s, shown as "02:05".
	 */
	private String getTimeInFormate(long millisUntilFinished) {
		long SECONDS = millisUntilFinished / 1000;
		long MINUTES = SECONDS / 60;
		SECONDS = SECONDS % 60;
		return (getinNumFormat(MINUTES) + ":" + getinNumFormat(SECONDS));
	}

	/**
	 * Pads one-digit values with a leading zero. For example, 5 gives "05" and 12 gives "12".
	 */
	private String getinNumFormat(long i) {
		return i < 10 ? "0" + i : "" + i;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

}
