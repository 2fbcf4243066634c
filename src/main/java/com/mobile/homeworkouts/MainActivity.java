package com.mobile.homeworkouts;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.mobile.homeworkouts.alarmfragment.view.AlarmFragment;
import com.mobile.homeworkouts.database.ExerciseLoader;
import com.mobile.homeworkouts.home.view.HomeFragment;
import com.mobile.homeworkouts.rate.RateFragment;

/**
 * Hosts every screen in content_main, starting on the home grid. The options menu opens
 * Reminders and Rate and switches the workout sounds.
 */
public class MainActivity extends FragmentActivity {
    private static final int MENU_REMINDERS = 1;
    private static final int MENU_RATE = 2;
    private static final int MENU_SOUND = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Copies the exercise database from the assets on first run.
        ExerciseLoader.getInstance(this, "en-exercise39.xml");
        // The stand-in fragment host restores no fragments, so every create shows the home grid.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new HomeFragment()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_REMINDERS, Menu.NONE, "Reminders");
        menu.add(Menu.NONE, MENU_RATE, Menu.NONE, "Rate");
        menu.add(Menu.NONE, MENU_SOUND, Menu.NONE, "Sound").setCheckable(true)
                .setChecked(soundSettings().getBoolean("SOUND_ON", true));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_REMINDERS:
                open(new AlarmFragment());
                return true;
            case MENU_RATE:
                open(RateFragment.newInstance());
                return true;
            case MENU_SOUND:
                item.setChecked(!item.isChecked());
                soundSettings().edit().putBoolean("SOUND_ON", item.isChecked()).commit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void open(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).addToBackStack(null).commit();
    }

    /** The file WorkoutPlayFragment reads the sound setting from. */
    private SharedPreferences soundSettings() {
        return getSharedPreferences("SOUND", MODE_PRIVATE);
    }
}
