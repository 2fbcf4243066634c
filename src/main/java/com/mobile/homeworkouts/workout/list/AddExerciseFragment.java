/*
 * Screen for adding exercises to one workout, holding a ViewPager filled by ExercisePagerAdapter
 * with that workout's id. The id travels through the fragment arguments, so a fragment created
 * without newInstance keeps workoutId at 0.
 */
package com.mobile.homeworkouts.workout.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.workout.adapter.ExercisePagerAdapter;

public class AddExerciseFragment extends Fragment{
	
	private int workoutId;
	
	public static AddExerciseFragment newInstance(int workoutId) {
		AddExerciseFragment fragment = new AddExerciseFragment();
        Bundle args = new Bundle();
        // Arguments are restored when the system recreates the fragment, unlike constructor
        // values. onCreate reads this key back.
        args.putInt("ARG_WORK_ID", workoutId);
        fragment.setArguments(args);
        return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v =  inflater.inflate(R.layout.fragment_add_exercise, container, false);
		ViewPager wpViewPager = (ViewPager) v.findViewById(R.id.vpPagerAddExercise);
		// Uses the child fragment manager so the page fragments are nested in this fragment.
		// workoutId is already set here because onCreate runs before onCreateView.
		wpViewPager.setAdapter(new ExercisePagerAdapter(getChildFragmentManager(), workoutId));
		return v;
	}
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			workoutId = getArguments().getInt("ARG_WORK_ID");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
