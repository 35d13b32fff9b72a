/*
 * Stand-in for the support library's RecyclerView scroll listener under its short name, which
 * no reachable registry serves.
 */
package android.support.v7.widget;

public abstract class dc {

    /** Called after the list scrolled by dx and dy pixels. */
    public void a(RecyclerView recyclerView, int dx, int dy) {
    }
}
