/*
 * Stand-in for the support library's RecyclerView: a scrolling list that shows every item of its
 * adapter, each bound by the adapter, in the layout manager's columns. The adapter (a / Adapter)
 * and holder (w / ViewHolder) carry the shrunk and the plain names; the shrunk methods hand on to
 * the plain ones, so an adapter may override either.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private LayoutManager layoutManager;
    private a adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        showItems();
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        showItems();
    }

    @SuppressWarnings("unchecked")
    void showItems() {
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int columns = layoutManager.spanCount;
        LinearLayout row = null;
        for (int position = 0; position < adapter.a(); position++) {
            if (position % columns == 0) {
                row = new LinearLayout(getContext());
                rows.addView(row);
            }
            w holder = adapter.b(this, 0);
            adapter.a(holder, position);
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            for (int i = row.getChildCount(); i < columns; i++) {
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
            }
        }
    }

    public abstract static class LayoutManager {
        int spanCount = 1;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public static class w {
        public final View itemView;
        public final View a;

        public w(View itemView) {
            this.itemView = itemView;
            this.a = itemView;
        }
    }

    public static class ViewHolder extends w {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class a<VH extends w> {
        RecyclerView recyclerView;

        public int a() { return getItemCount(); }
        public int getItemCount() { return 0; }

        public VH b(ViewGroup parent, int viewType) { return onCreateViewHolder(parent, viewType); }
        public VH onCreateViewHolder(ViewGroup parent, int viewType) { return null; }

        public void a(VH holder, int position) { onBindViewHolder(holder, position); }
        public void onBindViewHolder(VH holder, int position) { }

        public void e() { notifyDataSetChanged(); }

        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.showItems();
            }
        }
    }

    /** Restates a's methods so that raw subclasses override them with ViewHolder parameters. */
    public abstract static class Adapter<VH extends ViewHolder> extends a<VH> {
        @Override
        public VH b(ViewGroup parent, int viewType) { return super.b(parent, viewType); }
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
        @Override
        public void a(VH holder, int position) { super.a(holder, position); }
        @Override
        public void onBindViewHolder(VH holder, int position) { }
    }
}
