/*
 * Integer codes for responses and requests, held as static fields and compared by value wherever a
 * code is received.
 */
package utils;

public class ResponseCodes {

    public static final int REFRESHQUESTDATA = 35;
    public static final int ThrowCardOnDeckResp = 1086;
    public static final int FreeChipsDisable = 2001;
    public static final int UpdateBonusChips = 516;
    public static final int DBData = 4002;
    public static final int DAILYBONUSREQUEST = 123;
    public static final int MAGICBONUSREQUEST = 12333;
    public static final int SeeMyCardResp = 1016;

    public static final int StartDealingResp = 1011;
    public static final int userTurnNotification = 3002;
    public static final int WinnerDeclaredResp = 1020;

    public static final int finger = 1213;

    /**
     * This shares 12333 with MAGICBONUSREQUEST, so a receiver comparing codes cannot tell the two
     * apart.
     */
    public static final int SCOREBOARDVEDIOCOMPLETE = 12333;
    public static final int SHOW_LOOSECHIPS = 4004;
    public static final int SET_LOOSE_CHIPS = 4005;
    /**
     * This field and the three after it are not final, so they can be reassigned and cannot serve
     * as switch case labels.
     */
    public static int EXIT_FROM_SCOREBOARD = 3001;
    public static int DailyBonusVideoOver = 1995;
    public static int Show_add_at_Play=1320;
    public static int Show_QuestAchivement_Collect_Message=1321;
    public static int IntrestialAd_Close=1322;
}
