/*
 * Shows the game rules screen. It logs an analytics event, applies the Avanti font and
 * width-scaled text sizes to the title and five text views, and closes with a slide-out transition
 * when the close image is tapped. On resume it registers itself as C's current context and
 * activity.
 */
package com.Zenbelia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import utils.AppFonts;
import utils.C;

/*************
 * Help Activity
 ****************/
public class Activity_Help extends BaseAdActivity {

    TextView titleText;
    ImageView closeButton;
    C config = C.getInstance();
    ConstraintLayout mainFrame;

    @SuppressLint("WrongViewCast")
    private void setScreenRs() {
        TextView txt1 = findViewById(R.id.txt1);
        TextView txt2 = findViewById(R.id.txt2);
        TextView txt3 = findViewById(R.id.txt3);
        TextView txt4 = findViewById(R.id.txt4);
        TextView txt5 = findViewById(R.id.txt5);

        txt1.setTypeface(AppFonts.Avanti);
        txt2.setTypeface(AppFonts.Avanti);
        txt3.setTypeface(AppFonts.Avanti);
        txt4.setTypeface(AppFonts.Avanti);
        txt5.setTypeface(AppFonts.Avanti);
        // Each size is 30 units on the 1280-pixel reference scale.
        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(30));
        txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(30));
        txt3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(30));
        txt4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(30));
        txt5.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(30));
    }

    public float getHeight(int height) {
        // Scales by the screen width in pixels, not the height. The division is integer math done
        // before widening to float, so a 1080-pixel width gives 32400 / 1280 = 25, not 25.3.
        return (this.getResources().getDisplayMetrics().widthPixels * height) / 1280;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Created before any of the AppFonts.Avanti reads below.
        AppFonts fonts = new AppFonts(this);

        // A NullPointerException from the event call is printed, and the screen still opens.
        try {
            config.SendFireBaseEvent("Activity_Help", "Create", "HelpScreen");
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }

        titleText = findViewById(R.id.activity_help_ctitle);
        mainFrame = findViewById(R.id.mainframe);
        titleText.setTypeface(AppFonts.Avanti);

        titleText.setText("Game Rules");


        closeButton = findViewById(R.id.activity_help_closebtn);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Music_Manager.play_Click();
                Activity_Help.this.finish();
                overridePendingTransition(R.anim.none, R.anim.activity_gone);

            }
        });
        // Runs after the title and close button are set up; the five text views are looked up and
        // styled here.
        setScreenRs();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        C.recursiveLoopChildren(mainFrame);
    }

     @Override
     protected void onResume() {
         super.onResume();
         C.con = this;
         C.activity = this;
     }
 }
