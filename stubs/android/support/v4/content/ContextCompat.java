/*
 * Stand-in for the support library's ContextCompat, which no reachable registry serves.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /** The value of a colour resource in the context's theme. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
