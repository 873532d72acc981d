/*
 * Shows works for one city and district in a two-column staggered grid, requested with order type
 * 2, a page at a time. initData reads the location arguments, shows the loading state and asks the
 * presenter to load. city(), district(), orderType() and page() expose the query, and results come
 * back through locationWorkses or onFailed. Batches are appended. Reaching Constants.DEFAULT_SIZE
 * enables load-more once, and each later request waits a second before loading the next page,
 * until the count reaches Constants.TOTAL.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.galdenix.R;
import com.galdenix.presenter.LocationWorksPresenter;
import com.galdenix.base.BaseFragment;
import com.galdenix.bean.Works;
import com.galdenix.utils.Constants;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.SheVideoDetailActivity;
import com.galdenix.view.adapter.LocationWorksAdapter;
import com.galdenix.view.ivew.ILocationWorksView;

import java.util.ArrayList;
import java.util.List;

public class LocationNewestWorksFragment
        extends BaseFragment<ILocationWorksView, LocationWorksPresenter>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        ILocationWorksView {
    private static final String TAG = LocationNewestWorksFragment.class.getSimpleName();
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LocationWorksPresenter mPresenter;

    /**
     * First page is 1; only onLoadMoreRequested increases it.
     */
    private int page = 1;
    private static final int ORDER_TYPE = 2;
    /**
     * Static, so it is shared by every instance of this class; it is updated after each batch and
     * compared with TOTAL before paging.
     */
    private static int CURRENT_SIZE = 0;
    private String city;
    private String district;

    private LocationWorksAdapter mAdapter;
    private List<Works> mWorkses = new ArrayList<>();

    /**
     * Stops setOnLoadMoreListener from being called again after the first time.
     */
    private boolean isLoadMore = false;

    public static LocationNewestWorksFragment newInstance(String city, String district) {
        LocationNewestWorksFragment fragment = new LocationNewestWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_CITY", city);
        bundle.putString("BUNDLE_DISTRICT", district);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_location_works;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            city = getArguments().getString("BUNDLE_CITY");
            district = getArguments().getString("BUNDLE_DISTRICT");
        }

        stateLoading();
        mPresenter.loadLocationWorks();
    }

    @Override
    protected LocationWorksPresenter initPresenter() {
        return mPresenter = new LocationWorksPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        mAdapter = new LocationWorksAdapter(R.layout.item_location_works, mWorkses, ORDER_TYPE);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Refresh by pulling is disabled; only load-more fetches more.
        swipeRefreshLayout.setEnabled(false);
    }


    @Override
    public String city() {
        return city;
    }

    @Override
    public String district() {
        return district;
    }

    @Override
    public int orderType() {
        return ORDER_TYPE;
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public void locationWorkses(List<Works> worksList) {
        // An empty batch shows the empty state without clearing earlier rows.
        if (worksList.size() == 0) {
            stateEmpty();
        } else {
            mAdapter.addAll(worksList);
            CURRENT_SIZE = mAdapter.getData().size();
            // Load-more is attached only after the adapter holds at least DEFAULT_SIZE items, so a
            // short first page never pages further.
            if (Constants.DEFAULT_SIZE <= CURRENT_SIZE && !isLoadMore) {
                mAdapter.setOnLoadMoreListener(this, recyclerView);
                isLoadMore = true;
            }
            stateMain();
        }
    }

    @Override
    public void onFailed(Object object) {
        // An Integer or String message is shown as a toast; in either case, and for any other
        // type, the error state follows.
        if (object instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (int) object);
        } else if (object instanceof String) {
            ToastUtil.showShortToast(getContext(), (String) object);
        }
        stateError();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The selected Works goes to the detail activity as a Serializable under BUNDLE_WORKS.
        bundle.putSerializable("BUNDLE_WORKS", mWorkses.get(position));
        startActivity(SheVideoDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // After a one-second delay, the next page loads while CURRENT_SIZE is below TOTAL;
        // otherwise loadMoreEnd(false) ends paging.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CURRENT_SIZE < Constants.TOTAL) {
                    page++;
                    mPresenter.loadLocationWorks();
                } else {
                    mAdapter.loadMoreEnd(false);
                }
            }
        }, 1000);
    }
}
