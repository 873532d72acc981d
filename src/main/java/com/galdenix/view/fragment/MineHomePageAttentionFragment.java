/*
 * Lists the users the current user has given attention to, in a two-column staggered grid, loaded
 * page by page through MineAttentionPresenter.loadAttentions. The request takes its page number
 * and user id from page and id, and each page arrives in attentions or an error in onFailed. Pages
 * are appended to mAttentions, which the adapter shares. Load-more turns on once the list reaches
 * Constants.DEFAULT_SIZE and stops when the static CURRENT_SIZE reaches Constants.TOTAL.
 * Constants.ATTENTION_DATA_MODIFY makes onResume restart from page 1.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.galdenix.R;
import com.galdenix.bean.AttentionUser;
import com.galdenix.presenter.MineAttentionPresenter;
import com.galdenix.base.BaseFragment;
import com.galdenix.utils.Constants;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.SheHomePageActivity;
import com.galdenix.view.adapter.MineAttentionAdapter;
import com.galdenix.view.ivew.IMineHomePageAttentionView;

import java.util.ArrayList;
import java.util.List;

public class MineHomePageAttentionFragment extends BaseFragment<IMineHomePageAttentionView, MineAttentionPresenter>
		implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IMineHomePageAttentionView {
	private static final String TAG = UploadFragment.class.getSimpleName();
	/**
	 * Static, so the value is shared by all instances and outlives any one fragment; onResume sets
	 * it back to 0 when it reloads.
	 */
	private static int CURRENT_SIZE;

	@BindView(R.id.swipe_layout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.layout_empty_attention)
	RelativeLayout emptyAttention;
	private MineAttentionAdapter mAdapter;
	private MineAttentionPresenter mPresenter;
	/**
	 * The adapter receives this same list, so adding here and then calling notifyDataSetChanged
	 * updates the grid.
	 */
	private List<AttentionUser> mAttentions = new ArrayList<>();
	/**
	 * Counts from 1. It is raised before a load-more request and lowered again if that request
	 * fails.
	 */
	private int page = 1;
	/**
	 * Keeps setOnLoadMoreListener from being registered more than once.
	 */
	private boolean isLoadMore = false;

	public static MineHomePageAttentionFragment newInstance() {
		Bundle args = new Bundle();
		MineHomePageAttentionFragment fragment = new MineHomePageAttentionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int initContentView() {
		return R.layout.fragment_mine_homepage_attention;
	}

	@Override
	protected MineAttentionPresenter initPresenter() {
		return mPresenter = new MineAttentionPresenter();
	}

	@Override
	protected void initData() {
		super.initData();
		stateLoading();
		mPresenter.loadAttentions();
	}

	@Override
	protected void initView() {
		super.initView();
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		manager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(manager);
		recyclerView.setHasFixedSize(true);
		mAdapter = new MineAttentionAdapter(R.layout.item_mine_like, mAttentions);
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(this);
		// Pull-to-refresh is off; the list reloads only through onResume.
		swipeRefreshLayout.setEnabled(false);
	}

	@Override
	public void onLoadMoreRequested() {
		// Checks one second later whether more items exist. For example, with 20 shown and TOTAL
		// 35, page becomes 2 and the next page is requested; with 35 of 35, load-more ends.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (CURRENT_SIZE < Constants.TOTAL) {
					page++;
					mPresenter.loadAttentions();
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
		return (int) SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", 0);
	}

	@Override
	public void attentions(List<AttentionUser> attentions) {
		// An empty page shows the empty view while nothing is listed, and otherwise ends load-more.
		if (attentions.size() == 0) {
			if (mAttentions.isEmpty()) {
				emptyAttention.setVisibility(View.VISIBLE);
			} else if (mAdapter != null) {
				mAdapter.loadMoreEnd(false);
			}
		} else {
			mAttentions.addAll(attentions);
			// Without an adapter the items stay in mAttentions and appear once the adapter is
			// built on that list, but this return skips stateMain.
			if (mAdapter == null) {
				return;
			}
			mAdapter.notifyDataSetChanged();
			CURRENT_SIZE = mAdapter.getData().size();
			emptyAttention.setVisibility(View.GONE);
			// The first time the list holds at least DEFAULT_SIZE items, load-more is enabled.
			// Later pages only mark the pending load-more as complete.
			if (Constants.DEFAULT_SIZE <= CURRENT_SIZE && !isLoadMore) {
				mAdapter.setOnLoadMoreListener(this, recyclerView);
				isLoadMore = true;
			} else if (page > 1) {
				mAdapter.loadMoreComplete();
			}
		}
		stateMain();
	}

	@Override
	public void onFailed(Object error) {
		if (error instanceof Integer) {
			ToastUtil.showShortToast(getContext(), (Integer) error);
		} else if (error instanceof String) {
			ToastUtil.showShortToast(getContext(), (String) error);
		}
		// Undoes the page increment from onLoadMoreRequested, so a retry asks for the same page.
		if (page > 1) {
			page--;
			if (mAdapter != null) {
				mAdapter.loadMoreFail();
			}
		}
		stateMain();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (Constants.ATTENTION_DATA_MODIFY) {
			// Everything is reset, the static count included, before page 1 is requested again.
			page = 1;
			mAttentions.clear();
			CURRENT_SIZE = 0;
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			stateLoading();
			mPresenter.loadAttentions();
			Constants.ATTENTION_DATA_MODIFY = false;
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Bundle bundle = new Bundle();
		// position indexes mAttentions directly, which matches the grid because the adapter was
		// built on this list.
		bundle.putInt("BUNDLE_SHE_ID", mAttentions.get(position).getUserId());
		startActivity(SheHomePageActivity.class, bundle);
	}
}
