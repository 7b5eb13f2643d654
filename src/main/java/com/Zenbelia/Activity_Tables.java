/*
 * Lets the player pick a boot value for a private table with a seek bar, then opens the play
 * screen if the chips cover it. findViewByIds wires the views and attaches the seek bar listener
 * before setBetValue sizes the bar, so the bar's first step can update the shown amount. The
 * chosen boot is kept in the shared config's Point field, which the create button checks against
 * the chip balance. When chips run short, a single reused popup offers the chip store. setBetValue
 * runs in onCreate and again in every onResume, so the bar follows chip changes made elsewhere.
 */
package com.Zenbelia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import utils.C;
import utils.PreferenceManager;

public class Activity_Tables extends BaseAdActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleText, betLabel, betAmountText, createTableButton;
    private Button backButton;
    /**
     * tableBootValue is the chosen bet, incValue the chips per seek bar step and halfValue half
     * the balance; setBetValue sets the last two before the listener multiplies by incValue.
     */
    private long tableBootValue, halfValue, incValue;
    private SeekBar betSeekBar;
    int screenWidth;
    RelativeLayout rootLayout;
    public static Handler handler;
    Typeface fontTypeface;
    C appConfig = C.getInstance();
    /**
     * Set by setBetValue when chips are under 1000, and cleared in onResume just before
     * setBetValue runs again.
     */
    private boolean createDisabled = false;
    /**
     * At most one popup is kept; ShowDialog replaces it each time.
     */
    Dialog popupDialog;

    @SuppressLint("SetTextI18n")
    private void ShowDialog() {
        try {
            // setBetValue can show this popup in both onCreate and onResume, so a popup still on
            // screen is dismissed before a new one is built.
            if (popupDialog != null && popupDialog.isShowing()) {
                popupDialog.dismiss();
                popupDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popupDialog = new Dialog(this, R.style.Theme_Transparent);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.custome_pop_up);
        // Not cancelable, so back presses and outside taps leave it open; only its buttons close
        // it.
        popupDialog.setCancelable(false);
        popupDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        Button closeBtn = popupDialog.findViewById(R.id.btn_custpoup_close);
        TextView txtTitle = popupDialog.findViewById(R.id.txt_title);
        TextView txtMsg = popupDialog.findViewById(R.id.txt_message);
        Button positive = popupDialog.findViewById(R.id.btn_positive);
        positive.setVisibility(View.GONE);
        Button negative = popupDialog.findViewById(R.id.btn_nagative);

        // 30 units on the 1280-pixel reference scale, through getTextSize.
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        negative.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        positive.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));

        txtTitle.setTypeface(fontTypeface);
        txtMsg.setTypeface(fontTypeface);
        negative.setTypeface(fontTypeface);
        positive.setTypeface(fontTypeface);

        txtTitle.setText("Out of Chips");
        txtMsg.setText("You don't have enough chips to play on this table.");
        negative.setText("Buy Now!");
        positive.setText("Free Chips");


        closeBtn.setVisibility(View.VISIBLE);

        negative.setOnClickListener(view -> openChipStore(view));

        closeBtn.setOnClickListener(view -> dismissPopup(view));

        positive.setOnClickListener(view -> claimFreeChips(view));

        // Skips showing when the activity is already finishing.
        if (!isFinishing()) {
            C.showDialog(popupDialog, this);
        }
    }

    private void openChipStore(View view) {
        C.dismissDialog(popupDialog);
        Music_Manager.play_Click();
        // Opens Coin_per with this screen left underneath; when the player comes back, onResume
        // sizes the bar again for the new balance.
        startActivity(new Intent(Activity_Tables.this, Coin_per.class));
        overridePendingTransition(R.anim.from_righttoleft, 0);
    }

    @SuppressLint("WrongViewCast")
    private void findViewByIds() {
        backButton = findViewById(R.id.activity_table_backbtn);
        backButton.setOnClickListener(this);

        ImageView linImg = (ImageView) findViewById(R.id.table_line);
        ConstraintLayout ProgressRelLay = (ConstraintLayout) findViewById(R.id.const_progress);
        ConstraintLayout betRelLay = (ConstraintLayout) findViewById(R.id.const_center);
        ConstraintLayout const_bet = (ConstraintLayout) findViewById(R.id.const_bet);
        ImageView img_coin = (ImageView) findViewById(R.id.img_coin);


        betSeekBar = findViewById(R.id.seekBar1);
        titleText = findViewById(R.id.activity_table_title);
        betLabel = findViewById(R.id.txt_bet);
        betAmountText = findViewById(R.id.txt_bet_amount);
        createTableButton = findViewById(R.id.btn_create_table);

        titleText.setTypeface(C.typeface, Typeface.BOLD);
        betLabel.setTypeface(C.typeface, Typeface.BOLD);
        betAmountText.setTypeface(C.typeface, Typeface.BOLD);
        createTableButton.setTypeface(C.typeface, Typeface.BOLD);

        createTableButton.setOnClickListener(this);

        betSeekBar.setClickable(true);
        // Shows the Point value already held in the shared config until the seek bar listener
        // replaces it.
        betAmountText.setText(PreferenceManager.NumFormat(appConfig.Point) + "");

        // Attached before setBetValue so that its setProgress(1) can reach the listener.
        ChoosetableNew();
    }

    private void dismissPopup(View view) {
        Music_Manager.play_Click();
        C.dismissDialog(popupDialog);
    }

    private void claimFreeChips(View view) {
        C.dismissDialog(popupDialog);
        Music_Manager.play_Click();
        // With no connected network, only a notice is shown and this screen stays.
        boolean isInet = isInternetConnected();

        if (isInet) {
            if (DashBoard_Screen.handler != null) {
                // The screen closes only when the dashboard handler exists to receive the request.
                DashBoard_Screen.handler.sendEmptyMessage(1325);
                Activity_Tables.this.finish();
            }
        } else {
            C.ShowDialog("No network is available.\n Please check your network connections.", "No Internet Available");
        }

    }


    /**
     * Sets the seek bar so the boot value is progress × incValue. The top step is about half the
     * chips. With 50000 chips, half is 25000, incValue is 2500 (a multiple of 500) and max is 10,
     * so the top is 25000. With 4000 chips, half is 2000 and incValue would be 200, so max becomes
     * 10 × 200 / 500 = 4 and incValue becomes 500, so the top is 2000.
     */
    @SuppressLint("SetTextI18n")
    private void setBetValue() {
        long maxProgress = 10;
        if (PreferenceManager.GetChips() >= 1000) {
            halfValue = PreferenceManager.GetChips() / 2;

            if (halfValue > 1000000) {
                // Above 2,000,000 chips the step is fixed at 100000, so the top of the 10 steps is
                // 1,000,000 whatever the balance.
                incValue = 100000;
                Log.e("PrivateTableTest", "1  Progress : " + maxProgress);
            } else {
                incValue = halfValue / 10;
                // With chips of at least 1000, incValue here is at least 50. So the max, the
                // number of 500 steps in half the chips, lies between 1 and 9 and is never zero.
                // For example, 1000 chips gives incValue 50 and max 10 × 50 / 500 = 1.
                if (incValue < 500) {
                    maxProgress = 10 * incValue / 500;
                    incValue = 500;
                    Log.e("PrivateTableTest", "2  Progress : " + maxProgress);
                } else {
                    // Rounds down to a multiple of 500. With 26000 chips, half is 13000 and
                    // incValue goes from 1300 to 1000, so the top step is 10000, not 13000.
                    incValue = (incValue / 500) * 500;
                    Log.e("PrivateTableTest", "3.1  Progress : " + maxProgress + "  HalfValue : " + halfValue + "  IncValue : " + incValue);
                    Log.e("PrivateTableTest", "3  Progress : " + maxProgress);
                }
                Log.e("PrivateTableTest", "4  Progress : " + maxProgress);
            }

        } else {
            createDisabled = true;
            ShowDialog();
            maxProgress = 0;
        }

        // A balance over 500 but under 1000 gets a max of zero from the branch above; 500 or less
        // gets a max of 1.
        if (PreferenceManager.GetChips() > 500) {
            if (betSeekBar == null) return;
            betSeekBar.setMax((int) maxProgress);
        } else {
            if (betSeekBar == null) return;
            betSeekBar.setMax(1);
        }
        // Starting at step 1 makes the boot one incValue, for example 1000 with 26000 chips.
        betSeekBar.setProgress(1);
    }

    public void ChoosetableNew() {
        betSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar with under 500 chips shows the out-of-chips popup.
                if (PreferenceManager.GetChips() < 500) {
                    ShowDialog();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Step 0 is not allowed and the bar is pushed back to 1, so the boot is never
                // below incValue.
                if (progress == 0) {
                    seekBar.setProgress(1);
                    progress = 1;
                }

                // An int times a long gives a long, so large steps don't overflow int. Step 4 with
                // incValue 2500 gives 10000.
                long chipsSet = progress * incValue;
                Log.e("PrivateTableTest", "  ChipsSet : " + chipsSet + "  Progress : " + progress + "  incVAlue : " + incValue);

                tableBootValue = chipsSet;
                betAmountText.setText(C.formatter.format(tableBootValue));
                // Stored in the shared config, where the create button reads it.
                appConfig.Point = tableBootValue;

            }
        });
    }

    public float getTextSize(float textSize) {
        // Falls back to the reference width, so sizes then come back unscaled: getTextSize(30)
        // gives 30.
        if (screenWidth == 0) screenWidth = 1280;
        return (screenWidth * textSize) / 1280;

    }

    public boolean isInternetConnected() {
        boolean Status = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] ni = cm.getAllNetworkInfo();

            if (ni != null) {
                // Returns true at the first network in the CONNECTED state; it returns false when
                // none is connected or there is no ConnectivityManager.
                for (int i = 0; i < ni.length; i++) {
                    if (ni[i].getState() == NetworkInfo.State.CONNECTED)

                        return true;
                }
            }
            return Status;
        }

        return false;

    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            Music_Manager.play_Click();
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);

        } else if (v == createTableButton) {
            // While createDisabled is set by setBetValue (under 1000 chips), taps on the create button
            // do nothing.
            if (!createDisabled) {
                Music_Manager.play_Click();

                // The balance must be at least three times the boot, so a 2500 boot needs 7500
                // chips; otherwise the popup shows.
                if (PreferenceManager.GetChips() >= (appConfig.Point * 3)) {
                    Intent it = new Intent(Activity_Tables.this, Playscreen.class);
                    it.putExtra("isShowTutorial", false);
                    startActivity(it);
                    // Finished after starting the play screen, so going back from play doesn't
                    // return here.
                    finish();
                } else {
                    ShowDialog();
                }

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tables);

        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        fontTypeface = Typeface.createFromAsset(this.getAssets(), "font/poetsenone.ttf");
        findViewByIds();
        // Runs after findViewByIds because it needs the seek bar; onResume repeats it right after.
        setBetValue();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
        C.recursiveLoopChildren(rootLayout);
    }

     @Override
     protected void onResume() {
         super.onResume();
         C.con = this;
         C.activity = this;
         // The chips may have changed away from this screen, in the store for example.
         createDisabled = false;
         setBetValue();
     }
 }
