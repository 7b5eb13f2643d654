/*
 * Lists daily or lifetime quests in a ListView, each row showing name, progress, reward chips and
 * two claim buttons. Row data lives in parallel arrays cloned in the constructor and indexed by
 * list position, and refreshData rereads a quest from QuestDaily or QuestLifeTime after a claim
 * and writes the result back into them. A normal claim adds the reward to the stored chip total at
 * once. The 2x claim shows a rewarded video and records pendingIndex, and the static handler later
 * receives REFRESHQUESTDATA and credits double the reward for that row. Both paths post
 * REFRESHQUESTDATA to the quest and dashboard screens' handlers when those are set.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Zenbelia.ActivityQuestAchivement;
import com.Zenbelia.DashBoard_Screen;
import com.Zenbelia.Music_Manager;
import com.Zenbelia.R;

import utils.C;
import utils.PreferenceManager;
import utils.QuestDaily;
import utils.QuestLifeTime;
import utils.ResponseCodes;

public class Adapter_quest_list extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Holder of the most recently bound row; enableClaim, disableClaim and refreshData style this
     * one, whichever row's button was pressed.
     */
    private Holder holder;

    /**
     * Set on each getView before getwidth scales text from it.
     */
    private int Screen_Width;

    /**
     * The arrays below run in parallel by list position, and getCount takes its length from
     * taskid, so every array must be at least that long.
     */
    private String[] taskname;

    private String[] taskcompleted;

    private int[] taskid;

    /**
     * Current progress per row, used as the SeekBar progress.
     */
    private int[] complete;

    /**
     * Goal per row, used as the SeekBar maximum and passed to the daily claim count.
     */
    private int[] outofcomplet;

    private long[] Chips;

    private boolean[] isClaimEnable;

    /**
     * True once every goal of a quest is claimed; getView then hides the progress bar and shows
     * "All Are Claimed".
     */
    private boolean[] isFrameDisable;

    private QuestLifeTime lifeTimeQuests;

    private QuestDaily dailyQuests;

    private C settings = C.getInstance();

    private Activity activity;

    private boolean isDaily;

    // index of the row whose doubled reward is claimed after the rewarded video
    int pendingIndex = 0;

    /**
     * Static, so each newly built adapter replaces it and only the latest one receives video
     * responses.
     */
    public static Handler handler;


    public Adapter_quest_list(long[] Chips, String[] taskname, int[] taskid, int[] complete, int[] outofcomplet,
                              boolean[] isClaimEnable, Context context, boolean isDaily
            , boolean[] isHide, String[] comleteName) {
        this.Chips = new long[Chips.length];
        this.taskname = new String[taskname.length];
        this.taskcompleted = new String[comleteName.length];
        this.taskid = new int[taskid.length];
        this.complete = new int[complete.length];
        this.outofcomplet = new int[outofcomplet.length];
        this.isClaimEnable = new boolean[isClaimEnable.length];
        this.isFrameDisable = new boolean[isHide.length];

        // Cloning means refreshData's writes to these arrays never reach the caller's arrays.
        this.Chips = Chips.clone();
        this.taskname = taskname.clone();
        this.taskcompleted = comleteName.clone();
        this.taskid = taskid.clone();
        this.complete = complete.clone();
        this.outofcomplet = outofcomplet.clone();
        this.isClaimEnable = isClaimEnable.clone();
        this.isFrameDisable = isHide.clone();
        this.isDaily = isDaily;
        lifeTimeQuests = new QuestLifeTime(context);
        dailyQuests = new QuestDaily(context);
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initHandler();
    }

    private void onClaimClicked(final int position, View view) {
        Log.e("BTNCLAIM", "onClick:1111 ");
        settings.firebaseEvents("Quest Normal Collect");
        Music_Manager.buttonclick();
        // The reward is added to the persisted chip total from PreferenceManager, not to
        // settings.Chips, and the sum is stored back at once.
        settings.Chips = PreferenceManager.GetChips() + (Chips[position]);
        PreferenceManager.SetChips(settings.Chips);
        if (isDaily) {
            Log.e("BTNCLAIM", "onClick quest  " + position + "   " + Chips[position]);
            dailyQuests.setClaimCount(taskid[position], outofcomplet[position]);
            Message temp = new Message();
            // arg1 1 marks a daily claim and 0 a lifetime one; obj carries the credited chip
            // amount as text.
            temp.arg1 = 1;
            temp.obj = String.valueOf(Chips[position]);
            temp.what = ResponseCodes.REFRESHQUESTDATA;
            if (holder.claimButton.getAnimation() != null) {
                holder.claimButton.clearAnimation();
            }
            if (ActivityQuestAchivement.handler != null) {
                ActivityQuestAchivement.handler.sendMessage(temp);
            }
            Message temp2 = new Message();
            // A Message can be queued only once, so the second screen gets a copy.
            temp2.copyFrom(temp);
            if (DashBoard_Screen.handler != null) {
                DashBoard_Screen.handler.sendMessage(temp2);
            }
        } else {
            Log.e("BTNCLAIM", "onClick  achievement" + position + "   " + Chips[position]);
            lifeTimeQuests.setClaimCount(taskid[position]);
            Message temp = new Message();
            temp.arg1 = 0;
            temp.obj = String.valueOf(Chips[position]);
            temp.what = ResponseCodes.REFRESHQUESTDATA;
            if (ActivityQuestAchivement.handler != null) {
                // The quest screen gets only the code on a lifetime claim, without the amount that
                // the dashboard receives.
                ActivityQuestAchivement.handler.sendEmptyMessage(ResponseCodes.REFRESHQUESTDATA);
            }
            Message temp2 = new Message();
            temp2.copyFrom(temp);
            if (holder.claimButton.getAnimation() != null) {
                holder.claimButton.clearAnimation();
            }
            if (DashBoard_Screen.handler != null) {
                DashBoard_Screen.handler.sendMessage(temp2);
            }
        }
        C.show_Ad_display();
        // Refresh runs after the credit and claim count are saved, so it reads the quest's next
        // goal and reward.
        refreshData(taskid[position], isDaily, position);

    }

    private void disableClaim() {

        // Both buttons share one state: dimmed to 0.6 alpha, disabled, and with their pulse
        // animation stopped.
        holder.claimButton.setAlpha(0.6f);
        holder.claimButton.setEnabled(false);
        holder.claimButton.setBackgroundResource(R.drawable.btndisable);
        holder.claimButton.clearAnimation();
        holder.claim2xButton.setAlpha(0.6f);
        holder.claim2xButton.setEnabled(false);
        holder.claim2xButton.setBackgroundResource(R.drawable.btn_two_dis);
        holder.claim2xButton.clearAnimation();

    }

    private void onVideoClaimClicked(final int position, View view) {
        Music_Manager.buttonclick();
        // Without a network only a dialog shows and pendingIndex keeps its value.
        if (isNetworkAvailable()) {
            if (DashBoard_Screen.mRewardedVideoAd != null && DashBoard_Screen.mRewardedVideoAd.isVideoLoaded()) {
                Log.e("BTNCLAIM VIDEO", " onClick:1111 ");
                // This flag is set just before the video starts.
                C.isvedio2xClaim = true;
                DashBoard_Screen.mRewardedVideoAd.showVideo(activity);
                settings.firebaseEvents("Quest Watch Video Collect");

            } else {
                Log.e("BTNCLAIM VIDEO", " onClick:2222 ");
                C.ShowDialog("Video Loading process is running...", "Please wait");
                if (DashBoard_Screen.mRewardedVideoAd != null) {
                    // When no video is ready, a load is requested and the user must press the
                    // button again after it finishes.
                    DashBoard_Screen.mRewardedVideoAd.LoadAdMobAd();
                }
            }
            // pendingIndex is set whether or not the video played, so a later response credits
            // this row.
            pendingIndex = position;
            if (holder.claim2xButton.getAnimation() != null) {
                holder.claim2xButton.clearAnimation();
            }
        } else {
            C.ShowDialog("No network is available.\n Please check your network connections.",
                    "No Internet Available");
        }
    }

    private void enableClaim() {
        holder.claimButton.setAlpha(1f);
        holder.claimButton.setEnabled(true);
        holder.claimButton.setBackgroundResource(R.drawable.green_button);
        holder.claimButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.freechipanim));
        holder.claim2xButton.setAlpha(1f);
        holder.claim2xButton.setEnabled(true);
        holder.claim2xButton.setBackgroundResource(R.drawable.btn_twox);
        holder.claim2xButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.freechipanim));
    }

    private boolean handleVideoResponse(Message msg) {
        if (msg.what == ResponseCodes.REFRESHQUESTDATA) {
            // Only REFRESHQUESTDATA is handled; other codes fall through untouched.
            Log.e("BTNCLAIM VIDEO", " response >> " + pendingIndex + "   " + Chips[pendingIndex]);
            if (isDaily) {

                // Double reward: a row worth 500 chips adds 1000 to the stored total.
                settings.Chips = PreferenceManager.GetChips() + (Chips[pendingIndex] * 2);
                PreferenceManager.SetChips(settings.Chips);
                dailyQuests.setClaimCount(taskid[pendingIndex], outofcomplet[pendingIndex]);

                C.isvediochipsClaim = String.valueOf(Chips[pendingIndex] * 2);
                Message tempDaily = new Message();
                tempDaily.arg1 = 1;
                // The daily message carries the doubled amount formatted through settings, while
                // the lifetime one below carries the raw number.
                tempDaily.obj = String.valueOf(settings.getNumberFormatedValue(Chips[pendingIndex] * 2));
                tempDaily.what = ResponseCodes.REFRESHQUESTDATA;
                if (ActivityQuestAchivement.handler != null) {
                    ActivityQuestAchivement.handler.sendMessage(tempDaily);
                }
                Message tempD = new Message();
                tempD.copyFrom(tempDaily);
                if (DashBoard_Screen.handler != null) {
                    DashBoard_Screen.handler.sendMessage(tempD);
                }
            } else {
                settings.Chips = PreferenceManager.GetChips() + (Chips[pendingIndex] * 2);
                PreferenceManager.SetChips(settings.Chips);
                lifeTimeQuests.setClaimCount(taskid[pendingIndex]);
                C.isvediochipsClaim = String.valueOf(Chips[pendingIndex] * 2);

                Message temp = new Message();
                temp.arg1 = 0;
                temp.obj = String.valueOf(Chips[pendingIndex] * 2);
                temp.what = ResponseCodes.REFRESHQUESTDATA;
                if (ActivityQuestAchivement.handler != null) {
                    ActivityQuestAchivement.handler.sendMessage(temp);

                }
                Message temp2 = new Message();
                temp2.copyFrom(temp);
                if (DashBoard_Screen.handler != null) {
                    DashBoard_Screen.handler.sendMessage(temp2);

                }

            }
            refreshData(taskid[pendingIndex], isDaily, pendingIndex);
            // Reset to row 0 after crediting, so an unrelated later REFRESHQUESTDATA on this
            // handler would credit row 0.
            pendingIndex = 0;

        }
        // Returning false lets the Handler's own handleMessage also run.
        return false;
    }

    private int getwidth() {
        // Text size is 22/1280 of the screen width in integer pixels, for example 1920 px wide
        // gives 33 px.
        return (Screen_Width * 22) / 1280;
    }

    private void initHandler() {
        // Handler(Callback) binds to the calling thread's Looper, so the adapter must be built on
        // a thread that has one, such as the main thread.
        handler = new Handler(this::handleVideoResponse);
    }

    /**
     * taskId is the quest's task id and position is its list row. This rereads quest state by id,
     * redraws the current holder, and writes the results back into the row's cached arrays so a
     * rebind shows the new state.
     */
    @SuppressLint("SetTextI18n")
    private void refreshData(int taskId, boolean isDaily, int position) {

        int chipsValue;
        String taskName;
        String completeValue;
        int currentAchivement;
        int currentLockValue;
        boolean isEnableClaim;
        boolean isClaimed;
        if (isDaily) {
            chipsValue = dailyQuests.getRewardValue(taskId);
            taskName = dailyQuests.getTaskName(taskId);
            completeValue = dailyQuests.getTaskCompletedText(taskId);
            currentAchivement = dailyQuests.getAchivementOnClaimCollectToday(taskId);
            currentLockValue = dailyQuests.getCurrentGoalValue(taskId);
            isEnableClaim = dailyQuests.getisCurrentGoalAchive(taskId);
            isClaimed = dailyQuests.getisAllTaskAchived(taskId);

        } else {
            chipsValue = lifeTimeQuests.getRewardValue(taskId);
            taskName = lifeTimeQuests.getTaskName(taskId);
            completeValue = lifeTimeQuests.getTaskCompletedText(taskId);
            currentAchivement = lifeTimeQuests.getAchivementOnClaimCollectLife(taskId);
            currentLockValue = lifeTimeQuests.getCurrentGoalValue(taskId);
            isEnableClaim = lifeTimeQuests.getisCurrentGoalAchive(taskId);
            isClaimed = lifeTimeQuests.getisAllTaskAchived(taskId);
        }
        holder.taskNameView.setText("" + taskName);

        // Unlike getView, these counts are shown as raw numbers without number formatting.
        holder.taskCompletedView.setText(
                completeValue
                        + " "
                        + currentAchivement
                        + " Of "
                        + currentLockValue);
        // Max is set before progress so the new progress is not clamped to the old maximum.
        holder.progressBar.setMax(currentLockValue);
        holder.progressBar.setProgress(currentAchivement);
        if (isEnableClaim) {
            enableClaim();
        } else {
            disableClaim();

        }
        this.taskname[position] = taskName;

        this.taskcompleted[position] = completeValue;

        outofcomplet[position] = currentLockValue;

        Chips[position] = chipsValue;

        complete[position] = currentAchivement;

        isClaimEnable[position] = isEnableClaim;

        // Stored only; the hidden progress bar and "All Are Claimed" text apply when the row is
        // bound again.
        isFrameDisable[position] = isClaimed;
        // The field holder is the last row bound, not always this one: the list rebinds its rows
        // from the arrays above.
        notifyDataSetChanged();
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public int getCount() {
        return taskid.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Assigning the field here is what makes holder point at the row being bound for the claim
        // helpers.
        holder = new Holder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_questdata, null);

            holder.taskNameView = convertView.findViewById(R.id.taskname);
            holder.sampleImage = convertView.findViewById(R.id.imgsample);
            holder.taskCompletedView = convertView.findViewById(R.id.tvcomplete);
            holder.chipsView = convertView.findViewById(R.id.chips);
            holder.progressBar = convertView.findViewById(R.id.seekBar1);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.claimButton = convertView.findViewById(R.id.btnclaim);
            holder.orView = convertView.findViewById(R.id.txt_or);

            holder.claim2xButton = convertView.findViewById(R.id.btn2x_claim);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Width must be read before the getwidth calls below.
        Screen_Width = convertView.getResources().getDisplayMetrics().widthPixels;

        holder.claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth());
        holder.claimButton.setTypeface(C.typeface, Typeface.BOLD);
        holder.orView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth());
        holder.orView.setTypeface(C.typeface, Typeface.BOLD);
        holder.claim2xButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth());
        holder.claim2xButton.setTypeface(C.typeface, Typeface.BOLD);
        holder.taskNameView.setTypeface(C.typeface, Typeface.BOLD);
        holder.taskCompletedView.setTypeface(C.typeface, Typeface.BOLD);
        holder.chipsView.setTypeface(C.typeface, Typeface.BOLD);
        holder.chipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth());
        holder.taskNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth());
        holder.taskCompletedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getwidth());
        holder.taskNameView.setText("" + taskname[position]);

        holder.taskCompletedView.setText(taskcompleted[position] + " " + settings.getNumberFormatedValue(complete[position]) + " Of " + settings.getNumberFormatedValue(outofcomplet[position]));
        holder.progressBar.setMax(outofcomplet[position]);
        holder.progressBar.setProgress(complete[position]);
        holder.progressBar.setClickable(false);
        // Consuming every touch keeps the user from dragging the SeekBar, which is only a progress
        // display.
        holder.progressBar.setOnTouchListener((v, event) -> true);


        // Six or more characters take the numDifferentiation11 path; for example 100000 does and
        // 99999 goes through C.formatter. A reward of 0 or less shows blank either way.
        if (String.valueOf(Chips[position]).length() >= 6) {
            holder.chipsView.setText(" " + (Chips[position] > 0 ? C.numDifferentiation11(Chips[position]) : "") + " ");
        } else {
            holder.chipsView.setText(" " + (Chips[position] > 0 ? C.formatter.format(Chips[position]) : "") + " ");
        }
        // This overrides the progress text set above for fully claimed quests.
        if (isFrameDisable[position]) {
            holder.progressBar.setVisibility(View.GONE);
            holder.taskCompletedView.setText("All Are Claimed");

        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
        }
        if (isClaimEnable[position]) {
            enableClaim();
        } else {
            disableClaim();
        }

        // The listeners capture this row's position, so claims index the arrays for the right row
        // even though holder may point elsewhere.
        holder.claimButton.setOnClickListener(view -> onClaimClicked(position, view));
        holder.claim2xButton.setOnClickListener(view -> onVideoClaimClicked(position, view));
        return convertView;
    }

    /**
     * Views of one quest row, kept as the row's tag for reuse.
     */
    class Holder {
        TextView taskNameView;
        ImageView sampleImage;
        TextView taskCompletedView;
        TextView chipsView;
        SeekBar progressBar;
        Button claimButton;
        Button claim2xButton;
        TextView orView;

    }


}
