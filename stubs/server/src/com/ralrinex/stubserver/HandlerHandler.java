// Replacement backend (see Backend): the handler Handler.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handler.ashx: the wallet. Income rows of a user (table "incomes", kind 0 distribution, 1
 * dividend, 2 service fee), 10 a page newest first, with the balance (table "wallets") and the
 * kind's total; a page past the end answers nothing. Dividend: the user's dividend progress
 * (table "dividends").
 */
public class HandlerHandler implements Backend.Handler {
	static final int PAGE = 10;

	public String name() {
		return "Handler.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String method = form.getOrDefault("method", ""), usercode = form.get("usercode");
		if ("Dividend".equals(method)) {
			JsonObject d = b.find("dividends", "usercode", usercode);
			return d == null ? "" : Backend.obj("did", Backend.str(d, "did"), "text", Backend.str(d, "text"),
					"dnum", Backend.str(d, "dnum"), "wcsl", Backend.str(d, "wcsl"));
		}
		String kind = "YJ_ProfiTable_select".equals(method) ? "0" : "YJ_ABonusMoney_select".equals(method) ? "1"
				: "servicecharge".equals(method) ? "2" : null;
		if (kind == null)
			return Backend.obj("status", "1");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		double sum = 0;
		for (JsonObject r : b.table("incomes"))
			if (Backend.str(r, "usercode").equals(usercode) && Backend.str(r, "kind").equals(kind)) {
				rows.add(0, r);
				sum += Double.parseDouble(Backend.str(r, "price"));
			}
		int page = Integer.parseInt(form.getOrDefault("page", "1"));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * PAGE; i >= 0 && i < rows.size() && i < page * PAGE; i++) {
			JsonObject r = rows.get(i);
			list.add("2".equals(kind)
					? Backend.obj("id", Backend.str(r, "id"), "ordernum", Backend.str(r, "ordernum"),
							"price", Backend.str(r, "price"), "fdate", Backend.str(r, "date"))
					: Backend.obj("id", Backend.str(r, "id"), "title", Backend.str(r, "title"),
							"protiprice", Backend.str(r, "price"), "protidate", Backend.str(r, "date")));
		}
		if (list.size() == 0 && page > 1)
			return "";
		JsonObject w = b.find("wallets", "usercode", usercode);
		return Backend.obj("TotalMoney", w == null ? "" : Backend.str(w, "money"), "sumMoney", String.format("%.2f", sum),
				"0".equals(kind) ? "ProfiTableList" : "1".equals(kind) ? "YJ_ABonusMoneyList" : "list", list);
	}
}
