/*
 * Plays a workout as a chain of steps: for each exercise a ten-second ready countdown, then the
 * exercise for its own time, and a finish screen after the last one. Step n belongs to exercise n
 * / 2; startWait runs even steps and startPlay odd ones, and each timer's onFinish starts the next
 * step. A single CountDownTimer is kept in `timer` and cancelled before a new one is made, while
 * currentIndex, lastSecond and remainingMillis are shared between the timers and the pause, next
 * and previous buttons. onCreate creates the sound players and speech engine that the later steps
 * use, sounds play only while the SOUND preference is on, and onDestroy releases them.
 */
package com.mobile.homeworkouts.workout.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.database.ExerciseLoader;
import com.mobile.homeworkouts.navigation.item.Exercise;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WorkoutPlayFragment extends Fragment implements View.OnClickListener {
    List<Exercise> exercises;
    /**
     * Step index, not exercise index: step 5 is the exercise part of exercise 2.
     */
    int currentIndex;
    int workoutId;
    LinearLayout waitLayout, finishLayout, exercisePlayLayout, buttonLayout;
    WebView waitWebView, exercisePlayWebView;
    TextView waitTextView, counterText, descriptionText, titleText;
    CountDownTimer timer;
    /**
     * Toggled by the pause button; true means a timer is running.
     */
    boolean playing;
    /**
     * Last whole second seen by a timer, so the tick sound and spoken count fire once per second
     * rather than on every callback.
     */
    int lastSecond;
    TextToSpeech tts;
    Resources resources;
    String packageName;
    /**
     * Remaining time from the latest tick; the pause button uses it to rebuild a timer that
     * resumes where the old one stopped.
     */
    long remainingMillis;
    Button timeButton;
    TranslateAnimation slideAnimation;
    ExerciseLoader exerciseStore;
    ProgressBar progressBar;
    Button replayButton;

    FloatingActionButton pauseButton, nextButton, previousButton;

    AdView adView;

    private MediaPlayer tickPlayer, okPlayer, donePlayer;

    public WorkoutPlayFragment() {
        // Required empty public constructor
    }

    /**
     * Takes an ArrayList because the bundle stores it with putParcelableArrayList; onViewCreated
     * starts playback from step 0 whatever startIndex was passed.
     */
    public static WorkoutPlayFragment newInstance(ArrayList<Exercise> exercises, int startIndex, int workoutId) {
        WorkoutPlayFragment fragment = new WorkoutPlayFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("param1", exercises);
        args.putInt("param2", startIndex);
        args.putInt("WORK_ID", workoutId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdView(View view) {
        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ABCDACDC41823C4A5FE13580A823F2F")
                .build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Cancelling first stops a pending tick or finish callback from redrawing a step over the
     * finish screen.
     */
    public void showFinishScreen() {
        if (timer != null)
            timer.cancel();

        finishLayout.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.GONE);
        exercisePlayLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_next, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarWaitTimer);
        counterText = (TextView) view.findViewById(R.id.txtProgressWaitTimer);

        waitLayout = (LinearLayout) view.findViewById(R.id.layoutExerciseWait);
        exercisePlayLayout = (LinearLayout) view.findViewById(R.id.layoutExercisePlay);
        finishLayout = (LinearLayout) view.findViewById(R.id.layoutFinish);

        buttonLayout = (LinearLayout) view.findViewById(R.id.layoutButton);

        waitWebView = (WebView) view.findViewById(R.id.waitWebViewExercise);
        exercisePlayWebView = (WebView) view.findViewById(R.id.webViewExercisePlay);

        waitTextView = (TextView) view.findViewById(R.id.waitTextViewExercise);
        descriptionText = (TextView) view.findViewById(R.id.txtDescriptionPlay);
        timeButton = (Button) view.findViewById(R.id.btnTimePlay);
        previousButton = (FloatingActionButton) view.findViewById(R.id.btnPrevious);
        nextButton = (FloatingActionButton) view.findViewById(R.id.btnNext);
        pauseButton = (FloatingActionButton) view.findViewById(R.id.btnPause);
        // The replay button is wired in onViewCreated instead, where it restarts from step 0.
        nextButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        titleText = (TextView) view.findViewById(R.id.txt_title_workout);
        replayButton = (Button) view.findViewById(R.id.btn_replay);

        initAdView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exercises = getArguments().getParcelableArrayList("param1");
            currentIndex = getArguments().getInt("param2");
            workoutId = getArguments().getInt("WORK_ID");
        }

        // Slides a layout in from the right: x moves from one parent width to 0, y stays put, over
        // 1000 ms.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        slideAnimation.setDuration(1000);

        // Starts as playing, so the first pause click stops the timer.
        playing = true;
        lastSecond = 0;

        tickPlayer = new MediaPlayer();
        // The language is set in the init callback because the engine is only usable once it
        // reports ready.
        tts = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                tts.setLanguage(Locale.ENGLISH);
            }
        });
        remainingMillis = 0;
        // Same loader instance and exercise file as the list screen.
        exerciseStore = ExerciseLoader.getInstance(getContext(), "en-exercise39.xml");

        getActivity().setTitle("Workout");

        tickPlayer.release();
        // Each tick releases and recreates this player, so one must exist before the first tick.
        tickPlayer = MediaPlayer.create(getContext(), R.raw.ticktac);

        okPlayer = MediaPlayer.create(getContext(), R.raw.ok);
        okPlayer.setVolume(89, 89);
        donePlayer = MediaPlayer.create(getContext(), R.raw.done);
        donePlayer.setVolume(100, 100);
        resources = getContext().getResources();
        // Cached for the getIdentifier lookups of exercise names and descriptions.
        packageName = getContext().getPackageName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWait(0);
            }
        });
        // Playback begins as soon as the view exists.
        startWait(0);
    }

    /**
     * Shows the countdown layout and the button row; the exercise's GIF comes from assets by id,
     * e.g. exercise 12 loads img/g12.gif and its name from string "name_12". Background colour 0
     * is fully transparent.
     */
    public void showWaitScreen(Exercise exercise) {
        finishLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.VISIBLE);
        exercisePlayLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);

        waitWebView.setBackgroundColor(0);
        String html = "<html><head></head><body><center><img src=\"file:///android_asset/img/g" + exercise.getId() + ".gif\" style=\"width: 90%; height: 90% \"></body></html>";
        waitWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        String exerciseName = resources.getString(resources.getIdentifier("name_"+exercise.getId(),
            "string", packageName));
        waitTextView.setText("Exercise: " + exerciseName);
    }

    /**
     * Defaults to on when never set; read on every tick, so changing it takes effect mid-workout.
     */
    boolean isSoundOn() {
        SharedPreferences prefs = getContext().getSharedPreferences("SOUND", Context.MODE_PRIVATE);
        return prefs.getBoolean("SOUND_ON", true);
    }

    /**
     * Leaves the button row as the wait screen set it, so the controls stay visible during the
     * exercise.
     */
    public void showPlayScreen(Exercise exercise) {
        String exerciseName = resources.getString(resources.getIdentifier("name_"+exercise.getId(),
            "string", packageName));
        // Shows the exercise's position: step 3 of a four-exercise workout gives "2/4: " followed
        // by the name.
        titleText.setText((currentIndex / 2 + 1) + "/" + exercises.size() + ": " + exerciseName);

        finishLayout.setVisibility(View.GONE);
        exercisePlayLayout.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.GONE);

        exercisePlayWebView.setBackgroundColor(0);
        String html = "<html><head></head><body><center><img src=\"file:///android_asset/img" +
                "/g" + exercise.getId() + ".gif\" style=\"width: 90%; height: 90% \"></body></html>";
        exercisePlayWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        String exerciseDescription = resources.getString(resources.getIdentifier
            ("description_"+exercise.getId(), "string", packageName));
        descriptionText.setText(exerciseDescription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further tick and finish callbacks from touching views or players once this runs,
        // then frees the players and the speech engine.
        if (timer != null)
            timer.cancel();
        tickPlayer.release();
        okPlayer.release();
        donePlayer.release();
        tts.shutdown();
    }

    // Steps alternate: an even index is the countdown before an exercise, an odd index the exercise itself.
    void startWait(int cIndex) {
        // Step 4 maps to exercise 2; once the step is past the last exercise, the else branch ends
        // the workout.
        final int exIndex = cIndex / 2;

        // Reset so the first tick of the new countdown counts as a new second.
        lastSecond = 0;
        if (exIndex < exercises.size()) {
            final Exercise exercise = exercises.get(exIndex);

            showWaitScreen(exercise);

            waitLayout.startAnimation(slideAnimation);
            // currentIndex only moves when a step exists, so after the finish screen it still
            // holds the last exercise step.
            currentIndex = cIndex;
            if (isSoundOn()) {
                tts.speak(getResources().getString(R.string.txt_ready_to_go), TextToSpeech.QUEUE_FLUSH, null);
            }

            if (timer != null)
                timer.cancel();

            // Ten seconds, ticking once a second.
            timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millis) {
                    remainingMillis = millis;
                    // The cast applies to millis before the integer division, so 2500 ms gives
                    // second 2.
                    if (lastSecond != (int) millis / 1000) {
                        lastSecond = (int) millis / 1000;

                        // Redraws the wait screen when the count reaches 9.
                        if (lastSecond == 9) {
                            showWaitScreen(exercise);
                        }

                        if (isSoundOn()) {
                            // A fresh player is created for every tick and the previous one
                            // released.
                            tickPlayer.release();

                            tickPlayer = MediaPlayer.create(getContext(), R.raw.ticktac);
                            tickPlayer.setVolume(88, 88);
                            tickPlayer.start();
                            // Spoken count on the last three seconds; QUEUE_FLUSH cuts off any
                            // speech still playing.
                            switch (lastSecond) {
                                case 3:
                                    tts.speak("three", TextToSpeech.QUEUE_FLUSH, null);
                                    break;
                                case 2:
                                    tts.speak("two", TextToSpeech.QUEUE_FLUSH, null);
                                    break;
                                case 1:
                                    tts.speak("one! let go!", TextToSpeech.QUEUE_FLUSH, null);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // The counter is refreshed on every callback, not just when the second
                    // changes.
                    setCounterText((int) millis / 1000);
                }

                @Override
                public void onFinish() {
                    try {
                        // After a one-second pause, moves to the odd step of the same exercise,
                        // e.g. step 2 leads to step 3.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    startPlay(cIndex + 1);
                }
            };
            timer.start();

        } else {
            // Past the last exercise: play the done sound, wait one second, then show the finish
            // screen.
            donePlayer.release();
            donePlayer = MediaPlayer.create(getContext(), R.raw.done);
            donePlayer.start();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            showFinishScreen();
        }
    }

    void startPlay(int cIndex) {
        final int exIndex = cIndex / 2;

        // cIndex must be an odd step whose exercise exists in the list.
        final Exercise exercise = exercises.get(exIndex);
        if (isSoundOn()) {
            tts.speak(" Exercise : " + exercise.getName(), TextToSpeech.QUEUE_FLUSH, null);
        }

        currentIndex = cIndex;
        showPlayScreen(exercise);

        exercisePlayLayout.startAnimation(slideAnimation);

        if (timer != null)
            timer.cancel();

        // Duration comes from the exercise's time in seconds, e.g. 30 becomes 30000 ms; the list
        // screen's edit dialog only stores values of at least 10.
        timer = new CountDownTimer(exercise.getTime() * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                remainingMillis = millis;
                // Exercise time is shown on the time button, while the wait countdown uses
                // counterText.
                setTimerText((int) millis / 1000);

                if (lastSecond != (int) millis / 1000) {
                    lastSecond = (int) millis / 1000;

                    if (isSoundOn()) {
                        tickPlayer.release();
                        tickPlayer = MediaPlayer.create(getContext(), R.raw.ticktac);

                        tickPlayer.setVolume(88, 88);
                        tickPlayer.start();
                    }
                }
            }

            @Override
            public void onFinish() {
                // When time runs out the ok sound plays and the next countdown starts at cIndex +
                // 1, the next exercise: step 1 leads to step 2, exercise 1.
                okPlayer.release();
                okPlayer = MediaPlayer.create(getContext(), R.raw.ok);
                okPlayer.start();

                startWait(cIndex + 1);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        timer.start();
    }

    public void setCounterText(int value) {
        counterText.setText(value + "");
    }

    public void setTimerText(int value) {
        timeButton.setText(value + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPause:
                // Pausing cancels the timer and keeps remainingMillis from the last tick; resuming
                // builds a new timer for that remaining time.
                playing = !playing;
                if (!playing) {
                    timer.cancel();
                    pauseButton.setImageResource(R.drawable.play_button);
                } else {
                    pauseButton.setImageResource(R.drawable.pause_button);
                    // An even step resumes the countdown and an odd step resumes the exercise,
                    // each redrawing its screen first.
                    if (currentIndex % 2 == 0) {
                        if (timer != null)
                            timer.cancel();

                        showWaitScreen(exercises.get(currentIndex / 2));

                        timer = new CountDownTimer(remainingMillis, 1000) {
                            public void onFinish() {
                                // Reads currentIndex when the timer ends, so it moves to the
                                // exercise part of the current step.
                                startPlay(currentIndex + 1);
                            }

                            public void onTick(long millisUntilFinished) {
                                remainingMillis = millisUntilFinished;
                                setCounterText((int) millisUntilFinished / 1000);
                                if (lastSecond != (int) millisUntilFinished / 1000) {
                                    lastSecond = (int) millisUntilFinished / 1000;
                                    if (isSoundOn()) {
                                        tickPlayer.release();
                                        tickPlayer = MediaPlayer.create(getContext(), R.raw.ticktac);
                                        tickPlayer.setVolume(88, 88);
                                        tickPlayer.start();

                                        // The spoken words here come from string resources rather
                                        // than literal text.
                                        String text = "";
                                        switch (lastSecond) {
                                            case 3: text = getString(R.string.txt_count_three);
                                                break;
                                            case 2: text = getString(R.string.txt_count_two);
                                                break;
                                            case 1: text = getString(R.string.txt_count_one);
                                                break;
                                        }

                                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }
                            }
                        };
                        timer.start();
                    } else {
                        if (timer != null)
                            timer.cancel();

                        showPlayScreen(exercises.get(currentIndex / 2));

                        timer = new CountDownTimer(remainingMillis, 1000) {
                            public void onFinish() {
                                okPlayer.release();
                                okPlayer = MediaPlayer.create(getContext(), R.raw.ok);
                                okPlayer.start();

                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // After the ok sound and a one-second pause, goes on to the next
                                // exercise's countdown.
                                startWait(currentIndex + 1);
                            }

                            public void onTick(long millis) {
                                remainingMillis = millis;
                                setTimerText((int) millis / 1000);
                                if (lastSecond != (int) millis / 1000) {
                                    lastSecond = (int) millis / 1000;

                                    if (isSoundOn()) {
                                        tickPlayer.release();
                                        tickPlayer = MediaPlayer.create(getContext(), R.raw.ticktac);
                                        tickPlayer.setVolume(70, 70);
                                        tickPlayer.start();
                                    }
                                }
                            }
                        };
                        timer.start();
                    }
                }

                break;
            case R.id.btnPrevious:
                // Steps back one: step 3 goes back to step 2, the countdown for exercise 1; at
                // step 0 nothing happens.
                if (currentIndex - 1 >= 0) {
                    if ((currentIndex - 1) % 2 == 0)
                        startWait(currentIndex - 1);
                    else
                        startPlay(currentIndex - 1);
                }
                break;
            case R.id.btnNext:
                // Steps forward one: step 2 jumps straight into the exercise at step 3; from the
                // last exercise step, startWait runs past the end and shows the finish screen.
                if ((currentIndex + 1) % 2 == 0)
                    startWait(currentIndex + 1);
                else
                    startPlay(currentIndex + 1);
                break;
            default:
                break;
        }
    }

}
