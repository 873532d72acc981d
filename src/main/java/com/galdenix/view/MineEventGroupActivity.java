/*
 * Shows the current user's mega events in two single-column lists, one for events the user created
 * and one for events the user contributed to. initView builds both lists with empty backing lists
 * and click handlers. initData switches to the loading state and asks the presenter to load the
 * event group. The presenter answers through onSuccess, which swaps in both lists, refreshes the
 * adapters and shows the main state, or through onFailed, which shows a toast. Tapping a
 * contributed event opens MineEventDetailActivity with that event in the bundle, and the toolbar
 * subtitle opens CreateNearbyActivity.
 */
package com.galdenix.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenix.R;
import com.galdenix.presenter.MineEventGroupPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.base.BaseAdapter;
import com.galdenix.bean.MegaEvent;
import com.galdenix.bean.MegaEventGroup;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.MineActionMegaEventAdapter;
import com.galdenix.view.adapter.MineCreateMegaEventAdapter;
import com.galdenix.view.ivew.IMineEventGroupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineEventGroupActivity extends BaseActivity<IMineEventGroupView, MineEventGroupPresenter> implements IMineEventGroupView {

    private static final String TAG = MineEventGroupActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_mega_event)
    RecyclerView createEvent; //创建者
    @BindView(R.id.recycler_nearby_event)
    RecyclerView actionEvent; //投稿者

    private MineEventGroupPresenter mPresenter;
    private MineCreateMegaEventAdapter mCreateAdapter;
    private MineActionMegaEventAdapter mActionAdapter;
    private List<MegaEvent> mActionEventList = new ArrayList<>();
    private List<MegaEvent> mCreateEventList = new ArrayList<>();

    @Override
    public int id() {
        // Reads the saved user id on every call and falls back to 0 when none is stored; the cast
        // assumes the stored value is an Integer.
        return (int) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", 0);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_event_group;
    }

    @Override
    protected void initData() {
        super.initData();

        stateLoading();
        // mPresenter is only assigned in initPresenter, so that must have run before this call or
        // it throws NullPointerException.
        mPresenter.loadEventGroup();
    }

    @Override
    protected MineEventGroupPresenter initPresenter() {
        mPresenter = new MineEventGroupPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();

        setToolBar(toolbar, R.string.title_mine_event, R.string.subtitle_create);
        // A staggered grid with one span lays the events out as a single vertical column.
        actionEvent.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mActionAdapter = new MineActionMegaEventAdapter(this, mActionEventList, R.layout.item_mine_mega_event);
        actionEvent.setAdapter(mActionAdapter);
        mActionAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e(TAG, mActionEventList.get(position).toString());
                Bundle bundle = new Bundle();
                // The cast only succeeds at runtime if MegaEvent implements Serializable; the
                // detail screen reads the event back under the key BUNDLE_EVENT.
                bundle.putSerializable("BUNDLE_EVENT", (Serializable) mActionEventList.get(position));
                startActivity(MineEventDetailActivity.class, bundle);
            }
        });

        createEvent.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mCreateAdapter = new MineCreateMegaEventAdapter(this, mCreateEventList, R.layout.item_mine_mega_event);
        createEvent.setAdapter(mCreateAdapter);
        mCreateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e(TAG, mCreateEventList.get(position).toString());

            }
        });
    }

    @OnClick(R.id.toolbar_sub_title)
    public void onViewClick(View view) {
        // Only the subtitle is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.toolbar_sub_title:
                startActivity(CreateNearbyActivity.class);
                break;
        }
    }

    @Override
    public void onFailed(Object msg) {
        // msg may be a string resource id or literal text; any other type shows no toast but still
        // leaves the loading state.
        if (msg instanceof Integer) {
            ToastUtil.showShortToast(this, (int) msg);
        } else if (msg instanceof String) {
            ToastUtil.showShortToast(this, (String) msg);
        }
        stateMain();
    }

    @Override
    public void onSuccess(MegaEventGroup eventGroup) {
        // Reassigning the field as well as updating the adapter keeps the click handlers indexing
        // the same list the adapter shows. If getActin returns null, this line throws before
        // anything changes.
        Log.e(TAG, "onSuccess:" + eventGroup.getActin().size());
        mActionEventList = eventGroup.getActin();
        mActionAdapter.updateData(mActionEventList);

        Log.e(TAG, "onSuccess:" + eventGroup.getCreate().size());
        // If getCreate returns null, this throws after the action list has already been replaced.
        mCreateEventList = eventGroup.getCreate();
        mCreateAdapter.updateData(mCreateEventList);
        stateMain();
    }


}
