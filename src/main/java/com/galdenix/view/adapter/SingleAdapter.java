/*
 * Feeds a ListView with works, each row showing a cover image, the author's round avatar, like,
 * comment and share counts, and an inline PLVideoTextureView player. At most one row plays at a
 * time. mCurViewHolder marks that row and is shared by getView, the row click handlers and the
 * public start, pause, restart and stop methods, which a host screen can call as its lifecycle
 * changes. Tapping a cover stops the current row, makes the tapped row current and starts it. The
 * player's rendering-start event then hides that row's cover and stop button. The full-screen
 * button hands the player and its controller to an OnFullScreenListener.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.galdenix.R;
import com.galdenix.bean.Works;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.MineHomePageActivity;
import com.galdenix.view.SheHomePageActivity;
import com.galdenix.view.niuplayer.utils.Utils;
import com.galdenix.view.niuplayer.widget.MediaController;

import java.util.List;

public class SingleAdapter extends BaseAdapter {

    /**
     * Holder of the row whose player is current, null until a cover is tapped; every start, pause,
     * restart and stop call acts only on this holder and does nothing while it is null.
     */
    private ViewHolder mCurViewHolder;
    private OnFullScreenListener mOnFullScreenListener;
    /**
     * Signed-in user's id as text, compared with each work's user id to choose which home page an
     * avatar tap opens.
     */
    String myuserid = "";
    int lastPlayer = 0;

    /**
     * Holder of the row most recently bound by getView; it is reassigned on every call, so a
     * listener that needs its own row must copy it into a final local first.
     */
    ViewHolder holder;

    private SingleAdapter() {

    }

    public SingleAdapter(Context context, int layout, List<Works> listData) {
        super();
        this.context = context;
        this.layout = layout;
        // The stored id is read with -1 as its default and turned into a String so it can be
        // compared with equals against a work's user id.
        myuserid = String.valueOf(SharedPreferencesUtil.getParam(
                context, "SHARE_USER_ID", -1));
        this.mlistData = listData;
    }

    /**
     * Undoes rotation and mirroring and puts the display ratio back to the same mode getView
     * applies, so the next work played in this view starts from the default layout.
     */
    private void resetConfig() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.setRotation(0);
            mCurViewHolder.videoView.setMirror(false);
            mCurViewHolder.videoView.setDisplayAspectRatio(2);
        }
    }

    /**
     * Views of one row, kept as the row's tag so a recycled view skips findViewById; videoPath
     * holds the work's file URL until the row is started.
     */
    public final class ViewHolder {
        ImageView coverImage;
        PLVideoTextureView videoView;
        MediaController mediaController;
        View loadingView;
        ImageButton stopPlayImage;
        String videoPath = "";
        ImageButton fullScreenImage;
    }

    int layout; // 布局

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public Object getItem(int position) {
        Logi.i("TmpAdapter>-getItem size: " + mlistData.size() + " " + position);
        return mlistData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    CallBackAdapter callBackAdapter;
    List<Works> mlistData;
    Context context;

    public List<Works> getMlistData() {
        return mlistData;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        long now = System.currentTimeMillis();
        // Every bind of position 0 also stops the current player, whichever row it sits in.
        if (pos == 0) {
            stopCurVideoView();

        }
        Logi.i("------getview-" + pos);
        View mView = view;
        try {
            if (view != null) {
                // A recycled view keeps its holder in the tag; if that holder is the playing one,
                // playback stops because the row is about to show a different work.
                holder = (ViewHolder) mView.getTag();
                if (holder == mCurViewHolder) {
                    stopCurVideoView();
                }
            } else {
                mView = LayoutInflater.from(context).inflate(layout, parent, false);
                holder = new ViewHolder();
                holder.coverImage = (ImageView) mView.findViewById(R.id.cover_image);
                holder.stopPlayImage = (ImageButton) mView.findViewById(R.id.cover_stop_play);
                holder.videoView = (PLVideoTextureView) mView.findViewById(R.id.video_texture_view);
                holder.mediaController = (MediaController) mView.findViewById(R.id.media_controller);
                holder.loadingView = mView.findViewById(R.id.loading_view);
                holder.fullScreenImage = (ImageButton) mView.findViewById(R.id.full_screen_image);
                mView.setTag(holder);
            }
            Works serverExamInfo = mlistData.get(pos);
            ((TextView) mView.findViewById(R.id.text_name)).setText(serverExamInfo
                    .getName());
            ((TextView) mView.findViewById(R.id.text_like_count)).setText(serverExamInfo.getPraiseCount() + "");
            ((TextView) mView.findViewById(R.id.text_bbs_count)).setText(serverExamInfo.getBbsCount() + "");
            ((TextView) mView.findViewById(R.id.text_like_fen)).setText(serverExamInfo.getShareVideoCount() + "");
            // The share count is hidden first and shown only when it is above zero, so a recycled
            // row never keeps the previous work's visibility.
            mView.findViewById(R.id.text_like_fen).setVisibility(View.GONE);
            if (serverExamInfo.getShareVideoCount() > 0) {
                mView.findViewById(R.id.text_like_fen).setVisibility(View.VISIBLE);
            }
            ImageView imageView = (ImageView) mView.findViewById(R.id.image_header_icon);
            Glide.with(context)
                    .load(serverExamInfo.getUserImageMini())
                    .placeholder(R.mipmap.icon_default_header)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .into(imageView);
            ((View) imageView.getParent()).setTag(pos + "");
            // The avatar's parent carries the row position as text, so the listener reads the
            // position from the view instead of capturing pos. A tap on your own work opens your
            // home page. Any other tap opens the author's page with the author id, which must be
            // numeric text for Integer.valueOf.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View ve = (View) view.getParent();
                    Works item = mlistData.get(Integer.parseInt(ve.getTag() + ""));
                    if (myuserid.equals(item.getUserId())) {
                        Intent intent = new Intent(context, MineHomePageActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, SheHomePageActivity.class);
                        intent.putExtra("BUNDLE_SHE_ID", Integer.valueOf(item.getUserId()));
                        context.startActivity(intent);
                    }
                }
            });
            // Only the path is stored here; the video is not loaded until startCurVideoView passes
            // it to the player.
            holder.videoPath = serverExamInfo.getFileUrl();
            Glide.with(context).load(serverExamInfo.getImage())
                    .placeholder(R.drawable.icon_load_video).into(holder.coverImage);

            PLVideoTextureView videoView = holder.videoView;
            // Options, buffering view, controller, ratio and looping are set on every bind, so a
            // recycled player always gets this configuration.
            videoView.setAVOptions(Utils.createAVOptions());
            videoView.setBufferingIndicator(holder.loadingView);
            videoView.setMediaController(holder.mediaController);
            videoView.setDisplayAspectRatio(2);
            videoView.setLooping(true);
            // A final copy of the shared holder field, so the rendering listener hides the cover
            // of this row and not of whichever row getView bound last.
            final ViewHolder rowHolder = holder;
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    switch (what) {
                        // Once the first frame renders, the cover, stop button and controller are
                        // hidden so the video shows.
                        case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                            rowHolder.coverImage.setVisibility(View.GONE);
                            rowHolder.stopPlayImage.setVisibility(View.GONE);
                            rowHolder.mediaController.hide();
                            break;
                    }
                }
            });
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopCurVideoView();
                    // The row root sits two levels above the cover and carries the ViewHolder as
                    // its tag. The previous row is stopped before mCurViewHolder changes, so its
                    // player is not left running.
                    View parent = (View) view.getParent().getParent();
                    mCurViewHolder = (ViewHolder) parent.getTag();
                    startCurVideoView();
                }
            });

            holder.fullScreenImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFullScreenListener != null) {
                        mOnFullScreenListener.onFullScreen(holder.videoView, holder.mediaController);
                    }
                }
            });
            mView.setVisibility(View.VISIBLE);
            // Each row's view id is set to its position.
            mView.setId(pos);
        } catch (Exception e) {
            mView.setVisibility(View.GONE);
            Logi.e(e);
        }
        long now2 = System.currentTimeMillis();
        long now3 = now2 - now;
        Logi.i("getview cost ms:" + now3 + " pos:" + pos);

        return mView;
    }

    public void setCallBackAdapter(CallBackAdapter callBackAdapter) {
        this.callBackAdapter = callBackAdapter;
    }

    public void setMlistData(List<Works> mlistData) {
        Logi.i("setMlistData" + mlistData.size());
        this.mlistData = mlistData;
    }

    /**
     * Loads the stored path and starts playback, showing the loading view until rendering begins;
     * the path is set on every call, so a stopped row plays again from a fresh load.
     */
    public void startCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.setVideoPath(mCurViewHolder.videoPath);
            mCurViewHolder.videoView.start();
            mCurViewHolder.loadingView.setVisibility(View.VISIBLE);
            mCurViewHolder.stopPlayImage.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses without stopping the stream, so restartCurVideoView can resume it.
     */
    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.pause();
            mCurViewHolder.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes the current player without setting a path again, so it relies on an earlier start
     * followed by a pause.
     */
    public void restartCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.start();
            mCurViewHolder.stopPlayImage.setVisibility(View.GONE);
        }
    }

    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            // Display settings are reset before stopping. Afterwards the cover and stop button
            // that rendering start had hidden come back. mCurViewHolder still points at this row
            // after the call.
            resetConfig();
            mCurViewHolder.videoView.stopPlayback();
            mCurViewHolder.loadingView.setVisibility(View.GONE);
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
            mCurViewHolder.stopPlayImage.setVisibility(View.VISIBLE);
        }
    }

    public boolean isCurVideoPlaying() {
        return mCurViewHolder != null && mCurViewHolder.videoView.isPlaying();
    }

    /**
     * True only when the current player's tag equals the text backstage_play; this adapter never
     * sets that tag itself.
     */
    public boolean needBackstagePlay() {
        return mCurViewHolder != null && "backstage_play".equals(mCurViewHolder.videoView.getTag());
    }

    /**
     * Receives a row's player and controller when its full-screen button is tapped.
     */
    public interface OnFullScreenListener {
        void onFullScreen(PLVideoTextureView videoTextureView, MediaController mediaController);
    }


}
