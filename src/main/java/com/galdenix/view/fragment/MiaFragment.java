/*
 * Shows a doctor profile header above two swipeable tabs. initView decodes the JSON passed under
 * BUNDLE_SCAN_RESULT into a DoctorInfo. It fills the name, description and avatar, and stores the
 * doctor's URL in a shared constant. It then builds a ViewPager with a visits tab and an upload
 * tab that receives the same raw JSON. With no arguments the header is left as laid out, and the
 * upload tab gets null.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.R;
import com.galdenix.base.SimpleFragment;
import com.galdenix.bean.DoctorInfo;
import com.galdenix.utils.Constants;
import com.galdenix.utils.JsonUtil;
import com.galdenix.view.adapter.GlideCircleTransform;
import com.galdenix.view.adapter.TabFragmentAdapter;

import java.util.ArrayList;

public class MiaFragment extends SimpleFragment {

    private static final String TAG = MiaFragment.class.getSimpleName();
    public static final int SCAN_CODE_RESULT = 10000;
    private String[] titles;
    private ArrayList<Fragment> fragments;
    private TabFragmentAdapter mAdapter;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.text_author_name)
    TextView textName;
    @BindView(R.id.text_author_desc)
    TextView textDesc;
    @BindView(R.id.image_header_icon)
    ImageView imageHeaderIcon;
    @BindView(R.id.image_backdrop)
    ImageView image_backdrop;

    private DoctorInfo mDoctor;
    /**
     * The raw JSON string, kept so the upload tab receives it unchanged.
     */
    private String doctor;

    public static MiaFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_SCAN_RESULT", uid);
        MiaFragment fragment = new MiaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.new_fragment_mia;
    }

    @Override
    protected void initView() {
        Constants.IS_LOADING = false;
        if (getArguments() != null) {
            doctor = getArguments().getString("BUNDLE_SCAN_RESULT", "");
            // An empty string skips decoding and leaves the header untouched.
            if (!doctor.equals("")) {
                mDoctor = JsonUtil.fromJson(doctor, DoctorInfo.class);
                // Writes to com.galdenix.base.Constants, which is a different class from the
                // imported Constants used above. The concatenation turns a null URL into the text
                // "null".
                com.galdenix.base.Constants.URL_TMP = mDoctor.getUrl() + "";
                textName.setText(mDoctor.getName());
                textDesc.setText(mDoctor.getDesc());

                // The placeholder shows until the icon loads, and the image passes through
                // GlideCircleTransform before display.
                Glide.with(getContext())
                        .load(mDoctor.getIconUrl())
                        .placeholder(R.mipmap.icon_default_header)
                        .transform(new GlideCircleTransform(getContext()))
                        .into(imageHeaderIcon);
            }
        }
        titles = getResources().getStringArray(R.array.visits_tabs);
        // The order of the add calls sets the tab order, which must line up with the visits_tabs
        // titles.
        fragments = new ArrayList<Fragment>() {
            {
                add(PhysicianVisitsFragment.newInstance());
                add(VisitsUploadFragment.newInstance(doctor));
            }
        };
        mAdapter = new TabFragmentAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(mAdapter);
        // The limit equals the page count, 2, so both tabs stay alive while switching and neither
        // is rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);

    }
}
