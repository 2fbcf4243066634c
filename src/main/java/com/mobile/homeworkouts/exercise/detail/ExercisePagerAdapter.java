/*
 * Feeds a ViewPager one ExerciseDetailFragment page per exercise in the list it was given, and
 * titles each page with the exercise name.
 */
package com.mobile.homeworkouts.exercise.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mobile.homeworkouts.navigation.item.Exercise;

import java.util.List;

public class ExercisePagerAdapter extends FragmentPagerAdapter {

    List<Exercise> exercises;


    public ExercisePagerAdapter(FragmentManager fm, List<Exercise> exercises) {
        super(fm);
        this.exercises = exercises;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps pages it has created in its FragmentManager, so a fresh
        // fragment is built here only the first time a position is needed.
        return ExerciseDetailFragment.newInstance(exercises.get(position));
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return exercises.get(position).getName();
    }
}
