/*
 * A ViewPager adapter that shows one page per label group, each page a prebuilt view holding a
 * TagFlowLayout. instantiateItem fills a page's flow layout with its group's child tags.
 * Selections are recorded in a static map keyed by page index, which selectedLabelling exposes.
 * The view list and the group list are read with the same index, so page n uses view n and group
 * n.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.bean.LabelGroup;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description ：标签适配器
 */

public class LabellingAdapter extends PagerAdapter {

    private static final String TAG = LabellingAdapter.class.getSimpleName();

    private Context mContext;
    private List<View> mViewList;
    private List<LabelGroup> mLabellings;

    /**
     * Because the map is static, each new adapter replaces it, and selections from an earlier
     * adapter are dropped.
     */
    private static Map<Integer, Set<Integer>> mSelectedMap;

    public LabellingAdapter(Context context, List<View> listViews, List<LabelGroup> labellings) {
        this.mViewList = listViews;
        this.mContext = context;
        this.mLabellings = labellings;
        mSelectedMap = new HashMap<>();
    }

    public static Map<Integer, Set<Integer>> selectedLabelling() {
        return mSelectedMap;
    }

    @Override
    public int getCount() {
        // The page count comes from the view list, while titles and tags come from mLabellings, so
        // that list needs at least as many entries.
        return mViewList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mLabellings.get(position).getLabel();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view; it stays in mViewList and instantiateItem adds it again
        // later.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = mViewList.get(position);

        final TagFlowLayout tagFlowLayout = (TagFlowLayout)view.findViewById(R.id.tag_flow_layout);

        final List<LabelGroup.LabelChild> child = mLabellings.get(position).getChild();
        // The tag adapter is rebuilt each time the page is instantiated, and each tag shows its
        // child's name.
        TagAdapter tagAdapter = new TagAdapter<LabelGroup.LabelChild>(child) {
            @Override
            public android.view.View getView(FlowLayout parent, int position, LabelGroup.LabelChild labelChild) {

                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_labeling_tag,
                        tagFlowLayout, false);
                tv.setText(labelChild.getName());
                return tv;
            }
        };
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e(TAG, "onSelected:" + selectPosSet.toString());
                // position is the page index captured from instantiateItem, not the inner
                // getView's tag index. The new set replaces any earlier one for this page.
                mSelectedMap.put(position, selectPosSet);
            }
        });
        tagFlowLayout.setAdapter(tagAdapter);
        // The view is attached to the container and returned as the key that isViewFromObject
        // matches.
        container.addView(view);
        return view;
    }

}
