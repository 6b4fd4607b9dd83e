/*
 * Opens SecondAllActivity with a list of image URLs and a number, and shows or hides a pair of
 * layouts together.
 */
package com.ralrinex.classpack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrinex.repairfactory.SecondAllActivity;

import java.util.ArrayList;

/**
 * 跳转页面
 */
public class TZimageDroView
{

	private Context context;

	/**
	 * 
	 * @param context
	 */
	public TZimageDroView(Context context)
	{
		this.context = context;
	}

	public void imgdro(int pro, ArrayList<String> imageurl_list)
	{
		Intent intent_app = new Intent(context, SecondAllActivity.class);
		Bundle bundle = new Bundle();
		// 附加值:传值
		bundle.putStringArrayList("imageurl_list", imageurl_list);
		// pro is passed unchanged under the key show_init, next to the list stored under
		// imageurl_list.
		bundle.putInt("show_init", pro);
		intent_app.putExtras(bundle);
		// 连接
		context.startActivity(intent_app);
	}

	// 显示整块
	public void imgAll(LinearLayout ll_qian, LinearLayout ll_hou, int isHY)
	{
		if (ll_qian != null && ll_hou != null)
		{
			// isHY 0 hides both layouts and 1 shows both; any other value, or either layout being
			// null, leaves visibility unchanged.
			if (isHY == 0)
			{
				ll_qian.setVisibility(View.GONE);
				ll_hou.setVisibility(View.GONE);
			}
			else if (isHY == 1)
			{
				ll_qian.setVisibility(View.VISIBLE);
				ll_hou.setVisibility(View.VISIBLE);
			}
		}
	}
}
