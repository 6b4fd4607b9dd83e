/*
 * Shows details for a date chosen in a DatePicker: the plain date goes in one TextView, and texts
 * from CalendarUtil, GregorianUtil and SolarTermsUtil are joined with spaces in another. screen()
 * must run before DateXianshi() because it fills the view fields that DateXianshi reads. The texts
 * are computed in onCreate for the picker's initial date and afterwards only when the button is
 * pressed, not when the picker changes.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ralrinex.classpack.CalendarUtil;
import com.ralrinex.classpack.GregorianUtil;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.SolarTerm;
import com.ralrinex.classpack.SolarTermsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *      1.解析 
 *      2.转换出指定日期
 */
public class SolartermActivity extends Activity {

	private InitHandleClass ihc=new InitHandleClass();
	private int screenWidth;
	private DatePicker dp_solart_date;
	private Button bt_solart_sj;
	private TextView tv_solart_dates;
	private int nian;
	private int yue;
	private int ri;
	private TextView tv_solart_qian;
	private TextView tv_solart_shang;
	private int screenHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_solarterm);
		ihc.after(this);
		screen();
		DateXianshi();
		SolarTerm solart=new SolarTerm(this);
		solart.paiYueString(2014);
		bt_solart_sj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DateXianshi();
				
			}
		});
	}
	
	private void DateXianshi() {
		try{
			nian=dp_solart_date.getYear();
			// DatePicker months count from 0, so 1 is added; picking March gives yue = 3.
			yue=dp_solart_date.getMonth()+1;
			ri=dp_solart_date.getDayOfMonth();
			tv_solart_dates.setText(nian+"年"+yue+"月"+ri+"日");
			/** 处理 显示 */			
			Calendar calendarp = Calendar.getInstance();
			String formats = "yyyy-MM-dd";
			SimpleDateFormat sdfp = new SimpleDateFormat(formats);
			// The fields are joined without zero padding, for example 2014-3-5; SimpleDateFormat
			// parsing still accepts one-digit month and day for MM and dd.
			Date datep = sdfp.parse(nian+"-" + yue + "-" + ri);
			calendarp.setTime(datep); // 设置给定日期
			CalendarUtil cdutil = new CalendarUtil(calendarp); // 传入对象
			// The same Calendar feeds every helper, so all the texts describe the one picked date.
			String value_xingqi=CalendarUtil.getWeek(calendarp);
			String value_date=CalendarUtil.getCurrentDay(calendarp);
			GregorianUtil ggrutil = new GregorianUtil(calendarp);
			String value_jieri=ggrutil.getGremessage();
			
			String value_nongli=cdutil.toString();
			SolarTermsUtil solartutil = new SolarTermsUtil(calendarp); 
			String value_jieqi=solartutil.getSolartermsMsg();
			
			
			tv_solart_shang.setText(value_xingqi+" "+value_date+" "+value_jieri+" "+value_nongli+" "+value_jieqi);
			
		}catch(ParseException e){
			// A parse failure is only logged, so tv_solart_shang keeps its previous text while
			// tv_solart_dates already shows the new date.
			e.printStackTrace();
		}
		
	}


	/** 屏幕设 */
	private void screen() {
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		tv_solart_dates=(TextView) findViewById(R.id.tv_solart_dates);
		tv_solart_qian=(TextView) findViewById(R.id.tv_solart_qian);
		tv_solart_shang=(TextView) findViewById(R.id.tv_solart_shang);
		dp_solart_date=(DatePicker) findViewById(R.id.dp_solart_date);
		bt_solart_sj=(Button) findViewById(R.id.bt_solart_sj);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
