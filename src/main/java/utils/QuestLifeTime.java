/*
 * Supplies Quest with the figures for the four lifetime tasks. Progress is each running count as
 * PreferenceManager holds it, and the claim counter is the lifetime goal value last claimed. Ids 1
 * to 3 are matched by case, and any other id falls to the ad-removal counters. setClaimCount reads
 * the current goal through Quest before storing it, so each call moves the task on by one goal.
 * After the last goal, a call stores that last goal again.
 */
package utils;

import android.content.Context;

/**
 * Lifetime achievements: 1 games won, 2 videos watched, 3 shares, 4 ads removed. Progress is the
 * running total.
 */
public class QuestLifeTime extends Quest {

    public QuestLifeTime(Context context) {
        // With 50 claimed, the current goal is 100 and pays 50000; after 500 is claimed, the task
        // counts as fully achieved.
        addTask("Win Games", "Win", "Won", new int[]{10, 50, 100, 500}, new int[]{5000, 25000, 50000, 250000});
        addTask("Watch Videos", "Videos", "Watched", new int[]{10, 50, 100}, new int[]{5000, 25000, 50000});
        addTask("Share The Game", "Share", "Shared", new int[]{5, 25, 50}, new int[]{5000, 25000, 50000});
        // This task has a single goal of 1: once the ad-removal count reaches 1, the 50000 reward
        // can be claimed once, and then nothing remains.
        addTask("Remove Ads", "Remove Ads", "Removed", new int[]{1}, new int[]{50000});
    }

    @Override
    int getProgress(int taskId) {
        switch (taskId) {
            case 1:
                return PreferenceManager.GetQuestKnockCount();
            case 2:
                return PreferenceManager.GetQuestWatchVideoCount();
            case 3:
                return PreferenceManager.GetQuestShareCount();
            default:
                return PreferenceManager.GetQuestRemoveAdsCount();
        }
    }

    @Override
    int getClaimCount(int taskId) {
        switch (taskId) {
            case 1:
                return PreferenceManager.GetQuestKnockClaimCountLife();
            case 2:
                return PreferenceManager.GetQuestVideoClaimCountLife();
            case 3:
                return PreferenceManager.GetQuestShareClaimCountLife();
            default:
                return PreferenceManager.GetQuestRemoveAdsClaimCountLife();
        }
    }

    public int getAchivementOnClaimCollectLife(int taskId) {
        return getProgress(taskId);
    }

    // Records the current goal as claimed.
    public void setClaimCount(int taskId) {
        // The value is read before the write, because the stored value becomes the new claim count
        // and so changes what getCurrentGoalValue returns next.
        int currentGoal = getCurrentGoalValue(taskId);
        switch (taskId) {
            case 1:
                PreferenceManager.SetQuestKnockClaimCountLife(currentGoal);
                break;
            case 2:
                PreferenceManager.SetQuestVideoClaimCountLife(currentGoal);
                break;
            case 3:
                PreferenceManager.SetQuestShareClaimCountLife(currentGoal);
                break;
            default:
                PreferenceManager.SetQuestRemoveAdsClaimCountLife(currentGoal);
        }
    }
}
