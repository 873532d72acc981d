/*
 * Lets the user pick labels from server-provided groups and returns the choice to the caller.
 * initData asks the presenter to load groups, labelingSuccess appends them to mLabellings and
 * refreshes the adapter, and onFailed shows the error as a toast before calling stateMain. Tapping
 * the toolbar subtitle reads the adapter's selected positions, maps them back to label ids and
 * names in mLabellings, puts them in the result intent and finishes. The adapter's group keys are
 * used as indexes into mLabellings, so the list order must stay stable between loading and
 * confirming.
 */
package com.galdenix.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenix.R;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.LabelGroup;
import com.galdenix.presenter.LabelingPresenter;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.LabelingRecyclerAdapter;
import com.galdenix.view.ivew.ILabelingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelingActivity extends BaseActivity<ILabelingView, LabelingPresenter> implements ILabelingView {

    private static final String TAG = LabelingActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Passed to the adapter in initView and indexed by the adapter's selection keys when
     * confirming.
     */
    private List<LabelGroup> mLabellings = new ArrayList<>();

    private LabelingPresenter mPresenter;

    LabelingRecyclerAdapter mAdapter;

    @Override
    public String city() {
        return (String) SharedPreferencesUtil.getParam(this, "SHARE_CITY", "");
    }

    /**
     * Accumulates the selected names as a comma-terminated string; for example, picks named A and
     * B give "A,B,".
     */
    String tmp = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_labelling;
    }

    @Override
    protected void initData() {
        super.initData();
        // 请求服务器，获取标签列表
        mPresenter.loadLabelings();
    }

    @Override
    protected LabelingPresenter initPresenter() {
        return mPresenter = new LabelingPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_labelling, R.string.confirm);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new LabelingRecyclerAdapter(this, mLabellings, R.layout.item_labeling);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void labelingSuccess(List<LabelGroup> list) {
        // New groups are appended after existing ones, so positions already selected keep pointing
        // at the same groups.
        mLabellings.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(Object error) {
        // Errors arrive either as a string resource id (Integer) or as message text; any other
        // type shows no toast but still returns the screen to its main state.
        if (error instanceof Integer) {
            ToastUtil.showShortToast(this, (int) error);
        } else if (error instanceof String) {
            ToastUtil.showShortToast(this, (String) error);
        }
        stateMain();
    }

    @OnClick({R.id.toolbar_sub_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_sub_title:
                // Maps a group's position in mLabellings to the positions of the chosen children
                // within that group; for example, {0=[1,2]} selects children 1 and 2 of the first
                // group.
                Map<Integer, Set<Integer>> selectedMap = mAdapter.selectedLabelling();
                ArrayList<String> listLabellings = new ArrayList<>();
                ArrayList<String> strLabellingList = new ArrayList<>();
                for (Map.Entry<Integer, Set<Integer>> entry : selectedMap.entrySet()) {
                    int key = entry.getKey();
                    LabelGroup LabelGroup = mLabellings.get(key);
                    for (int i : entry.getValue()) {
                        listLabellings.add(LabelGroup.getChild().get(i).getId());
                        strLabellingList.add(LabelGroup.getChild().get(i).getName());
                        tmp += LabelGroup.getChild().get(i).getName() + ",";
                    }
                }
                Intent intent = new Intent();
                // Ids and names are added in the same loop, so index k of both lists refers to the
                // same label.
                intent.putStringArrayListExtra("BUNDLE_LABELLING", listLabellings);
                intent.putStringArrayListExtra("strLabellingList", strLabellingList);
                intent.putExtra("app/message", tmp);
                // The caller reads back result code 1 together with these three extras.
                setResult(1, intent);
                finish();
                break;
        }
    }
}
