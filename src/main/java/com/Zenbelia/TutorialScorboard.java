/*
 * Shows the tutorial scoreboard between rounds. onCreate picks a hint text from the shared card
 * count, reads the per-player round scores passed in the intent as JSON, lists them through
 * Adapter_ScoreBoard, shows each player's total and copies the totals into the shared C instance.
 * Back is ignored, so the Next button is the only exit. Next resets TutorialGameView's static
 * round state, then messages TutorialPlayscreen.handler and finishes. It sends SeeMyCardResp after
 * raising the card count by one, or sends ResponseCodes.finger once the four-card round is
 * reached.
 */
package com.Zenbelia;

import adapters.Adapter_ScoreBoard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Zenbelia.gameplay.TutorialGameView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import utils.AppFonts;
import utils.C;
import utils.ResponseCodes;

@SuppressWarnings("unused")
public class TutorialScorboard extends BaseAdActivity implements View.OnClickListener {

    ListView tableList;

    TextView userPointText;
    TextView topPointText;
    TextView rightPointText;
    TextView leftPointText;
    TextView tutorialText;

    Adapter_ScoreBoard scoreBoardAdapter;
    ImageView fingerImage;
    Button nextButton;
    public Handler handler;
    /**
     * Set when a click has raised the card count; it selects the SeeMyCardResp message.
     */
    boolean roundAdvanced = false;
    /**
     * Set once the four-card round is reached; it selects the finger message instead of advancing
     * the round.
     */
    boolean finalRound = false;
    /**
     * Running totals, summed from the intent's score rows in onCreate.
     */
    int userTotal = 0;
    int rightTotal = 0;
    int topTotal = 0;
    int leftTotal = 0;
    C appState = C.getInstance();

    /**
     * Left empty so that back cannot close the scoreboard.
     */
    @Override
    public void onBackPressed() {
    }

