/*
 * Hosts a swipeable pager of exercise detail pages with a banner ad, opening on a chosen exercise.
 * newInstance stores the list and start index in the arguments. onCreate reads them and builds the
 * adapter, and onCreateView attaches it and starts the ad. onViewCreated then jumps to the start
 * index, once the pager has its adapter.
 */
package com.mobile.homeworkouts.exercise.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.navigation.item.Exercise;

import java.util.ArrayList;
import java.util.List;

public class ExerciseTabFragment extends Fragment {

    List<Exercise> exercises;
    /**
     * Page to show first; stays 0 when there are no arguments.
     */
    int focusIndex;
    ViewPager viewPager;
    ExercisePagerAdapter pagerAdapter;
    AdView adView;

    public static ExerciseTabFragment newInstance(ArrayList<Exercise> exercises, int index) {
        ExerciseTabFragment fragment = new ExerciseTabFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_LIST_EXERCISE", exercises);
        // Index into the list, counted from 0.
        args.putInt("ARG_EXERCISE_FOCUS", index);
        fragment.setArguments(args);
        return fragment;
    }

    public ExerciseTabFragment() {
        // Required empty public constructor
    }

    /**
     * The banner stays GONE, taking no space, until the listener reports a loaded ad, so a failed
     * load leaves no empty gap.
     */
    private void setupAds(View view) {
        adView = (AdView) view.findViewById(R.id.adView);
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ABCDACDC41823C4A5FE13580A823F2F")
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exercise_tab, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vpPagerAddExercise);
        // Relies on pagerAdapter already being built in onCreate; otherwise a null adapter is
        // set.
        viewPager.setAdapter(pagerAdapter);
        setupAds(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exercises = getArguments().getParcelableArrayList("ARG_LIST_EXERCISE");
            focusIndex = getArguments().getInt("ARG_EXERCISE_FOCUS");
        }
        // Uses the child fragment manager so the detail pages are owned by this fragment rather
        // than by the activity.
        pagerAdapter = new ExercisePagerAdapter(getChildFragmentManager(), exercises);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set the adapter; an index of 3 opens the pager on the fourth
        // exercise.
        viewPager.setCurrentItem(focusIndex);
    }
}
