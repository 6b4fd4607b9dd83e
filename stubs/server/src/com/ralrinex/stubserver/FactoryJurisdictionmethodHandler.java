// Replacement backend (see Backend): the handler factory_jurisdictionmethod.ashx, answered from the store.
package com.ralrinex.stubserver;

import java.util.Map;

/** factory_jurisdictionmethod.ashx: the splash registers the device (machinecode) in table "devices". */
public class FactoryJurisdictionmethodHandler implements Backend.Handler {
	public String name() {
		return "factory_jurisdictionmethod.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		String code = form.get("machinecode");
		if (code == null || code.isEmpty())
			return Backend.obj("status", "1");
		if (b.find("devices", "machinecode", code) == null)
			b.insert("devices", Backend.obj("machinecode", code));
		return Backend.obj("status", "0");
	}
}
