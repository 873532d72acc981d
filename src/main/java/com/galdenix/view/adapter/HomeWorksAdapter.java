/*
 * Feeds a sectioned list of works. convertHead writes a section header's text, and convert fills a
 * work row with its backdrop image, phone model, title, like count and the date part of its
 * creation time. Rows come from WorkSection items, whose t field holds the Works and whose header
 * field holds the heading.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.selnonix.sectionrecyclerview.BaseSectionQuickAdapter;
import com.selnonix.sectionrecyclerview.BaseViewHolder;
import com.galdenix.R;
import com.galdenix.bean.WorkSection;
import com.galdenix.bean.Works;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Description ：首页 作品 适配器
 */

public class HomeWorksAdapter extends BaseSectionQuickAdapter<WorkSection, BaseViewHolder> {

    private Context mContext;

    public HomeWorksAdapter(Context context, int layoutResId,
                            int sectionHeadResId, List<WorkSection> data) {
        super(layoutResId, sectionHeadResId, data);
        // Kept for image loading and string resources in convert.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkSection item) {
        Works works = item.t;
        Log.e(TAG, "work:" + works.toString());

        ImageLoaderUtil.loadNetImage(mContext, R.drawable.image_default_backdrop,
                R.drawable.image_default_backdrop, works.getImage(),
                (ImageView) holder.getView(R.id.image_backdrop));

        holder.setText(R.id.text_phone_model, works.getPhoneVer());
        holder.setText(R.id.text_works_title, works.getName());
        // The like count is turned into a string and placed into R.string.like_count.
        holder.setText(R.id.text_works_like, String.format(mContext.getResources()
                .getString(R.string.like_count), String.valueOf(works.getPraiseCount())));

        String create_time = works.getCreateTime();
        // Keeps only the text before the first space, so "a b" becomes "a". The time must contain
        // a space, because without one indexOf gives -1 and substring throws.
        create_time = create_time.substring(0, create_time.indexOf(" "));
        holder.setText(R.id.text_works_time, create_time);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, WorkSection item) {
        // Header rows show only the section's header string, in text_location.
        holder.setText(R.id.text_location, item.header);
    }
}
