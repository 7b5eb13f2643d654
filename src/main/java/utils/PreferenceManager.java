/*
 * Application subclass that starts Firebase, MultiDex and an app-open manager when the process
 * starts, then opens one private SharedPreferences file and keeps it and a single shared editor in
 * static fields. Most of the class is static getters and setters that read or write one string key
 * each. Nearly every setter commits synchronously, while setShowedBannerIds writes with apply.
 * onCreate must run before any static accessor, because the preferences, the editor and the stored
 * context stay null until it does. Activity lifecycle callbacks clear notifications when an
 * activity starts. After a pause, they set C.isConfigured once another package's activity is on
 * top. Two helpers turn chip amounts into display strings: NumFormat gives short forms with a unit
 * letter, and GetNumberFormat gives full US-grouped digits.
 */
package utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.Zenbelia.R;
import com.Zenbelia.logic.FireBaseEvents;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PreferenceManager extends MultiDexApplication {
    public static String image = "";
    /**
     * Stays null until onCreate assigns it, so calling any static getter before the Application is
     * created throws a NullPointerException.
     */
    static SharedPreferences prefs;
    /**
     * One editor is shared by every setter. Anything put on it but not yet committed is written by
     * the next commit from any setter. SetRoundCounter, for example, puts and commits in two
     * separate steps.
     */
    static SharedPreferences.Editor prefsEditor;
    public static AppOpenManager appOpenManager;

    /**
     * Groups digits in threes for amounts below 100,000 in NumFormat, so 99999 becomes "99,999".
     * No locale is passed, so the grouping separator comes from the default locale.
     */
    private static NumberFormat formatter = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");
    /**
     * Application context kept for static helpers with no context of their own, such as
     * isInternetConnected. It is null until onCreate runs.
     */
    public static Context Pref_Context;

    /**
     * Creates the C singleton. It must run before the C.getInstance() call in onCreate, which
     * would otherwise have no instance to set trackingEvents on.
     */
    protected void initConfig() {
        C.createInstance();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseAnalytics.getInstance(this);

        FirebaseApp.initializeApp(this);

        // ************** MULTIDEX ON APP CLASS **************
        MultiDex.install(getBaseContext());
        // ************** MULTIDEX ON APP CLASS **************

        // ************** AppOpenManager **************

        appOpenManager = new AppOpenManager(this);

        // ************** AppOpenManager **************
        Pref_Context = getApplicationContext();
        // All keys in this class live in this single private file, so two accessors that use the
        // same key string share one value.
        prefs = getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Called after the preferences are opened and before C.getInstance() is used on the next
        // step. Keep this order if you move the steps.
        initConfig();

        C.getInstance().trackingEvents = FireBaseEvents.getInstance(this);

        // ************** AppResumed SECTION **************
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity arg0) {

                // Only logs the current flag; stopping an activity does not change it.
                Logger.Print(">>>>> VVVVV onActivityStopped >>>> " + C.isConfigured);
            }

            @Override
            public void onActivityStarted(Activity arg0) {

                // Clears every notification this app has posted each time any of its activities
                // becomes visible.
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancelAll();

            }

            @Override
            public void onActivitySaveInstanceState(Activity arg0, Bundle arg1) {

            }

            @Override
            public void onActivityResumed(Activity arg0) {
                Logger.Print(">>>>> VVVVV onActivityResumed >>>> " + C.isConfigured);
            }

            @Override
            public void onActivityPaused(Activity arg0) {

                // The no-argument Handler binds to the looper of the calling thread. Lifecycle
                // callbacks arrive on the main thread, so the check below also runs there.
                Handler handler = new Handler();
                // The check runs 100 ms after the pause. If an activity of this same app has come
                // to the top by then, GameisOn returns true and the flag is left alone. If not,
                // C.isConfigured becomes true. Nothing in this class sets it back to false.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!GameisOn()) {
                            C.isConfigured = true;
                        }
                    }
                }, 100L);

                // Logged right away, before the delayed check runs, so it shows the value from
                // before this pause.
                Logger.Print(">>>>> VVVVV onActivityPaused >>>> " + C.isConfigured);

            }

            @Override
            public void onActivityDestroyed(Activity arg0) {

            }

            @Override
            public void onActivityCreated(Activity arg0, Bundle arg1) {

            }
        });
        // ************** AppResumed SECTION **************
    }

    /**
     * Reads the first entry of the running-task list as the topmost task and compares its package
     * with this app's package, ignoring case. Any exception, such as an empty list, is caught, and
     * the method then returns false, which the pause check treats as the app being away from the
     * front.
     */
    private boolean GameisOn() {
        try {
            ActivityManager am = (ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
            String topPackageName = taskInfo.get(0).topActivity.getPackageName();

            if (topPackageName.equalsIgnoreCase(getPackageName())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static Context getContext() {
        return Pref_Context;
    }


    public static int getprogcressToken() {

        // Returns 0 until setprogressToken has stored a value.
        return prefs.getInt("token", 0);
    }


    public static int getprofilepic() {

        // The default and the stored value are both drawable resource ids, and callers pass them
        // straight to the UI.
        return prefs.getInt("profilepic", R.drawable.menew);
    }


    public static int get_mark() {

        return prefs.getInt("pick", 0);
    }

    public static int getRoundCounter() {

        return prefs.getInt("rcount", 0);
    }

    /**
     * Puts and commits in two calls on the shared editor. Any other pending put is committed along
     * with it.
     */
    public static void SetRoundCounter(int count) {

        prefsEditor.putInt("rcount", count);
        prefsEditor.commit();

    }

    public static void setShowedBannerIds(String ids) {

        // Uses a fresh editor and apply, so the disk write is asynchronous, unlike the commit used
        // by the other setters.
        prefs.edit().putString("showed_banner_ids", ids).apply();
    }


    public static String getShowedBannerIds() {

        // Defaults to the text "[]", an empty JSON array, so callers can parse the result even
        // before anything was stored.
        return prefs.getString("showed_banner_ids", "[]");
    }


    public static int getRateCount() {

        return prefs.getInt("RateCount", 0);
    }

    public static void setRateCount(int count) {

        prefsEditor.putInt("RateCount", count).commit();
    }


    public static boolean getRateUsClick() {

        // The key has C.vname appended, so each value of vname keeps its own flag. After vname
        // changes, this returns false again until it is set under the new key.
        return prefs.getBoolean("RateUs_Click" + C.vname, false);

    }

    public static void setRateUsClick(boolean check) {
        prefsEditor.putBoolean("RateUs_Click" + C.vname, check).commit();
    }


    /**
     * Same per-vname key scheme as the Rate Us click flag, kept under a separate key.
     */
    public static boolean getRateUsNeverClick() {
        return prefs.getBoolean("RateUs_Never_Click" + C.vname, false);
    }

    public static void setRateUsNeverClick(boolean checked) {
        prefsEditor.putBoolean("RateUs_Never_Click" + C.vname, checked).commit();
    }



    public static boolean getMute() {
        return prefs.getBoolean("Mute", false);

    }

    public static void setMute(boolean check) {
        prefsEditor.putBoolean("Mute", check).commit();
    }

    public static boolean getVibrate() {
        return prefs.getBoolean("Vibrate", false);

    }

    public static void setVibrate(boolean check) {
        prefsEditor.putBoolean("Vibrate", check).commit();
    }

    public static void set_mark(int mark) {
        prefsEditor.putInt("pick", mark).commit();

    }

    public static void setprofilepic(int profilepic) {
        prefsEditor.putInt("profilepic", profilepic).commit();

    }

    /**
     * Reads the key "RateUsNow", default false. No setter in this class writes that key.
     */
    public static boolean getRateUsNowClick() {
        return prefs.getBoolean("RateUsNow", false);

    }

    /**
     * Unlike its neighbours this is an instance method, so it needs the Application object. Its
     * value is read back by getprogcressToken under the same "token" key.
     */
    public void setprogressToken(int level) {
        prefsEditor.putInt("token", level);
        prefsEditor.commit();

    }

    public static int getGameWon() {
        return prefs.getInt("GameWin", 0);
    }

    public static void setGameWon(int m) {
        prefsEditor.putInt("GameWin", m).commit();
    }

    public static int gettime() {
        return prefs.getInt("time", 0);

    }

    public static int getfirsttimeprofile() {
        return prefs.getInt("profileset", 0);

    }

    public static void setfirsttimeprofile(int status) {

        prefsEditor.putInt("profileset", status).commit();

    }

    public static void setLostPoint(int lpoint) {
        prefsEditor.putInt("lostpoint", lpoint).commit();

    }

    /**
     * Stored as a long, and GetGamePlayCount reads it back with getLong. Both sides must keep the
     * same type.
     */
    public static void SetGamePlayCount(long value) {
        prefsEditor.putLong("GamePlayCount", value).commit();

    }

    public static long GetGamePlayCount() {
        return prefs.getLong("GamePlayCount", 0);

    }

    public static void Sethc(long hc) {
        prefsEditor.putLong("Gethc", hc).commit();
    }

    /**
     * Narrows the stored long to int. Values outside the int range wrap, so 3,000,000,000 comes
     * back as -1,294,967,296. If the key holds an int, getLong throws ClassCastException and the
     * int is read instead.
     */
    public static int Gethc() {

        // Sethc stores a long under this key
        try {
            return (int) prefs.getLong("Gethc", 0);
        } catch (ClassCastException e) {
            return prefs.getInt("Gethc", 0);
        }
    }

    public static void Setbhw(long bhw) {
        prefsEditor.putLong("Getbhw", bhw).commit();
    }

    /**
     * Reads "Getbhw" the same way as Gethc: a long narrowed to int, falling back to getInt when
     * the stored value is an int.
     */
    public static int Getbhw() {

        // Setbhw stores a long under this key
        try {
            return (int) prefs.getLong("Getbhw", 0);
        } catch (ClassCastException e) {
            return prefs.getInt("Getbhw", 0);
        }
    }

    /**
     * Uses the key "winpoint" with the same long-then-int fallback. Counts above Integer.MAX_VALUE
     * wrap when narrowed.
     */
    public static int GetWinCount() {

        // SetWinCount stores a long under this key
        try {
            return (int) prefs.getLong("winpoint", 0);
        } catch (ClassCastException e) {
            return prefs.getInt("winpoint", 0);
        }
    }

    public static void SetWinCount(long count) {
        prefsEditor.putLong("winpoint", count).commit();
    }

    public static int GetTotalPlayCount() {

        // Paired with SetTotalPlayCount, which writes the same "totalpoint" key as an int.
        return prefs.getInt("totalpoint", 0);
    }

    public static void setIsTutorial(boolean val) {
        prefsEditor.putBoolean("isTutorial", val).commit();
    }

    public static boolean getIsTutorial() {
        return prefs.getBoolean("isTutorial", false);
    }

    public static void SetChips(long chips) {

        prefsEditor.putLong("CHIPS", chips).commit();
    }

    public static long GetChips() {
        // A player with no saved chip balance starts with 10000.
        return prefs.getLong("CHIPS", 10000);
    }


    public static void SetPendingChips(int Chips) {

        prefsEditor.putInt("PendingChips", Chips).commit();
    }

    /**
     * Returns 0 until SetPendingChips stores a value under "PendingChips".
     */
    public static int GetPendingChips() {
        return prefs.getInt("PendingChips", 0);
    }

    public static void SetLeve(int Leve) {

        prefsEditor.putInt("Leve", Leve).commit();
    }

    public static int GetLeve() {
        return prefs.getInt("Leve", 0);
    }

    public static void SetTotalPlayCount(int tpoint) {
        prefsEditor.putInt("totalpoint", tpoint).commit();
    }


    public static void setOpenCounter1(int count) {
        prefsEditor.putInt("openCounter", count).commit();
    }

    public static String GetUserPicture() {

        return prefs.getString("USER_PICTURE", "");
    }

    public static void SetUserPicture(String value) {

        prefsEditor.putString("USER_PICTURE", value).commit();
    }

    /**
     * Setter for the name read by getUserName. Until this is called, the name reads as "Guest".
     */
    public static void UserName(String name) {

        prefsEditor.putString("name1", name);
        prefsEditor.commit();

    }

    public static String getUserName() {
        return prefs.getString("name1", "Guest");
    }

    public static String getUserstatus() {

        // Returns "G" when no status has been stored. No setter in this class writes "status".
        return prefs.getString("status", "G");
    }

    public static Boolean get_picinavatar() {
        // Defaults to true when the key was never written.
        return prefs.getBoolean("avatarPic", true);
    }

    public static void set_picinavatar(Boolean pic) {
        prefsEditor.putBoolean("avatarPic", pic).commit();
    }

    public static void setIsAdRemoved(boolean value) {
        prefsEditor.putBoolean("isRemoved", value).commit();
    }

    public static boolean getIsAdRemoved() {
        // Defaults to true, so this reads as removed until setIsAdRemoved(false) has been stored.
        return prefs.getBoolean("isRemoved", true);
    }

    public static int get_ads_pr_time() {
        return prefs.getInt("ads_per", 0);
    }

    public static void set_ads_pr_time(int ads_per) {
        // Writes through a new editor from prefs.edit() rather than the shared one, so puts
        // pending on the shared editor are not committed here.
        prefs.edit().putInt("ads_per", ads_per).commit();
    }

    public static int get_v_time() {
        // Returns 60 until set_v_time stores another value.
        return prefs.getInt("v_timer", 60);
    }

    public static void set_v_time(int v_timer) {
        prefs.edit().putInt("v_timer", v_timer).commit();
    }

    public static int get_v_reward() {
        // Returns 500 until set_v_reward stores another value.
        return prefs.getInt("v_reward", 500);
    }

    public static void set_v_reward(int v_reward) {
        prefs.edit().putInt("v_reward", v_reward).commit();
    }

    public static void setShareBonushCollected_WhatsApp(boolean val) {
        prefsEditor.putBoolean("isShareBonushCollected_WhatsApp", val).commit();
    }

    public static void setShareBonushCollected_Facebook(boolean val) {
        prefsEditor.putBoolean("isShareBonushCollected_Facebook", val).commit();
    }

    public static void set_id(String id) {
        prefsEditor.putString("uid", id).commit();

    }

    public static int Get_fdownload() {
        return prefs.getInt("fdownload", 0);
    }

    public static void Set_fdownload(int download) {
        prefs.edit().putInt("fdownload", download).commit();
    }

    public static void setPURCHAGEDAVATAR(String value) {

        prefsEditor.putString("PURCHAGEDAVATAR", value).commit();
    }

    public static String Get_Version() {
        // Returns "1.0" when no version has been stored.
        return prefs.getString("Version", "1.0");
    }

    public static void Set_Version(String value) {

        prefs.edit().putString("Version", value).commit();
    }

    /**
     * Amounts below 100,000 are grouped with the formatter. Larger amounts are divided down to the
     * largest matching step (T, B, M, or 100,000 with L) and cut to at most two decimals, not
     * rounded, with zero decimals dropped. Examples: 2,000,000 becomes "2 M", 1,500,000 "1.5 M",
     * 1,234,567 "1.23 M", 1,205,000 "1.2 M", 1,050,000 "1.05 M" and 999,999 "9.99 L". If the outer
     * steps throw, the plain digits are returned.
     */
    public static String NumFormat(long amount) {

        Logger.Print("???????????????????????????_JUST_CHECKaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa : args : " + amount);


        try {
            System.out.println("_CHIPS FORMAT CHECK >>>>   " + amount);
            double megaamount;
            String unit;
            // Checked from the largest step down so that each amount takes the biggest unit it
            // reaches. Negative amounts fall through to the grouped formatter.
            if (amount >= 1000000000000L) {
                megaamount = (double) (amount) / 1000000000000L;
                unit = "T";

            } else if (amount >= 1000000000L) {
                megaamount = (double) (amount) / 1000000000L;
                unit = "B";

            } else if (amount >= 1000000L) {
                megaamount = (double) (amount) / 1000000;
                unit = "M";

            } else if (amount >= 100000) {
                // This step divides by 100,000, not 1,000, so it covers 100,000 to 999,999 and
                // yields 1.0 to 9.99999 before the unit "L".
                megaamount = (double) (amount) / 100000;
                unit = "L";

            } else {
                return formatter.format(amount);
            }

            // Cut the amount to at most two decimals, dropping trailing zeros
            String returnVal;
            // Splits the decimal text of the double at the dot. For 1.234567 this gives "1" and
            // "234567". The whole part and the first digits of the fraction are then joined as
            // text, which is why the result is truncated rather than rounded.
            String[] dString = String.valueOf(megaamount).split("\\.");
            Logger.Print("_CHIPS FORMAT CHECK >>>> dString[]:" + Arrays.toString(dString));
            if (dString.length > 1) {
                try {
                    int decimals = 2;
                    // With a single fraction digit, a "0" means the value is whole, so 2.0 returns
                    // "2 M". Any other digit is kept as the one decimal.
                    if (dString[1].length() < 2) {
                        decimals = dString[1].length();
                        if (dString[1].substring(0, 1).equals("0")) {
                            return dString[0] + " " + unit;
                        }
                    } else {
                        // A fraction starting with "00" is below 0.01 and is dropped, so 1.005
                        // becomes "1 M".
                        if (dString[1].substring(0, 2).equals("00")) {
                            return dString[0] + " " + unit;
                        }
                        // A second digit of 0 after a non-zero first digit is trailing, so only
                        // one decimal is kept: 1.205 gives "1.2 M". A first digit of 0, as in
                        // 1.05, keeps both digits.
                        if (!dString[1].substring(0, 1).equals("0") && dString[1].substring(1, 2).equals("0")) {
                            return dString[0] + "." + dString[1].substring(0, 1) + " " + unit;
                        }
                    }
                    returnVal = dString[0] + "." + dString[1].substring(0, decimals) + " " + unit;
                    Logger.Print("_CHIPS FORMAT CHECK >>>> IF >>> try >>> returnVal:" + returnVal + "  iteration:" + unit);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback that rounds instead of cutting. The result is a double, so a whole
                    // value prints with ".0", such as "2.0 M".
                    returnVal = RoundTo2Decimals(megaamount) + " " + unit;
                    Logger.Print("_CHIPS FORMAT CHECK >>>> IF >>> catch >>> returnVal:" + returnVal + "  iteration:" + unit);
                }
            } else {
                returnVal = RoundTo2Decimals(megaamount) + " " + unit;
                Logger.Print("_CHIPS FORMAT CHECK >>>> ELSE >>> returnVal:" + returnVal + "  iteration:" + unit);
            }
            Logger.Print("_CHIPS FORMAT CHECK >>>> FINAL *************>>> returnVal:" + returnVal);
            return returnVal;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(amount);
    }

    /**
     * Formats with at most two fraction digits and parses the text back. US symbols make sure the
     * decimal mark is a dot that Double.valueOf can read. For example, 2.345678 becomes "2.35" and
     * then 2.35.
     */
    public static double RoundTo2Decimals(double val) {

        DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df2.format(val));
    }


    /**
     * A null input or the literal text "null" gives "0". Any other text must be a whole number,
     * because Long.valueOf throws NumberFormatException for "" or "12.5". A valid "1234567"
     * becomes "1,234,567" with US grouping.
     */
    public static String GetNumberFormat(String balance) {
        if (balance!=null && !balance.equals("null")) {
            long amount = Long.valueOf(balance);
            NumberFormat numberFormat;
            numberFormat = NumberFormat.getNumberInstance(Locale.US);
            return numberFormat.format(amount);
        } else {
            return 0+"";
        }
    }

    public static void SetBKImagePath(String value) {

        prefsEditor.putString("BK_IMAGE", value).commit();
    }

    public static String getBKImagePath() {

        return prefs.getString("BK_IMAGE", "");
    }

    public static void SetUPImagePath(String value) {
        prefsEditor.putString("UP_IMAGE", value).commit();
    }

    public static String getUPImagePath() {

        return prefs.getString("UP_IMAGE", "");
    }

    public static int getBonusTimerCount() {

        return prefs.getInt("playing_bonus_collect_count", 0);
    }

    public static void setBonusTimerCount(int value) {
        prefsEditor.putInt("playing_bonus_collect_count", value).commit();
    }

    public static boolean GetDBcollected() {

        return prefs.getBoolean("SetDBcollected", false);
    }

    public static void SetDBcollected(boolean value) {
        prefsEditor.putBoolean("SetDBcollected", value).commit();
    }

    public static boolean GetPushNoti() {

        return prefs.getBoolean("PUSH_NOTI", true);
    }

    public static void SetPushNoti(boolean value) {
        prefsEditor.putBoolean("PUSH_NOTI", value).commit();
    }

    public static int GetInstallday() {

        return prefs.getInt("INSTALL_DAY", 0);
    }

    public static void SetInstallday(int value) {
        prefsEditor.putInt("INSTALL_DAY", value).commit();
    }

    public static int GetDate() {
        return prefs.getInt("DATE", 0);
    }

    public static void SetDate(int value) {
        prefsEditor.putInt("DATE", value).commit();
    }

    public static int GetDBDate() {
        return prefs.getInt("DB_DATE", 0);
    }

    public static void SetDBDate(int value) {
        prefsEditor.putInt("DB_DATE", value).commit();
    }

    public static int GetDBCollectDay() {
        return prefs.getInt("DB_COLLECT_DAY", 0);
    }

    public static void SetDBCollectDay(int value) {
        prefsEditor.putInt("DB_COLLECT_DAY", value).commit();
    }

    public static int GetDBCollectCount() {

        return prefs.getInt("DB_COLLECT_COUNT", 0);
    }

    public static void SetDBCollectCount(int value) {
        prefsEditor.putInt("DB_COLLECT_COUNT", value).commit();
    }

    /**
     * Returns true as soon as any network the ConnectivityManager reports is in the CONNECTED
     * state. It returns false when the manager or its list is null. It depends on Pref_Context, so
     * it only works after onCreate.
     */
    public static boolean isInternetConnected() {

        ConnectivityManager connMgr = (ConnectivityManager) PreferenceManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo info[] = connMgr.getAllNetworkInfo();

            if (info != null) {

                for (int i = 0; i < info.length; i++)

                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
            }
        }
        return false;
    }

    public static boolean GetSqLitedb() {
        // Defaults to true. No setter in this class writes "SetSQLitedb".
        return prefs.getBoolean("SetSQLitedb", true);
    }

    public static void SetFirstTime(int value) {
        prefsEditor.putInt("FIRST_TIME", value).commit();
    }

    public static int GetFirstTime() {
        return prefs.getInt("FIRST_TIME", 0);
    }

    public static void SetRestoreBtnClicked(boolean value) {
        prefsEditor.putBoolean("GetRestoreBtnClicked", value).commit();
    }

    public static boolean GetRestoreBtnClicked() {
        return prefs.getBoolean("GetRestoreBtnClicked", false);
    }

    public static void SetremoveAdPurchased(boolean value) {
        prefsEditor.putBoolean("removeAdPurchased", value).commit();
    }

    public static boolean GetremoveAdPurchased() {
        return prefs.getBoolean("removeAdPurchased", false);
    }

    public static void SetremoveAdActualPurchased(boolean value) {
        prefsEditor.putBoolean("removeAdPackPurchased", value).commit();
    }

    public static boolean GetremoveAdActualPurchased() {
        return prefs.getBoolean("removeAdPackPurchased", false);
    }
    /**
     * Each quest keeps a today counter and a today claim count, and several also keep an overall
     * counter and a lifetime claim count. The key spellings, including "calim", must stay exactly
     * as they are, or values already stored on devices will no longer be found.
     */
    public static void SetQuestGinTodayCount(int value) {
        prefsEditor.putInt("quest_gin_today",value).commit();
    }
    public static int GetQuestGinTodayCount() {
        return prefs.getInt("quest_gin_today",0);
    }
    public static void SetQuestGinClaimCountToday(int value) {
        prefsEditor.putInt("quest_gin_calim_today",value).commit();
    }
    public static int GetQuestGinClaimCountToday() {
        return prefs.getInt("quest_gin_calim_today",0);
    }
    public static int GetQuestGinCount() {
        return prefs.getInt("quest_gin",0);
    }
    public static void SetQuestGinClaimCountLife(int value) {
        prefsEditor.putInt("quest_gin_calim_life",value).commit();
    }
    public static int GetQuestGinClaimCountLife() {
        return prefs.getInt("quest_gin_calim_life",0);
    }

    public static void SetQuestKnockTodayCount(int value) {
        prefsEditor.putInt("quest_knock_today",value).commit();
    }
    public static int GetQuestKnockTodayCount() {
        return prefs.getInt("quest_knock_today",0);
    }
    public static void SetQuestKnockClaimCountToday(int value) {
        prefsEditor.putInt("quest_knock_calim_today",value).commit();
    }
    public static int GetQuestKnockClaimCountToday() {
        return prefs.getInt("quest_knock_calim_today",0);
    }
    public static void SetQuestKnockCount(int value) {
        prefsEditor.putInt("quest_knock",value).commit();
    }
    public static int GetQuestKnockCount() {
        return prefs.getInt("quest_knock",0);
    }
    public static void SetQuestKnockClaimCountLife(int value) {
        prefsEditor.putInt("quest_knock_calim_life",value).commit();
    }
    public static int GetQuestKnockClaimCountLife() {
        return prefs.getInt("quest_knock_calim_life",0);
    }

    public static void SetQuestWatchVideoTodayCount(int value) {
        prefsEditor.putInt("quest_watchvideo_today",value).commit();
    }
    public static int GetQuestWatchVideoTodayCount() {
        return prefs.getInt("quest_watchvideo_today",0);
    }
    public static void SetQuestVideoClaimCountToday(int value) {
        prefsEditor.putInt("quest_video_calim_today",value).commit();
    }
    public static int GetQuestVideoClaimCountToday() {
        return prefs.getInt("quest_video_calim_today",0);
    }
    public static void SetQuestWatchVideoCount(int value) {
        prefsEditor.putInt("quest_watchvideo",value).commit();
    }
    public static int GetQuestWatchVideoCount() {
        return prefs.getInt("quest_watchvideo",0);
    }
    public static void SetQuestVideoClaimCountLife(int value) {
        prefsEditor.putInt("quest_video_calim_life",value).commit();
    }
    public static int GetQuestVideoClaimCountLife() {
        return prefs.getInt("quest_video_calim_life",0);
    }

    public static void SetQuestShareTodayCount(int value) {
        prefsEditor.putInt("quest_share_today",value).commit();
    }
    public static int GetQuestShareTodayCount() {
        return prefs.getInt("quest_share_today",0);
    }
    public static void SetQuestShareClaimCountToday(int value) {
        prefsEditor.putInt("quest_share_calim_today",value).commit();
    }
    public static int GetQuestShareClaimCountToday() {
        return prefs.getInt("quest_share_calim_today",0);
    }
    public static void SetQuestShareCount(int value) {
        prefsEditor.putInt("quest_share",value).commit();
    }
    public static int GetQuestShareCount() {
        return prefs.getInt("quest_share",0);
    }
    public static void SetQuestShareClaimCountLife(int value) {
        prefsEditor.putInt("quest_share_calim_life",value).commit();
    }
    public static int GetQuestShareClaimCountLife() {
        return prefs.getInt("quest_share_calim_life",0);
    }

    /**
     * The offerwall today counter and claim setters write keys that the getters here do not read.
     * GetQuestOfferwallCount reads the separate key "quest_offerwall".
     */
    public static void SetQuestOfferWallTodayCount(int value) {
        prefsEditor.putInt("quest_offerwall_today",value).commit();
    }
    public static void SetQuestOfferClaimCountToday(int value) {
        prefsEditor.putInt("quest_offer_calim_today",value).commit();
    }
    public static int GetQuestOfferwallCount() {
        return prefs.getInt("quest_offerwall",0);
    }
    public static void SetQuestRemoveAdsCount(int value) {
        prefsEditor.putInt("quest_RemoveAds",value).commit();
    }
    public static int GetQuestRemoveAdsCount() {
        return prefs.getInt("quest_RemoveAds",0);
    }
    public static void SetQuestRemoveAdsClaimCountLife(int value) {
        prefsEditor.putInt("quest_removeads_calim_life",value).commit();
    }
    public static int GetQuestRemoveAdsClaimCountLife() {
        return prefs.getInt("quest_removeads_calim_life",0);
    }

    public static void SetQuestPackFiveDollerCount(int value) {
        prefsEditor.putInt("quest_PackFiveDoller",value).commit();
    }
    public static int GetQuestPackFiveDollerCount() {
        return prefs.getInt("quest_PackFiveDoller",0);
    }
    public static void SetQuestPackFiveDollerCollected(boolean value) {
        // The pack-collected flags are stored under keys named after the pack price. Each reads
        // true until its setter stores false.
        prefsEditor.putBoolean("pack_4.99", value).commit();
    }
    public static boolean GetQuestPackFiveDollerCollected() {
        return prefs.getBoolean("pack_4.99", true);
    }

    public static void SetQuestPackThreeDollerCount(int value) {
        prefsEditor.putInt("quest_PackThreeDoller",value).commit();
    }
    public static int GetQuestPackThreeDollerCount() {
        return prefs.getInt("quest_PackThreeDoller",0);
    }
    public static void SetQuestPackThreeDollerCollected(boolean value) {
        prefsEditor.putBoolean("pack_2.99", value).commit();
    }
    public static boolean GetQuestPackThreeDollerCollected() {
        return prefs.getBoolean("pack_2.99", true);
    }

    public static void SetQuestPackTenDollerCount(int value) {
        prefsEditor.putInt("quest_PackTenDoller",value).commit();
    }
    public static int GetQuestPackTenDollerCount() {
        return prefs.getInt("quest_PackTenDoller",0);
    }
    public static void SetQuestPackTenDollerCollected(boolean value) {
        prefsEditor.putBoolean("pack_9.99", value).commit();
    }
    public static boolean GetQuestPackTenDollerCollected() {
        return prefs.getBoolean("pack_9.99", true);
    }

    public static void SetQuestPackOneDollerCount(int value) {
        prefsEditor.putInt("quest_PackOneDoller",value).commit();
    }
    public static int GetQuestPackOneDollerCount() {
        return prefs.getInt("quest_PackOneDoller",0);
    }
    public static void SetQuestPackOneDollerCollected(boolean value) {
        prefsEditor.putBoolean("pack_0.99", value).commit();
    }
    public static boolean GetQuestPackOneDollerCollected() {
        return prefs.getBoolean("pack_0.99", true);
    }

    /**
     * Write-only here: this class has no getter for "quest_noti" or for the achievement key below.
     */
    public static void SetIsQuestNotiEnable(boolean value) {
        prefsEditor.putBoolean("quest_noti", value).commit();
    }

    public static void SetIsAchivementNotiEnable(boolean value) {
        prefsEditor.putBoolean("achivement_noti", value).commit();
    }
}
