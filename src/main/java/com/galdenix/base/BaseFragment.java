/*
 * Applies the same presenter wiring and the same main, empty, error and loading states as the
 * activity base class, here to a fragment. onViewCreated attaches the presenter before calling
 * super, and onDestroy detaches it. initView searches the fragment's root view for view_main and
 * its parent and does nothing when there is no root view, so the state methods guard view_main
 * against null. Every state call is logged with the state it leaves, and hideEmptyView lets a
 * subclass drop the error layout without a full switch.
 */
package com.galdenix.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.galdenix.R;

/**
 * The fragment is cast to V when it is attached, so a subclass is expected to implement V.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends SimpleFragment
        implements BaseView {

    private static final String TAG = BaseFragment.class.getSimpleName();
    private ViewGroup mParent;//错误视图，加载视图和正常视图的父容器
    private ViewGroup mViewMain;
    private View mViewEmpty;
    private View mViewError;
    /**
     * Used only on the first stateError, since the inflated layout is reused after that.
     */
    private int mErrorResource = R.layout.view_error;
    private int mEmptyResource = R.layout.view_empty;
    private final static int STATE_MAIN = 0;
    private final static int STATE_EMPTY = 1;
    private final static int STATE_ERROR = 3;
    private final static int STATE_LOADING = 4;
    private int mCurrentState = STATE_MAIN;
    private boolean isErrorViewAdded = false;
    /**
     * Set before inflating, so each layout is added at most once per fragment.
     */
    private boolean isEmptyViewAdded = false;

    protected P mPresenter;
    private BaseNiceDialog mDialogLoading;

    protected void onReLoadingData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is attached before super.onViewCreated, the reverse of the activity's
        // order, so it is ready for anything super runs.
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        mPresenter.attachView((V) this);
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract P initPresenter();

    /*
     * 设置加载错误时的布局,布局中需包含 view_error
     */
    public void setErrorResource(int resource) {
        mErrorResource = resource;
    }

    /*
     * 设置加载为空时的布局,布局中需包含 view_empty
     */
    public void setEmptyResource(int resource) {
        mEmptyResource = resource;
    }

    /*
     * 查找 view_main 及其父容器,各状态布局都添加到该父容器中切换
     */
    @Override
    protected void initView() {
        // Without a root view, mViewMain and mParent stay null; stateMain then has nothing to
        // show, and stateEmpty throws because it finds no parent.
        if (getView() != null) {
            mViewMain = (ViewGroup) getView().findViewById(R.id.view_main);
            if (mViewMain == null) {
                throw new IllegalStateException("The subclass of RootActivity must Contain a View " +
                        "named view_main!");
            }
            if (!(mViewMain.getParent() instanceof ViewGroup)) {
                throw new IllegalStateException("view_main's ParentView should be a ViewGroup!");
            }
            mParent = (ViewGroup) mViewMain.getParent();
            //为了保险
            if (mViewMain != null) {
                mViewMain.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /*
    隐藏当前的状态布局
    */
    public void hideCurrentView() {

        // Logs the numeric state being left, for example 1 for EMPTY.
        Log.e(TAG, "hideCurrentView:" + mCurrentState);

        switch (mCurrentState) {
            case STATE_MAIN:
            case STATE_LOADING:
                // Guarded because initView may have left view_main null.
                if (mViewMain != null)
                    mViewMain.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                if (mViewEmpty != null)
                    mViewEmpty.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                if (mViewError != null)
                    mViewError.setVisibility(View.GONE);
                break;
        }

        // A loading dialog that is showing is dismissed in the same switch, and both fallback
        // layouts are hidden.
        if (mDialogLoading != null && mDialogLoading.getShowsDialog()) {
            if (mViewEmpty != null)
                mViewEmpty.setVisibility(View.GONE);
            if (mViewError != null)
                mViewError.setVisibility(View.GONE);
            mDialogLoading.dismiss();
        }
    }

    /**
     * hides the error view and marks the state as empty
     */
    public void hideEmptyView() {

        // Neither hides nor inflates view_empty; because the state becomes EMPTY, a following
        // stateEmpty returns at once, and the next switch to another state hides view_empty.
        Log.e(TAG, "hideEmptyView:" + mCurrentState);
        if (mViewError != null) mViewError.setVisibility(View.GONE);
        mCurrentState = STATE_EMPTY;
    }

    /*
         显示错误视图
     */
    @Override
    public void stateError() {

        Log.e(TAG, "stateError:" + mCurrentState);
        // A repeat call while ERROR is current does nothing.
        if (mCurrentState != STATE_ERROR) {
            if (!isErrorViewAdded) {
                isErrorViewAdded = true;
                // Inflates into mParent, so initView must already have found view_main.
                View.inflate(mContext, mErrorResource, mParent);
                mViewError = mParent.findViewById(R.id.view_error);
                TextView btn_refresh = (TextView) mViewError.findViewById(R.id.btn_refresh);
                btn_refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The refresh button calls onReLoadingData, which does nothing unless a
                        // subclass overrides it.
                        onReLoadingData();
                    }
                });
                if (mViewError == null) {
                    throw new IllegalStateException("A View should be named 'view_error' in " +
                            "ErrorLayoutResource");
                }
            }
            // hideCurrentView reads the old state, so it must run before mCurrentState changes;
            // coming from MAIN, it hides view_main.
            hideCurrentView();
            mCurrentState = STATE_ERROR;
            mViewError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stateLoading() {

        Log.e(TAG, "stateLoading:" + mCurrentState);
        showLoadingDialog();
        // Recording LOADING means the next switch through stateMain, stateEmpty or stateError
        // hides view_main, just as it would for MAIN.
        mCurrentState = STATE_LOADING;
    }

    @Override
    public void stateMain() {

        Log.e(TAG, "stateMain:" + mCurrentState);

        if (mCurrentState != STATE_MAIN) {
            hideCurrentView();
            mCurrentState = STATE_MAIN;
            // Null when initView found no root view; the state still changes to MAIN.
            if (mViewMain != null) {
                mViewMain.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void stateEmpty() {

        Log.e(TAG, "stateEmpty:" + mCurrentState);

        if (mCurrentState != STATE_EMPTY) {
            if (!isEmptyViewAdded) {
                // The flag is set before the checks, so a failed attempt is not retried by the
                // next call.
                isEmptyViewAdded = true;
                View.inflate(mContext, mEmptyResource, mParent);
                // Without a parent the inflated layout has nowhere to attach, so the check below
                // throws.
                if (mParent != null)
                    mViewEmpty = mParent.findViewById(R.id.view_empty);
                if (mViewEmpty == null || mParent == null) {
                    throw new IllegalStateException("A View should be named 'view_empty' in " +
                            "ErrorLayoutResource");
                }
            }
            hideCurrentView();
            mCurrentState = STATE_EMPTY;
            mViewEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingDialog() {
    }

}
