/*
 * Supplies six tabbed pages of exercises for one workout. Each page is a CategoryExercisesFragment
 * built with the workout id, and each tab title is a fixed label matched by position.
 */
package com.mobile.homeworkouts.workout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mobile.homeworkouts.exercise.view.CategoryExercisesFragment;

public class ExercisePagerAdapter extends FragmentPagerAdapter{

    int workoutId;

	public ExercisePagerAdapter(FragmentManager fm, int workoutId) {
		super(fm);
		this.workoutId = workoutId;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Pages are numbered from 1 for the fragment: the "Abs" tab at position 0 passes 1, and
		// "Chest" at position 5 passes 6.
		return CategoryExercisesFragment.newInstance(position + 1, true, workoutId);
	}

	@Override
	public int getCount() {
		return 6;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
        // Any position outside 0 to 5 keeps this default label.
        String list1 = "Ok";
        switch (position) {
            case 0:
                list1 = "Abs";
                break;
            case 1:
                list1 = "Arms";
                break;
            case 2:
                list1 = "Butt";
                break;
            case 3:
                list1 = "Legs";
                break;
            case 4:
                list1 = "Back";
                break;
            case 5:
                list1 = "Chest";
                break;
        }
        return list1;
    }

}
