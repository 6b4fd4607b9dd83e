// Replacement backend (see Backend): the handler business_interface.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** business_interface.ashx: the staff of a workshop from "accounts". allstaff (the app sends "factiryid"; newest first), deletestaff. */
public class BusinessHandler implements Backend.Handler {
	public String name() {
		return "business_interface.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		switch (String.valueOf(form.get("method"))) {
		case "allstaff": {
			JsonArray list = new JsonArray();
			List<JsonObject> rows = b.table("accounts");
			Collections.reverse(rows);
			for (JsonObject a : rows)
				if (FactoryUserRegisterHandler.live(a) && Backend.str(a, "factoryid").equals(form.get("factiryid")))
					list.add(Backend.obj("id", Backend.str(a, "usercode"), "name", Backend.str(a, "username"),
							"tele", Backend.str(a, "tel"), "imageurl", FactoryUserRegisterHandler.image(b, Backend.str(a, "iconurl")),
							"usercode", Backend.str(a, "usercode")));
			return Backend.obj("list", list);
		}
		case "deletestaff":
			for (JsonObject a : b.table("accounts"))
				if (FactoryUserRegisterHandler.live(a) && Backend.str(a, "usercode").equals(form.get("usercode"))
						&& Backend.str(a, "factoryid").equals(form.get("factoryid"))) {
					a.addProperty("deleted", "1");
					return Backend.obj("status", "0");
				}
			return Backend.obj("status", "1");
		default:
			return Backend.obj("status", "1");
		}
	}
}
