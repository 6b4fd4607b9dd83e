/*
 * Inflates one dividend row and fills its id, title and progress text; each getView call returns a
 * new view with no parent.
 */
package com.ralrinex.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrinex.repairfactory.R;

public class DividendView {
	
	// 上下文
	private Context context;
	
	public DividendView(Context context){
		this.context=context;
	}
	
	public View getView(String did,String text,String dnum,String num) {
	
		View view = LayoutInflater.from(context).inflate(R.layout.view_dividend, null);
		
		// 显示标题
		TextView tv_dividendview_text=(TextView) view.findViewById(R.id.tv_dividendview_text);
		// 进度
		TextView tv_dividendview_num=(TextView) view.findViewById(R.id.tv_dividendview_num);
		// ID
		TextView tv_dividendview_id=(TextView) view.findViewById(R.id.tv_dividendview_id);
		
		tv_dividendview_id.setText(did);
		tv_dividendview_text.setText(text);
		// Progress reads num over dnum, so num "3" and dnum "10" show "3/10"; a null argument
		// shows as "null" through string concatenation.
		tv_dividendview_num.setText(num+"/"+dnum);
		
		return view;
	}
}
