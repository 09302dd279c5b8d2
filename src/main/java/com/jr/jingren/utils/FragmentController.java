/*
 * Switches which fragment of a fixed array is visible in one container. Each fragment is tagged
 * with its index as a string, added on its first show and only shown afterwards, and the
 * previously shown one is first hidden in its own transaction.
 */
package com.jr.jingren.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentController {
	private Fragment[] fragments;
    private int containerId;  
    private FragmentManager fm;  
    /**
     * -1 means nothing is shown yet; no fragment carries the tag "-1", so the first hideFragment
     * does nothing.
     */
    private int position = -1;
  
    public FragmentController(FragmentManager fragmentManager,  
    		int containerId,Fragment[] fragments) {  
        this.containerId = containerId;  
        this.fragments = fragments;
        this.fm = fragmentManager;  
    }  
  
    public void showFragment(int position) {
    	hideFragment();
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.findFragmentByTag(position + "") == null){
        	ft.add(containerId, getFragment(position), position+"");
        }else{
        	ft.show(getFragment(position));
        }
        ft.commit();
    	this.position = position;
    }  
  
    public void hideFragment() {
        if (fm.findFragmentByTag(position + "") != null){
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(getFragment(position));
            ft.commit();
        }
    }
    public Fragment getFragment(int position) {
        return fragments[position];  
    }
}
