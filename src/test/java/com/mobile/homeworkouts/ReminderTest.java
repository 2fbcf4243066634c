/*
 * Drives the reminder screen through AppTestBase helpers and checks three places a reminder shows
 * up: the rows of list_grid_view, the AlarmItem rows from db().getReminders(), and the alarms held
 * by Robolectric's AlarmManager shadow, told apart by their PendingIntent request codes.
 * addReminder fills in the time picker and title dialogs. scheduledCodes turns the scheduled
 * alarms into a sorted list, so a whole set can be compared at once. The tests cover weekly and
 * one-time scheduling, the on/off switch, deletion, a fired alarm, a rebound adapter cell and
 * times already past today.
 */
package com.mobile.homeworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mobile.homeworkouts.alarmfragment.model.AlarmAdapter;
import com.mobile.homeworkouts.alarmfragment.model.AlarmItem;
import com.mobile.homeworkouts.alarmfragment.model.AlarmManagerBroadcastReceiver;
import com.mobile.homeworkouts.alarmfragment.presenter.AlarmPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Reminders, and a reminder firing. */
public class ReminderTest extends AppTestBase {

    /**
     * Day numbers 1 to 7 pick the boxes ck_t1 to ck_t7 through boxes[day - 1], so a day outside
     * that range throws ArrayIndexOutOfBoundsException. With no days the repeat box is never
     * clicked.
     */
    private void addReminder(int hour, int minute, String title, int... days) {
        tapId(R.id.floatingActionButtonAdd);
        ((TimePickerDialog) dialog()).updateTime(hour, minute);
        ok();
        type(R.id.editText_title_workout, title);
        if (days.length > 0) {
            // The assert checks that the day layout became visible after the repeat click and
            // before any box is ticked.
            dialog().findViewById(R.id.checkBox_repeat).performClick();
            assertEquals(View.VISIBLE, dialog().findViewById(R.id.layout_dialog_select_day).getVisibility());
        }
        int[] boxes = {R.id.ck_t1, R.id.ck_t2, R.id.ck_t3, R.id.ck_t4, R.id.ck_t5, R.id.ck_t6, R.id.ck_t7};
        for (int day : days) {
            ((CheckBox) dialog().findViewById(boxes[day - 1])).setChecked(true);
        }
        ok();
    }

