/*
 * Connects the alarm screen to storage and scheduling. It loads reminders from ExerciseLoader into
 * the view, and it turns each enable, disable, add and delete into preference writes and
 * AlarmManager calls through AlarmManagerBroadcastReceiver. Request codes come from the alarm id:
 * id*10 for a one-time alarm, and id*10+day for each weekday, from day 1 for Sunday to 7 for
 * Saturday. addAlarm and deleteAlarm change storage first, then scheduling, and then reload the
 * list so the view matches storage.
 */
package com.mobile.homeworkouts.alarmfragment.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.homeworkouts.alarmfragment.view.AlarmView;
import com.mobile.homeworkouts.alarmfragment.model.AlarmItem;
import com.mobile.homeworkouts.alarmfragment.model.AlarmManagerBroadcastReceiver;
import com.mobile.homeworkouts.database.ExerciseLoader;

import java.util.List;

public class AlarmPresenter implements AlarmActionListener {
    AlarmView view;
    Context context;
    ExerciseLoader repository;

    AlarmManagerBroadcastReceiver alarmReceiver;

    public AlarmPresenter(Context context,AlarmView view, ExerciseLoader repository, AlarmManagerBroadcastReceiver alarmReceiver){
        this.view = view;
        this.repository = repository;
        this.alarmReceiver = alarmReceiver;
        this.context = context;
    }

    public void loadAlarms(){
        List<AlarmItem> alarmItems = repository.getReminders();
        view.showAlarms(alarmItems);
    }

    /**
     * Uses the same file and key as the receiver's saveAlarmStatus, so both write one STATUS_<id>
     * value per alarm.
     */
    public void saveAlarmStatus(Context context, int id, boolean status ){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Alarm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("STATUS_" + id, status);
        editor.commit();
    }

    @Override
    public void disableAlarm(AlarmItem item) {
        saveAlarmStatus(context, item.id, false);
        // Cancels codes id*10 through id*10+7, so one loop removes the one-time alarm and every
        // weekday alarm whatever the repeat and day flags are; for id 3 that is 30 to 37.
        for(int i = 0; i < 8; i ++) {
            alarmReceiver.cancelAlarm(context, item.id * 10 + i);
        }
    }

    @Override
    public void enableAlarm(AlarmItem item) {
        saveAlarmStatus(context, item.id, true);
        String title = item.title;
        // A repeating alarm with no day flag set schedules nothing, while its status is still
        // stored as true.
        if (item.repeat == 1) {
            if (item.sunday==1)
                alarmReceiver.scheduleRepeating(context, title,item.id*10+1,item.hour,item.minute, 1);
            if(item.monday==1)
                alarmReceiver.scheduleRepeating(context, title,item.id*10+2,item.hour,item.minute, 2);
            if(item.tuesday==1)
                alarmReceiver.scheduleRepeating(context, title,item.id*10+3,item.hour,item.minute, 3);
            if(item.wednesday==1)
                alarmReceiver.scheduleRepeating(context, title,item.id*10+4,item.hour,item.minute, 4);
            if(item.thursday==1)
                alarmReceiver.scheduleRepeating(context, title,item.id*10+5,item.hour,item.minute, 5);
            if(item.friday==1)
                alarmReceiver.scheduleRepeating(context, title,item.id*10+6,item.hour,item.minute, 6);
            if(item.saturday==1)
                alarmReceiver.scheduleRepeating(context, title,item.id*10+7,item.hour,item.minute, 7);
        } else {
            // The id is also sent as INDEX so the receiver can mark this alarm disabled after it
            // fires.
            alarmReceiver.scheduleOneTime(context, item.id, title,item.id*10,item.hour,item.minute);
        }
    }

    public void addAlarm(AlarmItem item) {
        repository.addReminder(item);
        enableAlarm(item);
        loadAlarms();
    }

    public void deleteAlarm(AlarmItem item){
        repository.deleteReminder(item.id);
        disableAlarm(item);
        loadAlarms();
    }

    @Override
    public void confirmDelete(AlarmItem item) {
        view.confirmDelete(item);
    }
}
