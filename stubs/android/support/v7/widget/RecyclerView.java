/*
 * Stand-in for the support library's RecyclerView, which no reachable registry serves: a
 * vertical scrolling list that builds one row per adapter item, builds them again when the
 * adapter reports a change, and tells its scroll listeners how far it moved.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {

    /** Places the rows; the rows of this list always stack vertically. */
    public abstract static class LayoutManager {
    }

    private final LinearLayout rows;
    private final ArrayList<dc> scrollListeners = new ArrayList<>();
    private co adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** A hint that item changes never change the list's own size; every row is built anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setAdapter(co adapter) {
        this.adapter = adapter;
        adapter.list = this;
        rebuild();
    }

    /** Builds a row holder for each item and binds it to that item's position. */
    void rebuild() {
        rows.removeAllViews();
        for (int i = 0, count = adapter.a(); i < count; i++) {
            do_ holder = adapter.a(rows, 0);
            holder.position = i;
            adapter.a(holder, i);
            rows.addView(holder.itemView);
        }
    }

    /** Scrolls so that the row at this position is at the top, once the rows are laid out. */
    public void a(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position < rows.getChildCount())
                    scrollTo(0, rows.getChildAt(position).getTop());
            }
        });
    }

    public void a(dc listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        for (dc listener : scrollListeners)
            listener.a(this, x - oldX, y - oldY);
    }
}
