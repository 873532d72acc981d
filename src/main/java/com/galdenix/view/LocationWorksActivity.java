/*
 * Shows works for a city and district in two tabs, each backed by its own fragment in a ViewPager.
 * initView reads BUNDLE_CITY and BUNDLE_DISTRICT from the launch intent, titles the toolbar with
 * the district, and hands the tab titles from R.array.location_works_tabs plus the two fragments
 * to TabFragmentAdapter.
 */
package com.galdenix.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.view.adapter.TabFragmentAdapter;
import com.galdenix.view.fragment.LocationHottestWorksFragment;
import com.galdenix.view.fragment.LocationNewestWorksFragment;

import java.util.ArrayList;

public class LocationWorksActivity extends SimpleActivity {

    private static final String TAG = LocationWorksActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String[] titles;

    private String city;
    private String district;

    private ArrayList<Fragment> fragments;

    private TabFragmentAdapter mAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activiry_location_works;
    }

    @Override
    protected void initView() {
        // 接收参数
        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to empty strings, which then reach both fragments and the toolbar
        // title.
        city = bundle.getString("BUNDLE_CITY", "");
        district = bundle.getString("BUNDLE_DISTRICT", "");

        // 设置主标题
        setToolBar(toolbar, district);

        titles = getResources().getStringArray(R.array.location_works_tabs);


        // The order of this list is the order of pages in the pager; both fragments receive the
        // same city and district.
        fragments = new ArrayList<Fragment>() {{
            add(LocationHottestWorksFragment.newInstance(city, district));
            add(LocationNewestWorksFragment.newInstance(city, district));
        }};

        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(mAdapter);
        // With only two pages, a limit equal to the list size keeps both fragments alive while
        // swiping between them.
        viewPager.setOffscreenPageLimit(fragments.size());

        // The pager must already have its adapter here, since the tab layout builds its tabs from
        // the pager's pages.
        tabLayout.setViewPager(viewPager);
    }
}
