/*
 * Posts one ongoing, low-priority notification whose custom layout has five tappable views, each
 * of which starts SplashScreenActivity with its own action and the EXTRA_NOTIFY flag.
 * customNotification gets the notification manager, creates the channel when the platform has
 * channels, wires every view to a PendingIntent from getPendingIntent, and posts. Because the id
 * is fixed, calling it again replaces the earlier notification rather than adding a second one.
 */
package com.torvaren.ecxelreader.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.activity.SplashScreenActivity;

/**
 * The persistent tool notification. Each of its buttons opens SplashScreenActivity with
 * EXTRA_NOTIFY and the action that MainActivity then performs.
 */
public class NotifyToolUtils {
    /**
     * Used both to create the channel and to build the notification; on Android O and later the
     * two must match, or the notification has no channel to show in.
     */
    private static final String CHANNEL_ID = "tool_notify";
    /**
     * A fixed id, so each call updates the same notification instead of stacking copies.
     */
    private static final int NOTIFY_ID = 1001;

    public static void customNotification(Context context) {
        if (context == null) {
            return;
        }
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            // Channels exist only from Android O; creating one whose id already exists does not
            // reset the settings the user chose for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_custom_notify);
            // Each view gets a different action and request code (1 to 5), so the five
            // PendingIntents stay separate and FLAG_UPDATE_CURRENT never merges two buttons into
            // one.
            views.setOnClickPendingIntent(R.id.btn_create_file, getPendingIntent(context, "ACTION_CREATE_FILE", 1));
            views.setOnClickPendingIntent(R.id.btn_create_folder, getPendingIntent(context, "ACTION_CREATE_FOLDER", 2));
            views.setOnClickPendingIntent(R.id.btn_zip, getPendingIntent(context, "ACTION_ZIP", 3));
            views.setOnClickPendingIntent(R.id.btn_unzip, getPendingIntent(context, "ACTION_UNZIP", 4));
            views.setOnClickPendingIntent(R.id.layout_search, getPendingIntent(context, "ACTION_SEARCH", 5));

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notify)
                    .setCustomContentView(views)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW);
            manager.notify(NOTIFY_ID, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static PendingIntent getPendingIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setAction(action);
        intent.putExtra("EXTRA_NOTIFY", true);
        // Needed because the activity is started from outside an activity, through the
        // notification's tap.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android S a PendingIntent must state whether it is mutable; nothing fills in this
        // intent later, so it is made immutable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
