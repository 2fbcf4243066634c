/*
 * Shows NavItem rows, each with an icon and a title, in a RecyclerView and tells an
 * ExerciseItemListener when a row is tapped. setExercises replaces the contents and refreshes the
 * list. onCreateViewHolder inflates a row, and bindViewHolder fills it and wires its click.
 */
package com.mobile.homeworkouts.exercise.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.exercise.presenter2.ExerciseItemListener;
import com.mobile.homeworkouts.navigation.item.NavItem;

import java.util.ArrayList;
import java.util.List;

public class ExerciseListAdapter extends RecyclerView.Adapter{

    List<NavItem> exercises;
    /**
     * Taken from the parent each time a row view is created, so it is null until the first row
     * exists.
     */
    Context context;
    ExerciseItemListener listener;

    public ExerciseListAdapter(ExerciseItemListener listener) {
        exercises = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder this adapter creates comes from
        // createItemViewHolder.
        bindViewHolder((ExerciseViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ExerciseViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, which drops the layout's own root layout params; the next
        // lines give the row full width and content height instead.
        View itemView = inflater.inflate(R.layout.list_item_layout, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new ExerciseViewHolder(itemView);
    }

    public void bindViewHolder(ExerciseViewHolder viewHolder, final int position) {
        viewHolder.imageView.setImageDrawable(exercises.get(position).getIcon());
        viewHolder.nameView.setText(exercises.get(position).getTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports a 1-based index: tapping the first row (position 0) sends 1. The
                // position is the one captured when the row was bound.
                listener.onItemClick(position + 1);
            }
        });
    }


    public void setExercises(List<NavItem> exercises) {
        // An empty list is ignored, so the rows shown before stay on screen.
        if (exercises.size() <= 0) return;

        this.exercises.clear();
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not seen until setExercises runs again.
        this.exercises.addAll(exercises);
        notifyDataSetChanged();
    }

    class ExerciseViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        LinearLayout layout;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_list_item);
            nameView = (TextView) itemView.findViewById(R.id.txt_list_item);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_list_exercise);
        }
    }
}
