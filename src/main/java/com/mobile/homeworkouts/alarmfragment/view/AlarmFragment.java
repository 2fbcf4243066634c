/*
 * Shows the list of workout reminders and takes the user through adding one. The add button opens
 * a time picker, its result opens a dialog for title, repeat and weekdays, and confirming builds
 * an AlarmItem and hands it to the presenter. onCreate builds the repository, receiver, presenter
 * and adapter; onCreateView attaches that adapter to the RecyclerView; onActivityCreated loads the
 * alarms and wires the add button, which needs the views from onCreateView. The presenter calls
 * back through AlarmView to refresh the list or to ask for delete confirmation. New alarm ids come
 * from a counter in the "Alarm" preferences.
 */
package com.mobile.homeworkouts.alarmfragment.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.alarmfragment.presenter.AlarmPresenter;
import com.mobile.homeworkouts.alarmfragment.model.AlarmAdapter;
import com.mobile.homeworkouts.alarmfragment.model.AlarmItem;
import com.mobile.homeworkouts.alarmfragment.model.AlarmManagerBroadcastReceiver;
import com.mobile.homeworkouts.database.ExerciseLoader;

import java.util.ArrayList;
import java.util.List;

public class AlarmFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, AlarmView {

    List<AlarmItem>  alarms = new ArrayList<>();

