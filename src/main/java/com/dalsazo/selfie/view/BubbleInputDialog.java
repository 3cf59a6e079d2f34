package com.dalsazo.selfie.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Text input for a BubbleTextView. It only keeps the callback; nothing shows it yet.
 */
public class BubbleInputDialog extends Dialog {
    private CompleteCallBack mCompleteCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier callback.
     */
    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    public interface CompleteCallBack {
        /**
         * Receives the bubble view being edited and the text entered for it.
         */
        void onComplete(View bubbleTextView, String text);
    }
}
