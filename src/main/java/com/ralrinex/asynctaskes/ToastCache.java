/*
 * Builds a long toast anchored to the top-right corner, offset 12 pixels from the right and 40
 * from the top, and shows it from the background step.
 */
package com.ralrinex.asynctaskes;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

public class ToastCache extends AsyncTask<String, String, String>
{
	private Toast toast;
	private Activity activity;

	
	@Override
	protected String doInBackground(String... params)
	{
		toast = new Toast(activity.getApplicationContext());  
        toast.setGravity(Gravity.TOP | Gravity.RIGHT, 12, 40);
        toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(null);
		toast.show();
		return null;
	}
	
	@Override  
    protected void onPostExecute(String result)   
    {  
          super.onPostExecute(result);  
    }

}
