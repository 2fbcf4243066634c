/*
 * Click events WorkoutAdapter raises on workout tiles, answered here with dialogs or navigation.
 */
package com.mobile.homeworkouts.workout.presenter;

public interface WorkoutActions  {

	void onAddWorkout();

	void onDeleteWorkout(int workoutId);

	void onOpenWorkout(int workoutId, String description);
	
	void onEditWorkout(int workId, String workoutName, String workoutDes);
}
