/*
 * Hosts a five-tab bottom bar whose tabs swap fragments into a central frame, under a title bar
 * whose content changes with the selected tab. onCreate measures the screen, then init sizes the
 * bars from it, reads the launch extras, picks the first fragment and wires every click. key_page
 * holds the key of the selected page: pageDiButton recolours the tabs and header for it, then
 * pageFirstLoad adds or pageConvert replaces the fragment fetched from FragmentMap. Actions that
 * need login record their target in the application object and open LoginActivity with request
 * 131, and onActivityResult resumes the switch afterwards. Back is handled by a two-press exit.
 */
package com.ralrinex.repairfactory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.MyApplication;
import com.ralrinex.classpack.SZclass;
import com.ralrinex.fragments.Blank2Fragment;
import com.ralrinex.fragments.Blank6Fragment;
import com.ralrinex.fragments.Blank7Fragment;
import com.ralrinex.fragments.Blank8Fragment;
import com.ralrinex.fragments.Blank9Fragment;
import com.ralrinex.fragments.FragmentMap;

@SuppressLint("NewApi")
public class PrimaryActivity extends FragmentActivity {
	
	/**
	 * Screen size in pixels, set by screen() before init() runs; every size set in init is a
	 * fraction of these.
	 */
	private int screenWidth;
	private int screenHeight;
	private LinearLayout ll_primary_title_centerlogo,ll_primary_title_huan,ll_primary_title_zhidao,ll_primary_title_lefthua,ll_primary_title_righthua,ll_primary_title_leftzhidao,ll_primary_title_rightzhidao,ll_primary_d1,ll_primary_d2,ll_primary_d3,ll_primary_d4,ll_primary_d5;
	private LinearLayout ll_repairinfo_left,ll_repairinfo_right;
	private ImageView iv_repairinfo_right,iv_repairinfo_left,iv_repairinfo_centerlogo,iv_repairinfo_left_ls;
	private TextView tv_primary_d1,tv_primary_d2,tv_primary_d3,tv_primary_d4,tv_primary_d5;
	private ImageView iv_primmary_i1,iv_primmary_i2,iv_primmary_i3,iv_primmary_i4,iv_primmary_i5;
	private TextView tv_primary_title_leftzhidao,tv_primary_title_rightzhidao;
	private TextView tv_primary_title_lefthua,tv_primary_title_righthua;
	/**
	 * Key of the selected page. pageFirstLoad and pageConvert set it, click handlers set it before
	 * calling pageDiButton, and pageDiButton reads it to choose which tab to highlight.
	 */
	private String key_page;
	private String page_fragmentpage;
	private int pagetype;
	/**
	 * Background drawable and the two text colours shared by both header toggles: the selected
	 * side gets hua_bj with hua_yuan_textcolor, the other side no background with
	 * hua_click_textcolor.
	 */
	private int hua_bj,hua_yuan_textcolor,hua_click_textcolor;
	
	/**
	 * Fragment now shown in primary_fl_center; page2ZH and page7ZH cast it to reach methods of the
	 * visible page.
	 */
	private Fragment fragment_load = null;
	private LinearLayout primary_ll_up,primary_ll_down;
	private FrameLayout primary_fl_center;
	/**
	 * Icon pairs per tab, yuan for unselected and click for selected; btYuanColor applies every
	 * yuan icon and pageDiButton then applies one click icon.
	 */
	private int drawableTop_yuan1,drawableTop_click1,drawableTop_yuan2,drawableTop_click2,drawableTop_yuan3,drawableTop_click3,drawableTop_yuan4,drawableTop_click4,drawableTop_yuan5,drawableTop_click5;
	private int text_color_yuan,text_color_click;
	
	private GestureDetector mGestureDetector;
	
	private LoginJudge lj;
	/**
	 * Created with the activity so that onCreate can use it before setContentView.
	 */
	private InitHandleClass ihc = new InitHandleClass();
	private MyHandelsApplication alli;
	private SZclass szclass = new SZclass();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// ihc.before runs before the layout is inflated and ihc.after right after it; screen()
		// must come before init() because init sizes views from screenWidth and screenHeight.
		ihc.before(this);
		
