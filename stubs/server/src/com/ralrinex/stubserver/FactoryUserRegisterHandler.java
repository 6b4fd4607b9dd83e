// Replacement backend (see Backend): the handler factory_user_register_interface.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * factory_user_register_interface.ashx (NetUrl.setupURL): method 1 login, 2 profile, 4 workshop card, 5 boss code,
 * 6 is the account still there; no method: a staff member registers in the workshop. Works on "accounts"
 * {tel, pass (md5 hex), usercode, factoryid, relationship, factoryclass, username, profit, iconurl, deleted} and
 * "factories". Also the password cases of Discount_factory.ashx.
 */
public class FactoryUserRegisterHandler implements Backend.Handler {
	public String name() {
		return "factory_user_register_interface.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String method = form.get("method");
		if (method == null)
			return register(b, form);
		switch (method) {
		case "1": {
			JsonArray list = new JsonArray();
			boolean known = false;
			for (JsonObject a : b.table("accounts"))
				if (live(a) && Backend.str(a, "tel").equals(form.get("tel"))) {
					known = true;
					if (Backend.str(a, "pass").equals(form.get("pass")))
						list.add(Backend.obj("code", Backend.str(a, "usercode"), "staffname", Backend.str(a, "username"),
								"Member", Backend.str(a, "factoryclass"), "factoryid", Backend.str(a, "factoryid"),
								"factoryname", Backend.str(factory(b, a), "factory_name"),
								"relationship", Backend.str(a, "relationship"), "stafftele", Backend.str(a, "tel")));
				}
			if (list.size() == 0)
				return Backend.obj("status", "1", "text", known ? "密码错误！" : "该手机号未注册！", "list", list);
			return Backend.obj("status", "0", "text", "登录成功！", "list", list);
		}
		case "2": {
			JsonObject a = b.find("accounts", "usercode", form.get("code"));
			if (a == null)
				return Backend.obj("status", "1");
			return Backend.obj("name", Backend.str(a, "username"), "tele", Backend.str(a, "tel"),
					"integral", IntegralHandler.sum(b, form.get("code")), "profit", Backend.str(a, "profit"),
					"iconurl", image(b, Backend.str(a, "iconurl")), "factoryid", Backend.str(a, "factoryid"),
					"sfnum", count(b, "repairs", "staffid", form.get("code")), "ptnum", count(b, "answers", "usercode", form.get("code")));
		}
		case "4": {
			JsonObject f = b.find("factories", "factoryid", form.get("factoryid"));
			if (f == null)
				return "";
			return Backend.obj("factoryname", Backend.str(f, "factory_name"), "mobil", Backend.str(f, "factory_tele"),
					"address", Backend.str(f, "factory_address"), "latitude", Backend.str(f, "latitude"),
					"longitude", Backend.str(f, "longitude"), "pj", Backend.str(f, "pj"),
					"factoryimgurl", image(b, Backend.str(f, "factoryimgurl")));
		}
		case "5": {
			JsonObject f = b.find("factories", "factoryid", form.get("factoryid"));
			return f == null ? Backend.obj("struts", "1") : Backend.obj("struts", "0", "code", Backend.str(f, "bosscode"));
		}
		case "6": {
			JsonObject a = b.find("accounts", "usercode", form.get("usercode"));
			return Backend.obj("status", a != null && live(a) ? "1" : "0");
		}
		default:
			return Backend.obj("status", "1", "text", "未知的请求");
		}
	}

	/** How many rows of the table have the value in the field: the profile's orders taken (sfnum) and answers (ptnum). */
	private static int count(Backend b, String table, String field, String value) {
		int n = 0;
		for (JsonObject r : b.table(table))
			if (Backend.str(r, field).equals(value))
				n++;
		return n;
	}

	/** A new staff member of the workshop, once the SMS code checks out. */
	private static JsonObject register(Backend b, Map<String, String> form) {
		String tel = form.get("tel"), factoryid = form.get("factoryid");
		if (!VerificationCodeHandler.check(b, tel, form.get("vercode"), form.get("mid")))
			return Backend.obj("status", "1", "text", "验证码错误！");
		JsonObject f = b.find("factories", "factoryid", factoryid);
		if (f == null)
			return Backend.obj("status", "1", "text", "汽修厂不存在！");
		for (JsonObject a : b.table("accounts"))
			if (live(a) && Backend.str(a, "tel").equals(tel) && Backend.str(a, "factoryid").equals(factoryid))
				return Backend.obj("status", "1", "text", "该手机号已注册！");
		JsonObject boss = b.find("accounts", "usercode", Backend.str(f, "bosscode"));
		JsonObject a = b.insert("accounts", Backend.obj("tel", tel, "pass", form.get("pass"), "factoryid", factoryid,
				"relationship", "1", "factoryclass", Backend.str(boss, "factoryclass"), "username", form.get("name"),
				"profit", "0", "iconurl", "", "deleted", "0"));
		a.addProperty("usercode", "U9" + String.format("%03d", a.get("id").getAsInt()));
		return Backend.obj("status", "0", "text", "注册成功！");
	}

	/** Discount_factory.ashx backpassword: a new password for every account of the phone, with the SMS code. */
	static JsonObject backPassword(Backend b, Map<String, String> form) {
		String tel = form.get("telenum");
		if (!VerificationCodeHandler.check(b, tel, form.get("code"), form.get("mid")))
			return Backend.obj("status", "1", "text", "验证码错误！");
		return setPassword(b, tel, form.get("newpassword")) ? Backend.obj("status", "0", "text", "密码已重置！")
				: Backend.obj("status", "1", "text", "该手机号未注册！");
	}

	/** Discount_factory.ashx updatepassword: the account's old password must match. */
	static JsonObject updatePassword(Backend b, Map<String, String> form) {
		JsonObject a = b.find("accounts", "usercode", form.get("factorycode"));
		if (a == null || !live(a) || !Backend.str(a, "pass").equals(form.get("oldpassword")))
			return Backend.obj("status", "1", "text", "旧密码错误！");
		setPassword(b, Backend.str(a, "tel"), form.get("newpassword"));
		return Backend.obj("status", "0", "text", "密码已修改！");
	}

	private static boolean setPassword(Backend b, String tel, String pass) {
		boolean any = false;
		for (JsonObject a : b.table("accounts"))
			if (live(a) && Backend.str(a, "tel").equals(tel)) {
				a.addProperty("pass", pass);
				any = true;
			}
		return any;
	}

	static boolean live(JsonObject a) {
		return !"1".equals(Backend.str(a, "deleted"));
	}

	private static JsonObject factory(Backend b, JsonObject a) {
		JsonObject f = b.find("factories", "factoryid", Backend.str(a, "factoryid"));
		return f == null ? new JsonObject() : f;
	}

	/** The address of a stored image file, "" for none. */
	static String image(Backend b, String file) {
		return file.isEmpty() ? "" : b.url() + "system/fileimage/" + file;
	}
}
