package com.mobile.homeworkouts;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.homeworkouts.database.ExerciseLoader;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity as the launcher does and drives its screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        // The loader is a process-wide singleton: each test starts a fresh app.
        ReflectionHelpers.setStaticField(ExerciseLoader.class, "instance", null);
        // The host describes the app's sounds to Robolectric's MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected ExerciseLoader db() {
        return ExerciseLoader.getInstance(activity, "en-exercise39.xml");
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the views shown in content_main, in order. */
    protected List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity.findViewById(R.id.content_main), out, null);
        return out;
    }

    /** The shown view whose text is text. */
    protected View find(String text) {
        List<View> found = new ArrayList<>();
        collect(activity.findViewById(R.id.content_main), new ArrayList<>(), found);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) return v;
        }
        throw new AssertionError("not shown: " + text + " in " + texts());
    }

    private void collect(View v, List<String> out, List<View> views) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && !(v instanceof EditText)) {
            out.add(((TextView) v).getText().toString());
            if (views != null) views.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, views);
            }
        }
    }

    /** Taps the shown text, or the list cell it stands in. */
    protected void tap(String text) {
        View v = find(text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The view with this id inside the cell that shows text. */
    protected View inCell(String text, int id) {
        View v = find(text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    protected void tapInCell(String text, int id) {
        inCell(text, id).performClick();
        idle();
    }

    protected void tapId(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected void type(int id, String value) {
        ((EditText) dialog().findViewById(id)).setText(value);
    }

    protected void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Workouts, tab My Workout, and a new workout of my own named name. */
    protected void addMyWorkout(String name) {
        tap("Workouts");
        tap("My Workout");
        tapId(R.id.floatingActionButton_add_workout);
        type(R.id.edtWorkoutName, name);
        ok();
    }

    protected void menu(String title) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findMenuItem(title));
        idle();
    }

    protected void back() {
        activity.onBackPressed();
        idle();
    }
}
