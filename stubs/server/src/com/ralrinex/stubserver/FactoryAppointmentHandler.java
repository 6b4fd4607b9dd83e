// Replacement backend (see Backend): the handler factory_appointment.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * factory_appointment.ashx: owners' appointments at a workshop, table "appointments" {id, appoicode, usercode,
 * factoryid, carnum, carbrandname, carbrandurl, date, explain, telenum, status ("1" paid online), payment_status,
 * trade_no, type (0 new, 1 accepted, 2 done, 3 cancelled, 4 expired), latitude, longitude}.
 * appointmentlist: a workshop's (usercode = factoryid), type "0" the open ones (0, 1), "1" the closed ones, newest
 * first, by page; appointmentuserls: accept (type 1, from 0) or arrival (type 2, from 1); appointmentid: one;
 * appointmentuserls_sm: a scanned paid appointment's trade number closes it (type 2).
 */
public class FactoryAppointmentHandler implements Backend.Handler {
	static final int PAGE = 10;

	public String name() {
		return "factory_appointment.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		switch (String.valueOf(form.get("method"))) {
		case "appointmentlist": {
			List<JsonObject> rows = b.table("appointments");
			Collections.reverse(rows);
			JsonArray list = new JsonArray();
			int page = Integer.parseInt(form.get("page")), n = 0;
			for (JsonObject a : rows)
				if (Backend.str(a, "factoryid").equals(form.get("usercode"))
						&& "01".contains(Backend.str(a, "type")) == "0".equals(form.get("type"))
						&& n++ >= (page - 1) * PAGE && list.size() < PAGE) {
					JsonObject o = row(b, a);
					o.addProperty("usercode", Backend.str(a, "usercode"));
					o.addProperty("appoiid", Backend.str(a, "id"));
					o.addProperty("telenum", Backend.str(a, "telenum"));
					o.addProperty("status", Backend.str(a, "status"));
					o.addProperty("payment_status", Backend.str(a, "payment_status"));
					o.addProperty("trade_no", Backend.str(a, "trade_no"));
					list.add(o);
				}
			return Backend.obj("appoilist", list);
		}
		case "appointmentuserls": {
			JsonObject a = b.find("appointments", "id", form.get("appoid"));
			String from = "1".equals(form.get("type")) ? "0" : "2".equals(form.get("type")) ? "1" : null;
			if (a == null || !Backend.str(a, "type").equals(from))
				return Backend.obj("status", "1");
			a.addProperty("type", form.get("type"));
			return Backend.obj("status", "0");
		}
		case "appointmentid": {
			JsonObject a = b.find("appointments", "id", form.get("appoiid"));
			return a == null ? new JsonObject() : row(b, a);
		}
		case "appointmentuserls_sm": {
			JsonObject a = b.find("appointments", "id", form.get("appoid"));
			if (a == null || !"1".equals(Backend.str(a, "status")) || "".equals(Backend.str(a, "trade_no"))
					|| !Backend.str(a, "trade_no").equals(form.get("trade_no")) || "2".equals(Backend.str(a, "type")))
				return Backend.obj("text", "二维码无效！");
			a.addProperty("type", "2");
			return Backend.obj("text", "预约已确认完成！");
		}
		default:
			return Backend.obj("status", "1");
		}
	}

	/** The fields AppointmrntFindIdAsy reads (the list adds the rest). */
	private static JsonObject row(Backend b, JsonObject a) {
		JsonObject f = b.find("factories", "factoryid", Backend.str(a, "factoryid"));
		return Backend.obj("appoicode", Backend.str(a, "appoicode"), "carnum", Backend.str(a, "carnum"),
				"carbrandname", Backend.str(a, "carbrandname"), "carbrandurl", Backend.str(a, "carbrandurl"),
				"date", Backend.str(a, "date"), "explain", Backend.str(a, "explain"),
				"facrotid", Backend.str(a, "factoryid"), "facrotname", f == null ? "" : Backend.str(f, "factory_name"),
				"factoryimageurl", f == null ? "" : Backend.str(f, "factoryimgurl"),
				"latitude", Backend.str(a, "latitude"), "longitude", Backend.str(a, "longitude"),
				"type", Backend.str(a, "type"), "factorytele", f == null ? "" : Backend.str(f, "factory_tele"));
	}
}
