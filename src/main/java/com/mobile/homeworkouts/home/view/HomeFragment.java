/*
 * Home screen: shows the main categories in a two-column grid with a banner ad, and navigates to
 * another screen when one is tapped. CategoryPresenter reads the categories from resources and
 * pushes them through showCategories into a CategoryAdapter. Taps go from the adapter to the
 * presenter and back to openScreen. The presenter is created once in onCreate and must exist
 * before onCreateView builds the adapter around it.
 */
package com.mobile.homeworkouts.home.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.homeworkouts.MainActivity;
import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.exercise.view2.ExerciseFragment;
import com.mobile.homeworkouts.category.adapter.CategoryAdapter;
import com.mobile.homeworkouts.category.presenter.CategoryPresenter;
import com.mobile.homeworkouts.navigation.item.NavItem;
import com.mobile.homeworkouts.category.WorkoutCategoryFragment;
import com.mobile.homeworkouts.workout.list.WorkoutExercisesFragment;

import java.util.List;

public class HomeFragment extends Fragment implements HomeView {
    RecyclerView recyclerView;
    CategoryAdapter adapter;
    CategoryPresenter presenter;

    MainActivity activity;
    AdView adView;

    /**
     * The ad view starts hidden and only becomes visible from onAdLoaded, so a failed request
     * leaves no blank strip.
     */
    private void setupAd(View v) {

        adView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("D2FF0C7E5E455BE9A8E708A975227C57").build();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.listCategory);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getBaseContext(), 2);

        recyclerView.setLayoutManager(layoutManager);

        // A new adapter is made for each view and given the presenter kept from onCreate; that
        // presenter survives view recreation.
        adapter = new CategoryAdapter(presenter);
        recyclerView.setAdapter(adapter);
        setupAd(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the presenter if onCreate runs again on this instance. The presenter holds this
        // fragment as its view.
        if(presenter == null){
            presenter = new CategoryPresenter(getContext(), this);
        }

        activity = (MainActivity) getActivity();
        activity.setTitle("Home Workouts");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the adapter that receives the presenter's results already
        // exists.
        if(presenter != null){
            presenter.loadCategories();
        }
    }

    @Override
    public void showCategories(List<NavItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void openScreen(int position) {
        try{
            Fragment fragment = null;
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right);
            // Positions follow the order of the category resource array: 0 opens exercises, 1
            // workout categories, 2 the warm-up list and 3 the stretching list. Any other position
            // does nothing. Each target replaces the main content and is added to the back stack.
            switch (position){
                case 0:
                    // This case starts a second, fresh transaction, so the custom animations set
                    // above are not applied to it.
                    fragment = new ExerciseFragment();
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_main, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;

                case 1:
                    transaction.replace(R.id.content_main, new WorkoutCategoryFragment())
                            .addToBackStack("Workout")
                            .commit();
                    break;
                case 2:
                    activity.setTitle("Warm Up");
                    transaction.replace(R.id.content_main, WorkoutExercisesFragment.newInstance(101, "Warm Up", false))
                            .addToBackStack("Stretching")
                            .commit();
                    break;

                case 3:
                    activity.setTitle("Stretching");
                    transaction.replace(R.id.content_main, WorkoutExercisesFragment.newInstance(100, "Stretching", false))
                            .addToBackStack("Warm Up")
                            .commit();
                    break;

            }
        } catch (IllegalStateException e){
            // Exceptions from the transaction, such as committing after the state has been saved,
            // are only printed.
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the title when Back returns here, since onCreate, where it was first set, does
        // not run again.
        activity.setTitle("Home Workouts");

    }
}
