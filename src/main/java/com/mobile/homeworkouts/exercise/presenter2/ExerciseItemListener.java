/*
 * Callback through which the exercise category list reports a tapped position.
 */
package com.mobile.homeworkouts.exercise.presenter2;

public interface ExerciseItemListener {
    void onItemClick(int position);
}
