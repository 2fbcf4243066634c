package com.mobile.homeworkouts.navigation.item;

import android.graphics.drawable.Drawable;

/**
 * A titled entry with an icon, shown in the home and exercise category grids.
 */
public class NavItem {
    private String title;
    private Drawable icon;

    public NavItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
