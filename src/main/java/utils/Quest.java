package utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What QuestDaily and QuestLifeTime share. Task ids are 1-based positions in Detail. Each task
 * has ascending goals with a reward each; its claim counter holds the goal value last claimed, so
 * each claim moves the task to its next goal.
 */
public abstract class Quest {

    public JSONArray Detail = new JSONArray();

    abstract int getProgress(int taskId);

    abstract int getClaimCount(int taskId);

    void addTask(String name, String sortName, String complete, int[] goals, int[] rewards) {
        try {
            JSONObject task = new JSONObject();
            task.put(Parameters.taskName, name);
            task.put(Parameters.taskSortName, sortName);
            task.put(Parameters.taskComplete, complete);
            task.put(Parameters.taskId, Detail.length() + 1);
            task.put(Parameters.arrayTime, new JSONArray(goals));
            task.put(Parameters.arrayReward, new JSONArray(rewards));
            Detail.put(task);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private JSONObject getTask(int taskId) {
        return Detail.optJSONObject(taskId - 1);
    }

    private JSONArray getGoals(int taskId) {
        return getTask(taskId).optJSONArray(Parameters.arrayTime);
    }

    // Goals already claimed.
    private int getClaimedGoals(int taskId) {
        JSONArray goals = getGoals(taskId);
        int claimed = 0;
        while (claimed < goals.length() && goals.optInt(claimed) <= getClaimCount(taskId)) {
            claimed++;
        }
        return claimed;
    }

    public String getTaskName(int taskId) {
        return getTask(taskId).optString(Parameters.taskName);
    }

    public String getTaskSortName(int taskId) {
        return getTask(taskId).optString(Parameters.taskSortName);
    }

    public String getTaskCompletedText(int taskId) {
        return getTask(taskId).optString(Parameters.taskComplete);
    }

    // After the last goal is claimed, the last goal stays the current one.
    public int getCurrentGoalValue(int taskId) {
        JSONArray goals = getGoals(taskId);
        return goals.optInt(Math.min(getClaimedGoals(taskId), goals.length() - 1));
    }

    // 0 once every goal is claimed.
    public int getRewardValue(int taskId) {
        return getTask(taskId).optJSONArray(Parameters.arrayReward).optInt(getClaimedGoals(taskId));
    }

    public boolean getisAllTaskAchived(int taskId) {
        return getClaimedGoals(taskId) >= getGoals(taskId).length();
    }

    public boolean getisCurrentGoalAchive(int taskId) {
        return !getisAllTaskAchived(taskId) && getProgress(taskId) >= getCurrentGoalValue(taskId);
    }

    // Tasks whose current goal is reached and waits to be claimed.
    public int getNoachivmentCompleted() {
        int count = 0;
        for (int i = 1; i <= Detail.length(); i++) {
            if (getisCurrentGoalAchive(i)) count++;
        }
        return count;
    }

    // Tasks still working towards their current goal.
    public int getNoachivmentRemain() {
        int count = 0;
        for (int i = 1; i <= Detail.length(); i++) {
            if (!getisAllTaskAchived(i) && !getisCurrentGoalAchive(i)) count++;
        }
        return count;
    }
}
