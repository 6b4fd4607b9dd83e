// Replacement backend (see Backend): the handler Discount_factory.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Discount_factory.ashx: the shop (tables "promotions", "carts", "orders", "custorders"), dispatched on method.
 * Cart rows {id, factorycode, activiid, price, num}; orders {id, ordernum, usercode, status "0" unpaid / "1" paid,
 * wxcode, createDate, items [{activiid, num, price}]}; custorders are car owners' orders at a workshop.
 */
public class DiscountFactoryHandler implements Backend.Handler {
	public String name() {
		return "Discount_factory.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String code = form.get("factorycode");
		switch (String.valueOf(form.get("method"))) {
		case "DiscountList": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject p : b.table("promotions"))
				if (Backend.str(p, "typeid").equals(form.get("typeid")))
					rows.add(p);
			return array(page(rows, Integer.parseInt(form.get("page")), 4));
		}
		case "insertShopCart": {
			JsonObject p = b.find("promotions", "id", form.get("activiid"));
			if (p == null)
				return Backend.obj("text", "活动不存在！");
			JsonObject c = cart(b, code, "activiid", form.get("activiid"));
			int num = (c == null ? 0 : num(c)) + Integer.parseInt(form.get("num"));
			if (limit(p) > 0 && num > limit(p))
				return Backend.obj("text", "最多每人只能购买" + limit(p) + "个！");
			if (c == null)
				b.insert("carts", Backend.obj("factorycode", code, "activiid", form.get("activiid"), "price", form.get("price"), "num", num));
			else
				c.addProperty("num", String.valueOf(num));
			return Backend.obj("text", "已加入购物车！");
		}
		case "selectShopCart": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			String minid = form.get("minid");
			for (JsonObject c : b.table("carts"))
				if (Backend.str(c, "factorycode").equals(code) && ("".equals(minid) || id(c) < Integer.parseInt(minid)))
					rows.add(0, c);
			rows = page(rows, 0, 10);
			JsonArray list = new JsonArray();
			for (JsonObject c : rows)
				list.add(item(b, Backend.str(c, "id"), c));
			return Backend.obj("minid", rows.isEmpty() ? "" : Backend.str(rows.get(rows.size() - 1), "id"), "list", list);
		}
		case "updateCartCount": {
			JsonObject c = cart(b, code, "id", form.get("activityid"));
			if (c == null)
				return Backend.obj("status", "1", "count", "0");
			int num = num(c) + Integer.parseInt(form.get("count"));
			int limit = limit(b.find("promotions", "id", Backend.str(c, "activiid")));
			if (num < 1 || (limit > 0 && num > limit))
				return Backend.obj("status", "1", "count", num(c));
			c.addProperty("num", String.valueOf(num));
			return Backend.obj("status", "0", "count", num);
		}
		case "deleteShopCart": {
			JsonObject c = cart(b, code, "id", form.get("activityid"));
			if (c != null)
				b.remove("carts", c);
			return Backend.obj("status", c == null ? "1" : "0");
		}
		case "TradingHistory": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject o : b.table("orders"))
				if (Backend.str(o, "usercode").equals(code) && "1".equals(Backend.str(o, "status")))
					for (JsonElement e : o.getAsJsonArray("items")) {
						JsonObject it = item(b, Backend.str(o, "ordernum"), e.getAsJsonObject());
						it.addProperty("createDate", Backend.str(o, "createDate"));
						rows.add(it);
					}
			return Backend.obj("dlist", array(page(rows, Integer.parseInt(form.get("page")) - 1, 10)));
		}
		case "FactoryOrderPack": {
			JsonObject o = order(b, form);
			JsonArray pack = new JsonArray();
			if (o != null)
				for (JsonElement e : o.getAsJsonArray("items"))
					pack.add(item(b, Backend.str(o, "ordernum"), e.getAsJsonObject()));
			return Backend.obj("pack", pack);
		}
		case "FactoryOrderPaymentStatus": {
			JsonObject o = order(b, form);
			if (o == null || !"0".equals(Backend.str(o, "status")))
				return Backend.obj("status", "1");
			b.remove("orders", o);
			return Backend.obj("status", "0");
		}
		case "payComplete": {
			JsonObject o = b.find("orders", "ordernum", form.get("ordercode"));
			if (o == null || !"0".equals(Backend.str(o, "status")))
				return Backend.obj("status", "2");
			o.addProperty("status", "1");
			o.addProperty("usercode", form.get("usercode"));
			o.addProperty("wxcode", form.get("wxcode"));
			return Backend.obj("status", "1");
		}
		case "factorydisplay": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject o : b.table("custorders"))
				if (Backend.str(o, "factoryid").equals(form.get("factoryid")))
					rows.add(o);
			return Backend.obj("list", array(page(rows, Integer.parseInt(form.get("page")) - 1, 10)));
		}
		case "factoryorderselect": {
			JsonObject o = b.find("custorders", "order_id", form.get("orderid"));
			if (o == null || !Backend.str(o, "factoryid").equals(form.get("factoryid")))
				return Backend.obj("status", "1");
			o = o.deepCopy();
			for (JsonElement car : o.getAsJsonArray("usercar"))
				car.getAsJsonObject().addProperty("url", b.url() + "system/fileimage/" + Backend.str(car.getAsJsonObject(), "url"));
			return Backend.obj("status", "0", "list", o);
		}
		case "backpassword":
			return FactoryUserRegisterHandler.backPassword(b, form);
		case "updatepassword":
			return FactoryUserRegisterHandler.updatePassword(b, form);
		default:
			return Backend.obj("status", "1");
		}
	}

	/** A cart or order line as the app reads it: the promotion's name, points and prices, the line's count. */
	private static JsonObject item(Backend b, String ids, JsonObject line) {
		JsonObject p = b.find("promotions", "id", Backend.str(line, "activiid"));
		return Backend.obj("ids", ids, "productName", Backend.str(p, "name"), "productId", Backend.str(p, "id"),
				"description", Backend.str(p, "description"), "integral", Backend.str(p, "integral"),
				"salePrice", Backend.str(p, "salePrice"), "totPrice", Backend.str(line, "price"),
				"limitednumber", Backend.str(p, "limitednumber"), "thumbnailsUrll", Backend.str(p, "nailsurl"),
				"productNum", Backend.str(line, "num"), "openid", Backend.str(p, "id"));
	}

	private static JsonObject cart(Backend b, String code, String field, String value) {
		for (JsonObject c : b.table("carts"))
			if (Backend.str(c, "factorycode").equals(code) && Backend.str(c, field).equals(value))
				return c;
		return null;
	}

	private static JsonObject order(Backend b, Map<String, String> form) {
		JsonObject o = b.find("orders", "ordernum", form.get("ordercode"));
		return o != null && Backend.str(o, "usercode").equals(form.get("usercode")) ? o : null;
	}

	private static int num(JsonObject c) {
		return Integer.parseInt(Backend.str(c, "num"));
	}

	private static int id(JsonObject c) {
		return Integer.parseInt(Backend.str(c, "id"));
	}

	private static int limit(JsonObject p) {
		return Integer.parseInt(Backend.str(p, "limitednumber"));
	}

	/** Rows of page n (from 0), size rows a page. */
	static List<JsonObject> page(List<JsonObject> rows, int n, int size) {
		if (n < 0 || n * size >= rows.size())
			return Collections.emptyList();
		return rows.subList(n * size, Math.min(rows.size(), (n + 1) * size));
	}

	static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject r : rows)
			a.add(r);
		return a;
	}
}
