/*
 * Drives the workout screens through AppTestBase helpers and compares the visible texts() with
 * what db() stores. Built-in workouts and their exercise lists are checked read-only. My workouts
 * are created, edited and deleted, taking ids right after db().getMaxWorkId(), which is 200 before
 * any is added. Exercise add and remove icons, time edits with a 10-second minimum, and a rebound
 * adapter cell are covered as well.
 */
package com.mobile.homeworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.homeworkouts.navigation.item.Exercise;
import com.mobile.homeworkouts.navigation.item.Workout;
import com.mobile.homeworkouts.workout.adapter.ExerciseAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Workout lists, my workouts, a workout's exercises. */
public class WorkoutTest extends AppTestBase {

    /**
     * Fills the name and description fields and confirms. It serves both new workouts and edits,
     * where the test first checks that the fields arrive prefilled.
     */
    private void addWorkout(String name, String description) {
        type(R.id.edtWorkoutName, name);
        type(R.id.edtDesciption, description);
        ok();
    }

    /**
     * Returns the resource id the add icon's drawable was created from. ic_add marks an exercise
     * not in the workout, and ic_delete marks one already added.
     */
    private int addIcon(String exercise) {
        ImageView icon = (ImageView) inCell(exercise, R.id.img_exercises_add);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void workoutListsShowBuiltInAndMyWorkouts() {
        tap("Workouts");
        assertEquals(Arrays.asList("Home Workout", "My Workout", "Full Body", "Abs Blast", "Lower Body"), texts());
        // The add button stays hidden on the built-in list.
        assertEquals(View.GONE, activity.findViewById(R.id.floatingActionButton_add_workout).getVisibility());
        tap("My Workout");
        assertEquals(Arrays.asList("Home Workout", "My Workout", "Add Item"), texts());
    }

    @Test
    public void createEditAndDeleteMyWorkout() {
        tap("Workouts");
        tap("My Workout");
        // With 200 as the highest id, the two new workouts are expected to take 201 and 202 in
        // order of creation.
        assertEquals(200, db().getMaxWorkId());
        tapId(R.id.floatingActionButton_add_workout);
        addWorkout("Leg Day", "Legs only");
        tap("Add Item");
        addWorkout("Core", "Abs");
        assertEquals(Arrays.asList("Leg Day", "Core", "Add Item"), texts().subList(2, 5));
        // The id range 190 to 500 takes in 201 and 202. After one delete, the test expects exactly
        // one workout left in it.
        List<Workout> stored = db().getWorkouts(190, 500);
        assertEquals(201, stored.get(0).getId());
        assertEquals("Legs only", stored.get(0).getDescription());
        assertEquals(202, stored.get(1).getId());

        tapInCell("Leg Day", R.id.img_edit);
        assertEquals("Leg Day", ((EditText) dialog().findViewById(R.id.edtWorkoutName)).getText().toString());
        assertEquals("Legs only", ((EditText) dialog().findViewById(R.id.edtDesciption)).getText().toString());
        addWorkout("Leg Day 2", "Squats and lunges");
        assertEquals("Leg Day 2", db().getWorkouts(201, 201).get(0).getName());
        assertEquals("Squats and lunges", db().getWorkouts(201, 201).get(0).getDescription());

        // An exercise is linked to 201 directly, so that deleting the workout can be checked to
        // drop its exercise links as well.
        db().addExerciseToWorkout(7, 30, 201);
        tapInCell("Leg Day 2", R.id.imgDeleteItem);
        ok();
        assertEquals(Arrays.asList("Core", "Add Item"), texts().subList(2, 4));
        assertEquals(1, db().getWorkouts(190, 500).size());
        assertTrue(db().getExercisesInWorkout(201).isEmpty());
    }

    @Test
    public void workoutDetailShowsExercisesAndDescription() {
        tap("Workouts");
        tap("Full Body");
        // A built-in workout lists its description string first, then its exercises, and hides
        // both the add and edit buttons.
        assertEquals(activity.getString(R.string.description_w1), texts().get(0));
        assertEquals(Arrays.asList("Squats", "Push-ups", "Crunches"), texts().subList(1, 4));
        assertEquals(View.GONE, activity.findViewById(R.id.floatingActionButton_add_ex).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_edit).getVisibility());
        back();
        back();
        tap("Stretching");
        assertEquals(activity.getString(R.string.description_w100), texts().get(0));
        assertEquals(Arrays.asList("Plank", "Superman", "Bird Dog"), texts().subList(1, 4));
        back();
        tap("Warm Up");
        assertEquals(Arrays.asList("Warm Up", "Arm Circles", "Squats"), texts());
    }

