/*
 * Lists the works saved locally through LitePal and lets the user label them, delete them and
 * upload their files over FTP. Tapping a button on an item stores its index in mPosition, and
 * every later callback (presenter results, FTP progress, failures) acts on that same item.
 * isLoading blocks a second upload or any labelling until onFailed, loadingFailed or uploadFinish
 * clears it. A work in state 3 that already has an Ftp goes straight to MainApp's uploader;
 * otherwise loading() calls the presenter, and headerSuccess then receives the FTP details and
 * starts the file transfer.
 */
package com.galdenix.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.selnonix.ftpupload.MainApp;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseLoginFragment;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.Ftp;
import com.galdenix.bean.LabelGroup;
import com.galdenix.bean.LocalWorks;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.presenter.UploadPresenter;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.LabellingAdapter;
import com.galdenix.view.adapter.UploadingAdapter;
import com.galdenix.view.ivew.IUploadView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;

/**
 * 上传
 */

public class UploadFragment extends BaseLoginFragment<IUploadView, UploadPresenter> implements MainApp.onProgressListener, ChildClickListener2, IUploadView {
    private static final String TAG = UploadFragment.class.getSimpleName();

    /**
     * Shared with the adapter. onSupportVisible refills this same instance in place, while
     * initLabelling and uploadFinish replace it with a fresh query and pass the new list to
     * updateData.
     */
    private List<LocalWorks> mLocalWorkses = new ArrayList<>();
    private UploadingAdapter mAdapter;
    /**
     * Set when an upload starts and cleared only by onFailed, loadingFailed or uploadFinish. While
     * it is set, the upload and label buttons do nothing and onSupportVisible leaves state-1 items
     * alone.
     */
    private boolean isLoading = false;
    /**
     * Index of the item the current upload or labelling acts on. localWorks(), ftp() and every
     * result callback read the item through it, so it must be set before any presenter call.
     */
    private int mPosition;

    private boolean isInitView = false;

    private UploadPresenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the latest byte count for each upload name. It is cleared at the start of each upload,
     * so progress() adds up only the current work's files.
     */
    Map<String, Long> progressMap = new HashMap<>();

    private Ftp ftp;

    @Override
    protected int initContentView() {
        return R.layout.fragment_upload;
    }

    @Override
    protected void initData() {
        super.initData();
        Log.e(TAG, Build.MODEL);
        // Registers this fragment with MainApp so per-file upload progress reaches progress().
        MainApp.getInstance().setProgressListener(this);
    }

    @Override
    protected UploadPresenter initPresenter() {
        return mPresenter = new UploadPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        Log.e(TAG, "initView");
        setEmptyResource(R.layout.layout_empty_works);
        isInitView = true;
        if(mLocalWorkses.size() == 0){
        }
    }

    /**
     * records maps an index in list to the set of chosen child indices. For example, {0:{1,2}}
     * adds group 0's id to bigLabels, and the names and ids of children 1 and 2 to labels and
     * smallLabels. The result is stored on the item at mPosition.
     */
    private void initLabelling(Map<Integer, Set<Integer>> records, List<LabelGroup> list) {
        List<String> labels = new ArrayList<>();
        List<String> bigLabels = new ArrayList<>();
        List<String> smallLabels = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> map : records.entrySet()) {
            LabelGroup group = list.get(map.getKey());
            bigLabels.add(group.getId());
            for (int i : map.getValue()) {
                labels.add(group.getChild().get(i).getName());
                smallLabels.add(group.getChild().get(i).getId());
            }
        }
        LocalWorks lw = mLocalWorkses.get(mPosition);
        lw.setLabels(labels);
        lw.setBigLabels(bigLabels);
        lw.setSmallLabels(smallLabels);

