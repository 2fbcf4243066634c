/*
 * Stand-in for the support library's PagerTabStrip: a row with every page title of its
 * ViewPager's adapter, the current one marked in the indicator colour; a tap on a title selects
 * that page.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerTabStrip extends HorizontalScrollView {
    private final LinearLayout row;
    private int indicatorColor = Color.rgb(0x30, 0x3F, 0x9F);

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setTabIndicatorColor(int color) {
        indicatorColor = color;
    }

    void showTitles(final ViewPager pager, FragmentPagerAdapter adapter, int current) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setPadding(24, 16, 24, 16);
            if (i == current) {
                title.setBackgroundColor(indicatorColor);
                title.setTextColor(Color.WHITE);
            }
            final int page = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            row.addView(title);
        }
    }
}
