/*
 * Launch screen that fills the shared C config with device and display data and then moves on to
 * DashBoard_Screen. onCreate starts two asynchronous jobs: a remote flag fetch and a JSON settings
 * download. The download's body goes into C.HttpResponse, and setdata parses it into
 * PreferenceManager values. Both jobs end in openDashBoard, so the dashboard still opens when the
 * settings download fails. The splash image is shown, and the Initialize task starts, only after
 * the first layout pass of the main frame.
 */
package com.Zenbelia;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONObject;

import utils.C;
import utils.FirebaseConfigHelper;
import utils.PreferenceManager;

public class LoginActivity extends BaseAdActivity {
    /**
     * Set by DefineIds; it stays null until onCreate reaches that call.
     */
    ImageView splashView;
    /**
     * Guard checked in onCreate. It is set true before the splash is prepared and cleared in
     * onDestroy.
     */
    public boolean isAppisRunning = false;
    C config = C.getInstance();
    /**
     * Log tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    String tag = getClass().getSimpleName();

    /**
     * Issues a high-priority asynchronous GET that expects a JSON object back. Only the success
     * path continues: the body is stored and setdata parses it. On error the details are logged
     * and nothing else runs, so in that case the remote flag callbacks are what open the
     * dashboard.
     */
    public void GET_MORE_Date(String LoginUrl) {
        AndroidNetworking.get(LoginUrl)
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        Log.e(tag, "onError: " + anError.getErrorDetail() + " | " + anError.getErrorBody());
                        anError.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e(tag, "onResponse: " + response);

                        // Stored as text in a static field, so setdata reparses it rather than
                        // receiving the object.
                        C.HttpResponse = response.toString();
                        setdata();
                    }
                });
    }


    /**
     * Returns true as soon as any network listed by the connectivity service is CONNECTED. It
     * returns false when the service or its list is null, or when none is connected.
     */
    public boolean isInternetConnected() {

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    @Override
    @SuppressLint("HardwareIds")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // When another activity already sits below this one in the task, this instance closes
        // before any fetch starts or any layout is set. A relaunch therefore does not run the
        // startup a second time.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Remote flags lead to the dashboard: it opens on success and on error alike.
        FirebaseConfigHelper.getInstance().fetchAllRemoteFlags(new FirebaseConfigHelper.OnFireBaseConfigFetchListener() {
            @Override
            public void onError(Exception e) {
                Log.e(tag, "onError: ");
                openDashBoard();
            }

            @Override
            public void onSuccess() {
                Log.e(tag, "onSuccess: ");
                openDashBoard();
            }
        });
        // The game settings' address is the settings_url string, unless a system property of that name is set.
        GET_MORE_Date(System.getProperty("settings_url", getString(R.string.settings_url)));
        // The secure Android ID is read twice, here into deviceId and after the layout into
        // unique_id, so both fields hold the same value.
        config.deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
        Settings.Secure.ANDROID_ID);
        config.CalculateDisplaySize(this);
        // These first values come from the resource display metrics. Once the guard passes, they
        // are overwritten below with the default display's metrics.
        C.ScreenWidth = this.getResources().getDisplayMetrics().widthPixels;
        C.ScreenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // The font is loaded once from the app assets into a static field in C, where other
        // screens can reach it.
        C.typeface = Typeface.createFromAsset(getAssets(), "font/poetsenone.ttf");
        System.out.println(">>>>>>>>> screen width >>>>>" + C.ScreenWidth + ">>>>>>>>> screen height >>>>>" + C.ScreenHeight);
        setContentView(R.layout.login_screen);
        config.unique_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A launch intent whose msg extra equals hourly turns on the hourly bonus. Objects.equals
        // keeps an absent string value from throwing.
        if (getIntent().hasExtra("msg")) {
            Bundle extras = getIntent().getExtras();
            if (Objects.equals(extras.getString("msg"), "hourly")) {
                this.config.isShowHourlyBonus = true;
            }
        }

        // Keeps the display awake for as long as this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (!isAppisRunning) {
            isAppisRunning = true;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            C.ScreenHeight = displayMetrics.heightPixels;
            C.ScreenWidth = displayMetrics.widthPixels;
            DefineIds();
            splashView.setVisibility(View.VISIBLE);
            final ConstraintLayout mainFrame = (ConstraintLayout) findViewById(R.id.main_frame);
            // Waits for the first global layout so the frame has real dimensions. The listener
            // removes itself first because global layout fires again on every later pass.
            mainFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mainFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    new Initialize(LoginActivity.this).execute();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Holds the activity only through a weak reference, so a task that is still pending does not
     * keep a destroyed screen in memory.
     */
    private static class Initialize extends AsyncTask<String, Void, String> {

        private WeakReference<LoginActivity> context;

        Initialize(LoginActivity context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onDestroy() {
        super.onDestroy();
        this.isAppisRunning = false;
        try {
            // Clearing the backgrounds lets their drawables be released. If onCreate returned
            // before setContentView, findViewById gives null here, and the resulting exception is
            // only printed.
            findViewById(R.id.main_frame).setBackgroundResource(0);
            findViewById(R.id.splash).setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, since it looks up the splash image in the inflated layout.
     */
    private void DefineIds() {
        this.splashView = (ImageView) findViewById(R.id.splash);
        final ConstraintLayout mainFrame = (ConstraintLayout) findViewById(R.id.main_frame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time this screen comes to the front, it is stored in C's static fields as the
        // current context and activity.
        C.con = this;
        C.activity = this;
    }

    public void openDashBoard() {

        // The remote config's outcome and setdata both call this. Each call schedules a launch
        // 3600 ms later on the main thread; the first finishes this screen, so a later one opens
        // nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoginActivity.this.isFinishing()) return;
                Intent intent = new Intent(LoginActivity.this, DashBoard_Screen.class);
                LoginActivity.this.startActivity(intent);
                // Slides the dashboard in with from_righttoleft and gives this screen no exit
                // animation.
                LoginActivity.this.overridePendingTransition(R.anim.from_righttoleft, 0);
                LoginActivity.this.finish();
            }
        }, 3600);
    }

    /**
     * Parses C.HttpResponse and copies settings from its game object into PreferenceManager, but
     * only when game has a version key. All keys are read in sequence inside one try. A missing or
     * non-numeric later key throws and skips the rest, while values saved earlier stay saved. An
     * empty response, a missing game object or a parse failure still reaches openDashBoard.
     */
    public void setdata() {
        Log.e(tag, "setdata: " + C.HttpResponse.isEmpty());

        if (!C.HttpResponse.isEmpty()) {
            JSONObject jsonObject;


            try {
                jsonObject = new JSONObject(C.HttpResponse);

                if (jsonObject.getJSONObject("game").has("version")) {
                    Log.e("LoginTest", " LoginUrl111111 : ");
                    // The version is read as a double and saved as its string form, so a version
                    // of 2 is stored as "2.0".
                    double version = jsonObject.getJSONObject("game").getDouble("version");
                    PreferenceManager.Set_Version(String.valueOf(version));

                    int fdownload = jsonObject.getJSONObject("game").getInt("fdownload");
                    PreferenceManager.Set_fdownload(fdownload);

                    // video_reward and ads_video_timer arrive as strings and are parsed as
                    // integers, so a value such as "12.5" throws NumberFormatException.
                    int videoReward = Integer.parseInt(jsonObject.getJSONObject("game").getString("video_reward"));
                    PreferenceManager.set_v_reward(videoReward);

                    int videotime = Integer.parseInt(jsonObject.getJSONObject("game").getString("ads_video_timer"));
                    Log.e("ADDDTIMER", "doInBackground: " + videotime);
                    PreferenceManager.set_v_time(videotime);

                    int adsPer = 0;
                    if (jsonObject.getJSONObject("game").has("ads_per")) {
                        Log.e("ADS", "ads___111111111111");
                        adsPer = jsonObject.getJSONObject("game").getInt("ads_per");
                        Log.e("ADS222", "ads___22222222222");
                    }
                    // Stores ads_per*10/100 in integer arithmetic. For example, 25 becomes 250/100
                    // = 2 and 9 becomes 90/100 = 0; an absent ads_per stores 0.
                    adsPer = adsPer * 10;
                    PreferenceManager.set_ads_pr_time((adsPer / 100));
                    Log.e("", "ads_timeeee _____: " + (adsPer / 100));

                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        openDashBoard();

    }
}
