/*
 * Starts home as a returning user with a stored city and checks the second and third pages of the
 * home ViewPager. The page helper selects a pager index, then looks through the child fragments of
 * the activity's first fragment until one of the wanted type has a view. The works test checks
 * that the label button starts LabelingActivity and feeds a picked label straight back into the
 * fragment; the article test follows the started intent into the web view screen.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galdenix.Launcher;
import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.WorkSection;
import com.galdenix.view.adapter.HomeWorksAdapter;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.fragment.HomeWorksFragment;
import com.galdenix.view.fragment.LoyalSportFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The second and third pages of the home tab: works by area and labels, the articles. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    private FragmentActivity home;

    @Before
    public void startHome() throws Exception {
        // Not a first start: the intro was seen and the city of the last location fix is stored.
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "IS_FIRST", false);
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "SHARE_CITY", "长沙市");
        home = (FragmentActivity) Launcher.start();
    }

    private <T extends Fragment> T page(int index, Class<T> type) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(index);
        // A one-element array lets the lambda store its find, because locals captured by a lambda
        // must be effectively final.
        Fragment[] found = new Fragment[1];
        TestUtil.await(() -> {
            // The pager pages are child fragments of the first fragment the activity manages, so
            // they are searched there.
            for (Fragment tab : home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                // A page with no view has not been created yet, and its list could not be read; if
                // several match, the last one wins.
                if (type.isInstance(tab) && tab.getView() != null) found[0] = tab;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void worksByDistrictThenByThePickedLabels() {
        HomeWorksFragment works = page(1, HomeWorksFragment.class);
        RecyclerView sections = works.getView().findViewById(R.id.recycler_view);
        TestUtil.await(() -> sections.getAdapter().getItemCount() > 0);

        works.getView().findViewById(R.id.text_all).performClick();
        Intent labeling = shadowOf(home).getNextStartedActivity();
        assertEquals(LabelingActivity.class.getName(), labeling.getComponent().getClassName());
        // Calls onActivityResult directly instead of running the picker, with result code 1, the
        // code LabelingActivityTest expects the picker to set, and label 102 picked.
        works.onActivityResult(10000, 1, new Intent().putStringArrayListExtra("BUNDLE_LABELLING", new ArrayList<>(Arrays.asList("102"))));
        // After the pick, the first section's header is expected to read 夜景.
        TestUtil.await(() -> "夜景".equals(((WorkSection) ((HomeWorksAdapter) sections.getAdapter()).getData().get(0)).header));
    }

    @Test
    public void anArticleOpensInTheWebView() {
        // Page 2's articles are the children of li_luoyi; the first one is tapped.
        View articles = page(2, LoyalSportFragment.class).getView().findViewById(R.id.li_luoyi);
        ((ViewGroup) articles).getChildAt(0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Web_View.class.getName(), web.getComponent().getClassName());
        assertEquals("https://mp.weixin.qq.com/s/-cE1Gr86S7OKXifKB3veBQ", web.getStringExtra("url"));
        // Robolectric's WebView records the page it is given and fetches nothing.
        WebView page = Robolectric.buildActivity(Web_View.class, web).setup().get().findViewById(R.id.web);
        // Only the URL handed to the WebView is compared, and it must be the intent's url extra.
        assertEquals(web.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
    }
}
