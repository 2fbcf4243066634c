/*
 * Shows the stored alarms as rows in a RecyclerView and passes each row's switch and delete taps
 * to an AlarmActionListener. The owner replaces the whole list through setAlarms, which copies the
 * items into the adapter's own list and redraws every row. onCreateViewHolder inflates a row and
 * looks up its views once in AlarmViewHolder. onBindViewHolder then fills those views from the
 * item at that position: it formats the time, sets the switch from the enabled flag and marks each
 * weekday whose flag is 1. The listener decides what enabling, disabling or deleting means.
 */
package com.mobile.homeworkouts.alarmfragment.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.alarmfragment.presenter.AlarmActionListener;

import java.util.ArrayList;
import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setAlarms clears and refills this same list, so items added to the
     * caller's list after that call do not reach the rows.
     */
    List<AlarmItem> alarms;
    Context context;
    /**
     * Receives the row actions; the fragment passes its presenter here.
     */
    AlarmActionListener listener;
    public AlarmAdapter(Context context,AlarmActionListener listener) {
        this.listener = listener;
        alarms = new ArrayList<>();
        this.context = context;
    }

    // Number of items in the list
    @Override
    public int getItemCount() {
        return alarms.size();
    }

    /**
     * Inflates one row from alarm_item_list_layout without attaching it to a parent. The holder
     * finds the child views once, so binding does not search for them again.
     */
    public AlarmViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alarmView = layoutInflater.inflate(R.layout.alarm_item_list_layout, null);
        return new AlarmViewHolder(alarmView);
    }

    // Binds the item at the given position to its holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlarm((AlarmViewHolder)holder, position);
    }

    /**
     * Fills a recycled row from the item at position. Every view is set on each call, including
     * both background states of the day labels, because a holder reused from another alarm still
     * shows that alarm's values.
     */
    public void bindAlarm(AlarmViewHolder holder, int position){

        final AlarmItem item = alarms.get(position);
        holder.titleEdit.setText(item.getTitle());
        // The title shows as an EditText but is not focusable, so it cannot be typed into from the
        // list.
        holder.titleEdit.setFocusable(false);

        String inputTime = "";
        // Pads minutes to two digits: 5 becomes "05", and 30 stays "30".
        String minute = item.getMinute()<10 ? "0"+item.getMinute() : item.getMinute() + "";
        // AM or PM comes from the 24-hour value before the modulo below, so hour 12 is PM and hour
        // 0 is AM.
        String formatAMPMTime = item.getHour()<12  ? "AM" : "PM";
        int inputHour = item.getHour();
        // Converts 24-hour to 12-hour time: 13 gives 01 PM, 9 gives 09 AM, and 12 and 0 give 0,
        // which is set back to 12 (12 PM and 12 AM). Hours under 12 are AM.
        inputHour %=  12;
        if(inputHour == 0)
            inputHour = 12;
        String hour = inputHour < 10 ? "0"+inputHour : inputHour +"";
        // Example: hour 0 and minute 5 give "12 : 05 AM"; hour 13 and minute 30 give "01 : 30 PM".
        inputTime = hour + " : " + minute + " " + formatAMPMTime;
        holder.timeText.setText(inputTime);
        // Reflects the stored enabled field. Toggling calls the listener but does not change
        // item.enabled. The listener of the alarm this row showed before is removed first, so
        // setting the switch does not turn that alarm on or off.
        holder.alarmSwitch.setOnCheckedChangeListener(null);
        holder.alarmSwitch.setChecked(item.enabled == 1);
        // The item is captured for each bind, so after the row is rebound the new listener acts on
        // the new alarm.
        holder.alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                if (isOn) {
                    listener.enableAlarm(item);
                } else {
                    listener.disableAlarm(item);
                }
            }
        });

        // Delete only asks the listener to confirm; the row stays until the list is replaced
        // through setAlarms.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.confirmDelete(item);
            }
        });

        // day1Text to day7Text show Sunday through Saturday in that order. A flag of 1 gets the
        // selected background, and any other value gets the unselected one.
        if (alarms.get(position).sunday == 1) {
            holder.day1Text.setBackgroundResource(R.drawable.background_alarm_select);
        } else {
            holder.day1Text.setBackgroundResource(R.drawable.background_alarm_unselect);
        }

        if (alarms.get(position).monday == 1) {
            holder.day2Text.setBackgroundResource(R.drawable.background_alarm_select);
        } else {
            holder.day2Text.setBackgroundResource(R.drawable.background_alarm_unselect);
        }

        if (alarms.get(position).tuesday == 1) {
            holder.day3Text.setBackgroundResource(R.drawable.background_alarm_select);
        } else {
            holder.day3Text.setBackgroundResource(R.drawable.background_alarm_unselect);
        }

        if (alarms.get(position).wednesday == 1) {
            holder.day4Text.setBackgroundResource(R.drawable.background_alarm_select);
        } else {
            holder.day4Text.setBackgroundResource(R.drawable.background_alarm_unselect);
        }

        if (alarms.get(position).thursday == 1) {
            holder.day5Text.setBackgroundResource(R.drawable.background_alarm_select);
        } else {
            holder.day5Text.setBackgroundResource(R.drawable.background_alarm_unselect);
        }
        if (alarms.get(position).friday == 1) {
            holder.day6Text.setBackgroundResource(R.drawable.background_alarm_select);
        } else {
            holder.day6Text.setBackgroundResource(R.drawable.background_alarm_unselect);
        }
        if (alarms.get(position).saturday == 1) {
            holder.day7Text.setBackgroundResource(R.drawable.background_alarm_select);
        } else {
            holder.day7Text.setBackgroundResource(R.drawable.background_alarm_unselect);
        }

    }
    /**
     * Replaces the whole list and redraws all rows; the fragment calls this each time the
     * presenter loads, adds or deletes.
     */
    public void setAlarms(List<AlarmItem> alarmItems){
        alarms.clear();
        alarms.addAll(alarmItems);
        notifyDataSetChanged();
    }
    class AlarmViewHolder extends RecyclerView.ViewHolder{

        ImageView editImage;
        EditText titleEdit;
        TextView timeText, day1Text, day2Text,
                day3Text, day4Text, day5Text, day6Text,day7Text;
        Switch alarmSwitch;
        ImageView deleteImage;

        public AlarmViewHolder(View itemView){
            super(itemView);
            editImage = (ImageView)itemView.findViewById(R.id.img_edit_alarm);
            titleEdit = (EditText)itemView.findViewById(R.id.edt_title_alarm);
            timeText = (TextView)itemView.findViewById(R.id.txt_alarm_time);
            alarmSwitch = (Switch)itemView.findViewById(R.id.sw_alarm);
            day1Text = (TextView)itemView.findViewById(R.id.txt_t1);
            day2Text = (TextView)itemView.findViewById(R.id.txt_t2);
            day3Text = (TextView)itemView.findViewById(R.id.txt_t3);
            day4Text = (TextView)itemView.findViewById(R.id.txt_t4);
            day5Text = (TextView)itemView.findViewById(R.id.txt_t5);
            day6Text = (TextView)itemView.findViewById(R.id.txt_t6);
            day7Text = (TextView)itemView.findViewById(R.id.txt_t7);
            deleteImage= (ImageView)itemView.findViewById(R.id.img_delete_alarm);
        }
    }

    /**
     * Every row uses the same layout, so viewType is passed on but not used when inflating.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
