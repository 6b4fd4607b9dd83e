/*
 * Settings for one menu item, read when a row builds its menu; only setBackground uses the stored
 * Context, resolving the resource at call time.
 */
package com.dorvevo.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单的一项：背景、宽度、标题及其字号和颜色
 */
public class SwipeMenuItem {

	private Context mContext;
	private Drawable background;
	private int width;
	private String title;
	private int titleSize;
	private int titleColor;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	/** 背景资源（drawable 或 color） */
	public void setBackground(int resId) {
		// Needs a valid resource id; a color resource also resolves to a drawable here.
		background = mContext.getResources().getDrawable(resId);
	}

	public Drawable getBackground() {
		return background;
	}

	/**
	 * The row uses this as the item's pixel width and adds it into the distance the row can slide.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/** 字号，单位 sp */
	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleColor() {
		return titleColor;
	}
}
