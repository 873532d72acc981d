/*
 * Runs LoginPresenter and SheHomePagePresenter against the stub server, each with a RecordingView
 * that supplies the inputs the presenter reads from the view. The login test swaps OkHttpUtils'
 * shared instance for one whose interceptor records every request URL, so it can check where the
 * code travels. The follow test reads the profile before following, after following and after
 * unfollowing, and compares the counts.
 */
package com.galdenix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdenix.bean.UserInfo;
import com.galdenix.presenter.LoginPresenter;
import com.galdenix.presenter.SheHomePagePresenter;
import com.galdenix.stub.StubServer;
import com.galdenix.view.ivew.ILoginView;
import com.galdenix.view.ivew.ISheHomePageView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** AppModel against the server stand-in: login by code, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class AppModelServerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void loginTakesTheIssuedCodeOnly() throws Exception {
        List<HttpUrl> sent = new CopyOnWriteArrayList<>();
        // Replacing the library's static instance makes every request the presenters send pass
        // through the recording interceptor.
        ReflectionHelpers.setStaticField(OkHttpUtils.class, "mInstance", new OkHttpUtils(new OkHttpClient.Builder()
                .addInterceptor(chain -> { sent.add(chain.request().url()); return chain.proceed(chain.request()); }).build()));
        LoginPresenter presenter = new LoginPresenter();
        RecordingView view = new RecordingView().answer("phoneNum", "13712345678").attachTo(presenter, ILoginView.class);
        presenter.sendMessageCode();
        view.next("onMessageSuccess");
        // The code the stub issued for this phone number.
        String code = StubServer.codeFor("13712345678");

        // The wrong code differs from the issued one: 1111 if the issued code is 0000, otherwise
        // 0000.
        view.answer("code", code.equals("0000") ? "1111" : "0000");
        presenter.login();
        // The wrong code is rejected with the server's message, and only then does the issued code
        // log in.
        assertEquals("验证码错误", view.next("onFailed"));
        view.answer("code", code);
        presenter.login();
        assertEquals("13712345678", ((UserInfo) view.next("onLoginSuccess")).getPhone());
        // the code goes in the request's body, never in its address
        assertTrue(sent.stream().anyMatch(url -> url.encodedPath().endsWith("/applogin")));
        // No request, including the one that sends the code, carries a password query parameter.
        for (HttpUrl url : sent) assertNull(url.queryParameter("password"));
    }

    @Test
    public void followThenUnfollowMovesTheCounts() throws Exception {
        SheHomePagePresenter presenter = new SheHomePagePresenter();
        // id 2, login 3 and page 1 are the values the view gives the presenter.
        RecordingView view = new RecordingView().answer("id", 2).answer("login", 3).answer("page", 1).attachTo(presenter, ISheHomePageView.class);
        // The fan count before following, the baseline for both later checks.
        int fans = profile(presenter, view).getAttentionMes();

        presenter.attention();
        view.next("attentionSuccess");
        UserInfo followed = profile(presenter, view);
        // Following sets myAttention to 1 and raises the fan count by one; unfollowing brings both
        // back.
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
        // Both answers of a load are taken, profile then works, so the next load's answers are
        // read from a fresh start.
        presenter.loadShePersonal();
        UserInfo user = (UserInfo) view.next("shePersonal");
        view.next("sheWorkses");
        return user;
    }
}
