/*
 * Contract the category presenter uses to show categories and open a screen by position.
 */
package com.mobile.homeworkouts.home.view;

import com.mobile.homeworkouts.navigation.item.NavItem;

import java.util.List;

public interface HomeView {
    void showCategories(List<NavItem> items);
    void openScreen(int position);
}
