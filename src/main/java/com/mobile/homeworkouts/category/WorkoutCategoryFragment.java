/*
 * Builds a two-tab swipeable workout screen: onCreateView inflates the category layout, gives its
 * ViewPager a WorkoutPagerAdapter and tints the PagerTabStrip indicator red. The pages themselves
 * come from the adapter. The other lifecycle overrides only call the superclass.
 */
package com.mobile.homeworkouts.category;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.pager.WorkoutPagerAdapter;

public class WorkoutCategoryFragment extends Fragment{

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_workout_category, container, false);

        ViewPager vpPager = (ViewPager) view.findViewById(R.id.vpPager);

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        WorkoutPagerAdapter adapterViewPager = new WorkoutPagerAdapter(getChildFragmentManager());

        PagerTabStrip strip = (PagerTabStrip) view.findViewById(R.id.pager_header);
        strip.setTabIndicatorColor(Color.RED);

        vpPager.setAdapter(adapterViewPager);

        return view;
    }
}
