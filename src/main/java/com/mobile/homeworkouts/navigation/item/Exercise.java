/*
 * Carries one exercise between screens as a Parcelable. writeToParcel flattens its nine fields,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.mobile.homeworkouts.navigation.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the Exercises table, with its time in seconds when it belongs to a workout. exIndex
 * is the exercise's key: its strings and assets are named after it.
 */
public class Exercise implements Parcelable {
    public String name;
    public String description;
    public String image;
    public int exIndex;
    public int switchSide;
    public int favorite;
    public int type;
    public int time;
    public int position;

    public Exercise() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later value read.
     */
    protected Exercise(Parcel in) {
        name = in.readString();
        description = in.readString();
        image = in.readString();
        exIndex = in.readInt();
        switchSide = in.readInt();
        favorite = in.readInt();
        type = in.readInt();
        time = in.readInt();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeInt(exIndex);
        dest.writeInt(switchSide);
        dest.writeInt(favorite);
        dest.writeInt(type);
        dest.writeInt(time);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcel readers look up this static field by name to rebuild single Exercise objects and
     * arrays of them.
     */
    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel in) {
            return new Exercise(in);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };

    /**
     * Returns exIndex, the same value as getExIndex, so callers keyed on either one agree.
     */
    public int getId() {
        return exIndex;
    }

    public int getExIndex() {
        return exIndex;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }
}
