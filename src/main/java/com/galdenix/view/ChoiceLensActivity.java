/*
 * Shows a three-tab pager of lens groups and passes on the chosen videos when the toolbar subtitle
 * is tapped. initData reads the caller's choice flag. initView clears the app-wide selection lists
 * and builds one LensGroupFragment per lens source, giving each the subtitle view. onViewClick
 * collects App's selected videos and unchecks them. It then either returns them to the caller as a
 * result or opens DiyActivity with them, and finishes.
 */
package com.galdenix.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.App;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.utils.Logi;
import com.galdenix.view.adapter.TabFragmentAdapter;
import com.galdenix.view.fragment.LensGroupFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoiceLensActivity extends SimpleActivity {
    /**
     * Source kinds passed to LensGroupFragment. Each value also equals that fragment's position in
     * the pager.
     */
    public final static int GALDENIX_LENS = 0;
    public final static int LOCAL_LENS = 1;
    public final static int DOWNLOAD_LENS = 2;
    private static final String TAG = ChoiceLensActivity.class.getSimpleName();
    /**
     * Static, so the value outlives this instance and is shared by all instances. -1 means no flag
     * was supplied. It is overwritten only when an intent is present.
     */
    private static int CHOICE_FLAG = -1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    TextView toolbar_sub_title;
    private String[] titles;
    private TabFragmentAdapter mAdapter;
    private ArrayList<Fragment> fragments;
    private LensGroupFragment currentFragment;

    @Override
    protected int initContentView() {
        return R.layout.activity_choice_video;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives -1, which falls to the default branch in onViewClick.
            CHOICE_FLAG = intent.getIntExtra("BUNDLE_VIDEO_CHOICE", -1);
        }
    }

    @Override
    protected void initView() {
        // Clearing the shared selections here starts each visit to this screen with nothing
        // chosen.
        App.getInstance().getSelectedVideos().clear();
        App.getInstance().getSelectedItems().clear();
        setToolBar(toolbar, R.string.title_choice_video, R.string.subtitle_choice_video, R.drawable.shape_toobar_sub_blue);
        toolbar_sub_title = (TextView) findViewById(R.id.toolbar_sub_title);

        titles = getResources().getStringArray(R.array.video_tabs);
        // The anonymous ArrayList subclass adds fragments in constant order, so fragments.get(i)
        // is the fragment shown in tab i.
        fragments = new ArrayList<Fragment>() {{
            Logi.i("add newInstance");
            add(LensGroupFragment.newInstance(ChoiceLensActivity.GALDENIX_LENS, toolbar_sub_title));
            add(LensGroupFragment.newInstance(ChoiceLensActivity.LOCAL_LENS, toolbar_sub_title));
            add(LensGroupFragment.newInstance(ChoiceLensActivity.DOWNLOAD_LENS, toolbar_sub_title));
        }};
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);

        viewPager.setAdapter(mAdapter);
        // The limit equals the list size (3), so the pager keeps all three pages alive instead of
        // destroying off-screen fragments when tabs change.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "Destroy");
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_sub_title)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_sub_title:
                // The current tab index picks the fragment. This is valid because fragments were
                // added in tab order.
                currentFragment = (LensGroupFragment) fragments.get(tabLayout.getCurrentTab());
                List<FileEntity> list = App.getInstance().getSelectedVideos();
                for (FileEntity entity : list) {
                    // Selections are unchecked before being passed on, so the receiving screen
                    // gets entities with checked set to false.
                    entity.setChecked(false);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_VIDEO", (Serializable) list);
                switch (CHOICE_FLAG) {
                    // Flag 10003 returns the list to the caller with result code 10001. Any other
                    // flag, including -1, opens DiyActivity with the same bundle instead. finish
                    // runs in both cases.
                    case 10003:
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(10001, intent);
                        break;
                    default:
                        startActivity(DiyActivity.class, bundle);
                        break;
                }
                finish();
                break;
        }
    }
}
