/*
 * Hosts the home screen tabs: a ViewPager of three child fragments driven by a SlidingTabLayout,
 * with tab titles read from a string array resource. The city passed to newInstance travels
 * through the argument bundle into initView and on to the first two child fragments. Tab taps and
 * page changes are both reported to the host activity, which onAttach casts to onIndexListener.
 * Each page change also pauses the shared video player.
 */
package com.galdenix.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galdenix.R;
import com.galdenix.base.SimpleFragment;
import com.galdenix.utils.Logi;
import com.galdenix.view.adapter.TabFragmentAdapter;

import java.util.ArrayList;

/**
 * 首页
 *
 */
public class HomeFragment extends SimpleFragment {
    private static final String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private TabFragmentAdapter mAdapter;
    private String[] titles;

    private ArrayList<Fragment> fragments;

    private onIndexListener indexListener = null;
    /**
     * Read from the "BUNDLE_CITY" argument in initView; stays null when the fragment has no
     * arguments.
     */
    private String city;

    NewFragment newFragment;

    public static HomeFragment newInstance(String city) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_CITY", city);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            city = getArguments().getString("BUNDLE_CITY", "");
        }

        newFragment = NewFragment.newInstance(null, getContext());

        titles = getResources().getStringArray(R.array.home_tabs);
        // Page order follows insertion order: 0 recommend, 1 works, 2 sport, and these are the
        // positions that tabIndex reports.
        fragments = new ArrayList<Fragment>() {
            {
                add(RecommendFragment.newInstance(city));
                add(HomeWorksFragment.newInstance(city));
                add(LoyalSportFragment.newInstance());
            }
        };

        mAdapter = new TabFragmentAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(mAdapter);
        // Setting the offscreen limit to the page count (3) keeps every page alive instead of
        // rebuilding it when it is swiped out of view.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.e(TAG, "onTabSelect:" + position);
                // Reports the tapped position to the host; reselecting the current tab only logs.
                indexListener.tabIndex(position);
            }

            @Override
            public void onTabReselect(int position) {
                Log.e(TAG, "onTabReselect:" + position);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected:" + position);
                indexListener.tabIndex(position);
                try {
                    // Pauses any playing video when the user moves to another page; a failure is
                    // logged and swallowed, so the page change still completes.
                    GSYVideoManager.onPause();
                } catch (Exception e) {
                    Logi.e(e);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement onIndexListener fails here with ClassCastException at
        // attach time.
        indexListener = (onIndexListener) context;
    }

    @OnClick({R.id.btn_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                break;
            default:
                break;
        }
    }

    public void setTabViewVisible(boolean isVisible) {
        // GONE also frees the space the tab strip took in the layout, unlike INVISIBLE.
        tabLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback the host activity implements to learn which home tab is showing, by zero-based page
     * position.
     */
    public interface onIndexListener {
        void tabIndex(int position);
    }

}
