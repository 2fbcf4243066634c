/*
 * Stand-in for the support library's ViewPager: shows the current page's fragment from its
 * adapter, under a PagerTabStrip given as its child in the layout, and keeps it in its saved state.
 */
package android.support.v4.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ViewPager extends LinearLayout {
    private FrameLayout page;
    private PagerTabStrip strip;
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof PagerTabStrip) {
            strip = (PagerTabStrip) getChildAt(0);
        }
        page = new FrameLayout(getContext());
        page.setId(generateViewId());
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        adapter.instantiateItem(page, item);
        if (strip != null) {
            strip.showTitles(this, adapter, item);
        }
    }

    /** Keeps the current page, as the support library's ViewPager does, for a fragment's return. */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("item", currentItem);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setCurrentItem(bundle.getInt("item"));
    }
}
