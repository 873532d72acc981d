/*
 * Shows one work passed in through the intent extra "BUNDLE_WORKS": it fills the title,
 * description, like count, day, tags and uploader header, starts playback, and asks the presenter
 * for related lens items and comments. The presenter gets its request inputs through the
 * IMineVideoDetailView getters, so dialogs and clicks first store values in fields such as
 * mReplayContent, mCommentPosition, mRemark, mVideoTitle and mAccess, and only then call the
 * presenter. Results return through the success callbacks, which refresh lists or labels, and
 * onFailed shows a toast. The adapters those callbacks notify are created in initView, so the
 * callbacks rely on initView having run first.
 */
package com.galdenix.view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galdenix.R;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.presenter.MineVideoDetailPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.base.BaseAdapter;
import com.galdenix.bean.CommentEntity;
import com.galdenix.bean.Works;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.KeyboardUtil;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.DiscussAdapter;
import com.galdenix.view.adapter.GlideCircleTransform;
import com.galdenix.view.adapter.LensAdapter;
import com.galdenix.view.ivew.IMineVideoDetailView;
import com.galdenix.view.widget.SampleCoverVideo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineVideoDetailActivity extends BaseActivity<IMineVideoDetailView,
        MineVideoDetailPresenter> implements ChildClickListener2, IMineVideoDetailView {

    /**
     * Serves both as the log tag and as the play tag given to the video player builder.
     */
    private static final String TAG = MineVideoDetailActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_header_icon)
    ImageView headerIcon;
    @BindView(R.id.btn_location)
    TextView textLocation;
    @BindView(R.id.video_player)
    SampleCoverVideo videoPlayer;
    @BindView(R.id.layout_operation)
    LinearLayout layoutOperation;
    @BindView(R.id.text_video_dec_edit)
    TextView videoDescEdit;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_like)
    ImageView imageLike;
    @BindView(R.id.text_video_describe)
    TextView videoDescribe;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.text_video_title)
    TextView textVideoTitle;
    @BindView(R.id.text_video_time)
    TextView textVideoTime;
    @BindView(R.id.text_video_like)
    TextView textVideoLike;
    @BindView(R.id.recycler_correlation)
    RecyclerView recyclerLens;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerDiscuss;

    /**
     * Holds the same presenter instance that initPresenter hands to the base class, so the dialogs
     * and clicks here call the presenter the base class set up.
     */
    private MineVideoDetailPresenter mPresenter;
    private LensAdapter mLensAdapter;
    private DiscussAdapter mCommentsAdapter;
    private Works mWorks;
    /**
     * The lens and comment lists are handed to their adapters at construction, so they are changed
     * in place and the adapter notified, never replaced.
     */
    private List<Works> mLensList = new ArrayList<>();
    private List<CommentEntity> mCommentsList = new ArrayList<>();
    /**
     * Index in mCommentsList of the comment being replied to; onChildClickListener sets it and
     * comments() reads it.
     */
    private int mCommentPosition;
    private String mReplayContent;
    /**
     * True once this work is liked, either from the incoming work or after praiseSuccess; it
     * blocks a second like request.
     */
    private boolean isPraise = false;
    /**
     * mRemark, mVideoTitle, mAccess and mAccessPassword are filled only when the edit dialog is
     * committed, and are exposed through remark(), title(), access() and accessPassword().
     */
    private String mRemark;
    private String mVideoTitle;
    private String mAccess;
    private String mAccessPassword;

    private GSYVideoOptionBuilder mVideoOptionBuilder;

    /**
     * Builds a vertical comment list with nested scrolling and focus turned off, so the list does
     * not scroll separately or take focus inside its parent.
     */
    private void initRecyclerDiscuss() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerDiscuss.setLayoutManager(layoutManager);
        recyclerDiscuss.setHasFixedSize(true);
        recyclerDiscuss.setFocusable(false);
        recyclerDiscuss.setNestedScrollingEnabled(false);
        mCommentsAdapter = new DiscussAdapter(this, mCommentsList, R.layout.item_discuss, true);
        recyclerDiscuss.setAdapter(mCommentsAdapter);
        // Routes taps inside a comment row to onChildClickListener, which opens the reply dialog.
        mCommentsAdapter.setOnChildClickListener(this);
    }

    private void initRecyclerLens() {
        // One row in horizontal orientation, so the related items scroll sideways in a single
        // line.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerLens.setLayoutManager(layoutManager);
        recyclerLens.setFocusable(false);
        recyclerLens.setNestedScrollingEnabled(false);
        mLensAdapter = new LensAdapter(this, mLensList, R.layout.item_lens);
        recyclerLens.setAdapter(mLensAdapter);
        // Item taps on related items are received but ignored.
        mLensAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Each label becomes its own TextView inflated from layout_tag; it is inflated against the
     * flow layout for layout params but not attached, because the adapter returns it for the flow
     * layout to add.
     */
    private void initTagFlowLayout(String[] labels) {
        tagFlowLayout.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tagView = (TextView) LayoutInflater.from(MineVideoDetailActivity.this).inflate(R.layout.layout_tag, tagFlowLayout, false);
                tagView.setText(o);
                return tagView;
            }
        });
    }

    /**
     * 进入全屏
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Switches the given player into a full-screen window.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Reply dialog; the layout must contain edit_video_dec, text_word_count, image_close and
     * text_commit, which are looked up by id here.
     */
    private void showReplayDialog(final int layoutResId) {
        NiceDialog.init()
                .setLayoutId(layoutResId)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editText = (EditText) holder.getView(R.id.edit_video_dec);
                        final TextView textWatcher = (TextView) holder.getView(R.id.text_word_count);

                        holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the soft keyboard before dismissing, so it does not stay
                                // open over the activity.
                                KeyboardUtil.hideKeyboard(MineVideoDetailActivity.this);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.text_commit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The trimmed text is stored in mReplayContent before sendComment,
                                // because content() hands this value out; the dialog is dismissed
                                // in every case.
                                String content = editText.getText().toString().trim();
                                if (content != null) {
                                    mReplayContent = content;
                                    mPresenter.sendComment();
                                }
                                dialog.dismiss();
                            }
                        });
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                                // Shows the current length against 150, for example 12 typed
                                // characters give "12/150"; the counter only displays and does not
                                // limit input.
                                String inputStr = editText.getText().toString();
                                textWatcher.setText(inputStr.length() + "/150");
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

    /**
     * Edit dialog for title, description and access; its layout must contain the title,
     * description, counter, radio group and password ids used below.
     */
    private void showUpdateInformationDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_video_describe)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editTextTitle = (EditText) holder.getView(R.id.edit_video_title);
                        final EditText editTextContent = (EditText) holder.getView(R.id.edit_video_dec);
                        final TextView textWatcher = (TextView) holder.getView(R.id.text_word_count);
                        final RadioGroup radioGroup = (RadioGroup) holder.getView(R.id.radio_group);
                        final EditText editTextPassword = (EditText) holder.getView(R.id.edit_works_pwd);

                        holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KeyboardUtil.hideKeyboard(MineVideoDetailActivity.this);
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.text_commit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String title = editTextTitle.getText().toString().trim();
                                String content = editTextContent.getText().toString().trim();
                                // Public maps to "2" and private to "1" plus the trimmed password;
                                // with no radio checked, mAccess and mAccessPassword keep their
                                // previous values.
                                switch (radioGroup.getCheckedRadioButtonId()) {
                                    case R.id.radio_public:
                                        mAccess = String.valueOf(2);
                                        break;
                                    case R.id.radio_private:
                                        mAccess = String.valueOf(1);
                                        mAccessPassword = editTextPassword.getText().toString().trim();
                                        break;
                                }
                                // An update is sent when at least one field has text; both empty
                                // only closes the dialog. Both fields are stored together, so
                                // typing only a title sets mRemark to "".
                                if (!content.isEmpty() || !title.isEmpty()) {
                                    mRemark = content;
                                    mVideoTitle = title;
                                    mPresenter.updateWork();
                                }
                                dialog.dismiss();
                            }
                        });

                        editTextContent.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                                String inputStr = editTextContent.getText().toString();
                                textWatcher.setText(inputStr.length() + "/150");
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });

                        InputFilter filter = new InputFilter() {
                            // Matches any character outside the allowed set: ASCII letters,
                            // digits, the CJK range and the listed punctuation.
                            Pattern p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5~!@#$%^&*()_+.*/.,?=;:'~！￥……（），。？“”]");

                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                // If any inserted character is outside the set, the whole
                                // insertion is dropped by returning ""; null keeps it as typed.
                                // Pasting "ab c" inserts nothing, since the space is not allowed.
                                Matcher m = p.matcher(source);
                                if (m.find()) {
                                    return "";
                                } else {
                                    return null;
                                }
                            }
                        };
                        // 非法字符过滤
                        editTextTitle.setFilters(new InputFilter[]{filter});
                        // The same filter instance serves both fields, so title and description
                        // accept the same characters.
                        editTextContent.setFilters(new InputFilter[]{filter});

                        // The password field is visible only while private is checked.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId) {
                                    case R.id.radio_public:
                                        editTextPassword.setVisibility(View.GONE);
                                        break;
                                    case R.id.radio_private:
                                        editTextPassword.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    @Override
    public String access() {
        return mAccess;
    }

    @Override
    public String accessPassword() {
        return mAccessPassword;
    }

    @Override
    public String comments() {
        // Returns the id of the comment last tapped, taken from the current list at
        // mCommentPosition.
        return mCommentsList.get(mCommentPosition).getId();
    }

    @Override
    public void commentsListSuccess(List<CommentEntity> list) {
        Log.e(TAG, "commentsListSuccess");
        // Old items are cleared so a reload replaces the list instead of appending to it.
        if (mCommentsList.size() != 0) {
            mCommentsList.clear();
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        mCommentsList.addAll(list);
        mCommentsAdapter.notifyDataSetChanged();
        // Closes the keyboard left open by the reply dialog once the refreshed list is shown.
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public void commentsSuccess() {
        // After a comment is sent, the whole comment list is fetched again rather than the new
        // entry being inserted locally.
        mPresenter.loadComments();
    }

    @Override
    public String content() {
        return mReplayContent;
    }

    @Override
    public String id() {
        // User id read from shared preferences as an int; with no stored value the default gives
        // "-1".
        return String.valueOf((int) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", -1));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_video_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // The work comes from the same "BUNDLE_WORKS" key that this activity also uses when
            // opening the lens detail screen.
            mWorks = (Works) getIntent().getSerializableExtra("BUNDLE_WORKS");
            Log.e(TAG, mWorks.toString());
            isPraise = mWorks.getIsPraise() == 1;
            if (isPraise) {
                imageLike.setSelected(true);
            }
            textVideoTitle.setText(mWorks.getName());
            videoDescribe.setText(mWorks.getRemark());
            textVideoLike.setText(String.valueOf(mWorks.getPraiseCount()));
            // Keeps the text before the first space of the create time, so "abc def" becomes
            // "abc".
            textVideoTime.setText(mWorks.getCreateTime().substring(0, mWorks.getCreateTime().indexOf(" ")));
            // Brackets and double quotes are stripped and the rest split on commas, so ["a","b"]
            // gives the labels a and b; an empty result leaves the tag layout without an adapter.
            String tag = mWorks.getTag().replace("[", "").replace("]", "").replaceAll("\"", "");
            if (!tag.equals("")) {
                String[] labels = tag.split(",");
                initTagFlowLayout(labels);
            }

            //增加封面播放视频
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.loadNetImage(mContext, R.mipmap.icon_video_4_3, R.mipmap.icon_video_4_3, mWorks.getImage(), imageView);
            mVideoOptionBuilder = new GSYVideoOptionBuilder();
            // build applies the options to videoPlayer, which must happen before startPlayLogic so
            // that playback uses this URL and cover.
            mVideoOptionBuilder.setThumbImageView(imageView)
                    .setIsTouchWiget(false)
                    .setShowPauseCover(true)
                    .setUrl(mWorks.getFileUrl())
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .build(videoPlayer);
            videoPlayer.startPlayLogic();
            // The player's own back button is hidden; the full-screen button is rerouted to
            // resolveFullBtn.
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(videoPlayer);
                }
            });

            // The header icon is hidden but its image is still loaded, cropped to a circle by the
            // Glide transform.
            headerIcon.setVisibility(View.GONE);
            Glide.with(mContext).load(mWorks.getUserImageMini())
                    .placeholder(R.mipmap.icon_default_header)
                    .transform(new GlideCircleTransform(mContext))
                    .into(headerIcon);
            textLocation.setText(mWorks.getDistrict());
        }
        // Both requests are made even when there is no intent, after the work fields have been set
        // from it.
        mPresenter.loadLensList();
        mPresenter.loadComments();
    }

    @Override
    protected MineVideoDetailPresenter initPresenter() {
        mPresenter = new MineVideoDetailPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar's second text is the share label, and its view, toolbar_sub_title, opens the
        // share sheet below.
        setToolBar(toolbar, R.string.title_video_detail, R.string.share);
        initRecyclerLens();
        initRecyclerDiscuss();

        //分享
        findViewById(R.id.toolbar_sub_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a one-key share with a title, links, text and a logo decoded from
                // resources, then shows the share screen over this activity.
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                // title标题
                oks.setTitle(getString(R.string.share));
                // titleUrl跳转链接
                oks.setTitleUrl("http://player.example/doctorFtp/webPlayer.jsp");
                // text是分享文本
                oks.setText("我是分享文本");
                oks.setImageData(BitmapFactory.decodeResource(getResources(),R.drawable.icon_share_logo));

                // url分享链接
                oks.setUrl("http://sharesdk.cn");
                // comment是对这条分享的评论
                oks.setComment("我是测试评论文本");

                // 启动分享GUI
                oks.show(MineVideoDetailActivity.this);
            }
        });
    }

    @Override
    public void lensListSuccess(List<Works> list) {
        // Hides the "more" entry when no related items arrive; received items are appended to the
        // shared list.
        if (list.size() <= 0) {
            layoutMore.setVisibility(View.GONE);
        } else {
            layoutMore.setVisibility(View.VISIBLE);
        }
        mLensList.addAll(list);
        mLensAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChildClickListener(View view, int position) {
        Log.e(TAG, "onChildClickListener:" + position);
        // Records which comment the reply is for and clears any earlier reply text before the
        // dialog opens.
        mCommentPosition = position;
        mReplayContent = "";
        showReplayDialog(R.layout.dialog_replay_comments);
    }

    @Override
    public void onFailed(Object o) {
        // Failures arrive either as a string resource id or as a message string; any other type
        // shows nothing.
        if (o instanceof Integer) {
            ToastUtil.showShortToast(this, (Integer) o);
        } else if (o instanceof String) {
            ToastUtil.showShortToast(this, (String) o);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on every pause, so returning to this screen does not resume the
        // earlier playback.
        videoPlayer.release();
    }

    @OnClick({R.id.text_video_dec_edit, R.id.layout_more, R.id.btn_like})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_video_dec_edit:
                showUpdateInformationDialog();
                break;
            case R.id.layout_more:
                Bundle bundle = new Bundle();
                // Passes the whole related list under "BUNDLE_WORKS"; the cast holds because the
                // field is an ArrayList.
                bundle.putSerializable("BUNDLE_WORKS", (Serializable) mLensList);
                startActivity(MineLensDetailActivity.class, bundle);
                break;
            case R.id.btn_like:
                // A like is requested only while isPraise is false; isPraise turns true in
                // praiseSuccess.
                if (isPraise) {
                    ToastUtil.showShortToast(this, R.string.msg_praise_already);
                } else {
                    mPresenter.praise();
                    // Swaps the static icon for an animated GIF, then a background thread waits
                    // about one second and restores the icon on the UI thread through
                    // runOnUiThread.
                    final ImageView view2 = (ImageView) findViewById(R.id.img_1_gif);

                    Glide.with(this).load(R.drawable.icon_sprit_gif)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view2);
                    view2.setVisibility(View.VISIBLE);

                    findViewById(R.id.img_1).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.img_1)).setSelected(true);

                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view2.setVisibility(View.GONE);
                                        findViewById(R.id.img_1).setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }).start();
                    } catch (Exception e) {
                        Logi.e(e);
                    }
                }
                break;
        }
    }

    @Override
    public void praiseSuccess() {
        isPraise = true;
        imageLike.setSelected(true);
        // Adds one to the number already displayed, so "7" becomes "8".
        textVideoLike.setText(String.valueOf(Integer.valueOf(textVideoLike.getText().toString()) + 1));
    }

    @Override
    public String remark() {
        return mRemark;
    }

    @Override
    public String title() {
        return mVideoTitle;
    }

    @Override
    public void updateSuccess() {
        // Shows the title and description stored when the edit dialog was committed.
        videoDescribe.setText(mRemark);
        textVideoTitle.setText(mVideoTitle);
    }

    @Override
    public String work() {
        Log.e(TAG, "work:" + mWorks.getId());
        return mWorks.getId();
    }
}
