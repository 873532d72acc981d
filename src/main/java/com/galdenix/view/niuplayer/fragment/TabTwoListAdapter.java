/*
 * Fills item_1_player cards from each VideoItem's JSON and records the one holder that is playing
 * in mCurViewHolder. Tapping a playable cover stops the previous holder, records the new one and
 * starts its video. The full-screen button passes the row's video view and controller to the
 * listener. The public stop, pause, restart and query methods act only on mCurViewHolder, and each
 * does nothing or returns false when it is null.
 */
package com.galdenix.view.niuplayer.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdenix.R;
import com.galdenix.view.niuplayer.model.VideoItem;
import com.galdenix.view.niuplayer.utils.Utils;
import com.galdenix.view.niuplayer.widget.MediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Rows of the video list: the ad (show "1") shows its first image; a scenic spot's video (show
 * "2") shows its name and cover, and plays when the cover is tapped. One row plays at a time.
 */
public class TabTwoListAdapter extends RecyclerView.Adapter<TabTwoListAdapter.ViewHolder> {

    private List<VideoItem> mItemList;
    /**
     * Holder whose video a cover tap last started; null until then. It is cleared when
     * RecyclerView rebinds it, so a recycled card never goes on playing another row's clip.
     */
    private ViewHolder mCurViewHolder;
    private OnFullScreenListener mOnFullScreenListener;

    public TabTwoListAdapter(List<VideoItem> itemList) {
        mItemList = itemList;
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        mOnFullScreenListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_1_player, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are reused: if the playing one is bound to a new position, its playback is
        // stopped and its cover restored before the new row's data goes in.
        if (holder == mCurViewHolder) {
            stopCurVideoView();
            mCurViewHolder = null;
        }
        JSONObject object = mItemList.get(position).getObject();
        String cover;
        // Ad row: the cover is imgurl of the first entry in rows, and a missing array or entry
        // leaves it null. A null videoPath hides the play button and makes cover taps return
        // early, and it must be reset here because the holder may have shown a video before.
        if ("1".equals(mItemList.get(position).getShow())) {
            JSONArray rows = object.optJSONArray("rows");
            JSONObject ad = rows == null ? null : rows.optJSONObject(0);
            cover = ad == null ? null : ad.optString("imgurl");
            holder.nameText.setText("");
            holder.videoPath = null;
        } else {
            // Any show value other than "1" is treated as a video. optString never returns null,
            // so videoPath is non-null here even without the key, and the play button is shown.
            cover = object.optString("videologo");
            holder.nameText.setText(object.optString("jqname"));
            holder.videoPath = object.optString("videodownpath");
        }
        Glide.with(holder.itemView.getContext()).load(cover).placeholder(R.drawable.icon_load_video).into(holder.coverImage);
        holder.stopPlayImage.setVisibility(holder.videoPath == null ? View.GONE : View.VISIBLE);
        // Listeners are replaced on every bind and capture this holder, so they always act on the
        // row it currently shows.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.videoPath == null) {
                    return;
                }
                // Stopping the old holder first keeps a single row playing. The tapped cover
                // itself is gone while its row plays, so it cannot be tapped again mid-play.
                stopCurVideoView();
                mCurViewHolder = holder;
                holder.videoView.setVideoPath(holder.videoPath);
                holder.videoView.start();
                holder.coverImage.setVisibility(View.GONE);
                holder.stopPlayImage.setVisibility(View.GONE);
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
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Restores the cover and play button but leaves mCurViewHolder set, so pause, restart and
     * isCurVideoPlaying still refer to that holder until another cover is tapped or it is rebound.
     */
    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.stopPlayback();
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
            mCurViewHolder.stopPlayImage.setVisibility(View.VISIBLE);
        }
    }

    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.pause();
        }
    }

    public void restartCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.start();
        }
    }

    public boolean isCurVideoPlaying() {
        return mCurViewHolder != null && mCurViewHolder.videoView.isPlaying();
    }

    /**
     * True only when the current row's view has the tag that PlayConfigView sets while its
     * background-play box is checked.
     */
    public boolean needBackstagePlay() {
        return mCurViewHolder != null && "backstage_play".equals(mCurViewHolder.videoView.getTag());
    }

    public interface OnFullScreenListener {
        void onFullScreen(PLVideoTextureView videoView, MediaController mediaController);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView coverImage;
        final ImageButton stopPlayImage;
        final ImageButton fullScreenImage;
        final TextView nameText;
        final PLVideoTextureView videoView;
        final MediaController mediaController;
        String videoPath;

        ViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
            stopPlayImage = (ImageButton) itemView.findViewById(R.id.cover_stop_play);
            fullScreenImage = (ImageButton) itemView.findViewById(R.id.full_screen_image);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            videoView = (PLVideoTextureView) itemView.findViewById(R.id.video_texture_view);
            mediaController = (MediaController) itemView.findViewById(R.id.media_controller);
            // Each card loops its clip with its own on-demand options and its own controller.
            videoView.setAVOptions(Utils.createAVOptions());
            videoView.setMediaController(mediaController);
            videoView.setLooping(true);
        }
    }
}
