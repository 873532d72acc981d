package com.galdenix.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's LitePal entities as the screens store and read them. */
@RunWith(RobolectricTestRunner.class)
public class LitePalEntitiesTest {

    /** PhysicianVisitsFragment merges a patient's new capture with the stored one, then drops the old row. */
    @Test
    public void visitsOfOnePatientMergeIntoOneRowWithAllFiles() {
        storeVisits("P1", "/a.jpg");
        LocalPatientVisits second = visits("P1", "/b.jpg");
        LocalPatientVisits origin = DataSupport.findAll(LocalPatientVisits.class, true).get(0);
        second.getFileEntities().addAll(origin.getFileEntities());
        second.save();
        origin.delete();

        List<LocalPatientVisits> stored = DataSupport.findAll(LocalPatientVisits.class, true);
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getFileEntities().size());
        assertEquals(1, DataSupport.where("uuid = ?", second.getUuid()).find(LocalPatientVisits.class).size());

        storeVisits("P2", "/c.jpg");
        DataSupport.deleteAll(LocalPatientVisits.class);
        assertEquals(0, DataSupport.findAll(LocalPatientVisits.class, true).size());
    }

    /** UploadFragment sets the labels and reloads the works; DiyActivity attaches the FTP account. */
    @Test
    public void worksKeepLabelsFilesAndFtpAcrossAReload() {
        Ftp ftp = new Ftp("w1", "127.0.0.1", 21, "user", "pass", "day", "up");
        ftp.save();
        FileEntity clip = file("/clip.mp4");
        LocalWorks works = new LocalWorks();
        works.setUuid("works-1");
        works.setDesc("a description");
        works.setFiles(new ArrayList<>(Arrays.asList(clip)));
        works.setFtp(ftp);
        works.save();
        works.setLabels(Arrays.asList("sea", "city"));
        works.save();

        LocalWorks stored = DataSupport.findAll(LocalWorks.class, true).get(0);
        assertEquals(Arrays.asList("sea", "city"), stored.getLabels());
        assertEquals("a description", stored.getDesc());
        assertEquals("/clip.mp4", stored.getFiles().get(0).getPath());
        assertEquals("w1", stored.getFtp().getId());
    }

    private void storeVisits(String patientId, String path) {
        visits(patientId, path).save();
    }

    private LocalPatientVisits visits(String patientId, String path) {
        LocalPatientVisits visits = new LocalPatientVisits();
        visits.setPatientId(patientId);
        visits.setUuid(patientId + path);
        visits.setFileEntities(new ArrayList<>(Arrays.asList(file(path))));
        return visits;
    }

    private FileEntity file(String path) {
        FileEntity entity = new FileEntity();
        entity.setPath(path);
        entity.save();
        return entity;
    }
}
