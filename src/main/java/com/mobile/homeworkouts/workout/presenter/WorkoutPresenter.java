/*
 * Connects WorkoutAdapter clicks to WorkoutFragment, turning each click into a dialog or
 * navigation in the fragment. loadWorkouts reads a range of workouts from ExerciseLoader and hands
 * them to the fragment, which refreshes its adapter.
 */
package com.mobile.homeworkouts.workout.presenter;

import com.mobile.homeworkouts.database.ExerciseLoader;
import com.mobile.homeworkouts.navigation.item.Workout;
import com.mobile.homeworkouts.workout.list.WorkoutFragment;

import java.util.List;

public class WorkoutPresenter implements WorkoutActions{

	WorkoutFragment view;
	ExerciseLoader database;

	public WorkoutPresenter(WorkoutFragment view,ExerciseLoader database) {
		this.view = view;
        this.database = database;
	}

	@Override
	public void onAddWorkout() {
		// A new workout gets the next id after the largest stored one: with a stored maximum of
		// 12, the dialog creates id 13.
		view.showAddWorkoutDialog(database.getMaxWorkId() + 1);
	}

	@Override
	public void onDeleteWorkout(int workoutId) {
		view.showDeleteWorkoutDialog(workoutId);
	}
	
	public void loadWorkouts(int minId, int maxId) {
		// minId and maxId come from the fragment's arguments, so each fragment instance lists its
		// own id range.
		List<Workout> workouts = database.getWorkouts(minId, maxId);
		showWorkouts(workouts);
	}

	@Override
	public void onOpenWorkout(int workoutId, String description) {
		view.openWorkout(workoutId, description);
	}

	@Override
	public void onEditWorkout(int workoutId, String workoutName, String workoutDes) {
		view.showEditWorkoutDialog(workoutId, workoutName, workoutDes);
	}

	public void showWorkouts(List<Workout> workouts) {
		view.showWorkouts(workouts);
	}
}
