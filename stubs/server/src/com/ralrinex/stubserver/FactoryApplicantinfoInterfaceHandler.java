// Replacement backend (see Backend): the handler factory_applicantinfo_interface.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * factory_applicantinfo_interface.ashx: questions of car owners (table "questions"), paged 10 a page
 * newest first, all with keyword gjz or those this user answered; an answer's thread (table
 * "answer_messages"); this user's answer to a question; deleting it (table "answers").
 */
public class FactoryApplicantinfoInterfaceHandler implements Backend.Handler {
	static final int PAGE = 10;

	public String name() {
		return "factory_applicantinfo_interface.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String method = form.getOrDefault("method", "");
		switch (method) {
		case "ProblemtebleList":
		case "ProblemtebleList1": {
			String gjz = form.getOrDefault("gjz", "");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject q : b.table("questions")) {
				String id = Backend.str(q, "id");
				if ("ProblemtebleList".equals(method) ? (Backend.str(q, "problemtext") + Backend.str(q, "brandname")
						+ Backend.str(q, "typename")).contains(gjz) : answerOf(b, id, form.get("usercode")) != null)
					rows.add(0, q);
			}
			int page = Integer.parseInt(form.getOrDefault("page", "1"));
			JsonArray list = new JsonArray();
			for (int i = (page - 1) * PAGE; i >= 0 && i < rows.size() && i < page * PAGE; i++) {
				JsonObject q = rows.get(i).deepCopy();
				q.addProperty("count", String.valueOf(answers(b, Backend.str(q, "id")).size()));
				list.add(q);
			}
			return list.size() == 0 ? Backend.obj("problemlist", "") : Backend.obj("problemlist", list);
		}
		case "answer_content": {
			JsonArray list = new JsonArray();
			for (JsonObject m : messages(b, form.get("answerid"))) {
				JsonObject r = Backend.obj("id", Backend.str(m, "id"), "value", Backend.str(m, "value"),
						"date", Backend.str(m, "date"), "type", Backend.str(m, "type"));
				if (m.has("images")) {
					JsonArray urls = new JsonArray();
					for (com.google.gson.JsonElement f : m.getAsJsonArray("images"))
						urls.add(b.url() + "system/fileimage/" + f.getAsString());
					r.add("images", urls);
				}
				list.add(r);
			}
			return Backend.obj("answerlist", list);
		}
		case "selectFactoryAuswer": {
			JsonObject a = answerOf(b, form.get("problemid"), form.get("usercode"));
			return Backend.obj("answerid", a == null ? "" : Backend.str(a, "id"));
		}
		case "deleteanswer": {
			JsonObject a = b.find("answers", "id", form.get("answerid"));
			if (a == null || !Backend.str(a, "usercode").equals(form.get("usercode")))
				return Backend.obj("status", "1");
			for (JsonObject m : messages(b, Backend.str(a, "id")))
				b.remove("answer_messages", m);
			b.remove("answers", a);
			return Backend.obj("status", "0");
		}
		}
		return Backend.obj("status", "1");
	}

	static List<JsonObject> answers(Backend b, String problemid) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject a : b.table("answers"))
			if (Backend.str(a, "problemid").equals(problemid))
				rows.add(a);
		return rows;
	}

	static JsonObject answerOf(Backend b, String problemid, String usercode) {
		for (JsonObject a : answers(b, problemid))
			if (Backend.str(a, "usercode").equals(usercode))
				return a;
		return null;
	}

	static List<JsonObject> messages(Backend b, String answerid) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject m : b.table("answer_messages"))
			if (Backend.str(m, "answerid").equals(answerid))
				rows.add(m);
		return rows;
	}
}
