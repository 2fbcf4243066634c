/*
 * Shows one workout's exercises in a two-column grid, with the workout description, a play button
 * and, when editable, an add button. onCreate reads the newInstance arguments, gets the shared
 * ExerciseLoader, builds the ExercisePresenter and loads the exercise list; onCreateView then
 * builds the adapter from that list, so the two must run in that order. The presenter calls back
 * through the ExerciseView methods to open, add, edit or delete exercises. Edits and deletes write
 * to the loader and then reload the `exercises` field, which is the list handed to the play and
 * detail screens. Per-workout SharedPreferences flags record which exercises belong to the
 * workout.
 */
package com.mobile.homeworkouts.workout.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.database.ExerciseLoader;
import com.mobile.homeworkouts.exercise.detail.ExerciseTabFragment;
import com.mobile.homeworkouts.navigation.item.Exercise;
import com.mobile.homeworkouts.workout.adapter.ExerciseAdapter;
import com.mobile.homeworkouts.workout.presenter.ExercisePresenter;

import java.util.ArrayList;
import java.util.List;

public class WorkoutExercisesFragment extends Fragment implements View.OnClickListener, ExerciseView {

    RecyclerView exerciseList;
    TextView descriptionText;
    FloatingActionButton playButton;
    FloatingActionButton addButton;

    /**
     * Filled from the loader in onCreate, onResume, after a time edit and in showExercises; play
     * and detail screens receive this list.
     */
    private ArrayList<Exercise> exercises;
    /**
     * Besides selecting the stored exercises, ids below 101 also choose a built-in description
     * resource in onViewCreated.
     */
    private int workoutId;
    /**
     * Decides whether the add button is shown and wired, and is passed on to the adapter.
     */
    private boolean editable;
    private String description;
    /**
     * Only looked up when null in onCreate, so the presenter built alongside it is created once
     * per fragment instance.
     */
    private ExerciseLoader exerciseStore;

    Resources resources;

    ExercisePresenter presenter;

    private ExerciseAdapter exerciseAdapter;

    AdView adView;

    public WorkoutExercisesFragment() {
    }

    /**
     * Values travel in the arguments bundle under param1..param3 and are read back in onCreate, so
     * a fragment recreated by the framework gets the same workout.
     */
    public static WorkoutExercisesFragment newInstance(int workoutId, String description, boolean editable) {
        WorkoutExercisesFragment fragment = new WorkoutExercisesFragment();
        Bundle args = new Bundle();
        args.putInt("param1", workoutId);
        args.putString("param2", description);
        args.putBoolean("param3", editable);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The ad view stays hidden until onAdLoaded fires, so its space is only taken once an ad has
     * arrived.
     */
    private void initAdView(View view) {
        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ABCDACDC41823C4A5FE13580A823F2F")
                .build();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_workout_detail, container, false);
        addButton = (FloatingActionButton) v.findViewById(R.id.floatingActionButton_add_ex);
        descriptionText = (TextView) v.findViewById(R.id.txtDescriptionPlay);
        descriptionText.setVisibility(View.VISIBLE);
        playButton = (FloatingActionButton) v.findViewById(R.id.btnPlayWo);
        playButton.setOnClickListener(this);

        // onCreate has already filled `exercises` before this runs, so the adapter starts with the
        // current list.
        exerciseList = (RecyclerView) v.findViewById(R.id.list_grid_view);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        exerciseList.setLayoutManager(layoutManager);
        // The adapter holds the presenter, so taps in the grid reach the presenter, which calls
        // back into this fragment's ExerciseView methods.
        exerciseAdapter = new ExerciseAdapter(presenter, editable, workoutId);
        exerciseAdapter.setExercises(exercises);
        exerciseList.setAdapter(exerciseAdapter);

        initAdView(v);
        return v;
    }

    /**
     * One preferences file per workout, keyed by exercise: for workout 7 and exercise 12 the flag
     * goes to file "7EX_IN_WO" under key "12Ex_in_Wo". commit writes synchronously before
     * returning.
     */
    void saveExerciseState(int wId, int exerciseId, boolean isSelected) {
        SharedPreferences prefs = getContext().getSharedPreferences(wId+"EX_IN_WO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(exerciseId+"Ex_in_Wo", isSelected);
        editor.commit();
    }

    @Override
    public void showEditExercise(final int position, final Exercise exercise) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View viewInflated = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_edit_exercise, null);
        final EditText editText = (EditText) viewInflated.findViewById(R.id.dialog_edt_time);

        builder.setView(viewInflated);
        builder.setTitle("Enter Exercise Time");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starting at 0 sends empty or non-numeric input into the below-10 branch, so
                // nothing is saved: "abc" shows the parse toast and then "Min time is 10s", while
                // "25" is stored.
                int value = 0;

