/*
 * Contract a presenter uses to fetch, display and open exercise categories.
 */
package com.mobile.homeworkouts.exercise.view2;

import com.mobile.homeworkouts.navigation.item.NavItem;

import java.util.List;

public interface ExerciseView {
    List<NavItem> getCategories();
    void showCategories(List<NavItem> items);

    void openCategory(int position);

}
