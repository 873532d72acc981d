/*
 * Shows one contest's detail page. initView reads the event ID and title from the launching Intent
 * extras and sets up the toolbar, the share menu and two lists. initData then shows the loading
 * state and asks the presenter to load the detail. The result comes back through megaEventDetail,
 * and refreshView fills the views from it. The presenter reads its inputs back through megaEventID
 * and id. The confirm button sends the user to a login dialog, the works upload page or the
 * enrolment page; the choice depends on the stored user ID and on mMegaEvent and isEnrol, which
 * refreshView sets.
 */
package com.galdenix.view;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenix.R;
import com.galdenix.presenter.MegaEventDetailPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.Award;
import com.galdenix.bean.MegaEvent;
import com.galdenix.bean.Works;
import com.galdenix.utils.ChildClickListener;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.ShareCommon;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.utils.statusBarCompat.StatusBarCompat;
import com.galdenix.view.adapter.AwardAdapter;
import com.galdenix.view.adapter.MegaEventWorksAdapter;
import com.galdenix.view.ivew.IMegaEventDetailView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大赛详情
 */

public class MegaEventDetailActivity extends BaseActivity<IMegaEventDetailView, MegaEventDetailPresenter> implements IMegaEventDetailView {
    private static final String TAG = MegaEventDetailActivity.class.getSimpleName();

    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_backdrop)
    ImageView backdrop;
    @BindView(R.id.layout_more)
    RelativeLayout layoutMore;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.text_describe)
    TextView describe;
    @BindView(R.id.text_time)
    TextView startTime;
    @BindView(R.id.text_location)
    TextView location;
    @BindView(R.id.text_date_due)
    TextView dueDate;
    @BindView(R.id.btn_confirm)
    TextView confirm;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.recycler_award)
    RecyclerView recyclerAward;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerWorks;

    private MenuItem menuItem;//右上角 分享
    /**
     * Shared singleton set up in initToolbar with this context; the menu click handler uses it to
     * start sharing.
     */
    ShareCommon shareCommon;


    /**
     * These lists are the same instances handed to the two adapters, so refreshView appends to
     * them and then calls notifyDataSetChanged.
     */
    private List<Award> mAwards = new ArrayList<>();
    private List<Works> mWorkses = new ArrayList<>();
    private AwardAdapter mAwardAdapter;
    private MegaEventWorksAdapter mWorksAdapter;
    private MegaEventDetailPresenter mPresenter;

    /**
     * Copied from MegaEvent.isInActivity in refreshView. Until the detail arrives it stays false,
     * so a tap on confirm before loading goes to the enrolment branch.
     */
    private boolean isEnrol = false;//用户是否已报名
    private String mMegaEventID;//活动的id
    private String mMegaEventTitle;//活动的标题
    /**
     * Null until megaEventDetail delivers data. onViewClick dereferences it only inside the
     * isEnrol branch, and isEnrol can only become true in the same refreshView call that assigns
     * this field.
     */
    private MegaEvent mMegaEvent = null;

    @Override
    protected int initContentView() {
        return R.layout.activity_mega_event_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading state goes up before the request. Both megaEventDetail and onFailed later
        // return the page to stateMain.
        stateLoading();
        mPresenter.loadMegaEventDetail();
    }

    @Override
    protected MegaEventDetailPresenter initPresenter() {
        // Keeps a typed reference so this activity can call loadMegaEventDetail directly.
        mPresenter = new MegaEventDetailPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        // The launcher must supply extras with both keys; MegaEventGroupActivity.onItemClick puts
        // both. getExtras returns null when no extras were given, and the next line would then
        // throw.
        Bundle bundle = getIntent().getExtras();
        mMegaEventID = bundle.getString("BUNDLE_MEGA_EVENT_ID");
        mMegaEventTitle = bundle.getString("BUNDLE_MEGA_EVENT_TITLE");
        initToolbar();
        initAwardRecycle();
        initWorksRecycle();
    }

    /**
     * 初始化奖项布局
     */
    private void initAwardRecycle() {
        // A one-row horizontal staggered grid gives a sideways-scrolling strip of awards. Nested
        // scrolling is off so the list moves with the surrounding scrolling layout, and it is not
        // focusable so it does not take focus when the page loads.
        recyclerAward.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerAward.setNestedScrollingEnabled(false);
        recyclerAward.setFocusable(false);

        mAwardAdapter = new AwardAdapter(this, mAwards, R.layout.item_award);
        recyclerAward.setAdapter(mAwardAdapter);
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        shareCommon = ShareCommon.getInstance();
        shareCommon.initShare("", mContext);

        //任务：左上角，工具栏上的左箭头图标，返回
        setSupportActionBar(toolbar);
        title.setText(mMegaEventTitle);
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.icon_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //分享
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The handler does not check which item was tapped, so every item inflated from
                // menu_cancel_enrol starts sharing.
                shareCommon.click(mContext, R.id.view_main);
                return true;
            }
        });

        // The title is shown in the custom toolbar_title TextView. Both the action bar title and
        // the collapsing toolbar title are turned off so that only that one title appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        collapsingToolbar.setTitleEnabled(false);
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingToolbar, toolbar, ContextCompat.getColor(this, R.color.color_main), 50);
    }

    /**
     * 初始化作品布局
     */
    private void initWorksRecycle() {
        // A one-column vertical staggered grid, which lays the works out as a plain vertical list.
        recyclerWorks.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerWorks.setNestedScrollingEnabled(false);
        recyclerWorks.setFocusable(false);

        mWorksAdapter = new MegaEventWorksAdapter(this, mWorkses, R.layout.item_mega_event_works);
        recyclerWorks.setAdapter(mWorksAdapter);
        mWorksAdapter.setChildClickListener(new ChildClickListener() {
            @Override
            public void onChildClickListener(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes mWorkses, the same list the adapter draws. The cast
                // requires each Works object to implement Serializable, or it throws
                // ClassCastException.
                bundle.putSerializable("BUNDLE_WORKS", (Serializable) mWorkses.get(position));
                startActivity(SheVideoDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 刷新布局
     *
     * @param megaEvent data
     */
    private void refreshView(MegaEvent megaEvent) {
        // Stored so that onViewClick can read the event ID and the upload flag later.
        mMegaEvent = megaEvent;
        //加载活动图片
        ImageLoaderUtil.loadNetImage(this, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, megaEvent.getImage(), backdrop);

        //活动描述
        describe.setText(megaEvent.getMemo());
        startTime.setText(megaEvent.getStartDate());
        // The four parts are joined with no separator, so country, province, city and district
        // appear as one run of text.
        location.setText(megaEvent.getCountry() + megaEvent.getProvince() + megaEvent.getCity() + megaEvent.getDistrict());
        dueDate.setText(megaEvent.getEndDate());

        //奖项布局刷新
        mAwards.addAll(megaEvent.getAwareds());
        mAwardAdapter.notifyDataSetChanged();
        //当活动已经有其他选手的参赛作品,显示该布局item
        if (megaEvent.getWorks().size() != 0) {
            layoutMore.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            mWorkses.addAll(megaEvent.getWorks());
            mWorksAdapter.notifyDataSetChanged();
        } else {
            layoutMore.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        //用户是否已经报名
        isEnrol = megaEvent.isInActivity();
        if (isEnrol) {
            confirm.setText(getResources().getString(R.string.upload_works));
        } else {
            confirm.setText(getResources().getString(R.string.enrol));
        }
    }

    /*获取activity中的item*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel_enrol, menu);
        menuItem = menu.findItem(R.id.menu);
        return true;
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                //先判断登录状态
                String isLogin = String.valueOf(SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", -1));
                if (isLogin.equals("-1")) {
                    ShareCommon shareCommon = ShareCommon.getInstance();
                    shareCommon.initLoginDialog(this);
                    shareCommon.show(getSupportFragmentManager());
                } else {
                    if (isEnrol) {
                        // An enrolled user who has not uploaded yet goes to the upload page. If
                        // that user has already uploaded, the tap does nothing.
                        if (!mMegaEvent.isUploadWorks()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_MEGA_EVENT_ID", mMegaEvent.getId());
                            startActivity(MineWorksGroupActivity.class, bundle);//转到上传页面
                        }
                    } else {
                        // A user who is not enrolled goes to the enrolment page with the ID from
                        // the launching Intent. This page is finished, so leaving the enrolment
                        // page returns to whatever screen opened this one.
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_MEGA_EVENT_ID", mMegaEventID);
                        startActivity(MegaEventEnrolActivity.class, bundle);//转到报名页面
                        finish();
                    }
                }
                break;
        }

    }

    @Override
    public void megaEventDetail(MegaEvent megaEvent) {
        // The views are filled before the page leaves the loading state, so no empty layout is
        // shown.
        refreshView(megaEvent);
        stateMain();
    }

    @Override
    public String megaEventID() {
        return mMegaEventID;
    }

    @Override
    public int id() {
        // The presenter uses this value as the user ID. The default here is 0, while onViewClick
        // uses -1. The cast requires the stored value to be an Integer.
        return (int) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", 0);
    }

    @Override
    protected void onReLoadingData() {
        // A retry repeats the same steps as initData: show the loading state, then request the
        // detail again.
        super.onReLoadingData();
        stateLoading();
        mPresenter.loadMegaEventDetail();
    }

    @Override
    public void onFailed(Object message) {
        // The message is either a string resource ID or plain text. Any other type only returns
        // the page to its main state, with no toast.
        if (message instanceof Integer) {
            ToastUtil.showShortToast(this, (Integer) message);
        } else if (message instanceof String) {
            ToastUtil.showShortToast(this, String.valueOf(message));
        }
        stateMain();
    }
}
