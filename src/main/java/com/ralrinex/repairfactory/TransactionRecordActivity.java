/*
 * Shows the activity_transaction_record layout with no further logic, and returns true from
 * onCreateOptionsMenu without adding menu items.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class TransactionRecordActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_record);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
