/*
 * Lets the user arrange video clips in a grid and preview them one at a time or back to back, with
 * optional background music and a recorded voice track. It also attaches timed subtitles, sends
 * clips out for trimming or editing, and uploads the assembled work. `videos` (grid order) and
 * `lens` (playback sequence) share the same FileEntity objects. Static fields hold the selection
 * and playback cursor that click handlers, the 500 ms mRun loop and the completion listener all
 * read and advance. Child screens report back through onActivityResult. Submission builds a
 * LocalWorks, asks WorksUploader for FTP settings, then queues every file on MainApp.
 */
package com.galdenix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnonix.ftpupload.MainApp;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.galdenix.R;
import com.galdenix.base.Constants;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.Ftp;
import com.galdenix.bean.LocalWorks;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.WorksUploader;
import com.galdenix.utils.CallBack;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.KeyboardUtil;
import com.galdenix.utils.LoadProgressbarToast;
import com.galdenix.utils.Logi;
import com.galdenix.utils.ShareCommon;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.StringUtilOld;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.DiyLensAdapter;
import com.galdenix.view.adapter.SubtitlesAdapter;
import com.galdenix.view.qiniu.VideoEditActivity;
import com.galdenix.view.widget.DividerGridItemDecoration;
import com.galdenix.view.widget.OnRecyclerItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Serves as the clip adapter's listener (addLensClick, playLensClick) and the subtitle adapter's
 * text listener (subtitles), so both adapters call back into this activity.
 */
