/*
 * Binds a list of exercises to grid cells, each showing a localized name, an asset thumbnail and
 * an add/delete button for workout workId. Membership is read from the preferences file
 * "<workId>EX_IN_WO" under the key "<exIndex>Ex_in_Wo". The adapter itself writes only false there
 * when an exercise is removed; adding is handed to the listener. context is captured in
 * onCreateViewHolder, so binding and the preference helpers rely on a holder having been created
 * first.
 */
package com.mobile.homeworkouts.grid.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.exercise.presenter.ExerciseActionListener;
import com.mobile.homeworkouts.navigation.item.Exercise;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WorkoutGridAdapter extends RecyclerView.Adapter<WorkoutGridAdapter.GridViewHolder> {

    List<Exercise> items = new ArrayList<>();
    ExerciseActionListener listener;
    Context context;
    /**
     * When false, onBindViewHolder hides the add/delete button.
     */
    Boolean showAddButton;
    int workId;
    int selectedPosition = -1;

    public WorkoutGridAdapter(ExerciseActionListener listener, int workId
            , boolean showAddButton) {
        this.listener = listener;
        this.showAddButton = showAddButton;
        this.workId = workId;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for resource lookups, asset reads and preference access during binding.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_layout, null);
        GridViewHolder holder = new GridViewHolder(itemView);

        return holder;
    }

    /**
     * Records membership for one exercise; commit writes synchronously before the list is redrawn.
     */
    void setExerciseInWorkout(int workId, int exIndex, boolean isInWorkout) {
        SharedPreferences preferences = context.getSharedPreferences(workId + "EX_IN_WO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(exIndex + "Ex_in_Wo", isInWorkout);
        editor.commit();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        final int id = items.get(position).getExIndex();
        if (!showAddButton) {
            holder.addButton.setVisibility(View.GONE);
        }

        // Each image name needs a string resource "name_<image>"; for example, image "squat" looks
        // up name_squat. A missing resource makes getString throw.
        String name = "name_" + this.items.get(position).getImage();
        Resources res = context.getResources();
        String nameString = res.getString(res.getIdentifier(name, "string", context.getPackageName()));
        holder.name.setText(nameString);
        //Load thumb photo
        try {
            // Thumbnail comes from assets/img/<image>.png; on an IOException the trace is printed
            // and the image view keeps its previous drawable.
            InputStream ims = context.getAssets().open("img/" + this.items.get(position).getImage() + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();

            holder.image.setImageDrawable(d);
        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter position to the listener, not the exercise's ExIndex.
                listener.onDetailRequested(position);
            }
        });

        // Read once at bind time; the click handler uses this captured value, so the icon and the
        // action agree until the next bind, which notifyDataSetChanged triggers after a removal.
        final boolean isInWorkout = isExerciseInWorkout(workId, id);
        if (isInWorkout) {
            holder.addButton.setImageResource(R.drawable.ic_delete);
        } else {
            holder.addButton.setImageResource(R.drawable.ic_add);
        }
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInWorkout) {
                    listener.onAddRequested(items.get(position).getExIndex());
                } else {
                    listener.removeExercise(items.get(position).getExIndex());
                    setExerciseInWorkout(workId, id, false);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * An empty list is ignored, so the previous items stay on screen.
     */
    public void setItems(List<Exercise> items) {
        if (items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Defaults to false when nothing has been stored for this exercise.
     */
    boolean isExerciseInWorkout(int workId, int exIndex) {
        SharedPreferences preferences = context.getSharedPreferences(workId + "EX_IN_WO", Context.MODE_PRIVATE);
        return preferences.getBoolean(exIndex + "Ex_in_Wo", false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the thumbnail, name and add/delete views of one grid cell.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        ImageView addButton;

        public GridViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.img_grid_item);
            name = (TextView) itemView.findViewById(R.id.txt_grid_item);
            addButton = (ImageView) itemView.findViewById(R.id.img_exercises_add);
        }
    }
}