    @SuppressLint({"WrongViewCast", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoreboard_tutoriak);
        new AppFonts(this);

        tableList = findViewById(R.id.activity_table_list);

        TextView noOfCardView = findViewById(R.id.activity_table_noofcard);
        TextView userView = findViewById(R.id.activity_table_user);
        TextView leftView = findViewById(R.id.activity_table_left);
        TextView topView = findViewById(R.id.activity_table_top);
        TextView rightView = findViewById(R.id.activity_table_right);


        userPointText = findViewById(R.id.activity_table_userpoint);
        leftPointText = findViewById(R.id.activity_table_leftpoint);
        topPointText = findViewById(R.id.activity_table_toppoint);
        rightPointText = findViewById(R.id.activity_table_rightpoint);
        fingerImage = findViewById(R.id.finger);
        fingerImage.setVisibility(View.VISIBLE);
        tutorialText = findViewById(R.id.tt23);
        tutorialText.bringToFront();

        // The hint text follows a card count of 1 to 4; any other count keeps the text from the
        // layout.
        if (appState.currentTotalCard == 1) {
            tutorialText.setText(R.string.tut10);
        }
        if (appState.currentTotalCard == 2) {
            tutorialText.setText(R.string.tut14);
        }
        if (appState.currentTotalCard == 3) {
            tutorialText.setText(R.string.tut18);
        }
        if (appState.currentTotalCard == 4) {
            tutorialText.setText(R.string.tut22);
        }
        nextButton = findViewById(R.id.nextbtn);
        nextButton.setOnClickListener(this);

        try {
            // Extra "1" holds an array of rows. Row 0 sets how many rounds are summed, and rows 1
            // to 4 hold the user, left, top and right scores for each round. For
            // [[1,2],[3,0],[1,1],[0,2],[2,1]] the totals are user 3, left 2, top 2 and right 3.
            JSONArray scoreArray = new JSONArray(getIntent().getStringExtra("1"));
            scoreBoardAdapter = new Adapter_ScoreBoard(scoreArray, this);
            tableList.setAdapter(scoreBoardAdapter);

            // Each score row must be at least as long as row 0; otherwise getInt throws a
            // JSONException, and the catch leaves the point labels and the shared C totals
            // unwritten.
            for (int i = 0; i < scoreArray.getJSONArray(0).length(); i++) {
                userTotal = userTotal + scoreArray.getJSONArray(1).getInt(i);

                leftTotal = leftTotal + scoreArray.getJSONArray(2).getInt(i);

                topTotal = topTotal + scoreArray.getJSONArray(3).getInt(i);

                rightTotal = rightTotal + scoreArray.getJSONArray(4).getInt(i);

            }
            userPointText.setText("" + userTotal);
            topPointText.setText("" + topTotal);
            rightPointText.setText("" + rightTotal);
            leftPointText.setText("" + leftTotal);

            // The shared totals are parsed back from the text just set, so they equal the sums
            // above.
            appState.totself = Integer.valueOf(userPointText.getText().toString());
            appState.totleft = Integer.valueOf(leftPointText.getText().toString());
            appState.totright = Integer.valueOf(rightPointText.getText().toString());
            appState.tottop = Integer.valueOf(topPointText.getText().toString());

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        C.con = this;
        C.activity = this;

    }

    @Override
    public void onClick(View v) {
        // A tap after the screen has begun closing is ignored, so each screen sends one message.
        if (v == nextButton && !isFinishing()) {
            Music_Manager.play_Click();

            try {
                // Resets TutorialGameView's static points, bids, indices and flags before the next
                // round or the finger step reads them.
                TutorialGameView.leftUserPoint = 0;
                TutorialGameView.rightUserPoint = 0;
                TutorialGameView.topUserPoint = 0;
                TutorialGameView.currentUserPoint = 0;

                TutorialGameView.leftUserBid = 0;
                TutorialGameView.topUserBid = 0;
                TutorialGameView.rightUserBid = 0;
                TutorialGameView.currentUserBid = 0;

                TutorialGameView.leftIndex = 0;
                TutorialGameView.rightIndex = 0;
                TutorialGameView.topIndex = 0;
                TutorialGameView.selfIndex = 0;

                TutorialGameView.seethree = false;

                TutorialGameView.stepCounter = 0;
                TutorialGameView.turntobid = false;
                TutorialGameView.cnt = 0;
                TutorialGameView.toppos = true;
                TutorialGameView.rightpos = true;
                TutorialGameView.leftsize = true;
                TutorialGameView.okbtn = true;
                TutorialGameView.gamecountturn = false;
                TutorialGameView.iswinner = false;
                TutorialGameView.onetime = false;
                TutorialGameView.isdrawself = false;
                TutorialGameView.globle = true;
                TutorialGameView.ispass = false;

                int totalCard = appState.currentTotalCard;

                // Reaching the four-card round sets finalRound, so this click sends the finger
                // message instead of advancing.
                if (totalCard == 4 && !finalRound) {
                    finalRound = true;
                }
                if (finalRound) {
                    Message msg = new Message();
                    msg.what = ResponseCodes.finger;
                    TutorialPlayscreen.handler.sendMessage(msg);

                    // Finishing right after the message closes this screen, and the isFinishing
                    // check then blocks any later tap.
                    finish();
                    overridePendingTransition(R.anim.none, R.anim.activity_gone);
                } else {

                    // Otherwise the count goes up by one, for example from 2 to 3, and is stored
                    // in C for the next round.
                    totalCard++;
                    appState.currentTotalCard = totalCard;
                    roundAdvanced = true;

                }

                // Only the advancing path reaches here. The round's card lists are replaced with
                // new empty lists before SeeMyCardResp is sent, so the next round starts with
                // none.
                if (roundAdvanced == true) {
                    TutorialGameView.dismissCardArray = new ArrayList<>();
                    TutorialGameView.RoundCard = new ArrayList<>();

                    Message msg = new Message();
                    msg.what = ResponseCodes.SeeMyCardResp;
                    TutorialPlayscreen.handler.sendMessage(msg);
                    finish();
                    overridePendingTransition(R.anim.none, R.anim.activity_gone);
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
