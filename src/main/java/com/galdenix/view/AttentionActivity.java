/*
 * Shows a one-column list of the users followed by the user whose id arrives in the launching
 * intent, and lets the viewer follow or unfollow from a row. Whether the list is the viewer's own
 * is decided by comparing that id with the stored login id, and this choice selects the title, the
 * load call and the row action. As the IAttentionView, the activity exposes id(), page(), login()
 * and attention() as getters and takes results back through attentions(), attentionSuccess(),
 * cancelAttentionSuccess() and onFailed(). The position field links a row click to the later
 * callback. After a successful change, Constants.PERSON_DATA_MODIFY is raised, and onResume
 * reloads the viewer's own list when it sees that flag.
 */
package com.galdenix.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.BaseActivity;
import com.galdenix.base.BaseAdapter;
import com.galdenix.bean.AttentionUser;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.presenter.AttentionPresenter;
import com.galdenix.utils.Constants;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.AttentionAdapter;
import com.galdenix.view.ivew.IAttentionView;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends BaseActivity<IAttentionView, AttentionPresenter> implements ChildClickListener2, BaseAdapter.OnItemClickListener, IAttentionView {
    private static final String TAG = AttentionActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AttentionAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place and never
     * reassigned.
     */
    private List<AttentionUser> mAttentions = new ArrayList<>();
    /**
     * The id of the user whose list is shown. It is read from the intent extra BUNDLE_ID.
     */
    private int id;
    /**
     * The viewer's id from shared preferences. It is 0 when SHARE_USER_ID was never stored.
     */
    private int login_id;
    private int page = 1;
    private AttentionPresenter mPresenter;
    /**
     * Index of the last clicked row. attention() and cancelAttentionSuccess() read it.
     */
    private int position;


    @Override
    protected int initContentView() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initView() {
        super.initView();
        // The launching intent must carry an extras bundle; a missing BUNDLE_ID key inside it
        // yields 0.
        id = getIntent().getExtras().getInt("BUNDLE_ID");
        login_id = (int) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", 0);
        if (id == login_id) {
            setToolBar(toolbar, R.string.title_attention);
        } else {
            setToolBar(toolbar, R.string.title_she_attention);
        }
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter receives the shown user's id along with the shared list.
        mAdapter = new AttentionAdapter(this, mAttentions, R.layout.item_attention, id);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // This layout appears when stateEmpty() is called.
        setEmptyResource(R.layout.layout_empty_attention);
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading state stays until a callback below switches to the main or empty state.
        stateLoading();
        if (id == login_id) {
            //加载我的关注
            mPresenter.loadAttentions();
        } else {
            //加载某人关注
            mPresenter.reloadAttentions();
        }

    }

    @Override
    protected AttentionPresenter initPresenter() {
        mPresenter = new AttentionPresenter();
        return mPresenter;
    }

    @Override
    public void onChildClickListener(View view, int position) {
        // Stored before the presenter call so that attention() and cancelAttentionSuccess() target
        // this row.
        this.position = position;
        stateLoading();
        if (login_id == id) {
            //取消关注
            mPresenter.unfollowUser();
        } else {
            //关注他人
            mPresenter.followUser();
        }

    }

    @Override
    protected void onReLoadingData() {
        // Retries the same load branch that initData chose.
        super.onReLoadingData();
        stateLoading();
        if (id == login_id) {
            mPresenter.loadAttentions();
        } else {
            mPresenter.reloadAttentions();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping the viewer's own entry opens HomeActivity. Any other user opens
        // SheHomePageActivity with that user's id.
        if (mAttentions.get(position).getUserId() == login_id) {
            startActivity(HomeActivity.class);
        } else {
            this.position = position;
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_SHE_ID", mAttentions.get(position).getUserId());
            startActivity(SheHomePageActivity.class, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the viewer's own list reloads, and only after a follow change has raised the flag.
        if (Constants.PERSON_DATA_MODIFY && id == login_id) {
            stateLoading();
            mPresenter.loadAttentions();
        }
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
    public int login() {
        return login_id;
    }

    @Override
    public void attentions(List<AttentionUser> users) {
        // An empty result shows the empty layout and leaves mAttentions as it was.
        if (users.size() == 0) {
            stateEmpty();
        } else {
            mAttentions.clear();
            mAttentions.addAll(users);
            mAdapter.notifyDataSetChanged();
            stateMain();
        }
    }

    @Override
    public int attention() {
        // Returns the user id of the row stored in position.
        return mAttentions.get(position).getUserId();
    }

    @Override
    public void attentionSuccess() {
        // Following changes nothing in the shown list. It only marks the data as modified so that
        // other screens can react.
        Constants.PERSON_DATA_MODIFY = true;
        stateMain();
    }

    @Override
    public void cancelAttentionSuccess() {
        // Removes the clicked row; for example, unfollowing row 2 of 5 leaves 4 rows.
        mAttentions.remove(position);
        mAdapter.notifyDataSetChanged();
        Constants.PERSON_DATA_MODIFY = true;
        stateMain();
    }

    @Override
    public void onFailed(Object string) {
        // An Integer is shown as a string resource and a String as text. Any other type shows no
        // toast, but the main state is still restored.
        if (string instanceof Integer) {
            ToastUtil.showShortToast(this, (int) string);
        } else if (string instanceof String) {
            ToastUtil.showShortToast(this, (String) string);
        }
        stateMain();
    }
}
