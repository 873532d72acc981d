/*
 * Shows the images listed in the R.array.introduce_images resource as one vertical column:
 * initView reads the resource ids from the typed array into a list and hands them to an inner
 * adapter, whose convert loads each id into the item's image view.
 */
package com.galdenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class IntroducedActivity extends SimpleActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private IntroduceAdapter mAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initView() {
        setToolBar(toolbar, R.string.title_introduce);
        // getResourceId falls back to 0 for an entry that is not a resource reference, and that 0
        // is added to the list like any other id.
        TypedArray array = getResources().obtainTypedArray(R.array.introduce_images);
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            images.add(array.getResourceId(i, 0));
        }
        // A staggered grid with a single span lays items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new IntroduceAdapter(this, images, R.layout.item_introduce);
        recyclerView.setAdapter(mAdapter);
    }

    private class IntroduceAdapter extends BaseAdapter<Integer> {

        public IntroduceAdapter(Context context, List<Integer> data, int layoutResId) {
            super(context, data, layoutResId);
        }

        @Override
        protected void convert(Context context, BaseViewHolder holder, Integer item, int position) {
            // Each item is a drawable resource id, loaded into the image_introduce view of the
            // item_introduce layout.
            ImageLoaderUtil.loadLocalImage(context, item, (ImageView) holder.getView(R.id.image_introduce));
        }
    }
}
