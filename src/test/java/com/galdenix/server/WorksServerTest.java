/*
 * Runs three presenters against StubServer through RecordingView: paging of recommended works,
 * posting then listing a comment, and the grouped labels for a city. Each test answers the getters
 * the presenter reads, triggers a load and waits for the matching success callback.
 */
package com.galdenix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdenix.bean.CommentEntity;
import com.galdenix.bean.LabelGroup;
import com.galdenix.bean.Works;
import com.galdenix.presenter.LabelingPresenter;
import com.galdenix.presenter.RecommendPresenter;
import com.galdenix.presenter.SheVideoDetailPresenter;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.Constants;
import com.galdenix.view.ivew.ILabelingView;
import com.galdenix.view.ivew.IRecommendView;
import com.galdenix.view.ivew.ISheVideoDetailView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WorkEditSourceImpl, ShareBiz and WorksUploader against the server stand-in: feed pages, comments, labels. */
@RunWith(RobolectricTestRunner.class)
public class WorksServerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void recommendedWorksComeByPage() throws Exception {
        RecommendPresenter presenter = new RecommendPresenter();
        RecordingView view = new RecordingView().answer("id", "1").answer("page", 1).attachTo(presenter, IRecommendView.class);
        presenter.loadRecommendWorks();
        List<?> first = (List<?>) view.next("recommendWorksesSuccess");
        // The first page is full at 20 items, so page 2 carries the rest, Constants.TOTAL minus
        // 20.
        assertEquals(20, first.size());

        // The view keeps answering from the same map, so changing page here changes what the next
        // load asks for.
        view.answer("page", 2);
        presenter.loadRecommendWorks();
        List<?> second = (List<?>) view.next("recommendWorksesSuccess");
        assertEquals(Constants.TOTAL - 20, second.size());
        // The last work of page 1 has at least the praise of the first work of page 2, so ordering
        // by praise holds across the page boundary.
        assertTrue(((Works) first.get(19)).getPraiseCount() >= ((Works) second.get(0)).getPraiseCount());
    }

    @Test
    public void aPostedCommentIsListed() throws Exception {
        SheVideoDetailPresenter presenter = new SheVideoDetailPresenter();
        RecordingView view = new RecordingView().answer("id", "2").answer("work", "5").answer("content", "好吃的都在这条街")
                .attachTo(presenter, ISheVideoDetailView.class);
        presenter.sendComment();
        // The send is acknowledged before loading, so the list is fetched only after the server
        // has the new comment.
        view.next("commentsSuccess");

        presenter.loadComments();
        List<?> comments = (List<?>) view.next("commentsListSuccess");
        assertTrue(comments.stream().anyMatch(comment -> "好吃的都在这条街".equals(((CommentEntity) comment).getSendMemo())));
    }

    @Test
    public void labelsComeInGroups() throws Exception {
        LabelingPresenter presenter = new LabelingPresenter();
        RecordingView view = new RecordingView().answer("city", "长沙市").attachTo(presenter, ILabelingView.class);
        presenter.loadLabelings();
        // The first group of the list is the one whose label and second child are checked.
        LabelGroup scenery = (LabelGroup) ((List<?>) view.next("labelingSuccess")).get(0);
        assertEquals("风景", scenery.getLabel());
        assertEquals("夜景", scenery.getChild().get(1).getName());
    }
}
