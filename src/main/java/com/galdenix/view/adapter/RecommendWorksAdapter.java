/*
 * Binds each Works row of a recommendation list: a circle-cropped avatar, the name, district, like
 * and comment counts, a share badge and an inline video player. Four tappable views report the
 * row's current index in mData to the ChildClickListener2 given to setOnChildClickListener, so
 * that listener must be set before the first tap. The player is set up through one
 * GSYVideoOptionBuilder field that every row reuses. onBindViewHolder replaces that builder after
 * each bind, and the player's fullscreen button opens the player's own fullscreen window.
 */
package com.galdenix.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.selnonix.sectionrecyclerview.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galdenix.R;
import com.galdenix.bean.Works;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class RecommendWorksAdapter extends BaseQuickAdapter<Works, BaseViewHolder> {
    long lastTime = 0;

    public RecommendWorksAdapter(int layoutResId, List<Works> data) {
        super(layoutResId, data);
    }

    private static final String TAG = RecommendWorksAdapter.class.getSimpleName();

    /**
     * Reassigned on every convert call, so this field only ever refers to the thumbnail of the row
     * bound most recently.
     */
    private ImageView imageView;

    /**
     * Shared by all rows: each row's settings are written over the previous ones just before build
     * is called for that row's player.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;


    /**
     * Opens the given player in a fullscreen window with both boolean flags set; the fullscreen
     * button listener calls this in place of the button's default handler.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Rows whose item is null are skipped entirely. Rows whose file URL is null are bound without
     * the player, which is hidden, because the player below needs a URL to play.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final Works item) {


        if (item != null) {
            // A new ImageView is made on every bind to act as the player's thumbnail cover;
            // center-crop fills the player area and adjustViewBounds keeps the image's aspect
            // ratio.
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);


            ImageView headerIcon = (ImageView) helper.getView(R.id.image_header_icon);

            // Glide shows the default header icon until the avatar loads, then circle-crops it
            // through GlideCircleTransform.
            Glide.with(mContext).load(item.getUserImageMini()).placeholder(R.mipmap.icon_default_header).transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).into(headerIcon);

            if (imageView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                viewGroup.removeView(imageView);
            }

            helper.getView(R.id.image_header_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up when the tap happens, using equals, so it follows
                    // later changes to mData. An item no longer in the list gives -1, equal
                    // duplicates resolve to the first match, and an unset listener throws
                    // NullPointerException here.
                    childClickListener.onChildClickListener(v, mData.indexOf(item));
                }
            });

            helper.getView(R.id.text_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onChildClickListener(v, mData.indexOf(item));
                }
            });

            helper.getView(R.id.text_fen).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onChildClickListener(v, mData.indexOf(item));
                }
            });

            helper.getView(R.id.li_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onChildClickListener(v, mData.indexOf(item));
                }
            });

            // The cover is loaded into the thumbnail view, with the 4:3 video icon as both the
            // placeholder and the error image.
            ImageLoaderUtil.loadNetImage(mContext, R.mipmap.icon_video_4_3, R.mipmap.icon_video_4_3, item.getImage(), imageView);
            helper.setText(R.id.text_name, item.getName());
            helper.setText(R.id.text_location, item.getDistrict());
            helper.setText(R.id.text_like_count, String.valueOf(item.getPraiseCount()));
            helper.setText(R.id.text_bbs_count, String.valueOf(item.getBbsCount()));

            // The badge is reset to GONE first because a recycled row keeps the visibility it had
            // for its earlier item. It is shown again only when the share count is above zero, so
            // a count of 0 or less leaves it hidden.
            helper.getView(R.id.text_like_fen).setVisibility(View.GONE);

            if (item.getShareVideoCount() > 0) {
                helper.getView(R.id.text_like_fen).setVisibility(View.VISIBLE);
            }

            final String videoUrl = item.getFileUrl();
            String text = item.getName();


            // The player is hidden when the work has no file URL. In that case the builder step is
            // skipped, but the title, back button and fullscreen handler below are still adjusted.
            final StandardGSYVideoPlayer gsyVideoPlayer = (StandardGSYVideoPlayer) helper.getView(R.id.item_video_player);
            gsyVideoPlayer.setVisibility(videoUrl != null ? View.VISIBLE : View.GONE);
            // Only creates a builder when none exists yet; otherwise the instance left by
            // onBindViewHolder or by an earlier row is reused.
            if (gsyVideoOptionBuilder == null) {
                gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            }
            if (gsyVideoOptionBuilder != null && videoUrl != null) {
                // The row's own thumbnail and URL go in with an empty title, no caching while
                // playing, and auto-rotation with a locked landscape fullscreen. The play tag and
                // mData index are also set, and the index is -1 if the item is not in mData.
                gsyVideoOptionBuilder
                        .setThumbImageView(imageView)
                        .setShowPauseCover(true)
                        .setUrl(videoUrl)
                        .setVideoTitle("")
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(TAG)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(mData.indexOf(item))
                        .setVideoAllCallBack(new VideoAllCallBack() {
                            // Every callback is empty, so player events trigger no action in this
                            // adapter.
                            @Override
                            public void onPrepared(String url, Object... objects) {
                            }

                            @Override
                            public void onAutoComplete(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStartIcon(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStartError(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStop(String url, Object... objects) {
                            }

                            @Override
                            public void onClickStopFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onClickResume(String url, Object... objects) {

                            }

                            @Override
                            public void onClickResumeFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onClickSeekbar(String url, Object... objects) {

                            }

                            @Override
                            public void onClickSeekbarFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStartThumb(String url, Object... objects) {

                            }

                            @Override
                            public void onClickBlank(String url, Object... objects) {

                            }

                            @Override
                            public void onClickBlankFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onQuitSmallWidget(String url, Object... objects) {

                            }

                            @Override
                            public void onEnterSmallWidget(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekVolume(String url, Object... objects) {
                            }

                            @Override
                            public void onTouchScreenSeekPosition(String url, Object... objects) {
                            }

                            @Override
                            public void onTouchScreenSeekLight(String url, Object... objects) {
                            }

                            @Override
                            public void onPlayError(String url, Object... objects) {

                            }

                            @Override
                            public void onStartPrepared(String url, Object... objects) {
                            }

                        }).build(gsyVideoPlayer);
            }


            // The title and back button are hidden in the inline player on every bind.
            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

            //设置全屏按键功能
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player is captured per row, so each fullscreen button enlarges its own
                    // row's player.
                    resolveFullBtn(gsyVideoPlayer);
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Replaces the shared builder once the superclass has handled the bind, so later
        // configuration starts from a new builder.
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    private ChildClickListener2 childClickListener;

    /**
     * Must be called before any avatar, name, text_fen or li_home tap; the click handlers call
     * this listener without a null check.
     */
    public void setOnChildClickListener(ChildClickListener2 childClickListener) {
        this.childClickListener = childClickListener;
    }

    TextView lastTextView;
}
