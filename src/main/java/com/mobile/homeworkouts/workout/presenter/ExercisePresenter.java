/*
 * Passes exercise tile clicks straight to ExerciseView, and loads a workout's exercises from
 * ExerciseLoader into it. It keeps no state beyond the view and database given to its constructor.
 */
package com.mobile.homeworkouts.workout.presenter;

import com.mobile.homeworkouts.database.ExerciseLoader;
import com.mobile.homeworkouts.navigation.item.Exercise;
import com.mobile.homeworkouts.workout.list.ExerciseView;

public class ExercisePresenter implements ExerciseActions {

    ExerciseLoader database;
	ExerciseView view;
	
	public ExercisePresenter(ExerciseView view, ExerciseLoader database) {
        this.database = database;
		this.view = view;
	}

	@Override
	public void onExerciseClicked(int position) {
		view.openExercise(position);
	}

	@Override
	public void onEditExercise(int position, Exercise exercise) {
		view.showEditExercise(position, exercise);
	}

	@Override
	public void onAddExercise(int workoutId) {
		view.showAddExercise(workoutId);
		
	}

	@Override
	public void onDeleteExercise(int id) {
		view.showDeleteExercise(id);
	}
	
	public void loadExercises(int id) {
		// The id is a workout id, and the view receives whatever list the database returns for it.
		view.showExercises(database.getExercisesInWorkout(id));
	}

}
