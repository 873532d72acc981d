/*
 * Lists locally stored patient visits as expandable groups of files and uploads a chosen visit's
 * files. After fetching an upload token, it sends each image through the short-video uploader and
 * registers each image URL with the doctor server. It then uploads the visit's video, merging
 * several .mp4 files into one first, and registers the video URL. The saved loadingState of each
 * LocalPatientVisits record (1 while uploading, 3 after a failure) becomes the count shown for its
 * group, and a finished upload deletes the record unless it is marked 3. A global IS_LOADING flag
 * blocks a second upload while one runs, and the fields path, tmp, count and mLocalPatientVisits
 * carry state between the chained asynchronous callbacks.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

import butterknife.BindView;

import com.selnonix.ftpupload.MainApp;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.galdenix.R;
import com.galdenix.presenter.UploadPresenter2;
import com.galdenix.base.BaseFragment;
import com.galdenix.base.Constants;
import com.galdenix.bean.DoctorInfo;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.FileGroup;
import com.galdenix.bean.LocalPatientVisits;
import com.galdenix.bean.PatientFtpInfo;
import com.galdenix.utils.CallBack;
import com.galdenix.utils.JsonUtil;
import com.galdenix.utils.LoadProgressbarToast;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.PatientAdapter;
import com.galdenix.view.ivew.IMiaView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Serves as the view for UploadPresenter2 and as the adapter's child-click listener, so the
 * adapter's arrow and upload callbacks are handled here.
 */
