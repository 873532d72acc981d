/*
 * Gives an activity a presenter and four display states: its own content, an empty layout, an
 * error layout and a loading dialog. onViewCreated creates the presenter once through
 * initPresenter and attaches the activity as its view, and onDestroy detaches it. initView must
 * run before any state method, because it finds view_main and its parent, the container into which
 * the empty and error layouts are inflated on first use. Each state method hides the layout of the
 * state held in mCurrentState through hideCurrentView, records the new state and shows its own
 * view. A loading dialog that is still showing is dismissed during that same switch.
 */
package com.galdenix.base;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.utils.Logi;

/**
 * V is the view type the presenter works with; the activity is cast to V when it is attached, so a
 * subclass is expected to implement V.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends SimpleActivity
        implements BaseView {

    private static final String TAG = BaseActivity.class.getSimpleName();
    private ViewGroup mParent;//错误视图，加载视图和正常视图的父容器
    /**
     * Content found by the id view_main; other states hide it with GONE instead of removing it, so
     * it comes back as it was.
     */
    private ViewGroup mViewMain;
    private View mViewEmpty;
    private View mViewError;
    /**
     * Read only on the first stateError; once that layout is inflated, setErrorResource no longer
     * changes what is shown.
     */
    private int mErrorResource = R.layout.view_error;
    private int mEmptyResource = R.layout.view_empty;
    /**
     * STATE_LOADING has no layout of its own, so its branch of hideCurrentView's switch hides
     * view_main. Only the loading dialog represents it.
     */
    private final static int STATE_MAIN = 0;
    private final static int STATE_EMPTY = 1;
    private final static int STATE_ERROR = 3;
    private final static int STATE_LOADING = 4;
    private int mCurrentState = STATE_MAIN;
    /**
     * Set before inflating, so each state layout is added to mParent at most once per activity.
     */
    private boolean isErrorViewAdded = false;
    private boolean isEmptyViewAdded = false;

    protected P mPresenter;

    /**
     * Assigned only inside the convert listener when a loading dialog builds its view, so it stays
     * null until the first dialog is created.
     */
    private BaseNiceDialog mDialogLoading;

    /**
     * Called when the error layout's btn_refresh is clicked; it does nothing unless a subclass
     * overrides it to reload.
     */
    protected void onReLoadingData() {

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // A presenter that is already set is kept, so initPresenter runs only when none exists.
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        // The cast is unchecked, so a type mismatch shows up only when the presenter uses the view
        // as V.
        mPresenter.attachView((V) this);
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
        // Failing here makes a missing view_main surface at startup instead of as a null pointer
        // in the first state change.
        mViewMain = (ViewGroup) findViewById(R.id.view_main);
        if (mViewMain == null) {
            throw new IllegalStateException("The subclass of RootActivity must Contain a View " +
                    "named view_main!");
        }
        if (!(mViewMain.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("view_main's ParentView should be a ViewGroup!");
        }
        // The empty and error layouts are inflated into this same parent, so they appear in
        // view_main's place.
        mParent = (ViewGroup) mViewMain.getParent();
        //为了保险
        mViewMain.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /*
    隐藏当前的状态布局
    */
    private void hideCurrentView() {

        try {
            // Only the current state's layout is hidden; any other layout is already GONE from an
            // earlier switch.
            switch (mCurrentState) {
                case STATE_MAIN:
                case STATE_LOADING:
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

            // A loading dialog that is still showing is dismissed, and both fallback layouts are
            // hidden with it.
            if (mDialogLoading != null && mDialogLoading.getShowsDialog()) {
                if (mViewEmpty != null)
                    mViewEmpty.setVisibility(View.GONE);
                if (mViewError != null)
                    mViewError.setVisibility(View.GONE);
                mDialogLoading.dismiss();
            }
        } catch (Exception e) {
            // Errors raised while hiding are printed and swallowed, so the caller still records
            // the new state and shows its view.
            e.printStackTrace();
        }
    }

    /*
         显示错误视图
     */
    @Override
    public void stateError() {
        // Repeated calls while the error layout is showing do nothing.
        if (mCurrentState != STATE_ERROR) {
            if (!isErrorViewAdded) {
                isErrorViewAdded = true;
                // Passing mParent as the root attaches the inflated layout to it, so view_error is
                // then found by searching the parent.
                View.inflate(mContext, mErrorResource, mParent);
                mViewError = mParent.findViewById(R.id.view_error);
                TextView btn_refresh = (TextView) mViewError.findViewById(R.id.btn_refresh);
                btn_refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReLoadingData();
                    }
                });
                if (mViewError == null) {
                    throw new IllegalStateException("A View should be named 'view_error' in " +
                            "ErrorLayoutResource");
                }
            }
            // Must run before the state is updated, since hideCurrentView reads mCurrentState;
            // going from EMPTY to ERROR hides view_empty first, then shows view_error.
            hideCurrentView();
            mCurrentState = STATE_ERROR;
            mViewError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stateLoading() {
        // Unlike the other state methods, this one neither checks mCurrentState nor hides the
        // current layout, so the dialog appears over whatever is showing.
        showLoadingDialog();
        // Recording LOADING lets the next stateMain pass its check, so hideCurrentView runs and
        // dismisses the dialog.
        mCurrentState = STATE_LOADING;
    }

    @Override
    public void stateMain() {
        if (mCurrentState != STATE_MAIN) {
            hideCurrentView();
            mCurrentState = STATE_MAIN;
            mViewMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stateEmpty() {
        if (mCurrentState != STATE_EMPTY) {
            // The same one-time inflation as for the error layout, but view_empty gets no click
            // handler.
            if (!isEmptyViewAdded) {
                isEmptyViewAdded = true;
                View.inflate(mContext, mEmptyResource, mParent);
                mViewEmpty = mParent.findViewById(R.id.view_empty);
                if (mViewEmpty == null) {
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
        try {
        // The dialog uses the dialog_loading layout, closes on a touch outside it and is shown
        // through the support fragment manager.
        NiceDialog.init().setLayoutId(R.layout.dialog_loading).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                // Keeps the dialog so that hideCurrentView can dismiss it later.
                mDialogLoading = dialog;
                Log.e(TAG, "DialogLoading:" + mDialogLoading.getTag());
                ImageView imageView = holder.getView(R.id.image_gif);
                imageView.setImageResource(R.mipmap.gif_loading);
            }
        }).setOutCancel(true).setAnimStyle(R.style.DialogAlphaAnimation).show(getSupportFragmentManager());
        } catch (Exception exception) {
            // Any exception while building or showing the dialog is only logged; stateLoading
            // still records LOADING.
            Logi.e(exception);
        }
    }
}
