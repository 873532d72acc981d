/*
 * Shows the current user's home page: a collapsing header with a backdrop, a round avatar, the
 * name, like, following and fan counts and a bio, above a tab pager holding a works fragment and
 * an attention fragment. initView first fills the avatar and name from values cached in shared
 * preferences, then sets up the toolbar, tabs and sharing. initData reads the saved user id and
 * asks the presenter for the profile. The presenter answers with personal, which overwrites the
 * cached values with server data, or with onFailed, which shows the error state. The share button
 * builds a link from the id, and tapping a count opens a dialog or a follow list for that id.
 */
package com.galdenix.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.tablayout.SlidingTabLayout;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.presenter.MineHomePagePresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.UserInfo;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.ShareCommon;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.StringFormatUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.utils.statusBarCompat.StatusBarCompat;
import com.galdenix.view.adapter.GlideCircleTransform;
import com.galdenix.view.adapter.TabFragmentAdapter;
import com.galdenix.view.fragment.MineHomePageAttentionFragment;
import com.galdenix.view.fragment.MineHomePageWorksFragment;
import com.galdenix.view.ivew.IMineHomePageView;

import java.util.ArrayList;

public class MineHomePageActivity extends BaseActivity<IMineHomePageView, MineHomePagePresenter> implements IMineHomePageView {

    private static final String TAG = MineHomePageActivity.class.getSimpleName();

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar_sub_title)
    TextView toolbarSubTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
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
    @BindView(R.id.text_author_dec)
    TextView text_author_dec;

    private MineHomePagePresenter mPresenter;
    private TabFragmentAdapter mAdapter;
    private String[] titles;
    /**
     * The double-brace initializer makes an anonymous ArrayList subclass; the order of these two
     * adds is the order of the pages in the pager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>() {
        {
            add(MineHomePageWorksFragment.newInstance());
            add(MineHomePageAttentionFragment.newInstance());
        }
    };

    /**
     * Read from shared preferences in initData and -1 when nothing is stored; it is used in the
     * share link and passed to the attention and fans screens.
     */
    private int id;
    ShareCommon shareCommon;

    /**
     * Stays null until the avatar bitmap loads or a share falls back to the bundled logo;
     * whichever happens first fills it.
     */
    Bitmap shareBitmap=null;


    @Override
    protected MineHomePagePresenter initPresenter() {
        mPresenter = new MineHomePagePresenter();
        return mPresenter;
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_mine_homepage;
    }


    @Override
    protected void initData() {
        super.initData();
        id = (int) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", -1);
        stateLoading();
        mPresenter.loadPersonal();
    }

    /**
     * Avatar URL from personal, handed to the share as its image URL; it stays empty if the
     * profile has not loaded.
     */
    String head="";

    @Override
    protected void initView() {
        super.initView();
        // Any exception from the cached avatar or name is printed and swallowed, so toolbar and
        // tab setup below still run.
        try {
            //启动加载用户原始头像
            Glide.with(mContext)
                    .load(SharedPreferencesUtil.getParam(this, "SHARE_USER_HEADER_URL", ""))
                    .placeholder(R.mipmap.icon_default_header)
                    .transform(new GlideCircleTransform(mContext))
                    .into(headerIcon);

            // Appending an empty string turns the stored Object into the String that setText
            // receives.
            textName.setText(SharedPreferencesUtil.getParam(this, "SHARE_USER_NAME", "") + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initToolbar();
        initTabLayout();

        shareCommon = ShareCommon.getInstance();
        shareCommon.initShare("", mContext);
    }

    private void initTabLayout() {
        titles = getResources().getStringArray(R.array.mine_home_tabs);
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(mAdapter);
        // A limit equal to the number of fragments, here 2, keeps both pages alive when switching
        // tabs instead of recreating them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        title.setText(R.string.title_mine);
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.icon_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineHomePageActivity.this.finish();
            }
        });
        toolbarSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
