/*
 * Shows the exercise categories in a two-column grid with a banner ad, and opens a category's
 * exercise screen when one is tapped. onCreate builds the presenter and adapter once, and
 * onCreateView attaches that adapter to the grid. onViewCreated then has the presenter pull
 * categories through getCategories and push them back through showCategories. The host activity
 * must be a MainActivity, whose title this fragment sets on create and on resume.
 */
package com.mobile.homeworkouts.exercise.view2;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDelegate;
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
import com.mobile.homeworkouts.exercise.list.ExerciseListAdapter;
import com.mobile.homeworkouts.exercise.presenter2.ExercisePresenter;
import com.mobile.homeworkouts.exercise.view.CategoryExercisesFragment;
import com.mobile.homeworkouts.navigation.item.NavItem;

import java.util.ArrayList;
import java.util.List;

public class ExerciseFragment extends Fragment implements ExerciseView {

    ExerciseListAdapter adapter;
    List<NavItem> categories;
    RecyclerView recyclerView;
    ExercisePresenter presenter;

    MainActivity activity;
    AdView adView;

    /**
     * Keeps the ad view hidden until an ad has loaded, so no empty space shows while loading is
     * slow or if it fails.
     */
    private void setupAd(View v) {

        adView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("ABCDACDC41823C4A5FE13580A823F2F").build();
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
        View v = inflater.inflate(R.layout.fragment_exercises, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.list_grid_view);
        GridLayoutManager layout = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        setupAd(v);
        return v;
    }

    @Override
    public List<NavItem> getCategories() {
        categories = new ArrayList<>();
        // Names and drawables come from two parallel resource arrays. The loop runs over the
        // names, so the drawable array needs at least as many entries. Both arrays are recycled
        // after reading and read again on every call.
        TypedArray typedArray = getContext().getResources().obtainTypedArray(R.array.list_categories_exercise);
        TypedArray typedDrawables = getContext().getResources().obtainTypedArray(R.array.list_categories_exercies_drawable);
        for(int i = 0; i < typedArray.length(); i++){
            categories.add(new NavItem(typedArray.getString(i),
                    typedDrawables.getDrawable(i)));
        }
        typedArray.recycle();
        typedDrawables.recycle();
        return categories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The null check keeps an existing presenter and adapter if onCreate runs again on the
        // same instance. Because onCreate runs before onCreateView, the adapter handed to the grid
        // is already built.
        if(presenter == null){
            presenter = new ExercisePresenter(this);
            adapter = new ExerciseListAdapter(presenter);
        }

        activity = (MainActivity) getActivity();
        activity.setTitle("Exercise");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading reads resources through getContext, which can fail if the fragment is no longer
        // attached. Such exceptions are only printed, and the grid stays empty.
        try {
            if(presenter != null){
                presenter.loadCategories();
            }
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void showCategories(List<NavItem> items) {
        adapter.setExercises(items);
    }

    @Override
    public void openCategory(int position) {
        try{
            // The position is the tapped index in the category grid. The new fragment replaces the
            // main content and is put on the back stack, so Back returns here.
            CategoryExercisesFragment fragment = CategoryExercisesFragment.newInstance(position, false, 0);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right);

            transaction.replace(R.id.content_main, fragment)
                    .addToBackStack("ExCat")
                    .commit();
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set again because returning here through Back resumes this fragment without calling
        // onCreate again.
        activity.setTitle("Exercise");
    }
}
