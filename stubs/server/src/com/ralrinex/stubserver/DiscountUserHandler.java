// Replacement backend (see Backend): the handler Discount_user.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Discount_user.ashx: PresentApplication takes a withdrawal request from the balance (table
 * "wallets"; more than the balance: status 1) into table "withdrawals"; PresentList lists a user's
 * requests newest first.
 */
public class DiscountUserHandler implements Backend.Handler {
	public String name() {
		return "Discount_user.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String method = form.getOrDefault("method", ""), usercode = form.get("usercode");
		if ("PresentList".equals(method)) {
			JsonArray list = new JsonArray();
			List<JsonObject> rows = b.table("withdrawals");
			Collections.reverse(rows);
			for (JsonObject r : rows)
				if (Backend.str(r, "usercode").equals(usercode))
					list.add(Backend.obj("procode", Backend.str(r, "procode"), "type", Backend.str(r, "type"),
							"account", Backend.str(r, "account"), "ordercode", Backend.str(r, "ordercode"),
							"ordertype", Backend.str(r, "ordertype"), "date", Backend.str(r, "date"),
							"price", Backend.str(r, "price")));
			return Backend.obj("list", list);
		}
		if (!"PresentApplication".equals(method))
			return Backend.obj("status", "2");
		JsonObject w = b.find("wallets", "usercode", usercode);
		double money = Double.parseDouble(form.get("number"));
		if (w == null || money > Double.parseDouble(Backend.str(w, "money")))
			return Backend.obj("status", "1");
		String left = String.format("%.2f", Double.parseDouble(Backend.str(w, "money")) - money);
		w.addProperty("money", left);
		JsonObject r = b.insert("withdrawals", Backend.obj("usercode", usercode, "type", form.get("type"),
				"account", form.get("account"), "ordercode", "", "ordertype", "0",
				"date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "price", String.format("%.2f", money)));
		r.addProperty("procode", "TX" + (1000 + r.get("id").getAsInt()));
		return Backend.obj("status", "0", "commonprice", left);
	}
}
