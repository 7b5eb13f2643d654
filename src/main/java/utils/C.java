/*
 * Holds the game's app-wide state and helpers: static screen sizes, the current context and
 * activity, dialogs and the interstitial ad, plus a lazily created shared instance whose fields
 * carry chips, points and player totals between screens. The scaling helpers map sizes from a
 * 1280×720 design onto ScreenWidth and ScreenHeight, so those statics must be set before layouts
 * are sized. Chip counts are shown through numDifferentiation, which gives full grouped numbers
 * below a million and abbreviates larger ones. Dialogs are built on the static activity or con and
 * shown through showDialog, which checks the host activity's state first.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zenbelia.ActivityQuestAchivement;
import com.Zenbelia.Music_Manager;
import com.Zenbelia.R;
import com.Zenbelia.logic.FireBaseEvents;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public class C {
	private static int widthSpin;
	private static C instance = null;
	public static int Height;
    public static int index ;
	/**
	 * The reference width for getwidth, getwidth1 and getViewComponentSize; while it is still 0
	 * those helpers return 0.
	 */
	public static int ScreenWidth = 0, ScreenHeight = 0;
	public static String vname = "", id = "";
	public static String isvediochipsClaim ;
	public static boolean isMagic2xCollect,isvedio2xClaim,isvedio2xDailyBonus;
	public static Context con;
	public static Activity activity;
	public static String left_image = "",top_image = "",right_image = "";
	public static boolean isCurrentTotalCardCount =false;
	 /**
	  * Used for amounts below a million; larger amounts go through numDifferentiation11 instead.
	  */
	 public static NumberFormat formatter = new DecimalFormat("##,##,##,##,##,##,##,##,##,##,##,##,###");
	public static boolean isGameWon=false;
	public static boolean isScoreboardWatchvideo=false;
	public static boolean show_ad = false;

	public int Totalbet;

	public  static boolean isEightGamePlayed = false;

	public static Typeface typeface;
	public String RESPONSE="";
	public int ProgressPercentage = 0;
	private static int heightSpin;

	public   static Dialog magicDialog;

	public int Shareclickintime;

	public final short NONE = -1;
	public static String HttpResponse = "";

	public static InterstitialAd mInterstitial;
	public static int Screen_Width = 0;
	public int heightPixels;

	public float Width;
	public int VHeight;
	public int VWidth;
	public long Point = 0l;

	public final int STEP_RESET = 11;

	/**
	 * Suit codes returned by getCardSuit for the letters f, c, l and anything else.
	 */
	public int Falli = 0;
	public int Chirkut = 1;
	public int Kaali = 2;
	public int Laal = 3;

	public long Chips;
	public int totself = 0;
	public  int totleft = 0;
	public int BonusChips = 0;
	public int totright = 0;
	public int tottop = 0;
	public  long beforeChips;
	public  boolean isShowHourlyBonus=false;

	public int STEP_GIFT_ANIM = 60;

	public int left_throw = 15, right_throw = 15, self_throw = 15,
			top_throw = 15;
	public int currentTotalCard = 0;
	public int STEP_TOP_CLOSE_TOP = 55;

	public final static String DAY = "DB_day";
	public final static String MONTH = "DB_month";
	public final static String YEAR = "DB_year";
	public final static String DATE = "DB_date";

	public  boolean isNetwork=false;
	public boolean isAdshow=false;
	public boolean isActivityOpen=true;
	public boolean isBonusTimerStart=false;

    public boolean touchEnable = false;
    public boolean videoResultScreen;
    public boolean isInitialised;
    FireBaseEvents trackingEvents;
    Typeface buttonTypeface;
    boolean statusFlag;

    public static ArrayList<HashMap<String, String>> mydata = new ArrayList<HashMap<String, String>>();
    static boolean isConfigured = false;

    /**
     * The position in adList last returned by AdNumber; -1 right after a refill.
     */
    private int counter;
    public int currentDay = 0;
    public int DbcollectCount=0;
    public int currentDate = 0;
    public long BonusmilliLeft = 0;
    public JSONArray bannerAdsId=new JSONArray();

	public String leftname;
	public String rightname;
	public String topname;
	public int totchip;
	public String unique_id;

	private ArrayList<Integer> adList = new ArrayList<>();

	public FirebaseAnalytics mFirebaseAnalytics;
	public String deviceId="";
	public int playscreen=0;


	public C() {
	}

	static void createInstance() {
		if (instance == null) {
			instance = new C();
		}
	}

	// provide the public accessor.
	public static C getInstance() {
		// Creates the instance on the first call only, so every caller shares one C and its
		// instance fields act as app-wide state.
		if (instance == null) {
			C.createInstance();
		}
		return instance;
	}

	/**
	 * Example: 950000 is formatted in full by formatter, while 1500000 becomes "1.5 M".
	 */
	public static String numDifferentiation(long val) {
		if (val < 1000000)
			return formatter.format(val);
		else
			return numDifferentiation11(val);
	}

	/**
	 * Formats with a point for the decimal separator, whatever the device's locale, and parses the
	 * text back with Double.valueOf.
	 */
	private static double RoundTo2Decimals(double val) {
		DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(df2.format(val));
	}

	public static String numDifferentiation11(long value) {
		long divideBy;
		String prefix;
		try {

			// The largest unit the value reaches is chosen; below 1000 the value is returned as
			// plain digits with no suffix.
			if (value >= 1000000000000L) {
				divideBy = 1000000000000L;
				prefix = " T";
			} else if (value >= 1000000000) {
				divideBy = 1000000000;
				prefix = " B";
			} else if (value >= 1000000) {
				divideBy = 1000000;
				prefix = " M";
			} else if (value >= 1000) {
				divideBy = 1000;
				prefix = " K";
			} else {
				return String.valueOf(value);
			}

			double number = (double) value / divideBy;

			// Scaling by 10 tests whether there is a first decimal digit. For 2000000 the quotient
			// is 2.0, 20 % 10 is 0, so the result is "2.0 M"; for 1234567 it is 12.34567, so the
			// quotient is rounded to 1.23 and the result is "1.23 M".
			number = number * 10;
			if (number % 10 == 0) {
				number = number / 10;
			} else {
				number = RoundTo2Decimals((double) value / divideBy);
			}

			// The double is concatenated as Java prints it, so whole values keep their ".0".
			return number + prefix;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(value);
	}

	/**
	 * The event name is the label with spaces turned into underscores, and deviceId goes in as the
	 * item id; failures are printed and not rethrown.
	 */
	public void firebaseEvents(String view_items)
	{
		try
		{
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID,""+deviceId);
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,view_items);
			trackingEvents.sendTrackEvent(bundle,view_items.replaceAll(" ","_"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean isConnectedToInternet(Context context) {
		boolean connectioStatus = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
			if (netInfo != null) {
				// True only when an active network exists and reports CONNECTED; a missing
				// ConnectivityManager or no active network gives false.
				if (netInfo
						.getState() == android.net.NetworkInfo.State.CONNECTED)
					connectioStatus = true;
			}
		}
		return connectioStatus;
	}

	public int getCardSuit(String card) {
		// Letters are matched ignoring case; any other string, including an empty one, maps to
		// Kaali, and a null card throws.
		if (card.equalsIgnoreCase("f"))
			return Falli;
		else if (card.equalsIgnoreCase("l"))
			return Laal;
		else if (card.equalsIgnoreCase("c"))
			return Chirkut;
		else
			return Kaali;
	}

	public void getViewComponentSize(int img_width, int img_height) {

		// Scales the image width from the 1280 design width to the screen, then keeps the aspect
		// ratio; for a 200×100 image on a 1920-wide screen VWidth is 300 and VHeight 150, and an
		// img_width of 0 throws.
		VWidth = (img_width * ScreenWidth) / 1280;
		VHeight = (VWidth * img_height) / img_width;
	}

	public float getSize(float initialSize) {
		// With Width unset the design width is used, so the size comes back unchanged.
		if (Width == 0)
			Width = 1280;
		return (initialSize * Width) / (float) 1280.0;
	}

	public static float getTextSize(float initialSize) {
		// Writes 1280 into the shared Screen_Width when it is unset, so later calls keep returning
		// unscaled sizes until it is set.
		if (Screen_Width == 0)
			Screen_Width = 1280;
		return (initialSize * (float) Screen_Width) / (float) 1280.0;
	}

	public float getHeight(int IntHeight) {

		// Integer arithmetic before the float result, so fractions are dropped: 100 gives 55000 /
		// 720 = 76, returned as 76.0.
		return (IntHeight * 550) / 720;
	}

	@SuppressLint("CutPasteId")
	public float getWidth(int IntWidth) {

		// Also integer arithmetic: 100 gives 120000 / 1196 = 100.
		return (IntWidth * 1200) / 1196;
	}

	public static int getwidth1(int IntWidth) {

		return (ScreenWidth * IntWidth) / 1280;
	}

	public int getheight1(int IntHeight) {

		return (ScreenHeight * IntHeight) / 720;
	}

	public static int getheight(int IntHeight) {

		return (ScreenHeight * IntHeight) / 720;
	}

	public static int getwidth(int IntWidth) {
		return (IntWidth * ScreenWidth / 1280);
	}

	public int GetSteps(int totelSteps, float totalTimeInSec) {
		// One step per frame of 0.016 s; 500 steps over 2 seconds gives about 4.0, which the cast
		// truncates to 4, and small results truncate to 0.
		float stepInMillis = 0.016F;
		return (int) (totelSteps * stepInMillis / totalTimeInSec);
	}

	// to recursively loop through view and its children
	public static void recursiveLoopChildren(ViewGroup parent) {
		if(parent == null)
			return;
		// Children are walked from last to first; nested groups are descended into, and only leaf
		// views have their image and background cleared.
		for (int i = parent.getChildCount() - 1; i >= 0; i--) {
			final View child = parent.getChildAt(i);
			if (child instanceof ViewGroup) {
				recursiveLoopChildren((ViewGroup) child);
			} else {
				if (child != null) {
					// Each leaf has its own try, so one failing view does not stop the rest of the
					// tree from being cleared.
					try {
						if (child instanceof ImageView) {
							try {
								((ImageView) child).setImageResource(0);
								((ImageView) child).setImageBitmap(null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						child.setBackgroundResource(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	// Dialog show for game
	public static void ShowDialog(String message,String title) {
		// Closes a dialog still on screen from an earlier call, so only one game message shows at
		// a time.
		if(magicDialog != null && magicDialog.isShowing()){
			magicDialog.dismiss();
			magicDialog = null;
		}
		magicDialog = new Dialog(activity, R.style.Theme_Transparent);
		magicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		magicDialog.setContentView(R.layout.custome_pop_up);
		// Not cancelable, so only the OK button closes it.
		magicDialog.setCancelable(false);
		magicDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		TextView txtTitle = (TextView) magicDialog
				.findViewById(R.id.txt_title);
		TextView txtMessage = (TextView) magicDialog
				.findViewById(R.id.txt_message);
		Button btnOk = (Button) magicDialog.findViewById(R.id.btn_positive);
		Button btnEdit = (Button) magicDialog.findViewById(R.id.btn_nagative);
		Button btnClose = (Button) magicDialog.findViewById(R.id.btn_custpoup_close);

		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getTextSize(30));
		txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getTextSize(28));
		btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getTextSize(30));
		btnEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getTextSize(30));

		txtTitle.setTypeface(AppFonts.Avanti);
		txtMessage.setTypeface(AppFonts.Avanti);
		btnOk.setTypeface(AppFonts.Avanti);
		btnEdit.setTypeface(AppFonts.Avanti);

		btnOk.setText("Ok");

		txtMessage.setText(String.format("%s",message));
		txtTitle.setText(String.format("%s",title));

		btnEdit.setVisibility(View.GONE);
		btnClose.setVisibility(View.GONE);

		btnOk.setOnClickListener(v -> {
			Music_Manager.play_Click();
			dismissDialog(magicDialog);
		});
		showDialog(magicDialog,activity);
	}

	//Dialog show for store
	public static Dialog ConfirmationDialogCoinStore = null;

	public static void ShowInfoDialog(Activity context, String message, String title) {

		// Any earlier store dialog is dismissed first so only one is open.
		if (ConfirmationDialogCoinStore != null) {
			if (ConfirmationDialogCoinStore.isShowing()) {
				ConfirmationDialogCoinStore.dismiss();
			}
			ConfirmationDialogCoinStore = null;
		}

		// Built on the static con; the passed activity is only used to check that it is not
		// finishing before showing.
		ConfirmationDialogCoinStore = new Dialog(con,
				R.style.Theme_Transparent);
		ConfirmationDialogCoinStore.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ConfirmationDialogCoinStore.setContentView(R.layout.dialog);

		TextView txtTitle = (TextView) ConfirmationDialogCoinStore
				.findViewById(R.id.tvTitle);
		// Padding and text sizes are given in 1280×720 design units and scaled to the screen.
		txtTitle.setPadding(getwidth1(20), getheight(20), getwidth1(20), getheight(20));
		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth1(36));
		txtTitle.setTypeface(typeface);
		txtTitle.setText(title);
		TextView txtMessage = (TextView) ConfirmationDialogCoinStore
				.findViewById(R.id.tvMessage);
		txtMessage.setTypeface(typeface);
		txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth1(32));
		final Button buttonOne = (Button) ConfirmationDialogCoinStore
				.findViewById(R.id.button1);
		buttonOne.setTypeface(typeface);
		buttonOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth1(24));
		buttonOne.setText("Ok");
		Button buttonTwo = (Button) ConfirmationDialogCoinStore
				.findViewById(R.id.button2);
		buttonTwo.setVisibility(View.GONE);

		txtMessage.setText(message);

		buttonOne.setOnClickListener(v -> {
			Music_Manager.buttonclick();
			ConfirmationDialogCoinStore.dismiss();
		});
		if (!context.isFinishing()) {
			ConfirmationDialogCoinStore.show();
		}
	}

	public void SendFireBaseEvent(String id, String name, String type) {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.GROUP_ID, id);
		bundle.putString(FirebaseAnalytics.Param.ITEM_LOCATION_ID, name);
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
		// mFirebaseAnalytics must be assigned before this is called.
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
	}

	public static void dismissDialog(Dialog mDialog) {
		try {
			// A dialog's context wraps the activity it was created on; the base context is checked
			// so a dialog whose activity is finishing, destroyed or already closed is left alone.
			Context baseContext = ((ContextWrapper) mDialog.getContext()).getBaseContext();
			if (baseContext instanceof Activity) {
				if (((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed()
						|| !mDialog.isShowing()) {
					return;
				}
				try {
					mDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					if (mDialog.isShowing()) {
						mDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showDialog(Dialog mDialog, Activity activity) {
		try {
			Context baseContext = ((ContextWrapper) mDialog.getContext()).getBaseContext();
			if (baseContext instanceof Activity) {
				// Activity.isDestroyed needs API 17, so on older versions the dialog is not shown
				// at all when it belongs to an activity.
				if (Build.VERSION.SDK_INT < 17) {
					return;
				}
				if (((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed()) {
					return;
				}
				if (!mDialog.isShowing()) {
					if(mDialog.getWindow()!=null) {
						// The window is shown unfocusable, given the activity's system UI flags,
						// then made focusable, so showing it keeps the host's fullscreen state
						// instead of bringing the system bars back.
						mDialog.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
								WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
						mDialog.show();
						mDialog.getWindow().getDecorView().setSystemUiVisibility(
								activity.getWindow().getDecorView().getSystemUiVisibility());
						mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					}
				}
			} else {
				try {
					if (!mDialog.isShowing()) {
						if(mDialog.getWindow()!=null) {
							mDialog.getWindow().setFlags(
									WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
									WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
							mDialog.show();
							mDialog.getWindow().getDecorView().setSystemUiVisibility(
									activity.getWindow().getDecorView().getSystemUiVisibility());
							mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void RateDialogForDaily(final Activity activity) {
		final Dialog pop_up = new Dialog(activity, R.style.Theme_Transparent);
		pop_up.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pop_up.setContentView(R.layout.rate_us_new);
		pop_up.setCancelable(false);
		pop_up.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		Button rteBtn = (Button) pop_up.findViewById(R.id.btnRateUs);
		Button neverBtn = (Button) pop_up.findViewById(R.id.btnNever);
		Button btnClose = (Button) pop_up.findViewById(R.id.btnClose);
		rteBtn.setTypeface(buttonTypeface);
		neverBtn.setTypeface(buttonTypeface);

		// The Never button is only offered once the player has pressed Rate Us at least once
		// before.
		if(PreferenceManager.getRateUsClick()){
			neverBtn.setVisibility(View.VISIBLE);
		}

		neverBtn.setOnClickListener(v -> {
			Music_Manager.play_Click();

			dismissDialog(pop_up);
			PreferenceManager.setRateUsNeverClick(true);
			rteBtn.setText("Rate Us");
		});
		btnClose.setOnClickListener(v -> {
					Music_Manager.play_Click();
					dismissDialog(pop_up);
				}
		);

		rteBtn.setOnClickListener(v -> {
			Music_Manager.buttonclick();
			// Opens this app's own store page, built from the running package name, and records
			// the click.
			String packageName = activity.getApplicationContext().getPackageName();
			String playstoreUrl = "https://play.google.com/store/apps/details?id=" + packageName;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playstoreUrl));
			activity.startActivity(intent);
			pop_up.dismiss();
			PreferenceManager.setRateUsClick(true);
			rteBtn.setText("Rate Us");

		});

		if (!activity.isFinishing()) {
			showDialog(pop_up,activity);
		}
	}

	@SuppressLint("StaticFieldLeak")
	public static void showAds(final Context ctx)
	{
		try
		{
			// Each call replaces the shared interstitial with a new one and starts loading it
			// before the listener is attached.
			mInterstitial = new InterstitialAd(ctx);
			String unit_id = ctx.getResources().getString(R.string.interstitial_ads_id);
			mInterstitial.setAdUnitId(unit_id);
			LoadAd();
			mInterstitial.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// A closed ad is reloaded at once so the next show_Ad_display can show it, and
					// the quest screen's handler, if one exists, is told the ad closed.
					LoadAd();
					Logger.Print("<<<<< goolge ad onAdClosed");
					if (ActivityQuestAchivement.handler != null)
					{
						Message msg = new Message();
						msg.what = ResponseCodes.IntrestialAd_Close;
						ActivityQuestAchivement.handler.sendMessage(msg);
					}
				}

				@Override
				public void onAdOpened() {
					Logger.Print("<<<<< goolge ad onAdOpened");
				}

				@Override
				public void onAdLoaded() {
					Logger.Print("<<<<< goolge ad onAdLoaded");
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public static void show_Ad_display(){
		Log.e("TAG", "show_Ad_display: "+PreferenceManager.GetremoveAdPurchased() );
		// Nothing shows once remove-ads is purchased; if no ad is ready, loading is started so a
		// later call can show one.
		if (PreferenceManager.GetremoveAdPurchased()) return;
		if(mInterstitial!=null && mInterstitial.isLoaded()){
			mInterstitial.show();
		}else {
			LoadAd();
		}
	}

	public static void LoadAd(){
		try{
			// Skips loading when no interstitial was created yet, one is already loaded, or
			// remove-ads is purchased.
			if(mInterstitial!=null && !mInterstitial.isLoaded()){
				if(!PreferenceManager.GetremoveAdPurchased()){
					mInterstitial.loadAd(new AdRequest.Builder()
							.build());
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public int AdNumber() {
		// Refills on the first call and after every tenth: get_ads_pr_time zeros plus ones up to
		// ten, shuffled. With 3, calls one to ten return the three zeros and seven ones in random
		// order, and the eleventh call reshuffles.
		if (adList.size() <= 0 || counter >= 9) {
			// Reset to -1 so the increment below returns the first entry of the new list.
			counter = -1;
			adList.clear();
			for (int i = 0; i < PreferenceManager.get_ads_pr_time(); i++)
				adList.add(0);
			int j =  10 - adList.size();
			for (int i = 0; i < j; i++) {
				adList.add(1);
			}
			Collections.shuffle(adList);
			Log.e("   ads_Per → ", "sssssssss" + PreferenceManager.get_ads_pr_time());
		}
		counter = counter + 1;
		return adList.get(counter);
	}

	public void CalculateDisplaySize(Context con) {

		heightSpin = con.getResources().getDisplayMetrics().heightPixels;
		widthSpin = con.getResources().getDisplayMetrics().widthPixels ;

		// The longer side is always taken as the width, whatever the orientation.
		if (heightSpin > widthSpin) {

			int temp = heightSpin;
			heightSpin = widthSpin;
			widthSpin = temp;

		}
		// The height is derived as 9/16 of the width rather than read from the display: a
		// 1080×2340 screen gives width 2340 and height 1316.
		heightSpin = (int) (widthSpin * 0.5625);

	}
	public String getNumberFormatedValue(long value) {
		// Gives the same text as numDifferentiation: 2500000 becomes "2.5 M", smaller values are
		// grouped in full.
		String formatted ;
		if(value<1000000)
			formatted = formatter.format(value);
		else
			formatted = numDifferentiation(value);
		return formatted;
	}
}
