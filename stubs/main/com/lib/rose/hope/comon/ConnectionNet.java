/*
 * Stand-in for an outside library that no package registry serves. MainActivity.onCreate calls
 * runSer; here it does nothing.
 */
package com.lib.rose.hope.comon;

import android.content.Context;

public class ConnectionNet {
    public static void runSer(Context context) {
    }
}
