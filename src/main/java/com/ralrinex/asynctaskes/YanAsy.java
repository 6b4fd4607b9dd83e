/*
 * Opens BufferActivity with int_type 0 from doInBackground, then opens the same intent again with
 * CLEAR_TOP and isExit true when the task finishes. startBuffer sends that second launch on
 * demand.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralrinex.repairfactory.BufferActivity;

/**
 * 启动缓冲页面
 * 
 */
public class YanAsy extends AsyncTask<Void, Void, String[]> {
	private Context context;
	/**
	 * One intent is shared by every launch, so later launches still carry the target class and the
	 * int_type extra set in doInBackground.
	 */
	private Intent intent = new Intent();

	/**
	 * Leaves context null; setContext must be called before execute or startBuffer.
	 */
	public YanAsy() {
	}

	public YanAsy(Context context) {
		this.context = context;
	}

	@Override
	protected String[] doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		bundle.putInt("int_type", 0);// 启动方
		intent.putExtras(bundle);
		intent.setClass(context, BufferActivity.class);
		context.startActivity(intent);
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		// CLEAR_TOP brings an existing BufferActivity back to the top and finishes any activities
		// above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isExit", true);
		context.startActivity(intent);
		super.onPostExecute(result);
	}

	// 启动
	public void startBuffer() {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isExit", true);
		context.startActivity(intent);
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
