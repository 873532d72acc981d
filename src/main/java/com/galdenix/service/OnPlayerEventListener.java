package com.galdenix.service;

import com.galdenix.bean.FileEntity;

/**
 * 播放事件接口
 */
public interface OnPlayerEventListener {

    /**
     * 切换歌曲
     */
    void onChange(FileEntity music);

    /**
     * 开始播放
     */
    void onPlayerStart();

    /**
     * 播放暂停
     */
    void onPlayerPause();

    /**
     * 更新列表
     */
    void onMusicListUpdate();

    /**
     * 更新播放器缓冲进度
     */
    void onBufferingUpdate(int percent);

    /**
     * 定时器剩余时间更新
     */
    void onTimer(long remain);

    /**
     * 更新进度
     */
    void onPublish(int progress);
}
