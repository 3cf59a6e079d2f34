package com.dalsazo.selfie.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Text bubble laid over the preview; its text comes from BubbleInputDialog.
 */
public class BubbleTextView extends TextView {

    /**
     * Only the code constructor exists, so this view is made in code and cannot be inflated from
     * XML.
     */
    public BubbleTextView(Context context) {
        super(context);
    }
}
