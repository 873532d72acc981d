/*
 * Shows another user's profile page: a collapsing header with avatar, backdrop, counts, bio and a
 * follow button, above a two-column staggered grid of that user's works. initData reads the viewed
 * user's id from the launching intent, shows the loading state and asks the presenter to load.
 * Results arrive through the ISheHomePageView methods shePersonal, sheWorkses and onFailed.
 * Through the same interface, page(), id() and login() hand back the current page number, the
 * viewed user's id and the stored user id. Paging keeps its position in page and the static
 * CURRENT_SIZE, which is compared with Constants.TOTAL to decide whether more can load. Follow and
 * unfollow go through the presenter; on success they flip the button and set shared change flags
 * in Constants.
 */
package com.galdenix.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.UserInfo;
import com.galdenix.bean.Works;
import com.galdenix.callback.AppBarStateListener;
import com.galdenix.presenter.SheHomePagePresenter;
import com.galdenix.utils.Constants;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.StringFormatUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.utils.statusBarCompat.StatusBarCompat;
import com.galdenix.view.adapter.GlideCircleTransform;
import com.galdenix.view.adapter.SheHomePageWorksAdapter;
import com.galdenix.view.ivew.ISheHomePageView;

import java.util.ArrayList;
import java.util.List;

public class SheHomePageActivity extends BaseActivity<ISheHomePageView, SheHomePagePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, ISheHomePageView {

