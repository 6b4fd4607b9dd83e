// Replacement backend (see Backend): the handler ordernum_interface.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** ordernum_interface.ashx: a new unpaid order in table "orders"; its number as plain text. */
public class OrdernumHandler implements Backend.Handler {
	public String name() {
		return "ordernum_interface.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JsonObject o = b.insert("orders", Backend.obj("usercode", "", "status", "0", "wxcode", "", "createDate", day, "items", new JsonArray()));
		o.addProperty("ordernum", day.replace("-", "") + String.format("%04d", Integer.parseInt(Backend.str(o, "id"))));
		return Backend.str(o, "ordernum");
	}
}
