/*
 * Builds the home screen's category entries from app resources and hands them to a HomeView. It
 * also forwards list taps, by position, to that view's openScreen.
 */
package com.mobile.homeworkouts.category.presenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import com.mobile.homeworkouts.R;
import com.mobile.homeworkouts.home.view.HomeView;
import com.mobile.homeworkouts.navigation.item.NavItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter implements CategoryItemListener {
    HomeView view;
    Context context;

    public CategoryPresenter(Context context, HomeView view){
        this.view = view;
        this.context = context;
    }

    public void loadCategories(){
        List<NavItem> datas = new ArrayList<>();
        String[] titles = context.getResources().getStringArray(R.array.list_main_category);

        // Icons are matched to titles by index, so this array needs an entry for each title. The
        // TypedArray is recycled once it has been read and must not be used after that.
        TypedArray icons = context.getResources().obtainTypedArray(R.array.list_category_drawable);
        for (int i = 0; i < titles.length; i++){
            datas.add(new NavItem(titles[i], icons.getDrawable(i)));
        }
        icons.recycle();

        publishCategories(datas);
    }

    @Override
    public void onItemClick(int position) {
        view.openScreen(position);
    }

    public void publishCategories(List<NavItem> categories){
        view.showCategories(categories);
        Log.d("HEHEHAHA","" + categories.size());
    }
}
