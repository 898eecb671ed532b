/*
 * Builds the hotel order screen as five status tabs over a ViewPager, with each page a
 * HotelOrderFgt. initData creates the titles and the pages in the same order and hands the pages
 * to a FragmentStatePagerAdapter that returns the prebuilt instances. It then links the TabLayout,
 * so the tab labels come from getPageTitle.
 */
package com.alsavo.shop.home.ui.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.and.yzy.frame.util.DensityUtils;
import com.alsavo.shop.home.R;
import com.alsavo.shop.home.ui.BaseFgt;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单  状态标签页, 每页是按 "type" 过滤的 HotelOrderFgt
 */
public class HotelOrderTabFgt extends BaseFgt {
    @Bind(R.id.tab)
    TabLayout mTab;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    private List<BaseFgt> mFragments;
    private List<String> mTabsString;

    @Override
    public int getLayoutId() {
        return R.layout.hotel_order_tab_layout;
    }

    @Override
    public void initData() {
        mFragments = new ArrayList<>();
        mTabsString = new ArrayList<>();
        // type "0" 全部, "1" 待接单, "2" 待服务, "3" 待评价, "4" 已完成
        mTabsString.add("全部");
        mTabsString.add("待接单");
        mTabsString.add("待服务");
        mTabsString.add("待评价");
        mTabsString.add("已完成");
        // Each page's type is its index as text: the first tab asks for type "0" and the fifth for
        // "4", matching the order of the titles.
        for (int i = 0; i < mTabsString.size(); i++) {
            HotelOrderFgt fgt = new HotelOrderFgt();
            Bundle b = new Bundle();
            b.putString("type", i + "");
            fgt.setArguments(b);
            mFragments.add(fgt);
        }

        pageAdapter adapter = new pageAdapter(getChildFragmentManager());
        // A limit of 5 covers the other four pages, so every tab fragment stays alive while the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
        // Narrow screens get scrollable tabs so the five labels aren't squeezed together; wider
        // screens share the width evenly.
        if (DensityUtils.getScreenWidth(getActivity()) <= 500)
            mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        else
            mTab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void requestData() {
    }

    class pageAdapter extends FragmentStatePagerAdapter {

        public pageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initData, so the page list and the title list must
            // stay the same length.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabsString.get(position);
        }
    }
}
