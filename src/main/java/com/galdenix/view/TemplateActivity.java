/*
 * Shows a list of templates, lets the user record a video for each one, and gathers the recorded
 * videos for the next screen. The presenter loads the templates, which arrive in templateSuccess
 * and fill the adapter. A row click stores its position in mPosition, then starts recording, opens
 * the delete dialog or toggles sharing. Recording results return through onActivityResult and are
 * stored per position in fileFileEntityMap, alongside the template's local state. Tapping the
 * toolbar subtitle passes every stored entry to DiyActivity and closes this screen.
 */
package com.galdenix.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.presenter.TemplatePresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.Template;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.TemplateAdapter;
import com.galdenix.view.ivew.ITemplateView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模板库
 */

public class TemplateActivity extends BaseActivity<ITemplateView, TemplatePresenter> implements ChildClickListener2, ITemplateView {
    /**
     * Request code for the recording screen; onActivityResult matches on it.
     */
    public static final int RESULT_CODE_RECORDING = 10001;
    private static final String TAG = TemplateActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<Template> mTemplates = new ArrayList<>();
    private TemplateAdapter mAdapter;
    private String template_id;
    /**
     * Recorded videos keyed by adapter position. A position has an entry only after a recording
     * result came back for it, and the delete dialog's cancel button removes it.
     */
    private Map<Integer, FileEntity> fileFileEntityMap = new HashMap<>();
    /**
     * Position of the row last clicked. Both dialogs and the recording result act on it, so
     * onChildClickListener must set it first; it is -1 until then.
     */
    private int mPosition = -1;
    private TemplatePresenter mPresenter;
    /**
     * Id of the radio button last checked in the price dialog. It is 0 until one is checked, and
     * confirming a price only applies when it is non-zero.
     */
    private int checked = 0;

    /**
     * Copies the map's values in HashMap iteration order, which need not follow insertion order;
     * an empty map gives an empty list.
     */
    private List<FileEntity> getFileEntities() {
        List<FileEntity> fileEntityList = new ArrayList<>();
        for (Map.Entry<Integer, FileEntity> map : fileFileEntityMap.entrySet()) {
            fileEntityList.add(map.getValue());
        }
        return fileEntityList;
    }

