// Replacement backend (see Backend): the handler repairinformation_interface.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * repairinformation_interface.ashx: car owners' repair requests, table "repairs" {id, usercode, ordercode, staffid,
 * factoryid, brandurl, brandname, stylename, ordervalue, orderdate, images [file], sounds [file], carlatitude,
 * carlongitude, ordertype (0 open, 1 taken), orderclass (status), usertele, carnum, factoryids [{factoryid}] (refused)}.
 * 7 one request; 8 open ones within NEARBY metres, ids below the cursor "page" (-1: all), newest first; 19 all open
 * ones by page; 9 a staff's taken ones; 15 the history (a staff's, or the whole workshop's for the boss);
 * 10 a grab: 0 taken, 1 unknown bidder, 9 already taken, 10 closed or unknown; 12 the owner met the workshop.
 */
public class RepairinformationInterfaceHandler implements Backend.Handler {
	static final double NEARBY = 5000;
	static final int PAGE = 10;

	public String name() {
		return "repairinformation_interface.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		List<JsonObject> rows = b.table("repairs");
		Collections.reverse(rows);
		List<JsonObject> hits = new ArrayList<JsonObject>();
		switch (String.valueOf(form.get("method"))) {
		case "7":
			return list(b, rows, "ordercode", form.get("infocode"), 1, PAGE);
		case "8": {
			double lat = Double.parseDouble(form.get("latitude")), lng = Double.parseDouble(form.get("longitude"));
			int cursor = Integer.parseInt(form.get("page"));
			for (JsonObject r : rows)
				if (open(r) && (cursor < 0 || id(r) < cursor) && distance(lat, lng, r) <= NEARBY)
					hits.add(r);
			return reply(b, hits, 1, PAGE);
		}
		case "19":
			for (JsonObject r : rows)
				if (open(r))
					hits.add(r);
			return reply(b, hits, Integer.parseInt(form.get("page")), PAGE);
		case "9":
			return list(b, rows, "staffid", form.get("staffid"), Integer.parseInt(form.get("page")), PAGE);
		case "15":
			if ("2".equals(form.get("relationship")))
				return list(b, rows, "factoryid", form.get("factoryid"), Integer.parseInt(form.get("page")), PAGE);
			return list(b, rows, "staffid", form.get("staffid"), Integer.parseInt(form.get("page")), PAGE);
		case "10": {
			JsonObject bidder = b.find("accounts", "usercode", form.get("factorycode"));
			JsonObject r = b.find("repairs", "ordercode", form.get("infocode"));
			if (bidder == null)
				return Backend.obj("status", "1");
			if (r == null || Integer.parseInt(Backend.str(r, "orderclass")) >= 16)
				return Backend.obj("status", "10");
			if (!open(r))
				return Backend.obj("status", "9");
			r.addProperty("staffid", Backend.str(bidder, "usercode"));
			r.addProperty("factoryid", Backend.str(bidder, "factoryid"));
			r.addProperty("ordertype", "1");
			r.addProperty("orderclass", "2");
			return Backend.obj("status", "0");
		}
		case "12": {
			JsonObject r = b.find("repairs", "id", form.get("pid"));
			if (r == null || open(r))
				return Backend.obj("status", "1");
			r.addProperty("orderclass", "7");
			return Backend.obj("status", "0");
		}
		default:
			return Backend.obj("status", "1");
		}
	}

	static boolean open(JsonObject r) {
		return "0".equals(Backend.str(r, "ordertype"));
	}

	static int id(JsonObject r) {
		return Integer.parseInt(Backend.str(r, "id"));
	}

	/** Great-circle distance in metres from (lat, lng) to the car. */
	static double distance(double lat, double lng, JsonObject r) {
		double la1 = Math.toRadians(lat), la2 = Math.toRadians(Double.parseDouble(Backend.str(r, "carlatitude")));
		double dLng = Math.toRadians(Double.parseDouble(Backend.str(r, "carlongitude")) - lng);
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6378137 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	private static JsonObject list(Backend b, List<JsonObject> rows, String field, String value, int page, int size) {
		List<JsonObject> hits = new ArrayList<JsonObject>();
		for (JsonObject r : rows)
			if (!"".equals(value) && Backend.str(r, field).equals(value))
				hits.add(r);
		return reply(b, hits, page, size);
	}

	/** {"infolist": [...]} with page (1-based) of the rows, in the shape Blank1/Blank2/TopInsertRepairInfoAsy read. */
	private static JsonObject reply(Backend b, List<JsonObject> hits, int page, int size) {
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < hits.size() && i < page * size; i++) {
			JsonObject r = hits.get(i);
			JsonObject staff = b.find("accounts", "usercode", Backend.str(r, "staffid"));
			list.add(Backend.obj("id", Backend.str(r, "id"), "usercode", Backend.str(r, "usercode"),
					"ordercode", Backend.str(r, "ordercode"), "staffid", Backend.str(r, "staffid"),
					"brandurl", Backend.str(r, "brandurl"), "brandname", Backend.str(r, "brandname"),
					"stylename", Backend.str(r, "stylename"), "ordervalue", Backend.str(r, "ordervalue"),
					"orderdate", Backend.str(r, "orderdate"), "images", files(b, r, "images", "image"),
					"sounds", files(b, r, "sounds", "sound"), "carlatitude", Backend.str(r, "carlatitude"),
					"carlongitude", Backend.str(r, "carlongitude"), "ordertype", Backend.str(r, "ordertype"),
					"orderclass", Backend.str(r, "orderclass"), "usertele", Backend.str(r, "usertele"),
					"carnum", Backend.str(r, "carnum"), "factoryids", r.get("factoryids"),
					"staffname", staff == null ? "" : Backend.str(staff, "username"),
					"stafftele", staff == null ? "" : Backend.str(staff, "tel")));
		}
		return Backend.obj("infolist", list);
	}

	/** The row's files as [{key: full URL}] under /system/fileimage/. */
	private static JsonArray files(Backend b, JsonObject r, String field, String key) {
		JsonArray a = new JsonArray();
		for (int i = 0; i < r.getAsJsonArray(field).size(); i++)
			a.add(Backend.obj(key, b.url() + "system/fileimage/" + r.getAsJsonArray(field).get(i).getAsString()));
		return a;
	}
}
