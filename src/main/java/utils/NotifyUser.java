/*
 * Makes sure a notification channel exists on Android O and later, then reads a stored day and an
 * on/off setting from PreferenceManager. When a reminder is due, it builds a notification whose
 * tap opens LoginActivity with the reminder text under the "msg" extra.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.Zenbelia.LoginActivity;
import com.wang.avi.R;

import java.util.Calendar;

/**
 * Posts a daily reminder on each broadcast unless the stored day equals today's day of month or
 * notifications are switched off in the settings.
 */
public class NotifyUser extends BroadcastReceiver {

    /**
     * The channel created below and the builder must use this same id, or the notification won't
     * show on Android O and later.
     */
    public static final String CHANNEL_ID = "NOTIFICATION_CHANNEL_ID_1";

    private static final String TAG = "NotifyUSer";

    @SuppressLint("NewApi")
    @Override
    public void onReceive(final Context context, Intent intent) {

        Context appContext = context.getApplicationContext();

        // Channels exist only from Android O; creating one again with the same id on each
        // broadcast updates it instead of adding a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = appContext.getString(R.string.app_name);
            String description = appContext.getString(com.Zenbelia.R.string.empty);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }


        Calendar calendar = Calendar.getInstance();
        // Day of month runs from 1 to 31, so a stored 5 matches the 5th of every month, not one
        // fixed date.
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Log.e(TAG, "RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR NNNNNNNNNNNNNNNNNNNN" + appContext + "   " + day + "  " + PreferenceManager.GetDBDate());

        // For example, with stored day 12: on the 12th nothing is posted; on the 13th with the
        // setting on, the reminder is posted.
        if (day == PreferenceManager.GetDBDate() || !PreferenceManager.GetPushNoti()) {
            Log.e(TAG, "RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR NNNNNNNNNNNNNNNNNNNN   1" + appContext + "  " + day + "  " + PreferenceManager.GetDBDate());
            // Nothing to do when the stored day is today or notifications are switched off
        } else {

            Log.e(TAG, "RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR NNNNNNNNNNNNNNNNNNNN  3" + appContext + "   " + day + "   " + PreferenceManager.GetDBDate());
            // GameisOn returns false in every case; its result is only logged.
            Log.e(TAG, "MMMMMMMMMMMMMMMMMM 1" + GameisOn(appContext));
            Intent launchIntent = new Intent(appContext, LoginActivity.class);
            launchIntent.putExtra("msg", appContext.getResources().getString(com.Zenbelia.R.string.daily_noti));
            // Brings an existing LoginActivity task to the front instead of always starting fresh.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, launchIntent, 0);

            String NOTIFICATION_TITLE = appContext.getResources().getString(R.string.app_name);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID);

            // From Lollipop on, the notification uses icon_noti2 and auto-cancels on tap; older
            // versions use ic_app and stay until cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(com.Zenbelia.R.drawable.icon_noti2)
                        .setContentTitle(NOTIFICATION_TITLE)
                        .setContentText(appContext.getResources().getString(com.Zenbelia.R.string.daily_noti))
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
            } else {
                builder.setSmallIcon(com.Zenbelia.R.drawable.ic_app)
                        .setContentTitle(NOTIFICATION_TITLE)
                        .setContentText(appContext.getResources().getString(com.Zenbelia.R.string.daily_noti))
                        .setContentIntent(pendingIntent);
            }

            // The fixed id 0 means each new reminder replaces the previous one instead of
            // stacking.
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
            // notificationId is a unique int for each notification that you must define
            notificationManager.notify(0, builder.build());

        }

    }

    /**
     * Takes no account of the context and returns false in every case.
     */
    private boolean GameisOn(Context context) {
        return false;
    }

}
