/*
 * Schedules, cancels and handles the workout reminders through AlarmManager, and on each firing
 * shows a toast and a notification. Each alarm is a broadcast to this same receiver, wrapped in a
 * PendingIntent whose request code identifies it. cancelAlarm rebuilds an intent for the same
 * class and code, which matches the scheduled one because extras are not part of that match.
 * One-time alarms carry an INDEX extra, which onReceive uses to store the alarm's status as false
 * in the "Alarm" preferences. Repeating alarms fire weekly and leave the status unchanged.
 */
package com.mobile.homeworkouts.alarmfragment.model;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.mobile.homeworkouts.MainActivity;
import com.mobile.homeworkouts.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
    /**
     * id is the full request code, for example 32 for alarm 3 on Monday or 30 for its one-time
     * alarm; a code with nothing scheduled cancels nothing.
     */
    public void cancelAlarm(Context context, int id) {
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * index is the alarm id, passed as INDEX so the receiver can mark it disabled; requestCode is
     * id*10. The alarm fires today at hour:minute, or tomorrow when that time has passed.
     */
    public void scheduleOneTime(Context context, int index, String title, int requestCode, int hour, int minute) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Example: asking for 07:00 at 08:15 moves the alarm to 07:00 tomorrow, while asking for
        // 09:00 at 08:15 keeps it today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        Intent myIntent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        myIntent.putExtra("onetime", Boolean.TRUE);
        myIntent.putExtra("INDEX", index);
        myIntent.putExtra("TITLE_WORKUOT", title);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                requestCode, myIntent, 0);
        // set fires once; nothing here schedules this alarm again afterwards.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }


    /**
     * Writes STATUS_<id> in the "Alarm" preferences synchronously with commit, so the value is
     * stored before onReceive goes on.
     */
    public void saveAlarmStatus(Context context, int id, boolean status ){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Alarm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("STATUS_" + id, status);
        editor.commit();
    }

    public void showNotification(Context context, String title){
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Request code 1 and notification id 1 are fixed, so a new reminder replaces the
        // notification already shown instead of adding another. Tapping it opens MainActivity, and
        // auto-cancel removes it.
        PendingIntent intent = PendingIntent.getActivity(context, 1,
                notificationIntent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_workout)
                .setContentTitle("Home Workouts")
                .setContentText(title);
        builder.setContentIntent(intent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);

        NotificationManager nm = (NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
        Notification notifyMessage=builder.build();
        nm.notify(1, notifyMessage);

    }

    public void scheduleRepeating(Context context, String title,int requestCode, int hour, int minute, int day) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK moves within the current week, a day already past moves to the next week,
        // and the alarm then repeats every 7 days; day 2, for example, is Monday.
        calendar.set(Calendar.DAY_OF_WEEK, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_YEAR, 7);

        Intent myIntent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        // No INDEX extra is added, so a repeating alarm firing does not touch its stored status.
        myIntent.putExtra("onetime", Boolean.FALSE);
        myIntent.putExtra("TITLE_WORKUOT", title);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, myIntent,0);

        // INTERVAL_DAY * 7 brings the alarm back once a week at the same time after the first
        // firing.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY* 7,pendingIntent);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the toast and the notification are made;
        // it is released at the end.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
        //Acquire the lock
        wl.acquire();
        Bundle extras = intent.getExtras();
        StringBuilder msgStr = new StringBuilder();

        // Only one-time alarms are marked disabled; a missing INDEX falls back to id 1.
        if (extras != null && extras.getBoolean("onetime", Boolean.FALSE)) {
            msgStr.append("One time Timer : ");
            saveAlarmStatus(context, extras.getInt("INDEX",1), false);
        }
        Format formatter = new SimpleDateFormat("hh:mm:ss a");
        // Example toast text: "One time Timer : 07:00:00 AM" for a one-time alarm, or only the
        // current time for a repeating one.
        msgStr.append(formatter.format(new Date()));

        Toast.makeText(context, msgStr, Toast.LENGTH_LONG).show();

        showNotification(context, extras.getString("TITLE_WORKUOT"));

        //Release the lock
        wl.release();


    }

}
