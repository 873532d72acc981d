/*
 * Shows one video work passed in through the intent: it plays the video, shows its details, tags,
 * likes and location, and lists related works and comments. initView builds the two lists, the
 * share, like and comment-send buttons and the comment input filter. initData fills the screen
 * from the Works extra, starts playback and asks the presenter for related works and comments. The
 * presenter's results come back through relativeWorksListSuccess, commentsListSuccess,
 * praiseSuccess and commentsSuccess. The presenter reads the current user id, work ids, location
 * and comment text through the getters at the end.
 */
package com.galdenix.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galdenix.R;
import com.galdenix.presenter.SheVideoDetailPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.base.BaseAdapter;
import com.galdenix.bean.CommentEntity;
import com.galdenix.bean.Works;
import com.galdenix.utils.CallBack;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.KeyboardUtil;
import com.galdenix.utils.Logi;
import com.galdenix.utils.ShareCommon;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.DiscussAdapter;
import com.galdenix.view.adapter.GlideCircleTransform;
import com.galdenix.view.adapter.RelativeWorksAdapter;
import com.galdenix.view.ivew.ISheVideoDetailView;
import com.galdenix.view.widget.SampleCoverVideo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 用户视频详情界面.
 */
public class SheVideoDetailActivity extends BaseActivity<ISheVideoDetailView, SheVideoDetailPresenter>
        implements ISheVideoDetailView {
    private static final String TAG = SheVideoDetailActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_sub_title)
    TextView subTitle;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.btn_location)
    TextView textLocation;
    @BindView(R.id.text_video_time)
    TextView textVideoTime;
    @BindView(R.id.text_video_like)
    TextView textVideoLike;
    @BindView(R.id.text_video_title)
    TextView textVideoTitle;
    @BindView(R.id.text_video_describe)
    TextView textVideoDesc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerDiscuss;
    @BindView(R.id.recycler_correlation)
    RecyclerView recyclerWorks;
    @BindView(R.id.video_player)
    SampleCoverVideo videoPlayer;
    @BindView(R.id.image_header_icon)
    ImageView headerIcon;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.btn_like)
    ImageView imageLike;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;

    /**
     * Holds the player configuration; it is built once in initData and applied to videoPlayer with
     * build().
     */
    private GSYVideoOptionBuilder mVideoOptionBuilder;

    /**
     * The work shown on this screen, read from the "BUNDLE_WORKS" intent extra; most click
     * handlers and getters dereference it, so it must be set before any of them run.
     */
    private Works mWorks;
    /**
     * The same list object is handed to mWorksAdapter, so results are added here and then the
     * adapter is notified rather than replacing the list.
     */
    private List<Works> mRelativeWorks = new ArrayList<>();
    /**
     * Shared with mCommentsAdapter in the same way as mRelativeWorks; item clicks index into it by
     * adapter position.
     */
    private List<CommentEntity> mCommentsList = new ArrayList<>();

    private SheVideoDetailPresenter mPresenter;
    private RelativeWorksAdapter mWorksAdapter;
    private DiscussAdapter mCommentsAdapter;
    /**
     * Starts from the work's praise flag and becomes true in praiseSuccess; the like button
     * refuses a second praise once it is set.
     */
    private boolean isPraise = false;
    /**
     * Filled asynchronously by the 300x300 Glide load in initData; if the share button is tapped
     * before that load finishes, a bundled logo is used instead.
     */
    Bitmap shareBitmap = null;

    @Override
    protected int initContentView() {
        return R.layout.activity_she_video_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // Every later step in this block reads mWorks, so the extra must be present.
            mWorks = (Works) getIntent().getSerializableExtra("BUNDLE_WORKS");

            String myId = String.valueOf(SharedPreferencesUtil.getParam(SheVideoDetailActivity.this, "SHARE_USER_ID", -1));
            if(myId.equals(mWorks.getUserId())){
            } else {
            }

            //分享分镜头按钮 数量&选中不选中
            if(mWorks.getShareVideoCount() == 0){
                subTitle.setVisibility(View.GONE);
            } else {
                subTitle.setSelected(false);
                subTitle.setVisibility(View.VISIBLE);
            }
            //是否点赞
            isPraise = mWorks.getIsPraise() == 1;
            if (isPraise) {
                imageLike.setSelected(true);
            }
            // Shows only the text before the first space of the creation time, so the value must
            // contain a space: for "A B" the label reads "A".
            textVideoTime.setText(mWorks.getCreateTime().substring(0,mWorks.getCreateTime().indexOf(" ")));
            textVideoLike.setText(String.valueOf(mWorks.getPraiseCount()));
            tag = mWorks.getTag();
            textVideoTitle.setText(mWorks.getName());
            textVideoDesc.setText(mWorks.getRemark());
            // The tag arrives as a JSON-like array string; stripping brackets and quotes turns
            // ["a","b"] into a,b, which then splits into {"a","b"}. An empty result means no tags
            // and the flow layout is left unset.
            tag = tag.replace("[", "");
            tag = tag.replace("]", "");
            tag = tag.replaceAll("\"", "");
            if(!tag.equals("")) {
                String[] tags = tag.split(",");
                initTagFlowLayout(tags);
            }
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.loadNetImage(mContext,R.mipmap.icon_video_4_3,R.mipmap.icon_video_4_3,mWorks.getImage(),imageView);
            // Loads a separate 300x300 center-cropped bitmap for sharing, kept apart from the
            // thumbnail view.
            Glide.with(mContext).load(mWorks.getImage()).asBitmap().centerCrop().override(300,300).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    shareBitmap = resource;
                }
            });
            ImageLoaderUtil.loadNetImage(mContext, R.mipmap.icon_video_4_3, R.mipmap.icon_video_4_3, mWorks.getImage(), imageView);
            //视频播放器设置
            int i = new Random().nextInt()*3;
            mVideoOptionBuilder = new GSYVideoOptionBuilder();
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            // The thumbnail view loaded above becomes the player's cover; playback caches while
            // playing, rotates automatically, locks to landscape in fullscreen, and is tagged with
            // this class's name.
            mVideoOptionBuilder.setThumbImageView(imageView)
                    .setIsTouchWiget(false)
                    .setShowPauseCover(true)
                    .setVideoTitle(mWorks.getName())
                    .setUrl(mWorks.getFileUrl())
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)//锁屏
                    .build(videoPlayer);
            // Playback starts as soon as the screen is filled; onPause releases the player again.
            videoPlayer.startPlayLogic();
            videoPlayer.getBackButton().setVisibility(View.GONE);
            // Replaces the player's own fullscreen handling with resolveFullBtn.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(videoPlayer);
                }
            });
            Glide.with(mContext).load(mWorks.getUserImageMini()).placeholder(R.mipmap.icon_default_header).transform(new GlideCircleTransform(mContext)).into(headerIcon);
            textLocation.setText(mWorks.getDistrict());
        }
        // Both loads run even when there is no intent; results arrive in relativeWorksListSuccess
        // and commentsListSuccess, which use the adapters created in initView, so those must exist
        // before a result comes back.
        mPresenter.loadRelativeWorks();
        mPresenter.loadComments();
    }

    /**
     * Builds a vertical comment list whose items open the commenter's home page.
     */
    private void initRecyclerDiscuss(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerDiscuss.setLayoutManager(linearLayoutManager);
        recyclerDiscuss.setHasFixedSize(true);
        recyclerDiscuss.setFocusable(false);
        // Nested scrolling is off so the list scrolls with the page rather than on its own.
        recyclerDiscuss.setNestedScrollingEnabled(false);
        mCommentsAdapter = new DiscussAdapter(this,mCommentsList,R.layout.item_discuss,false);
        recyclerDiscuss.setAdapter(mCommentsAdapter);

        mCommentsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The sender id may come as a decimal string; removing ".0" turns "12.0" into
                // "12", which Integer.valueOf parses to 12. Any other non-integer text throws
                // NumberFormatException.
                bundle.putInt("BUNDLE_SHE_ID", Integer.valueOf(mCommentsList.get(position).getSendUserId().replace(".0","")));
                startActivity(SheHomePageActivity.class,bundle);
            }
        });
    }

    /**
     * Builds a one-row horizontal strip of related works.
     */
    private void initRecyclerLens(){
        recyclerWorks.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerWorks.setFocusable(false);
        recyclerWorks.setNestedScrollingEnabled(false);
        mWorksAdapter = new RelativeWorksAdapter(this, mRelativeWorks, R.layout.item_relative_works);
        recyclerWorks.setAdapter(mWorksAdapter);
        mWorksAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Opening a related work starts a new copy of this screen and finishes the current
                // one, so tapping through related works does not stack screens.
                bundle.putSerializable("BUNDLE_WORKS",mRelativeWorks.get(position));
                startActivity(SheVideoDetailActivity.class,bundle);
                finish();
            }
        });
    }

    /**
     * Scratch value used by initData while turning the raw tag string into an array.
     */
    String tag = "";
    private void initTagFlowLayout(final String[] tags) {
        // Every tag opens the same location screen for the work's city and area; the tapped
        // position is only logged. Returning false leaves the tag's own selection handling to the
        // layout.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    Logi.i("分类标签" + tags[position]);
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_CITY",mWorks.getCity());
                    bundle.putString("BUNDLE_DISTRICT",mWorks.getArea());
                    startActivity(LocationWorksActivity.class, bundle);
                } catch (Exception e) {
                    Logi.e(e);
                }
                return false;
            }
        });
        tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against tagFlowLayout for layout parameters but not attached, because
                // the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(SheVideoDetailActivity.this).inflate(R.layout.layout_tag, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * Enters window fullscreen on the given player, with both boolean flags passed as true.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    @Override
    protected SheVideoDetailPresenter initPresenter() {
        // The presenter is kept in mPresenter because click handlers and callbacks call it
        // directly.
        return mPresenter = new SheVideoDetailPresenter();
    }

    public void initEdit(){

    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_video_detail, R.string.lens, R.drawable.selector_sub_title_lens);
        shareCommon = ShareCommon.getInstance();
        shareCommon.initShare("http://share.host.example//server/article/share?aid=6227321554459427840&gid=4616194016101269504",mContext);
        // The adapters are created here, before initData asks for data.
        initRecyclerLens();
        initRecyclerDiscuss();
        InputFilter filter = new InputFilter() {
            // Any inserted text containing one character outside this class (ASCII letters,
            // digits, the CJK range and the listed punctuation) is rejected as a whole. Returning
            // null keeps the input; returning "" drops it. So "ab" is kept, but "a b" is dropped
            // because a space is not listed.
            Pattern emoji = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5~!@#$%^&*()_+.*/.,?=;:'~！￥……（），。？“”]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (!emojiMatcher.find()) {
                    return null;
                }
                return "";
            }
        };
        // With no presenter the comment area is hidden, since sending or loading would have
        // nothing to call.
        if(null == mPresenter){findViewById(R.id.fr_2).setVisibility(View.GONE);}
        editComment.setHint("请输入评论");
        // Sending a comment: without a stored user id, whose default -1 becomes "-1", the login
        // dialog is shown; empty text only shows a toast. Otherwise the callback is registered
        // first, then baiduText runs on the text; an empty result shows a failure toast, and any
        // other result makes the presenter send the comment, which reads the text again through
        // content().
        findViewById(R.id.text_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = editComment.getText().toString().trim();

                String myId = String.valueOf(SharedPreferencesUtil.getParam(SheVideoDetailActivity.this, "SHARE_USER_ID", -1));

                if (myId.equals("-1")) {
                    shareCommon = ShareCommon.getInstance();
                    shareCommon.initLoginDialog(SheVideoDetailActivity.this);
                    shareCommon.show(getSupportFragmentManager());
                } else {
                    if (content == null || content.equals("")) {
                        ToastUtil.showShortToast(SheVideoDetailActivity.this, "请输入评论");
                        return;
                    }
                    shareCommon.setCallBack(new CallBack() {
                        @Override
                        public void call(String stringArgument) {
                            if (TextUtils.isEmpty(stringArgument)) {
                                ToastUtil.showShortToast(SheVideoDetailActivity.this, "评论失败...");
                            } else {
                                mPresenter.sendComment();
                            }
                        }
                    });
                    shareCommon.baiduText(content);
                }
            }
        });
        // The filter is set after the hint so it applies to everything typed from now on.
        editComment.setFilters(new InputFilter[]{filter});
        findViewById(R.id.img_2).setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Builds a share sheet pointing at a web player URL that ends with the work id. The
            // title falls back to a fixed text when the work has no name, and the image falls back
            // to the bundled logo when shareBitmap is not ready yet.
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            String url = "http://player.host.example/play/webPlayer.jsp?workid=" + mWorks.getId();
            oks.setTitleUrl(url);
            oks.setTitle(TextUtils.isEmpty(mWorks.getName()) ? "映拍用户的视频" : mWorks.getName());
            oks.setText("分享最美瞬间");
            if(null == shareBitmap){
                 shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_logo);
            }
            oks.setImageData(shareBitmap);

            oks.setUrl(url);
            oks.setImageUrl(mWorks.getImage());
            oks.setComment("分享最美瞬间");
            //启动分享GUI
            oks.show(SheVideoDetailActivity.this);
        }
    });

        try {
            findViewById(R.id.img_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same login check as the comment button: "-1" means no stored user.
                    String myId = String.valueOf(SharedPreferencesUtil.getParam(SheVideoDetailActivity.this, "SHARE_USER_ID", -1));
                    if (myId.equals("-1")) {
                        shareCommon = ShareCommon.getInstance();
                        shareCommon.initLoginDialog(SheVideoDetailActivity.this);
                        shareCommon.show(getSupportFragmentManager());
                    } else {
                        // isPraise only becomes true after praiseSuccess, so a repeat tap is
                        // refused only once the server has confirmed the like.
                        if (isPraise) {
                            ToastUtil.showShortToast(SheVideoDetailActivity.this, R.string.msg_praise_already);
                            return;
                        }
                        // The static like icon is swapped for an animated GIF while the praise
                        // request runs.
                        findViewById(R.id.img_1).setVisibility(View.GONE);
                        mPresenter.praise();
                        ImageView i = (ImageView) findViewById(R.id.img_1_gif);
                        i.setVisibility(View.VISIBLE);

                        final ImageView imageView = (ImageView) findViewById(R.id.img_1);

                        Glide.with(SheVideoDetailActivity.this).load(R.drawable.icon_sprit_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE). into(i);
                        imageView.setSelected(true);
                        try {
                            // The view changes have to happen on the UI thread, so the worker
                            // thread sleeps for 2000 ms and then uses runOnUiThread to hide the
                            // GIF and show the icon again.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            findViewById(R.id.img_1_gif).setVisibility(View.GONE);
                                            findViewById(R.id.img_1).setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            });
                            thread.start();
                        } catch (Exception e) {
                            Logi.e(e);
                        }


                    }
                }
            });
        } catch (Exception e) {
            Logi.e(e);
        }
    }

    @Override
    public void onFailed(Object value) {
        // A failure is accepted without any visible change on screen.
        if (!(value instanceof Integer)) {
            if (value instanceof String) {

            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @OnClick({R.id.image_header_icon, R.id.text_more, R.id.toolbar_sub_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_header_icon:
                    Bundle bundle = new Bundle();
                    // The work's user id must be a plain integer string for Integer.valueOf; it is
                    // passed to the user's home page.
                    bundle.putInt("BUNDLE_SHE_ID",Integer.valueOf(mWorks.getUserId()));
                    startActivity(SheHomePageActivity.class,bundle);
                break;
            case R.id.text_more:
                bundle = new Bundle();
                bundle.putString("BUNDLE_CITY",mWorks.getCity());
                bundle.putString("BUNDLE_DISTRICT",mWorks.getArea());
                startActivity(LocationWorksActivity.class,bundle);
                break;
            case R.id.toolbar_sub_title:
                // Matches the visibility rule in initData: the lens screen opens only when at
                // least one shared lens exists; otherwise a toast explains why nothing happens.
                if(mWorks.getShareVideoCount() > 0) {
                    bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_WORKS", mWorks);
                    startActivity(SheLensDetailActivity.class, bundle);
                    Log.e(TAG, "toolbar_sub_title");
                } else {
                    ToastUtil.showShortToast(this ,"该作品没有分享分镜头...");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
        // The player is released whenever the screen leaves the foreground, and nothing here
        // restarts it on return.
        videoPlayer.release();
    }

    @Override
    public void relativeWorksListSuccess(List<Works> entityList) {
        // The "more" section is shown only when the result has at least one related work.
        if (entityList.size() <= 0) {
            layoutMore.setVisibility(View.GONE);
        } else {
            layoutMore.setVisibility(View.VISIBLE);
        }
        // Results are appended, not replaced, so repeated loads add to the strip.
        mRelativeWorks.addAll(entityList);
        mWorksAdapter.notifyDataSetChanged();
    }

    @Override
    public void commentsListSuccess(List<CommentEntity> entityList) {
        // Comments replace the old list, so the reload after a posted comment shows each comment
        // once.
        if (mCommentsList.size() != 0) {
            mCommentsList.clear();
        }
        mCommentsList.addAll(entityList);
        mCommentsAdapter.notifyDataSetChanged();
        // Hides the keyboard after each comment load, including the one that follows sending.
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public void praiseSuccess() {
        isPraise = true;
        imageLike.setSelected(true);
        // The like count shown on screen is increased locally by parsing the current label, so "7"
        // becomes "8", with no reload of the work.
        textVideoLike.setText(String.valueOf(Integer.valueOf(textVideoLike.getText().toString()) + 1));
    }

    @Override
    public void commentsSuccess() {
        Log.e(TAG, "commentsSuccess");
        editComment.setText("");
        editComment.setHint(R.string.publish_comment);
        // Clears the input and reloads comments; the result comes back through
        // commentsListSuccess.
        mPresenter.loadComments();
    }

    //    分享
    ShareCommon shareCommon;

    @Override
    public String id() {
        // Returns "-1" when no user id is stored, the same value the click handlers treat as not
        // logged in.
        return String.valueOf(SharedPreferencesUtil.getParam(SheVideoDetailActivity.this, "SHARE_USER_ID", -1));
    }

    @Override
    public String work() {
        return mWorks.getId();
    }

    @Override
    public String workUserID() {
        return mWorks.getUserId();
    }

    @Override
    public String city() {
        return mWorks.getCity();
    }

    @Override
    public String district() {
        return mWorks.getArea();
    }

    @Override
    public String content() {
        // Trimmed the same way as the text checked in the send handler, so the presenter sends
        // exactly what was checked.
        return editComment.getText().toString().trim();
    }


}
