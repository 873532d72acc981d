/*
 * Shows public events for a city as a single-column list and opens the detail screen for a tapped
 * item. initPresenter creates the MegaEventPresenter and initData asks it to load. Results come
 * back through IMegaEventView: megaEvent appends into the list shared with the adapter, and
 * onFailed shows a message and the error state. type and city supply the query parameters: the
 * constant 2, and the city stored in shared preferences with a fixed default name.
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

public class PublicEventGroupActivity extends BaseActivity<IMegaEventView, MegaEventPresenter> implements BaseAdapter.OnItemClickListener, IMegaEventView {
    private static final String TAG = PublicEventGroupActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Assigned in initPresenter; initData relies on that having happened before it calls
     * loadMegaEvents.
     */
    private MegaEventPresenter mPresenter;
    private MegaEventGroupAdapter mAdapter;

    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    List<MegaEvent> mMegaEvents = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_public_event_group;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_public_event_group);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new MegaEventGroupAdapter(this, mMegaEvents, R.layout.item_mega_event_group);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.loadMegaEvents();
    }

    @Override
    protected MegaEventPresenter initPresenter() {
        mPresenter = new MegaEventPresenter();
        return mPresenter;
    }

    @Override
    public void megaEvent(List<MegaEvent> megaEvents) {
        Log.e(TAG, "size:" + megaEvents.size());
        mMegaEvents.addAll(megaEvents);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int type() {
        return 2;
    }

    @Override
    public String city() {
        // Falls back to a fixed city name when nothing is stored under SHARE_CITY.
        return (String) SharedPreferencesUtil.getParam(this, "SHARE_CITY", "长沙");
    }

    @Override
    public void onFailed(Object o) {
        if (o instanceof Integer) {
            ToastUtil.showShortToast(this, (int) o);
        } else if (o instanceof String) {
            ToastUtil.showShortToast(this, (String) o);
        }
        stateError();
    }


    @Override
    public void onItemClick(View view, int postion) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_MEGA_EVENT_ID", mMegaEvents.get(postion).getId());
        bundle.putString("BUNDLE_MEGA_EVENT_TITLE", mMegaEvents.get(postion).getTitle());
        startActivity(MegaEventDetailActivity.class, bundle);
    }
}
