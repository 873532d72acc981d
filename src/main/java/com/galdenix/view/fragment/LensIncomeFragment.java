/*
 * Shows a one-column list of ten placeholder strings, "0" to "9", through LensIncomeAdapter.
 * initView creates the list and adapter, and initData fills the list and refreshes the adapter.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.presenter.LensIncomePresenter;
import com.galdenix.base.BaseFragment;
import com.galdenix.view.adapter.LensIncomeAdapter;
import com.galdenix.view.ivew.IExpenseCalendarView;
import com.galdenix.view.ivew.ILensIncomeView;

import java.util.ArrayList;
import java.util.List;

public class LensIncomeFragment
        extends BaseFragment<ILensIncomeView, LensIncomePresenter>
        implements IExpenseCalendarView {
    private static final String TAG = LensIncomeFragment.class.getSimpleName();

    private LensIncomePresenter mPresenter;

    private LensIncomeAdapter mAdapter;
    /**
     * Passed to the adapter by reference, so appending to it and notifying the adapter is enough
     * to show new rows.
     */
    private List<String> testList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public LensIncomeFragment() {

    }

    public static LensIncomeFragment newInstance() {
        Bundle bundle = new Bundle();
        LensIncomeFragment fragment = new LensIncomeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_lens_income;
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initView having created testList and mAdapter first; each call appends another
        // ten entries.
        for (int i = 0; i < 10; i++) {
            testList.add(i + "");
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected LensIncomePresenter initPresenter() {
        return mPresenter = new LensIncomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        testList = new ArrayList<>();
        mAdapter = new LensIncomeAdapter(getContext(), testList, R.layout.item_lens_income);
        recyclerView.setAdapter(mAdapter);
    }

}
