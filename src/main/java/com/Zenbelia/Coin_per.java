/*
 * Runs a store screen that sells chip packs and a remove-ads item through the Play Billing
 * library, and lets the user restore the remove-ads item. onCreate fills the SKU array, binds the
 * views and creates a BillingManager with this activity as its listener. When setup finishes, all
 * five SKUs are queried and their formatted prices are written onto the buy labels. Taps on a
 * row's views go through one onClick that debounces, checks billing readiness and launches the
 * purchase flow for that row's SkuDetails. Billing callbacks then credit chips or set the
 * remove-ads flags in PreferenceManager and report the result in a dialog.
 */
package com.Zenbelia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zenbelia.billing.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utils.AppFonts;
import utils.C;
import utils.Logger;
import utils.PreferenceManager;

/**
 * Serves as the click listener for every store view and as the BillingUpdatesListener that
 * receives setup, purchase, consume and error callbacks from BillingManager.
 */
public class Coin_per extends BaseAdActivity implements View.OnClickListener, BillingManager.BillingUpdatesListener {

    ImageView backgroundImage2, backgroundImage3, backgroundImage4, backgroundImage5, backgroundImage6;
    ImageView chipsImage1, chipsImage2, chipsImage3, chipsImage4, chipsImage5, chipsImage6;
    ImageView removeAdsImage1, removeAdsImage2, removeAdsImage5;
    TextView buyText1, buyText2, buyText3, buyText4, buyText5, buyText6;
    TextView packTitle1, packTitle2, packTitle3, packTitle4, packTitle5, packTitle6;
    public static Handler handler;
    TextView mainTitle;
    ImageView backgroundImage1, closeButton;
    Dialog firstDialog, secondDialog;
    Typeface popupTypeface;
    int screenWidth;
    public String[] Price, Price2, _id, InAppSku;
    Animation buttonClickAnim;
    /**
     * Resolves to the runtime class's simple name and tags every billing log line written here.
     */
    String logTag = getClass().getSimpleName();
    /**
     * Used as the fifth entry of InAppSku and as the comparison that separates the remove-ads
     * purchase from chip purchases in onPurchasesUpdated.
     */
    private static final String REMOVE_ADS_SKU = "kachufulremoveads";
    BillingManager billingManager;
    /**
     * Starts empty and is replaced only by a successful, non-empty SKU query. onClick checks
     * whether it is empty to choose between launching a purchase and showing the something-wrong
     * dialog.
     */
    List<SkuDetails> skuDetailsList = new ArrayList<>();
    C appConfig = C.getInstance();
    /**
     * Holds the elapsed-realtime value of the last accepted click, which the 1500 ms debounce in
     * onClick compares against.
     */
    long lastClickTime = 0L;
    /**
     * Parallel to InAppSku: a purchase whose SKU equals InAppSku[i] credits chipAmounts[i]. For
     * example, InAppSku[1] credits 250000 chips.
     */
    long[] chipAmounts = {750000, 250000, 100000, 25000, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coinstore);

        new AppFonts(this);
        // InAppSku is filled before the BillingManager is built, because the setup callback passes
        // this array to the SKU query.
        Getdata();
        // Views are bound before billing starts, since applySkuPrices writes into the buy labels.
        // At this point screenWidth is still 0, so getTextSize(50) resets it to 1280 and the title
        // gets exactly 50 px.
        findid();