    private AlarmManager alarms() {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Reads the request code of each scheduled alarm's PendingIntent and sorts them ascending; a
     * null comparator means natural order. This lets tests compare against List.of regardless of
     * scheduling order.
     */
    private List<Integer> scheduledCodes() {
        List<Integer> codes = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        codes.sort(null);
        return codes;
    }

    /**
     * Rows are the children of the first child of list_grid_view, so index counts from the top of
     * that inner group.
     */
    private View row(int index) {
        return ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.list_grid_view)).getChildAt(0)).getChildAt(index);
    }

    private String time(int index) {
        return ((TextView) row(index).findViewById(R.id.txt_alarm_time)).getText().toString();
    }

    @Test
    public void weeklyReminderIsStoredScheduledSwitchedAndDeleted() {
        menu("Reminders");
        addReminder(7, 30, "Morning", 2, 4);
        AlarmItem stored = db().getReminders().get(0);
        assertEquals(1, stored.id);
        assertEquals("Morning", stored.getTitle());
        assertEquals(7, stored.getHour());
        assertEquals(30, stored.getMinute());
        assertEquals(1, stored.repeat);
        assertEquals(2, stored.monday + stored.wednesday);
        assertEquals(0, stored.sunday + stored.tuesday + stored.thursday + stored.friday + stored.saturday);
        // Reminder id 1 with days 2 and 4 is expected to give codes 12 and 14, that is id * 10 +
        // day, one alarm per ticked day.
        assertEquals(List.of(12, 14), scheduledCodes());
        // The next alarm repeats every seven days, so each ticked day fires once a week.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, shadowOf(alarms()).getNextScheduledAlarm().interval);

        // 7:30 is expected as "07 : 30 AM": a zero-padded twelve-hour clock with spaces around the
        // colon.
        assertEquals("07 : 30 AM", time(0));
        assertEquals("Morning", ((TextView) row(0).findViewById(R.id.edt_title_alarm)).getText().toString());
        // Day tiles compare the drawable resource they were made from: txt_t2, a ticked day, uses
        // the select background, while txt_t3 uses the unselect one.
        assertEquals(R.drawable.background_alarm_select,
                shadowOf(row(0).findViewById(R.id.txt_t2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.background_alarm_unselect,
                shadowOf(row(0).findViewById(R.id.txt_t3).getBackground()).getCreatedFromResId());

        Switch onOff = row(0).findViewById(R.id.sw_alarm);
        assertTrue(onOff.isChecked());
        // Unchecking is expected to cancel both alarms and store enabled as not 1. Checking again
        // brings back the same codes 12 and 14.
        onOff.setChecked(false);
        assertTrue(scheduledCodes().isEmpty());
        assertFalse(db().getReminders().get(0).enabled == 1);
        onOff.setChecked(true);
        assertEquals(List.of(12, 14), scheduledCodes());

        row(0).findViewById(R.id.img_delete_alarm).performClick();
        ok();
        assertTrue(db().getReminders().isEmpty());
        assertTrue(scheduledCodes().isEmpty());
        assertEquals(0, ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.list_grid_view)).getChildAt(0)).getChildCount());
    }

    /**
     * Three reminders with no days get ids 1, 2 and 3, and so codes 10, 20 and 30 (id * 10 with no
     * day added). Rows keep insertion order, 12:00 reads as PM, and 18:45 reads as 06 PM.
     */
    @Test
    public void oneTimeRemindersTakeIdTimesTenAndShowTwelveHourTime() {
        menu("Reminders");
        addReminder(12, 0, "Noon");
        addReminder(9, 5, "Early");
        addReminder(18, 45, "Evening");
        assertEquals(List.of(10, 20, 30), scheduledCodes());
        assertEquals("12 : 00 PM", time(0));
        assertEquals("09 : 05 AM", time(1));
        assertEquals("06 : 45 PM", time(2));
    }

    @Test
    public void firedReminderShowsToastAndNotificationAndTurnsOff() throws Exception {
        menu("Reminders");
        addReminder(6, 15, "Stretch now");
        // Sending the scheduled PendingIntent by hand delivers the alarm's intent as if it had
        // gone off.
        PendingIntent operation = shadowOf(alarms()).getNextScheduledAlarm().operation;
        operation.send();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("One time Timer : "));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is expected to carry the reminder title as its text, and its content
        // intent is expected to open MainActivity.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Stretch now", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(0, db().getReminders().get(0).enabled);
    }

    /**
     * Reminder 1 (code 10) stays on and reminder 2 (code 20) is switched off. A new adapter binds
     * one cell to the off row first and then to the on row. The asserts require that rebinding
     * changes neither alarm: only code 10 stays scheduled and reminder 2 stays disabled.
     */
    @Test
    public void reboundSwitchLeavesTheAlarmBoundBeforeAlone() {
        menu("Reminders");
        addReminder(7, 0, "On");
        addReminder(8, 0, "Off");
        ((Switch) row(1).findViewById(R.id.sw_alarm)).setChecked(false);
        AlarmAdapter adapter = new AlarmAdapter(activity,
                new AlarmPresenter(activity, null, db(), new AlarmManagerBroadcastReceiver()));
        adapter.setAlarms(db().getReminders());
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(cell, 1);
        adapter.onBindViewHolder(cell, 0);
        assertEquals(List.of(10), scheduledCodes());
        assertEquals(0, db().getReminders().get(1).enabled);
    }

    @Test
    public void remindersForAnEarlierTimeAreScheduledAhead() {
        menu("Reminders");
        // Both reminders use the minute before now, a time already past today.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MINUTE, -1);
        int hour = earlier.get(Calendar.HOUR_OF_DAY);
        int minute = earlier.get(Calendar.MINUTE);
        addReminder(hour, minute, "Once");
        addReminder(hour, minute, "Weekly", 1, 2, 3, 4, 5, 6, 7);
        long now = System.currentTimeMillis();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            // Only the one-time reminder, id 1, has code 10 and must fire within a day. The weekly
            // one, id 2 with all seven days, gives codes 21 to 27, which get the seven-day bound.
            // Every alarm must be strictly later than now.
            long ahead = shadowOf(alarm.operation).getRequestCode() == 10 ? AlarmManager.INTERVAL_DAY : AlarmManager.INTERVAL_DAY * 7;
            assertTrue(alarm.triggerAtTime > now);
            assertTrue(alarm.triggerAtTime <= now + ahead);
        }
    }
}
