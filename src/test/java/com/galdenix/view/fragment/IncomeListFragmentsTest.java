/*
 * Adds ExpenseCalendarFragment and LensIncomeFragment, each to its own fresh AppCompatActivity,
 * and checks that each shows ten rows in its RecyclerView. One helper does the hosting, so both
 * tests count rows the same way.
 */
package com.galdenix.view.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The expense calendar and lens income lists, hosted the way a screen would add them. */
@RunWith(RobolectricTestRunner.class)
public class IncomeListFragmentsTest {

    /**
     * Builds a new host on each call and commits the fragment synchronously. It then drains the
     * main looper so that work the fragment posted has run before the adapter is counted.
     */
    private static int rowsShown(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void expenseCalendarListsItsRows() {
        assertEquals(10, rowsShown(ExpenseCalendarFragment.newInstance()));
    }

    @Test
    public void lensIncomeListsItsRows() {
        assertEquals(10, rowsShown(LensIncomeFragment.newInstance()));
    }
}
