/*
 * Checks the chip rewards reached from the dashboard: quests and achievements, the daily bonus,
 * the free-chips video, sharing, rating, the exit and out-of-chips dialogs, and the daily
 * reminder. Each test seeds PreferenceManager before starting the app to set up the state under
 * test, then taps views and advances the main looper with idle so that delayed work and dialogs
 * run. Chip amounts are asserted as absolute balances, which together imply a starting balance of
 * 10000 for a fresh player. quests opens the quest screen after the dashboard's tap guard, and
 * newDay makes the stored dates belong to another day.
 */
package com.Zenbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    /**
     * Robolectric's application for the running test, used for its shadowed package manager, alarm
     * and notification services and its record of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aWonGameShowsOnTheQuestBadgeAndIsClaimedToTheNextGoal() throws Exception {
        // Storing today's date keeps this start from being treated as a new day. A knock count of
        // 1 shows as Won 1 Of 1, so the win quest is complete and the badge reads 1.
        PreferenceManager.SetDate(Calendar.getInstance().get(Calendar.DATE));
        PreferenceManager.SetQuestKnockCount(1);
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        TextView badge = dash.findViewById(R.id.notiquest);
        assertTrue(badge.isShown() && badge.getText().toString().equals("1"));
        GridView list = quests(dash, R.id.quest_frm);
        View win = list.getChildAt(0);
        // The last row is read before the claim so that a later assert can show that claiming
        // rebinds only the claimed row.
        String last = text(list.getChildAt(list.getChildCount() - 1), R.id.tvcomplete);
        assertEquals("Won 1 Of 1", text(win, R.id.tvcomplete));
        win.findViewById(R.id.btnclaim).performClick();
        idle(1000);
        // 10500 is the quest's 500 chips on top of the 10000 start.
        assertEquals(10500, PreferenceManager.GetChips());
        assertEquals("Claimed", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_title), 0));
        // The claim also hides the badge, since no other quest is ready.
        assertFalse(badge.isShown());
        // The claimed row shows its next goal; the last row bound keeps its own.
        win = list.getChildAt(0);
        assertEquals("Won 1 Of 3", text(win, R.id.tvcomplete));
        assertEquals(last, text(list.getChildAt(list.getChildCount() - 1), R.id.tvcomplete));
        // A goal not yet met cannot be claimed.
        assertFalse(win.findViewById(R.id.btnclaim).isEnabled() || win.findViewById(R.id.btn2x_claim).isEnabled());
    }

    @Test
    public void theAchievementPaysDoubleThroughAVideo() throws Exception {
        // Ten knocks complete the first achievement, so its badge reads 1.
        PreferenceManager.SetQuestKnockCount(10);
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        assertEquals("1", text(dash.findViewById(R.id.notiachive), 0));
        quests(dash, R.id.achievement_frm).getChildAt(0).findViewById(R.id.btn2x_claim).performClick();
        idle(1000);
        // The 2x claim pays through the video. 20000 means 10000 was credited on the 10000 start,
        // and the goal then moves to 50.
        assertEquals(20000, PreferenceManager.GetChips());
        assertEquals("Won 10 Of 50", text(quests(dash, R.id.achievement_frm).getChildAt(0), R.id.tvcomplete));
    }

    @Test
    public void aNewDayOpensTheDailyBonusWhichPaysOnceThatDay() throws Exception {
        newDay();
        AppRun.startUntil(DashBoard_Screen.class, 20);
        DailyBonusSquare bonus = AppRun.follow(DailyBonusSquare.class, 1);
        assertTrue(AppRun.texts(bonus).containsAll(List.of("Today", "Tomorrow", "100 Chips", "2500 Chips")));
        // Collecting pays the day's 100 chips, so the balance becomes 10100 on the 10000 start.
        bonus.collectButton.performClick();
        assertFalse(bonus.watchVideoButton.isEnabled()); // its video would pay the day again
        idle(2000);
        assertEquals(10100, PreferenceManager.GetChips());
        assertEquals("Daily Reward", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_title), 0));
        // A second start on the same day must not open the bonus again, so no activity is started
        // after the dashboard.
        AppRun.startUntil(DashBoard_Screen.class, 20);
        idle(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theDailyBonusVideoPaysDouble() throws Exception {
        newDay();
        AppRun.startUntil(DashBoard_Screen.class, 20);
        AppRun.follow(DailyBonusSquare.class, 1).watchVideoButton.performClick();
        idle(2000);
        // The video pays the day twice: 200 on the 10000 start gives 10200.
        assertEquals(10200, PreferenceManager.GetChips());
    }

    @Test
    public void theFreeChipsVideoPaysThenWaitsForItsTimer() throws Exception {
        // A 2-second timer keeps the wait short. The tap pays 500 chips and disables the frame
        // until the timer ends.
        PreferenceManager.set_v_time(2);
        View video = AppRun.startUntil(DashBoard_Screen.class, 20).findViewById(R.id.videoAdframe);
        video.performClick();
        idle(100);
        assertEquals(10500, PreferenceManager.GetChips());
        assertFalse(video.isEnabled());
        // Each round gives the timer 100 ms of real time and then drains the looper, for up to 30
        // rounds (about 3 s), more than the 2 seconds set.
        for (int i = 0; i < 30 && !video.isEnabled(); i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertTrue(video.isEnabled());
    }

    @Test
    public void shareOffersTheListedAppsAndRateOpensTheStorePage() throws Exception {
        // Two apps answer a plain-text send.
        install("WhatsApp", "com.whatsapp");
        install("Notes", "com.notes");
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        dash.findViewById(R.id.share_bg).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists only one of them, so Notes is left out.
        assertEquals(1, list.getListView().getAdapter().getCount());
        shadowOf(list).clickOnItem(0);
        Intent sent = shadowOf(app).getNextStartedActivity();
        // The share is sent straight to WhatsApp's package, and its text carries a link.
        assertEquals(Intent.ACTION_SEND + " com.whatsapp", sent.getAction() + " " + sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
        // The idle lets the dashboard's one-second tap guard pass before the rate tap.
        idle(1000);
        dash.findViewById(R.id.rate_bg).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.Zenbelia",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeQuittingAndTooFewChipsOfferTheStore() throws Exception {
        // 100 chips is too few to play, so play_now shows Out Of Chips instead of starting the
        // game.
        PreferenceManager.SetChips(100);
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        dash.onBackPressed();
        assertEquals("Exit Game", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_title), 0));
        // The exit dialog's negative button keeps the player in the app and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_nagative).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        dash.findViewById(R.id.play_now).performClick();
        assertEquals("Out Of Chips", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_title), 0));
        // The positive button of Out Of Chips opens the chip store.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppRun.follow(Coin_per.class, 2);
    }

    @Test
    public void aNewDaySetsTheDailyReminderWhoseNotificationOpensTheGame() throws Exception {
        newDay();
        AppRun.startUntil(DashBoard_Screen.class, 20);
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Clearing the earlier starts leaves the notification's launch as the next started
        // activity.
        shadowOf(app).clearNextStartedActivities();
        // Sending the alarm's PendingIntent triggers the reminder as if the alarm had gone off,
        // and the idle runs what that posts.
        alarm.operation.send();
        idle(0);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification's channel is named after the app.
        assertEquals(app.getString(R.string.app_name), nm.getNotificationChannel(n.getChannelId()).getName());
        n.contentIntent.send();
        // The notification's content intent opens LoginActivity.
        AppRun.follow(LoginActivity.class, 1);
    }

    /** Waits out the dashboard's one-second tap guard, taps the button and returns the list it opens. */
    private static GridView quests(DashBoard_Screen dash, int button) throws Exception {
        idle(1000);
        dash.findViewById(button).performClick();
        GridView list = AppRun.follow(ActivityQuestAchivement.class, 1).questGrid;
        // idle(0) runs the work posted while the list binds, so its rows exist when the list is
        // returned.
        idle(0);
        return list;
    }

    /** A returning player's first start of a new day: the stored days are another day's. */
    private static void newDay() {
        // The result is always in 1..28, which every month has, and never equals today. For
        // example, the 5th gives 6, the 28th gives 1 and the 31st gives 4.
        int otherDay = Calendar.getInstance().get(Calendar.DATE) % 28 + 1;
        // An install day and first-time flag of 1 mark the player as a returning one.
        PreferenceManager.SetInstallday(1);
        PreferenceManager.SetFirstTime(1);
        PreferenceManager.SetDate(otherDay);
        // Both stored dates differ from today, so the daily bonus and the reminder alarm each see
        // a new day.
        PreferenceManager.SetDBDate(otherDay);
    }

    private void install(String label, String pkg) {
        // Registers an app that resolves a plain-text ACTION_SEND. Its label and package are what
        // the share dialog can list and target.
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    /** The text of the view, or of its child with the id. */
    private static String text(View v, int id) {
        // An id of 0 selects v itself.
        return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due by then. 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
