/*
 * User 3 sends the first listed work to event e2 from the works picker. The test then loads e2's
 * detail with ActivityModelImpl and expects that work first among the event's works. The screen
 * finishing after the toolbar's sub title is pressed marks the submission as done.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.MegaEvent;
import com.galdenix.bean.Works;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;
import com.selnonix.sectionrecyclerview.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sending one of my works to an event: the chosen work is then among the event's works. */
@RunWith(RobolectricTestRunner.class)
public class MineWorksGroupActivityTest {

    @Test
    public void chosenWorkJoinsTheEvent() {
        StubServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setParam(app, "SHARE_USER_ID", 3);
        Intent intent = new Intent(app, MineWorksGroupActivity.class).putExtra("BUNDLE_MEGA_EVENT_ID", "e2");
        MineWorksGroupActivity screen = Robolectric.buildActivity(MineWorksGroupActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Rows must exist before child 0 can be clicked.
        TestUtil.await(() -> list.getChildCount() > 0);

        list.getChildAt(0).performClick();
        // The list is not scrolled, so child 0 is the row for adapter item 0, whose id is the one
        // the event should now hold.
        String chosen = ((Works) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getId();
        Creation.click(screen.findViewById(R.id.toolbar_sub_title));
        TestUtil.await(screen::isFinishing);

        ModelAnswer event = new ModelAnswer();
        new ActivityModelImpl().loadActivityDetail("e2", 3, event);
        assertEquals(chosen, ((MegaEvent) event.get()).getWorks().get(0).getId());
    }
}
