// Replacement backend (see Backend): the handler app_softwareupgrade.ashx, answered from the store.
package com.ralrinex.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** app_softwareupgrade.ashx: the current release for client kind bs, from table "versions" {bs, code, apk}. */
public class AppSoftwareupgradeHandler implements Backend.Handler {
	public String name() {
		return "app_softwareupgrade.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		JsonObject v = b.find("versions", "bs", form.get("bs"));
		if (v == null)
			return Backend.obj("status", "1", "code", "", "downloadurl", "");
		return Backend.obj("status", "0", "code", Backend.str(v, "code"),
				"downloadurl", b.url() + "system/fileimage/" + Backend.str(v, "apk"));
	}
}
