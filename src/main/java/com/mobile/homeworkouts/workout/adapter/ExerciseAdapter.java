/*
 * Shows a workout's exercises as grid tiles in a RecyclerView and turns tile clicks into
 * ExerciseActions calls. setExercises copies a new list in and refreshes the grid. RecyclerView
 * then calls onCreateViewHolder, which inflates a tile and caches the context, resources and
 * package name, and onBindViewHolder, which fills the tile from the list. When showAddItem is
 * true, each exercise tile shows edit and delete buttons, and one extra tile after the last
 * exercise starts adding an exercise to workoutId.
 */
package com.mobile.homeworkouts.workout.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.navigation.item.Exercise;
import com.mobile.homeworkouts.workout.presenter.ExerciseActions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ExerciseAdapter extends RecyclerView.Adapter{
	Context mContext ;
	/**
	 * Changed only through setExercises, which clears and refills this same list instead of
	 * replacing the reference.
	 */
	List<Exercise> exercises = new ArrayList<Exercise>();
	ExerciseActions presenter;
	boolean showAddItem;
	int workoutId;

    /**
     * Set in newViewHolder from the parent's context. bindItem reads them, and RecyclerView
     * creates a holder before it binds one, so they are set by then.
     */
    Resources res;
    String pkgName;
	public ExerciseAdapter(ExerciseActions presenter, boolean showAddItem, int workoutId) {
		this.presenter = presenter;
		this.showAddItem = showAddItem;
		this.workoutId = workoutId;
	}

	@Override
	public int getItemCount() {
		// The add tile takes the slot after the last exercise. With 4 exercises the count is 5,
		// and position 4 binds as the add tile.
		if(showAddItem){
			return exercises.size() + 1;
		}
		return exercises.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}

	public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout=inflater.inflate(R.layout.grid_layout_item_workout,null);
        ViewHolder w = new ViewHolder(layout);
		// Cached here because the constructor has no context. Every later bind reads these fields.
		mContext= parent.getContext();
        res = mContext.getResources();
        pkgName = mContext.getPackageName();
        return w;
	}
	
	public void bindItem(ViewHolder holder, final int position) {
		// In read-only mode both buttons are hidden for every cell. Visibility is set both ways
		// because holders are recycled, and the add tile hides both buttons.
		if(!showAddItem){
			holder.editButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
		}else{
			holder.editButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		
		// A position past the list can only occur when showAddItem adds the extra slot.
		if(position < exercises.size()){
			// Exercise thumbnails are stored as PNG files in the assets folder
			try {
			    Drawable d = null;
				// An image name such as "squat" opens "img/squat.png". If the file is missing, the
				// catch logs it and no image is set.
				InputStream ims = mContext.getAssets().open("img/"+ exercises.get(position).getImage() + ".png");
			    d = Drawable.createFromStream(ims, null);
			    ims.close();
			    holder.thumbnail.setImageDrawable(d);
			}
			catch(IOException ex) {
			    ex.printStackTrace();
			}
            // The title comes from the string resource "name_" plus the exercise id, looked up in the
            // app's package.
            String exTitle = res.getString(res.getIdentifier("name_" +exercises.get(position).getId(),"string", pkgName));
            holder.title.setText(exTitle);
	        // Each listener captures the position given at bind time and looks the exercise up in
	        // the list when clicked.
	        holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.onExerciseClicked(position);
				}
			});
	        // Delete passes the exercise's id. Edit passes the exercise's own position field
	        // together with the object, not the adapter position.
	        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.onDeleteExercise(exercises.get(position).getId());		
				}
			});
	        
	        holder.editButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.onEditExercise(exercises.get(position).position, exercises.get(position));
				}
			});
		} else {
			if(showAddItem){
				// The add tile reuses the exercise layout with a fixed icon and label. It hides
				// the buttons that were set visible above.
				holder.thumbnail.setImageResource(R.drawable.ic_add);
				holder.title.setText("Add Item");
				holder.editButton.setVisibility(View.GONE);
				holder.deleteButton.setVisibility(View.GONE);
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Adds to the workout this adapter was built for, not to a list item.
					presenter.onAddExercise(workoutId);
				}
			});
		}
	}

	/**
	 * Redraws every tile, because notifyDataSetChanged reports no per-item changes.
	 */
	public void setExercises(List<Exercise> exercises) {
		this.exercises.clear();
		this.exercises.addAll(exercises);
		notifyDataSetChanged();
	}
	
	/**
	 * Looks up the four child views of one inflated tile once, so binds don't repeat findViewById.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;
        ImageView deleteButton;
        ImageView editButton;

        public ViewHolder(View binding) {
            super(binding);
            title = (TextView) binding.findViewById(R.id.txt_workout_item);
            thumbnail = (ImageView) binding.findViewById(R.id.img_workout_item);
            deleteButton = (ImageView) binding.findViewById(R.id.imgDeleteItem);
            editButton = (ImageView) binding.findViewById(R.id.img_edit);
        }
    }

}
