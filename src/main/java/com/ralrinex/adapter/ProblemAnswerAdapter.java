/*
 * Binds each reply on a question's detail page to one list row. The row shows the factory name, or
 * the telephone when the name is empty, and stacks the reply's nested answers, built by
 * AnswerNewDor, in a container. Rows flagged "1" by getIsmy get the highlighted icon and blue
 * text. A delete control appears only on the viewer's own unflagged replies and starts
 * ProblemAnswerDeleteAsy with this adapter and the row position. ssdDeleteBean drops an entry from
 * the shared list and asks the detail activity to refresh.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.asynctaskes.ProblemAnswerDeleteAsy;
import com.ralrinex.bean.ProblemAnswerBean;
import com.ralrinex.bean.ProblemAnswerDrawer;
import com.ralrinex.classpack.ImageLoaderSketch;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.ZhidaoDetailedActivity;

import java.util.List;

/**
 * 知道详情回复适配器
 */
public class ProblemAnswerAdapter extends BaseAdapter{
	
	/**
	 * Same list object the caller passed in, so removals in ssdDeleteBean also change the caller's
	 * list.
	 */
	private List<ProblemAnswerDrawer> list;
	private Context context;
	private ImageLoaderSketch imageLoader;
	private String usercode;//回复人内码
	private String problemid;//问题编码
	private ZhidaoDetailedActivity detailActivity;
	
	private int text_lan;
	private int text_hui;

	
	public ProblemAnswerAdapter(Context context,String usercode, String problemid, List<ProblemAnswerDrawer> list, ZhidaoDetailedActivity detailActivity) {
		this.context=context;
		this.usercode=usercode;
		this.problemid=problemid;
		this.list=list;
		this.detailActivity=detailActivity;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids of later rows shift after a deletion.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every branch below sets visibility and content for both
		// alternatives; otherwise a reused row would keep the previous reply's state.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.problem_answer_adapter, null);
		}
		
		imageLoader = new ImageLoaderSketch();
		// Colors are resolved on each bind and kept in fields for the highlight branch below.
		text_lan=context.getResources().getColor(R.color.blue_text);
		text_hui=context.getResources().getColor(R.color.hei_text2);
		
		final ProblemAnswerDrawer pad=list.get(position);
		
		LinearLayout ll_proanswer_factory=(LinearLayout) convertView.findViewById(R.id.ll_proanswer_factory);
		LinearLayout ll_proanswer_tele=(LinearLayout) convertView.findViewById(R.id.ll_proanswer_tele);
		TextView tv_proanswer_factory=(TextView) convertView.findViewById(R.id.tv_proanswer_factory);
		TextView tv_proanswer_tele=(TextView) convertView.findViewById(R.id.tv_proanswer_tele);
		ImageView iv_proanswer_factory=(ImageView) convertView.findViewById(R.id.iv_proanswer_factory);
		ImageView iv_proanswer_factoryz=(ImageView) convertView.findViewById(R.id.iv_proanswer_factoryz);
		LinearLayout ll_proanswer_valuesfoog=(LinearLayout) convertView.findViewById(R.id.ll_proanswer_valuesfoog);
		LinearLayout ll_proanswer_delete=(LinearLayout) convertView.findViewById(R.id.ll_proanswer_delete);
		
		
		
		// A null or empty factory name falls through to the telephone layout.
		if(pad.getFactoryname()!=null&&!"".equals(pad.getFactoryname())){
			ll_proanswer_factory.setVisibility(View.VISIBLE);
			ll_proanswer_tele.setVisibility(View.GONE);
			tv_proanswer_factory.setText(pad.getFactoryname());
			tv_proanswer_factory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}else{
			ll_proanswer_factory.setVisibility(View.GONE);
			ll_proanswer_tele.setVisibility(View.VISIBLE);
			tv_proanswer_tele.setText(pad.getFactorytele());
			tv_proanswer_tele.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		// Clear before adding so a recycled row does not keep or repeat another reply's answers.
		ll_proanswer_valuesfoog.removeAllViews();
		// Each answer adds one child view in list order; for example, three answers give three
		// stacked views.
		if(pad.getPablist()!=null&&pad.getPablist().size()>0){
			List<ProblemAnswerBean> pablist = pad.getPablist();
			AnswerNewDor anewa=new AnswerNewDor(context, pablist);
			for(int m=0;m<pablist.size();m++){
				ll_proanswer_valuesfoog.addView(anewa.getView(m));
			}
		}
		
		
		// String comparison, so a null flag takes the non-highlighted branch.
		if("1".equals(pad.getIsmy())){
			iv_proanswer_factoryz.setVisibility(View.VISIBLE);
			iv_proanswer_factory.setBackgroundResource(R.drawable.click_website);
			tv_proanswer_factory.setTextColor(text_lan);
		}else{
			iv_proanswer_factoryz.setVisibility(View.INVISIBLE);
			iv_proanswer_factory.setBackgroundResource(R.drawable.shop_wenda);
			tv_proanswer_factory.setTextColor(text_hui);
		}
		
		// Both conditions must hold: with usercode "A", a reply by "A" flagged "1" still hides
		// delete. A null usercode hides delete on every row.
		if((usercode!=null&&usercode.equals(pad.getUsercode()))
				&&!"1".equals(pad.getIsmy())){
			ll_proanswer_delete.setVisibility(View.VISIBLE);
			ll_proanswer_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Position is captured when the row is bound and handed to the task together
					// with the adapter.
					new ProblemAnswerDeleteAsy(context, usercode, pad.getCtid(), position, ProblemAnswerAdapter.this).execute();
				}
			});
		}else{
			ll_proanswer_delete.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	
	/**
	 * 移除指定位置的回复并回调详情页
	 * @param count
	 */
	public void ssdDeleteBean(int count) {
		// count is a list index; later entries shift down by one, and an out-of-range index throws
		// IndexOutOfBoundsException.
		list.remove(count);
		detailActivity.refreshAnswers();
	}
}
