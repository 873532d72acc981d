/*
 * Runs MegaEventPresenter.loadMegaEvents against the stub server with a RecordingView set to
 * answer city 长沙市 and type 2. It then checks that the megaEvent answer holds exactly one event,
 * with the expected title.
 */
package com.galdenix.server;

import static org.junit.Assert.assertEquals;

import com.galdenix.bean.MegaEvent;
import com.galdenix.presenter.MegaEventPresenter;
import com.galdenix.stub.StubServer;
import com.galdenix.view.ivew.IMegaEventView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ActivityModelImpl against the server stand-in: a city's events of one type. */
@RunWith(RobolectricTestRunner.class)
public class ActivityModelServerTest {

    @BeforeClass
    public static void startServer() {
        // The stub server starts once, before any test in this class.
        StubServer.ensureStarted();
    }

    @Test
    public void aCitysEventsOfOneType() throws Exception {
        MegaEventPresenter presenter = new MegaEventPresenter();
        RecordingView view = new RecordingView().answer("city", "长沙市").answer("type", 2).attachTo(presenter, IMegaEventView.class);
        presenter.loadMegaEvents();
        List<?> events = (List<?>) view.next("megaEvent");
        // Titles are compared as one string, so the count and the order of events are checked
        // together.
        assertEquals("[公益：老街记忆]", events.stream().map(event -> ((MegaEvent) event).getTitle()).collect(Collectors.toList()).toString());
    }
}