    /**
     * 删除拍摄视频的弹出框
     */
    private void showDeleteDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_delete_recording)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel resets the row: the template is marked not local, its row
                                // is redrawn and its stored video is removed. Confirm only closes
                                // the dialog.
                                mTemplates.get(mPosition).setLocal(false);
                                mAdapter.notifyItemChanged(mPosition, "9527");
                                fileFileEntityMap.remove(mPosition);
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
                .setOutCancel(true)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 定价的弹出框
     */
    private void showPriceDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_revamp_price)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // The amount is parsed from the displayed text on every tap, so
                        // non-numeric text makes Float.valueOf throw.
                        final TextView text_amount = holder.getView(R.id.text_amount);
                        holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.image_sub, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Subtracts 0.5 only while the value is above zero; e.g. 1.0 gives
                                // 0.5, then 0.0, after which taps do nothing.
                                if (Float.valueOf(text_amount.getText().toString()) > 0) {
                                    text_amount.setText(String.valueOf(Float.valueOf(text_amount.getText().toString()) - 0.5));
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.image_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                text_amount.setText(String.valueOf(Float.valueOf(text_amount.getText().toString()) + 0.5));
                            }
                        });
                        holder.setOnClickListener(R.id.text_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The price is saved only after a radio button was checked. The
                                // entity at mPosition must exist, which holds only once a
                                // recording for that row has returned.
                                if (checked != 0) {
                                    FileEntity entity = fileFileEntityMap.get(mPosition);
                                    entity.setShare(true);
                                    entity.setPrice(text_amount.getText().toString().trim());
                                    mTemplates.get(mPosition).setShare(true);
                                    mAdapter.notifyItemChanged(mPosition, "9527");
                                    fileFileEntityMap.put(mPosition, entity);
                                }
                                dialog.dismiss();
                            }
                        });
                        final RadioGroup radioGroup = holder.getView(R.id.radio_group);
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                checked = checkedId;
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 开始拍摄
     */
    private void startRecordingActivity(int tag) {
        Bundle bundle = new Bundle();
        // Tells the recording screen it runs in template mode and passes the duration of the
        // template at the clicked row.
        bundle.putBoolean("BUNDLE_TEMPLATE", true);
        bundle.putInt("BUNDLE_TEMPLATE_DURATION", mTemplates.get(tag).getDuration());
        // Launched for a result so onActivityResult can attach the recording to the row in
        // mPosition.
        startActivityForResult(VideoRecordingActivity.class, bundle, RESULT_CODE_RECORDING);
    }

    @Override
    public String id() {
        // Null until initData reads the intent extra, and it stays null if the extra is absent.
        return template_id;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_template;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null)
            template_id = getIntent().getStringExtra("BUNDLE_TEMPLATE_ID");
        // Uses mPresenter, which initPresenter assigns while returning it.
        mPresenter.loadTemplates();
    }

    @Override
    protected TemplatePresenter initPresenter() {
        return mPresenter = new TemplatePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_template, R.string.subtitle_complete);
        // A span count of 1 with orientation 1 (vertical) lays the rows out as a single vertical
        // column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        mAdapter = new TemplateAdapter(this, mTemplates, R.layout.item_template);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnChildClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 means the launched screen was cancelled; returning here also skips the
        // super call.
        if (resultCode == 0) return;
        switch (requestCode) {
            case RESULT_CODE_RECORDING:
                // data must carry the path; if the extra is missing, new File(path) throws.
                String path = data.getStringExtra("BUNDLE_RECORDING_PATH");
                Log.e(TAG, "path:" + path);
                // The entity built from the file supplies the thumbnail path shown for the row.
                FileEntity entity = FileUtil.initVideo(this, new File(path));
                // Keyed by mPosition, so a second recording for the same row replaces the first.
                fileFileEntityMap.put(mPosition, entity);
                mTemplates.get(mPosition).setFilePath(path);
                mTemplates.get(mPosition).setLocalImage(entity.getThumbPath());
                mTemplates.get(mPosition).setLocal(true);
                mAdapter.notifyItemChanged(mPosition, "9527");
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onChildClickListener(View view, int position) {
        // Stored before the switch so the dialogs and the recording result know which row they act
        // on.
        mPosition = position;
        switch (view.getId()) {
            case R.id.btn_start_recording:
                startRecordingActivity(position);
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            case R.id.text_share_state:
                // Sharing turns off directly. Turning it on goes through the price dialog, which
                // marks the row shared only after a radio button is checked.
                if (mTemplates.get(mPosition).isShare()) {
                    mTemplates.get(mPosition).setShare(false);
                    mAdapter.notifyItemChanged(mPosition, "9527");
                } else {
                    showPriceDialog();
                }
                break;
        }
    }

    @Override
    public void onFailed(Object message) {
        // Messages may be string resource ids or literal text; any other type is ignored.
        if (message instanceof Integer) {
            ToastUtil.showShortToast(this, (Integer) message);
        } else if (message instanceof String) {
            ToastUtil.showShortToast(this, (String) message);
        }
    }

    @OnClick({R.id.toolbar_sub_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_sub_title:
                Bundle bundle = new Bundle();
                // getFileEntities returns an ArrayList, so the cast to Serializable holds; the
                // next screen gets every recorded video, shared or not.
                bundle.putSerializable("BUNDLE_VIDEO", (Serializable) getFileEntities());
                startActivity(DiyActivity.class, bundle);
                // This screen finishes after starting DiyActivity, so the user does not return to
                // it.
                finish();
                break;
        }
    }

    @Override
    public void templateSuccess(List<Template> templates) {
        // Templates are appended, so a second delivery adds to the existing rows instead of
        // replacing them.
        this.mTemplates.addAll(templates);
        mAdapter.notifyDataSetChanged();
    }

}
