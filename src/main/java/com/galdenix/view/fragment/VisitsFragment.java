/*
 * Shows visit records in a three-column grid, where items of view type 1 fill one cell and every
 * other type fills a full row. The data loads through VisitsPresenter, and paging values are
 * supplied by page(), pageSize() and operational(). Tapping a photo or video opens a viewer and
 * sets Constants.INDEX, and onSupportVisible skips reloading while that flag is true.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;
import com.galdenix.R;
import com.galdenix.base.BaseFragment;
import com.galdenix.base.Constants;
import com.galdenix.bean.FileEntity;
import com.galdenix.presenter.VisitsPresenter;
import com.galdenix.utils.LoadProgressbarToast;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.PhotoDialogActivity;
import com.galdenix.view.VideoPlayerActivity;
import com.galdenix.view.adapter.VisitsRecordAdapter;
import com.galdenix.view.ivew.IVisitsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 走访记录
 */

public class VisitsFragment extends BaseFragment<IVisitsView, VisitsPresenter> implements VisitsRecordAdapter.OnChildClickListener, IVisitsView {
    private static final String TAG = VisitsFragment.class.getSimpleName();

    private List<MultiItemEntity> mDataList = new ArrayList<>();
    private VisitsRecordAdapter mAdapter;
    private GridLayoutManager manager;

    /**
     * Overwritten with Constants.URL_TMP in initView.
     */
    private String mOperational = "1";
    private int mPage = 1;
    private int mPageSize = 10;

    private VisitsPresenter mPresenter;


    LoadProgressbarToast loadProgressbarToast;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @OnClick({})
    public void onViewClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_visits;
    }

    @Override
    protected void initData() {
        super.initData();
        stateLoading();
        mPresenter.loadVisits();
    }

    @Override
    protected VisitsPresenter initPresenter() {
        return mPresenter = new VisitsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        mOperational = Constants.URL_TMP;

        manager = new GridLayoutManager(getContext(), 3);
        mAdapter = new VisitsRecordAdapter(mDataList);
        // With a span count of 3, a type-1 item takes 1 span, so three sit in a row; any other
        // type takes all 3.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItemViewType(position) != 1 ? manager.getSpanCount() : 1;
            }
        });
        loadProgressbarToast = new LoadProgressbarToast(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    public static VisitsFragment newInstance() {

        Bundle args = new Bundle();
        VisitsFragment fragment = new VisitsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void photoClick(FileEntity e, int position) {
        // Set so that onSupportVisible does not reload the list when the viewer closes.
        com.galdenix.utils.Constants.INDEX = true;
        List<String> mPhotoList = new ArrayList<>();
        // Collects the paths of photos (file type 1) that share the tapped file's uuid. The start
        // position is the tapped path's index in that list, or -1 if it is absent.
        for (MultiItemEntity item : mDataList) {
            if (item.getItemType() == 1) {
                FileEntity fe = (FileEntity) item;
                if (fe.getUuid().equals(e.getUuid()) && fe.getFileType() == 1) {
                    mPhotoList.add(fe.getPath());
                }
            }
        }
        Bundle args = new Bundle();
        args.putStringArrayList("BUNDLE_PHOTO_PATH_LIST", (ArrayList<String>) mPhotoList);
        args.putInt("BUNDLE_PHOTO_POSITION", mPhotoList.indexOf(e.getPath()));
        startActivity(PhotoDialogActivity.class, args);
    }

    @Override
    public void videoClick(FileEntity entity, int position) {
        com.galdenix.utils.Constants.INDEX = true;
        Bundle args = new Bundle();
        args.putString("VIDEO_VIDEO_PATH", entity.getPath());
        args.putString("BUNDLE_EVENT", "BUNDLE_EVENT");
        startActivity(VideoPlayerActivity.class, args);
    }

    @Override
    public int page() {
        return mPage;
    }

    @Override
    public int pageSize() {
        return mPageSize;
    }

    @Override
    public String operational() {
        return mOperational;
    }

    @Override
    public void visitsSuccess(List<MultiItemEntity> list) {
        loadProgressbarToast.dismiss();
        mAdapter.replaceData(list);
        // Installs a fresh lookup with the same rule after the data is replaced.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItemViewType(position) != 1 ? manager.getSpanCount() : 1;
            }
        });
        stateMain();
    }

    @Override
    public void onFailed(Object o) {
        // An Integer is shown as a string resource id and a String as text.
        loadProgressbarToast.dismiss();
        if (o instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (Integer) o);
        } else if (o instanceof String) {
            ToastUtil.showShortToast(getContext(), (String) o);
        }
        stateMain();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // manager is non-null only after initView, so no reload is attempted before the views
        // exist.
        if (manager != null && !com.galdenix.utils.Constants.INDEX) {
            stateLoading();
            loadProgressbarToast.showProgressBar();
            mPresenter.loadVisits();
        }
    }
}
