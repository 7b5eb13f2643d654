/*
 * Displays a progress dialog that the user cannot close, with a rotating image and a message. Each
 * show(msg) first calls dismiss(), then builds a fresh Dialog from the progress_dialog2 layout,
 * sizes its text and image, starts the rotation and shows it. show assigns the dialog and
 * progessimg fields that dismiss reads, so dismiss does nothing before the first show.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zenbelia.R;

/**
 * Shows a non-cancelable, transparent dialog with a spinning image and a message. The image and
 * text are sized through C.
 */
public class ProgressDialog2
{

    private Activity activity;
    private Dialog dialog;

    C scaler;
    private ImageView progessimg;

    private Typeface tf;
    Context context;


    public ProgressDialog2(Context context, Activity activity) {
        this.context = context;


        scaler = C.getInstance();


        // Loaded once here and reused by every show call; createFromAsset throws if the font asset
        // is absent.
        tf = Typeface.createFromAsset(activity.getAssets(), "font/poetsenone.ttf");

        this.activity = activity;
    }

    public void dismiss()
    {
        try
        {
            // A dialog that was built but failed to show is skipped here, since isShowing stays
            // false.
            if (dialog !=null && dialog.isShowing())
            {
                if (progessimg.getAnimation() != null) {
                    progessimg.clearAnimation();
                }
                dialog.dismiss();
            }

        }
        catch(Exception e)
        {
            // failures while dismissing are ignored
        }
    }
    @SuppressLint("InflateParams")
    public void show(String msg)
    {
        // A dialog shown by an earlier call is dismissed first, as the field will hold the new one.
        dismiss();
        dialog = new Dialog(context, R.style.Theme_Transparent);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View dialogView = activity.getLayoutInflater().inflate(R.layout.progress_dialog2, null, false);


        progessimg = (ImageView) dialogView.findViewById(R.id.progessimg);


        TextView tvLodingText = (TextView) dialogView.findViewById(R.id.tvLodingText);
        tvLodingText.setText(msg);
        // COMPLEX_UNIT_PX makes the returned number a raw pixel size, not scaled by the user's
        // font-size setting.
        tvLodingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.getWidth(30));
        tvLodingText.setTypeface(tf);

        // The params object is changed in place; the view is not laid out yet, so the new size
        // takes effect on first layout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dialogView.findViewById(R.id.progessimg).getLayoutParams();
        params.width = C.getwidth1(100);
        params.height = scaler.getheight1(100);


        // Rotation animation for the progress image
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.progress);
        rotate.setInterpolator(new LinearInterpolator());
        progessimg.startAnimation(rotate);


        dialog.setContentView(dialogView);

        dialog.setCancelable(false);

        try
        {   dialog.show();
        }
        catch(Exception e){
            // If show throws, for example because the activity window is gone, the error is only
            // logged and the dialog stays hidden.
            e.printStackTrace();
        }

    }

}
