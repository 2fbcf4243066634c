/*
 * Checks that reopening the loader keeps user rows while the stored db_version matches, and
 * recopies the asset once that version differs.
 */
package com.mobile.homeworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.mobile.homeworkouts.database.ExerciseLoader;
import com.mobile.homeworkouts.navigation.item.Workout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The database's version check, on which every screen's data rests. */
public class ExerciseLoaderTest extends AppTestBase {

    /**
     * Clearing the singleton field makes getInstance in db() run its version check again, as a new
     * process start would.
     */
    private ExerciseLoader reopen() {
        ReflectionHelpers.setStaticField(ExerciseLoader.class, "instance", null);
        return db();
    }

    @Test
    public void sameVersionKeepsUserDataAndAnotherVersionRecopiesTheAsset() {
        Workout workout = new Workout();
        workout.id = 230;
        workout.name = "Mine";
        db().addWorkout(workout);
        assertEquals(230, reopen().getMaxWorkId());
        // With a stored version of 2, the next open drops workout 230, the max id falls back to
        // 200, and db_version is written back as 1.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("db_version", 2).commit();
        ExerciseLoader fresh = reopen();
        assertTrue(fresh.getWorkouts(190, 500).isEmpty());
        assertEquals(200, fresh.getMaxWorkId());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("db_version", 0));
    }
}
