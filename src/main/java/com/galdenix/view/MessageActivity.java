/*
 * Message screen with two swipeable tabs, a MegaEventFragment page and a NotificationFragment
 * page. The tabs are titled from a string array and shown through a ViewPager that a
 * SlidingTabLayout drives.
 */
package com.galdenix.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.view.adapter.TabFragmentAdapter;
import com.galdenix.view.fragment.MegaEventFragment;
import com.galdenix.view.fragment.NotificationFragment;

import java.util.ArrayList;

/**
 * 消息
 */
public class MessageActivity extends SimpleActivity {

    private static final String TAG = MessageActivity.class.getSimpleName();

    /**
     * tab标题
     */
    private String titles[];
    /**
     * fragment
     */
    private ArrayList<Fragment> fragments;

    private TabFragmentAdapter mAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int initContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setToolBar(toolbar, R.string.title_mega_event);

        // Titles are matched to pages by position, so the array's order must match the fragment
        // list below.
        titles = getResources().getStringArray(R.array.message_tabs);

        // Anonymous ArrayList subclass filled in its initializer; index 0 is the event page and
        // index 1 the notifications page.
        fragments = new ArrayList<Fragment>() {{
            add(MegaEventFragment.newInstance());
            add(NotificationFragment.newInstance());
        }};

        // After the adapter is set, the pager keeps every page alive by using the list size as its
        // offscreen limit. The tab layout is bound only after the pager has its adapter.
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);

        //设置Adapter
        viewPager.setAdapter(mAdapter);
        //设置默认加载的页数
        viewPager.setOffscreenPageLimit(fragments.size());
        //绑定SlidingTabLayout
        tabLayout.setViewPager(viewPager);
    }
}
