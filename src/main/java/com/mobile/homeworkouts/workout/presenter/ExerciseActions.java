/*
 * Click events ExerciseAdapter raises on tiles; ExercisePresenter forwards each to its view.
 */
package com.mobile.homeworkouts.workout.presenter;

import com.mobile.homeworkouts.navigation.item.Exercise;

public interface ExerciseActions {

	void onExerciseClicked(int position);

	void onEditExercise(int position, Exercise exercise);

	void onAddExercise(int workoutId);

	void onDeleteExercise(int id);
}
