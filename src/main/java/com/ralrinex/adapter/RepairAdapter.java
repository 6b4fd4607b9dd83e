/*
 * Binds a list of repair orders to list rows and wires each row's clicks to other screens. getView
 * sizes a row's views from the screen width, fills in the order fields and attachment buttons,
 * then calls logMsg for the distance label and showOrderState for the status label and action
 * controls. showOrderState reaches qcClick and mapClick, which act on the two row layouts that
 * getView has just stored in fields. setLaLo supplies the origin point that logMsg, the map screen
 * and RepairFactoryAsy read. The or_type given at construction decides which controls a row starts
 * with.
 */
package com.ralrinex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralrinex.asynctaskes.RepairFactoryAsy;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.Repair;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.customview.RoundAngleImageView;
import com.ralrinex.repairfactory.LoginActivity;
import com.ralrinex.repairfactory.MapSysActivity;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.SecondAllActivity;
import com.ralrinex.repairfactory.TextDetailedActivity;
import com.ralrinex.repairfactory.VoiceActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RepairAdapter extends BaseAdapter
{
	/**
	 * Orders shown by the list. When it is null, getCount reports zero rows.
	 */
	private List<Repair> repairlist;
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;
	private LinearLayout ll_repairadapter_infos, ll_repairinfo_mapgolar,
			ll_repairinfo_ewm;
	private Context context;
	private Activity activity;
	private int screenWidth = 0;
	/**
	 * Text longer than max_textsize + 6 characters is cut to max_textsize characters. With 8, a
	 * 14-character text shows in full and a 15-character text shows its first 8 characters.
	 */
	private int max_textsize = 8;
	private LoginJudge loginjudge;
	/**
	 * Origin point. The value -1 means not yet set, and logMsg skips the distance while either
	 * value is negative. Listeners built in mapClick read these fields at click time, not at bind
	 * time.
	 */
	public double tele_latitude = -1, tele_longitude = -1;
	/**
	 * Set to 1 by setLaLo. logMsg computes a distance only when it is 1.
	 */
	private int lalo_type = 0;
	/**
	 * Pattern with a fixed single decimal, used for the kilometre label.
	 */
	private DecimalFormat dfor = new DecimalFormat("###.0");
	/**
	 * Row mode. 0 hides the plate and the map and call controls; 1 keeps their space but makes
	 * them invisible; 2 shows the plate. Only mode 0 lets the install click start
	 * RepairFactoryAsy.
	 */
	private int or_type = 0;
	private int elonging_type = 0;

	public RepairAdapter(Context context, Activity activity, int screenWidth,
			List<Repair> repairlist, int or_type, LoginJudge loginjudge)
	{
		this.context = context;
		this.activity = activity;
		this.repairlist = repairlist;
		this.screenWidth = screenWidth;
		this.or_type = or_type;
		this.loginjudge = loginjudge;
	}

	/**
	 * Stores the origin and raises lalo_type. It does not redraw the list, so the distance appears
	 * only on rows bound after this call.
	 */
	public void setLaLo(double tele_latitude, double tele_longitude)
	{
		this.tele_latitude = tele_latitude;
		this.tele_longitude = tele_longitude;
		this.lalo_type = 1;
	}

	@Override
	public int getCount()
	{
		int count = 0;
		if (repairlist != null)
		{
			count = repairlist.size();
		}
		return count;
	}

	/**
	 * Returns null for a position at or past the end of the list, or when there is no list.
	 */
	@Override
	public Repair getItem(int position)
	{
		Repair repairs = null;
		if (repairlist != null && repairlist.size() > position)
		{
			repairs = repairlist.get(position);
		}
		return repairs;
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	/**
	 * Reuses convertView when one is given and inflates repair_adapter otherwise. Everything runs
	 * inside one try block: an exception is logged and the partly bound row is still returned.
	 * When context is null, convertView comes back untouched, which can be null.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Context context = this.context;
		try
		{
			if (context != null)
			{
				if (convertView == null)
				{
					convertView = LayoutInflater.from(this.context).inflate(
							R.layout.repair_adapter, null);
				}
				ImageLoader imageLoader = ImageLoader.getInstance();
				LinearLayout ll_repair_hou_left = (LinearLayout) convertView
						.findViewById(R.id.ll_repair_hou_left);
				// Column widths come from the screen width. For a width of 720, the back columns
				// get 90 and 630 and the front columns get 180 and 540.
				if (screenWidth > 0)
				{
					ll_repair_hou_left.getLayoutParams().width = screenWidth / 8;
				}
				LinearLayout ll_repair_hou_right = (LinearLayout) convertView
						.findViewById(R.id.ll_repair_hou_right);
				if (screenWidth > 0)
				{
					ll_repair_hou_right.getLayoutParams().width = screenWidth
							- screenWidth / 8;
				}

				LinearLayout ll_repair_qianleft = (LinearLayout) convertView
						.findViewById(R.id.ll_repair_qianleft);
				if (screenWidth > 0)
				{
					ll_repair_qianleft.getLayoutParams().width = screenWidth / 4;
				}
				LinearLayout ll_repair_qianright = (LinearLayout) convertView
						.findViewById(R.id.ll_repair_qianright);
				if (screenWidth > 0)
				{
					ll_repair_qianright.getLayoutParams().width = screenWidth
							- screenWidth / 4;
				}
				// These two row views are held in fields, not locals, because qcClick and mapClick
				// act on them. They are reassigned on every getView, so those helpers always act
				// on the row being bound. showOrderState must therefore run after both assignments.
				ll_repairinfo_mapgolar = (LinearLayout) convertView
						.findViewById(R.id.ll_repairinfo_mapgolar);
				if (screenWidth > 0)
				{
					ll_repairinfo_mapgolar.getLayoutParams().width = screenWidth / 8;
				}
				ll_repairinfo_ewm = (LinearLayout) convertView
						.findViewById(R.id.ll_repairinfo_ewm);
				if (screenWidth > 0)
				{
					ll_repairinfo_ewm.getLayoutParams().width = screenWidth / 8;
				}

				TextView tv_repairinfo_infocode = (TextView) convertView
						.findViewById(R.id.tv_repairinfo_infoordercode);
				TextView tv_repairinfo_distance = (TextView) convertView
						.findViewById(R.id.tv_repairinfo_distance);

				LinearLayout ll_repairinfo_right_bei = (LinearLayout) convertView
						.findViewById(R.id.ll_repairinfo_right_bei);
				RoundAngleImageView iv_repairinfo_brand = (RoundAngleImageView) convertView
						.findViewById(R.id.iv_repairinfo_right);
				// The brand box is a fifth of the width. The image is a square one sixth wide with
				// a corner size of one twelfth; for 720 that is 144, 120 and 60.
				if (screenWidth > 0)
				{
					ll_repairinfo_right_bei.getLayoutParams().width = screenWidth / 5;
					ll_repairinfo_right_bei.getLayoutParams().width = screenWidth / 5;
					iv_repairinfo_brand.getLayoutParams().width = screenWidth / 6;
					iv_repairinfo_brand.getLayoutParams().height = screenWidth / 6;
					iv_repairinfo_brand.roundWidth = screenWidth / 12;
					iv_repairinfo_brand.roundHeight = screenWidth / 12;
				}
				ImageView iv_repairinfo_mapgolar = (ImageView) convertView
						.findViewById(R.id.iv_repairinfo_mapgolar);
				if (screenWidth > 0)
				{
					iv_repairinfo_mapgolar.getLayoutParams().width = screenWidth / 20;
					iv_repairinfo_mapgolar.getLayoutParams().height = screenWidth / 15;
				}
				ImageView iv_repairinfo_ewm = (ImageView) convertView
						.findViewById(R.id.iv_repairinfo_ewm);
				if (screenWidth > 0)
				{
					iv_repairinfo_ewm.getLayoutParams().width = screenWidth / 15;
					iv_repairinfo_ewm.getLayoutParams().height = screenWidth / 15;
				}

				TextView tv_repairinfo_carbrandtype = (TextView) convertView
						.findViewById(R.id.tv_repairinfo_carbrandtype);

				TextView tv_repairinfo_cartype = (TextView) convertView
						.findViewById(R.id.tv_repairinfo_cartype);
				TextView tv_repairinfo_text = (TextView) convertView
						.findViewById(R.id.tv_repairinfo_text);

				TextView tv_repairinfo_date = (TextView) convertView
						.findViewById(R.id.tv_repairinfo_date);

				TextView tv_repairinfo_carnum = (TextView) convertView
						.findViewById(R.id.tv_repairinfo_carnum);

				LinearLayout ll_repairinfo_images = (LinearLayout) convertView
						.findViewById(R.id.ll_repairinfo_images);

				LinearLayout ll_repairinfo_sound = (LinearLayout) convertView
						.findViewById(R.id.ll_repairinfo_sound);
				LinearLayout ll_repairinfo_images_nei = (LinearLayout) convertView
						.findViewById(R.id.ll_repairinfo_images_nei);
				LinearLayout ll_repairinfo_sound_nei = (LinearLayout) convertView
						.findViewById(R.id.ll_repairinfo_sound_nei);
				ImageView iv_reapairinfo_images = (ImageView) convertView
						.findViewById(R.id.iv_reapairinfo_images);
				// These two icons are sized without the screenWidth check used elsewhere.
				iv_reapairinfo_images.getLayoutParams().width = screenWidth / 15;
				iv_reapairinfo_images.getLayoutParams().height = screenWidth / 20;
				ImageView iv_repairinfo_sound = (ImageView) convertView
						.findViewById(R.id.iv_repairinfo_sound);
				iv_repairinfo_sound.getLayoutParams().width = screenWidth / 15;
				iv_repairinfo_sound.getLayoutParams().height = screenWidth / 20;

				// This resets the map and call controls on each bind, before showOrderState may
				// make them visible for certain states. Because rows are reused, an or_type
				// outside 0 to 2 keeps whatever visibility the row had before.
				if (or_type == 0 || or_type == 2)
				{
					ll_repairinfo_mapgolar.setVisibility(View.GONE);
					ll_repairinfo_ewm.setVisibility(View.GONE);
					if (or_type == 0)
					{
						tv_repairinfo_carnum.setVisibility(View.GONE);
					} else
					{
						tv_repairinfo_carnum.setVisibility(View.VISIBLE);
					}
				} else if (or_type == 1)
				{
					ll_repairinfo_mapgolar.setVisibility(View.INVISIBLE);
					ll_repairinfo_ewm.setVisibility(View.INVISIBLE);
					tv_repairinfo_carnum.setVisibility(View.VISIBLE);
				}

				// The two lists are held in final locals so the click listeners below can send
				// them to the viewer screens.
				final Repair repair = repairlist.get(position);
				final ArrayList<String> imageurl_list = repair.getImages();
				final ArrayList<String> soundurl_list = repair.getSounds();
				Log.i("yjtc", "RepairAdapter--imageurl_list:"
						+ imageurl_list.size());
				Log.i("yjtc", "==RepairAdapter====repair:" + repair.getOrdercode());
				if (repair != null)
				{

					// 显示图片的配置
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.showStubImage(R.drawable.loadingimg) // 在ImageView加载过程中显示图片
							.showImageForEmptyUri(R.drawable.loadingimg) // image连接地址为空时
							.showImageOnFail(R.drawable.errorimg) // image加载失败
							.cacheInMemory() // 加载图片时会在内存中加载缓存
							.cacheOnDisc() // 加载图片时会在磁盘中加载缓存
							.bitmapConfig(Bitmap.Config.RGB_565).build();
					// Disc cache folder under the app's own cache location, given the relative
					// path repairfactory/cache.
					File cacheDir = StorageUtils.getOwnCacheDirectory(
							this.context, "repairfactory/cache");
					// A new loader configuration is built on every bind. It is handed to the
					// shared ImageLoader only when a brand URL exists.
					imageLoaderConfigurationconfig = new ImageLoaderConfiguration.Builder(
							this.context)
							.memoryCacheExtraOptions(400, 400)
							.threadPoolSize(50)
							.defaultDisplayImageOptions(options)
							.threadPriority(Thread.NORM_PRIORITY - 2)
							.denyCacheImageMultipleSizesInMemory()
							.discCacheFileNameGenerator(
									new Md5FileNameGenerator())
							.tasksProcessingOrder(QueueProcessingType.LIFO)
							.discCacheFileCount(200).discCache(new UnlimitedDiscCache(cacheDir))
							.imageDownloader(new BaseImageDownloader(this.context, 2 * 1000, 100 * 1000)) // connectTimeout (2 s), readTimeout (100 s)超时时间
							.build();

					// Each text field is written only when its value is non-null. Otherwise the
					// view keeps what it last showed.
					if (repair.getOrdercode() != null)
					{
						tv_repairinfo_infocode.setText(" 单号："
								+ repair.getOrdercode());
					}

					if (repair.getBrandurl() != null)
					{
						imageLoader.init(imageLoaderConfigurationconfig);
						String image_url = "";
						// The image address is the front URL, then the image server path, then the
						// order's brand path.
						image_url = NetUrl.FrontURL + NetUrl.image_server_url
								+ repair.getBrandurl();
						imageLoader.displayImage(image_url, iv_repairinfo_brand,
								options);// 展示图片

					}
					// Present parts are joined with spaces. For example, type "A" with class "B"
					// and style "C" gives "A B C", and type "A" with no class or style gives "A ".
					if (repair.getCarbrandtype() != null
							|| repair.getCarbrandclass() != null
							|| repair.getCarstyle() != null)
					{
						String cartext = "";
						if (repair.getCarbrandtype() != null)
							cartext = repair.getCarbrandtype() + " ";
						if (repair.getCarbrandclass() != null)
							cartext += repair.getCarbrandclass() + " ";
						if (repair.getCarstyle() != null)
						{
							cartext += repair.getCarstyle();
						}
						tv_repairinfo_carbrandtype.setText(cartext);
					}
					// A blank or all-space mileage yields an empty string. This clears the label
					// instead of showing the mileage prefix alone.
					if (repair.getCarkilometers() != null)
					{
						String kmtext = "";
						if (repair.getCarkilometers() != null
								&& !"".equals(repair.getCarkilometers().trim()))
						{
							kmtext += "公里：" + repair.getCarkilometers();
						}
						tv_repairinfo_cartype.setText(kmtext);
					}

					if (repair.getUserdate() != null)
					{
						tv_repairinfo_date.setText(repair.getUserdate());
					}
					if (repair.getText() != null)
					{
						String textvalue = repair.getText();
						final String textvalues = textvalue;
						// long text is shortened; a click opens the full text
						if (textvalue.length() > (max_textsize + 6))
						{
							// The text is cut to max_textsize characters, and the label is added
							// after the cut. The click listener keeps the full text.
							textvalue = textvalue.substring(0, max_textsize);
							tv_repairinfo_text
									.setOnClickListener(new OnClickListener()
									{
										@Override
										public void onClick(View v)
										{
											Intent intent = new Intent();
											Bundle bundle = new Bundle();
											bundle.putString("i_text",
													textvalues);
											intent.putExtras(bundle);
											intent.setClass(activity,
													TextDetailedActivity.class);
											activity.startActivity(intent);
										}
									});
							textvalue += "(未完，点击详细)";
						} else
						{
							// A short text clears the listener, so a reused row does not open the
							// previous order's text.
							tv_repairinfo_text.setOnClickListener(null);
						}
						tv_repairinfo_text.setText(textvalue);
					}
					if (repair.getCarnum() != null)
					{
						tv_repairinfo_carnum.setText(repair.getCarnum());
					}
					// This needs setLaLo to have run, or the label is left as it was.
					logMsg(repair.getLatitude(), repair.getLongitude(),
							tv_repairinfo_distance);
					// The user code is passed so that state 2 can tell whether this user took the
					// order.
					showOrderState(convertView, repair,loginjudge.userCode());
				}
				Log.i("yjtc", "==ObtainDataTask====onPostExecute==imageurl_list:"
						+ imageurl_list.size());
				// A click on the images area opens SecondAllActivity with the URL list, start
				// index 0 and the order code.
				if (imageurl_list.size() > 0)
				{
					ll_repairinfo_images_nei.setVisibility(View.VISIBLE);
					ll_repairinfo_images
							.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putStringArrayList("imageurl_list",
											imageurl_list);
									bundle.putInt("show_init", 0);
									bundle.putString( "ordercode",repair.getOrdercode());
									intent.putExtras(bundle);
									intent.setClass(activity,
											SecondAllActivity.class);
									activity.startActivity(intent);
								}
							});
				} else
				{
					ll_repairinfo_images_nei.setVisibility(View.GONE);
				}

				// A click on the sound area opens VoiceActivity with the sound URLs and the order
				// code.
				if (soundurl_list.size() > 0)
				{
					ll_repairinfo_sound_nei.setVisibility(View.VISIBLE);
					ll_repairinfo_sound.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("soundurl_list",
									soundurl_list);
							bundle.putString("ordercode", repair.getOrdercode());
							intent.putExtras(bundle);
							intent.setClass(activity, VoiceActivity.class);
							activity.startActivity(intent);
						}
					});
				} else
				{
					ll_repairinfo_sound_nei.setVisibility(View.GONE);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			Log.i("yjtc", "RepairAdapter:" + e.toString());
		}
		return convertView;
	}

	/**
	 * Chooses between two modes. A logged-in user seeing an order with order type 0 gets the
	 * install button, unless the state is 28, which shows the refusal label. In every other case
	 * the install button is hidden and a label is chosen from the order's state.
	 */
	public void showOrderState(final View convertView, final Repair repair,String usercode)
	{
		TextView tv_reapairinfo_fole_sm = (TextView) convertView
				.findViewById(R.id.tv_reapairinfo_fole_sm);
		// Sized without a screenWidth check, unlike the install layout below it.
		tv_reapairinfo_fole_sm.getLayoutParams().width = screenWidth / 4;
		TextView tv_repairinfo_install = (TextView) convertView
				.findViewById(R.id.tv_repairinfo_install);
		final LinearLayout ll_reapairinfo_install = (LinearLayout) convertView
				.findViewById(R.id.ll_reapairinfo_install);
		LinearLayout ll_repairinfo_shuoming = (LinearLayout) convertView
				.findViewById(R.id.ll_repairinfo_shuoming);
		if (screenWidth > 0)
		{
			ll_reapairinfo_install.getLayoutParams().width = screenWidth / 4;
		}
		// Logged in means the user code is non-null and not blank after trimming.
		if (loginjudge != null && loginjudge.userCode() != null
				&& !"".equals(loginjudge.userCode().trim())
				&& repair.getOrder_type()==0)
		{
			if(repair.getElonging_type()!=28){
			ll_repairinfo_shuoming.setVisibility(View.GONE);
			ll_reapairinfo_install.setVisibility(View.VISIBLE);
			tv_reapairinfo_fole_sm.setVisibility(View.GONE);
			tv_repairinfo_install.setVisibility(View.VISIBLE);

			// Login is checked again at click time. If still logged in and or_type is 0,
			// RepairFactoryAsy runs with this order, the row view and the current origin; any
			// other or_type does nothing. If logged out, LoginActivity opens with request code
			// 141, and the hosting activity receives its result.
			ll_reapairinfo_install.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (loginjudge.userCode() != null
							&& !"".equals(loginjudge.userCode().trim()))
					{
						if (or_type == 0)
						{
								loginjudge.userCode();
								RepairFactoryAsy afr = new RepairFactoryAsy(
										context, RepairAdapter.this, repair, loginjudge,
										convertView, tele_latitude,tele_longitude);
								afr.execute();
						}
					}
					else
					{
						Intent intent = new Intent();
						intent.setClass(context, LoginActivity.class);
						activity.startActivityForResult(intent, 141);
					}
				}
			});
			}else{
				ll_repairinfo_shuoming.setVisibility(View.VISIBLE);
				ll_reapairinfo_install.setVisibility(View.GONE);
				tv_reapairinfo_fole_sm.setVisibility(View.VISIBLE);
				tv_repairinfo_install.setVisibility(View.GONE);
				String zt = "车主拒绝";
				tv_reapairinfo_fole_sm.setText(zt);
			}
		} else
		{
			ll_repairinfo_shuoming.setVisibility(View.VISIBLE);
			ll_reapairinfo_install.setVisibility(View.GONE);
			tv_reapairinfo_fole_sm.setVisibility(View.VISIBLE);
			tv_repairinfo_install.setVisibility(View.GONE);
			String zt = "";
			// States 5 to 7 enable both the call and map controls. States 8 to 15 enable only the
			// map. Other states enable neither, leaving whatever getView set for the current
			// or_type.
			switch (repair.getElonging_type())
			{
			case 0:
				zt = "抢单中...";
				break;
			case 1:
				zt = "抢单中...";
				break;
			case 2:
				// The order counts as this user's only when the user code equals the order's staff
				// id. A null user code always gives the invalid label.
				if (usercode != null && usercode.equals(repair.getStaffid()))
				{
					zt = "我已抢中";
				} else
				{
					zt = "此单已无效";
				}
				break;
			case 3:
				zt = "等待车主回复";
				break;
			case 4:
				zt = "此单已被抢";
				break;
			case 5:
				zt = "车主确认请启车";
				qcClick(repair.getUserttele());
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 6:
				zt = "正在驾向现场";
				qcClick(repair.getUserttele());
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 7:
				zt = "车主见面";
				qcClick(repair.getUserttele());
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 8:
				zt = "车主拒绝";
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 9:
				zt = "抢修车出问题";
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 10:
				zt = "奔向修理厂";
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 11:
				zt = "途中车主问题";
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 12:
				zt = "途中拖车问题";
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 13:// 到达修理厂
				zt = "到达修理厂";
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 14:// 自行确认完成
				zt = "自行确认完成";
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 15:// 车主确认完成
				zt = "车主确认完成";
				mapClick(repair.getLatitude(),repair.getLongitude(),repair.getUserttele());
				break;
			case 16:// 任务完成
				zt = " 叫单任务完成  ";
				break;
			case 17:// 抢单失败
				zt = "抢单失败";
				break;
			case 18:// 车主应答超时
				zt = "车主应答超时";
				break;
			case 28:
				zt = "车主拒绝";
				tv_reapairinfo_fole_sm.setText(zt);
				ll_repairinfo_shuoming.setVisibility(View.VISIBLE);
				ll_reapairinfo_install.setVisibility(View.GONE);
				break;
			default:
				zt = "";
				break;
			}

			tv_reapairinfo_fole_sm.setText(zt);

		}
	}

	/**
	 * Shows the call control of the row last stored by getView and dials the given number on
	 * click. A null or empty number only logs. The call action needs the phone-call permission at
	 * run time.
	 */
	private void qcClick(final String tele)
	{
		ll_repairinfo_ewm.setVisibility(View.VISIBLE);
		ll_repairinfo_ewm.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.i("yjtc", "==RepairAdapter====qcClick==tele:" + tele);
				if (!"".equals(tele) && tele != null)
				{
					Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + tele));
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Shows the map control of the row last stored by getView. A click opens MapSysActivity with
	 * the origin fields as read at click time, the order's position as the target, type 0, and the
	 * given text, which callers pass as the user's phone number.
	 */
	private void mapClick(final double latitude, final double longitude,final String text)
	{
		ll_repairinfo_mapgolar.setVisibility(View.VISIBLE);
		ll_repairinfo_mapgolar.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putDouble("tele_latitude", tele_latitude);
				bundle.putDouble("tele_longitude", tele_longitude);
				bundle.putDouble("latitude",latitude);
				bundle.putDouble("longitude",longitude);
				bundle.putInt("type", 0);
				bundle.putString("text", text);
				intent.putExtras(bundle);
				intent.setClass(activity, MapSysActivity.class);
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * A distance is written only when setLaLo has run and all four coordinates are zero or above.
	 * Otherwise the label is left unchanged, so negative coordinates never produce a distance.
	 */
	public void logMsg(double car_latitude, double car_longitude,
			TextView textview)
	{
		try
		{
			if (lalo_type == 1 && tele_latitude >= 0 && tele_longitude >= 0
					&& car_latitude >= 0 && car_longitude >= 0)
			{
				LatLng p1 = new LatLng(tele_latitude, tele_longitude);
				LatLng p2 = new LatLng(car_latitude, car_longitude);
				// DistanceUtil returns the distance between the two points in metres.
				double disatn = DistanceUtil.getDistance(p1, p2);
				// Below 1000 m the distance is shown in whole metres. Above that it is cut down to
				// 100 m steps, then shown in km with one decimal. For example, 2345 m gives dist100m
				// 23, then 2.3, shown as 2.3公里. 1999 m shows 1.9, not 2.0.
				if (disatn < 1000)
				{
					// The cast drops the fraction, so 456.7 m is shown as 456米.
					textview.setText("约距" + (int) disatn + "米");
				} else
				{
					int dist100m = (int) (disatn / 100);
					textview.setText("约距" + dfor.format(dist100m * 0.1) + "公里");
				}
			}
		} catch (Exception e)
		{
			// A failure here is printed and the label keeps its old text. This does not abort
			// getView.
			e.printStackTrace();
		}

	}

}
