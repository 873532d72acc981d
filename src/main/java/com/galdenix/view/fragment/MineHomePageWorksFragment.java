/*
 * Shows the signed-in user's works in a two-column staggered grid, with paging, pull-to-refresh
 * and long-press deletion. page(), id() and works() expose the current page, the stored user id
 * and the selected work's id through the view interface. The presenter's replies arrive through
 * personalWorks, onFailed and deleteWorksSuccess. Each page reply is appended through the adapter,
 * and the new item count, kept in CURRENT_SIZE, is compared with Constants.TOTAL to decide whether
 * load-more stays registered. Deletion takes two steps: a long press stores the item's id and
 * position, and confirming the dialog calls the presenter, whose success callback removes that
 * stored position.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.base.BaseFragment;
import com.galdenix.bean.Works;
import com.galdenix.presenter.MineHomePageWorksPresenter;
import com.galdenix.utils.Constants;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.SheVideoDetailActivity;
import com.galdenix.view.adapter.MineWorksAdapter;
import com.galdenix.view.ivew.IMineHomePageWorksView;

import java.util.ArrayList;
import java.util.List;

public class MineHomePageWorksFragment extends BaseFragment<IMineHomePageWorksView, MineHomePageWorksPresenter>
        implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        IMineHomePageWorksView {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_empty_works)
    RelativeLayout emptyWorks;

    private MineHomePageWorksPresenter mPresenter;
    /**
     * Backing list handed to the adapter when it is built. Refresh clears it directly and then
     * notifies the adapter, while new pages are appended through the adapter.
     */
    private List<Works> mWorkses = new ArrayList<>();
    private MineWorksAdapter mAdapter;
    /**
     * 1-based number of the page being requested. Refresh resets it to 1, and each load-more step
     * increments it before calling the presenter.
     */
    private int page = 1;
    private boolean isLoadMore = false;
    /**
     * Static, so all instances of this fragment share one count. It holds the adapter's item count
     * after the latest page, for example 20 after two pages of 10.
     */
    private static int CURRENT_SIZE = 0;

    public static MineHomePageWorksFragment newInstance() {
        Bundle args = new Bundle();
        MineHomePageWorksFragment fragment = new MineHomePageWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_mine_homepage_works;
    }

    /**
     * Id and list position of the last long-pressed work. works() returns the id, and
     * deleteWorksSuccess removes the position.
     */
    private String mWorksId;
    private int mPosition;
    private static final String TAG = MineHomePageWorksFragment.class.getSimpleName();

    @Override
    protected void initData() {
        super.initData();
        stateLoading();
        // Requests the first page, since page is still 1 here.
        mPresenter.loadPersonalWorks();
    }

    @Override
    protected MineHomePageWorksPresenter initPresenter() {
        mPresenter = new MineHomePageWorksPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new MineWorksAdapter(R.layout.item_mine_works, mWorkses);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        // Pull-to-refresh starts disabled. It is turned on only when a page after the first
        // arrives, and turned off again once everything is loaded.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with an emptied list, so personalWorks treats the
                // reply as a first page.
                page = 1;
                mWorkses.clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.loadPersonalWorks();
            }
        });
    }

    @Override
    public void onFailed(Object error) {
        swipeRefreshLayout.setRefreshing(false);
        // Only Integer and String errors produce a toast. Any other type just switches the view to
        // the error state.
        if (error instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (int) error);
        } else if (error instanceof String) {
            ToastUtil.showShortToast(getContext(), (String) error);
        }
        stateError();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_WORKS", mWorkses.get(position));
        startActivity(SheVideoDetailActivity.class, bundle);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The id and position are only stored here. Nothing is deleted until the dialog's confirm
        // button is pressed.
        mWorksId = mWorkses.get(position).getId();
        mPosition = position;
        showDeleteDialog();
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs after a one-second delay on a Handler. Example: with TOTAL 25 and
        // CURRENT_SIZE 20, page is incremented and the next page is requested. At 25 of 25, the
        // adapter is told that no more data exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Constants.TOTAL > CURRENT_SIZE) {
                    page++;
                    mPresenter.loadPersonalWorks();
                } else {
                    mAdapter.loadMoreEnd(false);
                }
            }
        }, 1000);
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public int id() {
        // Reads the user id saved under SHARE_USER_ID, or -1 when none is saved.
        return (int) SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", -1);
    }

    @Override
    public void personalWorks(List<Works> worksList) {
        Log.e(TAG, "SIZE:" + worksList.size());
        // On the first page, an empty reply shows the empty-works layout. On later pages, an empty
        // reply leaves both the list and that layout unchanged.
        if (page == 1) {
            if (worksList.size() == 0) {
                emptyWorks.setVisibility(View.VISIBLE);
            } else {
                mAdapter.addAll(worksList);
                emptyWorks.setVisibility(View.GONE);
            }
        } else {
            if (worksList.size() != 0) {
                mAdapter.addAll(worksList);
                emptyWorks.setVisibility(View.GONE);
            }
            swipeRefreshLayout.setEnabled(true);
        }

        // Example: TOTAL 25 with pages of 10 gives sizes 10 and then 20, and both keep the
        // load-more listener set. The third page brings the size to 25, so refresh is disabled and
        // loading is marked complete.
        CURRENT_SIZE = mAdapter.getData().size();
        if (Constants.TOTAL > CURRENT_SIZE) {
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        } else {
            swipeRefreshLayout.setEnabled(false);
            mAdapter.loadMoreComplete();
        }

        swipeRefreshLayout.setRefreshing(false);
        stateMain();
    }

    @Override
    public String works() {
        return mWorksId;
    }

    private void showDeleteDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_delete_works)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete targets the work stored by the last long press.
                                mPresenter.deleteWorks();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getFragmentManager());
    }

    @Override
    public void deleteWorksSuccess() {
        Log.e(TAG, "deleteWorksSuccess");
        // Removes the item at the position stored when it was long-pressed.
        mAdapter.remove(mPosition);
    }
}