    @Test
    public void addAndRemoveExercisesOfMyWorkout() {
        addMyWorkout("Leg Day");
        tap("Leg Day");
        tap("Add Item");
        // Six category names come first, then the exercises of the first category. Tapping Legs
        // below swaps in that category's exercises.
        assertEquals(Arrays.asList("Abs", "Arms", "Butt", "Legs", "Back", "Chest", "Crunches", "Plank"), texts());
        assertEquals(R.drawable.ic_add, addIcon("Crunches"));
        tapInCell("Crunches", R.id.img_exercises_add);
        type(R.id.edtTimeExercise, "25");
        ok();
        assertEquals(R.drawable.ic_delete, addIcon("Crunches"));
        tap("Legs");
        tapInCell("Lunges", R.id.img_exercises_add);
        type(R.id.edtTimeExercise, "40");
        ok();
        // A second tap on the Lunges icon removes it again, so only Crunches (id 1, 25 s) and
        // Squats (id 7) stay stored.
        tapInCell("Lunges", R.id.img_exercises_add);
        assertEquals(R.drawable.ic_add, addIcon("Lunges"));
        tapInCell("Squats", R.id.img_exercises_add);
        type(R.id.edtTimeExercise, "30");
        ok();
        List<Exercise> added = db().getExercisesInWorkout(201);
        assertEquals(2, added.size());
        assertEquals(1, added.get(0).getId());
        assertEquals(25, added.get(0).getTime());
        assertEquals(7, added.get(1).getId());
        back();
        assertEquals(Arrays.asList("Crunches", "Squats", "Add Item"), texts().subList(1, 4));
    }

    @Test
    public void editTimeAndDeleteAnExerciseOfMyWorkout() {
        addMyWorkout("Leg Day");
        db().addExerciseToWorkout(7, 30, 201);
        db().addExerciseToWorkout(8, 30, 201);
        tap("Leg Day");
        tapInCell("Lunges", R.id.img_edit);
        type(R.id.dialog_edt_time, "45");
        ok();
        // Ids 7 and 8 are shown as Squats and Lunges. get(1) is Lunges, now stored with 45 s.
        assertEquals(45, db().getExercisesInWorkout(201).get(1).getTime());
        tapInCell("Squats", R.id.imgDeleteItem);
        ok();
        assertEquals(Arrays.asList("Lunges", "Add Item"), texts().subList(1, 3));
        assertEquals(1, db().getExercisesInWorkout(201).size());
        // Deleting Squats, id 7, must write false under "7Ex_in_Wo" in the "201EX_IN_WO"
        // preferences. Because the default is true, a missing key fails the assert.
        assertFalse(activity.getSharedPreferences("201EX_IN_WO", 0).getBoolean("7Ex_in_Wo", true));
        tapId(R.id.btnPlayWo);
        assertEquals("Exercise: Lunges", ((TextView) activity.findViewById(R.id.waitTextViewExercise)).getText().toString());
    }

    @Test
    public void recycledAddTileShowsTheExerciseButtonsAgain() {
        db().addExerciseToWorkout(7, 30, 201);
        // With one exercise, position 1 is the tile after it. Binding that tile and then rebinding
        // the same cell to exercise 0 must show edit and delete again, so state set for the tile
        // cannot carry over.
        ExerciseAdapter adapter = new ExerciseAdapter(null, true, 201);
        adapter.setExercises(db().getExercisesInWorkout(201));
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(cell, 1);
        adapter.onBindViewHolder(cell, 0);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.img_edit).getVisibility());
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.imgDeleteItem).getVisibility());
    }

    @Test
    public void timesUnderTenSecondsOrNotNumbersAreRefused() {
        addMyWorkout("Leg Day");
        db().addExerciseToWorkout(7, 30, 201);
        tap("Leg Day");
        // "9" is below the minimum and "ten" is not a number. Each gets the same toast and leaves
        // the stored 30 s unchanged.
        for (String time : new String[]{"9", "ten"}) {
            tapInCell("Squats", R.id.img_edit);
            type(R.id.dialog_edt_time, time);
            ok();
            assertEquals("Min time is 10s", ShadowToast.getTextOfLatestToast());
            assertEquals(30, db().getExercisesInWorkout(201).get(0).getTime());
        }
        tapInCell("Squats", R.id.img_edit);
        // 10 is accepted, so the 10-second minimum is inclusive.
        type(R.id.dialog_edt_time, "10");
        ok();
        assertEquals(10, db().getExercisesInWorkout(201).get(0).getTime());

        tap("Add Item");
        // The add dialog refuses "9" and empty input the same way: the icon stays ic_add and the
        // workout keeps its single exercise.
        for (String time : new String[]{"9", ""}) {
            tapInCell("Crunches", R.id.img_exercises_add);
            type(R.id.edtTimeExercise, time);
            ok();
            assertEquals("Min time is 10s", ShadowToast.getTextOfLatestToast());
            assertEquals(R.drawable.ic_add, addIcon("Crunches"));
        }
        assertEquals(1, db().getExercisesInWorkout(201).size());
    }
}
