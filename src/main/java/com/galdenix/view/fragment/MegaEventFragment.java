/*
 * Shows events for the saved city in a one-column list and opens a detail screen on tap. initData
 * and onReLoadingData both switch to the loading state and ask the presenter for events. Results
 * arrive through megaEvent, which fills the list shared with the adapter and shows the main state.
 * Failures arrive through onFailed, which shows a toast and the error state.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseFragment;
import com.galdenix.bean.MegaEvent;
import com.galdenix.presenter.MegaEventPresenter;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.MegaEventDetailActivity;
import com.galdenix.view.adapter.MegaEventAdapter;
import com.galdenix.view.ivew.IMegaEventView;

import java.util.ArrayList;
import java.util.List;

public class MegaEventFragment extends BaseFragment<IMegaEventView, MegaEventPresenter>
        implements BaseAdapter.OnItemClickListener, IMegaEventView {
    private static final String TAG = MegaEventFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MegaEventAdapter mAdapter;
    /**
     * The adapter is given this same list, so it must be changed in place, not replaced, for
     * notifyDataSetChanged to show new items.
     */
    private List<MegaEvent> mMegaEvents = new ArrayList<>();
    private MegaEventPresenter mPresenter;

    public static MegaEventFragment newInstance() {
        Bundle args = new Bundle();
        MegaEventFragment fragment = new MegaEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_mega_event;
    }

    @Override
    protected void initData() {
        super.initData();
        stateLoading();
        // Uses mPresenter, so initPresenter must have run first.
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
        // A span count of 1 gives a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new MegaEventAdapter(getContext(), mMegaEvents, R.layout.item_mega_event);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public int type() {
        return 0;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes mMegaEvents directly, so adapter positions must match the list
        // order. The event id and title go to the detail screen under these two keys.
        bundle.putString("BUNDLE_MEGA_EVENT_ID", mMegaEvents.get(position).getId());
        bundle.putString("BUNDLE_MEGA_EVENT_TITLE", mMegaEvents.get(position).getTitle());
        startActivity(MegaEventDetailActivity.class, bundle);
    }

    @Override
    protected void onReLoadingData() {
        super.onReLoadingData();
        stateLoading();
        mPresenter.loadMegaEvents();
    }

    @Override
    public void megaEvent(List<MegaEvent> megaEvents) {
        // Events are appended, so a later load adds its results after the existing ones without
        // removing any.
        mMegaEvents.addAll(megaEvents);
        mAdapter.notifyDataSetChanged();
        stateMain();
    }

    @Override
    public void onFailed(Object o) {
        // An Integer is shown as a string resource id and a String as text. Any other object shows
        // no toast but still switches to the error state.
        if (o instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (int) o);
        }else if (o instanceof String){
            ToastUtil.showShortToast(getContext(), (String) o);
        }
        stateError();
    }

    @Override
    public String city() {
        // Returns the city saved under SHARE_CITY, or the default passed here when none is stored.
        return (String) SharedPreferencesUtil.getParam(getContext(), "SHARE_CITY", "长沙");
    }
}