        // Setup completion arrives later through onBillingClientSetupFinished, which starts the
        // price query.
        this.billingManager = new BillingManager(this, this, REMOVE_ADS_SKU);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim);
        popupTypeface = Typeface.createFromAsset(this.getAssets(), "font/poetsenone.ttf");
        int screenHeight = C.ScreenHeight;
        // This assignment overwrites the 1280 fallback that findid's getTextSize call stored.
        // Later dialogs therefore scale text to C.ScreenWidth.
        screenWidth = C.ScreenWidth;
        buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        // The sixth label shows the restore text rather than a price. applySkuPrices never writes
        // to it.
        buyText6.setText(getString(R.string.restore));
        buyText6.setTypeface(C.typeface);
    }

    /**
     * Allocates and fills the five-slot arrays. InAppSku order matters because both the chip
     * credit lookup and the SKU query depend on it.
     */
    private void Getdata() {
        _id = new String[5];
        Price = new String[5];
        Price2 = new String[5];
        InAppSku = new String[5];

        // _id
        _id[0] = "0";
        _id[1] = "1";
        _id[2] = "2";
        _id[3] = "3";
        _id[4] = "4";

        // Price
        Price[0] = "9.99";
        Price[1] = "4.99";
        Price[2] = "2.99";
        Price[3] = "0.99";
        Price[4] = "2.99";

        // Price2
        Price2[0] = "11.99";
        Price2[1] = "5.99";
        Price2[2] = "3.49";
        Price2[3] = "1.49";
        Price2[4] = "3.49";

        // InAppSku
        InAppSku[0] = "kachufulchipspack4";
        InAppSku[1] = "kachufulchipspack3";
        InAppSku[2] = "kachufulchipspack2";
        InAppSku[3] = "kachufulchipspack1";
        InAppSku[4] = REMOVE_ADS_SKU;
    }

    /**
     * Makes no billing request. It trusts the actual-purchased flag that onPurchasesInited sets,
     * copies it into the removeAdPurchased flag, sets the quest count to 1 and confirms. Otherwise
     * it shows the not-purchased dialog.
     */
    private void checkRestore() {
        Logger.Print(">>> GetremoveAdPurchased = " + utils.PreferenceManager.GetremoveAdPurchased());
        if (utils.PreferenceManager.GetremoveAdActualPurchased()) {
            utils.PreferenceManager.SetQuestRemoveAdsCount(1);
            utils.PreferenceManager.SetremoveAdPurchased(true);
            C.ShowInfoDialog(Coin_per.this, "Remove Ads Pack Restore Success.", "Restore");
        } else {
            ShowResult("You Have Not Purchased Any Pack", "Restore", false);
        }
    }

    /**
     * Binds every store view, applies the Avanti typeface and registers this activity as click
     * listener on each row's background, title, chip image, buy label and, for rows 1, 2 and 5,
     * remove-ads image.
     */
    private void findid() {
        ImageView backgroundLine = (ImageView) findViewById(R.id.line);
        backgroundImage1 = (ImageView) findViewById(R.id.imgbg);
        backgroundImage2 = (ImageView) findViewById(R.id.imgbg2);
        backgroundImage3 = (ImageView) findViewById(R.id.imgbg3);
        backgroundImage4 = (ImageView) findViewById(R.id.imgbg4);
        backgroundImage5 = (ImageView) findViewById(R.id.imgbg5);
        backgroundImage6 = (ImageView) findViewById(R.id.imgbg6);

        removeAdsImage1 = (ImageView) findViewById(R.id.imgRemovead1);
        removeAdsImage2 = (ImageView) findViewById(R.id.imgRemovead2);
        removeAdsImage5 = (ImageView) findViewById(R.id.imgRemovead5);

        buyText1 = (TextView) findViewById(R.id.txt_btn_buy1);
        buyText2 = (TextView) findViewById(R.id.txt_btn_buy2);
        buyText3 = (TextView) findViewById(R.id.txt_btn_buy3);
        buyText4 = (TextView) findViewById(R.id.txt_btn_buy4);
        buyText5 = (TextView) findViewById(R.id.txt_btn_buy5);
        buyText6 = (TextView) findViewById(R.id.txt_btn_buy6);

        packTitle1 = (TextView) findViewById(R.id.txt_title1);
        packTitle2 = (TextView) findViewById(R.id.txt_title2);
        packTitle3 = (TextView) findViewById(R.id.txt_title3);
        packTitle4 = (TextView) findViewById(R.id.txt_title4);
        packTitle6 = (TextView) findViewById(R.id.txt_title6);
        packTitle5 = (TextView) findViewById(R.id.txt_title5);

        chipsImage1 = (ImageView) findViewById(R.id.imgchips1);
        chipsImage2 = (ImageView) findViewById(R.id.imgchips2);
        chipsImage3 = (ImageView) findViewById(R.id.imgchips3);
        chipsImage4 = (ImageView) findViewById(R.id.imgchips4);
        chipsImage5 = (ImageView) findViewById(R.id.imgchips5);
        chipsImage6 = (ImageView) findViewById(R.id.imgchips6);

        buyText1.setTypeface(AppFonts.Avanti);
        buyText2.setTypeface(AppFonts.Avanti);
        buyText3.setTypeface(AppFonts.Avanti);
        buyText4.setTypeface(AppFonts.Avanti);
        buyText5.setTypeface(AppFonts.Avanti);
        buyText6.setTypeface(AppFonts.Avanti);
        packTitle1.setTypeface(AppFonts.Avanti);
        packTitle2.setTypeface(AppFonts.Avanti);
        packTitle3.setTypeface(AppFonts.Avanti);
        packTitle4.setTypeface(AppFonts.Avanti);
        packTitle6.setTypeface(AppFonts.Avanti);
        packTitle5.setTypeface(AppFonts.Avanti);

        mainTitle = (TextView) findViewById(R.id.title);
        // Scales against a 1280-px-wide reference through getTextSize.
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(50));
        mainTitle.setTypeface(AppFonts.Avanti);

        closeButton = (ImageView) findViewById(R.id.close_btn_coin);
        closeButton.setOnClickListener(this);

        buyText1.setOnClickListener(this);
        buyText2.setOnClickListener(this);
        buyText3.setOnClickListener(this);
        buyText4.setOnClickListener(this);
        buyText5.setOnClickListener(this);
        buyText6.setOnClickListener(this);

        // onClick tells rows apart by comparing the tapped view reference against these fields, so
        // any view added to a row must be both registered here and listed in that row's condition.
        backgroundImage1.setOnClickListener(this);
        backgroundImage2.setOnClickListener(this);
        backgroundImage3.setOnClickListener(this);
        backgroundImage4.setOnClickListener(this);
        backgroundImage5.setOnClickListener(this);
        backgroundImage6.setOnClickListener(this);

        removeAdsImage1.setOnClickListener(this);
        removeAdsImage2.setOnClickListener(this);
        removeAdsImage5.setOnClickListener(this);

        buyText1.setOnClickListener(this);
        buyText2.setOnClickListener(this);
        buyText3.setOnClickListener(this);
        buyText4.setOnClickListener(this);
        buyText5.setOnClickListener(this);
        buyText6.setOnClickListener(this);

        packTitle1.setOnClickListener(this);
        packTitle2.setOnClickListener(this);
        packTitle3.setOnClickListener(this);
        packTitle4.setOnClickListener(this);
        packTitle6.setOnClickListener(this);

        chipsImage1.setOnClickListener(this);
        chipsImage2.setOnClickListener(this);
        chipsImage3.setOnClickListener(this);
        chipsImage4.setOnClickListener(this);
        chipsImage5.setOnClickListener(this);
        chipsImage6.setOnClickListener(this);
    }

    /**
     * Runs on the query callback. It acts only when the response code is OK and the list is
     * non-empty; otherwise the labels keep their layout text and skuDetailsList stays as it was.
     */
    private void applySkuPrices(BillingResult responseCode, List<SkuDetails> skuDetailsList) {

        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && (skuDetailsList != null && !skuDetailsList.isEmpty())) {
            // Copies the list so that later purchase launches read this snapshot rather than the
            // callback's list object.
            this.skuDetailsList = new ArrayList<>(skuDetailsList);
            Log.e(logTag, "onBillingClientSetupFinished: " + skuDetailsList);
            // Label 1 shows entry 3, label 2 entry 2, label 3 entry 1, label 4 entry 0 and label 5
            // entry 4. onClick launches the same index for each row, so the price shown and the
            // purchase started come from the same SkuDetails.
            buyText1.setText(this.skuDetailsList.get(3).getPrice());
            buyText2.setText(this.skuDetailsList.get(2).getPrice());
            buyText3.setText(this.skuDetailsList.get(1).getPrice());
            buyText4.setText(this.skuDetailsList.get(0).getPrice());
            buyText5.setText(this.skuDetailsList.get(4).getPrice());
        }
    }

    @SuppressLint("SetTextI18n")
    public void ShowResult(String msg, String title) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_pop_up);
        // The dialog cannot be dismissed by back or outside taps; OK is the way to close it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams wlmp = window.getAttributes();
        wlmp.windowAnimations = R.style.PauseDialogAnimation;
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txtMsg = (TextView) dialog.findViewById(R.id.txt_message);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_positive);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_nagative);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txtTitle.setTypeface(popupTypeface);
        txtMsg.setTypeface(popupTypeface);
        btnOk.setTypeface(popupTypeface);
        btnCancel.setTypeface(popupTypeface);
        txtTitle.setText(title);
        txtMsg.setText(msg);
        btnOk.setText("OK");
        btnCancel.setVisibility(View.GONE);
        btnOk.setOnClickListener(v -> {
            Music_Manager.play_Click();
            C.dismissDialog(dialog);
        });
        btnCancel.setOnClickListener(v -> {
            Music_Manager.play_Click();
            C.dismissDialog(dialog);
        });
        // Skips showing when the activity is already finishing, so no dialog is attached to a
        // closing window.
        if (!isFinishing()) C.showDialog(dialog, Coin_per.this);
    }

    @SuppressLint("SetTextI18n")
    public void ShowResult(String msg, String title, boolean wrong) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_pop_up);
        WindowManager.LayoutParams wlmp = window.getAttributes();
        wlmp.windowAnimations = R.style.PauseDialogAnimation;
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txtMsg = (TextView) dialog.findViewById(R.id.txt_message);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_positive);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_nagative);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(30));
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(20));
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(20));
        txtTitle.setTypeface(popupTypeface);
        txtMsg.setTypeface(popupTypeface);
        btnOk.setTypeface(popupTypeface);
        btnCancel.setTypeface(popupTypeface);
        txtTitle.setText(title);
        txtMsg.setText(msg);
        btnOk.setText(R.string.ok);
        btnCancel.setText("Free Chips");
        btnCancel.setVisibility(View.GONE);
        btnOk.setOnClickListener(v -> {
            Music_Manager.play_Click();
            C.dismissDialog(dialog);
        });
        // Tapping this button closes the popup, notifies the dashboard and finishes the store.
        btnCancel.setOnClickListener(v -> closeAndReturnToDashboard(dialog, v));
        if (!isFinishing()) C.showDialog(dialog, Coin_per.this);
    }

    /**
     * Scales a size given for a 1280-px-wide screen. For example, width 1920 and size 30 give
     * 1920*30/1280 = 45 px. A zero width is first replaced by 1280 and stored, so the size comes
     * back unchanged.
     */
    public float getTextSize(float initialSize) {
        if (screenWidth == 0) screenWidth = 1280;
        return (screenWidth * initialSize) / (float) 1280;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.none, R.anim.activity_gone);
    }

    @Override
    public void onBillingClientSetupFinished() {
        Log.e(logTag, "onBillingClientSetupFinished: ");
        billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP,
                Arrays.asList(InAppSku),
                (responseCode, skuDetailsList) -> applySkuPrices(responseCode, skuDetailsList));
    }

    @Override
    public void onPurchasesInited(List<Purchase> purchases) {
        if (!purchases.isEmpty()) {
            Purchase purchase = purchases.get(purchases.size() - 1);
            Log.e(logTag, "onPurchasesInited: " + purchase);
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                utils.PreferenceManager.SetQuestRemoveAdsCount(1);
                utils.PreferenceManager.SetremoveAdActualPurchased(true);
            }
        }
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        Log.e(logTag, "onConsumeFinished: " + token + " | " + result);
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        Purchase purchase = purchases.get(purchases.size() - 1);
        Log.e(logTag, "onPurchasesUpdated: " + purchase);
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        String title = "";
        long chips = 0L;
        String msg = "";

        // For a chip SKU, the loop stops at the matching index and sets the chip amount and
        // message. For the remove-ads SKU, the first iteration takes the else branch. If that
        // purchase is not acknowledged, nothing is set, so chips stay 0 and the dialog below gets
        // empty text.
        for (int i = 0; i < InAppSku.length; i++) {
            if (!purchase.getSku().equalsIgnoreCase(REMOVE_ADS_SKU)) {
                Log.e(logTag, "onProductPurchase: " + purchase.getSku() + " | " + InAppSku[i]);
                if (purchase.getSku().equalsIgnoreCase(InAppSku[i])) {
                    chips = chipAmounts[i];
                    msg = utils.PreferenceManager.GetNumberFormat(chips + "") + " Chips Credited in your account.";
                    break;
                }
            } else if (purchase.isAcknowledged()) {
                appConfig.firebaseEvents("remove ads purchase pack.");
                if (purchase.getPurchaseState() == 1) {
                    utils.PreferenceManager.SetremoveAdPurchased(true);
                }
                utils.PreferenceManager.SetQuestRemoveAdsCount(1);
                utils.PreferenceManager.SetremoveAdPurchased(true);
                title = "Purchase Successful";
                msg = "Remove Ad Successfully..!!";
                break;
            }
        }

        // Reloads the stored balance before adding, then saves the result. For example, a stored
        // 10000 plus a match at InAppSku[3] gives 35000. A remove-ads purchase adds 0 and re-saves
        // the same balance.
        appConfig.Chips = utils.PreferenceManager.GetChips();
        appConfig.Chips = appConfig.Chips + chips;
        utils.PreferenceManager.SetChips(appConfig.Chips);
        C.ShowInfoDialog(this, msg, title);
    }

    @Override
    public void onClick(View v) {
        Music_Manager.play_Click();
        // The sound plays even for ignored taps. After an accepted tap at 10000 ms, a tap at 11200
        // is dropped and one at 11600 is accepted.
        if (SystemClock.elapsedRealtime() < lastClickTime + 1500) return;
        lastClickTime = SystemClock.elapsedRealtime();
        String title = "", msg = "";

        // Because this check comes before the close branch, the close button also does nothing
        // until billing reports ready.
        if (!billingManager.isReady()) {
            Toast.makeText(Coin_per.this, "Billing not initialized.", Toast.LENGTH_LONG).show();
            return;
        }
        if (v == closeButton) {
            closeButton.startAnimation(buttonClickAnim);
            System.out.println(">>>>>> close button clicked if condition>>>>>>>");
            // There is no return after finishing. The close view matches no row condition below,
            // so control falls through harmlessly.
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        }

        if (v == buyText1 || v == backgroundImage1 || v == packTitle1 || v == chipsImage1 || v == removeAdsImage1) {
            // Rows 1 to 4 need a successful price query. While skuDetailsList is empty, a tap
            // shows the something-wrong dialog instead of starting a purchase.
            if (!skuDetailsList.isEmpty()) {
                billingManager.initiatePurchaseFlow(skuDetailsList.get(3));
                return;
            }
            msg = getString(R.string.something_wrong);
            title = getString(R.string.something_wrong_msg);
            ShowResult(msg, title);
        } else if (v == backgroundImage2 || v == packTitle2 || v == chipsImage2 || v == removeAdsImage2 || v == buyText2) {
            if (!skuDetailsList.isEmpty()) {
                billingManager.initiatePurchaseFlow(skuDetailsList.get(2));
                return;
            }

            msg = getString(R.string.something_wrong);
            title = getString(R.string.something_wrong_msg);
            ShowResult(msg, title);
        } else if (v == backgroundImage3 || v == packTitle3 || v == chipsImage3 || v == buyText3) {
            if (!skuDetailsList.isEmpty()) {
                billingManager.initiatePurchaseFlow(skuDetailsList.get(1));
                return;
            }

            msg = getString(R.string.something_wrong);
            title = getString(R.string.something_wrong_msg);
            ShowResult(msg, title);
        } else if (v == backgroundImage4 || v == packTitle4 || v == chipsImage4 || v == buyText4) {
            if (!skuDetailsList.isEmpty()) {
                billingManager.initiatePurchaseFlow(skuDetailsList.get(0));
                return;
            }

            msg = getString(R.string.something_wrong);
            title = getString(R.string.something_wrong_msg);
            ShowResult(msg, title);
        } else if (v == backgroundImage5 || v == removeAdsImage5 || v == buyText5 || v == chipsImage5) {
            // The remove-ads row first requires a connection, then refuses when the
            // actual-purchased flag is already set, and only after that launches entry 4.
            if (utils.PreferenceManager.isInternetConnected()) {
                if (utils.PreferenceManager.GetremoveAdActualPurchased()) {
                    ShowResult("You Have Already Purchase This Package.", "Already Purchased", false);
                    return;
                }

                if (!skuDetailsList.isEmpty()) {
                    billingManager.initiatePurchaseFlow(skuDetailsList.get(4));
                    return;
                }

                msg = getString(R.string.something_wrong);
                title = getString(R.string.something_wrong_msg);
                ShowResult(msg, title);
                return;
            }

            msg = getString(R.string.No_internet_msg);
            title = getString(R.string.No_internet_title);
            ShowResult(msg, title);
        } else if (v == backgroundImage6 || v == buyText6 || v == chipsImage6) {
            // Restore also requires a connection before checkRestore reads the stored flag.
            if (utils.PreferenceManager.isInternetConnected()) {
                checkRestore();
            } else {
                msg = getString(R.string.No_internet_msg);
                title = getString(R.string.No_internet_title);
                ShowResult(msg, title);
            }
        }
    }

    /**
     * Dismisses the popup, sends message code 110 to DashBoard_Screen.handler when that handler
     * exists, then finishes this activity.
     */
    private void closeAndReturnToDashboard(Dialog dialog, View v) {
        Music_Manager.play_Click();
        C.dismissDialog(dialog);
        if (DashBoard_Screen.handler != null) {
            Message msg = new Message();
            msg.what = 110;
            DashBoard_Screen.handler.sendMessage(msg);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (billingManager != null) billingManager.destroy();
        if (firstDialog != null && firstDialog.isShowing()) C.dismissDialog(firstDialog);
        if (secondDialog != null && secondDialog.isShowing()) C.dismissDialog(secondDialog);
        C.recursiveLoopChildren((ViewGroup) findViewById(R.id.main_frame));
    }

    @Override
    public void onError(int error) {

        Log.e(logTag, "onError: " + error);

        if (error == BillingClient.BillingResponseCode.USER_CANCELED)
            C.ShowInfoDialog(Coin_per.this, "User Cancel Purchasing.", "Pack Purchasing");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        C.con = this;
        C.activity = this;
    }
}
