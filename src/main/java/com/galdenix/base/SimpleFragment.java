/*
 * Abstract base fragment that inflates initContentView in onCreateView and binds ButterKnife in
 * onViewCreated. It defers initView and initData to the fragmentation library's onLazyInitView, so
 * subclass setup runs on lazy initialization rather than at view creation. onAttach keeps the host
 * as both mActivity and mContext; the cast requires the fragment to be attached to an Activity.
 */
package com.galdenix.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdenix.R;
import com.galdenix.utils.statusBarCompat.StatusBarCompat;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class SimpleFragment extends SupportFragment {
    private static final String TAG = SimpleFragment.class.getSimpleName();

    protected Activity mActivity;
    private Unbinder mUnbinder;
    protected View mView;
    protected boolean isInited = false;
    protected Context mContext;

    protected abstract int initContentView();

    protected abstract void initView();

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout_* attributes are not applied, and the
        // root takes the container's default parameters when it is added.
        mView = inflater.inflate(initContentView(), null);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is assigned only in onViewCreated, so this relies on the view having been
        // created before the fragment is destroyed.
        mUnbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        /**
         * 可在此做沉浸式等相关设置
         */
        StatusBarCompat.setStatusBarColor(getActivity(),ContextCompat.getColor(getContext(), R.color.color_main),30);

        // Set before initView, so code in initView or initData already sees the fragment as
        // initialized.
        isInited = true;

        initView();
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    protected void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

}
