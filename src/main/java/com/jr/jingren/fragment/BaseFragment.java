/*
 * Base fragment whose helper builds an Intent from the host activity to a given class.
 */
package com.jr.jingren.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * BaseFragment
 */
public class BaseFragment extends Fragment{

    public BaseFragment(){}

    /**
     * 跳转Activity
     */
    public Intent IntentNextClass(Class<?> cls) {
        return new Intent(getActivity(), cls);
    }
}
