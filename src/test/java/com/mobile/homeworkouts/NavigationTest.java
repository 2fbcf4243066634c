package com.mobile.homeworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

/** The home grid, the exercise categories, the exercise pages and back. */
public class NavigationTest extends AppTestBase {

    private String shownText(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startCopiesTheDatabaseAndShowsTheHomeGrid() {
        assertTrue(activity.getDatabasePath("en-exercise39.xml").exists());
        assertEquals("Home Workouts", activity.getTitle().toString());
        assertEquals(Arrays.asList("Exercises", "Workouts", "Warm Up", "Stretching"), texts());
        // Two columns: the first two cells share a row, the third starts the next.
        assertEquals(find("Exercises").getParent().getParent(), find("Workouts").getParent().getParent());
        assertFalse(find("Exercises").getParent().getParent().equals(find("Warm Up").getParent().getParent()));
        // A rotation recreates the activity, which shows the home grid again.
        tap("Workouts");
        activity = controller.recreate().get();
        assertEquals(Arrays.asList("Exercises", "Workouts", "Warm Up", "Stretching"), texts());
    }

    @Test
    public void exerciseCategoriesOpenTheirExercises() {
        tap("Exercises");
        assertEquals("Exercise", activity.getTitle().toString());
        assertEquals(Arrays.asList("Abs", "Arms", "Butt", "Legs", "Back", "Chest"), texts());
        tap("Legs");
        assertEquals(Arrays.asList("Squats", "Lunges"), texts());
    }

    @Test
    public void exerciseDetailOpensAtTheTappedExerciseAndPages() {
        tap("Exercises");
        tap("Chest");
        tap("Wide Push-ups");
        assertEquals("Wide Push-ups", shownText(R.id.txt_name_exercise));
        String description = activity.getString(R.string.description_12);
        assertEquals(description, shownText(R.id.txtDescriptionPlay));
        // The tab titles are the exercise names; a tap on one moves to its page.
        assertEquals(Arrays.asList("Push-ups", "Wide Push-ups"), texts().subList(0, 2));
        tap("Push-ups");
        assertEquals("Push-ups", shownText(R.id.txt_name_exercise));
        assertEquals(activity.getString(R.string.description_11), shownText(R.id.txtDescriptionPlay));
    }

    @Test
    public void backReturnsThroughTheScreensAndTitles() {
        tap("Warm Up");
        assertEquals("Warm Up", activity.getTitle().toString());
        back();
        assertEquals("Home Workouts", activity.getTitle().toString());
        tap("Exercises");
        tap("Legs");
        tap("Squats");
        back();
        assertEquals(Arrays.asList("Squats", "Lunges"), texts());
        back();
        assertEquals("Exercise", activity.getTitle().toString());
        assertTrue(texts().contains("Abs"));
        back();
        assertEquals("Home Workouts", activity.getTitle().toString());
        assertEquals(4, texts().size());
        // Back from one of my workouts returns to the My Workout tab.
        addMyWorkout("Mine");
        tap("Mine");
        back();
        assertEquals(Arrays.asList("Home Workout", "My Workout", "Mine", "Add Item"), texts());
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
