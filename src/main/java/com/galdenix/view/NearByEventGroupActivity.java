/*
 * Shows nearby events as a single-column list and opens the detail screen for a tapped item.
 * initPresenter creates the NearbyEventPresenter and initData asks it to load events. The
 * presenter answers through the INearbyEventView methods: megaEvent appends results to the list
 * the adapter shares, and onFailed shows a message and switches to the error state. latitude and
 * longitude read stored values from shared preferences, defaulting to an empty string.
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
import com.galdenix.presenter.NearbyEventPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.base.BaseAdapter;
import com.galdenix.bean.MegaEvent;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.NearbyEventGroupAdapter;
import com.galdenix.view.ivew.INearbyEventView;

import java.util.ArrayList;
import java.util.List;

public class NearByEventGroupActivity extends BaseActivity<INearbyEventView, NearbyEventPresenter> implements BaseAdapter.OnItemClickListener, INearbyEventView {
    private static final String TAG = NearByEventGroupActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Assigned in initPresenter; initData relies on that having happened before it calls
     * loadNearbyEvents.
     */
    private NearbyEventPresenter mPresenter;
    private NearbyEventGroupAdapter mAdapter;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place and followed
     * by a notify, not replaced.
     */
    List<MegaEvent> mMegaEvents = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_nearby_event_group;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_nearby_event_group);
        // One span in a vertical staggered grid lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new NearbyEventGroupAdapter(this, mMegaEvents, R.layout.item_nearby_event_group);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.loadNearbyEvents();
    }

    @Override
    protected NearbyEventPresenter initPresenter() {
        mPresenter = new NearbyEventPresenter();
        return mPresenter;
    }

    @Override
    public void megaEvent(List<MegaEvent> megaEvents) {
        Log.e(TAG, "size:" + megaEvents.size());
        mMegaEvents.addAll(megaEvents);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String latitude() {
        return (String) SharedPreferencesUtil.getParam(this, "SHARE_LONGITUDE", "");
    }

    @Override
    public String longitude() {
        return (String) SharedPreferencesUtil.getParam(this, "SHARE_LATITUDE", "");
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
