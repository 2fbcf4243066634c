/*
 * Callback through which the category list reports which position was tapped.
 */
package com.mobile.homeworkouts.category.presenter;

public interface CategoryItemListener {
    void onItemClick(int position);
}
