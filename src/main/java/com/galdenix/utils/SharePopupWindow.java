package com.galdenix.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galdenix.R;

/**
 * 分享弹窗: WeChat friend (re_share_2), WeChat moments (re_share_3) and QQ (re_share_4), each
 * tap going to the listener. A touch outside closes it.
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        view.findViewById(R.id.re_share_2).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.re_share_3).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.re_share_4).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
