// Replacement backend (see Backend): the handler VerificationCode.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * VerificationCode.ashx method facode: issues a 6-digit SMS code for a phone and keeps it in table "vercodes"
 * {tele, code, mid}. Instead of an SMS the code goes to the server's log. Codes are issued in sequence from
 * 100001, so a run is repeatable.
 */
public class VerificationCodeHandler implements Backend.Handler {
	public String name() {
		return "VerificationCode.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String tele = form.get("tele");
		if (!"facode".equals(form.get("method")) || tele == null || tele.isEmpty())
			return Backend.obj("status", "0");
		int n = b.table("vercodes").size() + 1;
		String code = String.valueOf(100000 + n), mid = "M" + n;
		b.insert("vercodes", Backend.obj("tele", tele, "code", code, "mid", mid));
		b.log("SMS to " + tele + ": 验证码 " + code);
		return Backend.obj("status", "1", "mid", mid);
	}

	/** True, and the code used up, if it was issued to that phone (and to that mid, when one is given). */
	static boolean check(Backend b, String tele, String code, String mid) {
		for (JsonObject v : b.table("vercodes"))
			if (Backend.str(v, "tele").equals(tele) && Backend.str(v, "code").equals(code)
					&& (mid == null || mid.isEmpty() || Backend.str(v, "mid").equals(mid))) {
				v.addProperty("code", "");
				return true;
			}
		return false;
	}
}
