/*
 * Shows the filter list in a horizontal RecyclerView for either the camera screen or the photo
 * editor. The from flag picks which host's onFilterChangeListener the FilterAdapter reports to.
 * The flag is saved in the instance state, so a re-created fragment reports to the same kind of
 * host.
 */
package com.dalsazo.selfie.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsazo.selfie.MainActivity;
import com.dalsazo.selfie.PhotoEditorActivity;
import com.dalsazo.selfie.R;
import com.dalsazo.selfie.adapter.FilterAdapter;
import com.dalsazo.selfie.app.Constants;

@SuppressLint("ValidFragment")
public class FilterFragmentMain extends Fragment {

    public FilterFragmentMain() {
    }

    @SuppressLint("ValidFragment")
    public FilterFragmentMain(int styleposition, int styleCategorys, int from) {
        this.lastPosition = styleposition;
        this.from = from;
    }

    private FilterAdapter mAdapter;
    private MainActivity mainActivity;
    /**
     * 0 means the list serves MainActivity, and any other value serves PhotoEditorActivity; the
     * matching activity field must have been set in onAttach, or the listener lookup in
     * onCreateView throws.
     */
    private int from = 0;
    private PhotoEditorActivity photoEditorActivity;
    private RecyclerView m_list;
    private int lastPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // from is restored before it is read below; lastPosition is not saved, so after
        // re-creation the list starts at position 0.
        if (savedInstanceState != null) {
            from = savedInstanceState.getInt("from");
        }
        View rootView = inflater.inflate(R.layout.fragment_filtermain, container, false);
        m_list = rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Constants.types is the set of filters shown, and lastPosition marks the one selected at
        // first.
        mAdapter = new FilterAdapter(lastPosition, getActivity(), Constants.types);
        // 250 is the pixel offset of the selected filter from the list's start.
        llm.scrollToPositionWithOffset(lastPosition, 250);
        m_list.setLayoutManager(llm);
        m_list.setHasFixedSize(true);
        m_list.setItemAnimator(new DefaultItemAnimator());
        m_list.setAdapter(mAdapter);


        if (from == 0) {
            mAdapter.setOnFilterChangeListener(mainActivity.onFilterChangeListener);
        } else {
            mAdapter.setOnFilterChangeListener(photoEditorActivity.onFilterChangeListener);
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("from", from);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof MainActivity)
            mainActivity = (MainActivity) context;
        else if (context instanceof PhotoEditorActivity)
            photoEditorActivity = (PhotoEditorActivity) context;
    }

}
