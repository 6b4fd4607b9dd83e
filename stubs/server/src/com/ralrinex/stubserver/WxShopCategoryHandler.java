// Replacement backend (see Backend): the handler wx_shop_category_interface.ashx, answered from the store.
package com.ralrinex.stubserver;

import java.util.Map;

/** wx_shop_category_interface.ashx method wx_shop_category_list: a page (from 1, 10 a page) of table "categories" {actid, acttitle, acturl}. */
public class WxShopCategoryHandler implements Backend.Handler {
	public String name() {
		return "wx_shop_category_interface.ashx";
	}

	public Object handle(Backend b, Map<String, String> form) {
		if (!"wx_shop_category_list".equals(form.get("method")))
			return Backend.obj("status", "1");
		return Backend.obj("activitytype",
				DiscountFactoryHandler.array(DiscountFactoryHandler.page(b.table("categories"), Integer.parseInt(form.get("page")) - 1, 10)));
	}
}
