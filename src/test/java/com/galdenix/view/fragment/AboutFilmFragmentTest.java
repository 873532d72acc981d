/*
 * Hosts AboutFilmFragment for one city in a plain FragmentActivity and checks the scenic spots it
 * lists from StubServer. It then walks a city change through CityActivity. The pick intent is
 * built into a real CityActivity, a new city is entered and confirmed, and that activity's result
 * is fed back to the host. The list must then show the new city's spot, and tapping that spot must
 * open TravelActivity with its jqid.
 */
package com.galdenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.stub.StubServer;
import com.galdenix.view.CityActivity;
import com.galdenix.view.TravelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The scenic tab lists the spots of its city, and of the city chosen in CityActivity. */
@RunWith(RobolectricTestRunner.class)
public class AboutFilmFragmentTest {

    /**
     * Reads the name in a spot row; rows are direct children of the spots layout.
     */
    private static String name(LinearLayout spots, int row) {
        return ((TextView) spots.getChildAt(row).findViewById(R.id.text_1)).getText().toString();
    }

    @Test
    public void listsTheSpotsOfTheChosenCity() {
        StubServer.ensureStarted();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AboutFilmFragment.newInstance("长沙市")).commitNow();
        LinearLayout spots = host.findViewById(R.id.li_tmp);
        TestUtil.await(() -> spots.getChildCount() == 2);
        assertEquals("岳麓山", name(spots, 0));

        host.findViewById(R.id.text_location).performClick();
        // The fragment's request for a result is recorded on the host activity's shadow, which is
        // where the pick intent is read.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
        EditText city = cities.findViewById(R.id.edit_city);
        // The edit box is prefilled with the current city, without the suffix that was passed to
        // newInstance.
        assertEquals("长沙", city.getText().toString());
        city.setText("湘潭市");
        cities.findViewById(R.id.toolbar_sub_title).performClick();
        // Forwards CityActivity's own result code and intent unchanged, so the host gets exactly
        // what the confirm button set.
        shadowOf(host).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // The list refills asynchronously; the wait holds until it shows just the new city's
        // single spot.
        TestUtil.await(() -> spots.getChildCount() == 1 && "韶山".equals(name(spots, 0)));
        assertEquals("湘潭", ((TextView) host.findViewById(R.id.text_location)).getText().toString());

        spots.getChildAt(0).performClick();
        Intent spot = shadowOf(host).getNextStartedActivity();
        assertEquals(TravelActivity.class.getName(), spot.getComponent().getClassName());
        // The spot id arrives as a string extra; 3 is the jqid of the spot served for the new
        // city.
        assertEquals("3", spot.getStringExtra("jqid"));
    }
}
