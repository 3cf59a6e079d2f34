/*
 * Declares an empty support-library Fragment with no view or behaviour of its own.
 */
package com.dalsazo.selfie.fragment;

import android.support.v4.app.Fragment;

public class StickerFragment extends Fragment {

}
