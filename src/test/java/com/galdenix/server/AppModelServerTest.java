package com.galdenix.server;

import static org.junit.Assert.assertEquals;

import com.galdenix.bean.UserInfo;
import com.galdenix.presenter.LoginPresenter;
import com.galdenix.presenter.SheHomePagePresenter;
import com.galdenix.stub.StubServer;
import com.galdenix.view.ivew.ILoginView;
import com.galdenix.view.ivew.ISheHomePageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppModel against the server stand-in: login by code, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class AppModelServerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void loginTakesTheIssuedCodeOnly() throws Exception {
        LoginPresenter presenter = new LoginPresenter();
        RecordingView view = new RecordingView().answer("phoneNum", "13712345678").attachTo(presenter, ILoginView.class);
        presenter.sendMessageCode();
        view.next("onMessageSuccess");
        String code = StubServer.codeFor("13712345678");

        view.answer("code", code.equals("0000") ? "1111" : "0000");
        presenter.login();
        assertEquals("验证码错误", view.next("onFailed"));
        view.answer("code", code);
        presenter.login();
        assertEquals("13712345678", ((UserInfo) view.next("onLoginSuccess")).getPhone());
    }

    @Test
    public void followThenUnfollowMovesTheCounts() throws Exception {
        SheHomePagePresenter presenter = new SheHomePagePresenter();
        RecordingView view = new RecordingView().answer("id", 2).answer("login", 3).answer("page", 1).attachTo(presenter, ISheHomePageView.class);
        int fans = profile(presenter, view).getAttentionMes();

        presenter.attention();
        view.next("attentionSuccess");
        UserInfo followed = profile(presenter, view);
        assertEquals(1, followed.getMyAttention());
        assertEquals(fans + 1, followed.getAttentionMes());

        presenter.cancelAttention();
        view.next("cancelAttentionSuccess");
        UserInfo unfollowed = profile(presenter, view);
        assertEquals(0, unfollowed.getMyAttention());
        assertEquals(fans, unfollowed.getAttentionMes());
    }

    /** The profile as the screen gets it (its works follow it). */
    private static UserInfo profile(SheHomePagePresenter presenter, RecordingView view) {
        presenter.loadShePersonal();
        UserInfo user = (UserInfo) view.next("shePersonal");
        view.next("sheWorkses");
        return user;
    }
}
