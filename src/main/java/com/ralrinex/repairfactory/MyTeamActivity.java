/*
 * Shows the logged-in user's team summary: a name header, the total member count, the total
 * income, and a list with one row for direct influence and one for indirect influence. onCreate
 * binds the views in screen() and then calls loginc(). loginc() reads the login data, attaches an
 * empty adapter to the list and starts MyTeamAsy. MyTeamAsy posts the user code to the team
 * endpoint in the background. On the UI thread it parses the JSON reply, fills the summary texts
 * and appends the two rows to the list that the adapter shares.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.adapter.MyTeamAdapte;
import com.ralrinex.asynctaskes.YanAsy;
import com.ralrinex.bean.MyTeamBean;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyTeamActivity extends Activity {
	private int screenWidth, screenHeight;
	private ImageView civ_myteam_pp, iv_myteam_brand;
	private TextView tv_nyteam_count, tv_myteam_jjfx, tv_myteam_danshouru, tv_myteam_qb;
	private ListView lv_myteam_lt;
	private InitHandleClass ihc = new InitHandleClass();
	private MyTeamAdapte mta;
	private List<MyTeamBean> mtb_list;
	private String usercode, username;
	private LoginJudge loginjudge;
	/**
	 * Drawable resource ids, not colours; they are stored on each MyTeamBean so the adapter can
	 * pick each row's background.
	 */
	private int huang, lv, zi; // 黄色直接影响,绿色间接影响，紫色

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_my_team);
		ihc.after(this);
		// screen() must run first, because loginc() writes to views that screen() looks up; if a
		// lookup is missing, loginc()'s exception is only logged.
		this.screen();
		this.loginc();
	}

	public void screen() {
		try {
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			civ_myteam_pp = (ImageView) findViewById(R.id.civ_myteam_pp);
			tv_nyteam_count = (TextView) findViewById(R.id.tv_nyteam_count);
			tv_myteam_danshouru = (TextView) findViewById(R.id.tv_myteam_danshouru);
			tv_myteam_jjfx = (TextView) findViewById(R.id.tv_myteam_jjfx);
			lv_myteam_lt = (ListView) findViewById(R.id.lv_myteam_lt);

		
			iv_myteam_brand = (ImageView) findViewById(R.id.iv_myteam_brand);
			tv_myteam_qb = (TextView) findViewById(R.id.tv_myteam_qb);
			// Only resource ids are stored here; nothing is drawn until the adapter uses them.
			huang = R.drawable.yuanjiao_danhuang_1;
			lv = R.drawable.yuanjiao_danlv_1;
			zi = R.drawable.yuanjiao_danzi_1;
		} catch (Exception e) {
			Log.i("yjtc", "==MyTeamActivity====screen===error:" + e.toString());
		}
	}

	public void loginc() {
		try {
			//登陆判断
			loginjudge = new LoginJudge(this);
			// usercode is read later by MyTeamAsy on its background thread, so it must be set
			// before the task is executed.
			usercode = loginjudge.BossCode();
			username = loginjudge.getFactoryName();
			tv_nyteam_count.setText(username);
			iv_myteam_brand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
			mtb_list = new ArrayList<MyTeamBean>();
			// The adapter keeps a reference to mtb_list, so rows added to that list later appear
			// only after notifyDataSetChanged().
			mta = new MyTeamAdapte(MyTeamActivity.this, mtb_list);
			lv_myteam_lt.setAdapter(mta);
			// This local mta is the background task and hides the adapter field of the same name
			// only inside this method; onPostExecute still reaches the adapter field.
			MyTeamAsy mta = new MyTeamAsy(MyTeamActivity.this);
			mta.execute();
		} catch (Exception e) {
			Log.i("yjtc", "==MyTeamActivity====loginc===error:" + e.toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	private class MyTeamAsy extends YanAsy {
		private HttpPostNet httppost;
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();
		private Context context;
		private String return_value;

		public MyTeamAsy(Context context) {
			this.context = context;
			super.setContext(context);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				super.doInBackground(params);
				httppost = new HttpPostNet(context);
				String neturl = NetUrl.FrontURL + NetUrl.masineURL
						+ NetUrl.URL_STAFF_TEAM;
				Log.i("yjtc", "MyTeamAsy---------neturl:" + neturl);
				// Names and values are paired by index, so each add to paraments_names needs a
				// matching add to paraments_values.
				paraments_names.add("usercode");
				paraments_values.add(usercode);
				paraments_names.add("method");
				paraments_values.add("teaminfo");
				return_value = httppost.http_post(neturl, paraments_names,
						paraments_values);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The reply is passed through the return_value field rather than the result array, so
			// onPostExecute ignores its argument.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			Log.i("yjtc", "==MyTeamAsy====return_value:" + return_value);
			try {
				// A null or empty reply skips parsing but still reaches the notify call below.
				if (return_value != null && !"".equals(return_value)) {
					JSONObject jsonobject = new JSONObject(return_value);
					String status = jsonobject.getString("status");
					// Only status "0" fills the screen; any other status leaves the texts and list
					// as they were.
					if ("0".equals(status)) {
						// 总人数
						String totalcount = jsonobject.getString("totalcount");
						// For example, totalcount "12" shows as "全部(12)".
						tv_myteam_qb.setText("全部(" + totalcount + ")");
						// 总收益
						String totalprofi = jsonobject.getString("totalprofi");
						tv_myteam_danshouru.setText("￥" + totalprofi);
						// 直接影响人数
						MyTeamBean first_bean = new MyTeamBean();
						first_bean.setColor(huang);
						first_bean.setText("直接影响");
						first_bean.setCount(jsonobject.getString("firstcount"));
						// 直接影响收益
						first_bean.setMoney(jsonobject.getString("firstprofi"));
						MyTeamBean second_bean = new MyTeamBean();
						// 间接影响人数
						second_bean.setColor(lv);
						second_bean.setText("间接影响");
						second_bean
								.setCount(jsonobject.getString("secondcount"));
						// 间接影响收益
						second_bean.setMoney(jsonobject.getString("secondprofi"));
						// The direct row is added before the indirect row, which fixes their order
						// in the list.
						mtb_list.add(first_bean);
						mtb_list.add(second_bean);
					}
				}
				// This runs whether or not status was "0", but a JSON error above jumps past it.
				mta.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "InsertShopCartAsy--error:" + e.toString());
			} finally {
				// Placed in finally so the base class's post-execute step runs even when parsing
				// throws.
				super.onPostExecute(result);
			}
		}
	}
}
