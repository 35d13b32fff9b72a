/*
 * Stand-in for the support library's RecyclerView row holder under its short name, which no
 * reachable registry serves.
 */
package android.support.v7.widget;

import android.view.View;

public abstract class do_ {

    public final View itemView;
    /** The position of the item shown in this row, -1 until it is bound. */
    int position = -1;

    public do_(View itemView) {
        this.itemView = itemView;
    }

    /** The position of the item this row currently shows. */
    public final int e() {
        return position;
    }
}