public class VisitsUploadFragment extends BaseFragment<IMiaView, UploadPresenter2> implements PatientAdapter.OnChildClickListener, IMiaView {
    private static final String TAG = VisitsUploadFragment.class.getSimpleName();
    private DoctorInfo mDoctor;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PatientAdapter mAdapter;
    private UploadPresenter2 mPresenter;
    LoadProgressbarToast loadProgressbarToast;
    /**
     * Backing list shared with PatientAdapter. initListData only appends, so every rebuild clears
     * this list first.
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();
    private Map<String, Long> progressMap = new HashMap<>();
    /**
     * While true, initListData rewrites states 1 and 3 to 3 in the database. Uploads, failures and
     * finishes set it to false before rebuilding.
     */
    private boolean isFirst = true;
    private FileGroup mLoadingPatient;
    private int mLoadingPosition;
    FileGroup mpatient;
    /**
     * Paths of the current visit's .mp4 files, filled by loadingFile and read by the composer
     * step.
     */
    List<String> videoListComposer = new ArrayList<>();
    /**
     * Paths of the current visit's non-.mp4 files, uploaded before any video.
     */
    List<String> imgList = new ArrayList<>();
    PLShortVideoComposer mShortVideoComposer;
    PLShortVideoUploader mShortVideoUploader;
    /**
     * Successful image uploads in the current batch. startUploadImage resets it, and it also
     * supplies the "order" value sent with each image.
     */
    int count = 0;
    /**
     * Database record of the visit being uploaded. loadingFile sets it and every later callback
     * reads it, so it stays null if no record matched.
     */
    private LocalPatientVisits mLocalPatientVisits;
    /**
     * Builds one FileGroup per stored visit, with the name as path, the uuid as subtitle and the
     * loading state as count, and adds the visit's files as child items. It then refreshes the
     * adapter.
     */
    private void initListData() {
        List<LocalPatientVisits> localPatientVisitses = DataSupport.findAll(LocalPatientVisits.class, true);
        for (LocalPatientVisits localPatientVisitse : localPatientVisitses) {
            String name = localPatientVisitse.getName();
            FileGroup root = new FileGroup();
            if (name != null && !name.equals("")) {
                root.setPath(name);
                root.setSubtitle(localPatientVisitse.getUuid());
                Log.e(TAG, "initListData:" + localPatientVisitse.getLoadingState());
                // On the first build, a record still in state 1 is shown and saved as 3, the same
                // as a failed one. Every other state passes through unchanged.
                if (isFirst) {
                    if (localPatientVisitse.getLoadingState() == 1) {//正在加载
                        root.setCount(3);
                        localPatientVisitse.setLoadingState(3);

                    } else if (localPatientVisitse.getLoadingState() == 3) {
                        root.setCount(3);
                        localPatientVisitse.setLoadingState(3);
                    } else {
                        root.setCount(localPatientVisitse.getLoadingState());
                    }
                    localPatientVisitse.save();
                } else {
                    root.setCount(localPatientVisitse.getLoadingState());
                }
            }
            // File children are added even when the name is empty, in which case the group has no
            // path or subtitle.
            List<FileEntity> fileEntities = localPatientVisitse.getFileEntities();
            if (fileEntities != null && fileEntities.size() != 0) {
                for (FileEntity fileEntity : fileEntities) {
                    root.addSubItem(fileEntity);
                }
            }
            mDataList.add(root);
        }
        // When the fragment is detached, the groups are still appended but the adapter is not
        // notified.
        if (getActivity() == null) {
            return;
        }
        // The refresh is posted to the UI thread and dereferences mAdapter, so initView must
        // already have created it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Finds the stored visit whose uuid equals the group's subtitle, marks it uploading and sorts
     * its file paths into videos and images. It then starts the upload chain.
     */
    private void loadingFile(FileGroup patient) {
        videoListComposer.clear();
        imgList.clear();
        mLocalPatientVisits = null;
        List<String> urls = new ArrayList<>();
        List<LocalPatientVisits> localPatientVisitses = DataSupport.findAll(LocalPatientVisits.class, true);
        for (LocalPatientVisits localPatientVisitse : localPatientVisitses) {
            // A group without a subtitle matches no record, so mLocalPatientVisits stays null and
            // both lists stay empty.
            if (patient.getSubtitle() == null || !patient.getSubtitle().equals(localPatientVisitse.getUuid())) {
                continue;
            }
            mLocalPatientVisits = localPatientVisitse;
            Log.e(TAG, "localPatientVisitse:" + localPatientVisitse.getName());
            // State 1 is saved before any upload begins, so a list rebuilt now shows the visit as
            // in progress.
            localPatientVisitse.setLoadingState(1);
            localPatientVisitse.save();
            List<FileEntity> fileEntities = localPatientVisitse.getFileEntities();
            if (fileEntities != null && fileEntities.size() > 0) {
                for (FileEntity fileEntity : fileEntities) {
                    File localFile = new File(fileEntity.getPath());
                    int dotIndex = fileEntity.getPath().lastIndexOf(".");
                    path = fileEntity.getPath();
                    // Any path containing ".mp4" counts as a video: "a.mp4" goes to
                    // videoListComposer, while "b.jpg" or "c.png" goes to imgList.
                    if (path.contains(".mp4")) {
                        videoListComposer.add(path);

                    } else {
                        imgList.add(path);
                    }
                }
            }

        }
        Log.e(TAG, "uploading");
        // With both lists empty, startUploadImage takes its failure branch.
        startUploadImage();
    }

    /**
     * Stores the scan result under BUNDLE_SCAN_RESULT, where initData reads it back as doctor
     * JSON.
     */
    public static VisitsUploadFragment newInstance(String scanResult) {

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_SCAN_RESULT", scanResult);
        VisitsUploadFragment fragment = new VisitsUploadFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Shared file path: loadingFile leaves it at the last file, and initVideoComposer sets it to
     * the video that startUploadVideo will send.
     */
    String path = "";

    /**
     * Reused scratch string: it first holds the token URL, then the uploaded video's key, which
     * the follow-up POST reads.
     */
    String tmp = "";
    private long tokenTime = 0l;
    /**
     * Upload token fetched in upload() and passed to every startUpload call.
     */
    private String tokenString = "";

    /**
     * 先上传图片，全部成功后压缩并上传视频
     */
    private void toImageVideo() {
        // Uploads every image with the shared uploader, installing a result listener before each
        // start.
        for (final String path : imgList) {
            mShortVideoUploader.setUploadResultListener(new PLUploadResultListener() {
                @Override
                public void onUploadVideoSuccess(JSONObject response) {
                    // Each success bumps count, so with 3 images the third success makes count 3
                    // and moves on to the video step.
                    count++;
                    try {
                        Logi.i("-----startUploadImage--------" + response + "--------" + Constants.HTTP_7NIU_CDN + response.getString("key"));
                        // The image is registered under the CDN base plus the storage key returned
                        // by the uploader.
                        updateImage(Constants.HTTP_7NIU_CDN + response.getString("key"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (count == imgList.size()) {
                        initVideoComposer();//上传视频
                    }
                }

                @Override
                public void onUploadVideoFailed(int statusCode, String responseString) {
                    loadingFailed();
                }

            });
            mShortVideoUploader.startUpload(path, tokenString);

            PLUploadSetting setting;
            setting = new PLUploadSetting();

        }
    }

    /**
     * Posts one uploaded image's URL to the doctor server's uploadimage endpoint, tagged with the
     * visit's patient id and name.
     */
    private void updateImage(String url) {
        Logi.i("mLocalPatientVisits.getName()" + mLocalPatientVisits.getName() + "updateImage：" + url);
        // order is the count at call time, which is already incremented, so the first successful
        // image is sent as order 1.
        OkHttpUtils.post().addParams("patientclinicid", mLocalPatientVisits.getPatientId())
                .addParams("order", "" + count)
                .addParams("names", "" + mLocalPatientVisits.getName())
                .addParams("imghref", url)
                .url(Constants.HTTP_BASE_doctor + "uploadimage")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A failed registration marks the whole visit as failed, even after the file
                // itself reached storage.
                loadingFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                Logi.i("response>>>>>>>>>>>>>>>>" + response);
                Logi.i(response);
            }
        });
    }

    @Override
    public void arrow(FileGroup data, int position) {
        if (data.isExpanded()) {
            mAdapter.collapse(position);
        } else {
            mAdapter.expand(position);
        }
    }

    @Override
    public void upload(final FileGroup patient, final int position) {
        tokenString = "";
        loadProgressbarToast = new LoadProgressbarToast(getContext());
        loadProgressbarToast.showProgressBar("视频开始");
        tmp = Constants.HTTP_BASE_uploadToken_doctor;
        OkHttpUtils.get().url(tmp)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(getContext(), "获取上传接口失败" + e.getMessage(), 1);
                loadingFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    loadProgressbarToast.dismiss();
                    Logi.i("onResponse" + response);
                    JSONObject json = new JSONObject(response);
                    // The token is read from the "object" field. A missing field throws, and the
                    // catch below ends the chain without calling upload_.
                    tokenString = json.getString("object");
                    tokenTime = System.currentTimeMillis();
                    upload_(patient, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void bindingSuccess() {
        stateMain();
    }

    @Override
    public DoctorInfo doctor() {
        return mDoctor;
    }

    /**
     * Asks the presenter to upload over FTP only when the application's upload list is empty and a
     * presenter exists.
     */
    public void finish() {
        if (MainApp.getInstance().getUploads().size() == 0 && mPresenter != null) {
            mPresenter.uploadFtp();
        }
    }

    @Override
    public PatientFtpInfo ftp() {
        PatientFtpInfo ftp = null;
        if (mLoadingPatient != null) {
            List<LocalPatientVisits> localPatientVisitses = DataSupport.where("uuid = ?", mLoadingPatient.getSubtitle()).find(LocalPatientVisits.class);
            // At least one record must match the uuid, since get(0) on an empty list throws
            // IndexOutOfBoundsException.
            LocalPatientVisits localPatientVisits = localPatientVisitses.get(0);
            ftp = new PatientFtpInfo();
            ftp.setFtpHost(localPatientVisits.getHost());
            ftp.setId(localPatientVisits.getPatientId());
            ftp.setDataFolder(localPatientVisits.getDataFolder());
            ftp.setUploadFolder(localPatientVisits.getUploadFolder());
        }
        return ftp;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_visits_upload;
    }

    @Override
    protected void initData() {
        super.initData();
        String scanResult;
        if (getArguments() != null) {
            scanResult = getArguments().getString("BUNDLE_SCAN_RESULT", "");
            if (!scanResult.equals("")) {
                // A non-empty scan clears the global loading flag, so a new upload can start.
                com.galdenix.utils.Constants.IS_LOADING = false;
                mDoctor = JsonUtil.fromJson(scanResult, DoctorInfo.class);
            }
        }
        stateLoading();
        mPresenter.bindDoctor();
        initListData();
    }

    @Override
    protected UploadPresenter2 initPresenter() {
        mPresenter = new UploadPresenter2();
        return mPresenter;
    }

    /**
     * Uploads the visit's video. A single file is sent as is, and two or more are first merged
     * into one file under BASE_PATH.
     */
    public void initVideoComposer() {
        loadProgressbarToast = new LoadProgressbarToast(getContext());
        loadProgressbarToast.setCanceledOnTouchOutside(false);
        loadProgressbarToast.showProgressBar("压缩开始...");
        // Only an exact size of 1 skips composition, so any other size goes to the composer.
        if (videoListComposer.size() == 1) {
            path = "" + videoListComposer.get(0);
            startUploadVideo();
        } else {
            PLVideoEncodeSetting setting = new PLVideoEncodeSetting(getContext());
            // Every merge writes to the same composed.mp4, and path is set before composing so
            // startUploadVideo sends the merged file.
            path = com.galdenix.utils.Constants.BASE_PATH + "composed.mp4";
            mShortVideoComposer.composeVideos(videoListComposer, path, setting, new PLVideoSaveListener() {
                @Override
                public void onSaveVideoSuccess(String filepath) {
                    Logi.i(filepath + "-------onSaveVideoSuccess------");
                    loadProgressbarToast.setText("压缩完成,开始上传");
                    startUploadVideo();
                }

                @Override
                public void onSaveVideoFailed(int errorCode) {
                    loadingFailed();
                    Logi.i(errorCode + "-------onSaveVideoSuccess------");
                }

                @Override
                public void onSaveVideoCanceled() {
                    loadingFailed();
                    Logi.i("0-------onSaveVideoCanceled------");
                }

                @Override
                public void onProgressUpdate(float percentage) {
                    Logi.i(percentage + "-------onProgressUpdate------");
                    // Composer progress arrives off the UI thread, so the toast text is updated
                    // through the activity.
                    loadProgressbarToast.setText_runOnUiThread(getActivity(), percentage + "", "压缩：");
                }
            });
        }
    }

    @Override
    protected void initView() {
        // Span count 1 with orientation 1 (vertical) gives a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));

        mAdapter = new PatientAdapter(mDataList);
        recyclerView.setAdapter(mAdapter);
        // Registers this fragment so the adapter's arrow and upload events reach it.
        mAdapter.setOnItemClickListener(this);
        //PLShortVideoComposer
        mShortVideoComposer = new PLShortVideoComposer(getContext());
        PLUploadSetting setting = new PLUploadSetting();
        // The uploader is built on the application context. startUploadVideo replaces it with a
        // fresh instance for the video.
        mShortVideoUploader = new PLShortVideoUploader(getContext().getApplicationContext(), setting);
    }

    /**
     * Ends an upload as failed: it hides progress, releases the global flag, saves state 3 and
     * rebuilds the list so the visit shows as failed.
     */
    public void loadingFailed() {
        try {
            if (loadProgressbarToast != null)
                loadProgressbarToast.dismiss();
            com.galdenix.utils.Constants.IS_LOADING = false;
            // When no record matched, mLocalPatientVisits is null here. The exception is printed
            // rather than thrown, and the later steps are skipped.
            mLocalPatientVisits.setLoadingState(3);
            mLocalPatientVisits.save();
            mDataList.clear();
            isFirst = false;
            initListData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailed(Object message) {
        if (loadProgressbarToast != null)
            loadProgressbarToast.dismiss();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mAdapter != null) {
            mDataList.clear();
            initListData();
        }
    }

    /**
     * Chooses the path from the file mix: nothing fails at once, videos only go straight to the
     * composer, images only are uploaded and then finished, and both start with images via
     * toImageVideo.
     */
    public void startUploadImage() {
        // count restarts at 0 so the completion check compares against this batch only.
        count = 0;
        if (imgList.size() == 0 && videoListComposer.size() == 0) {
            loadingFailed();
        } else if (imgList.size() == 0) {
            initVideoComposer();
        } else if (videoListComposer.size() == 0 && imgList.size() != 0) {
            loadProgressbarToast = new LoadProgressbarToast(getContext());
            loadProgressbarToast.setCanceledOnTouchOutside(false);
            loadProgressbarToast.showProgressBar("上传开始...");
            for (final String path : imgList) {
                mShortVideoUploader.setUploadResultListener(new PLUploadResultListener() {
                    @Override
                    public void onUploadVideoSuccess(JSONObject response) {
                        count++;
                        try {
                            Logi.i("-----startUploadImage--------" + response + "--------" + Constants.HTTP_7NIU_CDN + response.getString("key"));
                            updateImage(Constants.HTTP_7NIU_CDN + response.getString("key"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When every image has succeeded, the visit is finished, which deletes its
                        // record, and a completion dialog is shown.
                        if (count == imgList.size()) {
                            loadProgressbarToast.dismiss();
                            uploadFinish();
                            loadProgressbarToast.openDialog("上传完成", getContext());
                        }
                    }

                    @Override
                    public void onUploadVideoFailed(int statusCode, String responseString) {
                        loadingFailed();
                    }

                });
                mShortVideoUploader.startUpload(path, tokenString);
                PLUploadSetting setting;
                setting = new PLUploadSetting();
            }
        } else {
            toImageVideo();
        }
    }

    /**
     * Uploads the file at path with a new uploader that reports progress. On success, it registers
     * the video with the doctor server through the toast's callback.
     */
    public void startUploadVideo() {
        // A fresh uploader means the image listeners set on the earlier instance cannot fire for
        // the video.
        PLUploadSetting setting = new PLUploadSetting();
        //设置上传进度监听器
        mShortVideoUploader = new PLShortVideoUploader(getContext().getApplicationContext(), setting);
        mShortVideoUploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String filepath, double percentage) {
                loadProgressbarToast.setText_runOnUiThread(getActivity(), percentage + "", "上传:");
            }
        });

        mShortVideoUploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoFailed(int statusCode, String responseString) {
                // A video failure shows the server's message, then repeats loadingFailed's steps
                // inline: state 3, flag cleared, list rebuilt.
                loadProgressbarToast.openDialog("上传失败" + responseString, getContext());
                Logi.i("-----onUploadVideoFailed--------" + responseString);
                loadProgressbarToast.dismiss();
                com.galdenix.utils.Constants.IS_LOADING = false;
                mLocalPatientVisits.setLoadingState(3);
                mLocalPatientVisits.save();
                mDataList.clear();
                isFirst = false;
                initListData();
            }

            @Override
            public void onUploadVideoSuccess(JSONObject response) {
                try {
                    loadProgressbarToast.dismiss();
                    Logi.i("-----onUploadVideoSuccess------- mLocalPatientVisits.getName()+-" + mLocalPatientVisits.getName() + "-----------" + response + "--------" + Constants.HTTP_7NIU_CDN + response.getString("key"));
                    // The storage key is kept in tmp, because the callback below builds the video
                    // URL from it later.
                    tmp = response.getString("key");
                    Logi.i(tmp + "videourl");
                    loadProgressbarToast.setCallBack(new CallBack() {
                        @Override
                        public void call(String s) {
                            // The registration POST runs only when the toast invokes the callback
                            // with "openDialog", which is expected from the openDialog call that
                            // follows.
                            if ("openDialog".equals(s)) {
                                String url = Constants.HTTP_7NIU_CDN + tmp;
                                OkHttpUtils.post().addParams("videourl", url).addParams("patientclinicid", mLocalPatientVisits.getPatientId()).addParams("filename", tmp + "").addParams("names", mLocalPatientVisits.getName() + "")
                                        .addParams("videologo", Constants.HTTP_FILE_2 + "personworks/music/icon_load_video_info.png")
                                        .url(Constants.HTTP_BASE_doctor + "uploadvideo").build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        loadingFailed();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            Logi.i("response>>>>>>>>>>>>>>>>" + response);
                                            // The visit is finished only after the server accepts
                                            // the video registration. An error instead marks it
                                            // failed.
                                            uploadFinish();//成功后需要做的事
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    loadProgressbarToast.openDialog("上传完成", getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        Logi.i("I want upload>>>" + path + ">>>>>>>>>>size:" + (new File(path).exists()));
        mShortVideoUploader.startUpload(path, tokenString);
    }

    @Override
    public void uploadFinish() {
        Logi.i("uploadFinish");
        com.galdenix.utils.Constants.IS_LOADING = false;
        if (mLocalPatientVisits != null && mLocalPatientVisits.getLoadingState() != 3)
            mLocalPatientVisits.delete();
        mDataList.clear();
        isFirst = false;
        initListData();
    }

    /**
     * Runs only when no upload is in progress. It claims the global flag, starts the file upload
     * and rebuilds the list so the visit shows state 1.
     */
    public void upload_(FileGroup patient, int position) {
        if (!com.galdenix.utils.Constants.IS_LOADING) {
            mLoadingPosition = position;
            com.galdenix.utils.Constants.IS_LOADING = true;
            mDataList.clear();
            isFirst = false;
            loadingFile(patient);
            initListData();
        }
    }

    @Override
    public String user() {
        return "" + (int) SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", 0);
    }
}