public class DiyActivity extends SimpleActivity implements DiyLensAdapter.OnItemClickListener,
        SubtitlesAdapter.OnSubtitlesListener {
    /**
     * 调用 {@link #startActivityForResult}
     * {@link #onActivityResult(int, int, Intent)} 用来标识请求视频剪辑返回
     */
    public static final int RESULT_CODE_VIDEO_CROPPING = 10001;//视频裁剪（分镜头）
    /**
     * Requested from ChoiceLensActivity by addLensClick; the result carries BUNDLE_VIDEO, which is
     * appended to both clip lists.
     */
    public static final int RESULT_CODE_ADD_LENS = 10002;//添加分镜头
    public static final int RESULT_CODE_EDIT_CROPPING = 10008;//编辑分镜头
    /**
     * Same value, 10000, as RESULT_CODE_AUDIO_RECORDING, so onActivityResult handles both under
     * one case. That case reads the background music, the recording and the music start offset
     * from the result.
     */
    public static final int RESULT_CODE_AUDIO_CROPPING = 10000;//音频裁剪（配音）
    /**
     * Passed to the clip chooser as BUNDLE_VIDEO_CHOICE and also stored as the file type of clips
     * that come back from trimming or editing.
     */
    public static final int CHOICE_LENS = 10003;//选择分镜头
    public static final int RESULT_CODE_AUDIO_RECORDING = 10000;//音频录制（配音）
    /**
     * Used for AudioRecordingActivity; its result only carries BUNDLE_AUDIO, which replaces
     * mAudioRecorder without updating the music label.
     */
    public static final int RESULT_CODE_AUDIO = 10020;//音频
    private final static String TAG = DiyActivity.class.getSimpleName();
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_operation)
    RelativeLayout layoutOperation;
    @BindView(R.id.text_music)
    TextView textMusic;
    @BindView(R.id.text_subtitles)
    TextView textSubtitles;
    @BindView(R.id.seekbar_bottom)
    SeekBar seekVideoProgress;
    @BindView(R.id.text_current)
    TextView textCurrent;
    @BindView(R.id.text_total)
    TextView textTotal;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutVideoBottom;
    @BindView(R.id.image_pause)
    ImageView imagePlayState;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    /**
     * Looked up with findViewById in initView rather than bound. Its selected state means "keep
     * the clips' own sound": onPrepared then plays clips at full volume, and the submit path
     * clears the work's erasure flag.
     */
    TextView btn_not_voice;
    ProgressDialog dialog;
    /**
     * Index into videos of the clip tapped in the grid, or -1 when none is selected. It is static,
     * so the value outlives this activity instance. Every handler that indexes videos with it
     * checks for -1 and the upper bound first.
     */
    private static int mPosition = -1;
    private DiyLensAdapter mAdapter;
    /**
     * Grid order of all clips. initData replaces it with the list from the launching intent, drags
     * reorder it in place, and createLocalWorks walks it to build the submitted work.
     */
    private List<FileEntity> videos = new ArrayList<>();
    /**
     * Playback sequence. playLensClick rebuilds it from videos without the clips flagged as
     * cropping, and added clips are appended to it. Sequence playback, progress offsets and the
     * thumbnail uploader all walk this list.
     */
    private List<FileEntity> lens = new ArrayList<>();
    /**
     * Voice track returned by the recorder. When it is non-null, sequence playback mutes the
     * video, plays this file alongside, and the file is uploaded with file type 3.
     */
    private FileEntity mAudioRecorder;
    /**
     * Background music returned by the audio trimmer. It mutes the video during sequence playback,
     * sets the music label, and may be cut to the work's length in createLocalWorks.
     */
    private FileEntity mBackgroundMusic;
    /**
     * Created in initData, reset and reloaded in playMusic, paused by stopMusic, and released in
     * onDestroy; the same lifecycle applies to mMusicPlayer.
     */
    private MediaPlayer mAudioPlayer;
    private MediaPlayer mMusicPlayer;
    /**
     * Working copy of the subtitles shown in the subtitle dialog. SubtitlesAdapter displays it and
     * writes edits back through subtitles(int, String). The dialog clears it when it closes or
     * commits.
     */
    private LinkedList<String> subtitles = new LinkedList<String>();
    /**
     * Path of the clip last tapped in the grid; croppingClick hands it to the trimmer.
     */
    private String mPath = null;
    /**
     * A single timer hides the play button and bottom bar 2 s after playback resumes or the
     * controls are shown; onDestroy cancels it.
     */
    private Timer mTimer;
    /**
     * true while one tapped clip is previewed, false while lens plays as a sequence with music.
     * The flag decides how progress, subtitles, completion handling and video volume behave.
     */
    private static boolean isSinglePlay = false;
    private static int mPlayPosition = 0;//当前播放分镜头的索引
    private static int mSubtitlePosition = 0;//当前播放的字幕的索引
    /**
     * Formats millisecond offsets as minutes:seconds, so 8000 shows as 00:08 and 75000 as 01:15.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
    private Handler mHandler = new Handler();
    /**
     * Progress loop body. videoPlayControl reposts this runnable every 500 ms, so it keeps running
     * until removeCallbacks is called in play, pauseClick, onCompletion or onDestroy.
     */
    private Runnable mRun = new Runnable() {
        @Override
        public void run() {
            videoPlayControl();
        }
    };
    /**
     * Start offset, in seconds, into the background music, returned by the audio trimmer;
     * playMusic multiplies it by 1000 before seekTo.
     */
    private int mMusicPlayPosition=0;

    /**
     * ButterKnife routes clicks on every listed view here, and the handler branches on the view
     * id. The shared bundle is filled only by the cases that need it.
     */
    @OnClick({R.id.image_pause, R.id.layout_video, R.id.toolbar_sub_title, R.id.btn_delete, R.id.btn_not_voice
            , R.id.btn_record, R.id.btn_edit, R.id.btn_subtitle, R.id.btn_cropping, R.id.text_music})
    public void onViewClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.text_music://添加、删除配音
                Log.e(TAG, "添加删除配音");
                // The audio trimmer opens only when at least one clip is in lens; lens is passed
                // along so the trimmer can use the clips.
                if (lens.size() > 0) {
                    bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_VIDEO", (Serializable) lens);
                    startActivityForResult(AudioTrimmerActivity.class, bundle, RESULT_CODE_AUDIO_CROPPING);
                }
                break;
            case R.id.btn_cropping://分镜头裁剪
                croppingClick();
                break;
            case R.id.btn_subtitle://分镜头添加字幕
                Log.e(TAG, "添加字幕");
                addSubtitles();
                break;
            case R.id.btn_edit://编辑
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("BUNDLE_VIDEO", (Serializable) lens);
                // Editing needs a valid selection. The selected clip's path goes to
                // VideoEditActivity, and the edited file returns under RESULT_CODE_EDIT_CROPPING.
                if (mPosition != -1 && mPosition < videos.size() && videos.size() > 0 && videos.get(mPosition) != null) {
                    FileEntity entity = videos.get(mPosition);
                    Intent intent=new Intent(this, VideoEditActivity.class);
                    intent.putExtra("MP4_PATH",entity.getPath());
                    startActivityForResult(intent,RESULT_CODE_EDIT_CROPPING);
                } else
                    ToastUtil.showShortToast(this, "不能编辑");
                break;
            case R.id.btn_record://录制音频
                // Sums lens durations in seconds, so clips of 3 s and 5 s give 8, for the
                // recorder. The selected clip's path is added only when a clip is selected.
                int duration=0;
                for (FileEntity entity:lens){
                    duration=entity.getDuration()+duration;
                }
                bundle.putInt("BUNDLE_DURATION",duration);
                if (mPosition != -1 && mPosition < videos.size())
                    bundle.putString("BUNDLE_FILES", videos.get(mPosition).getPath());
                startActivityForResult(AudioRecordingActivity.class, bundle, RESULT_CODE_AUDIO);
                break;
            case R.id.btn_not_voice:
                // The confirm dialog calls back with "openDialog" when the user confirms. Only
                // then is btn_not_voice marked selected, and nothing in this class clears it
                // again.
                LoadProgressbarToast toast = new LoadProgressbarToast(this);
                toast.setCallBack(new CallBack() {

                    @Override
                    public void call(String openNet) {
                        if (openNet.equals("openDialog")) {
                            try {
                                btn_not_voice.setSelected(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
                toast.openDialogCancel("保留视频原有声音么?", this);

                break;
            case R.id.btn_delete:
                LoadProgressbarToast toast2 = new LoadProgressbarToast(this);
                toast2.setCallBack(new CallBack() {

                    @Override
                    public void call(String openNet) {
                        // The selected clip is removed only after the user confirms.
                        if (openNet.equals("openDialog")) {
                            deleteClick();
                        }

                    }
                });
                toast2.openDialogCancel("确定去掉么?", this);
                break;
            case R.id.toolbar_sub_title://提交
                // SHARE_USER_ID reads as -1 when no user is stored, so the string "-1" opens the
                // login dialog instead of submitting.
                if (String.valueOf(SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", -1)).equals("-1")) {
                    ShareCommon instance = ShareCommon.getInstance();
                    instance.initLoginDialog(this);
                    instance.show(getSupportFragmentManager());
                } else {
                    Bundle datas = new Bundle();
                    // Builds the work with an empty name, no description and no access level, and
                    // SubmitActivity receives it. setErasure(false) has to follow
                    // createLocalWorks, because that method sets erasure to true whenever music or
                    // a recording is attached.
                    createLocalWorks("","",0,"");
                    if(btn_not_voice.isSelected()){
                        localWorks.setErasure(false);
                    }
                    datas.putSerializable("BUNDLE_WORKS", localWorks);
                    Intent intent = new Intent(DiyActivity.this, SubmitActivity.class);
                    intent.putExtras(datas);
                    startActivity(intent);
                }

                break;
            case R.id.layout_video:
                videoViewClick();
                break;
            case R.id.image_pause://播放、暂停
                pauseClick();
                break;
        }
    }

    /**
     * Set from the server response in sendWork. The upload-finished callback reuses it to send the
     * final report.
     */
    Ftp ftp;
    /**
     * Progress and status display for the current submission, created anew in each sendWork call.
     */
    LoadProgressbarToast loadProgressbarToast;
    LocalWorks localWorks;
    BaseNiceDialog mDialogLoading;
    /**
     * 退出
     */
    private void showCancelSaveDialog() {
        // Both the back key and toolbar navigation close the screen directly through this method,
        // without a prompt.
        finish();
    }

    /**
     * Cancel/confirm dialog: cancel closes the screen, confirm opens the naming dialog in
     * showDialog, and taps outside do not dismiss it.
     */
    private void showCancelSaveDialog_() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_cancel_save)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());

    }

    /**
     * 提交剪切作品
     */
    private void showDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_diy_works)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // Reads the name, description, access choice and password fields when the
                        // user commits, and filters what can be typed into name and description.
                        final EditText editTextName = (EditText) holder.getView(R.id.edit_works_name);
                        final EditText editTextDesc = (EditText) holder.getView(R.id.edit_works_desc);
                        final RadioGroup radioGroup = (RadioGroup) holder.getView(R.id.radio_group);
                        final EditText editTextPassword = (EditText) holder.getView(R.id.edit_works_pwd);

                        holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KeyboardUtil.hideKeyboard(DiyActivity.this);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.text_commit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String name = editTextName.getText().toString().trim();
                                String desc = editTextDesc.getText().toString().trim();
                                int access = -1;//1. 私有作品 2.公开作品
                                String accessPwd = "";
                                switch (radioGroup.getCheckedRadioButtonId()) {
                                    case R.id.radio_private:
                                        access = 1;
                                        accessPwd = editTextPassword.getText().toString().trim();
                                        break;
                                    case R.id.radio_public:
                                        access = 2;
                                        break;
                                }
                                // An empty name keeps the work from being sent, but the dialog
                                // still closes below, so the user has to reopen it.
                                if (name == null || name.equals("")) {
                                    ToastUtil.showShortToast(DiyActivity.this, R.string.works_msg_complete);
                                } else {
                                    // Builds the work first, because sendWork reads localWorks.
                                    createLocalWorks(name, desc, access, accessPwd);
                                    // 获取ftp数据；
                                    sendWork();
                                }
                                dialog.dismiss();
                            }
                        });
                        // The password field is shown only for private works.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId) {
                                    case R.id.radio_private:
                                        editTextPassword.setVisibility(View.VISIBLE);
                                        break;
                                    case R.id.radio_public:
                                        editTextPassword.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        });
                        // Rejects the whole inserted text if any character falls outside letters,
                        // digits, the CJK range U+4E00–U+9FA5 and the listed punctuation;
                        // returning null keeps the text unchanged. Pasting "ab c" inserts nothing
                        // because of the space, while "abc" is kept.
                        InputFilter filter = new InputFilter() {
                            Pattern pattern = Pattern.compile(
                                    "[^a-zA-Z0-9\\u4E00-\\u9FA5~!@#$%^&*()_+.*/.,?=;:'~！￥……（），。？“”]");

                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                Matcher matcher = pattern.matcher(source);
                                if (matcher.find()) {
                                    return "";
                                }
                                return null;
                            }
                        };
                        editTextName.setFilters(new InputFilter[]{filter});
                        editTextDesc.setFilters(new InputFilter[]{filter});
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 全文字幕
     *
     * @param i
     */
    @Override
    public void subtitles(int i, String string) {
        // SubtitlesAdapter calls this as the user edits row i. i must lie within the current list
        // size, or set throws.
        subtitles.set(i, string);
    }

    /**
     * 显示界面
     */
    private void showOperation(boolean isOperation) {
        // true shows the clip tools and hides the music label; false does the reverse.
        if (isOperation) {
            textMusic.setVisibility(View.INVISIBLE);
            layoutOperation.setVisibility(View.VISIBLE);
        } else {
            textMusic.setVisibility(View.VISIBLE);
            layoutOperation.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 播放
     */
    private void play(FileEntity entity) {
        if (videoView != null) {
            // A clip that is still playing is stopped along with its subtitles and progress loop
            // before the source switches, so only one mRun chain stays active.
            if (videoView.isPlaying()) {
                videoView.pause();
                textSubtitles.setVisibility(View.GONE);
                mHandler.removeCallbacks(mRun);
            }
            Uri parse = Uri.parse(entity.getPath());
            videoView.setVideoURI(parse);
            videoView.start();
            imagePlayState.setSelected(true);
            imagePlayState.setVisibility(View.GONE);
            layoutVideoBottom.setVisibility(View.GONE);
            // Starts the progress loop for the new clip.
            mHandler.post(mRun);
        }
    }

    /**
     * 播放
     */
    @Override
    public void playLensClick() {
        // Rebuilds lens from videos on every call, dropping clips marked cropping and clearing all
        // grid selections, then plays from the first clip. The total is summed in milliseconds:
        // clips of 3 s and 5 s give 8000, which shows as 00:08 and becomes the seek bar maximum.
        showOperation(false);
        mPlayPosition = 0;
        isSinglePlay = false;
        if (lens != null) {
            lens.clear();
        }
        int duration = 0;
        for (FileEntity entity : videos) {
            entity.setChecked(false);
            if (!entity.isCropping()) {
                lens.add(entity);
                duration += entity.getDuration() * 1000;
            }
        }
        Log.e(TAG, "position:" + mPlayPosition);
        // With no playable clips nothing starts, and the time labels keep their old values.
        if (mPlayPosition < lens.size()) {
            play(lens.get(mPlayPosition));
            playMusic();
            textTotal.setText(formatter.format(duration));
            seekVideoProgress.setProgress(0);
            seekVideoProgress.setMax(duration);
            mAdapter.update(videos);
        }
    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        try {
            // Each track has its own try, so a music file that fails to load still lets the
            // recording play. Music starts at mMusicPlayPosition seconds; the recording always
            // starts from its beginning.
            if (mBackgroundMusic != null) {
                mMusicPlayer.reset();
                mMusicPlayer.setDataSource(DiyActivity.this, Uri.parse(mBackgroundMusic.getPath()));
                mMusicPlayer.prepare();
                mMusicPlayer.seekTo(mMusicPlayPosition*1000);
                mMusicPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (mAudioRecorder != null) {
                mAudioPlayer.reset();
                mAudioPlayer.setDataSource(DiyActivity.this, Uri.parse(mAudioRecorder.getPath()));
                mAudioPlayer.prepare();
                mAudioPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 继续播放音乐
     */
    private void resumeMusic() {
        // Restarts only the players that are not playing; pauseClick calls this when sequence
        // playback resumes.
        if (mMusicPlayer != null && !mMusicPlayer.isPlaying()) {
            mMusicPlayer.start();
        }
        if (mAudioPlayer != null && !mAudioPlayer.isPlaying()) {
            mAudioPlayer.start();
        }
    }

    /**
     * 停止播放音乐
     */
    private void stopMusic() {
        if (mMusicPlayer != null && mMusicPlayer.isPlaying()) {
            mMusicPlayer.pause();
        }
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    /**
     * 添加镜头
     */
    @Override
    public void addLensClick() {
        // Opens the clip chooser. The chosen clips return as RESULT_CODE_ADD_LENS and are appended
        // to both lists.
        mAdapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_VIDEO_CHOICE", CHOICE_LENS);
        startActivityForResult(ChoiceLensActivity.class, bundle, RESULT_CODE_ADD_LENS);
    }

    /**
     * 删除镜头
     */
    private void deleteClick() {
        // Removes the selected clip by object from both videos and lens, then clears the
        // selection. pauseClick toggles playback, so a running preview is paused first.
        if (mPosition != -1 && mPosition < videos.size()) {
            FileEntity entity = videos.get(mPosition);
            pauseClick();
            videos.remove(entity);
            lens.remove(entity);
            mAdapter.update(videos);
            mPosition = -1;
        }
    }

    /**
     * 分镜头裁剪
     */
    private void croppingClick() {
        // Needs a valid selection. A clip whose file state equals RESULT_CODE_VIDEO_CROPPING is
        // refused; otherwise mPath, set when the clip was tapped, goes to VideoTrimmerActivity.
        if (mPosition != -1 && mPosition < videos.size() && videos.size() > 0 && videos.get(mPosition) != null) {
            if (videos.get(mPosition).getFileState() == RESULT_CODE_VIDEO_CROPPING) {
                ToastUtil.showShortToast(this, R.string.cannot_cropping);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("VIDEO_VIDEO_PATH", mPath);
                startActivityForResult(VideoTrimmerActivity.class, bundle, RESULT_CODE_VIDEO_CROPPING);
            }
        } else {
            ToastUtil.showShortToast(this, R.string.cannot_cropping);
        }
    }

    /**
     * 分镜头添加字幕
     */
    private void addSubtitles() {
        if (mPosition != -1 && mPosition < videos.size() && videos.size() > 0 && videos.get(mPosition) != null) {
            // Duration is in seconds. Clips of 2 s or less get no subtitles, because each subtitle
            // row needs 2 s of the clip, as the add button's limit shows.
            int duration = videos.get(mPosition).getDuration();
            if (duration > 2)
                showSubtitleDialog(duration);
            else
                ToastUtil.showShortToast(this, R.string.cannot_add_subtitles);
        } else {
            ToastUtil.showShortToast(this, R.string.cannot_add_subtitles);
        }
    }

    /**
     * 分镜头添加字幕对话框
     */
    private void showSubtitleDialog(final int duration) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_add_subtitles)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.text_duration, String.format(mContext.getResources().getString(R.string.lens_duration_count), duration));
                        RecyclerView recyclerView2 = (RecyclerView) holder.getView(R.id.recycler_view);
                        recyclerView2.setLayoutManager(new LinearLayoutManager(DiyActivity.this));
                        // Loads the clip's saved subtitles into the working list for editing, or
                        // starts with one empty row.
                        if (mPlayPosition != -1 && videos.get(mPosition).getSubtitles() != null && videos.get(mPosition).getSubtitles().size() != 0) {
                            if (subtitles != null || subtitles.size() > 0)
                                subtitles.clear();
                            subtitles.addAll(videos.get(mPosition).getSubtitles());

                        } else {
                            if (subtitles != null || subtitles.size() > 0)
                                subtitles.clear();
                            subtitles.add(subtitles.size(), "");
                        }
                        Log.e(TAG,videos.get(mPosition).getPath());
                        final SubtitlesAdapter adapter = new SubtitlesAdapter(DiyActivity.this, subtitles, R.layout.item_subtitles);
                        recyclerView2.setAdapter(adapter);
                        holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KeyboardUtil.hideKeyboard(DiyActivity.this);
                                dialog.dismiss();
                                // Closing discards unsaved edits, because the clip keeps its own
                                // list.
                                subtitles.clear();
                            }
                        });
                        holder.setOnClickListener(R.id.text_commit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KeyboardUtil.hideKeyboard(DiyActivity.this);
                                LinkedList<String> subtitle = new LinkedList<>();
                                Map<String, int[]> subMap = new HashMap<>();
                                // Splits the clip evenly into whole seconds per subtitle. For a 9
                                // s clip with three rows, sub = 3 and the map holds [0,3,0],
                                // [3,6,1] and [6,9,2] as start, end and index. indexOf returns the
                                // first match, so identical texts share one key and one slot.
                                int sub = videos.get(mPosition).getDuration() / subtitles.size();
                                for (String temp : subtitles) {
                                    subtitle.add(temp);
                                    subMap.put(temp, new int[]{(int) subtitles.indexOf(temp) * sub, (subtitles.indexOf(temp) + 1) * sub, subtitles.indexOf(temp)});
                                }
                                // The texts were copied into a new list above, because the shared
                                // working list is emptied here and reused by the next dialog.
                                subtitles.clear();
                                videos.get(mPosition).setSubtitles(subtitle);
                                // Saves the timing map as a JSON object keyed by subtitle text
                                // next to the plain list.
                                videos.get(mPosition).setSubtitlesTime(new JSONObject(subMap).toString());
                                ToastUtil.showShortToast(DiyActivity.this, R.string.add_subtitles_success);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_add_subtitles, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Allows at most duration/2 rows, one subtitle per 2 s, so a 7 s
                                // clip allows 3.
                                if (duration / 2 > subtitles.size()) {
                                    subtitles.add(subtitles.size(), "");
                                    adapter.notifyDataSetChanged();
                                } else
                                    ToastUtil.showShortToast(DiyActivity.this, R.string.cannot_add_subtitles_anymore);
                            }
                        });
                        holder.setOnClickListener(R.id.btn_delete_subtitles, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // At least one row always remains.
                                if (subtitles.size() > 1) {
                                    subtitles.removeLast();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 视频暂停
     */
    private void pauseClick() {
        // Toggles playback. A playing video is paused along with both audio tracks and the
        // progress loop; otherwise playback resumes.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                imagePlayState.setSelected(false);
                videoView.pause();
                stopMusic();
                mHandler.removeCallbacks(mRun);
            } else {
                imagePlayState.setSelected(true);
                if (!isSinglePlay) {
                    // In sequence mode at the first clip, play reloads that clip's URI. From a
                    // later clip the current video continues, and the callback is removed before
                    // posting so only one loop runs.
                    if (mPlayPosition == 0) {
                        if(lens.size()>0){
                            play(lens.get(mPlayPosition));
                        }else{
                            ToastUtil.showShortToast(this,"请添加分镜头…");
                        }
                    } else {
                        videoView.start();
                        mHandler.removeCallbacks(mRun);
                        mHandler.post(mRun);
                    }
                    // Only sequence mode resumes the music; a single-clip preview plays the clip
                    // alone.
                    resumeMusic();
                } else {
                    videoView.start();
                    mHandler.post(mRun);

                }
                // Timer tasks run on the timer's own thread, so the view change is posted to the
                // UI thread. The controls hide only if the video is still playing 2 s later.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (videoView != null && videoView.isPlaying()) {
                                    imagePlayState.setVisibility(View.GONE);
                                    layoutVideoBottom.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, 2000);
            }
        }
    }

    /**
     * VideoView 点击
     */
    private void videoViewClick() {
        // Tapping the video shows hidden controls and schedules them to hide again after 2 s of
        // playback; tapping while they are shown hides them at once.
        switch (imagePlayState.getVisibility()) {
            case View.GONE:
                imagePlayState.setVisibility(View.VISIBLE);
                layoutVideoBottom.setVisibility(View.VISIBLE);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (videoView != null && videoView.isPlaying()) {
                                    imagePlayState.setVisibility(View.GONE);
                                    layoutVideoBottom.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, 2000);
                break;
            case View.VISIBLE:
                imagePlayState.setVisibility(View.GONE);
                layoutVideoBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * VideoView 播放
     */
    private void videoPlayControl() {
        // In single mode the seek bar and time label follow the clip position directly.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                if (isSinglePlay) {
                    textCurrent.setText(formatter.format(videoView.getCurrentPosition()));
                    seekVideoProgress.setProgress(videoView.getCurrentPosition());
                    if (mPosition < videos.size() && mPosition != -1) {
                        List<String> subtitles = videos.get(mPosition).getSubtitles();
                        if (subtitles != null && subtitles.size() > 0) {
                            textSubtitles.setVisibility(View.VISIBLE);
                            if (mSubtitlePosition < subtitles.size()) {
                                textSubtitles.setText(subtitles.get(mSubtitlePosition));
                            }
                            // Subtitles are shown in equal slices of the clip: for a 6000 ms clip
                            // with three subtitles, the index advances after 2000 ms and again
                            // after 4000 ms.
                            if (videoView.getCurrentPosition() > (videoView.getDuration() / subtitles.size()) * (mSubtitlePosition + 1)) {
                                mSubtitlePosition++;
                            }
                        }
                    }
                } else {
                    // In sequence mode, progress spans all clips, so the durations of earlier lens
                    // entries are added. For clips of 3, 5 and 4 s at mPlayPosition 2 with 1500 ms
                    // played, f = 8000 and progress is 9500 (00:09).
                    if (mPlayPosition != 0) {
                        int f = 0;
                        for (FileEntity entity : lens) {
                            if (lens.indexOf(entity) < mPlayPosition)
                                f += entity.getDuration() * 1000;
                        }
                        textCurrent.setText(formatter.format(videoView.getCurrentPosition() + f));
                        seekVideoProgress.setProgress(f + videoView.getCurrentPosition());
                    } else {
                        textCurrent.setText(formatter.format(videoView.getCurrentPosition()));
                        seekVideoProgress.setProgress(videoView.getCurrentPosition());
                    }
                    List<String> subtitles = lens.get(mPlayPosition).getSubtitles();
                    if (subtitles != null && subtitles.size() > 0) {
                        textSubtitles.setVisibility(View.VISIBLE);
                        // If mSubtitlePosition runs past the list, get throws, the catch swallows
                        // it, and the last shown subtitle stays on screen.
                        try {
                            textSubtitles.setText(subtitles.get(mSubtitlePosition));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (videoView.getCurrentPosition() > (videoView.getDuration() / subtitles.size()) * (mSubtitlePosition + 1)) {
                            mSubtitlePosition++;
                        }
                    }
                }
            }
        }
        // Reposts unconditionally, so the loop keeps ticking while paused until a caller removes
        // it.
        mHandler.postDelayed(mRun, 500);
    }

    /**
     * 视频播放完成监听
     */
    private class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            mHandler.removeCallbacks(mRun);
            // Each clip's subtitles start again from the first slice.
            mSubtitlePosition = 0;
            textSubtitles.setVisibility(View.GONE);
            // Sequence mode moves to the next lens clip. After the last clip it rewinds the cursor
            // to 0, shows the controls, sets progress to the full length and pauses the music.
            if (!isSinglePlay) {
                mPlayPosition++;
                if (mPlayPosition < lens.size()) {
                    Log.e(TAG, "position:" + mPlayPosition);
                    play(lens.get(mPlayPosition));
                } else {
                    mPlayPosition = 0;
                    Log.e(TAG, "position:" + mPlayPosition);
                    imagePlayState.setSelected(false);
                    imagePlayState.setVisibility(View.VISIBLE);
                    layoutVideoBottom.setVisibility(View.VISIBLE);
                    int duration = 0;
                    for (int i = 0; i < lens.size(); i++) {
                        duration += lens.get(i).getDuration() * 1000;
                    }
                    textCurrent.setText(formatter.format(duration));
                    seekVideoProgress.setProgress(duration);
                    stopMusic();
                }
            } else {
                if (mPosition < videos.size() && mPosition != -1) {
                    // Single mode only shows the clip's full length and brings the controls back.
                    textCurrent.setText(formatter.format(videos.get(mPosition).getDuration() * 1000));
                    seekVideoProgress.setProgress(videos.get(mPosition).getDuration() * 1000);
                    imagePlayState.setSelected(false);
                    imagePlayState.setVisibility(View.VISIBLE);
                    layoutVideoBottom.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 视频加载完成监听
     */
    private class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {

            try{
                Logi.i("video getHeight:"+videoView.getHeight()+"--width:"+videoView.getWidth());
            }catch (Exception e){
                e.printStackTrace();
            }
            // Sets the video's own sound as each clip becomes ready: full when btn_not_voice is
            // selected, muted in sequence mode when music or a recording is attached, and full
            // otherwise.
            if(btn_not_voice.isSelected()){
                mp.setVolume(100, 100);
            }else if (mBackgroundMusic != null && !isSinglePlay) {
                mp.setVolume(0, 0);
            } else if (mAudioRecorder != null && !isSinglePlay) {
                mp.setVolume(0, 0);
            }else{
                mp.setVolume(100, 100);
            }
        }
    }

    @Override
    protected int initContentView() {
        // Keeps the screen on while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_diy;
    }

    @Override
    protected void initData() {
        // Relies on initView having created mAdapter. videos is replaced by the intent list, and
        // lens starts with the same entries.
        if (getIntent() != null) {
            videos = (List<FileEntity>) getIntent().getSerializableExtra("BUNDLE_VIDEO");
            lens.addAll(videos);
            mAdapter.addAll(videos);
        }
        mMusicPlayer = new MediaPlayer();
        mAudioPlayer = new MediaPlayer();
    }

    @Override
    protected void initView() {
        setToolBar(toolbar, R.string.title_diy, R.string.subtitle_diy, R.drawable.shape_toobar_sub_red);

        btn_not_voice = (TextView) findViewById(R.id.btn_not_voice);
        isQiniu = false;
        videoView.setOnCompletionListener(new PlayerCompletionListener());
        videoView.setOnPreparedListener(new PlayerPreparedListener());

        // Three-column grid whose first cell and the cell after the last clip are not clips, as
        // the position checks below assume.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        recyclerView.setFocusable(false);

        mAdapter = new DiyLensAdapter(this, videos, R.layout.item_lens_diy);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Adapter position 0 is not a clip, so grid position p maps to videos index p-1;
                // taps outside the clip range are ignored.
                int position = vh.getLayoutPosition() - 1;
                if (position >= 0 && position < videos.size()) {
                    mPosition = position;
                    for (FileEntity entity : videos) {
                        if (videos.indexOf(entity) == mPosition)
                            entity.setChecked(true);
                        else
                            entity.setChecked(false);
                    }
                    // Selecting a clip switches to single preview. The music is paused, the seek
                    // bar is scaled to this clip in milliseconds, and the clip tools appear.
                    mPath = videos.get(position).getPath();
                    isSinglePlay = true;

                    play(videos.get(mPosition));
                    stopMusic();
                    textTotal.setText(formatter.format(videos.get(mPosition).getDuration() * 1000));
                    seekVideoProgress.setProgress(0);
                    seekVideoProgress.setMax(videos.get(mPosition).getDuration() * 1000);
                    showOperation(true);
                    mAdapter.update(videos);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Only clip cells start a drag; the first cell and position videos.size()+1 are
                // excluded. The drag starts here because long-press dragging is disabled in the
                // callback, and a 50 ms vibration confirms it.
                if (vh.getLayoutPosition() != 0 && vh.getLayoutPosition() != videos.size() + 1) {
                    mItemTouchHelper.startDrag(vh);
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                }
            }
        });
        // Attaches after the item-touch listener, so long presses reach onItemLongClick, which
        // starts drags by hand.
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(this);
        mTimer = new Timer();
        // The seek bar only displays progress; the user cannot seek.
        seekVideoProgress.setEnabled(false);

    }

    /**
     * Drag reordering of grid cells. Moves rewrite videos in place, while lens picks up the new
     * order only the next time playLensClick runs.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Each movement-flag query pauses the preview while a cell is dragged.
            if (videoView != null && videoView.isPlaying())
                videoView.pause();
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Drops onto the leading cell or past the last clip are accepted without moving
            // anything.
            if (toPosition > videos.size() || toPosition <= 0) {
                return true;
            }
            // Adapter positions run one ahead of list indices. Moving from 1 to 3 swaps indices
            // (0,1) then (1,2), carrying the first clip to index 2; moving from 3 to 1 swaps (2,1)
            // then (1,0).
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(videos, i - 1, i);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(videos, i - 1, i - 2);
                }
            }
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            Log.e(TAG, "isLongPressDragEnabled");
            // false, so only the explicit startDrag from onItemLongClick begins a drag.
            return false;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Removes the grey highlight set in onSelectedChanged and redraws the grid in its new
            // order.
            viewHolder.itemView.setBackgroundColor(0);
            mAdapter.update(videos);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED; the result is ignored and super is not
        // called.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case RESULT_CODE_VIDEO_CROPPING:
                // data must carry a path, and the file must exist before anything is replaced.
                // mPosition must still point at the clip that was sent out.
                String path = data.getStringExtra("VIDEO_VIDEO_PATH");
                File file = new File(path);
                if (file.exists()) {
                    // Replaces the clip at mPosition in videos, and the same clip object in lens,
                    // whose order may differ.
                    int lensIndex = lens.indexOf(videos.get(mPosition));
                    // The new entity keeps the old clip's location address and is marked as not
                    // cropping, so it joins the next playback sequence.
                    FileEntity entity = FileUtil.initLens(file, videos.get(mPosition).getLocationAddress());
                    entity.setCropping(false);
                    entity.setFileType(CHOICE_LENS);
                    videos.set(mPosition, entity);
                    if (lensIndex != -1)
                        lens.set(lensIndex, entity);
                    mAdapter.update(videos);
                }
                break;
            case RESULT_CODE_ADD_LENS:
                // New clips go to the end of both lists.
                List<FileEntity> addedLens = (List<FileEntity>) data.getSerializableExtra("BUNDLE_VIDEO");
                lens.addAll(addedLens);
                videos.addAll(addedLens);
                mAdapter.update(videos);
                Log.e(TAG, "onActivityResult:" + videos.size());
                break;
            // Shared value of RESULT_CODE_AUDIO_CROPPING and RESULT_CODE_AUDIO_RECORDING. Music
            // takes precedence for the label, and choosing music restarts sequence playback so the
            // new track is heard.
            case 10000:
                mBackgroundMusic = (FileEntity) data.getSerializableExtra("BUNDLE_BACKGROUND_MUSIC");
                mAudioRecorder = (FileEntity) data.getSerializableExtra("BUNDLE_AUDIO_RECORDER");
                mMusicPlayPosition = data.getIntExtra("BUNDLE_BACKGROUND_MUSIC_POSITION", 0);
                Log.e(TAG,"Position:"+mMusicPlayPosition);
                if (mBackgroundMusic != null) {
                    textMusic.setSelected(true);
                    playLensClick();
                    textMusic.setText(mBackgroundMusic.getName());
                } else if (mAudioRecorder != null) {
                    textMusic.setSelected(true);
                    textMusic.setText(mAudioRecorder.getName());
                } else {
                    textMusic.setSelected(false);
                    textMusic.setText(R.string.choice_music);
                }
                break;
            case 10020:
                mAudioRecorder = (FileEntity) data.getSerializableExtra("BUNDLE_AUDIO");
                break;
            case RESULT_CODE_EDIT_CROPPING:
                // Marks that an edited clip came back, then replaces it the same way as a trimmed
                // clip.
                isQiniu=true;
                path = data.getStringExtra("VIDEO_VIDEO_PATH");
                file = new File(path);
                if (file.exists()) {
                    int lensIndex = lens.indexOf(videos.get(mPosition));
                    FileEntity entity = FileUtil.initLens(file, videos.get(mPosition).getLocationAddress());
                    entity.setCropping(false);
                    entity.setFileType(CHOICE_LENS);
                    videos.set(mPosition, entity);
                    if (lensIndex != -1)
                        lens.set(lensIndex, entity);
                    mAdapter.update(videos);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void navigationClick() {
        showCancelSaveDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through showCancelSaveDialog and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showCancelSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video and both audio tracks when the screen is left; playback resumes only on
        // a user tap.
        if (videoView != null) {
            videoView.pause();
            stopMusic();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any thumbnail upload, the hide timer and the progress loop before the players
        // are released.
        if(mShortVideoUploader!=null){
            mShortVideoUploader.cancelUpload();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacks(mRun);
        if (mMusicPlayer != null) {
            if (mMusicPlayer.isPlaying())
                mMusicPlayer.stop();
            mMusicPlayer.release();
        }
        if (mAudioPlayer != null) {
            if (mAudioPlayer.isPlaying())
                mAudioPlayer.stop();
            mAudioPlayer.release();
        }
        super.onDestroy();
    }



    /**
     * Created in each sendLenImage call. Below it, totalProgress2 holds the byte total of the
     * queued files, and progressMap holds the latest byte count per path.
     */
    PLShortVideoUploader mShortVideoUploader;
    //总的进度值
    public long totalProgress2 = 0;

    //手机端进度数组
    Map<String, Long> progressMap = new HashMap<String, Long>();
    //当前进度
    long cureentProgress = 0;

    /**
     * 更新上传文件来
     */
    public void changeFile(long size, String path) {
        // A path's entry is overwritten rather than added to, so each report is that file's
        // running total. Files reporting 4,000,000 and 1,000,000 bytes out of 10,000,000 give 50%.
        // A percentage shows only when it grows; when totalProgress2 is 0 the division throws and
        // the catch skips the update.
        progressMap.put(path, size);
        cureentProgress = 0;
        for (Map.Entry<String, Long> entry : progressMap.entrySet()) {
            cureentProgress += entry.getValue();
        }
        Logi.i("-changeFile-------" + size);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    int percent = (int) (cureentProgress * 100 / totalProgress2);
                    if (percent > 0 && percent > long_percent) {
                        loadProgressbarToast.showProgressBar("传送" + percent + "%...");
                        long_percent = percent;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
/**
 * Highest percentage shown so far; sendWork resets it.
 */
int long_percent = 0;

    /**
     * 生成本地作品
     */
    private void createLocalWorks(String name, String desc, int access, String accessPwd) {
        // Each call makes a fresh random UUID, also stored as the artist of shared clips to tie
        // them to this work.
        localWorks = new LocalWorks();
        localWorks.setUuid(UUID.randomUUID().toString());
        localWorks.setName(name);
        // The description starts empty, and later holds the trimmed music path if the music is
        // cut.
        localWorks.setDesc("");
        switch (access) {
            case 1:
                localWorks.setAccess(1);
                localWorks.setAccessPwd(accessPwd);
                break;
            case 2:
                localWorks.setAccess(2);
                break;
            default:
                break;
        }
        List<FileEntity> fileList = new ArrayList<>();
        int total = 0;
        // Shared clips are saved with file type 0 and the work's UUID. total sums clip durations
        // in seconds, and every clip goes into the file list.
        for (FileEntity entity : videos) {
            if (entity.isShare()) {
                entity.setFileType(0);
                entity.setArtist(localWorks.getUuid());
                entity.save();
            }
            total = entity.getDuration() + total;
            fileList.add(entity);
        }
        if (mBackgroundMusic != null) {
            // Music duration is in milliseconds and the clip total in seconds, so cutting applies
            // only when the music outlasts the work.
            mBackgroundMusic.setFileType(2);
            // 背景音乐长于视频总时长时，按时长比例截取
            if (total * 1000 < mBackgroundMusic.getDuration()) {
                // The temporary file goes to external storage and takes the last four characters
                // of the source path, such as ".mp3", as its extension.
                String musicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmpmusic_"
                        + mBackgroundMusic.getPath()
                        .substring(mBackgroundMusic.getPath().length() - 4, mBackgroundMusic.getPath().length());
                long start = 0;
                new File(mBackgroundMusic.getPath()).length();
                long length = new File(mBackgroundMusic.getPath()).length();
                long end;
                // The cut is by byte offset in proportion to time. For a 10,000,000-byte track of
                // 200,000 ms and a 20 s work starting at 0, end = 10,000,000 × 20,000 / 200,000 =
                // 1,000,000 bytes.
                if (mBackgroundMusic.getStartTime() == 0) {
                    end = length * total * 1000L / mBackgroundMusic.getDuration();
                } else {
                    start = mBackgroundMusic.getStartTime() * length * 1000L / mBackgroundMusic.getDuration();
                    end = length * (mBackgroundMusic.getStartTime() + total) * 1000L / mBackgroundMusic.getDuration();
                }
                FileUtil.CutingMp3(mBackgroundMusic.getPath(), musicPath, start, end);
                if (localWorks != null) {
                    localWorks.setDesc(musicPath);
                }
                // The trimmed file runs from 0 for total seconds.
                mBackgroundMusic.setStartTime(0);
                mBackgroundMusic.setEndTime(total);
            }
            // Erasure is set whenever music or a recording is attached; the submit path may clear
            // it afterwards.
            localWorks.setErasure(true);
            mBackgroundMusic.save();
            fileList.add(mBackgroundMusic);
        }
        if (mAudioRecorder != null) {
            mAudioRecorder.setFileType(3);
            mAudioRecorder.save();
            fileList.add(mAudioRecorder);
            localWorks.setErasure(true);
        }
        try {
            // If formatting throws, the date stays unset.
            localWorks.setDate(StringUtilOld.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        localWorks.setTotal(total);
        localWorks.setFiles(fileList);
        // Brand and model are joined without a separator.
        localWorks.setMobile(Build.BRAND + Build.MODEL);
    }

    /**
     * 发送服务器
     */
    public void sendWork() {
        // Resets the progress state for a new upload. The listener has to be registered on MainApp
        // before startUpload runs in the success callback below.
        totalProgress2 = 0;
        progressMap.clear();
        long_percent = 0;
        if (textMusic != null) {
            textMusic.setKeepScreenOn(true);
        }
        loadProgressbarToast = new LoadProgressbarToast(DiyActivity.this);
        loadProgressbarToast.showProgressBar("发送服务器...");
        MainApp.getInstance().setProgressListener(new MainApp.onProgressListener() {
            @Override
            public void finish() {
                // The final report to the server goes out only once MainApp's upload list is
                // empty.
                if (MainApp.getInstance().getUploads().size() == 0) {
                    new WorksUploader().uploadFtp(ftp, new ResultCallback() {
                        @Override
                        public void onFailed(String error) {
                            if (textMusic != null) {
                                textMusic.setKeepScreenOn(true);
                            }
                            loadProgressbarToast.showText("上传失败.." + error, 1500);
                            if(mDialogLoading!=null){
                                mDialogLoading.dismiss();
                            }
                        }

                        @Override
                        public void onSucceed(Object object) {
                            if (textMusic != null) {
                                textMusic.setKeepScreenOn(true);
                            }
                            if(mDialogLoading!=null){
                                mDialogLoading.dismiss();
                            }
                            loadProgressbarToast.setCallBack(new CallBack() {

                                @Override
                                public void call(String openNet) {

                                    DiyActivity.this.onBackPressed();
                                }
                            });
                            loadProgressbarToast.showText("上传完成,转码后将展示..", 1500);
                        }

                        @Override
                        public void onTimeOut(int code) {
                            loadProgressbarToast.showText("上传超时..", 1500);
                            if (textMusic != null) {
                                textMusic.setKeepScreenOn(true);
                            }
                            if(mDialogLoading!=null){
                                mDialogLoading.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void loadingFailed() {
                if (loadProgressbarToast != null)
                    loadProgressbarToast.showText("上传失败..", 1500);
            }

            @Override
            public void progress(long size, String path) {
                try {
                    changeFile(size, path);
                } catch (Exception e) {
                    Logi.e(e);
                }
            }
        });

        // User id defaults to 0 when none is stored.
        int userId = (Integer) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", 0);
        // Registers the work with the server. On success, the returned Ftp is saved and attached
        // to the work, and each file is queued under its UUID followed by the extension after the
        // last dot, such as .mp4.
        new WorksUploader().uploadWorks(this, "" + userId, localWorks, new ResultCallback() {
            @Override
            public void onFailed(String error) {
                if(mDialogLoading!=null){
                    mDialogLoading.dismiss();
                }
            }

            @Override
            public void onSucceed(Object object) {
                loadProgressbarToast.showProgressBar("开始传送..");
                ftp = (Ftp) object;
                localWorks.setFtp(ftp);
                ftp.save();
                localWorks.getFtp().save();
                List<MainApp.uploadItem> uploadItems = new ArrayList<>();
                totalProgress2=0;
                for (FileEntity entity : localWorks.getFiles()) {
                    File f = new File(entity.getPath());
                    String name = entity.getPath();
                    // A path without a dot gives lastIndexOf -1, and substring then throws.
                    int location = name.lastIndexOf(".");
                    // File sizes are summed into the byte total that changeFile divides by.
                    totalProgress2 += f.length();
                    name = name.substring(location, name.length());
                    Logi.i("name："+entity.getPath()+"--size:"+f.length()/1024);

                    MainApp.uploadItem item = new MainApp.uploadItem();
                    item.setF(f);
                    item.setUploadName(entity.getUuid() + name);
                    uploadItems.add(item);
                }
                // Configures MainApp with the server's host, credentials, port and folders, then
                // uploads starting at item 0.
                MainApp.getInstance().init("/",ftp.getHost(), ftp.getUser(), ftp.getPassword(), ftp.getPort(), ftp.getDataFolder(), ftp.getUploadFolder());
                MainApp.getInstance().setUploads(uploadItems);
                MainApp.getInstance().startUpload(0);

            }

            @Override
            public void onTimeOut(int code) {
                if(mDialogLoading!=null){
                    mDialogLoading.dismiss();
                }
                loadProgressbarToast.showProgressBar("发送超时..");
            }
        });
    }



    /**
     * Cached upload token; once it is set, later calls skip the HTTP request. isQiniu records that
     * an edited clip was returned.
     */
    String tokenString="",tmpImage="";
    boolean isQiniu=false;
    String token="";
    int uploadIndex=0;
    /**
     * Fetches the token from the "object" field of the JSON response only when none is cached,
     * then uploads. An error response leaves the token empty and uploads nothing.
     */
    private void sendImageToken() {
        if (TextUtils.isEmpty(tokenString)) {
            OkHttpUtils.get()
                    .url(Constants.HTTP_BASE_uploadToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                tokenString=jsonObject.getString("object");
                                sendLenImage();
                            }catch (Exception e){
                                Logi.e(e);
                            }
                        }
                    });
        } else {
            sendLenImage();
        }
    }

    /**
     * Uploads the file of every shared lens entry with one PLShortVideoUploader and the cached
     * token; uploadIndex starts at 0 for each run.
     */
    private void sendLenImage() {
        //图片上传7牛
        mShortVideoUploader = new PLShortVideoUploader(DiyActivity.this, new PLUploadSetting());
       uploadIndex=0;
        for (FileEntity entity:lens){
            if(entity.isShare()){
                // The listener is set again for each shared clip on the same uploader. Each
                // success writes the CDN URL for the returned key onto the lens entry at
                // uploadIndex and advances it, so results fill lens from index 0 in completion
                // order.
                mShortVideoUploader.setUploadResultListener(new PLUploadResultListener() {
                    @Override
                    public void onUploadVideoSuccess(JSONObject response) {
                        try {
                            lens.get(uploadIndex).setThumbPath(Constants.HTTP_7NIU_CDN+response.getString("key"));
                            uploadIndex++;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUploadVideoFailed(int i, String s) {

                    }
                });

                // Every shared clip is started here without waiting for the previous one to
                // finish.
                mShortVideoUploader.startUpload(entity.getPath(), tokenString);
            }
        }


    }
}
