/*
 * Shows one non-cancelable, transparent progress dialog with a message and keeps it in static
 * fields, so any caller can close it through FinishMe. Building an instance first closes any
 * earlier dialog and timer, then schedules a timer that closes the loader after 45 seconds and
 * toasts a retry message. It then inflates the layout and shows the dialog. FinishMe stops the
 * animation, dismisses the dialog and cancels the timer, and both the constructor and the timer
 * call it.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Timer;
import java.util.TimerTask;

public class GlobalLoader {

    /**
     * Set only on the animated-layout path; being static, it otherwise keeps the drawable from an
     * earlier loader.
     */
    static AnimationDrawable progressAnimation;
    static TextView progressText;
    /**
     * Replaced by each new loader after FinishMe has cancelled the previous one.
     */
    static Timer refreshTimer;
    static public Dialog dialog = null;

    // Shows a loader dialog while some event is in progress.
    // We can change loader design from here.

    public GlobalLoader(final String messageShow, final Context context, final Activity activity) {

        C.getInstance();

        try {

            // Closes a loader from an earlier call before the static fields are overwritten, so
            // only one dialog and one timer are tracked at a time.
            FinishMe();

            // After 45 seconds the loader is dismissed and a retry toast is shown
            refreshTimer = new Timer();
            // The task runs on the timer's own thread, so all dialog and toast work is posted back
            // through runOnUiThread.
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling the task makes it run once despite the 45000 ms period; FinishMe
                    // then cancels the whole timer.
                    cancel();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FinishMe();
                            try {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "Retrying....", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            }, 45000, 45000);

            // The transparent theme and background plus the cleared dim flag leave the screen
            // behind visible and undimmed.
            dialog = new Dialog(context, com.Zenbelia.R.style.Theme_Transparent);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            ViewGroup container = null;

            View v;
            // Older versions get a static layout with no frame animation, so progressAnimation is
            // not set on this path.
            if (AndroidVersion.isBeforeHoneycomb()) {

                v = activity.getLayoutInflater().inflate(com.Zenbelia.R.layout.progress_layoutdefault, container, false);

            } else {

                v = activity.getLayoutInflater().inflate(com.Zenbelia.R.layout.progress_layout, container, false);

                ConstraintLayout animLayout = v.findViewById(com.Zenbelia.R.id.progressContainer);
                animLayout.setBackgroundResource(com.Zenbelia.R.drawable.preloader_animation);

                // The cast holds because the background was just set to the preloader animation
                // resource.
                progressAnimation = (AnimationDrawable) animLayout.getBackground();

                progressAnimation.start();
            }

            progressText = v.findViewById(com.Zenbelia.R.id.progress_text);
            progressText.setText(messageShow);
            progressText.setTextColor(Color.WHITE);

            dialog.setContentView(v);
            // With cancel disabled the user can't dismiss the loader; only FinishMe or the
            // 45-second timer close it.
            dialog.setCancelable(false);
            dialog.show();

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    public static void FinishMe() {
        try {
            if (dialog != null && dialog.isShowing()) {
                if (progressAnimation.isRunning()) {
                    progressAnimation.stop();
                }
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        // Runs even when no dialog is showing, so a pending timeout never fires after FinishMe.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }


}
