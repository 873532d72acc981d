/*
 * Runs MainApp's upload queue end to end against an FtpStub server that stores files in a
 * temporary home folder. Each test writes clips of known bytes and passes them through the upload
 * helper. The helper waits for the worker thread, then the test checks the stored copies, the last
 * progress figure per source path, and the finish and failure counts. The listener writes these
 * tallies from the worker thread and the test thread reads them after the join, hence the
 * concurrent types.
 */
package com.selnonix.ftpupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdenix.stub.FtpStub;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainAppTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private FtpStub ftp;
    private File home;
    /**
     * Holds the last byte count reported for each local file path. Each report overwrites the one
     * before, so after a full upload it should equal the file length.
     */
    private final Map<String, Long> progress = new ConcurrentHashMap<>();
    private final AtomicInteger finished = new AtomicInteger();
    private final AtomicInteger failed = new AtomicInteger();

    @Before
    public void startFtp() throws Exception {
        home = temp.newFolder("home");
        ftp = FtpStub.start(0, home, "visitor", "secret");
    }

    @After
    public void stopFtp() {
        ftp.stop();
    }

    /** Queues the files, starts MainApp at from and waits until its worker thread has ended. */
    private void upload(String password, List<File> files, int from) throws Exception {
        List<MainApp.uploadItem> queue = new ArrayList<>();
        for (File f : files) {
            MainApp.uploadItem item = new MainApp.uploadItem();
            item.setF(f);
            // Each name comes from the queue size before the add, so the items are u0.mp4, u1.mp4
            // and u2.mp4 in order. Every item gets .mp4, even when the source is c.jpg.
            item.setUploadName("u" + queue.size() + ".mp4");
            queue.add(item);
        }
        final CountDownLatch done = new CountDownLatch(1);
        MainApp app = MainApp.getInstance();
        app.init("/", "127.0.0.1", "visitor", password, ftp.getPort(), "20240102", "task7");
        app.setProgressListener(new MainApp.onProgressListener() {
            public void progress(long bytes, String path) { progress.put(path, bytes); }
            public void finish() { finished.incrementAndGet(); }
            public void loadingFailed() { failed.incrementAndGet(); }
        });
        app.setUploads(queue);
        app.startUpload(from);
        // Waits at most 20 seconds. If the worker is still running by then, the assertions see
        // partial results rather than hanging the test.
        app.processJob.join(20000);
    }

    private File clip(String name, int size) throws Exception {
        File f = temp.newFile(name);
        byte[] data = new byte[size];
        // Byte i is i*7 plus the size, cut to its low eight bits, so clips of different sizes
        // differ from the first byte on. For size 5000, byte 0 is 5000 mod 256 = 136.
        for (int i = 0; i < size; i++) data[i] = (byte) (i * 7 + size);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void uploadsQueueReportingProgressAndFinish() throws Exception {
        List<File> files = new ArrayList<>();
        files.add(clip("a.mp4", 100000));
        files.add(clip("b.mp4", 5000));
        files.add(clip("c.jpg", 70000));
        upload("secret", files, 0);

        assertEquals(3, finished.get());
        assertEquals(0, failed.get());
        assertEquals(0, MainApp.getInstance().getUploads().size());
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            File stored = new File(home, "20240102/task7/u" + i + ".mp4");
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(stored.toPath()));
            assertEquals(f.length(), (long) progress.get(f.getPath()));
        }
    }

    @Test
    public void startingAtALaterItemStillUploadsTheOnesBeforeIt() throws Exception {
        List<File> files = new ArrayList<>();
        files.add(clip("a.mp4", 1000));
        files.add(clip("b.mp4", 2000));
        files.add(clip("c.mp4", 3000));
        // Starting at index 1 must still upload all three items, u0 included.
        upload("secret", files, 1);

        assertEquals(3, finished.get());
        assertEquals(0, failed.get());
        for (int i = 0; i < files.size(); i++) {
            assertEquals(files.get(i).length(), new File(home, "20240102/task7/u" + i + ".mp4").length());
        }
    }

    @Test
    public void refusedLoginReportsFailureAndDropsTheQueue() throws Exception {
        List<File> files = new ArrayList<>();
        files.add(clip("a.mp4", 1000));
        files.add(clip("b.mp4", 1000));
        upload("wrong", files, 0);

        // A refused login is expected to count as one failure for the whole queue, not one per
        // file. It should also leave no progress and no upload folder behind. File.list returns
        // null when that folder was never created.
        assertEquals(1, failed.get());
        assertEquals(0, finished.get());
        assertTrue(MainApp.getInstance().getUploads().isEmpty());
        assertTrue(progress.isEmpty());
        assertTrue(new File(home, "20240102").list() == null);
    }
}
