/*
 * Stand-in for the support library's LinearLayoutManager, which no reachable registry serves:
 * rows stacked vertically, as the stand-in RecyclerView lays them.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
