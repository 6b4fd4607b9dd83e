// Stand-in for the WeChat SDK's PayResp: WeChat's answer to a payment (errCode 0 paid).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public int getType() {
		return 5;
	}
}
