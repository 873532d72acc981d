/*
 * Plays a list of audio files, passed in the launching intent, through PlayService and mirrors the
 * playback state on screen. initData reads the list, the start position and a type code, then
 * shows the chosen track's title and length. It starts the service and binds to it one second
 * later. Once connected, the service receives the list, this activity as its event listener and
 * the start position. Service callbacks update the pause button, title, seek bar and time labels,
 * while the buttons and seek bar send commands back; mPlayService stays null until the connection
 * arrives, so each command path checks it first.
 */
package com.galdenix.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.receiver.BroadCastManager;
import com.galdenix.service.OnPlayerEventListener;
import com.galdenix.service.PlayService;
import com.galdenix.utils.BitmapUtil;
import com.galdenix.utils.StringUtilOld;
import com.galdenix.utils.ToastUtil;
import com.galdenix.utils.statusBarCompat.StatusBarCompat;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayActivity extends SimpleActivity implements SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {
    private static final String TAG = MusicPlayActivity.class.getSimpleName();
    /**
     * Pattern passed to StringUtilOld.longToString for both the current and the total time labels.
     */
    private static final String FORMAT = "mm:ss";

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar_sub_title)
    TextView subTitle;
    @BindView(R.id.text_current)
    TextView textCurrent;
    @BindView(R.id.text_total)
    TextView textTotal;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.btn_pause)
    ImageButton btnPause;

    /**
     * Set only once bindService has run; onDestroy unbinds only when this is non-null.
     */
    private ServiceConnection mPlayServiceConnection;
    /**
     * Null until onServiceConnected runs, which is at least one second after initData because of
     * the delayed bind.
     */
    private PlayService mPlayService;

    private List<FileEntity> mMusicList = new ArrayList<>();
    /**
     * Both stay -1 when the intent lacks the matching extra.
     */
    private int mPosition = -1;
    private int mType = -1;

    /**
     * True while the user holds the seek bar thumb; onPublish skips updates then, so service
     * progress does not pull the thumb away mid-drag.
     */
    private boolean isDraggingProgress;

    /**
     * Runs the delayed bind on the main thread; onDestroy empties its queue so a pending bind
     * cannot run after the activity is gone.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private Bitmap bitmap = null;

    @Override
    protected int initContentView() {
        return R.layout.activity_music_play;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Replaces the empty default list with the list passed in; mPosition indexes into this
            // list both here and when the service starts playing.
            this.mMusicList = (List<FileEntity>) intent.getSerializableExtra("BUNDLE_MUSIC_LIST");
            this.mPosition = intent.getIntExtra("BUNDLE_MUSIC_POSITION", -1);
            this.mType = intent.getIntExtra("BUNDLE_MUSIC_TYPE", -1);
        }
        // The type code picks the subtitle's text and background; any other value, including the
        // default -1, leaves the subtitle as laid out.
        switch (mType) {
            case 10000:
                subTitle.setText(R.string.sure);
                subTitle.setBackground(getResources().getDrawable(R.drawable.selector_music_press));
                break;
            case 10001:
                subTitle.setText(R.string.msg_buy);
                subTitle.setBackground(getResources().getDrawable(R.drawable.shape_toobar_sub_red));
                break;
            default:
                break;
        }
        // Fills in the title and length from the intent's list right away, since the service is
        // not bound yet and cannot report the track.
        initProgress(this.mMusicList.get(mPosition));
        // Starting the service before binding keeps it running as a started service, not only
        // while this activity is bound.
        startService();
        // Binding is delayed by 1000 ms; playback of mPosition begins only when the connection
        // callback fires.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindService();
            }
        }, 1000);
    }

    private Bitmap getBlurBitmap() {
        Bitmap bitmap = BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.music_default_bg));
        return bitmap;
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.icon_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The built-in toolbar title and collapsing title are turned off so only the toolbar_title
        // TextView shows the track name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        collapsingToolbar.setTitleEnabled(false);
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingToolbar, toolbar, ContextCompat.getColor(this, R.color.color_main), 50);
        // Registering here routes drags to onStartTrackingTouch and onStopTrackingTouch, which set
        // the dragging flag and issue the seek.
        seekBar.setOnSeekBarChangeListener(this);
    }

    @OnClick({R.id.btn_pause, R.id.btn_previous, R.id.btn_next, R.id.toolbar_sub_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_sub_title:
                FileEntity music = playingMusic();
                if (music == null) {
                    ToastUtil.showShortToast(this, "未知错误，请重新选择歌曲！");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("BUNDLE_MUSIC", music);
                intent.setAction("ACTION_BROADCAST_MUSIC");
                BroadCastManager.getInstance().sendBroadCast(this, intent);
                startActivity(AudioTrimmerActivity.class);
                finish();
                break;
            case R.id.btn_pause:
                play();
                break;
            case R.id.btn_previous:
                previous();
                break;
            case R.id.btn_next:
                next();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null while unbound, so callers must handle a missing track.
     */
    private FileEntity playingMusic() {
        return mPlayService != null ? mPlayService.getPlayingMusic() : null;
    }

    private void play() {
        if (mPlayService != null) mPlayService.playPause();
    }

    private void previous() {
        if (mPlayService != null) mPlayService.prev();
    }

    private void next() {
        if (mPlayService != null) mPlayService.next();
    }

    /**
     * Sets the seek bar maximum to the track duration, so onPublish progress and seekTo values
     * share the unit of getDuration. All view updates are skipped when the title view is null. A
     * ParseException from formatting is only logged, and the total label keeps its previous text.
     */
    private void initProgress(FileEntity music) {
        int duration = music.getDuration();
        if (title != null) {
            title.setText(music.getName());
            seekBar.setMax(duration);
            try {
                textTotal.setText(StringUtilOld.longToString(duration, FORMAT));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onPlayerStart() {
        if (btnPause != null) {
            btnPause.setSelected(false);
        }
    }

    @Override
    public void onPlayerPause() {
        if (btnPause != null) {
            btnPause.setSelected(true);

        }
    }

    /**
     * 歌曲切换监听
     */
    @Override
    public void onChange(FileEntity music) {
        // Resets the title, seek bar maximum and total label for the new track; a null track is
        // ignored. The current-time label is left until the next onPublish.
        Log.e(TAG, "onChange:" + music);
        if (music != null) {
            initProgress(music);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onTimer(long remain) {
    }

    @Override
    public void onPublish(int progress) {
        // Ignored while the user is dragging or the service is unbound; otherwise it moves the
        // thumb and rewrites the current-time label.
        if (!isDraggingProgress && mPlayService != null && seekBar != null) {
            seekBar.setProgress(progress);
            try {
                textCurrent.setText(StringUtilOld.longToString(progress, FORMAT));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == this.seekBar) {
            isDraggingProgress = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == this.seekBar) {
            isDraggingProgress = false;
            if (mPlayService != null && (mPlayService.isPlaying() || mPlayService.isPausing())) {
                int progress = seekBar.getProgress();
                mPlayService.seekTo(progress);
            } else
                seekBar.setProgress(0);
        }
    }

    @Override
    public void onMusicListUpdate() {

    }

    /**
     * Order in onServiceConnected matters: the list is set before play(mPosition) so the index
     * refers to this list, and the listener is registered before play so the start and change
     * events reach this activity.
     */
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPlayService = ((PlayService.PlayBinder) service).getService();
            mPlayService.updateMusicList(mMusicList);
            mPlayService.setOnPlayEventListener(MusicPlayActivity.this);
            mPlayService.play(mPosition);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not already running; the connection is stored
     * so onDestroy can unbind it.
     */
    private void bindService() {
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startService() {
        startService(new Intent(this, PlayService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayService != null && mPlayService.isPausing()) {
            mPlayService.playResume();
        }
    }

    @Override
    protected void onPause() {
        // Pauses each time the activity leaves the foreground; onResume resumes it on return.
        super.onPause();
        if (mPlayService != null) {
            mPlayService.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are cleared first so the delayed bind cannot run during teardown. The
        // listener is detached before quit so no further events reach this destroyed activity.
        // Unbinding happens only if bindService ran, since Android throws IllegalArgumentException
        // when unbinding a connection that was never registered.
        mHandler.removeCallbacksAndMessages(null);
        if (mPlayService != null) {
            mPlayService.setOnPlayEventListener(null);
            mPlayService.quit();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (mPlayServiceConnection != null) {
            unbindService(mPlayServiceConnection);
        }
        super.onDestroy();
    }
}
