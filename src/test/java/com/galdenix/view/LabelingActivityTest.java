/*
 * Builds the label picker while the stub server runs, taps the first tag of the first group,
 * confirms from the toolbar and checks the activity's result. The picked tag's background colour
 * must differ from its neighbour's, and the result must be code 1 with the picked label id as the
 * only entry of the BUNDLE_LABELLING list.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.stub.StubServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The label groups come from the server; the label picked goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class LabelingActivityTest {

    @Test
    public void pickedLabelIsReturned() {
        StubServer.ensureStarted();
        LabelingActivity labeling = Robolectric.buildActivity(LabelingActivity.class).setup().get();
        RecyclerView groups = labeling.findViewById(R.id.recycler_view);
        // The groups are read only once at least one group row is laid out.
        TestUtil.await(() -> groups.getChildCount() > 0);

        TagFlowLayout tags = groups.getChildAt(0).findViewById(R.id.tag_flow_layout);
        // Tags are the flow layout's child views, in the order the group's labels were given.
        View picked = ((ViewGroup) tags).getChildAt(0), other = ((ViewGroup) tags).getChildAt(1);
        picked.performClick();
        // the picked tag is coloured apart from the others
        assertNotEquals(((ColorDrawable) other.getBackground().getCurrent()).getColor(),
                ((ColorDrawable) picked.getBackground().getCurrent()).getColor());
        // Tapping the toolbar subtitle confirms the pick and sets the result checked below.
        labeling.findViewById(R.id.toolbar_sub_title).performClick();
        // Runs ButterKnife's re-enable of @OnClick listeners, which are shared by every test.
        ShadowLooper.idleMainLooper();

        assertEquals(1, shadowOf(labeling).getResultCode());
        Intent result = shadowOf(labeling).getResultIntent();
        // The first tag of the first group is expected to be label 101.
        assertEquals(Collections.singletonList("101"), result.getStringArrayListExtra("BUNDLE_LABELLING"));
    }
}