    private final static String TAG = SheHomePageActivity.class.getSimpleName();
    /**
     * Same instance that initPresenter returns, kept so the activity can call loadShePersonal,
     * attention and cancelAttention directly.
     */
    private SheHomePagePresenter mPresenter;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.title_header_icon)
    ImageView titleHeader;

    @BindView(R.id.image_backdrop)
    ImageView backdrop;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.image_header_icon)
    ImageView headerIcon;
    @BindView(R.id.text_author_name)
    TextView textName;
    @BindView(R.id.text_like_count)
    TextView textLikeCount;
    @BindView(R.id.text_attention_count)
    TextView textAttentionCount;
    @BindView(R.id.text_fans_count)
    TextView textFansCount;
    @BindView(R.id.btn_attention)
    TextView buttonAttention;
    @BindView(R.id.text_she_describe)
    TextView textDescribe;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_empty_works)
    RelativeLayout emptyWorks;

    /**
     * Backing list handed to the adapter in initRecyclerView; later rows are added through
     * mAdapter.addAll.
     */
    private List<Works> mWorkses = new ArrayList<>();
    private SheHomePageWorksAdapter mAdapter;
    /**
     * page starts at 1 and only onLoadMoreRequested advances it; id is the viewed user's id, set
     * in initData.
     */
    private int page = 1, id;
    /**
     * Number of works the adapter holds, refreshed at the end of sheWorkses; being static, it is
     * shared by every instance of this activity and keeps its value after one closes.
     */
    private static int CURRENT_SIZE = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_she_homepage;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs an extras bundle on the launching intent; if the BUNDLE_SHE_ID key is absent,
        // getInt yields 0.
        id = getIntent().getExtras().getInt("BUNDLE_SHE_ID");
        // Loading state stays up until sheWorkses switches to the main state or onFailed switches
        // to the error state; shePersonal does not change it.
        stateLoading();
        mPresenter.loadShePersonal();
    }

    @Override
    protected SheHomePagePresenter initPresenter() {
        mPresenter = new SheHomePagePresenter();
        return mPresenter;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Two columns laid out vertically, so cards of different heights stagger.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Keeps the grid from taking focus inside the NestedScrollView.
        recyclerView.setFocusable(false);
        mAdapter = new SheHomePageWorksAdapter(R.layout.item_she_works, mWorkses);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Pull-to-refresh starts off; onLoadMoreRequested and sheWorkses switch it on and off
        // while paging.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        title.setText(R.string.title_she);
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.icon_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        collapsingToolbar.setTitleEnabled(false);
        // Tints the status bar in color_main in step with the collapsing app bar.
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingToolbar, toolbar, ContextCompat.getColor(this, R.color.color_main), 50);
        // The small toolbar avatar is hidden while the header is fully expanded, where the large
        // headerIcon shows. In the collapsed and in-between states it is made visible, but only if
        // it is currently GONE.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout layout, State state) {
                if (state == State.EXPANDED) {
                    titleHeader.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    switch (titleHeader.getVisibility()) {
                        case View.GONE:
                            titleHeader.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    switch (titleHeader.getVisibility()) {
                        case View.GONE:
                            titleHeader.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
        // Stretches the scroll content to at least the viewport height even when the list is
        // short.
        nestedScrollView.setFillViewport(true);
    }

    /**
     * 显示作品对话框
     */
    private void showCancelSaveDialog(Works works) {
        // Tapping outside does not close this dialog; it closes only through image_close or a
        // correct password.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_private_works)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        EditText editText = holder.getView(R.id.edit_works_pwd);
                        holder.setOnClickListener(R.id.text_commit, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Trimmed input must equal the work's access password exactly; on
                                // a mismatch only a toast shows, and the dialog stays open for
                                // another try.
                                if (editText.getText().toString().trim().equals(works.getAccessPwd())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("BUNDLE_WORKS", works);
                                    startActivity(SheVideoDetailActivity.class, bundle);
                                    dialog.dismiss();
                                    // This activity finishes as well, so leaving the video detail
                                    // returns to the screen before this profile.
                                    finish();
                                } else {
                                    ToastUtil.showShortToast(SheHomePageActivity.this, R.string.pwd_error);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 显示点赞对话框
     */
    private void showLikeDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_mine_like)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.text_sure, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        TextView textLikeCount = holder.getView(R.id.text_like_count);
                        // Message is built from the name and like count already shown in the
                        // header, so it reflects the last shePersonal result. The outer field is
                        // reached through SheHomePageActivity.this because the local textLikeCount
                        // shadows it.
                        String message = String.format(getResources().getString(R.string.received_like),
                                textName.getText(), SheHomePageActivity.this.textLikeCount.getText());
                        String findToChange = String.format(getResources().getString(R.string.like_count), SheHomePageActivity.this.textLikeCount.getText());
                        // StringFormatUtil colours the findToChange substring of message in
                        // color_red; findToChange is formatted from the same count so that it can
                        // be found inside message.
                        textLikeCount.setText(new StringFormatUtil(SheHomePageActivity.this, message, findToChange, R.color.color_red).fillColor().getResult());
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's data rather than mWorkses, so position indexes what the grid shows.
        Works works = (Works) mAdapter.getData().get(position);
        // Access 2 opens the work directly and 1 asks for its password first; any other value does
        // nothing.
        switch (works.getAccess()) {
            case 2:
                //公开作品
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_WORKS", works);
                startActivity(SheVideoDetailActivity.class, bundle);
                break;
            case 1:
                //私密作品，需输入密码
                showCancelSaveDialog(works);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh stays off while a page is pending; it is switched back on when paging ends or
        // when a later page arrives.
        swipeRefreshLayout.setEnabled(false);
        // After 1000 ms, loads the next page if fewer than Constants.TOTAL works are held,
        // otherwise ends paging. For example, with TOTAL 25 and 20 held, page goes from 1 to 2 and
        // another load runs; with 25 held, loadMoreEnd is called instead.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.e(TAG, "CURRENT_SIZE:" + CURRENT_SIZE);
                Log.e(TAG, "Constants.TOTAL:" + Constants.TOTAL);
                if (CURRENT_SIZE < Constants.TOTAL) {
                    page++;
                    mPresenter.loadShePersonal();
                } else {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd(false);
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }

    @OnClick({R.id.layout_like, R.id.layout_attention, R.id.layout_fans, R.id.btn_attention})
    public void onViewClick(View view) {
        // Bundle carries the viewed user's id as BUNDLE_ID for the attention and fans screens; the
        // like and follow branches do not use it.
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_ID", id);
        switch (view.getId()) {
            case R.id.layout_like:
                showLikeDialog();
                break;
            case R.id.layout_attention:
                startActivity(AttentionActivity.class, bundle);
                break;
            case R.id.layout_fans:
                startActivity(FansActivity.class, bundle);
                break;
            case R.id.btn_attention:
                // Selected state mirrors whether the user is followed, so a selected button
                // unfollows on click. Both paths show loading until attentionSuccess,
                // cancelAttentionSuccess or onFailed.
                if (buttonAttention.isSelected()) {
                    //取消关注
                    stateLoading();
                    mPresenter.cancelAttention();
                } else {
                    //关注
                    stateLoading();
                    mPresenter.attention();
                }
                break;
        }
    }

    @Override
    public void attentionSuccess() {
        buttonAttention.setSelected(true);
        buttonAttention.setText(R.string.attention_already);
        // Sets the shared PERSON_DATA_MODIFY and ATTENTION_DATA_MODIFY flags so code reading them
        // can tell that profile and following data changed.
        Constants.PERSON_DATA_MODIFY = true;
        Constants.ATTENTION_DATA_MODIFY = true;
        stateMain();
    }

    @Override
    public void cancelAttentionSuccess() {
        buttonAttention.setSelected(false);
        buttonAttention.setText(R.string.attention);
        // Same flags as attentionSuccess, since unfollowing changes the same data.
        Constants.PERSON_DATA_MODIFY = true;
        Constants.ATTENTION_DATA_MODIFY = true;
        stateMain();
    }

    @Override
    public void shePersonal(UserInfo userInfo) {
        // Same avatar goes into the large header icon and the small toolbar icon, both cropped to
        // a circle, with a default placeholder until loaded.
        Glide.with(mContext).load(userInfo.getImage()).placeholder(R.mipmap.icon_default_header).transform(new GlideCircleTransform(mContext)).into(headerIcon);
        Glide.with(mContext).load(userInfo.getImage()).placeholder(R.mipmap.icon_default_header).transform(new GlideCircleTransform(mContext)).into(titleHeader);
        ImageLoaderUtil.loadNetImage(this, R.drawable.image_default_backdrop, R.mipmap.image_default_1, userInfo.getBackground(), backdrop);
        textName.setText(userInfo.getUsername());
        textLikeCount.setText(String.valueOf(userInfo.getLike()));
        textAttentionCount.setText(String.valueOf(userInfo.getAttentionOthers()));
        textFansCount.setText(String.valueOf(userInfo.getAttentionMes()));
        // Empty or null remark is replaced with fixed fallback text on the UserInfo object itself
        // before display.
        if (TextUtils.isEmpty(userInfo.getRemark())) {
            userInfo.setRemark("用户没有填写简介");
        }
        textDescribe.setText(userInfo.getRemark());
        // 0 means not followed and any other value counts as followed; setting the selected state
        // keeps the branch in onViewClick in step.
        switch (userInfo.getMyAttention()) {
            case 0:
                //未关注
                buttonAttention.setSelected(false);
                buttonAttention.setText(R.string.attention);
                break;
            default:
                //已关注
                buttonAttention.setSelected(true);
                buttonAttention.setText(R.string.attention_already);
                break;
        }
    }

    @Override
    public void sheWorkses(List<Works> workses) {
        Log.e(TAG, "workses:" + workses.size());
        Log.e(TAG, "page:" + page);
        // On the first page an empty list shows the empty-works layout. On later pages an empty
        // list changes nothing, and refresh is switched back on either way.
        if (page == 1) {
            if (workses.size() == 0) {
                //无数据
                emptyWorks.setVisibility(View.VISIBLE);
            } else {
                //有数据
                mAdapter.addAll(workses);
                emptyWorks.setVisibility(View.GONE);
            }

        } else {
            if (workses.size() != 0) {
                mAdapter.addAll(workses);
                emptyWorks.setVisibility(View.GONE);
            }
            swipeRefreshLayout.setEnabled(true);
        }
        // CURRENT_SIZE counts everything the adapter holds. With TOTAL 25, after a first page of
        // 10 the load-more listener is set. Once 25 are held, refresh is switched off again,
        // undoing the enabling above, and loadMoreComplete is called.
        CURRENT_SIZE = mAdapter.getData().size();
        if (Constants.TOTAL > CURRENT_SIZE) {
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        } else {
            swipeRefreshLayout.setEnabled(false);
            mAdapter.loadMoreComplete();
        }
        stateMain();
    }

    @Override
    public void onFailed(Object error) {
        // error may be a string resource id or a message; any other type only switches to the
        // error state, with no toast.
        if (error instanceof Integer) {
            ToastUtil.showShortToast(this, (int) error);
        } else if (error instanceof String) {
            ToastUtil.showShortToast(this, (String) error);
        }
        stateError();
    }

    @Override
    public int login() {
        // Stored user id under SHARE_USER_ID, with 0 when none is stored; the cast expects the
        // stored value to be an Integer.
        return (int) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", 0);
    }

    @Override
    public int page() {
        // Current page number, 1 until onLoadMoreRequested advances it.
        return page;
    }

    @Override
    public int id() {
        // Viewed user's id, 0 before initData runs.
        return id;
    }
}
