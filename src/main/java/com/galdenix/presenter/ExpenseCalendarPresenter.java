/*
 * Binds BasePresenter to IExpenseCalendarView and adds no behaviour of its own.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.view.ivew.IExpenseCalendarView;

public class ExpenseCalendarPresenter extends BasePresenter<IExpenseCalendarView> {
}
