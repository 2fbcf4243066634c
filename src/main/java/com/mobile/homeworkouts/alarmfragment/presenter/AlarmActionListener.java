/*
 * Row actions the alarm list passes on: switch on, switch off, and delete request.
 */
package com.mobile.homeworkouts.alarmfragment.presenter;

import com.mobile.homeworkouts.alarmfragment.model.AlarmItem;

public interface AlarmActionListener {

    void disableAlarm(AlarmItem item);
    void enableAlarm(AlarmItem item);
    void confirmDelete(AlarmItem item);
}
