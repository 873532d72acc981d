/*
 * Lists music files found on the device and plays the one the user taps. newInstance stores the
 * MediaPlayer and selection callback in static fields, so every instance uses the pair passed in
 * most recently. initView builds the list and shows a loading toast, initData asks the presenter
 * to scan, and scanMusicSuccess fills the list and refreshes the adapter on the UI thread. A tap
 * highlights the row, starts playback of that file's path and hands the chosen FileEntity to the
 * callback. Hiding the fragment stops the player.
 */
package com.galdenix.view.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseFragment;
import com.galdenix.bean.FileEntity;
import com.galdenix.callback.FileEntityCallback;
import com.galdenix.presenter.MusicLocalPresenter;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.LoadProgressbarToast;
import com.galdenix.utils.Logi;
import com.galdenix.utils.statusBarCompat.StringUtil;
import com.galdenix.view.adapter.LocalMusicAdapter;
import com.galdenix.view.ivew.IMusicLocalView;

import java.util.ArrayList;
import java.util.List;

public class MusicLocalFragment extends BaseFragment<IMusicLocalView, MusicLocalPresenter> implements BaseAdapter.OnItemClickListener, IMusicLocalView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    LoadProgressbarToast loadProgressbarToast;
    LocalMusicAdapter mAdapter;
    static FileEntityCallback callbackMusic;
    private List<FileEntity> mMusicList = new ArrayList<>();
    static MediaPlayer mediaPlayer;

    private MusicLocalPresenter mPresenter;

    public static MusicLocalFragment newInstance(MediaPlayer pmediaPlayer, FileEntityCallback pcallbackMusic) {
        callbackMusic = pcallbackMusic;
        mediaPlayer = pmediaPlayer;
        Bundle args = new Bundle();
        MusicLocalFragment fragment = new MusicLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_local_music;
    }

    @Override
    protected void initData() {
        stateLoading();
        mPresenter.scanMusic(getContext());
    }

    @Override
    protected MusicLocalPresenter initPresenter() {
        mPresenter = new MusicLocalPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        loadProgressbarToast = new LoadProgressbarToast(getContext());
        loadProgressbarToast.showProgressBar("正在加载本地音乐.....");
        // One span with orientation 1, which is vertical, so the grid acts as a single-column
        // list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        recyclerView.setFocusable(false);
        mAdapter = new LocalMusicAdapter(getContext(), mMusicList, R.layout.item_local_music);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding stops playback. Showing the fragment again does not restart it.
        if (hidden) {
            Logi.i("hiddle");
            mediaPlayer.stop();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Resets the previous row's background before highlighting the tapped one, so at most one
        // row looks selected. lastView is null before the first tap.
        try {
            if (lastView != null) {
                lastView.setBackgroundResource(R.drawable.icon_null1);
            }
            v.setBackgroundResource(R.color.color_eee);
            lastView = v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadProgressbarToast.showText("", 1500);
        // 本地
        String url = mMusicList.get(position).getPath();
        // Playback and the callback both use the entry at the tapped position in mMusicList.
        new StringUtil().initMediaPlayer(url, mediaPlayer);
        callbackMusic.call(mMusicList.get(position));
    }

    View lastView;

    @Override
    public void scanMusicSuccess(List<FileEntity> musicList) {
        // Dismisses the loading toast, then refills mMusicList by scanning storage through
        // FileUtil.scanMusic. Only the state switch and the adapter update are posted to the UI
        // thread. Any exception is printed and leaves the view in its loading state.
        try {
            if (loadProgressbarToast != null) {
                loadProgressbarToast.dismiss();
            }
            if (mMusicList != null || mMusicList.size() != 0) {
                mMusicList.clear();
            }
            mMusicList.addAll(FileUtil.scanMusic(getContext()));
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stateMain();
                    mAdapter.update(mMusicList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
