/*
 * Posts a text answer to a question and, on success, clears the input box and lets the calling
 * page react. The constructor takes the answer text, the user code, the answer and question ids,
 * the EditText to clear and an AnswerPage callback. doInBackground posts them as form fields.
 * onPostExecute parses the reply on the UI thread, and the base YanAsy's onPostExecute runs in
 * finally.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProblemAnswerAsy extends YanAsy {
	/** 回答成功后刷新的页面 */
	public interface AnswerPage {
		/**
		 * Called only after the server returns status "0", and only after the EditText has been
		 * cleared.
		 */
		void gotoBack();
	}

	private Context context;
	private String usercode;
	private String text;
	private EditText edittext;
	private String return_value;
	private String answerid;
	private String problemid;
	private HttpPostNet httppost;
	private AnswerPage zdactivity;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();

	public ProblemAnswerAsy(Context context, String text, String usercode, String answerid, String problemid,
			EditText edittext, AnswerPage zdactivity) {
		this.context = context;
		this.usercode = usercode;
		this.text = text;
		this.answerid = answerid;
		this.problemid = problemid;
		this.edittext = edittext;
		this.zdactivity = zdactivity;
		super.setContext(context);
	}

	@Override
	protected String[] doInBackground(Void... params) {
		try {
			super.doInBackground(params);

			httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.ProblemAnswerHandle;
			paraments_names.add("problemid");// 问题id
			paraments_values.add(problemid);

			// The answer text is sent under the field name context.
			paraments_names.add("context");// 文字
			paraments_values.add(text);

			paraments_names.add("code");// 用户的code
			paraments_values.add(usercode);

			paraments_names.add("answerid");// 回答者的id
			paraments_values.add(answerid);

			paraments_names.add("imageurl");// 图片
			// No media is sent: the image field and the video or voice field always go out empty.
			paraments_values.add("");

			paraments_names.add("voideurl");// 视频或语音
			paraments_values.add("");

			Log.i("yjtc", "ProblemAnswerAsy==doInBackground==code:" + usercode);
			return_value = httppost.http_post(neturl, paraments_names, paraments_values);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {

		Log.i("yjtc", "ProblemAnswerAsy==onPostExecute==return_value:" + return_value);
		try {
			// A null or empty reply is skipped here instead of being passed to the JSON parser, so
			// nothing is shown.
			if (return_value != null && !("").equals(return_value)) {
				JSONObject jsonobject = new JSONObject(return_value);
				String status = jsonobject.getString("status");
				if ("0".equals(status)) {
					Toast.makeText(context, "回答成功！", Toast.LENGTH_SHORT).show();
					edittext.setText("");
					zdactivity.gotoBack();

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "ProblemAnswerAsy--error:" + e.toString());
		} finally {

			super.onPostExecute(result);
		}
	}
}
