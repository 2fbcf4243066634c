/*
 * What the presenter needs from the alarm screen: show a list and confirm a delete.
 */
package com.mobile.homeworkouts.alarmfragment.view;

import com.mobile.homeworkouts.alarmfragment.model.AlarmItem;

import java.util.List;

public interface AlarmView {
    void showAlarms(List<AlarmItem> alarmItems);
    void confirmDelete(AlarmItem item);
}
