/*
 * Fills the three view fields of MineHomePageAttentionFragment from its layout, failing if an id
 * is missing or the view has another type. unbind clears those fields, and a second unbind throws
 * IllegalStateException.
 */
package com.galdenix.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MineHomePageAttentionFragment_ViewBinding implements Unbinder {
	private MineHomePageAttentionFragment target;

	public MineHomePageAttentionFragment_ViewBinding(MineHomePageAttentionFragment target, View source) {
		this.target = target;

		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.emptyAttention = Utils.findRequiredViewAsType(source, R.id.layout_empty_attention, "field 'emptyAttention'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		MineHomePageAttentionFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing target first is what lets a repeated unbind be detected.
		this.target = null;

		target.swipeRefreshLayout = null;
		target.recyclerView = null;
		target.emptyAttention = null;
	}
}
