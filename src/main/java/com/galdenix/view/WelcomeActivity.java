/*
 * Runs a first-launch guide made of three full-screen images in a ViewPager, with three dot
 * indicators and a skip button shown only on the first page. Selecting the last page raises a
 * bottom dialog. Its button does what skip does: it opens HomeActivity, stores IS_FIRST as false
 * and finishes. On later launches, onViewCreated finds that flag false and goes straight to
 * HomeActivity. It also makes sure the base file folder exists.
 */
package com.galdenix.view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.Constants;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.statusBarCompat.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public class WelcomeActivity extends SimpleActivity {
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    @BindView(R.id.image_dot_1)
    ImageView imageDot1;
    @BindView(R.id.image_dot_2)
    ImageView imageDot2;
    @BindView(R.id.image_dot_3)
    ImageView imageDot3;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_skip)
    TextView btnSkip;
    /**
     * The length of this array sets both the number of inflated pages and the adapter's count.
     */
    private int[] mImageNavs = {R.drawable.image_nav_1, R.drawable.image_nav_2, R.drawable.image_nav_3};
    /**
     * Holds one inflated page per image, built once in initViewpager. The adapter attaches and
     * detaches these same views rather than creating new ones.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Created in initDialog and shown only from isSelected case 2. Calling isSelected(0) before
     * initDialog works because case 0 never touches it.
     */
    private NiceDialog mDialog;


    /**
     * 初始化dialog
     */
    private void initDialog() {
        mDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_nav_button)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_inter, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(HomeActivity.class);
                                // Storing false here is what makes onViewCreated skip the guide on
                                // every later launch.
                                SharedPreferencesUtil.setParam(WelcomeActivity.this, "IS_FIRST", false);
                                finish();
                            }
                        });
                    }
                });
        // The dialog has no background dimming, can't be closed by tapping outside, and sits at
        // the bottom. The only way on is its button.
        mDialog.setDimAmount(0);
        mDialog.setOutCancel(false);
        mDialog.setShowBottom(true);
    }


    /**
     * viewPager设置
     */
    private void initViewpager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mImageNavs.length; i++) {
            // The page is inflated with no parent so it stays detached; NavAdapter.instantiateItem
            // adds it to the pager.
            View view = inflater.inflate(R.layout.layout_nav_image, null);
            final ImageView imageNav = (ImageView) view.findViewById(R.id.image_nav);
            ImageLoaderUtil.loadLocalImage(this, mImageNavs[i], imageNav);
            mViews.add(view);
        }
        NavAdapter adapter = new NavAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is handled. Dots and the skip button change when a page
                // settles, not while dragging.
                isSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Exactly one dot is selected per case, and skip is visible only on page 0. Positions other
     * than 0–2 change nothing.
     */
    private void isSelected(int position) {
        switch (position) {
            case 0:
                imageDot1.setSelected(true);
                imageDot2.setSelected(false);
                imageDot3.setSelected(false);
                btnSkip.setVisibility(View.VISIBLE);
                break;
            case 1:
                imageDot1.setSelected(false);
                imageDot2.setSelected(true);
                imageDot3.setSelected(false);
                btnSkip.setVisibility(View.GONE);
                break;
            case 2:
                imageDot1.setSelected(false);
                imageDot2.setSelected(false);
                imageDot3.setSelected(true);
                btnSkip.setVisibility(View.GONE);
                // This runs on every selection of page 2, so swiping back and forth shows the
                // dialog again each time.
                mDialog.show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true);
        initViewpager();
        // The pager reports no selection for its first page, so page 0's dot and skip state are
        // set by hand.
        isSelected(0);
        initDialog();
    }

    @OnClick({R.id.btn_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                startActivity(HomeActivity.class);
                SharedPreferencesUtil.setParam(this, "IS_FIRST", false);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // IS_FIRST defaults to true when never stored, so a fresh install sees the guide.
        boolean isFirst = (boolean) SharedPreferencesUtil.getParam(this, "IS_FIRST", true);
        try {
            File file = new File(Constants.BASE_PATH_FILE);
            // mkdir creates only the last folder level. If a parent is missing it returns false
            // and nothing is logged.
            if (!file.exists())
                file.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bundle bundle = new Bundle();
        final boolean is_login = (boolean) SharedPreferencesUtil.getParam(this, "SHARE_IS_LOGIN", false);

        try {
            int code = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            // Returning users are sent to HomeActivity and this activity is finished.
            if (!isFirst) {
                startActivity(HomeActivity.class);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class NavAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageNavs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // matches a key to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same cached view is added each time, which relies on destroyItem having removed
            // it from the container first.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }
    }



}
