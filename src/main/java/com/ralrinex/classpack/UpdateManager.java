/*
 * Runs the upgrade flow for the splash screen. checkUpdate holds the screen's counter and asks;
 * accepting opens a progress dialog and downloads the package on a background thread, which posts
 * progress, finish or failure to a Handler on the thread that created this object. Finish hands
 * the file to the system installer, and every exit path, whether decline, cancel, finish or
 * failure, calls goOn to restart the counter.
 */
package com.ralrinex.classpack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ralrinex.repairfactory.MainActivity;
import com.ralrinex.repairfactory.R;

/**
 * 软件升级：询问是否升级，下载安装包，交给系统安装。
 * 询问和下载期间启动页停住；不升级、下载结束或失败后启动页继续（3秒后进入首页）。
 */
public class UpdateManager {
	private static final int DOWNLOAD = 1;// 下载中
	private static final int DOWNLOAD_FINISH = 2;// 下载结束
	private static final int DOWNLOAD_FAIL = 3;// 下载失败
	// 启动页计数超过3秒的那一刻后就不再动作，启动页停住
	private static final int HOLD = Integer.MAX_VALUE / 2;
	private Context mContext;
	private String apkUrl;
	private MainActivity mainactivity;
	/**
	 * progress is written by the download thread and read on the handler's thread; cancelUpdate is
	 * set from the cancel button.
	 */
	private int progress;// 下载进度
	private boolean cancelUpdate = false;// 是否取消下载
	private File apkFile;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	/**
	 * The no-argument Handler binds to the current thread's Looper, so an UpdateManager must be
	 * created on the main thread for these dialog and toast calls to run there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				installApk();
				goOn();
				break;
			case DOWNLOAD_FAIL:
				mDownloadDialog.dismiss();
				Toast.makeText(mContext, "下载失败！", Toast.LENGTH_SHORT).show();
				goOn();
				break;
			}
		}
	};

	public UpdateManager(Context context, String apkUrl, MainActivity mainactivity) {
		this.mContext = context;
		this.apkUrl = apkUrl;
		this.mainactivity = mainactivity;
	}

	// 询问是否升级
	public void checkUpdate() {
		// Set before the dialog shows, so the splash cannot move on while the question is open.
		mainactivity.setRunCount(HOLD);
		View view = LayoutInflater.from(mContext).inflate(R.layout.update_yesorno_dialog, null);
		// Not cancelable, so only the two buttons close it and each path ends in either the
		// download or goOn.
		final Dialog dialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(false).create();
		view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				goOn();
			}
		});
		dialog.show();
	}

	// 下载进度
	private void showDownloadDialog() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.update_dialog_bovi, null);
		mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
		mDownloadDialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(false).create();
		view.findViewById(R.id.tv_cancel_jd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting the flag first stops the download loop at its next check and suppresses
				// the finish and failure messages, so goOn runs only once on this path.
				cancelUpdate = true;
				mDownloadDialog.dismiss();
				goOn();
			}
		});
		mDownloadDialog.show();
		downloadApk();
	}

	// 下载安装包到本应用的文件目录
	private void downloadApk() {
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					// Saved in the app's private files directory and overwritten by each download.
					apkFile = new File(mContext.getFilesDir(), "repairfactory.apk");
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					byte buf[] = new byte[1024];
					int numread;
					while (!cancelUpdate && (numread = is.read(buf)) > 0) {
						fos.write(buf, 0, numread);
						count += numread;
						if (length > 0) {
							// With a 2048-byte length, 1024 bytes read gives 50; when the server
							// sends no length, getContentLength is -1 and progress stays 0.
							progress = (int) (((float) count / length) * 100);
						}
						mHandler.sendEmptyMessage(DOWNLOAD);
					}
					fos.close();
					is.close();
					if (!cancelUpdate) {
						mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (!cancelUpdate) {
						mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
					}
				}
			}
		}.start();
	}

	// 交给系统安装
	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because the context may not be an activity when it starts one.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}

	// 启动页继续：重新计时，3秒后进入首页
	private void goOn() {
		mainactivity.setRunCount(0);
	}
}
