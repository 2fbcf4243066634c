/*
 * Lists workouts in a two-column grid and handles opening, adding, editing and deleting them.
 * onCreate reads the id range and editable flag from the arguments and builds the ExerciseLoader,
 * WorkoutPresenter and WorkoutAdapter. onCreateView attaches the adapter, and onViewCreated asks
 * the presenter to load the range. Clicks go from the adapter to the presenter and then to the
 * show methods here. Each confirmed dialog writes to the database and reloads the same range,
 * which ends in showWorkouts refreshing the adapter. The banner ad appears only after it loads.
 */
package com.mobile.homeworkouts.workout.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.database.ExerciseLoader;
import com.mobile.homeworkouts.navigation.item.Workout;
import com.mobile.homeworkouts.workout.adapter.WorkoutAdapter;
import com.mobile.homeworkouts.workout.presenter.WorkoutPresenter;

import java.util.List;

public class WorkoutFragment extends Fragment implements View.OnClickListener{

    RecyclerView recyclerView;

    FloatingActionButton addButton;

    /**
     * Id range this instance lists, read from the arguments and passed unchanged to every reload.
     */
    int minWorkoutId;
    int maxWorkoutId;

    /**
     * Controls the add button and the adapter's edit, delete and add tiles, and is passed on to
     * the opened workout's screen.
     */
    boolean editable;

    WorkoutPresenter presenter;

    AlertDialog.Builder deleteDialog;

    AlertDialog.Builder workoutDialog;
    WorkoutAdapter adapter;
    ExerciseLoader database;
    AdView adView;

    /**
     * The parameters go into arguments so they are restored if the system recreates the fragment.
     * onCreate reads them back.
     */
    public static WorkoutFragment newInstance(int minId, int maxId, boolean editable) {
        WorkoutFragment myFragment = new WorkoutFragment();

        Bundle args = new Bundle();
        args.putInt("MIN_WO_ID", minId);
        args.putInt("MAX_WO_ID", maxId);
        args.putBoolean("IS_EDIT", editable);
        myFragment.setArguments(args);
        return myFragment;
    }

    private void setupAds(View view){
        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("ABCDACDC41823C4A5FE13580A823F2F").build();
        adView.loadAd(adRequest);
        // The banner stays hidden until the listener reports it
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
        View view = inflater.inflate(R.layout.fragment_home_workout, container, false);
        addButton = (FloatingActionButton) view.findViewById(R.id.floatingActionButton_add_workout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_grid_view);
        // Two tiles per row. The adapter set on the next line was created in onCreate, which runs
        // before this method.
        GridLayoutManager llm = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        setupAds(view);
        return view;
    }

    public void openWorkout(int workoutId, String description) {
        // Replaces the main content with the workout's exercise list and adds it to the back
        // stack, so Back returns to this grid. The four animations cover entering and the reverse
        // pop.
        WorkoutExercisesFragment workoutFragment = WorkoutExercisesFragment.newInstance(workoutId, description, editable);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.content_main, workoutFragment).addToBackStack("Wo").commit();
    }

    public void showEditWorkoutDialog(final int workoutId, String title, String description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View messageView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_workout, null);
        final EditText edtWorkoutTitle = (EditText) messageView.findViewById(R.id.edtWorkoutName);
        final EditText edtDescription = (EditText) messageView.findViewById(R.id.edtDesciption);
        // The fields are prefilled with the current values so the user edits rather than retypes
        // them.
        edtDescription.setText(description);
        edtWorkoutTitle.setText(title);
        builder.setView(messageView);
        builder.setTitle("Edit Workout");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new Workout is built from the fields and stored under the same id. The list is
                // then reloaded to show the change.
                Workout workout = new Workout();
                workout.id = workoutId;
                workout.description = edtDescription.getText().toString();
                workout.name = edtWorkoutTitle.getText().toString();
                database.updateWorkout(workout, workoutId);
                presenter.loadWorkouts(minWorkoutId,maxWorkoutId);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            minWorkoutId = getArguments().getInt("MIN_WO_ID");
            maxWorkoutId = getArguments().getInt("MAX_WO_ID");
            editable = getArguments().getBoolean("IS_EDIT");
        }
        // The null check builds the loader, presenter and adapter only the first time onCreate
        // runs on this instance.
        if(presenter == null){
            database = ExerciseLoader.getInstance(getContext(), "en-exercise39.xml");
            presenter = new WorkoutPresenter(this,database);
            adapter = new WorkoutAdapter(presenter, editable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(presenter!= null){
            // The result reaches the grid through presenter.showWorkouts and this fragment's
            // showWorkouts.
            presenter.loadWorkouts(minWorkoutId,maxWorkoutId);
        }
        if(editable){
            addButton.setVisibility(View.VISIBLE);
        }else {
            addButton.setVisibility(View.GONE);
        }
        // The fragment handles this click itself; see onClick.
        addButton.setOnClickListener(this);
    }


    /**
     * Called by the presenter after each load. It replaces the adapter's list and redraws the
     * grid.
     */
    public void showWorkouts(List<Workout> workouts) {
        adapter.setWorkouts(workouts);
    }

    public void showDeleteWorkoutDialog(final int workoutId) {
        deleteDialog = new AlertDialog.Builder(getContext());
        deleteDialog.setTitle("Are you sure you want to delete this Workout?");
        deleteDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes first, then reloads the same id range so the grid drops the tile.
                database.deleteWorkout(workoutId);
                presenter.loadWorkouts(minWorkoutId,maxWorkoutId);
                dialog.dismiss();
            }

        });
        deleteDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * workoutId is chosen by the presenter as one above the largest stored id.
     */
    public void showAddWorkoutDialog(final int workoutId) {
        workoutDialog = new AlertDialog.Builder(getContext());
        workoutDialog = new AlertDialog.Builder(getContext());
        View messageView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_workout, null);
        workoutDialog.setView(messageView);
        final EditText edtWorkoutTitle = (EditText) messageView.findViewById(R.id.edtWorkoutName);
        final EditText edtDescription = (EditText) messageView.findViewById(R.id.edtDesciption);
        workoutDialog.setTitle("Add new Workout");
        workoutDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Workout workout = new Workout();
                workout.name = edtWorkoutTitle.getText().toString();
                workout.description = edtDescription.getText().toString();
                // Every workout added here gets this drawable name, which WorkoutAdapter resolves
                // to its tile icon.
                workout.icon = "ic_my_workout";
                workout.id = workoutId;
                database.addWorkout(workout);
                presenter.loadWorkouts(minWorkoutId,maxWorkoutId);
                dialog.dismiss();
            }
        });

        workoutDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        workoutDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the add button is wired to this listener. Any other view falls to the default case.
        switch (v.getId()) {
            case R.id.floatingActionButton_add_workout:
                presenter.onAddWorkout();
                break;
            default:
                break;
        }
    }
}
