package com.synolio.WorldCup2014.indicator;

public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);

	/**
	 * Total page count; the range that getIconResId indexes cover.
	 */
	int getCount();
}
