/*
 * Supplies a ViewPager with two WorkoutFragment pages, each built from a fixed set of arguments,
 * and with their tab titles.
 */
package com.mobile.homeworkouts.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mobile.homeworkouts.workout.list.WorkoutFragment;

public class WorkoutPagerAdapter extends FragmentPagerAdapter {

    public WorkoutPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        // Both getItem and getPageTitle are written for exactly this count of pages.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 leaves this null, so keep these cases in step with the 2
        // returned by getCount().
        Fragment fragment = null;
        switch (position){
            case 0:
                // The two pages differ only in the arguments passed to newInstance: (1, 9, false)
                // here and (190, 500, true) below.
                fragment = WorkoutFragment.newInstance(1, 9, false);
                break;
            case 1:
                fragment = WorkoutFragment.newInstance(190, 500, true);
                break;
        }
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Every position except 0 gets this default title, including any position out of range.
        String title = "My Workout";
        switch (position){
            case 0:
                title = "Home Workout";
                break;
        }
        return title;
    }

}
