/*
 * Mounts two of the app's adapters in a real RecyclerView under Robolectric and drives them as a
 * user and a data source would. The show helper builds the list once. Each test then clicks a row
 * or changes the data, idles the main looper so the pending layout runs, and compares the
 * adapter's data list with the attached child views. The first test covers a group row expanding
 * into its file rows and collapsing again. The second covers the load-more footer's request
 * counting, its completion and its end state.
 */
package com.selnonix.sectionrecyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdenix.R;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.FileGroup;
import com.galdenix.bean.Works;
import com.galdenix.view.adapter.RecommendWorksAdapter;
import com.galdenix.view.adapter.VisitsRecordAdapter;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Expanding a visit's patient row and paging the recommended feed, as the screens use them. The
 * window is tall enough to show every row; idling the main looper lays the list out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w480dp-h20000dp")
public class QuickAdapterTest {

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        // Without an item animator, removed rows detach at once. With one, rows still animating
        // out would stay children and throw off getChildCount.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        ShadowLooper.idleMainLooper();
        return recyclerView;
    }

    @Test
    public void tappingAPatientShowsThenHidesItsFiles() {
        FileGroup patient = new FileGroup();
        patient.setPath("patient");
        FileEntity photo = new FileEntity();
        photo.setFileType(1);
        FileEntity video = new FileEntity();
        patient.addSubItem(photo);
        patient.addSubItem(video);
        FileGroup other = new FileGroup();
        // The second group has no files, so it must stay last and unchanged while the first one
        // opens and closes.
        VisitsRecordAdapter adapter = new VisitsRecordAdapter(new ArrayList<MultiItemEntity>(Arrays.asList(patient, other)));
        RecyclerView recyclerView = show(adapter);

        recyclerView.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The children are expected right after their group, in the order they were added.
        assertEquals(Arrays.asList(patient, photo, video, other), adapter.getData());
        assertEquals(4, recyclerView.getChildCount());

        recyclerView.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(patient, other), adapter.getData());
        assertEquals(2, recyclerView.getChildCount());
    }

    @Test
    public void theFooterAsksForOnePageAtATimeUntilTheEnd() {
        final List<Works> works = new ArrayList<>(Arrays.asList(work(), work()));
        final RecommendWorksAdapter adapter = new RecommendWorksAdapter(R.layout.item_recommend_video_player, works);
        RecyclerView recyclerView = show(adapter);
        // A one-element array lets the anonymous listener count requests, since it can only
        // capture effectively final locals.
        final int[] requests = {0};
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests[0]++;
            }
        }, recyclerView);
        // Rebinding shows the footer, which is expected to ask for the first page.
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        // the footer shown again while its page is still on its way asks for nothing more
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals(1, requests[0]);

        works.add(work());
        adapter.notifyDataSetChanged();
        // After the new item and loadMoreComplete, the footer shown again asks for the next page,
        // so the count rises to 2.
        adapter.loadMoreComplete();
        ShadowLooper.idleMainLooper();
        assertEquals(2, requests[0]);

        // With false, the footer is expected to stay and show its end view, and no further request
        // is made.
        adapter.loadMoreEnd(false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, requests[0]);
        View footer = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());
    }

    private static Works work() {
        Works works = new Works();
        works.setFileUrl("http://127.0.0.1/video.mp4");
        return works;
    }
}
