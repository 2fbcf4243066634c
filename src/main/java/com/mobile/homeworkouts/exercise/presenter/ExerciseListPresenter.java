/*
 * Routes list actions: detail and add requests go straight to the view, while removals go to the
 * exercise database.
 */
package com.mobile.homeworkouts.exercise.presenter;

import com.mobile.homeworkouts.database.ExerciseLoader;
import com.mobile.homeworkouts.exercise.view.CategoryExercisesView;

public class ExerciseListPresenter implements ExerciseActionListener{
    CategoryExercisesView view;
    ExerciseLoader database;
    /**
     * Fixed at construction, so every removal applies to this one workout.
     */
    int workoutId;

    public ExerciseListPresenter(CategoryExercisesView view, ExerciseLoader database, int workoutId) {
        this.view = view;
        this.database = database;
        this.workoutId = workoutId;
    }

    @Override
    public void onDetailRequested(int position) {
        view.showDetail(position);
    }

    @Override
    public void onAddRequested(int exerciseId) {
        // Adding waits for the user to enter a duration in the view's dialog.
        view.showTimeDialog(exerciseId);
    }

    @Override
    public void removeExercise(int exerciseId) {
        database.removeExerciseFromWorkout(exerciseId,workoutId);
    }
}
