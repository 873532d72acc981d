/*
 * Posts one photo and one video for patient p5 to StubServer's doctor endpoints. It then opens
 * MiaActivity as the doctor, switches to the visit history, and checks VisitsFragment's list. The
 * list is grouped: each FileGroup row holds a patient's name and, when clicked, expands to show
 * that patient's file rows below it. Tapping the video must open VideoPlayerActivity on the video
 * URL, and tapping the photo must open PhotoDialogActivity at position 0. Both activities are then
 * built from those intents to check they show what they were given.
 */
package com.galdenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.FileGroup;
import com.galdenix.base.Constants;
import com.galdenix.stub.StubServer;
import com.galdenix.view.MiaActivity;
import com.galdenix.view.MiaActivityTest;
import com.galdenix.view.PhotoDialogActivity;
import com.galdenix.view.ScanCodeActivityTest;
import com.galdenix.view.VideoPlayerActivity;
import com.galdenix.view.adapter.VisitsRecordAdapter;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;

import java.util.List;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The visit history from the doctor server; a photo and a video open their viewers. */
@RunWith(RobolectricTestRunner.class)
public class VisitsFragmentTest {

    /**
     * Sends a form POST to the doctor base URL plus path. Pairs must alternate key and value; an
     * odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static void post(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        // The response is closed unread, because only the server-side effect matters.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.HTTP_BASE_doctor + path).post(form.build()).build()).execute().close();
    }

    @Test
    public void listsTheHistoryAndOpensItsFiles() throws Exception {
        StubServer.ensureStarted();
        // Gives the server a known photo and video for p5 before the screen loads its history.
        post("uploadimage", "patientclinicid", "p5", "order", "1", "names", "王五", "imghref", "http://cdn.test/p5.jpg");
        post("uploadvideo", "patientclinicid", "p5", "names", "王五", "videourl", "http://cdn.test/p5.mp4", "filename", "p5.mp4", "videologo", "http://cdn.test/p5.png");

        MiaActivity activity = MiaActivityTest.open(ScanCodeActivityTest.DOCTOR);
        TestUtil.await(() -> activity.findViewById(R.id.layout_visits) != null);
        activity.findViewById(R.id.layout_visits).performClick();
        // Drains the looper so the fragment switch posted by the click has run.
        ShadowLooper.idleMainLooper();
        VisitsFragment fragment = (VisitsFragment) MiaActivityTest.fragment(activity, VisitsFragment.class);
        RecyclerView list = fragment.recyclerView;
        // Waits until the adapter has bound rows from the server response.
        TestUtil.await(() -> list.getChildCount() > 0);
        List<MultiItemEntity> rows = ((VisitsRecordAdapter) list.getAdapter()).getData();
        int group = 0;
        // Scans for the patient's group, which stores the patient's name in its path field; other
        // groups the server returns may come first.
        while (!"王五".equals(((FileGroup) rows.get(group)).getPath())) {
            group++;
        }
        // Clicking the group expands it, so its files follow from group + 1 onward.
        list.findViewHolderForAdapterPosition(group).itemView.performClick();
        // Copied into a final local because the lambda below cannot capture the changing group.
        final int first = group + 1;
        TestUtil.await(() -> list.findViewHolderForAdapterPosition(first + 1) != null);
        // The expanded rows are expected with the video first and the photo second, as the
        // assertions below require.
        View video = list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.image_thumb);
        View photo = list.findViewHolderForAdapterPosition(first + 1).itemView.findViewById(R.id.image_thumb);

        video.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://cdn.test/p5.mp4", player.getStringExtra("VIDEO_VIDEO_PATH"));

        // Lets work posted by the first click finish before the second click.
        ShadowLooper.idleMainLooper();
        photo.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDialogActivity.class.getName(), viewer.getComponent().getClassName());
        // The photo viewer receives a list of URLs and the tapped index; with one photo in the
        // group, that index is 0.
        assertEquals("http://cdn.test/p5.jpg", viewer.getStringArrayListExtra("BUNDLE_PHOTO_PATH_LIST").get(0));
        assertEquals(0, viewer.getIntExtra("BUNDLE_PHOTO_POSITION", -1));

        PhotoDialogActivity photos = Robolectric.buildActivity(PhotoDialogActivity.class, viewer).setup().get();
        // The pager has one page for the single URL passed.
        assertEquals(1, photos.<ViewPager>findViewById(R.id.image_view_pager).getAdapter().getCount());
        VideoPlayerActivity playing = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        assertEquals("http://cdn.test/p5.mp4", playing.<StandardGSYVideoPlayer>findViewById(R.id.video_player).getUrl());
    }
}
