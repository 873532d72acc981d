/*
 * Shows a list of android.location.Address results, one row per address, filling each row's text
 * with the address feature name.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.location.Address;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;

import java.util.List;

public class AddressListAdapter extends BaseAdapter<Address> {
    public AddressListAdapter(Context context, List<Address> data, int layout) {
        super(context, data, layout);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, Address item, int position) {
        // Only the feature name is shown; other address lines are not used.
        holder.setText(R.id.text_address, item.getFeatureName());
    }
}