                try {
                    value = Integer.parseInt(editText.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "NumberFormatException", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (value < 10)
                    Toast.makeText(getContext(), "Min time is 10s", Toast.LENGTH_SHORT).show();
                else {
                    // After the new time is written, the whole list is reloaded from the loader so
                    // the grid shows the stored value, not a locally edited copy.
                    exerciseStore.updateExerciseInWorkout(exercise.getId(), value, workoutId);
                    exercises = exerciseStore.getExercisesInWorkout(workoutId);
                    exerciseAdapter.setExercises(exercises);
                }
            }
        });

        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the description lookup in onViewCreated.
        resources = getContext().getResources();
        if (getArguments() != null) {
            workoutId = getArguments().getInt("param1");
            description = getArguments().getString("param2");
            editable = getArguments().getBoolean("param3");
        }

        if (exerciseStore == null) {
            exerciseStore = ExerciseLoader.getInstance(getContext(), "en-exercise39.xml");
            presenter = new ExercisePresenter(this, exerciseStore);
        }

        // The list must be loaded here because onCreateView builds the adapter from it.
        exercises = exerciseStore.getExercisesInWorkout(workoutId);

        // Every exercise currently in the workout is flagged as selected each time the fragment is
        // created, so the preferences mirror the stored workout.
        for (Exercise ex : exercises) {
            saveExerciseState(workoutId, ex.getId(), true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ids below 101 look up a string resource named from the id, e.g. workout 3 reads
        // "description_w3", which must exist; other workouts show the description passed to
        // newInstance.
        if (workoutId < 101) {
            String workoutDescription = resources.getString(resources.getIdentifier
                (("description_w" + workoutId), "string",
                    getContext().getPackageName()));
            descriptionText.setText(workoutDescription);
        } else {
            descriptionText.setText(description);
        }

        // The add button is only given a listener when editable, so the add case in onClick is
        // only reachable then.
        if (editable) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(this);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExercises(List<Exercise> exercises) {
        // Play and the exercise pages read the field, so it follows the reloaded list.
        this.exercises = new ArrayList<>(exercises);
        // The adapter gets the new list and is notified so the grid redraws.
        exerciseAdapter.setExercises(exercises);
        exerciseAdapter.notifyDataSetChanged();
        Log.d("HEHEHAHA", "Edit time: ");
    }

    @Override
    public void openExercise(int position) {
        // The detail screen gets the whole list plus the tapped position; the back-stack entry
        // lets Back return to this grid.
        ExerciseTabFragment exerciseFragment = ExerciseTabFragment.newInstance(exercises, position);
        FragmentTransaction exerciseDetailTran = getActivity().getSupportFragmentManager().beginTransaction();
        exerciseDetailTran.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        exerciseDetailTran.replace(R.id.content_main, exerciseFragment).addToBackStack("WoEx").commit();
    }

    @Override
    public void showAddExercise(int workoutId) {
        AddExerciseFragment addExerciseFragment = AddExerciseFragment.newInstance(workoutId);
        FragmentTransaction exerciseDetailTran = getActivity().getSupportFragmentManager().beginTransaction();
        exerciseDetailTran.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        exerciseDetailTran.replace(R.id.content_main, addExerciseFragment).addToBackStack("WoPLay").commit();
    }

    @Override
    public void showDeleteExercise(final int exerciseId) {
        // On OK the exercise is removed from the loader, its preferences flag cleared, and the
        // presenter asked to reload, which comes back through showExercises.
        AlertDialog.Builder db = new AlertDialog.Builder(getContext());
        db.setTitle("Are you sure you want to delete this exercise?");
        db.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exerciseStore.removeExerciseFromWorkout(exerciseId, workoutId);
                saveExerciseState(workoutId, exerciseId , false);
                presenter.loadExercises(workoutId);
            }
        });
        db.setNegativeButton("Cancel", null);
        db.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floatingActionButton_add_ex:
                presenter.onAddExercise(workoutId);
                break;
            case R.id.btnPlayWo:
                // Playing starts at step 0, the countdown before the first exercise, and needs at
                // least one exercise.
                if (exercises.size() > 0) {
                    WorkoutPlayFragment playFragment = WorkoutPlayFragment.newInstance(exercises, 0, workoutId);
                    FragmentTransaction exerciseChildFT = getActivity().getSupportFragmentManager().beginTransaction();
                    exerciseChildFT.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    exerciseChildFT.replace(R.id.content_main, playFragment).addToBackStack("WoPLay").commit();
                } else {
                    Toast.makeText(getContext(), "Please add exercise to workouts!", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when returning from the add, play or detail screens so changes made there appear
        // in the grid.
        exercises = exerciseStore.getExercisesInWorkout(workoutId);
        exerciseAdapter.setExercises(exercises);
    }
}
