/*
 * Lists the contests for the stored city and opens the one the user taps. initView sets up a
 * vertical list backed by mMegaEvents and registers this activity as the item click listener.
 * initData asks the presenter to load; the presenter reads type() and city() and delivers results
 * to megaEvent, which appends them and refreshes the list. A tap passes that event's ID and title
 * to MegaEventDetailActivity, which expects exactly those two extras.
 */
package com.galdenix.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.presenter.MegaEventPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.base.BaseAdapter;
import com.galdenix.bean.MegaEvent;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.MegaEventGroupAdapter;
import com.galdenix.view.ivew.IMegaEventView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大赛列表
 */

public class MegaEventGroupActivity extends BaseActivity<IMegaEventView, MegaEventPresenter> implements BaseAdapter.OnItemClickListener, IMegaEventView {
    private static final String TAG = MegaEventGroupActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MegaEventPresenter mPresenter;
    private MegaEventGroupAdapter mAdapter;
    /**
     * This is the same list instance given to the adapter, so appending here followed by a notify
     * updates the screen.
     */
    List<MegaEvent> mMegaEvents = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_mega_event_group;
    }

    @Override
    protected void initData() {
        super.initData();
        // Unlike the detail page, no loading state is shown before this request.
        mPresenter.loadMegaEvents();
    }

    @Override
    protected MegaEventPresenter initPresenter() {
        mPresenter = new MegaEventPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_mega_event_group);

        // A one-column vertical staggered grid, which lays the contests out as a simple vertical
        // list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new MegaEventGroupAdapter(this, mMegaEvents, R.layout.item_mega_event_group);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取当前城市的活动
     *
     * @param megaEvents data
     */
    @Override
    public void megaEvent(List<MegaEvent> megaEvents) {
        // Logs the result count at error level.
        Log.e(TAG, "size:" + megaEvents.size());
        // Appends to whatever the list already holds, then redraws every item.
        mMegaEvents.addAll(megaEvents);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(Object message) {
        if (message instanceof Integer) {
            ToastUtil.showShortToast(this, (Integer) message);
        } else if (message instanceof String) {
            ToastUtil.showShortToast(this, (String) message);
        }
        // Any failure moves the page to its error state after the optional toast.
        stateError();
    }

    @Override
    public int type() {
        // The presenter always receives 0 as the type.
        return 0;
    }

    @Override
    public String city() {
        // Falls back to the given literal city when none has been stored.
        return (String) SharedPreferencesUtil.getParam(this, "SHARE_CITY", "长沙");
    }

    /**
     * 跳转到对应的活动界面,传递参赛活动的ID
     *
     * @param view     v
     * @param position p
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes mMegaEvents, the list the adapter draws from.
        bundle.putString("BUNDLE_MEGA_EVENT_ID", mMegaEvents.get(position).getId());
        bundle.putString("BUNDLE_MEGA_EVENT_TITLE", mMegaEvents.get(position).getTitle());
        startActivity(MegaEventDetailActivity.class, bundle);
    }
}
