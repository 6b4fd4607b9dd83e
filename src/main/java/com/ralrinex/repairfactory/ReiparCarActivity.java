/*
 * Shows a swipeable list of repair vehicles built from the parallel static arrays in
 * RepairCarSelect. onCreate wraps setContentView in ihc.before/after, then screen() sizes the
 * title bar and list from the display, then init() binds RepairCarAdapter to the shared rclist,
 * installs a one-button swipe delete menu and starts FactoryCarDataTask. The task's background
 * step only creates an HttpPostNet and waits two seconds. Its onPostExecute then appends one
 * RepairCarInfo per array index to rclist and refreshes the adapter. Swipe deletes remove entries
 * from that same list.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorvevo.swipemenulistview.SwipeMenu;
import com.dorvevo.swipemenulistview.SwipeMenuCreator;
import com.dorvevo.swipemenulistview.SwipeMenuItem;
import com.dorvevo.swipemenulistview.SwipeMenuListView;
import com.ralrinex.adapter.RepairCarAdapter;
import com.ralrinex.asynctaskes.YanAsy;
import com.ralrinex.bean.RepairCarInfo;
import com.ralrinex.bean.RepairCarSelect;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.InitHandleClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 修理厂界面
 */
public class ReiparCarActivity extends Activity {
	private InitHandleClass ihc=new InitHandleClass();

	private SwipeMenuListView lv_reiparcar_list;
	private LinearLayout ll_reiparcar_title;
	private LinearLayout ll_reiparcar_right;
	private LinearLayout ll_reiparcar_center;
	private LinearLayout ll_reiparcar_left;
	private LinearLayout ll_reiparcar_title_cz;
	
	private RepairCarAdapter rcadapter;
	/**
	 * The adapter is given this exact list instance, so the task's additions and the swipe
	 * deletions both change what it shows once notifyDataSetChanged runs; it starts empty, so the
	 * list shows nothing until the task finishes.
	 */
	private List<RepairCarInfo> rclist=new ArrayList<RepairCarInfo>();
	