    /**
     * These fields point at the checkboxes of the dialog shown most recently; showRepeatDialog
     * assigns them again each time.
     */
    CheckBox repeatCheckBox, day1CheckBox,
            day2CheckBox, day3CheckBox, day4CheckBox,
            day5CheckBox, day6CheckBox, day7CheckBox;
    LinearLayout dayLayout;
    EditText titleEdit;
    /**
     * These flags mirror the dialog's checkboxes through onCheckedChanged and are read when Ok is
     * pressed; day1 is Sunday through day7 Saturday.
     */
    boolean repeatEnabled,
            day1Selected, day2Selected,
            day3Selected, day4Selected,
            day5Selected, day6Selected, day7Selected;
    FloatingActionButton addButton;
    RecyclerView recyclerView;
    AlarmPresenter presenter;
    AlarmAdapter adapter;
    ExerciseLoader workoutRepository;
    AlarmManagerBroadcastReceiver alarmReceiver;
    /**
     * Returns the next unused alarm id, or 1 when none has been saved yet.
     */
    int getCurrentId(){
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("Alarm", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("Current_id",1);
    }

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alarm, container, false);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.list_grid_view);
        // A grid with one column lays the rows out as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter already exists because onCreate runs before onCreateView.
        recyclerView.setAdapter(adapter);
        addButton = (FloatingActionButton)rootView.findViewById(R.id.floatingActionButtonAdd);
        return rootView;
    }
    public void showTimePicker() {
        // Opens at 12:00 in 12-hour mode; the chosen hour still arrives as 0 to 23, which is the
        // range AlarmItem.hour and the schedulers use.
        TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                showRepeatDialog(selectedHour, selectedMinute);
            }
        }, 12, 0 , false);
        mTimePicker.show();
    }

    // Creation of the fragment: sets up the repository, presenter and adapter
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        workoutRepository = ExerciseLoader.getInstance(getContext(), "en-exercise39.xml");
        alarmReceiver = new AlarmManagerBroadcastReceiver();
        presenter = new AlarmPresenter(getContext(), this, workoutRepository, alarmReceiver);
        // The presenter is the adapter's listener, so switch and delete taps in the list reach it
        // directly.
        adapter = new AlarmAdapter(getContext(), presenter);
    }

    @Override
    public void confirmDelete(final AlarmItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Are you sure you want to delete this alarm?");
        // Deletion happens only on Ok; Cancel just closes the dialog.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.deleteAlarm(item);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public void showAlarms(List<AlarmItem> alarmItems) {
        adapter.setAlarms(alarmItems);
    }

    public void showRepeatDialog(final int hour, final int minute) {
        // every dialog starts with fresh, unchecked boxes
        repeatEnabled = false;
        day1Selected = day2Selected = day3Selected = day4Selected = day5Selected = day6Selected = day7Selected = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.dialog_select_day_of_week, null);
        dayLayout = (LinearLayout) view.findViewById(R.id.layout_dialog_select_day);
        // The weekday boxes stay hidden until repeat is checked; onCheckedChanged shows or hides
        // them.
        dayLayout.setVisibility(View.GONE);
        titleEdit = (EditText) view.findViewById(R.id.editText_title_workout);
        repeatCheckBox = (CheckBox) view.findViewById(R.id.checkBox_repeat);
        day1CheckBox = (CheckBox) view.findViewById(R.id.ck_t1);
        day2CheckBox = (CheckBox) view.findViewById(R.id.ck_t2);
        day3CheckBox = (CheckBox) view.findViewById(R.id.ck_t3);
        day4CheckBox = (CheckBox) view.findViewById(R.id.ck_t4);
        day5CheckBox = (CheckBox) view.findViewById(R.id.ck_t5);
        day6CheckBox = (CheckBox) view.findViewById(R.id.ck_t6);
        day7CheckBox = (CheckBox) view.findViewById(R.id.ck_t7);

        // All eight boxes report to this fragment, which tells them apart by view id.
        repeatCheckBox.setOnCheckedChangeListener(this);
        day1CheckBox.setOnCheckedChangeListener(this);
        day2CheckBox.setOnCheckedChangeListener(this);
        day3CheckBox.setOnCheckedChangeListener(this);
        day4CheckBox.setOnCheckedChangeListener(this);
        day5CheckBox.setOnCheckedChangeListener(this);
        day6CheckBox.setOnCheckedChangeListener(this);
        day7CheckBox.setOnCheckedChangeListener(this);

        builder.setTitle("Select day repeat");
        builder.setView(view);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AlarmItem item = new AlarmItem();
                // Day flags are saved even when repeat is off; enableAlarm then ignores the days
                // and schedules a single firing.
                item.sunday = day1Selected ?1 :0;
                item.monday = day2Selected ?1 :0;
                item.tuesday = day3Selected ?1 :0;
                item.wednesday = day4Selected ?1 :0;
                item.thursday = day5Selected ?1 :0;
                item.friday = day6Selected ?1 :0;
                item.saturday = day7Selected ?1 :0;
                item.repeat = repeatEnabled ? 1 :0;

                item.title = titleEdit.getText().toString();
                // New alarms start enabled, and addAlarm schedules them right away.
                item.enabled = 1;
                item.hour = hour;
                item.minute = minute;
                // Takes the counter and stores the next value before adding, so with counter 4
                // this alarm gets id 4 and the next one gets 5.
                item.id = getCurrentId();
                saveCurrentId(item.id+1);
                presenter.addAlarm(item);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }


    /**
     * commit writes synchronously, so the next getCurrentId already sees the new value.
     */
    void saveCurrentId(int id){
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("Alarm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Current_id", id);
        editor.commit();
    }

    // Called once the host activity exists: loads the alarms and wires the add button
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // addButton comes from onCreateView, which runs before this method, so it is set by the
        // time the listener is attached below.
        if(presenter != null)
            presenter.loadAlarms();
        addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                showTimePicker();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isOnChecked) {
        // Every box of the repeat dialog calls here; any other id is ignored.
        switch (compoundButton.getId()) {
            case R.id.ck_t1: {
                day1Selected = isOnChecked;
                break;
            }
            case R.id.ck_t2: {
                day2Selected = isOnChecked;
                break;
            }
            case R.id.ck_t3: {
                day3Selected = isOnChecked;
                break;
            }
            case R.id.ck_t4: {
                day4Selected = isOnChecked;
                break;
            }
            case R.id.ck_t5: {
                day5Selected = isOnChecked;
                break;
            }
            case R.id.ck_t6: {
                day6Selected = isOnChecked;
                break;
            }
            case R.id.ck_t7: {
                day7Selected = isOnChecked;
                break;
            }
            // Unchecking repeat hides the weekday boxes but keeps their flags, so they still reach
            // the saved item.
            case R.id.checkBox_repeat:{
                repeatEnabled = isOnChecked;
                if (repeatEnabled) {
                    dayLayout.setVisibility(View.VISIBLE);
                } else {
                    dayLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
