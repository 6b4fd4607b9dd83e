/*
 * Provides one shared focus listener that hides an EditText's hint while it has focus and restores
 * it when focus leaves.
 */
package com.ralrinex.classpack;

import android.view.View;
import android.widget.EditText;

public class PublicFunc {
	public static View.OnFocusChangeListener onFocusAutoClearHintListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {
				EditText editView = (EditText) v;
				if (hasFocus) {
					String hint = editView.getHint().toString();
					// Keeps the hint in the view's tag, replacing any tag the view had. A view
					// with no hint or tag throws here, and the catch only prints the trace.
					editView.setTag(hint);
					editView.setHint("");
				} else {
					String hint = editView.getTag().toString();
					editView.setHint(hint);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
