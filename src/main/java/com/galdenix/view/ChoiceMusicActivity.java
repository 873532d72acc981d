/*
 * Lets the user pick a music file from a local tab or an online tab and passes it on when the
 * toolbar subtitle is tapped. Both tab fragments share one MediaPlayer. Each reports a pick
 * through a callback that overwrites fileEntity, so the last pick from either tab wins. The
 * subtitle click goes back when nothing was picked, or else broadcasts the pick and opens
 * AudioTrimmerActivity. The player is stopped on pause and on destroy.
 */
package com.galdenix.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.callback.FileEntityCallback;
import com.galdenix.receiver.BroadCastManager;
import com.galdenix.view.adapter.TabFragmentAdapter;
import com.galdenix.view.fragment.MusicLocalFragment;
import com.galdenix.view.fragment.MusicOnlineFragment;

import java.util.ArrayList;

public class ChoiceMusicActivity extends SimpleActivity {
    private static final String TAG = ChoiceMusicActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Last music file picked in either tab. It stays null until a fragment calls back.
     */
    public FileEntity fileEntity;
    /**
     * Created with the activity and handed to both fragments, so playback started in one tab uses
     * the same player as the other.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private String[] titles;
    private TabFragmentAdapter mAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    protected int initContentView() {
        return R.layout.activity_choice_music;
    }

    @Override
    protected void initView() {
        setToolBar(toolbar, R.string.title_choice_music, R.string.title_sub_complete);
        titles = new String[2];
        // titles[0] labels the local tab and titles[1] the online tab, matching the fragment order
        // added below.
        titles[1] = "网络音乐";
        titles[0] = "本地音乐";
        fragments = new ArrayList<Fragment>() {{
            add(MusicLocalFragment.newInstance(mediaPlayer, new FileEntityCallback() {
                @Override
                public void call(FileEntity fileEntity) {
                    ChoiceMusicActivity.this.fileEntity = fileEntity;
                }
            }));
            add(MusicOnlineFragment.newInstance(mediaPlayer, new FileEntityCallback() {
                @Override
                public void call(FileEntity fileEntity) {
                    ChoiceMusicActivity.this.fileEntity = fileEntity;
                }
            }));
        }};
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);

        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        findViewById(R.id.toolbar_sub_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileEntity == null) {
                    onBackPressed();
                } else {
                    Intent intent = new Intent();
                    // The pick goes out as a broadcast with action ACTION_BROADCAST_MUSIC and
                    // extra BUNDLE_MUSIC, and it is sent before the trimmer screen starts.
                    intent.putExtra("BUNDLE_MUSIC", fileEntity);
                    intent.setAction("ACTION_BROADCAST_MUSIC");
                    BroadCastManager.getInstance().sendBroadCast(ChoiceMusicActivity.this, intent);
                    startActivity(AudioTrimmerActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.stop throws IllegalStateException when the player is in a state that cannot
        // be stopped, such as never prepared. The exception is caught and its stack trace printed.
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
