/*
 * Shows the settings screen, where three checkboxes toggle vibration, sound and push notifications
 * and taps open a feedback email, open the help screen or close the screen. onCreate inflates the
 * layout and calls prepareScreen, which binds the views and sets each label icon and check state
 * from the stored preferences before it attaches any listener. onCheckedChanged saves each toggle
 * through PreferenceManager, redraws its icon, and keeps Music_Manager.muted matching the mute
 * preference. onResume publishes this activity in C's static fields, and onDestroy walks the view
 * tree, clearing image and background resources within a time limit.
 */
package com.Zenbelia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import utils.AppFonts;
import utils.C;
import utils.Logger;
import utils.PreferenceManager;

@SuppressWarnings({"unused", "deprecation"})
public class SettingScreen extends BaseAdActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    TextView titleView;
    ImageView closeButton;
    TextView vibrateText;
    private CheckBox VibrateCheck;
    TextView soundText;
    private CheckBox SoundCheck;
    TextView notiText;
    private CheckBox NotiCheck;
    TextView feedbackText;
    TextView helpText;
    ImageView helpArrow;
    ImageView helpArrowAlt;

    // Bound to the same help_text view as helpText; this binding happens in onCreate before
    // prepareScreen runs.
    TextView helpLabel;

    // Elapsed-realtime of the last tap onClick accepted; at zero, the first tap passes once the
    // device has been up for more than a second.
    private long mLastClickTime = 0;
    // Set in onDestroy just before the view walk; recursiveLoopChildren measures its 8-second cap
    // from this value.
    private long releaseStartTime = 0;

    public SettingScreen() {
        // makes sure the shared app state exists
        C.getInstance();
    }

    // Must run after setContentView, because every lookup here assumes the settings layout is
    // already inflated.
    @SuppressWarnings({"deprecation", "unchecked"})
    private void prepareScreen() {
        titleView = findViewById(R.id.title);
        titleView.setTypeface(AppFonts.Avanti);

        closeButton = findViewById(R.id.close);

        vibrateText = findViewById(R.id.vibrate_text);
        vibrateText.setTypeface(AppFonts.Avanti);

        VibrateCheck = findViewById(R.id.vibrate_check);

        soundText = findViewById(R.id.sound_text);
        soundText.setTypeface(AppFonts.Avanti);

        SoundCheck = findViewById(R.id.sound_check);

        notiText = findViewById(R.id.noti_text);
        notiText.setTypeface(AppFonts.Avanti);

        NotiCheck = findViewById(R.id.noti_check);

        feedbackText = findViewById(R.id.feedback_text);
        feedbackText.setTypeface(AppFonts.Avanti);

        helpText = findViewById(R.id.help_text);
        helpText.setTypeface(AppFonts.Avanti);

        helpArrow = findViewById(R.id.help_arrow);
        helpArrowAlt = findViewById(R.id.help_arrow1);


        // The icons follow the stored preferences; the sound icon is on when mute is false, the
        // reverse sense of the other two flags.
        if (PreferenceManager.getVibrate())
            vibrateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnvibrationon, 0, 0, 0);
        else
            vibrateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnvibrationoff, 0, 0, 0);

        if (!PreferenceManager.getMute())
            soundText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnsoundon, 0, 0, 0);
        else
            soundText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnsoundoff, 0, 0, 0);

        if (PreferenceManager.GetPushNoti())
            notiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnnoti, 0, 0, 0);
        else
            notiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnnoti_off, 0, 0, 0);

        feedbackText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        helpArrow.setOnClickListener(this);
        helpArrowAlt.setOnClickListener(this);


        // The sound checkbox is the inverse of the mute flag, and Music_Manager.muted is set here
        // so that playback follows the stored preference before any toggle happens.
        if (PreferenceManager.getMute()) {
            SoundCheck.setChecked(false);
            Music_Manager.muted = true;
        } else {
            SoundCheck.setChecked(true);
            Music_Manager.muted = false;
        }

        VibrateCheck.setChecked(PreferenceManager.getVibrate());

        NotiCheck.setChecked(PreferenceManager.GetPushNoti());

        // Listeners are attached only after the setChecked calls above, so restoring state does
        // not fire onCheckedChanged, which would play a click and rewrite the same preferences.
        VibrateCheck.setOnCheckedChangeListener(this);
        SoundCheck.setOnCheckedChangeListener(this);
        NotiCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes with the same exit animation as the close button.
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    // Walks the tree depth-first from the last child to the first, clearing the image of each
    // ImageView and the background of each non-group view; group views themselves keep their
    // backgrounds. Every call checks the time since releaseStartTime, so branches after 8000 ms
    // are skipped. Since releaseStartTime is zero until onDestroy sets it, an earlier call returns
    // at once on a device that has been up for more than 8 seconds.
    public void recursiveLoopChildren(ViewGroup parent) {

        long viewReleaseTime;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        viewReleaseTime = elapsedRealtime - releaseStartTime;
        if (viewReleaseTime > (1000 * 8)) {
            return;
        }
        if (parent == null)
            return;

        for (int i = parent.getChildCount() - 1; i >= 0; i--) {

            final View child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                recursiveLoopChildren((ViewGroup) child);
            } else if (child != null) {
                // Each leaf has its own guard, so one view that fails does not stop the walk over
                // its siblings.
                try {
                    if (child instanceof ImageView) {
                        try {
                            ImageView view = (ImageView) child;

                            view.setImageResource(0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    child.setBackgroundResource(0);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Must be set before the walk, or the time check would measure from zero and end the
            // walk at once.
            releaseStartTime = SystemClock.elapsedRealtime();
            // frame1 is the root of the walk; if the lookup returns null, the walk's null check
            // ends it.
            ViewGroup group = findViewById(R.id.frame1);
            recursiveLoopChildren(group);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static references to the current activity for code that reads C; each screen overwrites
        // them when it resumes.
        C.con = this;
        C.activity = this;

    }

    // Finds the toggle by reference against the stored checkbox fields. Each branch plays a click
    // and saves the new state, then reads the preference back to choose the icon, so the icon
    // shows what was stored.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView == VibrateCheck) {
            Music_Manager.play_Click();

            PreferenceManager.setVibrate(isChecked);

            if (!PreferenceManager.getVibrate())
                vibrateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnvibrationoff, 0, 0, 0);
            else
                vibrateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnvibrationon, 0, 0, 0);

        } else if (buttonView == SoundCheck) {

            Music_Manager.play_Click();
            // Checked means sound on, so mute is written as the inverse; for example, unchecking
            // stores mute true, sets Music_Manager.muted and shows the sound-off icon.
            if (isChecked) {
                PreferenceManager.setMute(false);
                Music_Manager.muted = false;
            } else {
                PreferenceManager.setMute(true);
                Music_Manager.muted = true;
            }
            if (!PreferenceManager.getMute())
                soundText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnsoundon, 0, 0, 0);
            else
                soundText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnsoundoff, 0, 0, 0);

        } else if (buttonView == NotiCheck) {

            Music_Manager.play_Click();
            PreferenceManager.SetPushNoti(isChecked);

            if (PreferenceManager.GetPushNoti())
                notiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnnoti, 0, 0, 0);
            else
                notiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icnnoti_off, 0, 0, 0);

        }
    }

    @SuppressWarnings({"static-access", "deprecation"})
    @Override
    public void onClick(View v) {
        // Mis-click prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Only accepted taps move the window: with taps at 5000 and 5600 ms the second is dropped,
        // and a tap at 6100 ms passes because 6100 - 5000 >= 1000.
        mLastClickTime = SystemClock.elapsedRealtime();


        if (v.getId() == R.id.close) {
            Music_Manager.play_Click();
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        } else if (v.getId() == R.id.help_arrow || v.getId() == R.id.feedback_text) {

            // Feedback path, reached from the help_arrow icon or the feedback label.
            PackageInfo ver;
            try {
                Music_Manager.play_Click();
                try {
                    // If the lookup fails, ver stays null; the subject concatenation below then
                    // throws, and its catch puts in a fixed subject instead.
                    ver = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    ver = null;
                    e.printStackTrace();
                }
                Logger.Print("MMMMMMMMMMMMMMMMMMMMMMMMMM   Feedback");
                Uri uri = Uri.parse("mailto:support@games.example");
                // ACTION_SENDTO with a mailto URI sends the intent to email apps; if none can
                // handle it, startActivity throws and the outer catch logs the error.
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                try {
                    it.putExtra(Intent.EXTRA_SUBJECT, "Kachuful Offline Feedback(Android v " + ver.versionName + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                    it.putExtra(Intent.EXTRA_SUBJECT, "Kachuful Offline Feedback(Android v 2.8)");
                }
                startActivity(it);

            } catch (Exception ex) {
                System.out.println("please check below error log");
                ex.printStackTrace();

            }
        } else if (v.getId() == R.id.help_arrow1 || v.getId() == R.id.help_text) {
            Music_Manager.play_Click();
            try {
                // The help screen opens first and this screen then finishes, so it is not left
                // underneath the help screen.
                startActivity(new Intent(this, Activity_Help.class));
                overridePendingTransition(R.anim.from_righttoleft, 0);
                finish();
            } catch (Exception ex) {
                System.out.println("please check below error log");
                ex.printStackTrace();

            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // Constructed with this activity before any view reads AppFonts.Avanti.
        new AppFonts(this);

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        Typeface poet_font = null;
        poet_font = Typeface.createFromAsset(this.getAssets(), "font/poetsenone.ttf");

        // Binds the same view that prepareScreen later stores in helpText.
        helpLabel = (TextView) findViewById(R.id.help_text);
        helpLabel.setTypeface(AppFonts.Avanti);

        // Must follow both setContentView and the AppFonts construction above.
        prepareScreen();

    }

}
