// Stand-in for the WeChat SDK's WXAPIFactory and WeChat itself: sendReq records the request and,
// when the Context given to createWXAPI is an IWXAPIEventHandler, answers it on the main thread:
// a share is sent (errCode 0); a payment is not paid (errCode -2) unless a test called
// setPayAnswerForTest(0). Only tests call setPayAnswerForTest and sentRequests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
	private static final List<BaseReq> sent = new ArrayList<BaseReq>();
	private static int payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;

	/**
	 * This stub ignores appId and checkSignature, which the SDK uses to address WeChat and to
	 * verify its signature.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				// Always true here, while the SDK returns false when WeChat is not installed.
				return true;
			}

			public boolean sendReq(BaseReq req) {
				synchronized (sent) {
					sent.add(req);
				}
				final BaseResp resp;
				if (req instanceof PayReq) {
					resp = new PayResp();
					resp.errCode = payAnswer;
				} else {
					resp = new SendMessageToWX.Resp();
					resp.errCode = BaseResp.ErrCode.ERR_OK;
				}
				resp.transaction = req.transaction;
				if (context instanceof IWXAPIEventHandler) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							((IWXAPIEventHandler) context).onResp(resp);
						}
					});
				}
				return true;
			}
		};
	}

	/** Tests only: the errCode later payments are answered with (0 paid, -2 not paid, the default). */
	public static void setPayAnswerForTest(int errCode) {
		payAnswer = errCode;
	}

	/** Tests only: the requests sent to WeChat so far, oldest first. */
	public static List<BaseReq> sentRequests() {
		synchronized (sent) {
			return Collections.unmodifiableList(new ArrayList<BaseReq>(sent));
		}
	}
}
