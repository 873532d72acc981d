package com.galdenix.view.ivew;

/** Marker view of a screen whose presenter makes no calls yet. */
public interface IExpenseCalendarView {
}
