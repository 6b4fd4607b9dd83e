/*
 * Fetches the answers for one problem in two steps. doInBackground posts the id and keeps the raw
 * reply in return_value. onPostExecute runs on the main thread and turns that reply into a list of
 * answer groups for ZhidaoDetailedActivity. The reply travels through the field, not the task
 * result, which is always null. Both steps call into the YanAsy superclass, and onPostExecute does
 * so in a finally block, so the call runs on every exit path, including the early return.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.ProblemAnswerBean;
import com.ralrinex.bean.ProblemAnswerDrawer;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.ZhidaoDetailedActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a problem id to the answer handler and hands the answers it lists (ProblemAnswerDrawer
 * rows) to the detail page on the main thread.
 */
public class AnswerProblemAsy extends YanAsy {

	private HttpPostNet httppost;
	/**
	 * Parallel lists sent as form fields: the name at index i pairs with the value at index i, so
	 * additions to the two lists must stay in step.
	 */
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private Context context; 
	private String problemid; 
	private String return_value;
	private ZhidaoDetailedActivity zdactivity;
	

	public AnswerProblemAsy(Context context, String problemid, ZhidaoDetailedActivity zdactivity) {
		super();
		this.context = context;
		this.problemid = problemid;
		this.zdactivity = zdactivity;
		super.setContext(context);
	}

	@Override
	protected String[] doInBackground(Void... arg0) {
		try {
	    	super.doInBackground(arg0);
		    httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.ProblemAnswerHandle;
			paraments_names.add("problemid");
			paraments_values.add(problemid);
			
	    	// Any exception here, including one from http_post, is only printed and leaves
	    	// return_value null; onPostExecute then stops at its empty-reply check.
	    	return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	@Override
	protected void onPostExecute(String[] result) {
		Log.i("yjtc", "AnswerProblemAsy==onPostExecute==return_value:"+return_value);

		List<ProblemAnswerDrawer> padlist = new ArrayList<ProblemAnswerDrawer>();
		try {
			if (return_value == null || "".equals(return_value)) {
				return;
			}
			
			// The reply is an object whose answerlist array holds entries with ctid, factoryname,
			// factorytele, ismy, usercode and a nested pablist of answer_text and answer_date
			// pairs. For example, one entry with two pablist items yields one ProblemAnswerDrawer
			// holding two ProblemAnswerBean rows. A missing key anywhere throws, so setAnswers is
			// not called at all rather than being called with a partial list.
			JSONArray jsonarray = new JSONObject(return_value).getJSONArray("answerlist");
			for (int k = 0; k < jsonarray.length(); k++) {
				JSONObject jsonobject = jsonarray.getJSONObject(k);
				ProblemAnswerDrawer pad = new ProblemAnswerDrawer();
				pad.setCtid(jsonobject.getString("ctid"));
				pad.setFactoryname(jsonobject.getString("factoryname"));
				pad.setFactorytele(jsonobject.getString("factorytele"));
				pad.setIsmy(jsonobject.getString("ismy"));
				pad.setUsercode(jsonobject.getString("usercode"));
				List<ProblemAnswerBean> pablist = new ArrayList<ProblemAnswerBean>();
				JSONArray jsonarr = jsonobject.getJSONArray("pablist");
				for (int m = 0; m < jsonarr.length(); m++) {
					ProblemAnswerBean pab = new ProblemAnswerBean();
					pab.setAnswer_text(jsonarr.getJSONObject(m).getString("answer_text"));
					pab.setAnswer_date(jsonarr.getJSONObject(m).getString("answer_date"));
					pablist.add(pab);
				}
				pad.setPablist(pablist);
				padlist.add(pad);
			}
			zdactivity.setAnswers(padlist);
	        
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "AnswerProblemAsy--error:"+e.toString());
			return;
		}finally{
			super.onPostExecute(result);
		}
	}

}
