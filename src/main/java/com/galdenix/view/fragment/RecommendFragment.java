/*
 * Shows a paged, pull-to-refresh list of recommended works with inline video players. Each load
 * goes through mPresenter.loadRecommendWorks, which reads the current page through page() and
 * answers through recommendWorksesSuccess or onFailed. Page 1 replaces the list, and later pages
 * append to it and close the load-more footer. Refresh, reload and every return to visibility
 * reset page to 1. Load-more raises the page after a one-second delay, and only while the loaded
 * count is below Constants.TOTAL. GSYVideoManager pauses or releases playback on hide, pause,
 * load-more and destroy. Clicks on item children open a homepage or a detail screen.
 */
package com.galdenix.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.galdenix.R;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.presenter.RecommendPresenter;
import com.galdenix.base.BaseLoginFragment;
import com.galdenix.bean.Works;
import com.galdenix.utils.Constants;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.MineHomePageActivity;
import com.galdenix.view.SheHomePageActivity;
import com.galdenix.view.SheLensDetailActivity;
import com.galdenix.view.SheVideoDetailActivity;
import com.galdenix.view.adapter.RecommendWorksAdapter;
import com.galdenix.view.ivew.IRecommendView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseLoginFragment<IRecommendView, RecommendPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , ChildClickListener2, IRecommendView {

  private static final String TAG = RecommendFragment.class.getSimpleName();
  /**
   * Static, so one count is shared by every instance of this fragment. It is set to the adapter's
   * item count after each success and compared with Constants.TOTAL when more items are requested.
   */
  private static int CURRENT_SIZE = 0;
  /**
   * One-based page number, read by the presenter through page().
   */
  private int page = 1;
  LinearLayoutManager linearLayoutManager;
  @BindView(R.id.text_location)
  TextView location;
  /**
   * RecyclerView adapter
   */
  private RecommendWorksAdapter mAdapter;
  private RecommendPresenter mPresenter;
  /**
   * 推荐作品数据集合
   */
  private List<Works> mRecommendWorkses = new ArrayList<>();
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  /**
   * SwipeRefreshLayout
   */
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  Context context;
  /**
   * Ensures the load-more listener is registered with the adapter at most once.
   */
  private boolean isLoadMore = false;

  /**
   * True while the device is in landscape; set in onConfigurationChanged.
   */
  private boolean mFull = false;

  /**
   * 获取RecommendFragment对象
   *
   * @param city 用户城市
   * @return RecommendFragment
   */
  public static RecommendFragment newInstance(String city) {
    RecommendFragment fragment = new RecommendFragment();
    Bundle bundle = new Bundle();
    bundle.putString("BUNDLE_CITY", city);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Returns the stored user id as text, or "-1" when none is stored, because the default -1 passes
   * through String.valueOf.
   */
  @Override
  public String id() {
    return String.valueOf(SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", -1));
  }

  @Override
  protected int initContentView() {
    context = getContext();
    return R.layout.fragment_recommend;
  }

  @Override
  protected void initData() {
    super.initData();
    if (getArguments() != null) {
      // Joins the stored province and city, each defaulting to "", so a province "A" and a city
      // "B" show as "AB".
      location.setText((String) SharedPreferencesUtil.getParam(getContext(), "SHARE_PROVINCE", "") + (String) SharedPreferencesUtil.getParam(getContext(), "SHARE_CITY", ""));
    }
    // The loading state stays until a callback switches to the main, empty or error state.
    stateLoading();
    mPresenter.loadRecommendWorks();
  }

  @Override
  protected RecommendPresenter initPresenter() {

    mPresenter = new RecommendPresenter();

    return mPresenter;
  }

  @Override
  protected void initView() {
    super.initView();

    int portraitY = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180);
    int portraitRight = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);
    linearLayoutManager = new LinearLayoutManager(this.getContext());
    recyclerView.setLayoutManager(linearLayoutManager);
    swipeRefreshLayout.setOnRefreshListener(this);
    // The adapter is built over mRecommendWorkses. recommendWorksesSuccess appends to that list
    // and then calls notifyDataSetChanged.
    mAdapter = new RecommendWorksAdapter(R.layout.item_recommend_video_player, mRecommendWorkses);
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnChildClickListener(this);
  }

  @Override
  protected void loginSuccess() {

  }

  public void onBackPress() {
    // If the video manager handles the back press by leaving a full-screen player, it returns true
    // and the activity stays open.
    if (GSYVideoManager.backFromWindowFull(getContext())) {
      return;
    }
    getActivity().finish();
  }

  @Override
  public void onChildClickListener(View view, int position) {
    // Equals "-1" when no user is stored, so that case never matches a work's owner id and takes
    // the other-user branches.
    String userId = String.valueOf(SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", -1));
    Bundle bundle = new Bundle();
    boolean isLogin = (Boolean) SharedPreferencesUtil.getParam(getContext(), "SHARE_IS_LOGIN", false);
    // Catches a position outside the list and a non-numeric owner id passed to Integer.valueOf;
    // both are printed and the click is ignored.
    try {

      switch (view.getId()) {
        case R.id.image_header_icon:
          if (userId.equals(mRecommendWorkses.get(position).getUserId())) {
            startActivity(MineHomePageActivity.class);

          } else {
            bundle.putInt("BUNDLE_SHE_ID", Integer.valueOf((mRecommendWorkses.get(position).getUserId())));
            startActivity(SheHomePageActivity.class, bundle);
          }
          break;
        // Opens the lens detail screen with the serialized work as its only extra.
        case R.id.text_fen:
          try {
            Bundle bundle0 = new Bundle();
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("BUNDLE_WORKS", mRecommendWorkses.get(position));
            Intent intent = new Intent(mContext, SheLensDetailActivity.class);
            if (bundle1 != null) {
              intent.putExtras(bundle1);
            }
            mContext.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        // Both branches open the video detail screen with the same serialized work, whether or not
        // it belongs to the current user.
        case R.id.text_name:
          if (userId.equals(mRecommendWorkses.get(position).getUserId())) {
              bundle.putSerializable("BUNDLE_WORKS", mRecommendWorkses.get(position));
              startActivity(SheVideoDetailActivity.class, bundle);
          } else {

              bundle.putSerializable("BUNDLE_WORKS", mRecommendWorkses.get(position));

              startActivity(SheVideoDetailActivity.class, bundle);
          }
          break;
        // Behaves the same as the text_name case.
        case R.id.li_home:
          if (userId.equals(mRecommendWorkses.get(position).getUserId())) {
            bundle.putSerializable("BUNDLE_WORKS", mRecommendWorkses.get(position));
            startActivity(SheVideoDetailActivity.class, bundle);
          } else {

            bundle.putSerializable("BUNDLE_WORKS", mRecommendWorkses.get(position));

            startActivity(SheVideoDetailActivity.class, bundle);
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    //横屏时记为全屏
    if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
      mFull = false;
    } else {
      mFull = true;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logi.i("onHiddenChanged onDestroy");
    GSYVideoManager.releaseAllVideos();
  }

  /**
   * A failed load-more rolls the page back; for example, a failure on page 3 returns to 2, so the
   * next load-more asks for 3 again. Page 1 failures keep page at 1.
   */
  @Override
  public void onFailed(Object obj) {
    swipeRefreshLayout.setEnabled(true);
    if (page > 1) {
      page--;
      mAdapter.loadMoreFail();
    }
    stateError();
    // Only an Integer or a String is shown as a toast; any other type shows no message.
    if (obj instanceof Integer) {
      ToastUtil.showShortToast(getContext(), (int) obj);
    } else if (obj instanceof String) {
      ToastUtil.showShortToast(getContext(), (String) obj);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {//在show(Fragment f)、hide(Fragment f)等时候 这里回调生命周期
    Logi.i("onHiddenChanged" + hidden);
    // Only hiding is handled here; showing again triggers a reload through onSupportVisible.
    if (hidden) {
      GSYVideoManager.onPause();
    }
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onLoadMoreRequested() {
    // Swipe refresh stays off until a page-2+ success, a failure or the end of data re-enables it,
    // so refresh and load-more cannot overlap.
    swipeRefreshLayout.setEnabled(false);
    GSYVideoManager.releaseAllVideos();

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // For example, 20 loaded items against a TOTAL of 100 raises the page and requests it. At
        // or above TOTAL, the end footer is shown and refresh is allowed again.
        if (CURRENT_SIZE < Constants.TOTAL) {
          page++;
          mPresenter.loadRecommendWorks();
        } else {
          //数据全部加载完毕
          mAdapter.loadMoreEnd(/*isDefaultGone*/false);
          swipeRefreshLayout.setEnabled(true);
        }
      }
    }, 1000);
  }

  @Override
  protected void onReLoadingData() {
    super.onReLoadingData();

    // Starts over from the first page so the success callback replaces the list instead of
    // appending.
    page = 1;
    stateLoading();
    mPresenter.loadRecommendWorks();
  }

  @Override
  public void onRefresh() {
    mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
    GSYVideoManager.onPause();

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {

        page = 1;
        mPresenter.loadRecommendWorks();
        // The spinner stops as soon as the request is sent, not when the response arrives.
        swipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
      }
    }, 1000);
  }

  @Override
  public void onPause() {
    super.onPause();
    Logi.i("onHiddenChanged onPause");
    GSYVideoManager.onPause();
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();//在show()、hide()、addToBackStack()等会回调
    // mAdapter is null until initView has run, so a visibility callback before the views exist
    // makes no request.
    if (mAdapter != null) {
      page = 1;
      stateLoading();
      mPresenter.loadRecommendWorks();
    }
  }

  @Override
  public int page() {
    return page;
  }

  @Override
  public void recommendWorksesSuccess(List<Works> recommendWorkses) {

    // Page 1 replaces the whole list. Later pages append to it, re-enable swipe refresh and mark
    // the load-more as complete.
    if (page == 1) {
      mRecommendWorkses.clear();
      mRecommendWorkses.addAll(recommendWorkses);
      mAdapter.replaceData(mRecommendWorkses);
    } else {
      mRecommendWorkses.addAll(recommendWorkses);
      mAdapter.notifyDataSetChanged();
      swipeRefreshLayout.setEnabled(true);
      mAdapter.loadMoreComplete();
    }

    CURRENT_SIZE = mAdapter.getData().size();
    // Load-more is only turned on once the total count reaches DEFAULT_SIZE. A first page smaller
    // than that leaves it off until a later success brings the count up.
    if (CURRENT_SIZE >= Constants.DEFAULT_SIZE) {
      if (!isLoadMore) {
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        isLoadMore = true;
      }
    }

    // The empty or main state depends on the size of the whole list, not only on this response.
    if(mRecommendWorkses.size()==0){
      Log.e(TAG, "stateEmpty");
      stateEmpty();
    }else{
      Log.e(TAG, "stateMain");
      stateMain();
    }

  }
}
