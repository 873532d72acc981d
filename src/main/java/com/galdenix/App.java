package com.galdenix;

import android.app.Activity;
import android.app.Application;

import com.galdenix.bean.FileEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The application: sets up LitePal and OkHttpUtils, keeps the open activities so that exit() can
 * finish them all, and holds the clips selected across the lens screens.
 */
public class App extends Application {

    private static App instance;

    private final List<Activity> mActivities = new LinkedList<>();
    /** getSelectedVideos() and getCheckedFiles() are the same list. */
    private final List<FileEntity> mSelectedVideos = new ArrayList<>();
    private final List<Object> mSelectedItems = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        OkHttpUtils.initClient(null);
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void exit() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    public List<FileEntity> getSelectedVideos() {
        return mSelectedVideos;
    }

    public List<FileEntity> getCheckedFiles() {
        return mSelectedVideos;
    }

    public List<Object> getSelectedItems() {
        return mSelectedItems;
    }
}