//关闭sso授权
                oks.disableSSOWhenAuthorize();

                // With no stored id this gives a link ending in id=-1.
                String shareUrl = "http://video-share.example/homewebPlayer.jsp?id=" + id;
                oks.setTitleUrl(shareUrl);

                // An empty displayed name falls back to a fixed title; otherwise the title is the
                // name followed by the 的视频空间 suffix.
                oks.setTitle(TextUtils.isEmpty(textName.getText() + "") ? "映拍用户的视频空间" : (textName.getText() + " 的视频空间"));
// 分享文本
                oks.setText("分享最美瞬间");

                // The logo is decoded only when no bitmap exists yet and is then cached in
                // shareBitmap, so later shares reuse it until the avatar replaces it.
                if (shareBitmap == null)
                    shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_logo);
                oks.setImageData(shareBitmap);

                oks.setUrl(shareUrl);
                oks.setComment("分享最美瞬间");
                oks.setImageUrl(head);


// 启动分享GUI
                oks.show(MineHomePageActivity.this);
            }
        });
        toolbarSubTitle.setVisibility(View.VISIBLE);
        toolbarSubTitle.setText(R.string.subtitle_share_homepage);
        toolbarSubTitle.setBackground(getResources().getDrawable(R.drawable.shape_toobar_sub_blue));

        // The toolbar shows its own title TextView, so the action bar's title and the collapsing
        // toolbar's title are both turned off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        collapsingToolbar.setTitleEnabled(false);
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingToolbar, toolbar, ContextCompat.getColor(this, R.color.color_main), 50);
        // Makes the scroll content stretch to the viewport height, so a short page still fills the
        // area below the header.
        nestedScrollView.setFillViewport(true);

    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public void onFailed(Object msg) {
        if (msg instanceof Integer) {
            ToastUtil.showShortToast(this, (int) msg);
        } else if (msg instanceof String) {
            ToastUtil.showShortToast(this, (String) msg);
        }
        // Unlike the event group screen, a failed profile load ends in the error state rather than
        // the main state.
        stateError();
    }

    @OnClick({R.id.layout_fans, R.id.layout_attention, R.id.layout_like})
    public void onViewClicked(View view) {
        // The bundle is built for every click but is only used by the attention and fans cases.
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
        }
    }

    /**
     * 点击赞时，显示获赞的总次数
     */
    private void showLikeDialog() {

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_mine_like)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.text_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView viewById = (TextView) holder.getView(R.id.text_like_count);
                        try {
                            // The first setText puts plain text in place. The second replaces it
                            // with text built from the received_like and like_count formats and
                            // the red color, so if building that text throws, the plain text
                            // stays.
                            viewById.setText(textName.getText() + "共获得" + textLikeCount.getText() + "赞");
                            viewById.setText(new StringFormatUtil(MineHomePageActivity.this,
                                    String.format(getResources().getString(R.string.received_like), textName.getText(), textLikeCount.getText()),
                                    String.format(getResources().getString(R.string.like_count), textLikeCount.getText()),
                                    R.color.color_red)
                                    .fillColor()
                                    .getResult());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOutCancel(true)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    @Override
    public void personal(UserInfo userInfo) {

        ImageLoaderUtil.loadNetImage(this, R.mipmap.image_default_1, R.mipmap.image_default_1, userInfo.getBackground(), backdrop);

        // Loads the avatar asynchronously as a 300 by 300 center-cropped bitmap. Until it arrives,
        // a share uses the logo, and afterwards it replaces any logo already cached in
        // shareBitmap.
        Glide.with(mContext).load(userInfo.getImageMini()).asBitmap().centerCrop().override(300, 300).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shareBitmap=resource;
            }
        });

         head = userInfo.getImageMini();

        textName.setText(userInfo.getUsername());
        textLikeCount.setText(String.valueOf(userInfo.getLike()));
        textAttentionCount.setText(String.valueOf(userInfo.getAttentionOthers()));
        textFansCount.setText(String.valueOf(userInfo.getAttentionMes()));

        // An empty bio is replaced with a default text on the UserInfo object itself before it is
        // displayed.
        if (TextUtils.isEmpty(userInfo.getRemark())) {
            userInfo.setRemark("用户的没有填写简介");
        }
        text_author_dec.setText(userInfo.getRemark());
        // Only a successful profile load leaves the loading state here; failures go through
        // onFailed instead.
        stateMain();
    }
}
