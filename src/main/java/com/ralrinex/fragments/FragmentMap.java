/*
 * Keeps one process-wide table from string keys to Fragment objects, so code can store a fragment
 * under a key and later fetch that same object back.
 */
package com.ralrinex.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FragmentMap {
	/**
	 * Static, so every caller shares these entries; adding under an existing key replaces the
	 * earlier fragment.
	 */
	private static Map<String, Fragment> fragmentMap=new HashMap<String, Fragment>();
	
	public static void addFragment(String key,Fragment fragment){
		// A null key or fragment is dropped without notice, so a later lookup returns null instead
		// of throwing.
		if(fragment!=null && key!=null){
			fragmentMap.put(key, fragment);
		}
	}
	public static Fragment getFragment(String key){
		Fragment fragment = null;
		try {
			if(key!=null){
				fragment=fragmentMap.get(key);
			}
		} catch (Exception e) {
			e.printStackTrace();Log.i("FragmentMap", "------"+e.toString());
		}
			return fragment;
	}
	
	/**
	 * Returns the live map itself, so changes made through it affect every later lookup.
	 */
	public static Map getFragmentlist(){
		return FragmentMap.fragmentMap;
	}

}
