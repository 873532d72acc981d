/*
 * Saves one LocalWorks record through LitePal and checks that UploadFileActivity lists it by name.
 * The ListView's adapter is a HeaderViewListAdapter, so the test unwraps it to count only work
 * rows.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.LocalWorks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadFileActivityTest {

    @Test
    public void listsTheWorksWaitingForUpload() {
        LocalWorks works = new LocalWorks();
        works.setName("橘子洲头");
        // The record is stored before the activity is built, so the list the activity loads
        // includes it.
        works.save();
        UploadFileActivity activity = Robolectric.buildActivity(UploadFileActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.autoListView);

        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Waits because the rows fill in after setup rather than during it.
        TestUtil.await(() -> rows.getCount() == 1);

        // getView with a null convertView inflates a fresh row for position 0.
        TextView name = rows.getView(0, null, list).findViewById(R.id.text_localworks_name);
        assertEquals("橘子洲头", name.getText().toString());
    }
}
