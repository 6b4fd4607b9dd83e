// Replacement backend (see Backend): the handler CarUser.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * CarUser.ashx method teaminfo: a boss's referral team from table "team" {fatherid (the boss code), usercode,
 * level 1 direct / 2 indirect, profit}: counts and earnings, each level and in all.
 */
public class CarUserHandler implements Backend.Handler {
	public String name() {
		return "CarUser.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		if (!"teaminfo".equals(form.get("method")) || b.find("accounts", "usercode", form.get("usercode")) == null)
			return Backend.obj("status", "1");
		int[] count = new int[3];
		double[] profit = new double[3];
		for (JsonObject t : b.table("team"))
			if (Backend.str(t, "fatherid").equals(form.get("usercode"))) {
				int level = "1".equals(Backend.str(t, "level")) ? 1 : 2;
				count[level]++;
				profit[level] += Double.parseDouble(Backend.str(t, "profit"));
			}
		return Backend.obj("status", "0", "totalcount", count[1] + count[2], "totalprofi", money(profit[1] + profit[2]),
				"firstcount", count[1], "firstprofi", money(profit[1]), "secondcount", count[2], "secondprofi", money(profit[2]));
	}

	private static String money(double d) {
		return String.format("%.2f", d);
	}
}
