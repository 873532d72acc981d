/*
 * Scans the device for music on a background thread and hands a non-empty result to the view.
 */
package com.galdenix.presenter;

import android.content.Context;

import com.galdenix.base.BasePresenter;
import com.galdenix.utils.FileUtil;
import com.galdenix.view.ivew.IMusicLocalView;

import java.util.List;

/**
 * @describe: 本地音乐
 */
public class MusicLocalPresenter extends BasePresenter<IMusicLocalView> {

    public void scanMusic(final Context context) {
        // The scan runs on a new thread, so scanMusicSuccess is called off the main thread. An
        // empty list produces no callback at all.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List list = FileUtil.scanMusic(context);
                if (list.size() != 0) {
                    if (mView != null) {
                        mView.scanMusicSuccess(list);
                    }
                }
            }
        }).start();
    }
}
