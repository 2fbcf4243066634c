package com.mobile.homeworkouts.pager;

import android.support.v4.b.l;
import android.support.v4.b.q;
import android.support.v4.b.u;

import com.mobile.homeworkouts.workout.list.WorkoutFragment;

public class WorkoutPagerAdapter extends u {

    public WorkoutPagerAdapter(q fm) {
        super(fm);

    }

    @Override
    public int b() {
        return 2;
    }

    @Override
    public l a(int position) {
        // Any position other than 0 or 1 leaves this null, so keep these cases in step with the 2
        // returned by b().
        l fragment = null;
        switch (position){
            case 0:
                fragment = WorkoutFragment.newInstance(1, 9, false);
                break;
            case 1:
                fragment = WorkoutFragment.newInstance(190, 500, true);
                break;
        }
        return fragment;
    }


    @Override
    public CharSequence c(int position) {
        // Every position except 0, including any past 1, falls back to this title.
        String title = "My Workout";
        switch (position){
            case 0:
                title = "Home Workout";
                break;
        }
        return title;
    }

}
