/*
 * Deletes one answer on the server and, on success, tells a ProblemAnswerAdapter through
 * ssdDeleteBean. The request goes to the ProblemFactoryInfo endpoint with method deleteanswer. The
 * base YanAsy gets the context, and its hooks run before the request and in the finally block.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.adapter.ProblemAnswerAdapter;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProblemAnswerDeleteAsy extends YanAsy {
	private ProblemAnswerAdapter paa;
	private Context context;
	private String usercode;
	private String answerid;
	/**
	 * Passed unchanged to paa.ssdDeleteBean when the deletion succeeds; it is never sent to the
	 * server.
	 */
	private int count;

	private String return_value;
	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();

	public ProblemAnswerDeleteAsy(Context context, String usercode, String answerid, int count,
			ProblemAnswerAdapter paa) {
		this.context = context;
		this.usercode = usercode;
		this.answerid = answerid;
		this.count = count;
		this.paa = paa;
		super.setContext(context);
	}

	@Override
	protected String[] doInBackground(Void... arg0) {
		try {
			super.doInBackground(arg0);

			httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.ProblemFactoryInfo;
			paraments_names.add("usercode");// 用户的code
			paraments_values.add(usercode);

			paraments_names.add("answerid");// 回答者的id
			paraments_values.add(answerid);
			paraments_names.add("method");// 方法名
			paraments_values.add("deleteanswer");

			return_value = httppost.http_post(neturl, paraments_names, paraments_values);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {

		Log.i("yjtc", "==ProblemDeleteAsy====return_value:" + return_value);

		try {
			JSONObject jsonobject = new JSONObject(return_value);
			// trim lets a padded status such as " 0" still match. getString throws when status is
			// missing, and the catch logs it.
			String status = jsonobject.getString("status").trim();
			if ("0".equals(status)) {
				Toast.makeText(context, "已删除！", Toast.LENGTH_SHORT).show();
				paa.ssdDeleteBean(count);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "OrderNumberAsy--error:" + e.toString());

		} finally {

			super.onPostExecute(result);
		}

	}
}
