/*
 * Shows one exercise page: its animated GIF from the app's assets in a WebView, plus its name and
 * description looked up as string resources built from the exercise id. newInstance packs the
 * Exercise into the arguments and onCreate unpacks it. onCreateView finds the views, onViewCreated
 * fills them, and loadGif then loads the animation a second time after half a second.
 */
package com.mobile.homeworkouts.exercise.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.navigation.item.Exercise;

public class ExerciseDetailFragment extends Fragment {

    /**
     * Set only in onCreate from the arguments; onViewCreated and loadGif read it without a null
     * check, so the fragment must be created through newInstance.
     */
    Exercise exercise;

    WebView webView;
    TextView descriptionView;
    TextView nameView;
    String html;

    public static ExerciseDetailFragment newInstance(Exercise exercise) {
        ExerciseDetailFragment fragment = new ExerciseDetailFragment();
        Bundle args = new Bundle();
        // The key "param1" must match the one onCreate reads.
        args.putParcelable("param1", exercise);
        fragment.setArguments(args);
        return fragment;
    }

    // Reloads the animation after a short delay
    private void loadGif() {
        html = "<html><head></head><body><center><img src=\"file:///android_asset/img/g"
                + exercise.getId() + ".gif\" " +
                "style=\"width: 80%; height: 80%\"></body></html>";

        // A single 500 ms countdown with a 500 ms interval, so only onFinish does work; the html
        // field is read at the moment it fires.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }.start();
    }

    public ExerciseDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_exercise, container, false);
        descriptionView = (TextView) view.findViewById(R.id.txtDescriptionPlay);

        webView = (WebView) view.findViewById(R.id.webView);


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exercise = getArguments().getParcelable("param1");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        html = "<html><head></head><body><center><img src=\"file:///android_asset/img/g"
                + exercise.getId() + ".gif\" " +
                "style=\"width: 80%; height: 80%\"></body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/img/", html, "text/html", "UTF-8", "file:///android_asset/img/");
        // Colour 0 is fully transparent, letting the layout background show behind the image.
        webView.setBackgroundColor(0);
        Resources resources = getContext().getResources();
        // With id 7 this looks up the string resource description_7; if none exists, getIdentifier
        // returns 0 and getString throws Resources.NotFoundException.
        String description = resources.getString(resources.getIdentifier(
                "description_" + exercise.getId(), "string", getContext().getPackageName()
        ));
        descriptionView.setText(description);
        webView.setBackgroundColor(0);
        nameView = (TextView) view.findViewById(R.id.txt_name_exercise);
        String name = resources.getString(resources.getIdentifier(
                "name_" + exercise.getId(), "string", getContext().getPackageName()
        ));
        nameView.setText(name);
        loadGif();

    }
}
