/*
 * Shows text in a short toast; a stateless one-call helper.
 */
package com.dalsazo.selfie.appview;

import android.content.Context;
import android.widget.Toast;

public class MagicToast {

    public static void showInfo(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
