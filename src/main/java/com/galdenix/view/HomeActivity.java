/*
 * Hosts the main screen: four bottom tabs whose fragments are added once into frame_content and
 * then only shown or hidden, a title bar set up per tab, location lookup and runtime permission
 * requests. Tab changes come from bottom-bar and title-bar clicks, from an ACTION_BROADCAST_INDEX
 * broadcast carrying BUNDLE_INDEX, and from each location fix, and all of them go through
 * tabSelected. The click field records the current state (recommend, DIY or the sub-title state)
 * and steers tabSelected and the click handlers. mTabPosition is reported back by HomeFragment. A
 * location fix writes province, city, district, address and coordinates to SharedPreferences,
 * stops the client and redraws the first tab.
 */
package com.galdenix.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galdenix.App;
import com.galdenix.R;
import com.galdenix.base.BaseFragment;
import com.galdenix.base.SimpleLoginActivity;
import com.galdenix.callback.LocationListener;
import com.galdenix.receiver.BroadCastManager;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.fragment.AboutFilmFragment;
import com.galdenix.view.fragment.DiyFragment;
import com.galdenix.view.fragment.HomeFragment;
import com.galdenix.view.fragment.MineFragment;
import com.galdenix.view.niuplayer.utils.PermissionChecker;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页
 */
