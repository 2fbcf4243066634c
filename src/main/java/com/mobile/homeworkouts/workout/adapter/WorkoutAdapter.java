/*
 * Shows workouts as grid tiles and routes tile clicks to WorkoutActions. The showAddItem flag
 * selects one of two modes. In read-only mode, titles come from string resources keyed by workout
 * id, and the edit and delete buttons are hidden. In editable mode, titles come from each
 * workout's name, the buttons show, and one extra last tile starts adding a workout. Each holder
 * creation caches the context, resources and package name that binds use, and setWorkouts
 * refreshes the whole grid.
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
import com.mobile.homeworkouts.navigation.item.Workout;
import com.mobile.homeworkouts.workout.presenter.WorkoutActions;

import java.util.ArrayList;
import java.util.List;

public class WorkoutAdapter extends RecyclerView.Adapter{
	Context mContext;
	WorkoutActions presenter;
	/**
	 * Always the list made in the constructor. setWorkouts swaps its contents, never the
	 * reference.
	 */
	List<Workout> workouts;
    boolean showAddItem;
    Resources res;
    String pkgName;
	public WorkoutAdapter(WorkoutActions presenter, boolean showAddItem) {
		this.presenter = presenter;
		workouts = new ArrayList<>();
		this.showAddItem = showAddItem;
	}

	public void setWorkouts(List<Workout> workouts) {
		this.workouts.clear();
		this.workouts.addAll(workouts);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// With showAddItem, 3 workouts give a count of 4, and position 3 is the add tile.
		if(showAddItem)
			return workouts.size() +1;

		return workouts.size();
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
		// bindItem reads these fields, and RecyclerView creates a holder before binding it, so
		// they are set before any bind.
		mContext= parent.getContext();
        res = mContext.getResources();
        pkgName = mContext.getPackageName();
		return w;
	}

	public void bindItem(ViewHolder holder, final int position) {
		if(!showAddItem){
			holder.deleteButton.setVisibility(View.GONE);
			holder.editButton.setVisibility(View.GONE);
		}else{
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.editButton.setVisibility(View.VISIBLE);
		}
		if (position < workouts.size()) {
			// The icon field names a drawable resource. A workout added with icon "ic_my_workout"
			// resolves to R.drawable.ic_my_workout.
			Drawable dr =mContext.getResources().getDrawable(mContext.getResources().getIdentifier(workouts.get(position).icon + "", "drawable", mContext.getPackageName()));
			holder.thumbnail.setImageDrawable(dr);
            // Built-in workouts take their title from a string resource, editable ones from the item itself
            String title = null;
            if(!showAddItem){
                // Workout id 3 reads the string named "name_w3".
                title = res.getString(res.getIdentifier("name_w" +workouts.get(position).id,"string", pkgName));
                holder.title.setText(title);
            } else {
                holder.title.setText(workouts.get(position).getName());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opening passes the id and description, and the fragment hands both on to the
					// workout's exercise screen.
					presenter.onOpenWorkout(workouts.get(position).getId(), workouts.get(position).getDescription());
				}
			});
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.onDeleteWorkout(workouts.get(position).getId());
				}
			});

			holder.editButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Edit sends the stored id, name and description so the dialog can prefill its
					// fields.
					presenter.onEditWorkout(workouts.get(position).id, workouts.get(position).name, workouts.get(position).getDescription());
				}
			});
		} else {
			// Only reached in editable mode, since otherwise the count equals the list size. This
			// is the only place the add click listener is set.
			if(showAddItem){
				holder.title.setText("Add Item");
				holder.deleteButton.setVisibility(View.GONE);
				holder.editButton.setVisibility(View.GONE);
				holder.thumbnail.setImageResource(R.drawable.ic_add);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onAddWorkout();
                    }
                });

			}
		}
	}

    /**
     * Holds the tile's four child views, looked up once per inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;
        ImageView deleteButton;
        ImageView editButton;

        public ViewHolder(View binding) {
            super(binding);
            thumbnail = (ImageView) binding.findViewById(R.id.img_workout_item);
            title = (TextView) binding.findViewById(R.id.txt_workout_item);
            deleteButton = (ImageView) binding.findViewById(R.id.imgDeleteItem);
            editButton = (ImageView) binding.findViewById(R.id.img_edit);
        }
    }
}
