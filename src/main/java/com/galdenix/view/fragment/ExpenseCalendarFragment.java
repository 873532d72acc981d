/*
 * Shows a single-column vertical list of placeholder strings on the expense calendar screen.
 * initView builds the layout manager, the backing list and an adapter that shares that list.
 * initData then fills the list with ten entries and tells the adapter to redraw, so initView must
 * run first or the list and adapter are still null.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.BaseFragment;
import com.galdenix.presenter.ExpenseCalendarPresenter;
import com.galdenix.view.adapter.ExpenseCalendarAdapter;
import com.galdenix.view.ivew.IExpenseCalendarView;

import java.util.ArrayList;
import java.util.List;

public class ExpenseCalendarFragment extends BaseFragment<IExpenseCalendarView, ExpenseCalendarPresenter> implements IExpenseCalendarView {
    private static final String TAG = ExpenseCalendarFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ExpenseCalendarPresenter mPresenter;
    private ExpenseCalendarAdapter mAdapter;

    /**
     * Shared by reference with mAdapter, so anything added here shows up once the adapter is
     * notified.
     */
    private List<String> testList;

    public static ExpenseCalendarFragment newInstance() {
        Bundle args = new Bundle();
        ExpenseCalendarFragment fragment = new ExpenseCalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_expense_calendar;
    }

    @Override
    protected void initData() {
        super.initData();

        // Adds "0" through "9"; i + "" turns each int into its string form.
        for (int i = 0; i < 10; i++) {
            testList.add(i + "");
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected ExpenseCalendarPresenter initPresenter() {
        mPresenter = new ExpenseCalendarPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();

        // A staggered grid with one span lays items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        testList = new ArrayList<>();
        mAdapter = new ExpenseCalendarAdapter(getContext(), testList, R.layout.item_expense_calendar);
        recyclerView.setAdapter(mAdapter);
    }
}
