/*
 * Lists collage layouts in a horizontal RecyclerView so the camera screen can apply or remove one.
 * A tap passes the item position to MainActivity.setCollageToCamera and remembers it, while
 * deselecting calls removeCollageCamera. The list opens scrolled to the remembered position.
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
import com.dalsazo.selfie.R;
import com.dalsazo.selfie.adapter.CollageAdapter;

@SuppressLint("ValidFragment")
public class CollageFragment extends Fragment {
    private CollageAdapter mAdapter;
    private MainActivity mainActivity;
    private RecyclerView m_list;
    /**
     * Position of the last chosen layout. It is given to the adapter as the initial selection and
     * used as the scroll target, and each tap updates it, so a rebuilt view of this instance
     * starts there.
     */
    private int lastPosition;

    public CollageFragment() {
    }

    @SuppressLint("ValidFragment")
    public CollageFragment(int styleposition) {
        this.lastPosition = styleposition;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collage, container, false);
        m_list = rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mAdapter = new CollageAdapter(lastPosition, getActivity());
        // The scroll is queued on the manager before it is attached to the list; 200 is the pixel
        // offset of that item from the list's start.
        llm.scrollToPositionWithOffset(lastPosition, 200);
        m_list.setLayoutManager(llm);
        m_list.setHasFixedSize(true);
        m_list.setItemAnimator(new DefaultItemAnimator());
        m_list.setAdapter(mAdapter);
        mAdapter.setOnTapListener(new CollageAdapter.OnTapListener() {
            @Override
            public void onTapView(int position) {
                mainActivity.setCollageToCamera(position);
                lastPosition=position;
            }

            @Override
            public void onUnsellect() {
                mainActivity.removeCollageCamera();
            }
        });
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

}
