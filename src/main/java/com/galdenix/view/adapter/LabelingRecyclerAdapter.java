/*
 * Binds each LabelGroup to a row with its label, its image and a TagFlowLayout of its child tags.
 * The tag selection made in any row is stored in a static map keyed by row position.
 * selectedLabelling exposes that map, so other code can read every row's chosen tag indexes
 * without holding the adapter.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.LabelGroup;
import com.galdenix.utils.ImageLoaderUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description ：标签多种布局适配器
 */

public class LabelingRecyclerAdapter extends BaseAdapter<LabelGroup> {

    private static final String TAG = LabelingRecyclerAdapter.class.getSimpleName();
    // 成员 map<位置position, Set<label标签下标>>
    private static Map<Integer, Set<Integer>> mSelectedMap;

    public LabelingRecyclerAdapter(Context context, List<LabelGroup> data, int layoutId) {
        super(context, data, layoutId);
        mSelectedMap = new HashMap<>();
    }

    public static Map<Integer, Set<Integer>> selectedLabelling() {
        return mSelectedMap;
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder,
                           final LabelGroup labelling, final int position) {
        holder.setText(R.id.text_labelling, labelling.getLabel());
        ImageLoaderUtil.loadNetImage(context, labelling.getImg(),
                (ImageView) holder.getView(R.id.image_labelling));

        Log.e(TAG, "labelling.getImage():" + labelling.getImg());
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tag_flow_layout);

        final List<LabelGroup.LabelChild> child = labelling.getChild();
        // Creates one tag view per child, inflated from layout_labeling_tag and showing the
        // child's name.
        TagAdapter tagAdapter = new TagAdapter<LabelGroup.LabelChild>(child) {
            @Override
            public android.view.View getView(FlowLayout parent, int position, LabelGroup.LabelChild labelChild) {

                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_labeling_tag,
                        tagFlowLayout, false);
                tv.setText(labelChild.getName());
                return tv;
            }
        };

        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e(TAG, "onSelected:" + selectPosSet.toString());
                // Replaces the set stored for this row; the set holds tag indexes within the row's
                // child list, e.g. {0, 2} for the first and third tags.
                mSelectedMap.put(position, selectPosSet);
            }
        });
        // A new tag adapter is built on every bind, so the flow layout's tags always match the
        // group now bound to this row.
        tagFlowLayout.setAdapter(tagAdapter);
    }
}
