/*
 * Shows the signed-in user's works as a single-column list so that one work can be picked and
 * submitted to a mega event. initData reads the event id from the intent and asks
 * ChoiceWorksPresenter for page 1. The activity supplies event(), id(), page() and works() through
 * IChoiceWorksView, and it gets results back in personalWorks, onFailed and uploadWorksSuccess.
 * Tapping a row marks it selected and records its id. The toolbar's sub-title action then uploads
 * that choice, and the screen closes on success. Paging turns on only after a load fills at least
 * Constants.DEFAULT_SIZE items; after that, each load-more request moves to the next page while
 * the shown count stays below Constants.TOTAL.
 */
package com.galdenix.view;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.galdenix.R;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.Works;
import com.galdenix.presenter.ChoiceWorksPresenter;
import com.galdenix.utils.Constants;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.MineWorksGroupAdapter;
import com.galdenix.view.ivew.IChoiceWorksView;

import java.util.ArrayList;
import java.util.List;

public class MineWorksGroupActivity extends BaseActivity<IChoiceWorksView, ChoiceWorksPresenter> implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, IChoiceWorksView {

    private final static String TAG = MineWorksGroupActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Event id from the BUNDLE_MEGA_EVENT_ID extra; it stays null if the intent lacks that extra.
     */
    private String mMegaEventID;
    /**
     * Id of the last tapped work, returned by works(); it is null until a row is tapped.
     */
    private String mWorksID;

    private MineWorksGroupAdapter mAdapter;

    /**
     * List shared with mAdapter, so it is changed in place and the adapter is notified, never
     * replaced.
     */
    private List<Works> mWorkses = new ArrayList<>();
    private ChoiceWorksPresenter mPresenter;

    /**
     * 1-based number of the page to load next; personalWorks treats page 1 as a fresh load that
     * replaces the list.
     */
    private int page = 1;
    /**
     * Keeps the load-more listener from being registered more than once.
     */
    private boolean isLoadMore = false;
    /**
     * Item count after the last successful load, compared with Constants.TOTAL to decide whether
     * more pages remain; as a static field it outlives this activity instance.
     */
    private static int CURRENT_SIZE = 0;

    @Override
    public String event() {
        return mMegaEventID;
    }

    @Override
    public int id() {
        // Stored user id, or -1 when none has been saved; the cast expects an Integer in
        // preferences.
        return (Integer) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", -1);
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_works_group;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mMegaEventID = getIntent().getStringExtra("BUNDLE_MEGA_EVENT_ID");
            Log.e(TAG, "MegaEvent:" + mMegaEventID);
        }
        // Shows the loading state first, so that personalWorks or onFailed can switch to the list
        // or to the error view.
        stateLoading();
        mPresenter.loadPersonalWorks();
    }

    @Override
    protected ChoiceWorksPresenter initPresenter() {
        // Kept in a field as well as returned, because the activity calls the presenter directly
        // later.
        mPresenter = new ChoiceWorksPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_works_choice, R.string.sure);
        // A vertical staggered grid with one span lays the rows out as a single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new MineWorksGroupAdapter(R.layout.item_choice_works, mWorkses);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Pull-to-refresh is off, so data arrives only through the first load and load-more.
        swipeRefreshLayout.setEnabled(false);
    }

    @OnClick({R.id.toolbar_sub_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_sub_title:
                // Submits the current choice; works() returns null if no row has been tapped.
                mPresenter.uploadEventWorks();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e(TAG, "position:" + position);
        // Flags only the tapped row as selected, then rebinds the data so every row redraws its
        // selection state.
        setSelected(position);
        mWorksID = mWorkses.get(position).getId();
        mAdapter.replaceData(mWorkses);
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs 1000 ms later, on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with 20 items shown and a TOTAL of 25, page goes from 2 to 3 and
                // another load starts; once the count reaches 25, the footer is set to its end
                // state.
                if (CURRENT_SIZE < Constants.TOTAL) {
                    page++;

                    mPresenter.loadPersonalWorks();
                } else {
                    mAdapter.loadMoreEnd(false);
                }
            }
        }, 1000);
    }

    @Override
    public void personalWorks(List<Works> workses) {
        Log.e(TAG, "workses:" + workses.size());
        // An empty result leaves the current list untouched.
        if (workses.size() != 0) {
            // Page 1 replaces whatever was shown; later pages append.
            if (page == 1) {
                if (mWorkses.size() != 0) {
                    mWorkses.clear();
                }
            }
            mWorkses.addAll(workses);
            mAdapter.notifyDataSetChanged();

            CURRENT_SIZE = mAdapter.getData().size();
            // Load-more is enabled only once a load reaches DEFAULT_SIZE items, and it is enabled
            // only once.
            if (Constants.DEFAULT_SIZE <= CURRENT_SIZE && !isLoadMore) {
                mAdapter.setOnLoadMoreListener(this, recyclerView);
                isLoadMore = true;
            }
        }
        // For later pages, the footer is closed: a non-empty page allows another request, and an
        // empty page marks the end.
        if (page > 1) {
            if (workses.size() != 0) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(false);
            }
        }
        // Returns to the main state in every case, including an empty first page.
        stateMain();
    }

    @Override
    public void onFailed(Object data) {
        // Failures carry either a string resource id or a message; any other type shows no toast
        // but still switches to the error state.
        if (data instanceof Integer) {
            ToastUtil.showShortToast(this, (int) data);
        } else if (data instanceof String) {
            ToastUtil.showShortToast(this, (String) data);
        }
        stateError();
    }

    @Override
    public void uploadWorksSuccess() {
        Log.e(TAG, "uploadWorksSuccess");
        finish();
    }

    private void setSelected(int position) {
        for (Works works : mWorkses) {
            // Positions are compared through indexOf, so each item counts at the index of its
            // first occurrence.
            works.setSelected(mWorkses.indexOf(works) == position);
        }
    }

    @Override
    public String works() {
        return mWorksID;
    }
}
