/*
 * Stand-in for the support library's RecyclerView, which no reachable registry serves: a
 * vertical scrolling list that builds one row per adapter item, builds them again when the
 * adapter reports a change, and tells its scroll listeners how far it moved.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {

    /** Places the rows; the rows of this list always stack vertically. */
    public abstract static class LayoutManager {
    }

    /** Makes and binds the rows, and reports changes to its list. */
    public abstract static class Adapter<VH extends ViewHolder> {

        /** The list showing this adapter, if any. */
        RecyclerView list;

        public abstract int getItemCount();

        /** Makes a row holder for a row inside the parent. */
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /** Shows the item at this position in the holder's row. */
        public abstract void onBindViewHolder(VH holder, int position);

        /** Every item may have changed. */
        public final void notifyDataSetChanged() {
            if (list != null)
                list.rebuild();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    /** The views of one row. */
    public abstract static class ViewHolder {

        public final View itemView;
        /** The position of the item shown in this row, -1 until it is bound. */
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position of the item this row currently shows. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class OnScrollListener {

        /** Called after the list scrolled by dx and dy pixels. */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private final LinearLayout rows;
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter adapter;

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

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.list = this;
        rebuild();
    }

    /** Builds a row holder for each item and binds it to that item's position. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        rows.removeAllViews();
        for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            rows.addView(holder.itemView);
        }
    }

    /** Scrolls so that the row at this position is at the top, once the rows are laid out. */
    public void scrollToPosition(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position < rows.getChildCount())
                    scrollTo(0, rows.getChildAt(position).getTop());
            }
        });
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        for (OnScrollListener listener : scrollListeners)
            listener.onScrolled(this, x - oldX, y - oldY);
    }
}
