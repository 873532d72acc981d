/*
 * Binds MegaEvent items to cells with only title, start date and a backdrop image, using the
 * default backdrop as both placeholder and error image.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.MegaEvent;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class MegaEventGroupAdapter extends BaseAdapter<MegaEvent> {
    private static final String TAG = MegaEventGroupAdapter.class.getSimpleName();

    public MegaEventGroupAdapter(Context context, List<MegaEvent> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, MegaEvent item, int position) {
        holder.setText(R.id.text_title, item.getTitle());
        String str = item.getStartDate();
        // Keeps the start date text before the first space, so "A B" gives "A"; with no space,
        // indexOf returns -1 and substring throws.
        holder.setText(R.id.text_date, str.substring(0, str.indexOf(" ")));
        ImageView image = holder.getView(R.id.image_backdrop);
        ImageLoaderUtil.loadNetImage(context, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), image);
    }
}
