package com.zensarel.game.zombieage3.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zensarel.game.fw.activity.RGame;

/**
 * Reminds the player of an event's end through the host's alarm.
 */
public class EventReminder
{
    public static final String ACTION_EVENT_END = "com.zensarel.game.zombieage3.EVENT_END";

    /** Sets the alarm millis from now; a later call replaces it. */
    public static void schedule(long millis)
    {
        Context context = RGame.getContext();
        Intent intent = new Intent(ACTION_EVENT_END).setPackage(context.getPackageName());
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC, System.currentTimeMillis() + millis, pending);
    }
}
