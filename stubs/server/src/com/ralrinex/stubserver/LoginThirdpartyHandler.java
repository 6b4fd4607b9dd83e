// Replacement backend (see Backend): the handler login_thirdparty.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** login_thirdparty.ashx method qy_queding: the wid of a province and city, from table "cities" {sheng, shi, wid}; "0" if unknown. */
public class LoginThirdpartyHandler implements Backend.Handler {
	public String name() {
		return "login_thirdparty.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		switch (String.valueOf(form.get("method"))) {
		case "qy_queding":
			for (JsonObject c : b.table("cities"))
				if (Backend.str(c, "sheng").equals(form.get("sheng")) && Backend.str(c, "shi").equals(form.get("shi")))
					return Backend.obj("wid", Backend.str(c, "wid"));
			return Backend.obj("wid", "0");
		default:
			return Backend.obj("status", "1");
		}
	}
}
