/*
 * Opens work 1 as user 3 on SheVideoDetailActivity, which both tests share through the detail and
 * comments fields set in the @Before method. It checks that a like raises the like count and that
 * a posted comment adds a row.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdenix.LoggedIn;
import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.Works;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A work's detail lists its comments and related works; a like is counted, a comment posted is listed. */
@RunWith(RobolectricTestRunner.class)
public class SheVideoDetailActivityTest {

    private SheVideoDetailActivity detail;
    private RecyclerView comments;

    @Before
    public void openWork1AsUser3() {
        Context app = LoggedIn.as(3);
        // praise is 0 here, which is why one like is expected to show as 1; tag is itself a JSON
        // array held in a string.
        Works work = new Gson().fromJson("{id:'1', userid:'1', name:'岳麓秋色', tag:'[\"山水\"]', createtime:'2018-02-01 10:00:00',"
                + " city:'长沙市', area:'岳麓区', district:'岳麓区', praise:0, shareVideocount:2}", Works.class);
        Intent intent = new Intent(app, SheVideoDetailActivity.class).putExtra("BUNDLE_WORKS", work);
        detail = Robolectric.buildActivity(SheVideoDetailActivity.class, intent).setup().get();
        comments = detail.findViewById(R.id.recycler_view);
        RecyclerView related = detail.findViewById(R.id.recycler_correlation);
        // Both lists must have rows before a test runs, so the counts taken in the tests start
        // from loaded data.
        TestUtil.await(() -> comments.getAdapter().getItemCount() > 0 && related.getAdapter().getItemCount() > 0);
    }

    @Test
    public void likeIsCounted() {
        TextView likes = detail.findViewById(R.id.text_video_like);
        detail.findViewById(R.id.img_1).performClick();
        // contentEquals compares the TextView's CharSequence directly, without calling toString.
        TestUtil.await(() -> "1".contentEquals(likes.getText()));
        assertEquals(true, detail.findViewById(R.id.btn_like).isSelected());
    }

    @Test
    public void postedCommentIsListed() {
        // The count before posting is kept so the wait can look for exactly one more row.
        int before = comments.getAdapter().getItemCount();
        ((EditText) detail.findViewById(R.id.edit_comment)).setText("晚霞很美");
        detail.findViewById(R.id.text_3).performClick();
        TestUtil.await(() -> comments.getAdapter().getItemCount() == before + 1);
    }
}
