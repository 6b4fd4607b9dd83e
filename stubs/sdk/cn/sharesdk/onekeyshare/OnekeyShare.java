// Stand-in for ShareSDK's OnekeyShare (the one-key share panel): show() records what would be
// shared in OnekeyShare.last and writes it to the log.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View.OnClickListener;

import java.util.HashMap;
import java.util.Map;

public class OnekeyShare {
	/** Not in the SDK: the fields of the last share shown. */
	public static Map<String, String> last;

	private final HashMap<String, String> fields = new HashMap<String, String>();

	public void setTitle(String title) {
		fields.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		fields.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		fields.put("text", text);
	}

	public void setImagePath(String imagePath) {
		fields.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		fields.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		fields.put("url", url);
	}

	public void setComment(String comment) {
		fields.put("comment", comment);
	}

	public void setSite(String site) {
		fields.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		fields.put("siteUrl", siteUrl);
	}

	public void setSilent(boolean silent) {
		fields.put("silent", String.valueOf(silent));
	}

	public void setShareFromQQAuthSupport(boolean support) {
		fields.put("shareFromQQAuthSupport", String.valueOf(support));
	}

	public void setTheme(OnekeyShareTheme theme) {
		fields.put("theme", theme.name());
	}

	public void setPlatform(String platform) {
		fields.put("platform", platform);
	}

	public void setDialogMode() {
		fields.put("dialogMode", "true");
	}

	public void disableSSOWhenAuthorize() {
		fields.put("disableSSO", "true");
	}

	/**
	 * Only the label is kept here; the logos and listener are dropped, so the listener is never
	 * called, unlike the SDK, whose panel shows the logo and calls the listener on a tap.
	 */
	public void setCustomerLogo(Bitmap enableLogo, Bitmap disableLogo, String label, OnClickListener listener) {
		fields.put("customerLogo", label);
	}

	public void show(Context context) {
		last = new HashMap<String, String>(fields);
		Log.i("OnekeyShare", "share: " + last);
	}
}