@RuntimePermissions
public class HomeActivity extends SimpleLoginActivity implements LocationListener.LocationCallback, HomeFragment.onIndexListener {
    private final static String TAG = HomeActivity.class.getSimpleName();
    @BindView(R.id.image_yp)
    ImageView imageYp;
    @BindView(R.id.text_yp)
    TextView textYp;
    @BindView(R.id.image_diy)
    ImageView imageDiy;
    @BindView(R.id.text_diy)
    TextView textDiy;
    @BindView(R.id.layout_shoot)
    ImageView layoutShoot;
    @BindView(R.id.image_yuepai)
    ImageView imageYuePai;
    @BindView(R.id.textYuepai)
    TextView textYuepai;
    @BindView(R.id.image_mine)
    ImageView imageMine;
    @BindView(R.id.text_mine)
    TextView textMine;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    @BindView(R.id.toolbar_img)
    ImageView toolbar_img;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_sub_title)
    TextView toolbarSubTitle;
    @BindView(R.id.title_header_icon)
    ImageView circleImageView;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    /**
     * Set in initData. Each tab switch opens a new transaction in mFragmentTransaction, and
     * tabSelected commits it exactly once per call.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Each tab fragment is created on first use and reused afterwards. A null field means that tab
     * has not been opened yet, and hideFragment skips it.
     */
    private HomeFragment mHomeFragment;
    private BaseFragment mCurrentFragment;
    private DiyFragment mDiyFragment;
    AboutFilmFragment aboutFilmFragment;
    private MineFragment mMineFragment;
    /**
     * Created in initView and started by initLocation and needPermission. locationSuccess stops it
     * after a fix.
     */
    public LocationClient mLocationClient = null;
    /**
     * Receives this activity as its LocationCallback, which is how fixes reach locationSuccess.
     */
    public BDAbstractLocationListener mapListener = new LocationListener(this);
    private String city;//城市名称
    /**
     * The current state: layout_recommend at start, layout_diy, or toolbar_sub_title.
     * tabSelected(FIRST) shows HomeFragment only while this is layout_recommend, and the
     * sub-title, header-icon and back-arrow handlers branch on it.
     */
    private int click = R.id.layout_recommend;

    /**
     * Looked up by id in initView. setTabViewVisible hides it in full-screen mode.
     */
    LinearLayout view_main;

    /**
     * Position reported by HomeFragment through tabIndex. It is read when the header icon is
     * clicked in the toolbar_sub_title state.
     */
    private int mTabPosition = 0;

    private static final int MSG_SET_ALIAS = 1001;


    // 底部Tab
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;


    @Override
    protected int initContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before tabSelected runs below or from a broadcast, because every tab switch
        // begins a transaction on it.
        mFragmentManager = getSupportFragmentManager();
        //获取手机存储权限
        HomeActivityPermissionsDispatcher.needPermissionWithCheck(this);
        // A failure while registering or while showing the first tab is only printed, which leaves
        // the screen with no fragment shown.
        try {
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("ACTION_BROADCAST_INDEX");
            this.mReceiver = new IndexReceiver();
            // Unregistered again in onDestroy. Each matching broadcast switches tabs through
            // IndexReceiver.
            BroadCastManager.getInstance().registerReceiver(
                    this, this.mReceiver, mIntentFilter);

            // click still holds layout_recommend here, so this adds HomeFragment built from the
            // stored SHARE_CITY, or from an empty string when none has been saved yet.
            tabSelected(FIRST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Log.e(TAG, "initView");
        // Highlights the first tab before any switch. tabSelected later clears and resets these
        // flags.
        setSelected(imageYp, textYp);
        //初始化定位
        mLocationClient = new LocationClient(App.getInstance());
        mLocationClient.registerLocationListener(mapListener);
        initLocation();

        view_main = (LinearLayout) findViewById(R.id.view_main);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true below Android M without checking, since runtime grants exist only from M on.
     * Otherwise it asks PermissionChecker and shows a toast when storage access is missing.
     */
    public boolean isStoragePermissionOK() {
        boolean ok = true;
        PermissionChecker permissionChecker = new PermissionChecker(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionChecker.isStoragePermissionOK()) {
            ok = false;
        }
        if (!ok) {
            Toast.makeText(this, "Storage permissions is necessary !!!", Toast.LENGTH_SHORT).show();
        }
        return ok;
    }

    private void initLocation() {
        // Requests repeated fixes every 1000 ms. locationSuccess stops the client on its first
        // call, so in practice one fix arrives per start.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式：高精度
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型：百度经纬度坐标
        option.setScanSpan(1000);
        //可选，设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息
        option.setOpenGps(true);
        //可选，设置是否使用gps
        option.setLocationNotify(true);
        //可选，设置是否当GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置描述
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否收集Poi信息
        option.setIgnoreKillProcess(false);
        //可选，设置是否在stop的时候不杀死定位进程
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
    }

    @Override
    public void locationSuccess(BDLocation location) {
        // String.valueOf logs the text null instead of passing a null message to Log.
        Log.e(TAG, String.valueOf(location.getCity()));
        //当前城市
        String province = location.getProvince();
        // Province and city are joined without a separator. For example, province A and city B
        // give AB, and a null part appears as the text null.
        city = province + location.getCity();
        //当前位置
        String district = location.getDistrict();
        String street = location.getStreet();
        // An empty POI list adds an empty string. Otherwise only the first POI's name is used, so
        // the address reads district, street, then that name, with no spaces.
        String locationPoi = location.getPoiList().size() == 0 ? "" : location.getPoiList().get(0).getName();
        String locationString = district + street + locationPoi;
        Log.e(TAG, "locationString:" + locationString);
        Logi.i("locationString:" + locationString);
        // Values stored here outlive this activity. tabSelected reads SHARE_CITY back only when it
        // first creates HomeFragment.
        SharedPreferencesUtil.setParam(this, "SHARE_PROVINCE", location.getProvince());
        SharedPreferencesUtil.setParam(this, "SHARE_CITY", location.getCity());
        SharedPreferencesUtil.setParam(this, "SHARE_DISTRICT", location.getDistrict());
        SharedPreferencesUtil.setParam(this, "SHARE_LOCATION", locationString);

        SharedPreferencesUtil.setParam(this, "SHARE_LATITUDE", String.valueOf(location.getLongitude()));
        Log.e(TAG, "SHARE_LATITUDE:" + location.getLatitude());
        SharedPreferencesUtil.setParam(this, "SHARE_LONGITUDE", String.valueOf(location.getLatitude()));
        Log.e(TAG, "SHARE_LONGITUDE:" + location.getLongitude());

        // Stopping after the first fix ends the repeating scan. tabSelected(FIRST) then switches
        // to the first tab even if another tab is open.
        mLocationClient.stop();
        tabSelected(FIRST);
    }

    /**
     * Marks one tab's icon and label selected. Callers clear every tab first, so only one stays
     * highlighted.
     */
    private void setSelected(ImageView imageView, TextView textView) {
        imageView.setSelected(true);
        textView.setSelected(true);
    }

    /**
     * layoutShoot is not part of this set, because the shoot button opens a screen and is never a
     * tab.
     */
    private void clearTabSelected() {
        imageYp.setSelected(false);
        textYp.setSelected(false);
        imageDiy.setSelected(false);
        textDiy.setSelected(false);
        textYuepai.setSelected(false);
        imageYuePai.setSelected(false);
        imageMine.setSelected(false);
        textMine.setSelected(false);
    }

    /**
     * tab切换
     *
     * @param index
     */
    private void tabSelected(int index) {
        // Clears the highlights and hides every existing fragment in one new transaction before
        // the chosen tab adds or shows its own, so at most one fragment is visible after the
        // commit.
        clearTabSelected();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);
        // The title bar's parent group is made visible for every index and hidden again only for
        // the recommend view of the first tab.
        View mGroup = (View) toolbarTitle.getParent();
        mGroup.setVisibility(View.VISIBLE);
        switch (index) {
            case FIRST:
                setSelected(imageYp, textYp);
                // With layout_recommend, HomeFragment is shown with the title bar hidden. Any
                // other click value, such as toolbar_sub_title after a header-icon click, commits
                // with every fragment hidden.
                switch (click) {
                    case R.id.layout_recommend:
                        mGroup.setVisibility(View.GONE);
                        setToolBar(R.string.title_recommend, R.string.title_sub_inter, R.drawable.shape_toobar_sub_blue, false);
                        if (mHomeFragment == null) {
                            // The city reaches HomeFragment only here, at creation. An existing
                            // instance is shown again without it.
                            mHomeFragment = HomeFragment.newInstance((String) SharedPreferencesUtil.getParam(
                                    HomeActivity.this, "SHARE_CITY", ""));
                            mFragmentTransaction.add(R.id.frame_content, mHomeFragment);
                            mFragmentTransaction.show(mHomeFragment);
                            mFragmentTransaction.commit();
                        } else {
                            mFragmentTransaction.show(mHomeFragment);
                            mFragmentTransaction.commit();
                        }
                        // Returns right after its own commit, because committing the same
                        // transaction again at the end of the method would throw
                        // IllegalStateException.
                        return;
                    default:
                        mFragmentTransaction.commit();
                        return;
                }
            case SECOND:
                setToolBar(R.string.title_diy, R.string.create);
                setSelected(imageDiy, textDiy);
                if (mDiyFragment == null) {
                    mDiyFragment = DiyFragment.newInstance();
                    mFragmentTransaction.add(R.id.frame_content, mDiyFragment);
                    mFragmentTransaction.show(mDiyFragment);
                } else {
                    mFragmentTransaction.show(mDiyFragment);
                }
                mCurrentFragment = null;
                break;
            case THIRD:
                setToolBar(R.string.text_yuepai, R.string.title_yuepai_create_add);
                // setToolBar above makes the sub-title visible, so hiding it has to come after
                // that call.
                toolbarSubTitle.setVisibility(View.GONE);
                setSelected(imageYuePai, textYuepai);
                if (aboutFilmFragment == null) {
                    aboutFilmFragment = new AboutFilmFragment();
                    mFragmentTransaction.add(R.id.frame_content, aboutFilmFragment);
                    mFragmentTransaction.show(aboutFilmFragment);
                } else {
                    mFragmentTransaction.show(aboutFilmFragment);
                }
                mCurrentFragment = null;
                break;
            case FOURTH:
                setToolBar(R.string.title_mine);
                setSelected(imageMine, textMine);
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance();
                    mFragmentTransaction.add(R.id.frame_content, mMineFragment);
                    mFragmentTransaction.show(mMineFragment);
                } else {
                    mFragmentTransaction.show(mMineFragment);
                }
                mCurrentFragment = null;
                break;
        }
        // Reached by SECOND, THIRD and FOURTH, and by any index outside 0 to 3. For example, a
        // broadcast index of 7 clears every highlight and commits with all fragments hidden.
        mFragmentTransaction.commit();
    }

    /**
     * Besides hiding each created fragment, this pauses GSYVideoManager playback on every tab
     * switch. A failure while pausing is logged and the switch goes on.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mDiyFragment != null) {
            transaction.hide(mDiyFragment);
        }
        if (aboutFilmFragment != null) {
            transaction.hide(aboutFilmFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
        try {
            GSYVideoManager.onPause();
        } catch (Exception e) {
            Logi.e(e);
        }
    }

    /**
     * 只显示标题
     */
    private void setToolBar(int titleResId) {
        // Used for the mine tab. The sub-title, back button and header icon all end up hidden.
        toolbarTitle.setText(titleResId);
        toolbarSubTitle.setVisibility(View.GONE);
        toolbarBack.setVisibility(View.GONE);
        circleImageView.setVisibility(View.GONE);

    }

    /**
     * 显示标题和副标题
     */
    private void setToolBar(int titleResId, int subTitleResId) {
        // toolbar_img is hidden for every title except text_yuepai. For that title it becomes a
        // button that opens ScanCodeActivity, and its listener is set again on each visit.
        toolbarTitle.setText(titleResId);
        toolbarSubTitle.setText(subTitleResId);
        if (toolbar_img != null) {
            toolbar_img.setVisibility(View.GONE);
            if (titleResId == R.string.text_yuepai) {
                toolbar_img.setVisibility(View.VISIBLE);
                toolbar_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(ScanCodeActivity.class);
                    }
                });
            }
        }
        toolbarSubTitle.setVisibility(View.VISIBLE);
        toolbarBack.setVisibility(View.GONE);
        circleImageView.setVisibility(View.GONE);

    }

    //小按钮变色标题栏
    private void setToolBar(int titleResId, int subTitleResId, int drawableId, boolean isBack) {
        // Used for the recommend view. The sub-title gets the given drawable as its background,
        // and with isBack the back arrow returns from the toolbar_sub_title state to the recommend
        // view.
        toolbarTitle.setText(titleResId);
        toolbarSubTitle.setVisibility(View.VISIBLE);
        toolbarSubTitle.setText(subTitleResId);
        circleImageView.setVisibility(View.GONE);

        Resources res = getResources();
        Drawable drawable = res.getDrawable(drawableId);
        toolbarSubTitle.setBackground(drawable);
        if (isBack) {
            toolbarBack.setVisibility(View.VISIBLE);
            toolbarBack.setImageResource(R.mipmap.icon_back);
            toolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the toolbar_sub_title state reacts. In any other state the back arrow
                    // does nothing.
                    switch (click) {
                        case R.id.toolbar_sub_title:
                            click = R.id.layout_recommend;
                            tabSelected(FIRST);
                            break;
                    }
                }
            });
        } else {
            toolbarBack.setVisibility(View.GONE);
        }

    }

    /**
     * 显示标题和头像
     */
    private void setToolBar(int titleResId, int imageId, boolean isBack) {
        // Shows the header icon with the given image in place of a sub-title. Its back arrow
        // behaves like the one in the four-argument variant.
        toolbarTitle.setText(titleResId);
        toolbarSubTitle.setVisibility(View.VISIBLE);
        toolbarSubTitle.setVisibility(View.GONE);
        circleImageView.setImageResource(imageId);
        circleImageView.setVisibility(View.VISIBLE);
        if (isBack) {
            toolbarBack.setVisibility(View.VISIBLE);
            toolbarBack.setImageResource(R.mipmap.icon_back);
            toolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (click) {
                        case R.id.toolbar_sub_title://创建 标题栏
                            click = R.id.layout_recommend;
                            tabSelected(FIRST);
                            break;
                    }
                }
            });
        } else {
            toolbarBack.setVisibility(View.GONE);
        }

    }


    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows it.
     */
    long exitTime = 0;

    /**
     * For example, a press at time t shows the hint and stores t. A second press at t+1000 ms is
     * within 1500 ms and exits, while one at t+2000 ms shows the hint again.
     */
    @Override
    public void onBackPressedSupport() {
        // 1.5秒内再次按返回键则退出
        if ((System.currentTimeMillis() - exitTime) > 1500) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // 退出程序
            backfinsh();
        }
    }

    /**
     * 退出程序并结束进程
     */
    public void backfinsh() {
        // finish and App.exit run first. If either throws, the process kill is skipped and the
        // exception is only printed.
        try {
            finish();
            App.getInstance().exit();

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by HomeActivityPermissionsDispatcher when the request is refused and no rationale may
     * be shown. It only logs.
     */
    @OnNeverAskAgain(value = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void neverAskPermission() {
        Log.e(TAG, "neverAskPermission");
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void needPermission() {
        mLocationClient.start();//开始定位
    }

    /**
     * 相机、声音、手机标识、存储等权限被拒绝时执行
     */
    @OnPermissionDenied(value = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void deniedPermission() {
        // Only logs, so no new request is made.
        Log.e(TAG, "deniedPermission");
    }

    @Override
    protected void loginSuccess() {

    }

    /**
     * Created and registered in initData, and unregistered in onDestroy.
     */
    private IndexReceiver mReceiver;

    private class IndexReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // BUNDLE_INDEX defaults to 0, so a broadcast without it opens the first tab.
            if (intent != null) {
                int position = intent.getIntExtra("BUNDLE_INDEX", 0);
                tabSelected(position);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps later broadcasts from reaching tabSelected on
        // a destroyed activity.
        BroadCastManager.getInstance().unregisterReceiver(
                this, this.mReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.layout_recommend,
            R.id.layout_yuepai, R.id.layout_diy, R.id.layout_mine,
            R.id.layout_shoot, R.id.toolbar_sub_title, R.id.title_header_icon})
    public void onViewClicked(View view) {
        // layout_yuepai and layout_mine leave click unchanged. A later tabSelected(FIRST) from a
        // broadcast or a location fix therefore still sees the earlier state.
        switch (view.getId()) {
            case R.id.layout_recommend:
                click = R.id.layout_recommend;
                tabSelected(FIRST);
                break;
            case R.id.layout_yuepai:
                tabSelected(THIRD);
                break;
            case R.id.layout_diy:
                click = R.id.layout_diy;
                tabSelected(SECOND);
                break;
            case R.id.layout_mine:
                tabSelected(FOURTH);
                break;
            case R.id.layout_shoot:
                // Opens VideoRecordingActivity and changes no tab.
                startActivity(VideoRecordingActivity.class);
                break;
            case R.id.toolbar_sub_title:
                // Requires SHARE_IS_LOGIN to be true, and a missing value counts as false.
                // Otherwise only stateLogin is called.
                if (!(boolean) SharedPreferencesUtil.getParam(this, "SHARE_IS_LOGIN", false)) {
                    stateLogin();
                    return;
                }
                // Only the DIY state acts. An empty stored SHARE_TEMPLATE_ID opens
                // ChoiceLensActivity, and a non-empty one opens TemplateActivity with it as
                // BUNDLE_TEMPLATE_ID.
                switch (click) {
                    case R.id.layout_diy:
                        Log.e(TAG, "Click:R.id.layout_diy" + click);
                        String template_id = (String) SharedPreferencesUtil.getParam(HomeActivity.this, "SHARE_TEMPLATE_ID", "");

                        if (template_id.equals("")) {
                            startActivity(ChoiceLensActivity.class);

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_TEMPLATE_ID", template_id);
                            startActivity(TemplateActivity.class, bundle);
                        }
                        break;

                }
                break;
            case R.id.title_header_icon:
                // In the recommend state the header icon switches click to toolbar_sub_title and
                // redraws the first tab, which then shows no fragment. The title-bar back arrow
                // later restores layout_recommend.
                switch (click) {
                    case R.id.layout_recommend:
                        click = R.id.toolbar_sub_title;
                        tabSelected(FIRST);
                        break;
                    case R.id.layout_diy://创建
                        Log.e(TAG, "Click:R.id.layout_diy" + click);
                        String template_id = (String) SharedPreferencesUtil.getParam(HomeActivity.this, "SHARE_TEMPLATE_ID", "");
                        Log.e(TAG, "template_id:" + template_id);

                        if (template_id.equals("")) {
                            startActivity(ChoiceLensActivity.class);

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_TEMPLATE_ID", template_id);
                            startActivity(TemplateActivity.class, bundle);
                        }
                        break;
                    case R.id.toolbar_sub_title://创建 标题栏
                        // FIRST opens MineHomePageActivity and SECOND opens
                        // MineEventGroupActivity. Any other position does nothing.
                        switch (mTabPosition) {
                            case FIRST:
                                startActivity(MineHomePageActivity.class);
                                break;
                            case SECOND:
                                startActivity(MineEventGroupActivity.class);
                        }

                        break;
                }
                break;
        }
    }


    /**
     * true hides view_main and sets the full-screen and no-limits window flags, and false reverses
     * both. The value goes to HomeFragment first, so mHomeFragment must already exist.
     */
    public void setTabViewVisible(boolean isVisible) {
        mHomeFragment.setTabViewVisible(isVisible);
        Logi.i("setTabViewVisible " + isVisible);

        if (!isVisible) {
            view_main.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // AND with the complement clears only the full-screen bit and leaves the other window
            // flags as they are.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            view_main.setVisibility(View.GONE);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwarding to the dispatcher is what lets needPermission run after the user grants the
        // request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void tabIndex(int postion) {
        // Only stores the position. It takes effect when the header icon is clicked in the
        // toolbar_sub_title state.
        this.mTabPosition = postion;
    }
}
