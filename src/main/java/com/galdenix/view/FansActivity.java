/*
 * Shows, as a one-column list filled through FansPresenter, the fans of the user whose id arrives
 * in the launching intent. initView reads that id and the logged-in id, picks the toolbar title
 * and sets up the adapter over mFans; id() and page() expose the request values. initData and
 * onReLoadingData show the loading state and call loadFans. Results come back through fans or
 * onFailed, which switch the screen between the main, empty and error states, and tapping a row
 * opens that fan's home page.
 */
package com.galdenix.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.presenter.FansPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.base.BaseAdapter;
import com.galdenix.bean.FanBean;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.FansAdapter;
import com.galdenix.view.ivew.IFansView;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class FansActivity extends BaseActivity<IFansView, FansPresenter> implements IFansView, BaseAdapter.OnItemClickListener {
    private static final String TAG = FansActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FansPresenter mPresenter;
    private FansAdapter mAdapter;
    /**
     * Shared with the adapter, so new rows appear only after notifyDataSetChanged is called on
     * this same list.
     */
    private List<FanBean> mFans = new ArrayList<>();
    /**
     * Page number returned by page(); it starts at 1.
     */
    private int page = 1;
    /**
     * id is the user whose fans are listed; login_id is the logged-in user, used for the title and
     * for routing taps.
     */
    private int id, login_id;

    @Override
    protected int initContentView() {
        return R.layout.activity_fans;
    }

    @Override
    protected FansPresenter initPresenter() {
        return mPresenter = new FansPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Any exception during setup, such as getExtras() returning null when there are no extras,
        // is printed, and the rest of the setup is skipped.
        try {
            //获取ID
            id = getIntent().getExtras().getInt("BUNDLE_ID");
            //获取登录用户id
            login_id = (Integer) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", 0);
            if (id == login_id) {
                setToolBar(toolbar, R.string.title_fans);
            } else {
                setToolBar(toolbar, R.string.title_she_fans);
            }
            //如果为点击我粉丝进来为 我的其他粉丝 若从评论粉丝进来id不等于实际登录用户id，则为 ta 的粉丝
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setFocusable(false);
            recyclerView.setNestedScrollingEnabled(false);
            mAdapter = new FansAdapter(this, mFans, R.layout.item_fans);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            // Registers the layout used for the empty state.
            setEmptyResource(R.layout.layout_empty_fans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading state is shown before the request, so the screen is not blank while it
        // waits.
        stateLoading();
        mPresenter.loadFans();
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public void fans(List<FanBean> fans) {
        try {
            // An empty result shows the empty state. Otherwise the rows are appended to mFans
            // rather than replacing it, and the main content is shown.
            if (fans.size() == 0) {
                stateEmpty();
            } else {
                mFans.addAll(fans);
                mAdapter.notifyDataSetChanged();
                stateMain();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(Object object) {
        if (object instanceof Integer) {
            ToastUtil.showShortToast(this, (Integer) object);
        } else if (object instanceof String) {
            ToastUtil.showShortToast(this, (String) object);
        }
        // The error state follows the toast for every failure, whatever the type of the object.
        stateError();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping your own entry opens HomeActivity; any other fan opens SheHomePageActivity with
        // that fan's id under BUNDLE_SHE_ID.
        if (mFans.get(position).getUserId() == login_id) {
            startActivity(HomeActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_SHE_ID", mFans.get(position).getUserId());
            startActivity(SheHomePageActivity.class, bundle);
        }
    }

    @Override
    protected void onReLoadingData() {
        super.onReLoadingData();
        // Reloading repeats the loading state and the same request as initData.
        stateLoading();
        mPresenter.loadFans();
    }
}
