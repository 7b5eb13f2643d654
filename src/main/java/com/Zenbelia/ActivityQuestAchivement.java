/*
 * Shows a one-column list of either daily quests or lifetime achievements, picked by a boolean
 * intent extra, and passes the result of a claim on to the dashboard. onCreate builds both quest
 * objects, reads the screen width, wires the views and installs the static handler, then fills the
 * grid from one of the two sources. Each fill reads task data by 1-based task number into parallel
 * arrays, which the list adapter takes as one set. The static handler lets other code drive this
 * screen: an ad-close message is forwarded to the dashboard with claimedQuestIndex, and both
 * handled message codes close the screen.
 */
package com.Zenbelia;

import adapters.Adapter_quest_list;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import utils.C;
import utils.Parameters;
import utils.QuestDaily;
import utils.QuestLifeTime;
import utils.ResponseCodes;

 public class ActivityQuestAchivement extends BaseAdActivity implements View.OnClickListener {

    GridView questGrid;
    private TextView titleText;
    /**
     * Public and static so code outside this activity can post messages to it; initHandler
     * replaces it on every onCreate.
     */
    public static Handler handler;
    QuestDaily dailyQuest;
    QuestLifeTime lifeTimeQuest;
     Button closeButton;
     int screenWidth;
     Adapter_quest_list questAdapter;
    /**
     * Static, and sent as the obj of the collect message to the dashboard when the ad-close
     * message arrives.
     */
    static int claimedQuestIndex;

    boolean isDailyQuest;

    private void FindviewById() {
        questGrid = findViewById(R.id.questdata);
        titleText = findViewById(R.id.tvTitle);

        // Scaled from the 1280-pixel reference width, so screenWidth must already be set, and
        // onCreate assigns it before calling this method. At 1920 pixels wide the title is 1920 ×
        // 36 / 1280 = 54 px.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth(36));
        titleText.setTypeface(C.typeface, Typeface.BOLD);

        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);
    }

    private void SetQuestDaily() {
        // Each array has one slot per entry in Detail, and all nine share that length and order,
        // so slot i in each describes the same task. An empty Detail gives empty arrays and an
        // empty list.
        long[] rewardTaskLengthArray = new long[this.dailyQuest.Detail.length()];
        String[] taskNameArray = new String[this.dailyQuest.Detail.length()];
        String[] tasksortNameArrary = new String[this.dailyQuest.Detail.length()];
        String[] taskCompletedTextArrary = new String[this.dailyQuest.Detail.length()];
        int[] taskIndexArray = new int[this.dailyQuest.Detail.length()];
        int[] taskAchivedArray = new int[this.dailyQuest.Detail.length()];
        int[] taskGoalTargetArray = new int[this.dailyQuest.Detail.length()];
        boolean[] isGoalAchive = new boolean[this.dailyQuest.Detail.length()];
        boolean[] isAllTaskAchived = new boolean[this.dailyQuest.Detail.length()];

        int i = 0;
         while (i < this.dailyQuest.Detail.length()) {
             // Quest getters take a 1-based task number, so slot 0 holds task 1, and
             // taskIndexArray keeps that number for the adapter.
             rewardTaskLengthArray[i] = this.dailyQuest.getRewardValue(i + 1);
             taskNameArray[i] = this.dailyQuest.getTaskName(i + 1);
             tasksortNameArrary[i] = this.dailyQuest.getTaskSortName(i + 1);
             taskCompletedTextArrary[i] = this.dailyQuest.getTaskCompletedText(i + 1);
             taskIndexArray[i] = i + 1;

             // Daily progress comes from the today-scoped claim count; the lifetime fill reads
             // getAchivementOnClaimCollectLife instead.
             taskAchivedArray[i] = this.dailyQuest.getAchivementOnClaimCollectToday(i + 1);
             taskGoalTargetArray[i] = this.dailyQuest.getCurrentGoalValue(i + 1);

             isGoalAchive[i] = this.dailyQuest.getisCurrentGoalAchive(i + 1);
             isAllTaskAchived[i] = this.dailyQuest.getisAllTaskAchived(i + 1);
             i++;
         }


        // The true flag marks the list as daily; SetQuestLifeTime passes false and keeps the same
        // argument order.
        questAdapter = new Adapter_quest_list(rewardTaskLengthArray, taskNameArray, taskIndexArray, taskAchivedArray, taskGoalTargetArray, isGoalAchive, this, true, isAllTaskAchived, taskCompletedTextArrary);
        questAdapter.notifyDataSetChanged();
        questGrid.setNumColumns(1);

        // Row spacing uses C's height scaling, while the title is scaled by width.
        questGrid.setVerticalSpacing(C.getheight(60));

        questGrid.setAdapter(questAdapter);
    }

    private void SetQuestLifeTime() {
        long[] rewardTaskLengthArray = new long[this.lifeTimeQuest.Detail.length()];
        String[] taskNameArray = new String[this.lifeTimeQuest.Detail.length()];
        String[] tasksortNameArrary = new String[this.lifeTimeQuest.Detail.length()];
        String[] taskCompletedTextArrary = new String[this.lifeTimeQuest.Detail.length()];
        int[] taskIndexArray = new int[this.lifeTimeQuest.Detail.length()];
        int[] taskAchivedArray = new int[this.lifeTimeQuest.Detail.length()];
        int[] taskGoalTargetArray = new int[this.lifeTimeQuest.Detail.length()];
        boolean[] isGoalAchive = new boolean[this.lifeTimeQuest.Detail.length()];
        boolean[] isAllTaskAchived = new boolean[this.lifeTimeQuest.Detail.length()];

        int i = 0;
         while (i < this.lifeTimeQuest.Detail.length()) {
             rewardTaskLengthArray[i] = this.lifeTimeQuest.getRewardValue(i + 1);
             taskNameArray[i] = this.lifeTimeQuest.getTaskName(i + 1);
             tasksortNameArrary[i] = this.lifeTimeQuest.getTaskSortName(i + 1);
             taskCompletedTextArrary[i] = this.lifeTimeQuest.getTaskCompletedText(i + 1);
             taskIndexArray[i] = i + 1;

             // Same layout as the daily fill, but progress is read from the lifetime claim count.
             taskAchivedArray[i] = this.lifeTimeQuest.getAchivementOnClaimCollectLife(i + 1);
             taskGoalTargetArray[i] = this.lifeTimeQuest.getCurrentGoalValue(i + 1);

             isGoalAchive[i] = this.lifeTimeQuest.getisCurrentGoalAchive(i + 1);
             isAllTaskAchived[i] = this.lifeTimeQuest.getisAllTaskAchived(i + 1);
             i++;
         }


        questAdapter = new Adapter_quest_list(rewardTaskLengthArray, taskNameArray, taskIndexArray, taskAchivedArray, taskGoalTargetArray, isGoalAchive, this, false, isAllTaskAchived, taskCompletedTextArrary);
        questAdapter.notifyDataSetChanged();
        questGrid.setNumColumns(1);
        questGrid.setAdapter(questAdapter);

        questGrid.setVerticalSpacing(C.getheight(60));
    }

     private int getwidth(int width) {
        // Integer math truncates after dividing by 1280, so on a 720-pixel screen getwidth(36)
        // gives 25920 / 1280 = 20.
        return (screenWidth * width) / 1280;
    }

     private void initHandler() {
        // Every branch returns false, so no message is ever reported as consumed.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                int what = msg.what;
                // claim button message
                if (what == ResponseCodes.REFRESHQUESTDATA) {
                    // After logging, control falls through to finish(), which closes the screen.
                    Log.e("BTNCLAIM", " activity onClick:1111 ");
                } else if (what == ResponseCodes.IntrestialAd_Close) {
                    // The dashboard is told only if its static handler exists; either way this
                    // screen then finishes.
                    if (DashBoard_Screen.handler != null) {
                        Message msg2 = new Message();
                        msg2.what = ResponseCodes.Show_QuestAchivement_Collect_Message;
                        msg2.obj = claimedQuestIndex;
                        DashBoard_Screen.handler.sendMessage(msg2);
                    }
                } else {
                    // Any other code is ignored and the screen stays open.
                    return false;
                }
                finish();
                return false;
            }
        });
    }

    public void onClick(View v) {
        if (v == this.closeButton) {
            Music_Manager.buttonclick();
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questdiadlog);
        C.getInstance();
        // Both quest sources are built on every create, though only one is shown.
        dailyQuest = new QuestDaily(this);
        lifeTimeQuest = new QuestLifeTime(this);
        int screenHeight = C.ScreenHeight;
        // Set before FindviewById, whose title sizing reads it.
        screenWidth = C.ScreenWidth;
        FindviewById();
        initHandler();

        // A missing extra defaults to false, which shows achievements.
        isDailyQuest = getIntent().getBooleanExtra(Parameters.isQuest, false);

        if (isDailyQuest) {
            SetQuestDaily();
            titleText.setText("Quest");
            questGrid.setVerticalScrollBarEnabled(false);
        } else {
            SetQuestLifeTime();
            titleText.setText("Achievement");
        }
    }

     @Override
     protected void onResume() {
         super.onResume();
         // Points C's shared activity and context at this screen each time it comes to the front.
         C.activity = this;
         C.con = this;
     }
 }