	/**
	 * Set in screen(); init() later passes it to the adapter and uses it for the delete button
	 * width, so it must be filled first.
	 */
	private int screenWidth;
	private int screenHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_reipar_car);
		ihc.after(this);
		screen();
		// screen() must run before init(): init uses lv_reiparcar_list and screenWidth, and both
		// are still unset until screen() runs.
		init();
	}
	
	private void screen()
	{

		WindowManager wm=this.getWindowManager();
		screenWidth=wm.getDefaultDisplay().getWidth();
		screenHeight=wm.getDefaultDisplay().getHeight();

		
		
		lv_reiparcar_list=(SwipeMenuListView) this.findViewById(R.id.lv_reiparcar_list);
		// The list gets the screen height minus the title band; for a 1920 px tall display the
		// title is 1920/13 = 147 px (integer division) and the list 1773 px.
		lv_reiparcar_list.getLayoutParams().height=screenHeight-(screenHeight/13);
		ll_reiparcar_title=(LinearLayout) this.findViewById(R.id.ll_reiparcar_title);
		ll_reiparcar_title.getLayoutParams().height=screenHeight/13;
		ll_reiparcar_right=(LinearLayout) this.findViewById(R.id.ll_reiparcar_right);
		ll_reiparcar_right.getLayoutParams().width=screenWidth/7;
		ll_reiparcar_center=(LinearLayout) this.findViewById(R.id.ll_reiparcar_center);
		// The centre gets what the two side cells leave; for a 1080 px width each side is 1080/7 =
		// 154 and the centre 1080 - 2160/7 = 1080 - 308 = 772, so 154 + 772 + 154 fills the width
		// exactly.
		ll_reiparcar_center.getLayoutParams().width=(screenWidth-((screenWidth*2)/7));
		ll_reiparcar_left=(LinearLayout) this.findViewById(R.id.ll_reiparcar_left);
		ll_reiparcar_left.getLayoutParams().width=screenWidth/7;
		ll_reiparcar_title_cz=(LinearLayout) this.findViewById(R.id.ll_reiparcar_title_cz);
		
		// The left title cell acts as the back button and closes this screen.
		ll_reiparcar_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ReiparCarActivity.this.finish();
			}
		});
	}

	private void init()
	{
		try {
			
			rcadapter=new RepairCarAdapter(this,rclist,screenWidth);
			lv_reiparcar_list.setAdapter(rcadapter);
			
			// step 1. create a MenuCreator
			SwipeMenuCreator creator = new SwipeMenuCreator() {

				@Override
				public void create(SwipeMenu menu) {
					// create "delete" item
					SwipeMenuItem deleteItem = new SwipeMenuItem(
							getApplicationContext());
					// set item background
					deleteItem.setBackground(R.color.simple_delete);
					// set item width
					deleteItem.setWidth(screenWidth/5);
					// set item title
					deleteItem.setTitle("删除");
					// set item title fontsize
					deleteItem.setTitleSize(15);
					// set item title font color
					deleteItem.setTitleColor(Color.WHITE);
					// add to menu
					menu.addMenuItem(deleteItem);
				
				}
			};
			
			// set creator
			lv_reiparcar_list.setMenuCreator(creator);
			
			// step 2. listener item click event
			lv_reiparcar_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
				@Override
				public void onMenuItemClick(int position, SwipeMenu menu, int index) {
					// Index 0 is the only menu item (delete). Position indexes rclist directly
					// because the adapter is backed by that list.
					switch (index) {
					case 0:
						// delete
						rclist.remove(position);
						rcadapter.notifyDataSetChanged();
						break;
					default:
						break;
					}
				}
			});
			// The task starts only after the adapter is set, so the notifyDataSetChanged call in
			// onPostExecute always has an adapter to refresh.
			FactoryCarDataTask rfdt=new FactoryCarDataTask(this);
			rfdt.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Sets the iscl flag of every vehicle back to 0; does nothing on an empty list.
	 */
	private void qingkongIs()
	{
		for(int k=0;k<rclist.size();k++)
		{
			rclist.get(k).setIscl(0);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the options menu has no entries.
		return true;
	}
	
	private class FactoryCarDataTask extends YanAsy
	{
		private HttpPostNet httppost;
		private Context context;
		boolean hasMoreData=true;
		private String neturl;
		/**
		 * Counts background runs that had a non-null context.
		 */
		private int js=0;
		public FactoryCarDataTask(Context context)
		{
			this.context=context;
			super.setContext(context);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			try {
			super.doInBackground(params);
			httppost=new HttpPostNet(context);
			
			if(context!=null)
				js++;
			
			// Waits two seconds before onPostExecute builds the list; an interruption or any other
			// exception is only printed.
			Thread.sleep(2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
				// The result is always null; onPostExecute builds its data from RepairCarSelect
				// and only forwards the result to super.
				return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			try {
				try {
		                 RepairCarInfo rci;
		                 // carnums sets the count, and every other array is read at the same index
		                 // k, so each must be at least as long. A shorter one throws inside the
		                 // loop, which skips the refresh below.
		                 for(int k=0;k<RepairCarSelect.carnums.length;k++)
		                 {
		                	 rci=new RepairCarInfo();
		                	 rci.setCarnum(RepairCarSelect.carnums[k]);
		                	 rci.setCar_frame_number(RepairCarSelect.car_frame_numbers[k]);
		                	 rci.setCar_length(RepairCarSelect.car_lengths[k]);
		                	 rci.setCar_wide(RepairCarSelect.car_wides[k]);
		                	 rci.setCar_weight(RepairCarSelect.car_weights[k]);
		                	 rci.setLicense_plate(RepairCarSelect.license_plates[k]);
		                	 rci.setAfter_lift(RepairCarSelect.after_lifts[k]);
		                	 rci.setImagfe_url(RepairCarSelect.imagfe_urls[k]);
		                	 rci.setText(RepairCarSelect.texts[k]);
		                	 // Entries are appended and never cleared first, so running the task
		                	 // twice would list each vehicle twice.
		                	 rclist.add(rci);
		                 }
				//刷新车辆列表
                 rcadapter.notifyDataSetChanged();
				}catch (Exception e) {
					e.printStackTrace();
					Log.i("yjtc", "GetDataTask--"+e.toString());
				}
			} finally {
				// In finally, so the parent's post-execute step runs even if building the list
				// fails.
				super.onPostExecute(result);
			}
		}
		
	}

}
