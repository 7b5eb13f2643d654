/*
 * Supplies Quest with the figures for the three daily tasks, all read from PreferenceManager.
 * Progress is each running count less the count stored for today, and the claim counter is the
 * goal value last claimed today. Ids 1 and 2 pick their counters by case, and any other id falls
 * to the share counters. setClaimCount stores whatever goal value the caller passes, whereas
 * QuestLifeTime looks the value up itself.
 */
package utils;

import android.content.Context;

/**
 * Daily quests: 1 games won, 2 videos watched, 3 shares. Today's progress is the running total
 * minus the total stored when the day began (DashBoard_Screen), which also resets the claims.
 */
public class QuestDaily extends Quest {

    public QuestDaily(Context context) {
        // Task ids follow this order, 1 to 3. With nothing claimed, the current goal is 1 and pays
        // 500; once 1 is claimed, goal 3 pays 1500.
        addTask("Win Games", "Win", "Won", new int[]{1, 3, 5}, new int[]{500, 1500, 3000});
        addTask("Watch Videos", "Videos", "Watched", new int[]{1, 3, 5}, new int[]{500, 1500, 3000});
        addTask("Share The Game", "Share", "Shared", new int[]{1, 2, 3}, new int[]{500, 1000, 1500});
    }

    @Override
    int getProgress(int taskId) {
        // Any id other than 1 or 2, even one out of range, reads the share counts.
        switch (taskId) {
            case 1:
                // With 12 games won in total and 10 at the start of today, today's progress is 2,
                // which reaches goal 1 but not goal 3.
                return PreferenceManager.GetQuestKnockCount() - PreferenceManager.GetQuestKnockTodayCount();
            case 2:
                return PreferenceManager.GetQuestWatchVideoCount() - PreferenceManager.GetQuestWatchVideoTodayCount();
            default:
                return PreferenceManager.GetQuestShareCount() - PreferenceManager.GetQuestShareTodayCount();
        }
    }

    @Override
    int getClaimCount(int taskId) {
        switch (taskId) {
            case 1:
                return PreferenceManager.GetQuestKnockClaimCountToday();
            case 2:
                return PreferenceManager.GetQuestVideoClaimCountToday();
            default:
                return PreferenceManager.GetQuestShareClaimCountToday();
        }
    }

    public int getAchivementOnClaimCollectToday(int taskId) {
        // Returns the same progress figure that Quest compares with the current goal.
        return getProgress(taskId);
    }

    /**
     * Quest counts every goal at or below the stored value as claimed, so storing 3 moves task 1
     * on to goal 5.
     */
    public void setClaimCount(int taskId, int currentGoal) {
        switch (taskId) {
            case 1:
                PreferenceManager.SetQuestKnockClaimCountToday(currentGoal);
                break;
            case 2:
                PreferenceManager.SetQuestVideoClaimCountToday(currentGoal);
                break;
            default:
                PreferenceManager.SetQuestShareClaimCountToday(currentGoal);
        }
    }
}
