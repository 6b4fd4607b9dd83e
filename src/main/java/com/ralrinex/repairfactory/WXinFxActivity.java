/*
 * Shares an invitation web page through the WeChat SDK and closes at once. onCreate reads the boss
 * code from LoginJudge, builds a web page message whose link carries that code, and attaches the
 * launcher icon as its thumbnail. It picks the moment feed or a chat from the "type" extra, sends
 * the request and finishes. The SDK event callbacks are empty.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;

import net.sourceforge.simcpux.Util;

public class WXinFxActivity extends Activity implements IWXAPIEventHandler{
	private InitHandleClass ihc = new InitHandleClass();
	public static String WXentryCode="WXinFxActivity";
	private IWXAPI api;
	private LoginJudge loginjudge;
	public String usercode;
	/**
	 * Zero selects the moment feed; any other value selects a chat session.
	 */
	private int type=0;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_wxin_fx);
		ihc.after(this);
		loginjudge = new LoginJudge(this);
		usercode=loginjudge.BossCode();
		api=WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The starting Intent must carry extras, or getExtras() returns null and this line throws.
        type = this.getIntent().getExtras().getInt("type", 0);
        WXWebpageObject webpage = new WXWebpageObject();
        // The boss code is appended as the fatherid query value without encoding.
        webpage.webpageUrl="http://app.example/interfaceflie/CaruserRegister.aspx?fatherid="+usercode;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "一键同城";
        msg.description = "欢迎来到一键同城，让您行车无忧，修车便捷，一键同城您掌中的汽车服务专家！";
       
        Bitmap thumb = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives a tag such as "webpage" followed by the current milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if(type==0)
        {
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        else
        {
        	req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
		// The activity closes right after sending, without waiting for a response.
		finish();
	}

	private String buildTransaction(final String type) {
        // A null prefix yields only the current milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

	/**
	 * Incoming requests and responses from the SDK are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
