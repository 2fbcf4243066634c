/*
 * Screen actions the exercise list presenter asks its view to perform.
 */
package com.mobile.homeworkouts.exercise.view;

public interface CategoryExercisesView {
    void showDetail(int position);
    void showTimeDialog(int exerciseId);
}