        lw.save();
        // Reloads every work from the database, with associations loaded eagerly, so the adapter
        // shows what was actually persisted.
        mLocalWorkses = DataSupport.findAll(LocalWorks.class, true);
        mAdapter.updateData(mLocalWorkses);
    }

    /*
    *开始上传
    * */
    private void loading() {
        // Only a logged-in user may upload, meaning the stored user id is not -1. Otherwise
        // stateLogin() shows the login state, and loginSuccess returns to the main state.
        if ((int)SharedPreferencesUtil.getParam(mActivity, "SHARE_USER_ID", -1) != -1) {
            mLocalWorkses.get(mPosition).setLoadingState(1);
            List<FileEntity> fileEntities = mLocalWorkses.get(mPosition).getFiles();
            boolean absent = false;
            // Every file is checked. A single missing path opens the absence dialog, and nothing
            // is uploaded.
            for (FileEntity f : fileEntities) {
                if (!new File(f.getPath()).exists()) {
                    absent = true;
                }
            }
            if (absent) {
                showFileAbsenceDialog();
            } else {
                // The state is persisted and isLoading is set only after the presenter call. The
                // payload passed to notifyItemChanged asks the adapter for a partial rebind of
                // that one row.
                mPresenter.uploadWorks();
                mLocalWorkses.get(mPosition).setLoading(true);
                mLocalWorkses.get(mPosition).save();
                isLoading = true;
                mAdapter.notifyItemChanged(mPosition, "9527");
            }
        } else {
            stateLogin();
        }
    }

    public static UploadFragment newInstance() {
        Bundle args = new Bundle();
        UploadFragment fragment = new UploadFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Confirm deletes the item's database row and drops it from the list; cancel only closes.
     * Touching outside the dialog does not dismiss it.
     */
    private void showDeleteDialog(final int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_delete_works)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                mAdapter.notifyItemRemoved(position);
                                mLocalWorkses.get(position).delete();
                                mLocalWorkses.remove(position);
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getFragmentManager());
    }

    /**
     * Both buttons only close the dialog. No upload starts and isLoading stays false, so the user
     * can retry once the files are back.
     */
    private void showFileAbsenceDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_file_absence)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getFragmentManager());
    }

    /**
     * views and list are parallel: labelingSuccess inflates one page per label group. Confirm
     * passes the adapter's chosen indices to initLabelling.
     */
    private void showLabellingDialog(final List<View> views, final List<LabelGroup> list) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_labelling)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        SlidingTabLayout tab = (SlidingTabLayout)holder.getView(R.id.tab_layout);
                        ViewPager vp = (ViewPager)holder.getView(R.id.view_pager);
                        final LabellingAdapter adapter = new LabellingAdapter(getContext(), views, list);
                        vp.setAdapter(adapter);
                        // Keeps every group's page alive, so choices made on one tab survive while
                        // the user switches to others.
                        vp.setOffscreenPageLimit(list.size());
                        tab.setViewPager(vp);

                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initLabelling(adapter.selectedLabelling(), list);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getFragmentManager());
    }

    @Override
    protected void loginSuccess() {
        stateMain();
    }

    @Override
    public void onChildClickListener(View v, int position) {
        Log.e(TAG, "onChildClickListener:" + v.getId());
        switch (v.getId()) {
            case R.id.btn_upload:
                Log.e(TAG, "btn_upload:" + R.id.btn_upload);
                // Taps are ignored while another upload runs.
                if (!isLoading) {
                    mPosition = position;
                    progressMap.clear();
                    // Retry path: a work left in state 3 with a stored Ftp skips the presenter and
                    // reuses the saved connection details.
                    if(mPosition <= mLocalWorkses.size() && mLocalWorkses.get(mPosition).getLoadingState() == 3){
                        List<MainApp.uploadItem> list = new ArrayList<>();
                        for(FileEntity f : mLocalWorkses.get(mPosition).getFiles()){
                            File file = new File(f.getPath());
                            String s = f.getPath();
                            // The upload name is the file's uuid plus its extension from the last
                            // dot; for example, path "/sd/a.jpg" with uuid "u1" becomes "u1.jpg".
                            // The path must contain a dot, because lastIndexOf returns -1
                            // otherwise and substring throws.
                            int a = s.lastIndexOf(".");
                            int b = s.length();
                            String name = f.getUuid() + s.substring(a, b);
                            MainApp.uploadItem item = new MainApp.uploadItem();
                            item.setF(file);
                            item.setUploadName(name);
                            list.add(item);
                        }
                        // The item is marked as uploading and saved before the transfer begins, so
                        // a reload of the list shows it in state 1.
                        mLocalWorkses.get(mPosition).setLoadingState(1);
                        mLocalWorkses.get(mPosition).setLoading(true);
                        mLocalWorkses.get(mPosition).save();
                        isLoading = true;
                        mAdapter.notifyItemChanged(mPosition, "9527");

                        ftp = mLocalWorkses.get(mPosition).getFtp();
                        if(ftp != null){
                            // Configures MainApp with root "/" and the stored host, credentials,
                            // port and folders, then starts at the first upload item.
                            MainApp.getInstance()
                                    .init("/", ftp.getHost(), ftp.getUser(), ftp.getPassword(), ftp.getPort(),ftp.getDataFolder(),ftp.getUploadFolder());
                            MainApp.getInstance().setUploads(list);
                            MainApp.getInstance().startUpload(0);
                        }else{
                            loading();
                        }
                    }else{
                        loading();
                    }

                }
                break;
            case R.id.btn_label:
                // Labelling is allowed only while idle and on an item in state 0. The groups
                // arrive in labelingSuccess or labelingFailed.
                if (!isLoading && mLocalWorkses.get(position).getLoadingState() == 0) {
                    Log.e(TAG, "btn_label:" + R.id.btn_label);
                    mPosition = position;
                    mPresenter.loadLabelings();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void labelingSuccess(List<LabelGroup> list) {
        List<View> views = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        for (LabelGroup group : list) {
            views.add(inflater.inflate(R.layout.layout_labelling, null));
        }
        showLabellingDialog(views, list);
    }

    @Override
    public void labelingFailed(Object o) {
        if (o instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (Integer) o);
        } else if (o instanceof String) {
            ToastUtil.showShortToast(getContext(), (String) o);
        }
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public String id() {
        // Returns the stored user id as text, or "-1" when none is stored.
        return String.valueOf(SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", -1));
    }

    @Override
    public String city() {
        return (String) SharedPreferencesUtil.getParam(getContext(), "SHARE_CITY", "");
    }

    @Override
    public LocalWorks localWorks() {
        return mLocalWorkses.get(mPosition);
    }

    @Override
    public void headerSuccess(Ftp ftp) {
        this.ftp = ftp;
        ftp.save();
        mLocalWorkses.get(mPosition).setFtp(ftp);
        mLocalWorkses.get(mPosition).save();
        Log.e(TAG, ftp.toString());
        List<MainApp.uploadItem> list = new ArrayList<>();
        for(FileEntity f : mLocalWorkses.get(mPosition).getFiles()){
            File file = new File(f.getPath());
            String s = f.getPath();
            int a = s.lastIndexOf(".");
            int b = s.length();
            String name = f.getUuid() + s.substring(a, b);
            MainApp.uploadItem item = new MainApp.uploadItem();
            item.setF(file);
            item.setUploadName(name);
            list.add(item);
        }
        MainApp.getInstance()
                .init("/", ftp.getHost(), ftp.getUser(), ftp.getPassword(), ftp.getPort(),ftp.getDataFolder(),ftp.getUploadFolder());
        MainApp.getInstance().setUploads(list);
        MainApp.getInstance().startUpload(0);
    }

    @Override
    public Ftp ftp() {
        return mLocalWorkses.get(mPosition).getFtp();
    }

    @Override
    public void finish() {
        // Calls the presenter's uploadFtp only once MainApp's upload list is empty.
        if(MainApp.getInstance().getUploads().size() == 0){
            mPresenter.uploadFtp();
        }
    }

    @Override
    public void onFailed(Object o) {
        isLoading = false;
        mLocalWorkses.get(mPosition).setProgress(0);
        mLocalWorkses.get(mPosition).setLoading(false);
        mLocalWorkses.get(mPosition).setLoadingState(3);
        mLocalWorkses.get(mPosition).save();
        mAdapter.notifyItemChanged(mPosition, "9527");
        if (o instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (Integer) o);
        } else if (o instanceof String) {
            ToastUtil.showShortToast(getContext(), (String) o);
        }
        stateMain();
    }

    @Override
    public void uploadFinish() {
        // The finished work's row is deleted, and the list is reloaded from the database instead
        // of removing the item by index.
        Log.e(TAG, "uploadFinish");
        isLoading = false;
        mLocalWorkses.get(mPosition).delete();
        mLocalWorkses = DataSupport.findAll(LocalWorks.class, true);
        mAdapter.updateData(mLocalWorkses);
    }

    @Override
    public void loadingFailed() {
        // Resets and saves the item like onFailed, but the row refresh and the main state are
        // delayed by six seconds on a Timer thread. They are posted to the UI thread and skipped
        // if the fragment has been detached by then.
        isLoading = false;
        if(mLocalWorkses.get(mPosition) != null){
            mLocalWorkses.get(mPosition).setProgress(0);
            mLocalWorkses.get(mPosition).setLoading(false);
            mLocalWorkses.get(mPosition).setLoadingState(3);
            mLocalWorkses.get(mPosition).save();
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyItemChanged(mPosition, "9527");
                            stateMain();
                        }
                    });
                }
            };
            timer.schedule(task, 6 * 1000);
        }

    }

    @Override
    public void onDestroy() {
        isInitView = false;
        super.onDestroy();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        List<LocalWorks> list = DataSupport.findAll(LocalWorks.class, true);
        if (mLocalWorkses.size() != 0) {
            mLocalWorkses.clear();
        }
        for (LocalWorks lw : list) {
            mLocalWorkses.add(lw);
        }

        // an upload left in state 1 while nothing is uploading is marked as state 3
        for (LocalWorks lw : mLocalWorkses) {
            switch (lw.getLoadingState()) {
                case 1:
                    if(!isLoading){
                        lw.setLoadingState(3);
                        lw.setLoading(false);
                    }
                    break;
            }
        }

        if (mAdapter != null) {
            Log.e(TAG, "notifyDataSetChanged:" + mLocalWorkses.size());
            mAdapter.notifyDataSetChanged();
        } else {
            // The first time the fragment is visible, this sets up a single-column vertical list
            // and attaches the adapter and its listeners.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            mAdapter = new UploadingAdapter(getContext(), mLocalWorkses, R.layout.item_upload);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnChildClickListener(this);
            mAdapter.setonLongItemClickListener(new BaseAdapter.onLongItemClickListener() {
                @Override
                public void onLongItemClick(View view, int position) {
                    Log.e(TAG, "onItemLongClick:" + position);
                    // Long press offers deletion except on an item that is uploading (state 1).
                    if (mLocalWorkses.get(position).getLoadingState() != 1) {
                        showDeleteDialog(position);
                    }
                }
            });
        }
        if(mLocalWorkses.size() == 0 && isInitView){
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    public void progress(long progress, String fileName) {
        progressMap.put(fileName, progress);
        long per = 0;
        for(Map.Entry<String, Long> entry : progressMap.entrySet()){
            per += entry.getValue();
        }
        if(mPosition < mLocalWorkses.size()){
            mLocalWorkses.get(mPosition).setProgress(per);
            if(getActivity() != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mAdapter  != null){
                            mAdapter.notifyItemChanged(mPosition, "9527");
                        }
                    }
                });
            }
        }

    }
}
