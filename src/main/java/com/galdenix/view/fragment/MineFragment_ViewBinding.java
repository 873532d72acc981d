/*
 * Connects MineFragment to its inflated layout. The constructor finds six views by id and stores
 * them in the fragment's fields. It also gives nine more views click listeners that all forward to
 * onViewClicked. ButterKnife's findRequiredView and findRequiredViewAsType fail when an id is
 * absent or a view has another type, naming the field or method in the message. unbind undoes this
 * and works once per instance.
 */
package com.galdenix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MineFragment_ViewBinding implements Unbinder {
	/**
	 * Set back to null by unbind; a null here is how a repeated unbind is detected.
	 */
	private MineFragment target;

	/**
	 * Each clickable view is kept so unbind can remove its listener.
	 */
	private View viewLayoutAttention;
	private View viewLayoutFans;
	private View viewLayoutLike;
	private View viewTextSetting;
	private View viewTextModifyData;
	private View viewTextMessage;
	private View viewTextMineHomepage;
	private View viewTextUploadData;
	private View viewTextHousekeeper;

	/**
	 * source is the root searched for every id. The local view is reused for each clickable lookup
	 * before being copied into its field.
	 */
	public MineFragment_ViewBinding(final MineFragment target, View source) {
		this.target = target;

		View view;
		target.headerIcon = Utils.findRequiredViewAsType(source, R.id.image_header_icon, "field 'headerIcon'", ImageView.class);
		target.backdrop = Utils.findRequiredViewAsType(source, R.id.image_backdrop, "field 'backdrop'", ImageView.class);
		target.textName = Utils.findRequiredViewAsType(source, R.id.text_author_name, "field 'textName'", TextView.class);
		target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", TextView.class);
		target.textAttentionCount = Utils.findRequiredViewAsType(source, R.id.text_attention_count, "field 'textAttentionCount'", TextView.class);
		target.textFansCount = Utils.findRequiredViewAsType(source, R.id.text_fans_count, "field 'textFansCount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layout_attention, "method 'onViewClicked'");
		viewLayoutAttention = view;
		// ButterKnife's DebouncingOnClickListener forwards through doClick and ignores further
		// clicks until the main thread runs the task it posts, so a quick double tap reaches
		// onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onViewClicked'");
		viewLayoutFans = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_like, "method 'onViewClicked'");
		viewLayoutLike = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_setting, "method 'onViewClicked'");
		viewTextSetting = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_modify_data, "method 'onViewClicked'");
		viewTextModifyData = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_message, "method 'onViewClicked'");
		viewTextMessage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_mine_homepage, "method 'onViewClicked'");
		viewTextMineHomepage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_upload_data, "method 'onViewClicked'");
		viewTextUploadData = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_housekeeper, "method 'onViewClicked'");
		viewTextHousekeeper = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		MineFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		// Nulling the fragment's fields drops its references to the destroyed view hierarchy.
		target.headerIcon = null;
		target.backdrop = null;
		target.textName = null;
		target.textLikeCount = null;
		target.textAttentionCount = null;
		target.textFansCount = null;

		// Each listener is removed before its view is dropped, so the views no longer hold
		// anonymous listeners that reference the fragment.
		viewLayoutAttention.setOnClickListener(null);
		viewLayoutAttention = null;
		viewLayoutFans.setOnClickListener(null);
		viewLayoutFans = null;
		viewLayoutLike.setOnClickListener(null);
		viewLayoutLike = null;
		viewTextSetting.setOnClickListener(null);
		viewTextSetting = null;
		viewTextModifyData.setOnClickListener(null);
		viewTextModifyData = null;
		viewTextMessage.setOnClickListener(null);
		viewTextMessage = null;
		viewTextMineHomepage.setOnClickListener(null);
		viewTextMineHomepage = null;
		viewTextUploadData.setOnClickListener(null);
		viewTextUploadData = null;
		viewTextHousekeeper.setOnClickListener(null);
		viewTextHousekeeper = null;
	}
}
