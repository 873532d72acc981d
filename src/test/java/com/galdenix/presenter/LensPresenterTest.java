/*
 * Runs LensPresenter.scanLens over a real folder of empty files whose metadata is faked through
 * Robolectric's ShadowMediaMetadataRetriever. A stub ILensView records each list it receives in
 * answers and turns onFailed into an assertion error. Answers reach the view through the main
 * looper, so each test waits with TestUtil.await until the expected number has arrived. Results
 * are checked both in the LitePal store and in the sectioned list the view gets.
 */
package com.galdenix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.addException;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.galdenix.TestUtil;
import com.galdenix.base.PresenterAccess;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.FileSection;
import com.galdenix.view.ivew.ILensView;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The lens scan: LensPresenter through ShareBiz and FileUtil, its clips stored by LitePal. */
@RunWith(RobolectricTestRunner.class)
public class LensPresenterTest {

    /**
     * Every list passed to scanLensSuccess, in order of arrival; its size tells await how many
     * scans have finished.
     */
    private final List<List<MultiItemEntity>> answers = new ArrayList<>();

    @Test
    public void scanStoresEachClipOnceAndListsItUnderItsDay() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clips");
        File clip = new File(dir, "a.mp4");
        dir.mkdirs();
        // The file is empty; its duration comes from the metadata registered for its path.
        new FileOutputStream(clip).close();
        // 5000 ms of metadata, which the assertions expect as a stored duration of 5.
        addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        LensPresenter presenter = new LensPresenter();
        PresenterAccess.attach(presenter, view(dir));

        // Scanning twice checks that the second scan does not store the same clip again.
        presenter.scanLens();
        TestUtil.await(() -> answers.size() == 1);
        presenter.scanLens();
        TestUtil.await(() -> answers.size() == 2);

        // A single row after two scans.
        assertEquals(1, DataSupport.findAll(FileEntity.class, true).size());
        // The second answer's first item is the day section, and its first sub-item is the clip.
        FileSection day = (FileSection) answers.get(1).get(0);
        assertEquals(clip.getAbsolutePath(), day.getSubItems().get(0).getPath());
        assertEquals(5, day.getSubItems().get(0).getDuration());
    }

    @Test
    public void scanKeepsAClipItCannotReadAndTakesThePlaceOfOneItCan() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clips");
        File unreadable = new File(dir, "a.mp4");
        File placed = new File(dir, "b.mp4");
        dir.mkdirs();
        new FileOutputStream(unreadable).close();
        new FileOutputStream(placed).close();
        // The shadow retriever throws for this path, as it would for a file it cannot read.
        addException(toDataSource(unreadable.getAbsolutePath()), new IllegalArgumentException());
        addMetadata(placed.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // Location in the form +lat+long/, expected back as 28.2282 and 112.9388.
        addMetadata(placed.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_LOCATION, "+28.2282+112.9388/");
        LensPresenter presenter = new LensPresenter();
        PresenterAccess.attach(presenter, view(dir));

        presenter.scanLens();
        TestUtil.await(() -> answers.size() == 1);

        // The scan leaves the unreadable file on disk.
        assertTrue(unreadable.exists());
        // The first stored row is the readable clip, with its location parsed from the metadata; a
        // delta of 0 asks for exact doubles.
        FileEntity clip = DataSupport.findAll(FileEntity.class, false).get(0);
        assertEquals(placed.getAbsolutePath(), clip.getPath());
        assertEquals(28.2282, clip.getLatitude(), 0);
        assertEquals(112.9388, clip.getLongitude(), 0);
    }

    private ILensView view(final File dir) {
        return new ILensView() {
            public Context context() {
                return RuntimeEnvironment.getApplication();
            }

            public File scanFile() {
                return dir;
            }

            public int fileType() {
                // The stub reports FileEntity.VIDEO_STATE_DEFAULT as the file type.
                return FileEntity.VIDEO_STATE_DEFAULT;
            }

            public void scanLensSuccess(List<MultiItemEntity> dataList) {
                answers.add(dataList);
            }

            public void onFailed(Object object) {
                // Any failure report ends the test, with the reported object as the message.
                throw new AssertionError(object);
            }
        };
    }
}
