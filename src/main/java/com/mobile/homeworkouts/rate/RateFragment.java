/*
 * Shows the rating layout and wires its submit button. The button's only action is System.exit(0),
 * which ends the app's process. newInstance just wraps the no-argument constructor, and the
 * lifecycle overrides only call through to Fragment.
 */
package com.mobile.homeworkouts.rate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mobile.homeworkouts.R;

public class RateFragment extends Fragment {

    public static RateFragment newInstance(){
        return new RateFragment();
    }

    /**
     * Set only in onCreateView, so it stays null until the view has been created.
     */
    Button submitButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching it, because the host adds the returned view to
        // container.
        View view = inflater.inflate(R.layout.fragment_rate, container, false);
        submitButton = (Button) view.findViewById(R.id.btnSubmitRate);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(0);
            }
        });

        return view;
    }
}
