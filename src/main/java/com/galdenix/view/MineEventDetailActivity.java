/*
 * Detail screen for the user's own event: a collapsing header with the event title and image, a
 * horizontal strip of team members and a two-column grid of works. The event comes in through the
 * intent, while the member and work lists are filled in this class with fixed sample entries. A
 * toolbar menu item and two clickable views lead to a team-cancel log line, the member invitation
 * screen and a dialog for editing a description. The dialog's committed text is kept in
 * mReplayContent.
 */
package com.galdenix.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.presenter.EventDetailPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.MegaEvent;
import com.galdenix.bean.UserInfo;
import com.galdenix.bean.Works;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.KeyboardUtil;
import com.galdenix.utils.statusBarCompat.StatusBarCompat;
import com.galdenix.view.adapter.MemberAdapter;
import com.galdenix.view.adapter.NearByWorksAdapter;
import com.galdenix.view.ivew.IMineEventDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的活动（大赛）详情
 */

public class MineEventDetailActivity extends BaseActivity<IMineEventDetailView, EventDetailPresenter> implements
        IMineEventDetailView {

    /**
     * The tag is built from MineLensDetailActivity's name, so log lines show that class.
     */
    private static final String TAG = MineLensDetailActivity.class.getSimpleName();

    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.image_backdrop)
    ImageView backdrop;
    @BindView(R.id.recycler_member)
    RecyclerView memberRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private EventDetailPresenter mPresenter = null;
    private MemberAdapter mMemberAdapter;
    private NearByWorksAdapter mAdapter;
    /**
     * Last trimmed text committed from the edit dialog; it may be empty.
     */
    private String mReplayContent;

    private MegaEvent mMegaEvent;
    private List<UserInfo> userList = new ArrayList<>();
    private List<Works> mWorkses = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_mega_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // The "BUNDLE_EVENT" extra must hold a MegaEvent. If it is missing, the cast gives null
        // and getTitle throws.
        if (getIntent() != null) {
            mMegaEvent = (MegaEvent) getIntent().getSerializableExtra("BUNDLE_EVENT");
            title.setText(mMegaEvent.getTitle());
            // The default backdrop drawable fills both drawable arguments, and the event's image
            // address is loaded into the header.
            ImageLoaderUtil.loadNetImage(this, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop,
                    mMegaEvent.getImage(), backdrop);
        }
    }

    @Override
    protected EventDetailPresenter initPresenter() {
        // Assigns and returns in one step, so this class keeps its own reference to the presenter
        // it hands out.
        return mPresenter = new EventDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar();
        initMemberRecycler();
        initWorksRecycler();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel_team, menu);
        return true;
    }

    private void initMemberRecycler() {
        // A staggered grid of one span laid out horizontally gives a single scrolling row.
        memberRecyclerView.setLayoutManager(new StaggeredGridLayoutManager
                (1, StaggeredGridLayoutManager.HORIZONTAL));
        // Ten sample members are named with the loop index (e.g. i = 3 gives "张3疯"), and all share
        // one thumbnail path under Constants.HTTP_FILE.
        for (int i = 0; i < 10; i++) {
            UserInfo user = new UserInfo();
            user.setActivityUserName("张" + i + "疯");
            user.setImageMini(com.galdenix.base.Constants.HTTP_FILE + "user/2017/11/28/thumb_15118330419061130.jpg");
            userList.add(user);
        }
        mMemberAdapter = new MemberAdapter(this, userList, R.layout.item_member);
        memberRecyclerView.setAdapter(mMemberAdapter);
    }

    private void initWorksRecycler() {
        // Two vertical columns. Auto measure lets the grid size itself to its content, and
        // setHasFixedSize tells the list its own size does not change with item changes.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        // The adapter gets mWorkses before it is filled. The ten sample works are appended to that
        // list afterwards and then passed to addAll.
        mAdapter = new NearByWorksAdapter(R.layout.item_nearby_works, mWorkses);
        recyclerView.setAdapter(mAdapter);

        for (int i = 0; i < 10; i++) {
            Works works = new Works();
            works.setImage(com.galdenix.base.Constants.HTTP_FILE + "personworks/2018/02/03/" +
                    "84d11345-8778-47aa-b81e-6c0085b005cf.png");
            works.setCreateTime("2018-02-03 18:04:00");
            works.setCreateUserName("至尊宝");
            mWorkses.add(works);
        }
        mAdapter.addAll(mWorkses);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Fixed title text. initData also writes the event title into this view, so whichever runs
        // later decides what shows.
        title.setText("你是我的眼");
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.icon_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.cancel_team:
                        Log.e(TAG, "cancel team");
                        break;
                }
                // Every menu item click is reported as handled; only cancel_team logs anything.
                return true;
            }
        });

        // Both built-in titles are turned off so only the custom title TextView shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        collapsingToolbar.setTitleEnabled(false);

        //设置CollapsingToolbarLayout折叠时的渐变色
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingToolbar,
                toolbar, ContextCompat.getColor(this, R.color.color_main), 50);
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    @OnClick({R.id.layout_add_member, R.id.image_edit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // 添加团队成员
            case R.id.layout_add_member:
                startActivity(InvitationMemberActivity.class);
                break;
            // 编辑
            case R.id.image_edit:
                showModifyDialog(R.layout.dialog_modify_comments);
                break;
        }
    }

    /**
     * 编辑描述
     *
     * @param layoutId
     */
    private void showModifyDialog(int layoutId) {
        // Builds the dialog from the given layout. setOutCancel(false) stops taps outside it from
        // closing it, so it closes only through the close or commit views.
        NiceDialog.init()
                .setLayoutId(layoutId)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // Both views come from the dialog's own layout, so that layout must
                        // contain these ids.
                        EditText editText = holder.getView(R.id.edit_video_dec);
                        TextView wordCount = holder.getView(R.id.text_word_count);
                        holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the keyboard before dismissing so it does not stay open
                                // over the activity.
                                KeyboardUtil.hideKeyboard(MineEventDetailActivity.this);
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.text_commit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The trimmed text, possibly empty, replaces mReplayContent, and
                                // then the dialog closes.
                                String content = editText.getText().toString().trim();
                                if (content != null) {
                                    mReplayContent = content;
                                }
                                dialog.dismiss();
                            }
                        });

                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The counter shows the current length against 150 and updates on
                                // every edit, e.g. 12 characters gives "12/150".
                                String text = editText.getText().toString();
                                wordCount.setText(text.length() + "/150");
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }
}
