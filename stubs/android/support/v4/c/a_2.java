/*
 * Stand-in for the support library's context helper under its short name, which no reachable
 * registry serves; it is ContextCompat under another name.
 */
package android.support.v4.c;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class a_2 {

    /** The value of a colour resource. */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
