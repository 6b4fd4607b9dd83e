/*
 * Inflates the pull-scroll layout between the InitHandleClass before and after hooks.
 * onCreateOptionsMenu returns true without adding any items, so the menu is empty.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.ralrinex.classpack.InitHandleClass;

public class PullScrollActivity extends Activity {

	
	private InitHandleClass ihc;
	public PullScrollActivity(){
		ihc=new InitHandleClass();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(PullScrollActivity.this);			
		setContentView(R.layout.activity_pull_scroll);
		ihc.after(PullScrollActivity.this);
		
		new ListView(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
