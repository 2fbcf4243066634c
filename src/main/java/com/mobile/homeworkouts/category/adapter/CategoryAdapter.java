/*
 * Shows a list of title-and-icon items in a RecyclerView and reports taps, by position, to a
 * CategoryItemListener. setItems copies a given list into the adapter's own list and triggers a
 * full redraw. The framework then calls onCreateViewHolder and onBindViewHolder, which forward to
 * the typed createViewHolder and bindViewHolder.
 */
package com.mobile.homeworkouts.category.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.category.presenter.CategoryItemListener;
import com.mobile.homeworkouts.navigation.item.NavItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter{

    List<NavItem> items = new ArrayList<>();
    CategoryItemListener listener;

    public CategoryAdapter(CategoryItemListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because every holder comes from createViewHolder, which only builds
        // CategoryViewHolder.
        bindViewHolder((CategoryViewHolder) holder, position);
    }

    public CategoryViewHolder createViewHolder(ViewGroup parent, int viewType){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view  = inflater.inflate(R.layout.category_item_layout, null);
        return new CategoryViewHolder(view);
    }

    public void bindViewHolder(CategoryViewHolder holder, final int position){
        holder.title.setText(items.get(position).getTitle());
        holder.icon.setImageDrawable(items.get(position).getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position this row was given when it was bound.
                listener.onItemClick(position);
            }
        });
    }

    public void setItems(List<NavItem> items){
        // Replaces the contents rather than the list object, so the adapter keeps its own copy. A
        // null or empty argument leaves the list empty, and the redraw happens in every case.
        if(this.items != null){
            this.items.clear();
            if(items != null && items.size() > 0){
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_category_item);
            title = (TextView) itemView.findViewById(R.id.txt_category_item);
        }
    }

}
