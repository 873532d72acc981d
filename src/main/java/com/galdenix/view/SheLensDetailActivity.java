/*
 * Shows a two-column staggered grid of Works items fetched by the presenter for the Works passed
 * in the launching intent, and lets the user download a chosen subset. The presenter gets the id
 * through work() and answers through lensListSuccess or onFailed. The current selection and its
 * price are read from static methods of SheLensDetailAdapter, so the count label, the price dialog
 * and the download start all see the same selection. Confirming the dialog starts DownloadService.
 * ProgressReceiver, registered in initData and unregistered in onDestroy, drives the progress
 * ring, the count label and isLoading from download broadcasts.
 */
package com.galdenix.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.presenter.SheLensDetailPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.Works;
import com.galdenix.receiver.BroadCastManager;
import com.galdenix.service.DownloadService;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.SheLensDetailAdapter;
import com.galdenix.view.ivew.ISheLensDetailView;
import com.galdenix.view.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class SheLensDetailActivity extends BaseActivity<ISheLensDetailView, SheLensDetailPresenter> implements SheLensDetailAdapter.onChoiceListener, ISheLensDetailView {
    private static final String TAG = SheLensDetailActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_round)
    RoundProgressBar progressBar;
    @BindView(R.id.text_choice_count)
    TextView textCount;
    private SheLensDetailAdapter mAdapter;
    /**
     * The adapter holds this same list instance, and lensListSuccess appends to it, so the field
     * must not be reassigned.
     */
    private List<Works> mLensList = new ArrayList<>();
    private Works mWorks;
    private SheLensDetailPresenter mPresenter;

    /**
     * Set to true when the dialog is confirmed or any progress broadcast arrives, and cleared only
     * by the finish broadcast; while true, the confirm button shows a toast instead of the dialog.
     */
    private boolean isLoading = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_she_lens_detail;
    }

    /**
     * The adapter is built before loadLensList, so results have somewhere to go, and the receiver
     * is registered before any download can start.
     */
    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mWorks = (Works) getIntent().getSerializableExtra("BUNDLE_WORKS");
            Log.e(TAG, "works:" + mWorks.toString());
            initRecyclerView();
        }
        intentFilter();
        // Needs mPresenter already set by initPresenter.
        mPresenter.loadLensList();
        // The stored user id (-1 when absent) is turned into text and compared with the owner id,
        // e.g. stored 42 becomes "42". On a match the confirm button is relabelled and disabled,
        // so no dialog can be opened from it.
        if (String.valueOf(SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", -1)).equals(mWorks.getUserId())) {
            ((TextView) findViewById(R.id.btn_confirm)).setText("续费");
            ((TextView) findViewById(R.id.btn_confirm)).setEnabled(false);
        }
    }

    @Override
    protected SheLensDetailPresenter initPresenter() {
        // Assigns the field and returns the same instance, so this activity and the base class
        // share one presenter.
        return mPresenter = new SheLensDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_she_lens_detail);
    }

    /**
     * init recycler view
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new SheLensDetailAdapter(this, mLensList, R.layout.item_she_lens_detail);
        recyclerView.setAdapter(mAdapter);
        // From here each selection change calls onChoiceLister.
        mAdapter.setOnChoiceListener(this);
    }

    /**
     * Any exception is printed and swallowed, so the screen still opens, just without progress
     * updates.
     */
    private void intentFilter() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_BROADCAST_DOWNLOAD");
            filter.addAction("ACTION_BROADCAST_DOWNLOAD_NEXT");
            filter.addAction("ACTION_BROADCAST_DOWNLOAD_FINISH");
            mReceiver = new ProgressReceiver();
            BroadCastManager.getInstance().registerReceiver(this, mReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lensListSuccess(List<Works> list) {
        // A null or empty result leaves the grid unchanged; otherwise items are appended rather
        // than replacing what is shown.
        if (list != null && list.size() != 0) {
            mLensList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择监听
     */
    @Override
    public void onChoiceLister(int position, boolean isCancel) {
        // 当前选中
        textCount.setText(String.valueOf(SheLensDetailAdapter.selectedLens().size()));

    }

    @OnClick({R.id.btn_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // mAdapter stays null when there was no intent, and the click then does nothing.
                if (mAdapter != null) {
                    Log.e(TAG, "Selected:" + SheLensDetailAdapter.selectedLens().size());
                    if (!isLoading)
                        showLikeDialog();
                    else ToastUtil.showShortToast(this, "正在下载分镜头，请稍后...");
                }
                break;
        }
    }

    @Override
    public String work() {
        // The id of the Works received in the intent.
        return mWorks.getId();
    }

    /**
     * show dialog
     */
    private void showLikeDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_price).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // set click listeners
                holder.setOnClickListener(R.id.text_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 正在下载
                        isLoading = true;
                        DownloadService.startDownloadService(SheLensDetailActivity.this, SheLensDetailAdapter.selectedLens());
                        dialog.dismiss();
                    }
                });
                // Count and price come from the selection at the moment the dialog is built.
                holder.setText(R.id.text_count, String.format(getResources().getString(R.string.selected_count), SheLensDetailAdapter.selectedLens().size()));
                holder.setText(R.id.text_price, String.format(getResources().getString(R.string.price), SheLensDetailAdapter.selectedLensPrice()));
            }
        }).setOutCancel(true).setAnimStyle(R.style.DialogAlphaAnimation).show(getSupportFragmentManager());
    }

    /**
     * Set in intentFilter and unregistered in onDestroy before super runs.
     */
    private ProgressReceiver mReceiver;

    @Override
    protected void onDestroy() {
        BroadCastManager.getInstance().unregisterReceiver(this, mReceiver);
        super.onDestroy();
    }

    private class ProgressReceiver extends BroadcastReceiver {
        /**
         * The last BROADCAST_POSITION seen, starting at 0. The label is rewritten only when it
         * changes: position 3 repeated keeps "3", and a broadcast with 4 sets "4".
         */
        private int position = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // 当前下载中
                if (intent.getAction().equals("ACTION_BROADCAST_DOWNLOAD")) {
                    if (progressBar != null) {
                        isLoading = true;
                        progressBar.setProgress(intent.getExtras().getInt("BROADCAST_PROGRESS"));
                        if (position != intent.getExtras().getInt("BROADCAST_POSITION")) {
                            position = intent.getExtras().getInt("BROADCAST_POSITION");
                            textCount.setText(String.valueOf(position));
                        }
                    }
                } else if (intent.getAction().equals("ACTION_BROADCAST_DOWNLOAD_NEXT")) {
                    // Parses the label and lowers it by one, e.g. "5" becomes "4".
                    if (textCount != null)
                        textCount.setText(String.valueOf(Integer.valueOf(textCount.getText().toString().trim()) - 1));
                } else if (intent.getAction().equals("ACTION_BROADCAST_DOWNLOAD_FINISH")) {
                    // Resets the label to "0" and the ring to 0, clears isLoading so the dialog
                    // can open again, then toasts.
                    if (textCount != null) {
                        textCount.setText("0");
                        progressBar.setProgress(0);
                        isLoading = false;
                        ToastUtil.showShortToast(SheLensDetailActivity.this, "下载完成！");
                    }
                }
            }
        }
    }

    @Override
    public void onFailed(Object failed) {
        // Integer and String failures become toasts; any other type is ignored.
        if (failed instanceof Integer)
            ToastUtil.showShortToast(this, ((Integer) failed).intValue());
        else if (failed instanceof String)
            ToastUtil.showShortToast(this, (String) failed);
    }
}
