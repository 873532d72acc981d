/*
 * Abstract base for activities that fixes the startup order. onCreate inflates the layout id from
 * initContentView, binds views with ButterKnife and stores itself in mContext. It then runs the
 * onViewCreated hook, registers with App's activity list, and only then calls initView and
 * initData; onDestroy undoes the registration and the binding. Because onViewCreated runs before
 * initView, SimpleLoginActivity can create its presenter before building its dialog. The toolbar
 * helpers write titles into the layout's toolbar_title and toolbar_sub_title views and send the
 * back arrow through navigationClick.
 */
package com.galdenix.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdenix.App;
import com.galdenix.R;
import com.galdenix.utils.statusBarCompat.StatusBarCompat;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class  SimpleActivity extends SupportActivity {

    private static final String TAG = SimpleActivity.class.getSimpleName();

    protected Activity mContext;
    private Unbinder mUnbinder;

    protected abstract int initContentView();

    protected abstract void initView();

    protected void initData() {
    }

    /**
     * 返回按钮的点击处理
     */
    protected void navigationClick(){
        // This is the default back-arrow action; subclasses can override it to change toolbar
        // navigation without replacing the listener set in initToolbar.
        onBackPressed();
    }

    /**
     * 初始化ToolBar
     * @param toolbar
     */
    private Toolbar initToolbar(Toolbar toolbar,int title) {
        // The default title is switched off so only the custom toolbar_title TextView shows text.
        // getRootView searches the whole window hierarchy, so both title views must exist
        // somewhere in the layout, or findViewById returns null and setText throws.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View view = toolbar.getRootView();
        TextView mTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mTitle.setText(title);
        TextView mSubTitle = (TextView) view.findViewById(R.id.toolbar_sub_title);
        mSubTitle.setVisibility(View.GONE);
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.icon_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationClick();
            }
        });
        return toolbar;
    }

    /**
     * Same as the int overload, except that the title is literal text instead of a string resource
     * id; a change to one overload must be copied to the other.
     */
    private Toolbar initToolbar(Toolbar toolbar,String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View view = toolbar.getRootView();
        TextView mTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mTitle.setText(title);
        TextView mSubTitle = (TextView) view.findViewById(R.id.toolbar_sub_title);
        mSubTitle.setVisibility(View.GONE);
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.icon_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationClick();
            }
        });
        return toolbar;
    }

    /**
     * 设置ToolBar
     * @param toolbar
     */
    protected void setToolBar(Toolbar toolbar,int title){
        initToolbar(toolbar,title);
    }

    protected TextView setToolBar(Toolbar toolbar,int title,int subTitle){
        // initToolbar has just hidden the sub title, so it is made visible again before its text
        // is set; the returned view lets callers style it further.
        TextView mSubTitle = (TextView) initToolbar(toolbar,title).getRootView().findViewById(R.id.toolbar_sub_title);
        mSubTitle.setVisibility(View.VISIBLE);
        mSubTitle.setText(subTitle);
        return mSubTitle;
    }

    protected void setToolBar(Toolbar toolbar,int title,int subTitle,int res){
        // The drawable becomes the background of the sub title view only, not of the whole
        // toolbar.
        setToolBar(toolbar,title,subTitle).setBackground(getResources().getDrawable(res));
    }


    /**
     * 设置ToolBar
     * @param toolbar
     */
    protected void setToolBar(Toolbar toolbar,String title){
        initToolbar(toolbar,title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        // Runs after binding but before initView, so subclass overrides can prepare state that
        // initView needs.
        onViewCreated();
        //将activity添加到自己的管理类里面
        App.getInstance().addActivity(this);

        initView();
        initData();


        Log.e(TAG, "onCreate");
    }


    /**
     * 可在此做沉浸式等相关设置
     */
    protected void onViewCreated(){
        StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this, R.color.color_main),30);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        App.getInstance().removeActivity(this);
        mUnbinder.unbind();
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle adds no extras, and the target gets a plain Intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    protected void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
