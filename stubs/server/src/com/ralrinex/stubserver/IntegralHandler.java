// Replacement backend (see Backend): the handler integral_interface.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * integral_interface.ashx: an account's points, table "points" {id, usercode, gettype (1 login, 2 purchase,
 * 3 promotion, else other), getdate, integer (signed)}. selectSumintegral: the total; selectintegral: the rows,
 * newest first, 10 a page (page from 1).
 */
public class IntegralHandler implements Backend.Handler {
	public String name() {
		return "integral_interface.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String code = form.get("usercode");
		switch (String.valueOf(form.get("method"))) {
		case "selectSumintegral":
			return Backend.obj("status", b.find("accounts", "usercode", code) == null ? "1" : "0", "integer", sum(b, code));
		case "selectintegral": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject p : b.table("points"))
				if (Backend.str(p, "usercode").equals(code))
					rows.add(0, p);
			JsonArray list = new JsonArray();
			for (JsonObject p : DiscountFactoryHandler.page(rows, Integer.parseInt(form.get("page")) - 1, 10))
				list.add(Backend.obj("id", Backend.str(p, "id"), "gettype", Backend.str(p, "gettype"),
						"getdate", Backend.str(p, "getdate"), "integer", Backend.str(p, "integer")));
			return Backend.obj("integralList", list);
		}
		default:
			return Backend.obj("status", "1");
		}
	}

	/** The sum of an account's points rows. */
	static String sum(Backend b, String usercode) {
		int sum = 0;
		for (JsonObject p : b.table("points"))
			if (Backend.str(p, "usercode").equals(usercode))
				sum += Integer.parseInt(Backend.str(p, "integer"));
		return String.valueOf(sum);
	}
}
