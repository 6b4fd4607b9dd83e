/*
 * Shows the splash screen while startup work runs. It starts location tracking, checks the
 * network, launches the data and version tasks, and reads the load state from PageLogin. A
 * background thread posts a tick every 250 ms to mHandler, which animates the loading dots. At
 * tick 12, about three seconds, the handler either opens PrimaryActivity or asks whether to keep
 * waiting. The location callback looks up the city once, when a city name first arrives. Pressing
 * back twice within two seconds exits the app.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralrinex.asynctaskes.CityLogeAsy;
import com.ralrinex.asynctaskes.MasineKeyAsy;
import com.ralrinex.asynctaskes.VersionNumber;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.MyApplication;
import com.ralrinex.classpack.PageLogin;
import com.ralrinex.classpack.WebIsOpen;

public class MainActivity extends Activity {
	private ImageView iv_splash_center,iv_splash_di; //中间图片
	private LinearLayout ll_main_jdt; //进度条
	public TextView main_tv_xs;	//进度条显示
	private ProgressBar pb_main_jdt; //进度条
	private Button bt_main_quxiao;//取消进度条
	private int bbh_nei;
	private String bbh_wai;
	private Boolean isWebOpen; //网络是否已打开
	
	
	private int screenHeight;  //屏幕高度
	private int screenWidth;   //屏幕宽度
	InitHandleClass ihc = new InitHandleClass();
	//某些特殊需求条件
	public int isUpgrade =0; //是否更新
	/**
	 * isUpgrade starts at 0 and nothing in this class changes it, so the jump to the primary page
	 * needs another class to set it to a nonzero value first.
	 */
	public int isMasine =2; //是否终端
	private Boolean isLoadData=false;//是否加载数据
	
	
	//GPS//百度定位参数
    	private LocationClient mLocationClient;
    	private double j_latitude = 0.0d; // 纬度
    	private double j_longitude = 0.0d ; // 经度
    	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    	private String tempcoor="gcj02";
    	public    int ssq_queren=0;//是否已经确定省市区
    	private String sheng="";//省信息
    	private String shi="";//市信息
    	
    private boolean isExit;
    
    //thread
	private Thread thread_service;
	/**
	 * Counts ticks, not seconds. The service thread raises it after each sleep, and "keep waiting"
	 * resets it to 0.
	 */
	public int runCount = 0; // 软件启动后，存活的时间，当存活的时间达到超时时间，软件没有加载成功，就弹出提示；
	/**
	 * With a 3 s timeout and a 250 ms frame, the timeout tick is 3*1000/250 = 12.
	 */
	private int DeadTime = 3;//超时时间
	private Long FrameTime = (long) 250;//间隔渲染时间
	
        public void setRunCount(int runCount) {
            this.runCount = runCount;
        }
        
    public Thread getThread_service() {
	    return thread_service;
	}
    
    public PageLogin pegelogin = new PageLogin();
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Ticks above 12 match neither branch, so after the timeout the screen stays as it is
			// until runCount is reset.
			int runCount = msg.what; // the tick this message was sent for; the field may have moved on since
			if (runCount == (DeadTime * 1000 / FrameTime)) {
					Log.i("yjtc", "MainActivity:------isLoadData:"+isLoadData.toString()+"--isMasine："+isMasine+"---isUpgrade:"+isUpgrade);
					// Moving on needs both the loaded flag from PageLogin and a nonzero isUpgrade.
					// Otherwise the user chooses to restart the count or to exit the whole app.
					if(isLoadData&&isUpgrade!=0)
					{
						initGetInto();
					}else
					{
						new AlertDialog.Builder(MainActivity.this)  
		                .setTitle("")  
		                .setMessage("连接超时，是否继续等待？")  
		                .setPositiveButton("继续等待！", new DialogInterface.OnClickListener(){
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 重新计时
								MainActivity.this.runCount=0;
							}
		                	
		                }).setNegativeButton("不再等待！",new DialogInterface.OnClickListener() {  
		                    @Override  
		                    public void onClick(DialogInterface dialog, int which) {  
			                   MyApplication.getInstance().exit();
		                    }  
		                }).show();  
					}
			} else if (runCount < (DeadTime * 1000 / FrameTime)) {
					
					// The number of dots cycles with the tick. For example, tick 7 gives 7 % 5 =
					// 2, which shows two dots.
					if(runCount%5==0)
					{
						main_tv_xs.setText("正在加载");
					}else if (runCount%5==1) {
						main_tv_xs.setText("正在加载.");
					}else if (runCount%5==2) {
						main_tv_xs.setText("正在加载..");
					}else if (runCount%5==3) {
						main_tv_xs.setText("正在加载...");
					}else if (runCount%5==4) {
						main_tv_xs.setText("正在加载....");
					}else {
						main_tv_xs.setText("正在加载.....");
					}
			}
		}	
	};

    /**
	 * 入口函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//系统权限初始化
		ihc.before(this);
		setContentView(R.layout.activity_main);
        //系统权限初始化
		ihc.after(this);
		//初始化屏幕的高度和宽度
		screen();	
		//高度宽度设置
		WindowManager wm = this.getWindowManager();
		 
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		
		main_tv_xs =  (TextView) findViewById(R.id.main_tv_xs);
		iv_splash_center = (ImageView) findViewById(R.id.iv_splash_center);
		iv_splash_di =  (ImageView) findViewById(R.id.iv_splash_di); 
		
		
		// The centre image is a square five sevenths of the width, for example (1080*5)/7 = 771.
		// The bottom image is a third of the width wide and a twelfth of the width tall, for
		// example 360×90.
		iv_splash_center.getLayoutParams().width = (screenWidth * 5) / 7;
		iv_splash_center.getLayoutParams().height = (screenWidth * 5) / 7;
		//底部图片设置
		iv_splash_di.getLayoutParams().width = (screenWidth / 3);
		iv_splash_di.getLayoutParams().height =( screenWidth / 12);
		//初始化定位信息
		InitLocationLa();
		// Location starts before the network check, so the client exists in every case and
		// onDestroy can stop it.
		mLocationClient.start();
		
		//判断网络是否已经打开，没打开，点击进入设置页面
		isWebOpen =  WebIsOpen.isConn(MainActivity.this);
		if(isWebOpen)
		{
			try {
				// 数据任务
				new MasineKeyAsy(MainActivity.this, MainActivity.this,MainActivity.this,main_tv_xs).execute("");
				//升级任务
				VersionNumber version = new VersionNumber();
				// The version task gets prompt mode 0 and this activity before it runs.
				version.setTili(0);//提示方式
				version.setActivity(MainActivity.this);
				version.execute("");
				
				//确认初始化状态
				isLoadData=pegelogin.LoadPage();
				//服务线程
				thread_service = new Thread() {
					public void run() {
						// The loop stops once the activity is finishing, and it also ends the
						// ticks after initGetInto or an exit.
						while (!isFinishing()) {
							mHandler.sendEmptyMessage(runCount);
							try {
								Thread.sleep(FrameTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							runCount++;
						}
					}
		        };
		         thread_service.start();
		    } catch (Exception e) {
					e.printStackTrace();
			}
		}else{
			// Without a network, no tasks or ticker are started. Tapping the message opens the
			// network settings through WebIsOpen.
			main_tv_xs.setText("网络连接异常！(点击设置网络！)");
			main_tv_xs.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 没打开，先开启
					WebIsOpen.setNetworkMethod(MainActivity.this, false);
				}
			});
		}
	}
	
	
	
	
	private void DefaultLoadSettings()
	{

	}

	/**
	 * 获取屏幕信息
	 */
	private void screen(){
		WindowManager wm = this.getWindowManager();
				 
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
	}

	/**
	 * 服务到首页
	 */
	public void initGetInto(){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Opens PrimaryActivity with an empty fragmentpage key and closes the splash so back
		// cannot return to it.
		bundle.putString("fragmentpage", "");
		intent.putExtras(bundle);
		intent.setClass(MainActivity.this, PrimaryActivity.class);
		startActivity(intent);
		finish();
	}
	

	/**
	 * 重写按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				exit();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
		 /**
	     * 2次点击 程序退出
	     */
	    public void exit()
	    {
			// The first press arms isExit and schedules exitHandler to clear it after 2000 ms. A
			// second press in that window exits through MyApplication.
			if (!isExit) {
				isExit = true;
				 Toast.makeText(getApplicationContext(), "再按一次将退出！", Toast.LENGTH_SHORT).show();
				// 利用handler延迟发送更改状态信息
				exitHandler.sendEmptyMessageDelayed(0, 2000);
			} else {
				MyApplication.getInstance().exit();
		    }
	    }
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			return true;
		}
	   //handler
	   Handler exitHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				isExit = false;// 超时后重置，下次按返回键重新提示
			}
	    };
	    
	    @Override
	    protected void onDestroy() {
	    	// 启动页关闭时停止定位
	    	mLocationClient.stop();
	    	super.onDestroy();
	    }

	    /**
		 * 初始化定位
		 */
        private void InitLocationLa() {
    		mLocationClient = new LocationClient(this);
    		LocationClientOption option = new LocationClientOption();
    		
    		option.setLocationMode(tempMode);//设置定位模式
    		option.setCoorType(tempcoor);//设置返回的定位结果坐标系
    		
    		// A location is requested every 30000 ms with address data, so province and city can
    		// be read in the callback.
    		int span=30000;
    		option.setScanSpan(span);//设置发起定位请求的间隔
    		option.setIsNeedAddress(true);//设置需要地址信息
    		mLocationClient.setLocOption(option);
    		//监听回调函数
    		mLocationClient.registerLocationListener(new BDLocationListener(){
    			
				public void onReceivePoi(BDLocation location) {
					
				}

				@Override
				public void onReceiveLocation(BDLocation location) {
					if(location != null)
					{
						
						j_latitude = location.getLatitude();
                        j_longitude =  location.getLongitude();
                        
                        //判断是否已经确定省市区
                        if(ssq_queren==0)
                        {
                        	// 判断省市
                        	sheng = location.getProvince();
                        	shi = location.getCity();
							if(shi!=null&&!"".equals(shi))
							{
								ssq_queren=1;
								CityLogeAsy cla =new CityLogeAsy(MainActivity.this,sheng,shi);
								cla.execute();
							}
							Log.i("yjtc", "==ActionnWebTypeFragment==sheng:"+sheng+"==shi:"+shi);
                        }
                        
					}
				}
    		}
    		);
    		
    		
    		
		}
        
}
