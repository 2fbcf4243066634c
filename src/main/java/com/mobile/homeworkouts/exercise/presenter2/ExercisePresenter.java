/*
 * Connects an ExerciseView to its list: loadCategories asks the view for its categories and gives
 * them straight back to be shown, and a tap opens the category at that position.
 */
package com.mobile.homeworkouts.exercise.presenter2;

import com.mobile.homeworkouts.exercise.view2.ExerciseView;
import com.mobile.homeworkouts.navigation.item.NavItem;

import java.util.List;

public class ExercisePresenter implements ExerciseItemListener {
    ExerciseView view;


    public ExercisePresenter(ExerciseView view){
        this.view = view;
    }

    public void loadCategories(){
        List<NavItem> datas = view.getCategories();
        view.showCategories(datas);
    }

    @Override
    public void onItemClick(int position) {
        view.openCategory(position);
    }
}
