/*
 * Shows a full-screen pager of zoomable images loaded from paths passed in the intent, starting at
 * the given position. The pager adapter recycles PinchImageView instances: destroyItem pushes
 * removed views onto mViewCache, and instantiateItem takes one back and resets it before loading
 * the next URL. mPinchImageViewList maps each position to the view last created for it, which
 * onPageSelected uses to reload the selected page. setPrimaryItem hands the current view to the
 * pager for pinch handling.
 */
package com.galdenix.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galdenix.R;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.view.widget.PinchImageView;
import com.galdenix.view.widget.PinchImageViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PhotoDialogActivity extends Activity {
    private static final String TAG = PhotoDialogActivity.class.getSimpleName();

    private PinchImageViewPager pinchImageViewPager;

    private List<String> urls = new ArrayList<>();
    private static int mPosition = -1;
    private PinchImageView pinchImageView = null;

    /**
     * Views removed from the pager wait here for reuse; remove takes from the head, so the oldest
     * removed view is reused first.
     */
    private LinkedList<PinchImageView> mViewCache = new LinkedList<PinchImageView>();
    /**
     * Overwritten whenever a position is instantiated again, so it holds the latest view for each
     * position.
     */
    private Map<Integer, PinchImageView> mPinchImageViewList = new HashMap<Integer, PinchImageView>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_dialog);
        pinchImageViewPager = (PinchImageViewPager) findViewById(R.id.image_view_pager);

        if (getIntent() != null) {
            // Replaces the empty default list with the intent's paths; the position defaults to -1
            // when the extra is absent.
            this.urls = getIntent().getStringArrayListExtra("BUNDLE_PHOTO_PATH_LIST");
            mPosition = getIntent().getIntExtra("BUNDLE_PHOTO_POSITION", -1);
        }

        // The adapter is set before setCurrentItem so the requested position refers to existing
        // pages.
        pinchImageViewPager.setAdapter(PinchImagePagerAdapter);
        pinchImageViewPager.setCurrentItem(mPosition);
        pinchImageViewPager.setOnPageChangeListener(pinchImagePageChangeListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private PinchImageViewPager.OnPageChangeListener pinchImagePageChangeListener = new PinchImageViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(final int position) {
            // Reloads the selected page's URL into the view recorded for that position.
            mPosition = position;
            pinchImageView = mPinchImageViewList.get(position);
            ImageLoaderUtil.loadNetImageVideo(PhotoDialogActivity.this, R.drawable.default_loading, R.drawable.default_loading, urls.get(position), pinchImageView);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    };

    private PagerAdapter PinchImagePagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // The page count follows the path list, one page per URL.
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, so identity comparison matches them.
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            PinchImageView imageView = (PinchImageView) object;
            pinchImageViewPager.setMainPinchImageView(imageView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PinchImageView imageView = null;
            // A cached view is reset before reuse; a new one is created only when the cache is
            // empty.
            if (mViewCache.size() > 0) {
                imageView = mViewCache.remove();
                imageView.reset();
            } else {
                imageView = new PinchImageView(PhotoDialogActivity.this);
            }
            ImageLoaderUtil.loadNetImageVideo(PhotoDialogActivity.this, R.drawable.default_loading, R.drawable.default_loading, urls.get(position), imageView);
            mPinchImageViewList.put(position, imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PinchImageView imageView = (PinchImageView) object;
            container.removeView(imageView);
            // The removed view is kept for a later instantiateItem instead of being discarded.
            mViewCache.add(imageView);
        }

    };


}
