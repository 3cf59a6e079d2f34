/*
 * Builds and shows two title-less dialogs from layout resources: a three-column sticker picker
 * backed by VectorAdapter, and a prompt with a message and OK and cancel buttons. Each call
 * creates a fresh Dialog and wires click handlers that report through a listener interface. Those
 * handlers close the dialog themselves, so callers only receive the choice and never hold the
 * dialog.
 */
package com.dalsazo.selfie.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsazo.selfie.R;
import com.dalsazo.selfie.adapter.VectorAdapter;
import com.dalsazo.selfie.model.Sticker;

import java.util.List;

public class DialogUltil {

    public static void showDialogSticker(final Context appctx, final StickerSellect mStickerSellect) {
        final Dialog mDialog = new Dialog(appctx);
        // requestWindowFeature must come before setContentView, otherwise the framework throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_sticker);
        RecyclerView recyclerView = mDialog.findViewById(R.id.recy);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mDialog.getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(3, 30, true));
        // The click handler keeps this same list, so an adapter position maps back to the sticker
        // whose path is reported.
        final List<Sticker> mList = AppUltils.getDataSticker(appctx);
        Log.v("DIALOG", "Build sticker dialog");
        VectorAdapter mRecyAdapter = new VectorAdapter(mList, appctx, new VectorAdapter.ClickListenler() {
            @Override
            public void onClick(int position) {
                // Only chooseSticker is called from this picker.
                mStickerSellect.chooseSticker(mList.get(position).getPath());
                mDialog.cancel();
                mDialog.dismiss();
            }
        });
        recyclerView.setAdapter(mRecyAdapter);
        mDialog.show();

    }
    public static void showDialogExit(Context appctx, String messager, final ExitDialogListener mExitDialogListener){
        final Dialog mDialog=new Dialog(appctx);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_exit);
        ImageView imgok = mDialog.findViewById(R.id.btnOk);
        ImageView imgcancel = mDialog.findViewById(R.id.btnCancel);
        TextView tvMessager = mDialog.findViewById(R.id.tvMessager);
        tvMessager.setText(messager);
        imgok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK notifies the listener before dismissing.
                mExitDialogListener.clickOk();
                mDialog.dismiss();
            }
        });
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel dismisses before notifying, the reverse of the OK button's order.
                mDialog.dismiss();
                mExitDialogListener.clickCancel();

            }
        });
        mDialog.show();
    }
    public interface StickerSellect {
        void chooseBubble(String bubble);

        void chooseSticker(String bitmap);

    }
    public interface ExitDialogListener{
        void clickOk();
        void clickCancel();
    }
}
