/*
 * Creates the nine blank fragments, runs each one's initFragment(), and registers all of them in
 * FragmentMap under each class's Key. The result is true only if every init call returned true.
 */
package com.ralrinex.classpack;

import com.ralrinex.fragments.Blank1Fragment;
import com.ralrinex.fragments.Blank2Fragment;
import com.ralrinex.fragments.Blank3Fragment;
import com.ralrinex.fragments.Blank4Fragment;
import com.ralrinex.fragments.Blank5Fragment;
import com.ralrinex.fragments.Blank6Fragment;
import com.ralrinex.fragments.Blank7Fragment;
import com.ralrinex.fragments.Blank8Fragment;
import com.ralrinex.fragments.Blank9Fragment;
import com.ralrinex.fragments.FragmentMap;

public class PageLogin {
	
	/**
	 * Returns a Boolean wrapper, which this code never sets to null.
	 */
	public Boolean LoadPage() {
		Boolean gos = true;
		
		Blank1Fragment blank1 = new Blank1Fragment();
		// Each check only clears the flag and never stops the sequence. For example, if only
		// blank4 fails, blanks 5 to 9 still run their init and the method returns false.
		if(!blank1.initFragment()){
			gos = false;
		}
		
		Blank2Fragment blank2 = new Blank2Fragment();
		if(!blank2.initFragment()){
			gos = false;
		}
		
		Blank3Fragment blank3 = new Blank3Fragment();
		if(!blank3.initFragment()){
			gos = false;
		}
		
		Blank4Fragment blank4 = new Blank4Fragment();
		if(!blank4.initFragment()){
			gos = false;
		}
		
		Blank5Fragment blank5 = new Blank5Fragment();
		if(!blank5.initFragment()){
			gos = false;
		}
		
		Blank6Fragment blank6 = new Blank6Fragment();
		if(!blank6.initFragment()){
			gos = false;
		}
		
		Blank7Fragment blank7 = new Blank7Fragment();
		if(!blank7.initFragment()){
			gos = false;
		}
		
		Blank8Fragment blank8 = new Blank8Fragment();
		if(!blank8.initFragment()){
			gos = false;
		}
		
		Blank9Fragment blank9 = new Blank9Fragment();
		if(!blank9.initFragment()){
			gos = false;
		}
		
		// Registration comes after all the inits, so every fragment is added whether or not its
		// own init succeeded.
		FragmentMap.addFragment(Blank1Fragment.Key, blank1);
		FragmentMap.addFragment(Blank2Fragment.Key, blank2);
		FragmentMap.addFragment(Blank3Fragment.Key, blank3);
		FragmentMap.addFragment(Blank4Fragment.Key, blank4);
		FragmentMap.addFragment(Blank5Fragment.Key, blank5);
		FragmentMap.addFragment(Blank6Fragment.Key, blank6);
		FragmentMap.addFragment(Blank7Fragment.Key, blank7);
		FragmentMap.addFragment(Blank8Fragment.Key, blank8);
		FragmentMap.addFragment(Blank9Fragment.Key, blank9);
		
		return gos;

	}

}
