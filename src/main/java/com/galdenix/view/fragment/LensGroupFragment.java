/*
 * Lists the media files in one of three directories, picked by the index argument, as a
 * single-column list backed by lensList. initData shows a loading dialog and starts the
 * presenter's scan. Through the ILensView methods, scanFile and fileType give the directory and
 * type code for that index, and scanLensSuccess or onFailed closes the loading dialog. Adapter
 * callbacks change the list. Checking an item adds or removes it in the app-wide checked-files
 * collection and writes the count into the static toolbar subtitle. Other callbacks open the video
 * player, delete a file after confirmation, or switch sharing on and off with a price dialog.
 */
package com.galdenix.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.App;
import com.galdenix.R;
import com.galdenix.presenter.LensPresenter;
import com.galdenix.base.BaseFragment;
import com.galdenix.bean.FileEntity;
import com.galdenix.utils.Constants;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.Logi;
import com.galdenix.view.VideoPlayerActivity;
import com.galdenix.view.adapter.LensExpandableAdapter;
import com.galdenix.view.ivew.ILensView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LensGroupFragment
        extends BaseFragment<ILensView, LensPresenter>
        implements BaseQuickAdapter.OnItemLongClickListener, LensExpandableAdapter.OnItemClickListener, ILensView {

    private static final String TAG = LensGroupFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Static, so it holds the subtitle view from the most recent newInstance call and is shared by
     * every instance; it stays null if the fragment is built another way.
     */
    public static TextView toolbar_sub_title;
    private LensPresenter mPresenter;

    /**
     * Handed to the adapter in initView; positions from adapter callbacks index into it and the
     * entries are cast to FileEntity.
     */
    private List<MultiItemEntity> lensList = new ArrayList<>();
    LensExpandableAdapter mAdapter;

    /**
     * Taken from BUNDLE_INDEX in initData, or -1 with no arguments; 0, 1 and 2 are the only values
     * scanFile and fileType map.
     */
    private int index;
    /**
     * Id of the radio button last picked in the price dialog, 0 until one is picked; being a
     * field, it keeps its value after the dialog closes.
     */
    private int checked = 0;

    /**
     * Starts with the same code that index 1 maps to, and keeps its current value when index
     * matches no case.
     */
    private int fileType = 10003;

    /**
     * Assigned only when the loading dialog builds its view, so callers check for null before
     * dismissing.
     */
    private BaseNiceDialog mDialogLoading = null;

    public LensGroupFragment() {

    }

    /**
     * Besides storing the index, this replaces the shared static subtitle view for all instances.
     */
    public static LensGroupFragment newInstance(int index, TextView toolbar_sub_title) {
        LensGroupFragment fragment = new LensGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_INDEX", index);
        fragment.setArguments(bundle);
        LensGroupFragment.toolbar_sub_title = toolbar_sub_title;
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_lens;
    }

    @Override
    protected void initData() {
        super.initData();
        // -1 is the value used when there are no arguments, and it matches no case in scanFile or
        // fileType.
        index = -1;
        if (getArguments() != null) {
            index = getArguments().getInt("BUNDLE_INDEX");
        }
        Log.e(TAG, "index:" + index);
        // The dialog is shown before the scan starts so that scanLensSuccess or onFailed can
        // dismiss it.
        showLoadingDialog();
        mPresenter.scanLens();
    }

    @Override
    protected LensPresenter initPresenter() {
        // Also kept in mPresenter so initData can start the scan.
        return mPresenter = new LensPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // One span in a vertical staggered grid gives a plain one-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setFocusable(false);

        mAdapter = new LensExpandableAdapter(lensList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onChecked(boolean isChecked, int position) {
        // Mirrors the checkbox onto the entity and the shared collection. The subtitle reads "DIY"
        // when the collection is empty, otherwise "DIY " plus its size; with 3 entries it shows
        // "DIY 3".
        FileEntity entity = (FileEntity) lensList.get(position);
        entity.setChecked(isChecked);

        if (isChecked) {
            App.getInstance().getCheckedFiles().add(entity);

            // The static subtitle view may be null or detached, so failures are logged rather than
            // thrown.
            try {
                int list = App.getInstance().getCheckedFiles().size();
                if (list == 0) {
                    toolbar_sub_title.setText("DIY");
                } else {
                    toolbar_sub_title.setText("DIY " + list);
                }
            } catch (Exception e) {
                Logi.e(e);
            }
        } else {
            // Unchecking removes this same entity from the shared collection, and the subtitle
            // count drops with it.
            App.getInstance().getCheckedFiles().remove(entity);

            try {
                int list = App.getInstance().getCheckedFiles().size();
                if (list == 0) {
                    toolbar_sub_title.setText("DIY");
                } else {
                    toolbar_sub_title.setText("DIY " + list);
                }
            } catch (Exception e) {
                Logi.e(e);
            }
        }
    }

    @Override
    public void onFailed(Object object) {
        // Dismiss only if the dialog was built and is still showing; stateMain runs on failure
        // too, so the view leaves its loading state.
        if (mDialogLoading != null && mDialogLoading.getShowsDialog())
            mDialogLoading.dismiss();

        stateMain();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // A failed cast or lookup is caught here, so a long press on such an entry opens no
            // dialog.
            FileEntity entity = (FileEntity) lensList.get(position);
            showDeleteDialog(entity, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onShareClick(int position) {
        // Tapping a shared item unshares it at once, resets its price to "0" and redraws only that
        // row with the "9527" payload. An unshared item gets its share flag only when the price
        // dialog is confirmed.
        FileEntity entity = (FileEntity) lensList.get(position);
        if (entity.isShare()) {
            entity.setShare(false);
            entity.setPrice("0");
            mAdapter.notifyItemChanged(position, "9527");
        } else {
            showPriceDialog(position);
        }
    }

    @Override
    public void onVideo(int position) {
        FileEntity entity = (FileEntity) lensList.get(position);

        // Sets the global flag before launching, and passes the file path and an event marker in
        // the bundle.
        Constants.INDEX = true;
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_VIDEO_PATH", entity.getPath());
        bundle.putString("BUNDLE_EVENT", "BUNDLE_EVENT");
        startActivity(VideoPlayerActivity.class, bundle);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void scanLensSuccess(List<MultiItemEntity> dataList) {
        // Logs the list size from before the new results replace it.
        Log.e(TAG, "scanLensSuccess:" + lensList.size());

        // The list is cleared before adding, so a rescan replaces the entries instead of
        // duplicating them; the whole list changed, so the adapter gets a full refresh.
        if (lensList.size() > 0) {
            lensList.clear();
        }

        lensList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        stateMain();

        if (mDialogLoading != null && mDialogLoading.getShowsDialog())
            mDialogLoading.dismiss();
    }

    @Override
    public File scanFile() {
        Logi.i("scanFile index:" + index);
        File file = null;
        // Maps index to a directory and sets the matching type code as a side effect. For example,
        // index 2 gives LENS_DOWNLOADING_PATH and 10002, and index 1 gives the public DCIM
        // directory and 10003.
        switch (index) {
            case 0: //录像
                file = new File(Constants.LENS_RECORDING_PATH);
                fileType = 10000;
                break;

            case 1:
                try {
                    file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logi.e(e);
                }
                fileType = 10003;
                break;

            case 2: //下载地址
                file = new File(Constants.LENS_DOWNLOADING_PATH);
                fileType = 10002;
                break;

            default:
                break;
        }
        Logi.i("getAbsolutePath:" + file.getAbsolutePath());
        // Creating a missing directory means the scan works on a new, empty directory.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public int fileType() {
        // Uses the same index-to-code mapping as scanFile, so the result does not depend on
        // whether scanFile ran first.
        switch (index) {
            case 0: //录像
                fileType = 10000;
                break;
            case 1:
                fileType = 10003;
                break;

            case 2: //下载地址
                fileType = 10002;
                break;

            default:
                break;
        }

        return fileType;
    }

    /**
     * On confirm, the file is deleted from storage. Only if that succeeds is the row removed from
     * the adapter and the first database record with the same uuid deleted, which expects at least
     * one stored record for that uuid. The dialog closes whether or not the deletion worked.
     */
    private void showDeleteDialog(FileEntity videoLens, int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_delete_lens)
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
                                if (FileUtil.deleteFile(videoLens.getPath())) {
                                    Log.e(TAG, "lensList：" + lensList.size());
                                    mAdapter.remove(position);
                                    List<FileEntity> list = DataSupport.where("uuid=?", videoLens.getUuid())
                                            .find(FileEntity.class);

                                    FileEntity storedLens = list.get(0);
                                    storedLens.delete();

                                    Log.e(TAG, "lensList：" + lensList.size());
                                    Log.e(TAG, "ItemCount：" + mAdapter.getItemCount());
                                }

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
     * The amount starts from the layout's text and moves in steps of 0.5. Minus works only above
     * 0.5, so from 1.0 it goes to 0.5 and then stays. Plus also selects the paid option.
     * Confirming with a choice made marks the item shared and checked. Free sets the price to
     * "0.0", and paid takes the shown amount.
     */
    private void showPriceDialog(final int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_revamp_price)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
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
                                if (Float.valueOf(text_amount.getText().toString()) > 0.5) {
                                    text_amount.setText(String.valueOf(Float.valueOf(text_amount.getText().toString()) - 0.5));
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.image_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The float plus the double 0.5 gives a double, so "1.0" becomes
                                // "1.5".
                                text_amount.setText(String.valueOf(Float.valueOf(text_amount.getText().toString()) + 0.5));

                                RadioButton radioButton = holder.getView(R.id.radio_paid);
                                radioButton.setChecked(true);
                            }
                        });

                        holder.setOnClickListener(R.id.text_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When no radio button has been picked, confirming only closes the
                                // dialog and leaves the item unchanged.
                                if (checked != 0) {
                                    FileEntity entity = (FileEntity) lensList.get(position);
                                    entity.setShare(true);
                                    entity.setChecked(true);


                                    switch (checked) {
                                        case R.id.radio_free:
                                            text_amount.setText("0.0");
                                            entity.setPrice("0.0");
                                            break;

                                        case R.id.radio_paid:
                                            entity.setPrice(text_amount.getText().toString().trim());
                                            break;

                                        default:
                                            break;
                                    }

                                    mAdapter.notifyItemChanged(position, "9527");

                                }

                                dialog.dismiss();
                            }
                        });

                        final RadioGroup radioGroup = holder.getView(R.id.radio_group);
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                checked = checkedId;
                                // Choosing an option while the amount reads "0.0" raises it to
                                // "0.5", so the paid option never starts at zero.
                                if (checked != 0 && "0.0".equals("" + text_amount.getText())) {
                                    text_amount.setText("0.5");
                                }
                            }
                        });

                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getFragmentManager());
    }

    /**
     * The dialog reference is only captured in convertView, so mDialogLoading stays null until the
     * view is built. Any exception while showing is logged, so the scan in initData still starts.
     */
    private void showLoadingDialog() {
        try {
            NiceDialog.init()
                    .setLayoutId(R.layout.dialog_loading)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            mDialogLoading = dialog;
                            Log.e(TAG, "DialogLoading:" + mDialogLoading.getTag());

                            ImageView gif = holder.getView(R.id.image_gif);
                            ImageLoaderUtil.loadLocalImage(getContext(), R.drawable.loading_file, gif);
                        }
                    })
                    .setOutCancel(true)
                    .setAnimStyle(R.style.DialogAlphaAnimation)
                    .show(getFragmentManager());
        } catch (Exception e) {
            Logi.e(e);
        }
    }
}
