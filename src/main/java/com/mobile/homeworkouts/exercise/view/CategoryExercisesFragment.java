/*
 * Shows the exercises of one category in a two-column grid with a banner ad, and acts as the view
 * for ExerciseListPresenter. WorkoutGridAdapter is given the presenter. The presenter calls back
 * into showDetail, which swaps in a pager of these same exercises, or into showTimeDialog, which
 * asks for a duration before adding the exercise to the current workout. A saved choice is written
 * both to the exercise database and to per-workout SharedPreferences flags.
 */
package com.mobile.homeworkouts.exercise.view;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.homeworkouts.MainActivity;
import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.database.ExerciseLoader;
import com.mobile.homeworkouts.grid.adapter.WorkoutGridAdapter;
import com.mobile.homeworkouts.exercise.presenter.ExerciseListPresenter;
import com.mobile.homeworkouts.exercise.detail.ExerciseTabFragment;
import com.mobile.homeworkouts.navigation.item.Exercise;

import java.util.ArrayList;

public class CategoryExercisesFragment extends Fragment implements CategoryExercisesView{
    private int categoryId;
    private static final String ARG_CAT_EX_ID = "ARG_CAT_EX_ID";
    RecyclerView recyclerView;
    private static final String ARG_IS_EDIT = "ARG_IS_EDIT";
    private static final String ARG_WORK_ID = "ARG_WORK_ID";

    /**
     * Preference file suffix: workout 3 stores its flags in the file "3EX_IN_WO".
     */
    private static final String PREFS_DATA = "EX_IN_WO";
    /**
     * Preference key suffix: exercise 12 is stored under the key "12Ex_in_Wo".
     */
    private static final String PREFS_DATA2 = "Ex_in_Wo";
    private int workoutId;
    private boolean isEdit;
    WorkoutGridAdapter adapter;
    ExerciseLoader database;
    ExerciseListPresenter presenter;
    /**
     * Kept after loading so that showDetail can pass the same list on, with grid positions
     * indexing into it.
     */
    ArrayList<Exercise> exercises;
    MainActivity mainActivity;
    AdView adView;
    /**
     * Each value goes into the Bundle under the ARG_ key that onCreate reads back, so the keys
     * must stay in step.
     */
    public static CategoryExercisesFragment newInstance(int category, boolean isEdit, int workoutId) {
        CategoryExercisesFragment fragment = new CategoryExercisesFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_CAT_EX_ID, category);
        args.putBoolean(ARG_IS_EDIT, isEdit);
        args.putInt(ARG_WORK_ID, workoutId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAds(View view){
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
        View view= inflater.inflate(R.layout.fragment_detail_category_exercises, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_grid_view);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        //show quang cao
        setupAds(view);
        return view;
    }
    // Stores whether an exercise belongs to the given workout
    void saveExInWorkout(int workout,int exercise,boolean data){
        // commit writes to storage before returning, so the flag is stored by the time the dialog
        // closes.
        SharedPreferences sharedPreferences=getContext().getSharedPreferences(workout + PREFS_DATA , getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean(exercise+PREFS_DATA2,data);
        editor.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt(ARG_CAT_EX_ID);
            isEdit = getArguments().getBoolean(ARG_IS_EDIT);
            workoutId = getArguments().getInt(ARG_WORK_ID);
        }
        database= ExerciseLoader.getInstance(getContext(), "en-exercise39.xml");
        // The presenter and the adapter need workoutId and isEdit, so they are built only after
        // the arguments are read.
        presenter = new ExerciseListPresenter(this,database,workoutId);
        adapter=new WorkoutGridAdapter(presenter,workoutId,isEdit);
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        mainActivity= (MainActivity) getActivity();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The raw cast requires the loader to return an ArrayList, since the field and
        // ExerciseTabFragment.newInstance need that type.
        exercises=(ArrayList)database.getExercisesInCategory(categoryId);
        adapter.setItems(exercises);
        recyclerView.setAdapter(adapter);

    }
    @Override
    public void showDetail(int position) {
        // Position indexes the exercises list, so the pager opens on the tapped exercise.
        ExerciseTabFragment exerciseTabFragment = ExerciseTabFragment.newInstance(exercises, position);

        FragmentTransaction support = getActivity().getSupportFragmentManager().beginTransaction();
        // The four animations cover entering and leaving, plus the reverse pair played when Back
        // pops the transaction.
        support.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right);

        // Adding to the back stack lets Back return to this grid instead of leaving the screen.
        support.replace(R.id.content_main, exerciseTabFragment)
                .addToBackStack("ExDetail")
                .commit();
    }

    @Override
    public void showTimeDialog(final int exerciseId) {
        AlertDialog.Builder ab = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_add_ex_to_wo, null);

        final EditText input = (EditText) view.findViewById(R.id.edtTimeExercise);
        ab.setView(view);
        ab.setTitle("Enter time exercise");
        // Not cancelable, so the dialog closes only through OK or Cancel.
        ab.setCancelable(false);
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stays 0 when parsing fails, so bad input falls into the minimum-time branch
                // below.
                int time = 0;
                try {
                    time = Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    // Text such as "abc", or an empty field, ends here; the user then sees this
                    // toast and also the minimum-time one.
                    Toast.makeText(getContext(), "Enter time exercise >10s", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Durations under 10 seconds are rejected: entering 8 marks the exercise as not in
                // the workout, while 30 adds it with time 30, marks it as in, and redraws the
                // grid.
                if (time < 10) {
                    Toast.makeText(getContext(), "Min time is 10s", Toast.LENGTH_SHORT).show();
                    saveExInWorkout(workoutId, exerciseId, false);
                } else {
                    database.addExerciseToWorkout(exerciseId, time, workoutId);
                    saveExInWorkout(workoutId, exerciseId, true);
                    adapter.notifyDataSetChanged();

                }
            }
        });
        // Cancel just dismisses the dialog, changing neither the database nor the stored flags.
        ab.setNegativeButton("Cancel", null);
        ab.show();
    }
}
