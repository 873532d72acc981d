/*
 * Drives a settings screen whose ViewFlipper holds three pages: child 0 for settings, 1 for about
 * and 2 for feedback. onViewClick switches pages and runs actions, and navigationClick either
 * leaves the screen or returns to page 0. The feedback page keeps a list of picked image paths,
 * mFeedbackPics, which is shared with the adapter. Images are added through a gallery pick that
 * returns in onActivityResult, and each is removed through a confirm dialog. The quit dialog is
 * built once in initView and shown later by the logout button.
 */
package com.galdenix.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tencent.bugly.beta.Beta;
import com.galdenix.App;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.DataManagerUtil;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.utils.statusBarCompat.StringUtil;
import com.galdenix.view.adapter.FeedbackAndReportAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends SimpleActivity implements FeedbackAndReportAdapter.OnItemClickListener {

    /**
     * Request code for the gallery pick; onActivityResult matches on it.
     */
    public static final int RESULT_CHOICE_IMAGE = 0X01;
    private static final String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.text_clear_cache)
    SuperTextView textCache;
    @BindView(R.id.text_software_updates)
    SuperTextView softwareUpdates;
    @BindView(R.id.text_version_name)
    TextView versionName;
    @BindView(R.id.text_input_count)
    TextView textCount;
    @BindView(R.id.edit_feedback_content)
    EditText feedbackContent;
    /**
     * Created by showDialog during initView; the btn_quite_login click only shows it.
     */
    AlertDialog dialog;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The same list instance is given to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<String> mFeedbackPics = new ArrayList<>();
    private FeedbackAndReportAdapter mAdapter;
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length over 150, for example 12 characters as "12/150". The
            // counter only displays; it does not cap input.
            textCount.setText(s.length() + "/150");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * On confirm, clears the cache and then rereads the total size into textCache's right text. A
     * failure is only printed, and the dialog is dismissed either way.
     */
    private void showClearCacheDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_clear_cache)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    DataManagerUtil.clearAllCache(SettingActivity.this);
                                    textCache.setRightString(DataManagerUtil.getTotalCacheSize(SettingActivity.this));
                                    Log.e(TAG, textCache.getRightString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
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
     * The position is captured when the dialog opens and used on confirm, so the list must not
     * change in between.
     */
    private void showDeletePictureDialog(final int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_delete_picture)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The int argument selects remove(int), which removes by index,
                                // not by value.
                                mFeedbackPics.remove(position);
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    @Override
    public void addMemberClick() {
        // Opens the external image picker; the chosen Uri comes back to onActivityResult under
        // RESULT_CHOICE_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_CHOICE_IMAGE);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setToolBar(toolbar, R.string.title_setting);
        // Cache size and version lookups share one try block, so if one fails the remaining text
        // stays unset, but the setup below still runs.
        try {
            textCache.setRightString(DataManagerUtil.getTotalCacheSize(this));
            String mVersionName = StringUtil.getVersionName(this);
            softwareUpdates.setRightString(String.format(getString(R.string.version), mVersionName));
            versionName.setText("v" + mVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        feedbackContent.addTextChangedListener(mWatcher);
        // Shows the picked images in a vertical grid of four columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new FeedbackAndReportAdapter(this, mFeedbackPics, R.layout.item_feedbak_report);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Must run before any logout click, because onViewClick calls dialog.show() on this field.
        showDialog();
    }

    @Override
    protected void navigationClick() {
        // On the settings page the back arrow leaves the activity. On the about or feedback page
        // it returns to child 0 with the settings title and discards any picked images.
        switch (viewFlipper.getCurrentView().getId()) {
            case R.id.layout_setting:
                onBackPressed();
                break;
            default:
                setToolBar(toolbar, R.string.title_setting);
                viewFlipper.setDisplayedChild(0);
                if (mFeedbackPics.size() != 0) {
                    mFeedbackPics.clear();
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handled only when data is non-null, and super is also called only in that
        // case.
        if (data != null) {
            switch (requestCode) {
                case RESULT_CHOICE_IMAGE:
                    Uri uri = data.getData();
                    String[] arrays = new String[]{MediaStore.Images.Media.DATA};
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column, then appends that path to the picture list.
                    Cursor cursor = getContentResolver().query(uri, arrays, null, null, null);
                    try {
                        cursor.moveToFirst();
                        String stringPhoto = cursor.getString(cursor
                                .getColumnIndex(arrays[0]));
                        mFeedbackPics.add(stringPhoto);
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        showDeletePictureDialog(position);
    }

    @OnClick({R.id.text_clear_cache, R.id.text_about_us, R.id.text_feedback, R.id.btn_quite_login, R.id.btn_confirm, R.id.text_introduction, R.id.text_software_updates})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_clear_cache:
                String right = textCache.getRightString();
                // The clear dialog opens only when the displayed size text differs from "0K".
                if (!right.equals("0K")) {
                    showClearCacheDialog();
                }
                break;
            case R.id.text_about_us:
                setToolBar(toolbar, R.string.about_us);
                // Child indexes follow the order of pages in the flipper layout: 1 is about and 2
                // is feedback.
                viewFlipper.setDisplayedChild(1);
                break;
            case R.id.text_feedback:
                setToolBar(toolbar, R.string.feedback);
                viewFlipper.setDisplayedChild(2);
                break;
            // Shows a toast, then resets the same way as navigationClick's default branch:
            // settings title, page 0 and a cleared picture list.
            case R.id.btn_confirm:
                ToastUtil.showShortToast(mContext, "反馈已记录");
                setToolBar(toolbar, R.string.title_setting);
                viewFlipper.setDisplayedChild(0);
                if (mFeedbackPics.size() != 0) {
                    mFeedbackPics.clear();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.text_introduction:
                startActivity(IntroducedActivity.class);
                break;
            case R.id.text_software_updates:
                // Asks the Bugly upgrade module to check for a new version.
                Beta.checkUpgrade();
                break;
            case R.id.btn_quite_login:
                dialog.show();
                break;
        }
    }

    /**
     * Builds the logout dialog but does not show it. Confirming writes empty strings to
     * SHARE_USER_ID and SHARE_IS_LOGIN, then calls App.exit. Errors are printed, and cancelling
     * only dismisses.
     */
    public void showDialog() {
        dialog = new AlertDialog.Builder(this)
                .setMessage("确定要退出么?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            SharedPreferencesUtil.setParam(mContext, "SHARE_USER_ID", "");
                            SharedPreferencesUtil.setParam(mContext, "SHARE_IS_LOGIN", "");
                            App.getInstance().exit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .create();
    }
}
