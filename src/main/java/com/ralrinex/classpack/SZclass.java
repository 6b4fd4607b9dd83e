/*
 * Derives font sizes from screen dimensions by scaling the longer side, then clamping the result
 * to a floor.
 */
package com.ralrinex.classpack;

/**
 * 按屏幕尺寸计算字体大小
 */
public class SZclass
{

	/**
	 * 最小字体：屏幕长边的 2/320，不小于 12
	 */
	public float getFontSizeMin(int w, int h)
	{
		float FontSizeOne = 0;
		if (w <= h)
		{
			// For 720x1280 the long side is 1280: the minimum 2*1280/320 = 8 clamps to 12, the
			// maximum 5*1280/320 = 20 stays, and the larger size 3*1280/320 = 12 clamps to 14.
			FontSizeOne = (2.0F * h) / 320.0F;
		}
		else
		{
			FontSizeOne = (2.0F * w) / 320.0F;
		}

		if (FontSizeOne < 12)
		{
			FontSizeOne = 12;
		}

		return FontSizeOne;
	}

	/**
	 * 最大字体：屏幕长边的 5/320，不小于 14
	 */
	public float getFontSizeMax(int w, int h)
	{
		float FontSizeTwo = 0;
		if (w <= h)
		{
			FontSizeTwo = (5.0F * h) / 320.0F;
		}
		else
		{
			FontSizeTwo = (5.0F * w) / 320.0F;
		}

		if (FontSizeTwo < 14)
		{
			FontSizeTwo = 14;
		}

		return FontSizeTwo;
	}

	/**
	 * 较大字体：屏幕长边的 3/320，不小于 14
	 */
	public float getFontSizePuMax(int w, int h)
	{
		float FontSizeTwo = 0;
		if (w <= h)
		{
			FontSizeTwo = (3.0F * h) / 320.0F;
		}
		else
		{
			FontSizeTwo = (3.0F * w) / 320.0F;
		}

		if (FontSizeTwo < 14)
		{
			FontSizeTwo = 14;
		}

		return FontSizeTwo;
	}

	/**
	 * 原始字体：sz 的 1/25，不小于 12
	 */
	public float getFontSizeYuan(int sz)
	{
		float FontSizeYuan = 0;

		// Float division keeps fractions: sz 400 gives 16, while sz 250 gives 10, which clamps to
		// 12.
		FontSizeYuan = sz / 25.0F;

		if (FontSizeYuan < 12)
		{
			FontSizeYuan = 12;
		}

		return FontSizeYuan;
	}
}
