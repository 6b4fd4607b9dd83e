// Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request (errCode 0 done,
// -2 cancelled by the user).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
	public String errStr;
	public String transaction;

	/** The kind of request answered: 2 a message sent, 5 a payment. */
	public abstract int getType();
}
