/*
 * Holds string keys for card, seat index, task fields, time and reward arrays, data and a quest
 * flag. The fields are static but not final, so code that can reach them can reassign them.
 */
package utils;

public class Parameters {
    public static String Card = "c";
    public static String SeatIndex = "si";
    static String taskName = "task_name";
    static String taskSortName = "task_sort_name";
    static String taskComplete = "task_complete";
    static String taskId = "task_id";
    public static String data = "data";
    static String arrayTime = "array_time";
    static String arrayReward = "array_reward";
    public static String isQuest = "quest";
}
