// Replacement backend (see Backend): the handler problem_answer_interface.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * problem_answer_interface.ashx (no method): with only problemid, the question's answers newest
 * first, each with its workshop and the workshop's messages; with context, a message from workshop
 * user code to answer answerid (answerid "": this user's answer to problemid, made if none).
 */
public class ProblemAnswerInterfaceHandler implements Backend.Handler {
	public String name() {
		return "problem_answer_interface.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String problemid = form.get("problemid");
		if (!form.containsKey("context")) {
			JsonArray list = new JsonArray();
			List<JsonObject> answers = FactoryApplicantinfoInterfaceHandler.answers(b, problemid);
			Collections.reverse(answers);
			for (JsonObject a : answers) {
				JsonObject f = b.find("factories", "factoryid", Backend.str(a, "factoryid"));
				JsonArray pablist = new JsonArray();
				for (JsonObject m : FactoryApplicantinfoInterfaceHandler.messages(b, Backend.str(a, "id")))
					if (!"0".equals(Backend.str(m, "type")))
						pablist.add(Backend.obj("answer_text", Backend.str(m, "value"), "answer_date", Backend.str(m, "date")));
				list.add(Backend.obj("ctid", Backend.str(a, "id"), "factoryname", f == null ? "" : Backend.str(f, "factory_name"),
						"factorytele", f == null ? "" : Backend.str(f, "factory_tele"), "ismy", Backend.str(a, "ismy"),
						"usercode", Backend.str(a, "usercode"), "pablist", pablist));
			}
			return Backend.obj("answerlist", list);
		}
		String code = form.get("code"), answerid = form.getOrDefault("answerid", "");
		JsonObject user = b.find("accounts", "usercode", code);
		JsonObject a = "".equals(answerid) ? FactoryApplicantinfoInterfaceHandler.answerOf(b, problemid, code)
				: b.find("answers", "id", answerid);
		if (user == null || b.find("questions", "id", problemid) == null || (a == null && !"".equals(answerid)))
			return Backend.obj("status", "1");
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		if (a == null)
			a = b.insert("answers", Backend.obj("problemid", problemid, "usercode", code,
					"factoryid", Backend.str(user, "factoryid"), "ismy", "0", "date", now));
		b.insert("answer_messages", Backend.obj("answerid", Backend.str(a, "id"), "value", form.get("context"),
				"date", now, "type", "1"));
		return Backend.obj("status", "0");
	}
}
