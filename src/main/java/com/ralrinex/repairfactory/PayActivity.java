/*
 * Shows the order details from the extras, sends a WeChat PayReq when the pay button is tapped,
 * and reacts to the WeChat answer in onResp. info is built once and reused as the opening lines of
 * every status message.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrinex.asynctaskes.PayCompleteAsy;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：OrderPayActivity 传来 ordernum、price、exo 等，点“支付”交给微信，显示微信的答复；
 * 付款成功后 PayCompleteAsy 通知服务器。
 */
public class PayActivity extends Activity implements IWXAPIEventHandler {
	private InitHandleClass ihc = new InitHandleClass();
	private IWXAPI api;
	private TextView tv_paypage_sl;
	private String ordernum, info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_pay);
		ihc.after(this);
		Bundle extras = getIntent().getExtras();
		ordernum = extras.getString("ordernum");
		info = "订单号：" + ordernum + "\n金额：￥" + extras.getFloat("price") + "\n" + extras.getString("exo");
		tv_paypage_sl = (TextView) findViewById(R.id.tv_paypage_sl);
		tv_paypage_sl.setText(info);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		findViewById(R.id.appay_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayReq req = new PayReq();
				req.appId = "YOUR_WECHAT_APP_ID";
				req.prepayId = ordernum;
				req.packageValue = "Sign=WXPay";
				// The timestamp is given in seconds, which is why the milliseconds are divided by
				// 1000.
				req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
				// This tag is unique per tap; the transaction carried back on the response is the
				// one later handed to PayCompleteAsy.
				req.transaction = "pay" + System.currentTimeMillis();
				tv_paypage_sl.setText(info + "\n" + getString(R.string.paying));
				api.sendReq(req);
			}
		});
	}

	/**
	 * Requests coming from WeChat need no handling here.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK reports the payment to the server, with the user code, order number and
		// transaction. Any other code, cancel included, just shows 未支付 with the number.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			tv_paypage_sl.setText(info + "\n支付成功！");
			PayCompleteAsy pca = new PayCompleteAsy(this, this);
			pca.getVoll(new LoginJudge(this).userCode(), ordernum, resp.transaction);
			pca.execute();
		} else {
			tv_paypage_sl.setText(info + "\n未支付（" + resp.errCode + "）");
		}
	}
}
