/*
 * Integer codes for events; the four bid codes run consecutively from 6872 to 6875, directly after
 * PLAYONTABLE_CLICK at 6871.
 */
package utils;

public class Response {
    public static final int RIGHT_BID = 6872;
    public static final int LEFT_BID = 6873;
    public static final int TOP_BID = 6874;
    public static final int MY_BID = 6875;

    public static final int Reward_freechips=1325;
    public static final int MAGIC_BONUS_COLLECT = 4785;
    public final static int PLAYONTABLE_CLICK = 6871;
    public final static int Connect = 5252552;
    public final static int Disonnect = 52525522;
}
