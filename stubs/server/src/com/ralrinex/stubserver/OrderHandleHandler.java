// Replacement backend (see Backend): the handler Order_Handle.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** Order_Handle.ashx method deleteOrderFactory: removes the unpaid orders of factorycode from table "orders". */
public class OrderHandleHandler implements Backend.Handler {
	public String name() {
		return "Order_Handle.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		if (!"deleteOrderFactory".equals(form.get("method")))
			return Backend.obj("status", "1");
		for (JsonObject o : b.table("orders"))
			if (Backend.str(o, "usercode").equals(form.get("factorycode")) && "0".equals(Backend.str(o, "status")))
				b.remove("orders", o);
		return Backend.obj("status", "0");
	}
}
