/*
 * Screen with three bottom tabs (mia, classroom, visits) that swap fragments inside one frame and
 * restyle a custom toolbar for each tab. setTabSelected is the single path for switching: it
 * records the tab id in currentTab and hides every fragment created so far. It then adds the
 * chosen fragment on its first visit or shows it again, and updates the tab highlight and toolbar.
 * The toolbar's sub-title button acts according to currentTab, from a logout confirmation on the
 * mia tab to finishing the screen. The activity starts on the mia tab and hands it the scan result
 * from the launching intent.
 */
package com.galdenix.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.LocalPatientVisits;
import com.galdenix.utils.CallBack;
import com.galdenix.utils.Constants;
import com.galdenix.utils.LoadProgressbarToast;
import com.galdenix.utils.ShareData;
import com.galdenix.view.fragment.ClassroomFragment;
import com.galdenix.view.fragment.MiaFragment;
import com.galdenix.view.fragment.VisitsFragment;

import org.litepal.crud.DataSupport;

/**
 * 业务mia
 */
public class MiaActivity extends SimpleActivity {

    private static final String TAG = MiaActivity.class.getSimpleName();

    private FragmentManager mFragmentManager;

    private FragmentTransaction mFragmentTransaction;

    /**
     * Id of the tab layout last passed to setTabSelected, or -1 before the first switch; the
     * sub-title click handler branches on it.
     */
    private int currentTab = -1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_sub_title)
    TextView toolbarSubTitle;

    @BindView(R.id.text_mia)
    TextView textMia;
    @BindView(R.id.image_mia)
    ImageView imageMia;

    @BindView(R.id.text_class)
    TextView textClass;
    @BindView(R.id.image_class)
    ImageView imageClass;

    @BindView(R.id.text_visits)
    TextView textVisits;
    @BindView(R.id.image_visits)
    ImageView imageVisits;

    private MiaFragment mMiaFragment;

    private ClassroomFragment mClassroomFragment;

    private VisitsFragment mVisitsFragment;

    @Override
    protected int initContentView() {
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager
                .LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_mia;
    }

    @Override
    protected void initData() {
        // Stays empty when there is no intent. If the intent lacks the extra, getStringExtra
        // returns null and that null goes on to MiaFragment.
        String result = "";
        if (getIntent() != null) {
            result = getIntent().getStringExtra("BUNDLE_SCAN_RESULT");
            Log.e(TAG, "result:" + result);
        }

        mFragmentManager = getSupportFragmentManager();
        // The fragment manager must be set before this first switch, which opens the mia tab and
        // is the only call that passes a scan result.
        setTabSelected(R.id.layout_mia, result);
    }

    @Override
    protected void initView() {
        tabSelected(textMia, imageMia);
        setToolBar(R.string.already_buy, R.string.quit, R.drawable.shape_toobar_sub_red);
    }

    @OnClick({R.id.toolbar_sub_title, R.id.layout_mia, R.id.layout_class, R.id.layout_visits})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // 课堂
            case R.id.layout_class:
                // Later switches pass an empty result. The result is used only when a fragment is
                // first created, so an existing MiaFragment keeps its original result.
                setTabSelected(R.id.layout_class, "");
                break;

            case R.id.layout_mia:
                setTabSelected(R.id.layout_mia, "");
                break;

            // 历史
            case R.id.layout_visits:
                setTabSelected(R.id.layout_visits, "");
                break;

            case R.id.toolbar_sub_title:
                switch(currentTab){
                    // The classroom tab's sub-title button does nothing here.
                    case R.id.layout_class:
                        break;
                    // On the mia tab the button asks for confirmation. The callback always
                    // finishes the screen, and only when it receives "openDialog" does it first
                    // delete every stored LocalPatientVisits row and blank the saved doctor value.
                    case R.id.layout_mia:
                        LoadProgressbarToast toast = new LoadProgressbarToast(this);
                        toast.setCallBack(new CallBack() {
                            @Override
                            public void call(String msg) {
                                if("openDialog".equals(msg)){
                                    DataSupport.deleteAll(LocalPatientVisits.class);
                                    new ShareData(MiaActivity.this.getApplication())
                                            .putValue("BUNDLE_SCAN_DOCTOR", "");
                                }
                                MiaActivity.this.finish();
                            }
                        });
                        toast.openDialogCancel("退出当前医生帐号么?", this);
                        break;
                    // Any other currentTab, such as the visits tab or -1, finishes the screen only
                    // while Constants.IS_LOADING is false.
                    default:
                        if(!Constants.IS_LOADING){
                            MiaActivity.this.finish();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Hides each fragment that has been created; any still null were never added, so there is
     * nothing to hide.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mMiaFragment != null) {
            transaction.hide(mMiaFragment);
        }

        if (mClassroomFragment != null) {
            transaction.hide(mClassroomFragment);
        }

        if (mVisitsFragment != null) {
            transaction.hide(mVisitsFragment);
        }
    }

    private void setTabSelected(int tab, String result) {
        // Resets a shared static flag on every switch, before any tab-specific work.
        Constants.INDEX = false;
        currentTab = tab;
        // Each switch uses a fresh transaction. All fragments are hidden first so only the chosen
        // one stays visible, and each branch commits. Only the three layout ids reach this method
        // in this class.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);

        switch (tab) {
            case R.id.layout_class:
                setToolBar(R.string.already_buy, R.string.title_sub_inter, R.drawable.shape_toobar_sub_blue);

                tabSelected(textClass, imageClass);
                tabClearSelected(textMia, imageMia);
                tabClearSelected(textVisits, imageVisits);

                // The first visit creates and adds the fragment; later visits just show the kept
                // instance, so its state survives tab switches.
                if (mClassroomFragment == null) {
                    mClassroomFragment = ClassroomFragment.newInstance();
                    mFragmentTransaction.add(R.id.frame_content, mClassroomFragment);
                    mFragmentTransaction.commit();
                } else {
                    mFragmentTransaction.show(mClassroomFragment);
                    mFragmentTransaction.commit();
                }
                break;
            case R.id.layout_mia:
                setToolBar(R.string.professional_users, R.string.quit, R.drawable.shape_toobar_sub_red);

                tabSelected(textMia, imageMia);
                tabClearSelected(textClass, imageClass);
                tabClearSelected(textVisits, imageVisits);

                if (mMiaFragment == null) {
                    // The scan result is read only here, when the mia fragment is first built.
                    mMiaFragment = MiaFragment.newInstance(result);
                    mFragmentTransaction.add(R.id.frame_content, mMiaFragment);
                    mFragmentTransaction.commit();
                } else {
                    mFragmentTransaction.show(mMiaFragment);
                    mFragmentTransaction.commit();
                }
                break;
            case R.id.layout_visits:
                // The visits tab uses the one-argument toolbar, which hides the sub-title button.
                setToolBar(R.string.visits_record);

                tabSelected(textVisits, imageVisits);
                tabClearSelected(textMia, imageMia);
                tabClearSelected(textClass, imageClass);

                if (mVisitsFragment == null) {
                    mVisitsFragment = VisitsFragment.newInstance();
                    mFragmentTransaction.add(R.id.frame_content, mVisitsFragment);
                    mFragmentTransaction.commit();
                } else {
                    mFragmentTransaction.show(mVisitsFragment);
                    mFragmentTransaction.commit();
                }
                break;
        }
    }

    private void setToolBar(int title) {
        toolbarBack.setVisibility(View.GONE);
        toolbarTitle.setText(title);
        toolbarSubTitle.setVisibility(View.GONE);
    }

    /**
     * Toolbar with a visible sub-title button whose text and background drawable are given as
     * resource ids; the back arrow stays hidden.
     */
    private void setToolBar(int title, int subTitle, int background) {
        toolbarBack.setVisibility(View.GONE);
        toolbarTitle.setText(title);
        toolbarSubTitle.setVisibility(View.VISIBLE);
        toolbarSubTitle.setText(subTitle);
        toolbarSubTitle.setBackground(getResources().getDrawable(background));
    }

    /**
     * Clears the selected state of a tab's label and icon. tabSelected sets that state, and
     * setTabSelected pairs one set with two clears so exactly one tab is marked.
     */
    private void tabClearSelected(TextView textView, ImageView imageView) {
        textView.setSelected(false);
        imageView.setSelected(false);
    }

    private void tabSelected(TextView textView, ImageView imageView) {
        textView.setSelected(true);
        imageView.setSelected(true);
    }
}
