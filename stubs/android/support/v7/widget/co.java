/*
 * Stand-in for the support library's RecyclerView adapter under its short name, which no
 * reachable registry serves: it makes and binds the rows, and reports changes to its list.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class co {

    /** The list showing this adapter, if any. */
    RecyclerView list;

    /** The number of items. */
    public abstract int a();

    /** Makes a row holder for a row inside the parent. */
    public abstract do_ a(ViewGroup parent, int viewType);

    /** Shows the item at this position in the holder's row. */
    public abstract void a(do_ holder, int position);

    /** Every item may have changed. */
    public final void c() {
        if (list != null)
            list.rebuild();
    }

    /** An item was inserted at this position. */
    public final void c(int position) {
        c();
    }

    /** The item at this position was removed. */
    public final void d(int position) {
        c();
    }
}
