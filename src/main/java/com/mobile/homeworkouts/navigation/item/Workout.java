package com.mobile.homeworkouts.navigation.item;

/**
 * One row of the Workouts table. icon is the drawable name stored in its Image column.
 */
public class Workout {
    public int id;
    public String name;
    public String icon;
    public String description;
    public int type;

    public int getId() {
        return id;
    }

    public int getWorkId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
