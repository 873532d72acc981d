/*
 * Logs in as user 2 and enrols that user in event e1 through the app's model, then walks from my
 * events to the joined event's detail and on to the invite-members screen. Each screen is built by
 * hand from the intent the previous one started, since Robolectric only records started
 * activities. The detail must show the event's title and the invitation screen must list ten rows.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdenix.LoggedIn;
import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.UserInfo;
import com.galdenix.model.ActivityModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My events: an event I joined opens its detail, which leads on to inviting members. */
@RunWith(RobolectricTestRunner.class)
public class MineEventDetailActivityTest {

    @Test
    public void joinedEventOpensItsDetailThenTheInvitation() {
        LoggedIn.as(2);
        UserInfo me = new UserInfo();
        // The enrolled user's id is 2, the same as the logged-in user, so the enrolment belongs to
        // the user whose events are listed.
        me.setId(2);
        me.setActivityUserName("旅拍小王");
        me.setPhone("13800000002");
        me.setIdCard("430104199001011234");
        ModelAnswer enrolled = new ModelAnswer();
        new ActivityModelImpl().saveApplication("e1", me, enrolled);
        // Called before the list is built, so the enrolment has been answered before the list
        // loads.
        enrolled.get();

        MineEventGroupActivity mine = Robolectric.buildActivity(MineEventGroupActivity.class).setup().get();
        RecyclerView joined = mine.findViewById(R.id.recycler_nearby_event);
        // Exactly one joined event is expected.
        TestUtil.await(() -> joined.getChildCount() == 1);
        joined.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(mine).getNextStartedActivity();
        MineEventDetailActivity detail = Robolectric.buildActivity(MineEventDetailActivity.class, detailIntent).setup().get();
        // The detail's title must be that of event e1.
        assertEquals("岳麓山短视频大赛", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());

        Creation.click(detail.findViewById(R.id.layout_add_member));
        Intent inviting = shadowOf(detail).getNextStartedActivity();
        InvitationMemberActivity invitation = Robolectric.buildActivity(InvitationMemberActivity.class, inviting).setup().get();
        // Ten invitable rows are expected.
        assertEquals(10, ((RecyclerView) invitation.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
