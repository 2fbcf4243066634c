/*
 * Screen callbacks ExercisePresenter drives: show the list, open or edit one exercise, prompt to
 * add or delete.
 */
package com.mobile.homeworkouts.workout.list;

import com.mobile.homeworkouts.navigation.item.Exercise;

import java.util.List;

public  interface ExerciseView {
	void showExercises(List<Exercise> exercises);

	void showEditExercise(int position, Exercise exercise);

	void openExercise(int position);

	void showAddExercise(int workoutId);

	void showDeleteExercise(final int id);
}
