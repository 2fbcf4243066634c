/*
 * Plays seeded workouts through the screens under Robolectric, stepping the countdown and exercise
 * timers by advancing the main looper whole seconds at a time. It reads spoken cues and media
 * player state through their shadows. Each test starts from the home grid that the base class sets
 * up. The sound test also flips the stored SOUND_ON flag through the options menu.
 */
package com.mobile.homeworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Playing a workout, and the sound setting. */
public class PlayTest extends AppTestBase {

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * idleFor runs every main-looper task that falls due within the span, so timer callbacks fire
     * as if that many seconds had passed.
     */
    private void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns null when the latest TextToSpeech instance has spoken nothing, which the sound test
     * asserts.
     */
    private String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    private void playFullBody() {
        tap("Workouts");
        tap("Full Body");
        tapId(R.id.btnPlayWo);
    }

    @Test
    public void playRunsCountdownThenExerciseAndSteps() {
        playFullBody();
        assertEquals("Workout", activity.getTitle().toString());
        assertTrue(shown(R.id.layoutExerciseWait));
        assertEquals("Exercise: Squats", text(R.id.waitTextViewExercise));
        assertEquals("Ready to go!", spoken());
        List<String> cues = new ArrayList<>();
        // Advances one second at a time, for at most 12 seconds, until the exercise layout
        // appears. It records the last cue after each step, so the countdown words are checked
        // without fixing their exact timing.
        for (int second = 0; second < 12 && !shown(R.id.layoutExercisePlay); second++) {
            advance(1);
            cues.add(spoken());
        }
        assertTrue(cues.containsAll(Arrays.asList("three", "two", "one! let go!")));
        assertEquals("1/3: Squats", text(R.id.txt_title_workout));
        assertEquals(" Exercise : Squats", spoken());
        // The seconds left are read from the button rather than assumed, so later checks compare
        // differences: 3 ticks give left - 3, none pass while paused, and 2 more give left - 5.
        int left = Integer.parseInt(text(R.id.btnTimePlay));
        Object page = shadowOf((WebView) activity.findViewById(R.id.webViewExercisePlay)).getLastLoadDataWithBaseURL();
        advance(3);
        assertEquals(left - 3, Integer.parseInt(text(R.id.btnTimePlay)));
        // The ticks leave the animation playing, not reloaded.
        assertSame(page, shadowOf((WebView) activity.findViewById(R.id.webViewExercisePlay)).getLastLoadDataWithBaseURL());

        tapId(R.id.btnPause);
        assertEquals(R.drawable.play_button,
                shadowOf(((ImageView) activity.findViewById(R.id.btnPause)).getDrawable()).getCreatedFromResId());
        advance(5);
        assertEquals(left - 3, Integer.parseInt(text(R.id.btnTimePlay)));
        tapId(R.id.btnPause);
        advance(2);
        assertEquals(left - 5, Integer.parseInt(text(R.id.btnTimePlay)));

        // Next from an exercise opens the next step's countdown. Each Previous then goes back one
        // step, from the exercise to its countdown, and it stays on the first countdown.
        tapId(R.id.btnNext);
        assertEquals("Exercise: Push-ups", text(R.id.waitTextViewExercise));
        tapId(R.id.btnPrevious);
        assertEquals("1/3: Squats", text(R.id.txt_title_workout));
        tapId(R.id.btnPrevious);
        assertTrue(shown(R.id.layoutExerciseWait));
        assertEquals("Exercise: Squats", text(R.id.waitTextViewExercise));
        tapId(R.id.btnPrevious);
        assertEquals("Exercise: Squats", text(R.id.waitTextViewExercise));
        // From the first countdown, five Next taps pass Squats, the Push-ups countdown and
        // exercise, and the Crunches countdown to reach the third exercise. One more tap shows the
        // finish layout.
        for (int i = 0; i < 5; i++) tapId(R.id.btnNext);
        assertEquals("3/3: Crunches", text(R.id.txt_title_workout));
        tapId(R.id.btnNext);
        assertTrue(shown(R.id.layoutFinish));
        assertFalse(shown(R.id.layoutExercisePlay));
        tapId(R.id.btn_replay);
        assertEquals("Exercise: Squats", text(R.id.waitTextViewExercise));
    }

    @Test
    public void resumedCountdownReleasesEachTickSound() {
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer as it is created, so the tick sounds made after resuming can be
        // counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        playFullBody();
        advance(2);
        tapId(R.id.btnPause);
        tapId(R.id.btnPause);
        // After a pause and resume, three seconds should create three players. All but the newest
        // must be in END, meaning each earlier tick sound was released.
        int resumed = players.size();
        advance(3);
        assertEquals(resumed + 3, players.size());
        for (MediaPlayer played : players.subList(resumed, players.size() - 1)) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        }
    }

    @Test
    public void exerciseEndsIntoTheNextCountdown() {
        tap("Warm Up");
        tapId(R.id.btnPlayWo);
        // The first countdown ends within 11 seconds, and 16 more seconds end Arm Circles and show
        // the Squats countdown.
        advance(11);
        assertEquals("1/2: Arm Circles", text(R.id.txt_title_workout));
        advance(16);
        assertTrue(shown(R.id.layoutExerciseWait));
        assertEquals("Exercise: Squats", text(R.id.waitTextViewExercise));
    }

    @Test
    public void emptyWorkoutIsNotPlayed() {
        addMyWorkout("Empty");
        tap("Empty");
        tapId(R.id.btnPlayWo);
        assertEquals("Please add exercise to workouts!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.floatingActionButton_add_ex));
    }

    @Test
    public void soundSettingSilencesTheCues() {
        menu("Sound");
        assertFalse(activity.getSharedPreferences("SOUND", 0).getBoolean("SOUND_ON", true));
        playFullBody();
        // Nine seconds covers the countdown with sound off, so nothing should have been spoken.
        advance(9);
        assertNull(spoken());
        back();
        back();
        menu("Sound");
        assertTrue(activity.getSharedPreferences("SOUND", 0).getBoolean("SOUND_ON", false));
    }
}
