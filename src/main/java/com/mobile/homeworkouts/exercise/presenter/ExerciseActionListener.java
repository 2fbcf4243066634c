/*
 * Callbacks a list makes for viewing, adding or removing exercises.
 */
package com.mobile.homeworkouts.exercise.presenter;

public interface ExerciseActionListener {
    void onDetailRequested(int position);
    void onAddRequested(int exerciseId);
    void removeExercise(int exerciseId);
}