		setContentView(R.layout.activity_primary);
		ihc.after(this);
		
		screen();
		init();
	}
	
	// 初期化函数
	private void init() {
		
		// Any exception below is only logged and ends setup at that step, so views handled after
		// the failing step get no listeners.
		try
		{
			lj = new LoginJudge(PrimaryActivity.this);
			alli = (MyHandelsApplication)getApplication();
			
			// Top and bottom bars each take a twelfth of the screen height, at least 90 px: 1920
			// px gives 160, while 960 px gives 80, raised to 90. The centre frame gets the height
			// minus one bar, 1920 − 160 = 1760.
			int sx_size = screenHeight/12;
			if (sx_size < 90) { sx_size = 90; }
			
			primary_ll_up = (LinearLayout)findViewById(R.id.primary_ll_up);
			primary_ll_up.getLayoutParams().height = sx_size;
			primary_ll_down = (LinearLayout)findViewById(R.id.primary_ll_down);
			primary_ll_down.getLayoutParams().height = sx_size;
			primary_fl_center = (FrameLayout)findViewById(R.id.primary_fl_center);
			primary_fl_center.getLayoutParams().height = screenHeight-sx_size;
			
			ll_repairinfo_left = (LinearLayout)findViewById(R.id.ll_repairinfo_left);
			ll_repairinfo_right = (LinearLayout)findViewById(R.id.ll_repairinfo_right);
			iv_repairinfo_right = (ImageView)findViewById(R.id.iv_repairinfo_right);
			// Header icons are squares of a thirteenth of the screen width, 83 px on a 1080 px
			// screen.
			iv_repairinfo_right.getLayoutParams().width = (screenWidth/13);
			iv_repairinfo_right.getLayoutParams().height = (screenWidth/13);
			iv_repairinfo_left = (ImageView)findViewById(R.id.iv_repairinfo_left);
			iv_repairinfo_left.getLayoutParams().width = (screenWidth/13);
			iv_repairinfo_left.getLayoutParams().height = (screenWidth/13);
			iv_repairinfo_left_ls = (ImageView)findViewById(R.id.iv_repairinfo_left_ls);
			iv_repairinfo_left_ls.getLayoutParams().width = (screenWidth/13);
			iv_repairinfo_left_ls.getLayoutParams().height = (screenWidth/13);
			
			iv_repairinfo_centerlogo = (ImageView)findViewById(R.id.iv_repairinfo_centerlogo);
			// The centre logo is a quarter of the width wide and a thirteenth tall, 270 by 83 px
			// on a 1080 px screen.
			iv_repairinfo_centerlogo.getLayoutParams().width = (screenWidth/4);
			iv_repairinfo_centerlogo.getLayoutParams().height = (screenWidth/13);
			ll_primary_title_centerlogo = (LinearLayout)findViewById(R.id.ll_primary_title_centerlg);
			ll_primary_title_huan = (LinearLayout)findViewById(R.id.ll_primary_title_huan);
			ll_primary_title_lefthua = (LinearLayout)findViewById(R.id.ll_primary_title_lefthua);
			ll_primary_title_righthua = (LinearLayout)findViewById(R.id.ll_primary_title_righthua);
			tv_primary_title_lefthua = (TextView)findViewById(R.id.tv_primary_title_lefthua);
			tv_primary_title_righthua = (TextView)findViewById(R.id.tv_primary_title_righthua);
			hua_bj = R.drawable.yuanjiao_lan_1;
			hua_yuan_textcolor = Color.parseColor("#ffffff");
			hua_click_textcolor = Color.parseColor("#1582d4");
			
			ll_primary_title_zhidao = (LinearLayout)findViewById(R.id.ll_primary_title_zhidao);
			ll_primary_title_leftzhidao = (LinearLayout)findViewById(R.id.ll_primary_title_leftzhidao);
			ll_primary_title_rightzhidao = (LinearLayout)findViewById(R.id.ll_primary_title_rightzhidao);
			tv_primary_title_leftzhidao = (TextView)findViewById(R.id.tv_primary_title_leftzhidao);
			tv_primary_title_rightzhidao = (TextView)findViewById(R.id.tv_primary_title_rightzhidao);
			
			ll_primary_d1 = (LinearLayout)findViewById(R.id.ll_primary_d1);
			ll_primary_d2 = (LinearLayout)findViewById(R.id.ll_primary_d2);
			ll_primary_d3 = (LinearLayout)findViewById(R.id.ll_primary_d3);
			ll_primary_d4 = (LinearLayout)findViewById(R.id.ll_primary_d4);
			ll_primary_d5 = (LinearLayout)findViewById(R.id.ll_primary_d5);
			iv_primmary_i1 = (ImageView)findViewById(R.id.iv_primmary_i1);
			iv_primmary_i2 = (ImageView)findViewById(R.id.iv_primmary_i2);
			iv_primmary_i3 = (ImageView)findViewById(R.id.iv_primmary_i3);
			iv_primmary_i4 = (ImageView)findViewById(R.id.iv_primmary_i4);
			iv_primmary_i5 = (ImageView)findViewById(R.id.iv_primmary_i5);
			tv_primary_d1 = (TextView)findViewById(R.id.tv_primary_d1);
			tv_primary_d2 = (TextView)findViewById(R.id.tv_primary_d2);
			tv_primary_d3 = (TextView)findViewById(R.id.tv_primary_d3);
			tv_primary_d4 = (TextView)findViewById(R.id.tv_primary_d4);
			tv_primary_d5 = (TextView)findViewById(R.id.tv_primary_d5);
			
	        // The widths of the two side icons are set again from the height, 1920 / 22 = 87 px,
	        // replacing the width set above while their height stays at screenWidth / 13.
	        iv_repairinfo_right.getLayoutParams().width = (screenHeight/22);
	        iv_repairinfo_right.getLayoutParams().width = (screenHeight/22);
	        iv_repairinfo_left.getLayoutParams().width = (screenHeight/22);
	        iv_repairinfo_left.getLayoutParams().width = (screenHeight/22);
			// Tab icons become squares of a thirtieth of the screen height, 64 px on a 1920 px
			// screen.
			iv_primmary_i1.getLayoutParams().width = (screenHeight/30);
			iv_primmary_i1.getLayoutParams().height= (screenHeight/30);
			iv_primmary_i2.getLayoutParams().width = (screenHeight/30);
			iv_primmary_i2.getLayoutParams().height= (screenHeight/30);
			iv_primmary_i3.getLayoutParams().width = (screenHeight/30);
			iv_primmary_i3.getLayoutParams().height= (screenHeight/30);
			iv_primmary_i4.getLayoutParams().width = (screenHeight/30);
			iv_primmary_i4.getLayoutParams().height= (screenHeight/30);
			iv_primmary_i5.getLayoutParams().width = (screenHeight/30);
			iv_primmary_i5.getLayoutParams().height= (screenHeight/30);		
			
			drawableTop_yuan1 = R.drawable.grab;
			drawableTop_click1 = R.drawable.grab1;
			drawableTop_yuan2 = R.drawable.activity;
			drawableTop_click2 = R.drawable.activity1;
			drawableTop_yuan3 = R.drawable.shop;
			drawableTop_click3 = R.drawable.shop1;
			drawableTop_yuan4 = R.drawable.know;
			drawableTop_click4 = R.drawable.know1;
			drawableTop_yuan5 = R.drawable.light_office;
			drawableTop_click5 = R.drawable.light_office1;
			
			text_color_yuan = Color.parseColor("#797e84");
			text_color_click = Color.parseColor("#1582d4");
			
			// fragmentpage and pagetype are read with defaults of empty string and -1, and
			// key_page takes fragmentpage only when pagetype is 0 or more.
			Bundle bundle = this.getIntent().getExtras();
			page_fragmentpage = bundle.getString("fragmentpage", "");
			pagetype = bundle.getInt("pagetype", -1);		
			if (pagetype >= 0) {
				key_page = page_fragmentpage;
			}
			
			// activiv 2 or 3 opens a list screen on top of this one straight away; setup here
			// continues either way, so the tabs are ready when the user comes back. Other values
			// open nothing.
			int activiv = bundle.getInt("activiv", -1);
			if (activiv == 2) {
				Intent intent = new Intent();
				intent.setClass(PrimaryActivity.this, AppointmentListActivity.class);
				startActivity(intent);
				
			} else if (activiv == 3) {
				Intent intent = new Intent();
				Bundle mresult = new Bundle();
				mresult.putInt("type", 0);
				intent.putExtras(mresult);
				intent.setClass(PrimaryActivity.this, UserServerListActivity.class);
				startActivity(intent);
				
			}
			
			// Start with tab 1 highlighted and its header shown, matching the default
			// Blank2Fragment page; pageDiButton repaints this if a recorded page is restored.
			btYuanColor();
			tv_primary_d1.setTextColor(text_color_click);
			iv_primmary_i1.setBackgroundResource(drawableTop_click1);
			ll_primary_title_centerlogo.setVisibility(View.GONE);
			ll_primary_title_huan.setVisibility(View.VISIBLE);
			ll_primary_title_zhidao.setVisibility(View.GONE);
			iv_repairinfo_left.setVisibility(View.GONE);
			iv_repairinfo_left_ls.setVisibility(View.VISIBLE);
			
			Log.i("yjtc", "PrimaryActivity----alli.fragmentkey:"+alli.fragmentkey);
			// A page key left in alli.fragmentkey is restored only if login holds now;
			// pageDiButton(0) then clears it and adds that page. In every other case the first
			// tab's fragment is added.
			if (alli.fragmentkey != null) {
				boolean lg = lj.loginConfirm();
				if (lg) {
					key_page = alli.fragmentkey;
					pageDiButton(0);
					
				} else {
					pageFirstLoad(Blank2Fragment.Key);
					
				}
			} else {
				pageFirstLoad(Blank2Fragment.Key);
			}
			
			//点击
			ll_primary_d1.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					key_page = Blank2Fragment.Key;
					
					pageDiButton(1);
				}
			});
			//点击
			ll_primary_d2.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					key_page = Blank9Fragment.Key;
					
					pageDiButton(1);
				}
			});
			//点击
			ll_primary_d3.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					// Tabs 3 and 4 require login. Without it, the wanted tab is recorded and the
					// login screen opens. Both wait for request 131, so the switch happens in
					// onActivityResult.
					boolean lg = lj.loginConfirm();
					if (lg) {
						key_page = Blank6Fragment.Key;
						
						pageDiButton(1);
					} else {
						alli.classname = PrimaryActivity.class;
						alli.fragmentkey = Blank6Fragment.Key;
						Intent intent = new Intent();
						intent.setClass(PrimaryActivity.this, LoginActivity.class);
						startActivityForResult(intent, 131);
					}
				}
			});
			//点击
			ll_primary_d4.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					// Same login gate as tab 3, with Blank7Fragment recorded as the target.
					boolean lg = lj.loginConfirm();
					if (lg) {
						key_page = Blank7Fragment.Key;
						
						pageDiButton(1);
					} else {
						alli.classname = PrimaryActivity.class;
						alli.fragmentkey = Blank7Fragment.Key;
						Intent intent = new Intent();
						intent.setClass(PrimaryActivity.this, LoginActivity.class);
						startActivityForResult(intent, 131);
					}
				}
			});
			//点击
			ll_primary_d5.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {					
					// Tab 5 opens without a login check.
					key_page = Blank8Fragment.Key;					
					pageDiButton(1);
				}
			});
			
			// Opens the QR scanner with qc_type 2 under request 132; onActivityResult acts on
			// request 131 only, so no result of this request is read here.
			ll_repairinfo_right.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle mresult = new Bundle();
					mresult.putInt("qc_type", 2);
					intent.putExtras(mresult);
					intent.setClass(PrimaryActivity.this, ScanQRcodeActivity.class);
					startActivityForResult(intent, 132);
				}
			});
			ll_repairinfo_left.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle mresult = new Bundle();
					mresult.putInt("qc_type", 2);
					intent.putExtras(mresult);
					// Logged in: SetupSystemActivity opens with a slide-left transition. Otherwise
					// SetupSystemActivity is recorded as alli.classname and LoginActivity opens
					// with request 131; fragmentkey is left unchanged, so onActivityResult
					// switches tabs only if a key was already recorded.
					if (key_page.equals(Blank2Fragment.Key)) {
						boolean lg = lj.loginConfirm();
						if (lg) {
							intent.setClass(PrimaryActivity.this, SetupSystemActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						} else {
							alli.classname = SetupSystemActivity.class;
							intent.setClass(PrimaryActivity.this, LoginActivity.class);
							startActivityForResult(intent, 131);
						}
					} else {					
						boolean lg = lj.loginConfirm();
						if (lg) {
							intent.setClass(PrimaryActivity.this, SetupSystemActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						} else {
							alli.classname = SetupSystemActivity.class;
							intent.setClass(PrimaryActivity.this, LoginActivity.class);
							startActivityForResult(intent, 131);
						}
					}
				}
			});
			
			// Toggle for the first tab's header: the left side asks for view type 0, the right
			// side for view type 1, which needs login.
			ll_primary_title_lefthua.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					page2ZH(0);
				}
			});
			ll_primary_title_righthua.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					page2ZH(1);
				}
			});
			
			ll_primary_title_leftzhidao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					// chezhidao_type is set before page7ZH, which reads it to pick the highlighted
					// side and passes it on to the fragment.
					chezhidao_type = 0;
					page7ZH();
				}
			});
			ll_primary_title_rightzhidao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					chezhidao_type = 1;
					page7ZH();
				}
			});
		
		} catch (Exception e) {
			Log.i("yjtc", "PrimaryActivity----error:"+e.toString());
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so this activity contributes no menu entries.
		return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 131 is handled, and resultCode is not checked: the switch depends only on
		// whether login holds now. With a recorded key and a login, the toggle type goes back to 0
		// and the recorded page replaces the current one with a back-stack entry.
		if (requestCode == 131) {
			if (alli.fragmentkey != null) {
				boolean lg = lj.loginConfirm();
				if (lg) {
					key_page = alli.fragmentkey;
					chezhidao_type = 0;
					pageDiButton(1);
				}
			}
		}
	}
	
	/**
	 * Back is consumed here, so the default finish never runs and exit() decides what happens.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * True during the 2 seconds after a first Back press.
	 */
	private boolean isExit;
	/**
	 * A first press sets isExit, shows a toast and posts message 0 to exitHandler after 2000 ms,
	 * which resets the flag. A second press within those 2 s calls
	 * MyApplication.getInstance().exit(); after that window the next press starts over.
	 */
	public void exit() {		
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次将退出！", Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			MyApplication.getInstance().exit();
		}
	}
	
	/**
	 * Clears isExit when the delayed message arrives; the message content is ignored.
	 */
	Handler exitHandler = new Handler() {		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
	
	/**
	 * Type 0, the left side, always applies. Type 1, the right side, applies only when login
	 * holds; otherwise the login detour records Blank2Fragment as the target. Each applied branch
	 * calls defaultViewtype on fragment_load cast to Blank2Fragment. An exception, such as a
	 * failed cast, is printed, and the colours already set stay changed.
	 */
	private void page2ZH(int type) {
		try {
			if (type == 0) {
				ll_primary_title_lefthua.setBackgroundResource(hua_bj);
				ll_primary_title_righthua.setBackgroundResource(0);
				tv_primary_title_lefthua.setTextColor(hua_yuan_textcolor);
				tv_primary_title_righthua.setTextColor(hua_click_textcolor);
				Blank2Fragment fragment_load_2 = (Blank2Fragment)fragment_load;
				fragment_load_2.defaultViewtype(type);
			} else {
				boolean lg = lj.loginConfirm();
				if (lg) {
					ll_primary_title_lefthua.setBackgroundResource(0);
					ll_primary_title_righthua.setBackgroundResource(hua_bj);
					tv_primary_title_lefthua.setTextColor(hua_click_textcolor);
					tv_primary_title_righthua.setTextColor(hua_yuan_textcolor);
					Blank2Fragment fragment_load_2 = (Blank2Fragment)fragment_load;
					fragment_load_2.defaultViewtype(type);
				} else {
					alli.classname = PrimaryActivity.class;
					alli.fragmentkey = Blank2Fragment.Key;
					Intent intent = new Intent();
					intent.setClass(PrimaryActivity.this, LoginActivity.class);
					startActivityForResult(intent, 131);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Side selected in the second header toggle, 0 left or 1 right; set to 0 again after a login
	 * return.
	 */
	private int chezhidao_type = 0;
	/**
	 * 0 highlights the left side. 1 highlights the right side only when login holds, otherwise it
	 * opens login with Blank7Fragment recorded. After either branch the type is passed to pageZH
	 * on fragment_load cast to Blank7Fragment, and any exception is printed.
	 */
	private void page7ZH() {
		try {
			if (chezhidao_type == 0) {
				ll_primary_title_leftzhidao.setBackgroundResource(hua_bj);
				ll_primary_title_rightzhidao.setBackgroundResource(0);
				tv_primary_title_leftzhidao.setTextColor(hua_yuan_textcolor);
				tv_primary_title_rightzhidao.setTextColor(hua_click_textcolor);
			} else if (chezhidao_type == 1) {
				boolean lg = lj.loginConfirm();
				if (lg) {
					ll_primary_title_leftzhidao.setBackgroundResource(0);
					ll_primary_title_rightzhidao.setBackgroundResource(hua_bj);
					tv_primary_title_leftzhidao.setTextColor(hua_click_textcolor);
					tv_primary_title_rightzhidao.setTextColor(hua_yuan_textcolor);
				} else {
					alli.classname = PrimaryActivity.class;
					alli.fragmentkey = Blank7Fragment.Key;
					Intent intent = new Intent();
					intent.setClass(PrimaryActivity.this, LoginActivity.class);
					startActivityForResult(intent, 131);
				}
			}
			Blank7Fragment fragment_load_7 = (Blank7Fragment)fragment_load;
			fragment_load_7.pageZH(chezhidao_type);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//各个底部按钮的事件
	private void pageDiButton(int g_type) {
		
		// btYuanColor resets all five tabs to unselected and brings iv_repairinfo_left back. The
		// matching block below then highlights one tab and picks which header group is visible:
		// centre logo, huan toggle or zhidao toggle. The first tab's block hides
		// iv_repairinfo_left again and shows iv_repairinfo_left_ls.
		btYuanColor();
		// With a null key only the reset above happens and nothing is loaded.
		if (key_page != null) {
			if (key_page.equals(Blank2Fragment.Key)) {
				tv_primary_d1.setTextColor(text_color_click);
				iv_primmary_i1.setBackgroundResource(drawableTop_click1);
				ll_primary_title_centerlogo.setVisibility(View.GONE);
				ll_primary_title_huan.setVisibility(View.VISIBLE);
				ll_primary_title_zhidao.setVisibility(View.GONE);
				iv_repairinfo_left.setVisibility(View.GONE);
				iv_repairinfo_left_ls.setVisibility(View.VISIBLE);
			} if (key_page.equals(Blank9Fragment.Key)) {
				tv_primary_d2.setTextColor(text_color_click);
				iv_primmary_i2.setBackgroundResource(drawableTop_click2);
				ll_primary_title_centerlogo.setVisibility(View.VISIBLE);
				ll_primary_title_huan.setVisibility(View.GONE);
				ll_primary_title_zhidao.setVisibility(View.GONE);
			} if (key_page.equals(Blank6Fragment.Key)) {
				tv_primary_d3.setTextColor(text_color_click);
				iv_primmary_i3.setBackgroundResource(drawableTop_click3);
				ll_primary_title_centerlogo.setVisibility(View.VISIBLE);
				ll_primary_title_huan.setVisibility(View.GONE);
				ll_primary_title_zhidao.setVisibility(View.GONE);
			} if (key_page.equals(Blank7Fragment.Key)) {
				tv_primary_d4.setTextColor(text_color_click);
				iv_primmary_i4.setBackgroundResource(drawableTop_click4);
				ll_primary_title_centerlogo.setVisibility(View.GONE);
				ll_primary_title_huan.setVisibility(View.GONE);
				ll_primary_title_zhidao.setVisibility(View.VISIBLE);
			} if (key_page.equals(Blank8Fragment.Key)) {
				tv_primary_d5.setTextColor(text_color_click);
				iv_primmary_i5.setBackgroundResource(drawableTop_click5);
				ll_primary_title_centerlogo.setVisibility(View.VISIBLE);
				ll_primary_title_huan.setVisibility(View.GONE);
				ll_primary_title_zhidao.setVisibility(View.GONE);
				// Tab 5 also moves the zhidao toggle background to its left side, although that
				// group stays hidden.
				ll_primary_title_leftzhidao.setBackgroundResource(hua_bj);
				ll_primary_title_rightzhidao.setBackgroundResource(0);
			}
			
			// g_type 0 is the initial load: the recorded application key is cleared so it is not
			// restored again, and the fragment is added without a back-stack entry. Any other
			// value replaces the fragment and records a back-stack entry.
			if (g_type == 0) {
				alli.fragmentkey = null;
				pageFirstLoad(key_page);
			} else {
				pageConvert(key_page);
			}
		}
		
	}
	
	/**
	 * Puts the first fragment into the empty frame with add. key_page is set even when FragmentMap
	 * returns null, and in that case no transaction is committed.
	 */
	private void pageFirstLoad(String key) {
		
		key_page = key;
		
		fragment_load = FragmentMap.getFragment(key);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Log.i("yjtc", "---fragment_load---pageFirstLoad--key:"+key+"==key_page:"+key_page);
		if (fragment_load != null) {
			fragmentTransaction.add(R.id.primary_fl_center, fragment_load);
			fragmentTransaction.commit();
		}
	}
	//转向另一个界面
	private void pageConvert(String key) {		
		// Replaces whatever the frame holds, with a back-stack entry. If FragmentMap returns null,
		// key_page and fragment_load still change, fragment_load becoming null, and no transaction
		// is committed.
		key_page = key;
		
		fragment_load = FragmentMap.getFragment(key);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (fragment_load != null) {
			Log.i("yjtc", "---fragment_load---key:"+key+"==key_page:"+key_page+"--fragment_load:"+fragment_load.toString());
			fragmentTransaction.replace(R.id.primary_fl_center, fragment_load);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_left_out);
			fragmentTransaction.commit();
		}
	}
	
	/**
	 * Sets all five tabs to their unselected colour and icon and shows the default left header
	 * icon; init and pageDiButton call it before highlighting one tab.
	 */
	private void btYuanColor() {
		tv_primary_d1.setTextColor(text_color_yuan);
		tv_primary_d2.setTextColor(text_color_yuan);
		tv_primary_d3.setTextColor(text_color_yuan);
		tv_primary_d4.setTextColor(text_color_yuan);
		tv_primary_d5.setTextColor(text_color_yuan);
		iv_primmary_i1.setBackgroundResource(drawableTop_yuan1);
		iv_primmary_i2.setBackgroundResource(drawableTop_yuan2);
		iv_primmary_i3.setBackgroundResource(drawableTop_yuan3);
		iv_primmary_i4.setBackgroundResource(drawableTop_yuan4);
		iv_primmary_i5.setBackgroundResource(drawableTop_yuan5);
		
		iv_repairinfo_left.setVisibility(View.VISIBLE);
		iv_repairinfo_left_ls.setVisibility(View.GONE);
	}
	
	private void screen() {		
		//取屏幕的长、宽值
		WindowManager wm = this.getWindowManager();
		// Display size in pixels, read from the default display.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
	}
	
	//判断是否为按钮对应的页面
	private Boolean pageLoad(int pagenum) {
		Boolean g = false;
		if (pagenum == 1) {
			if (key_page.equals(Blank2Fragment.Key)) { g = true; }
		}
		if (pagenum == 2) {
			if (key_page.equals(Blank9Fragment.Key)) { g = true; }
		}
		if (pagenum == 3) {
			if (key_page.equals(Blank6Fragment.Key)) { g = true; }
		}
		if (pagenum == 4) {
			if (key_page.equals(Blank7Fragment.Key)) { g = true; }
		}
		if (pagenum == 5) {
			if (key_page.equals(Blank8Fragment.Key)) { g = true; }
		}
		return g;
	}
	
}
