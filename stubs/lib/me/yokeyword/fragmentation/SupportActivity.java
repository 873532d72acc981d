// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation), which no registry
// serves: an AppCompatActivity whose back press goes through onBackPressedSupport().
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Pops the fragment back stack, or finishes the activity when it is empty. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
