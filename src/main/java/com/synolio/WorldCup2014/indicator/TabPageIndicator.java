package com.synolio.WorldCup2014.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolio.WorldCup2014.R;

/**
 * A row of tabs, one per page title of the bound ViewPager's adapter. Tapping a tab selects its
 * page; the tab of the current page is marked. Page events are handed on to the listener set with
 * setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
	private LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int selectedTabIndex;

	private final View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = (Integer) v.getTag();
			viewPager.setCurrentItem(index);
		}
	};

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Tabs that fit are stretched over the whole width; wider tabs scroll.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (viewPager == view) {
			return;
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		selectedTabIndex = item;
		viewPager.setCurrentItem(item);
		markSelectedTab();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pListener) {
		listener = pListener;
	}

	/**
	 * Rebuilds the tabs from the adapter's page titles and marks the pager's current page.
	 */
	@Override
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter.getCount();
		float density = getResources().getDisplayMetrics().density;
		int paddingHorizontal = (int) (16 * density);
		int paddingVertical = (int) (10 * density);
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setTag(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
			tab.setFocusable(true);
			tab.setOnClickListener(tabClickListener);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		// The pager's current page is the selected tab.
		selectedTabIndex = viewPager.getCurrentItem();
		markSelectedTab();
		requestLayout();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectedTabIndex = position;
		markSelectedTab();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * Marks the selected tab (selected state, yellow bold text on black) and scrolls it into view.
	 */
	private void markSelectedTab() {
		int count = tabLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			boolean isSelected = (i == selectedTabIndex);
			tab.setSelected(isSelected);
			if (isSelected) {
				tab.setTextColor(getResources().getColor(R.color.yellow_text));
				tab.setBackgroundResource(R.color.black);
				tab.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				tab.setTextColor(getResources().getColor(R.color.white_text));
				tab.setBackgroundColor(Color.TRANSPARENT);
				tab.setTypeface(Typeface.DEFAULT);
			}
		}
		if (selectedTabIndex >= 0 && selectedTabIndex < count) {
			final View selectedTab = tabLayout.getChildAt(selectedTabIndex);
			// The tab may not be laid out yet; scroll once it is.
			post(new Runnable() {
				@Override
				public void run() {
					int scrollPos = selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2;
					smoothScrollTo(scrollPos, 0);
				}
			});
		}
	}
}
