/*
 * Builds one reply row as an Android view. initValues stores the reply, asker, contact and
 * location data in fields; getView then inflates a fresh layout, fills its texts, sizes its images
 * from the screen width and attaches click handlers. The handlers read those same fields at tap
 * time, so calling initValues again later changes what an already built row passes on. initValues
 * should run before getView; otherwise the texts stay empty, isxz stays "0" and problem_text is
 * null.
 */
package com.ralrinex.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.bean.ZhidaoHuida;
import com.ralrinex.repairfactory.FactoryWebInfoActivity;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.ZhidaoInputActivity;

import java.util.List;

/**
 * Holds no view of its own; each getView call inflates a new view with no parent, which the caller
 * must add to a layout.
 */
public class AnswerView {

	// 上下文
	private Context context;
	// 回复文字
	private String answer_text = "";
	// 日期时间
	private String date = "";
	// 回复人名称
	private String names = "";
	// 是否是指定回复
	private String isxz = "0";
	// 图片地址
	private String url = "";
	// 手机号
	private String tele="";
	// 提问内容
	private String problem_text;
	/**
	 * Passed on as factory_fscode when the right side of the row is tapped.
	 */
	private String wd_code;
	private List<ZhidaoHuida> zlist;
	//纬度
	private float latitude;
	//经度
	private float longitude;
	
	// 屏幕宽度、高度
	private int screenWidth, screenHeight;

	/**
	 * screenWidth is the basis for every size that getView sets.
	 */
	public AnswerView(Context context, int screenWidth, int screenHeight) {
		this.context = context;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}
	
	/**
	 * 初始化一些值
	 * @param problem_text 问题内容
	 * @param answer_text 回复内容
	 * @param date 日期时间
	 * @param names 回复者名称
	 * @param isxz 是否是指定回复
	 * @param url 头像图片地址
	 * @param tele 电话号码
	 */
	public void initValues(String problem_text,String answer_text,String date,
			String names,String isxz,String url,String tele,String wd_code,
			float latitude,float longitude) {
		this.problem_text = problem_text;
		this.answer_text = answer_text;
		this.date = date;
		this.names = names;
		this.isxz = isxz;
		this.url = url;
		this.tele = tele;
		// wd_code and the coordinates are not in the Javadoc: wd_code goes to the input screen,
		// and latitude and longitude go to the info screen.
		this.wd_code = wd_code;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public View getView() {
		Log.i("yjtc", "==AnswerView==names==" + names);

		// Inflating with a null root returns the layout's own root view, unattached to any parent.
		View view = LayoutInflater.from(context).inflate(R.layout.answer_view, null);

		// 右侧整个LinearLayout
		LinearLayout ll_answerview_right = (LinearLayout) view.findViewById(R.id.ll_answerview_right);
		// 文字、时间等等LinearLayout
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_answerview_wenzhivalues);

		// 回复内容
		TextView tv_answerview_text = (TextView) view.findViewById(R.id.tv_answerview_text);

		// 时间
		TextView tv_answerview_date = (TextView) view.findViewById(R.id.tv_answerview_date);

		// 名称
		TextView tv_answerview_name = (TextView) view.findViewById(R.id.tv_answerview_name);

		tv_answerview_text.setText(answer_text);
		tv_answerview_date.setText(date);
		tv_answerview_name.setText(names);

		// 头像
		ImageView iv_answerview_stimg = (ImageView) view.findViewById(R.id.iv_answerview_stimg);
		// The avatar is a square of screenWidth / 14; a 720 px screen gives 51 x 51 px after
		// integer division.
		LayoutParams layoutParams1 = iv_answerview_stimg.getLayoutParams();
		layoutParams1.width = screenWidth / 14;
		layoutParams1.height = screenWidth / 14;

		// 是否指定lable
		ImageView iv_answerview_isz = (ImageView) view.findViewById(R.id.iv_answerview_isz);
		// The marker is screenWidth / 13 wide and screenWidth / 10 tall, so a 720 px screen gives
		// 55 x 72 px.
		LayoutParams layoutParams2 = iv_answerview_isz.getLayoutParams();
		layoutParams2.width = screenWidth / 13;
		layoutParams2.height = screenWidth / 10;

		// 名称和图片的LinearLayout
		LinearLayout ll_answerview_name = (LinearLayout) view.findViewById(R.id.ll_answerview_name);
		LayoutParams layoutParams3 = ll_answerview_name.getLayoutParams();
		// Multiplying before dividing keeps precision: 720 * 2 / 5 gives 288 px.
		layoutParams3.width = screenWidth * 2 / 5;

		// 图片如果为空不能点击
		if(!"".equals(url)){
			ll_answerview_name.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("factory_code", "");
					bundle.putString("factory_text", answer_text);
					bundle.putString("factory_latitude", "");
					bundle.putString("factory_longitude", "");
					bundle.putString("factory_tele", tele);
					bundle.putString("factory_image_url", url);
					// These float puts reuse the keys given empty strings above, so the receiving
					// screen finds float values under those keys.
					bundle.putFloat("factory_latitude", latitude);
					bundle.putFloat("factory_longitude", longitude);
					intent.putExtras(bundle);
					intent.setClass(context, FactoryWebInfoActivity.class);
					context.startActivity(intent);
				}
			});
		}
		
		// The right side opens the input screen and sends the question text rather than the reply
		// text; it is wired whatever the url holds.
		ll_answerview_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("factory_code", "");
				bundle.putString("factory_text", problem_text);
				bundle.putString("factory_latitude", "");
				bundle.putString("factory_longitude", "");
				bundle.putString("factory_tele", tele);
				bundle.putString("factory_fscode", wd_code);
				bundle.putString("factory_image_url", url);
				bundle.putString("factory_isxz", isxz);
				intent.putExtras(bundle);
				intent.setClass(context, ZhidaoInputActivity.class);
				context.startActivity(intent);
			}

		});

		LinearLayout ll_answerview_isz = (LinearLayout) view.findViewById(R.id.ll_answerview_isz);
		// Only exactly "1" makes the marker visible; any other value leaves the visibility set in
		// the layout.
		if (isxz != null) {
			if ("1".equals(isxz)) {
				ll_answerview_isz.setVisibility(View.VISIBLE);
			}

		}

		return view;
	}
}
