/*
 * Shows a vertical list of video items loaded from two chained HTTP requests, and moves the chosen
 * video between its list cell and a full-screen container as the screen orientation changes.
 * onCreateView runs initView to build the list and controls, then initData to fill mItemList and
 * notify the adapter. The adapter calls onFullScreen to hand over its current video view and
 * portrait controller and to request an orientation; onConfigurationChanged then re-parents the
 * view. Lifecycle callbacks forward to the adapter, with mNeedRestart carrying pause state from
 * onActivityPause to onActivityResume, and a separate paged loader fills autoListView with Works.
 */
package com.galdenix.view.niuplayer.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.galdenix.R;
import com.galdenix.bean.ApiResponse;
import com.galdenix.bean.PagedResult;
import com.galdenix.bean.Works;
import com.galdenix.utils.AutoListView;
import com.galdenix.utils.Constants;
import com.galdenix.utils.JsonUtil;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.HomeActivity;
import com.galdenix.view.adapter.SingleAdapter;
import com.galdenix.view.niuplayer.model.VideoItem;
import com.galdenix.view.niuplayer.utils.Utils;
import com.galdenix.view.niuplayer.widget.GestureControllerListener;
import com.galdenix.view.niuplayer.widget.MediaController;
import com.galdenix.view.niuplayer.widget.PlayConfigView;
import com.galdenix.view.qiniu.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click and touch handler for its own controls, receives fragment and activity
 * lifecycle events, and listens for full-screen requests from TabTwoListAdapter.
 */
public class TabTwoListFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener,
        FragmentLifecycle,
        TabTwoListAdapter.OnFullScreenListener {

    /**
     * Handed to the adapter in initView; initData clears and appends to it, then calls
     * notifyDataSetChanged so the list redraws.
     */
    private ArrayList<VideoItem> mItemList = new ArrayList<>();
    private RecyclerView mVideoList;

    /**
     * The list cell the video view was taken from when entering landscape, so onPortraitChanged
     * can put the view back into it.
     */
    private ViewGroup mCurViewHolder;
    /**
     * Stays null until onFullScreen runs, so both orientation handlers do nothing before the
     * adapter has asked for full screen.
     */
    private PLVideoTextureView mCurVideoView;
    private PLVideoTextureView lastPlayer;

    private FrameLayout mFullScreenGroup;
    private ViewGroup mTitleBar;
    private MediaController mLandscapeMC;
    private MediaController mPortraitMC;
    private PlayConfigView mPlayConfigView;
    private GestureDetector mGestureDetector;

    /**
     * True only when onActivityPause paused a playing video rather than stopping it;
     * onActivityResume restarts playback and clears it.
     */
    private boolean mNeedRestart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned to the field before initView and initData, which both depend on the inflated
        // views.
        rootView = inflater.inflate(R.layout.fragment_movie_list, container, false);
        initView(rootView);
        initData();
        return rootView;
    }


    /**
     * Needs storage permission from HomeActivity and a video view already set by onFullScreen. It
     * registers the capture listener first and then asks for a frame; the listener decodes the
     * bytes to a bitmap, saves it to the cache directory and, when saving succeeds, posts a toast
     * to the UI thread.
     */
    private void captureImage() {
        if (!getMainActivity().isStoragePermissionOK()) {
            return;
        }
        mCurVideoView.setOnImageCapturedListener(new PLOnImageCapturedListener() {
            @Override
            public void onImageCaptured(byte[] data) {
                //数据转换
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                // The current time in milliseconds is the file name, so every capture gets its own
                // file unless two land in the same millisecond.
                boolean flag = Utils.savePhotoToSDCard(bmp, Config.DEFAULT_CACHE_DIR_PATH, Long.toString(System.currentTimeMillis()));
                if (flag) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getContext().getApplicationContext(), "屏幕截取成功，已保存在 ：" + Config.DEFAULT_CACHE_DIR_PATH, Toast.LENGTH_LONG).show();
                        }

                    });

                }

            }
        });
        // Starts the capture; the frame comes back through the listener registered above.
        mCurVideoView.captureImage(100);
    }

    private void initView(View rootView) {
        mVideoList = (RecyclerView) rootView.findViewById(R.id.video_list);

        mTitleBar = (ViewGroup) rootView.findViewById(R.id.title_bar);
        mFullScreenGroup = (FrameLayout) rootView.findViewById(R.id.full_screen_group);
        // The full-screen group starts hidden; its visibility later acts as the full-screen flag
        // read by onBackPressed and onFullScreen.
        mFullScreenGroup.setVisibility(View.GONE);
        mLandscapeMC = (MediaController) rootView.findViewById(R.id.media_controller);
        mPlayConfigView = (PlayConfigView) rootView.findViewById(R.id.play_config_view);

        ImageButton config = (ImageButton) rootView.findViewById(R.id.more_image_btn);
        config.setOnClickListener(this);
        ImageButton path = (ImageButton) rootView.findViewById(R.id.path_image);
        path.setOnClickListener(this);
        ImageButton back = (ImageButton) rootView.findViewById(R.id.back_image_btn);
        back.setOnClickListener(this);
        ImageButton scan = (ImageButton) rootView.findViewById(R.id.scan_image);
        scan.setOnClickListener(this);
        ImageButton screenShort = (ImageButton) rootView.findViewById(R.id.screen_short_image);
        screenShort.setOnClickListener(this);

        // Touches on the landscape controller go to the gesture detector, while touches on the
        // config panel are swallowed; both cases are handled in onTouch.
        mLandscapeMC.setOnTouchListener(this);
        mPlayConfigView.setOnTouchListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager(manager);
        mVideoList.setHasFixedSize(true);
        // The adapter reports full-screen requests back to this fragment through onFullScreen.
        tabTwoListAdapter = new TabTwoListAdapter(mItemList);
        tabTwoListAdapter.setOnFullScreenListener(this);
        mVideoList.setAdapter(tabTwoListAdapter);

        // The detector turns swipes on the landscape controller into GestureControllerListener
        // callbacks bound to the activity.
        mGestureDetector = new GestureDetector(new GestureControllerListener(getActivity()));
    }

    /**
     * Takes the current video view out of its list cell and fills the full-screen group with it.
     * removeAllViews clears every child of the cell, not only the video. The list is hidden, the
     * bottom tabs are hidden, and the landscape controller takes over from the portrait one.
     */
    private void onLandscapeChanged() {

        if (mCurVideoView != null) {
            ViewGroup parent = (ViewGroup) mCurVideoView.getParent();
            parent.removeAllViews();
            mVideoList.setVisibility(View.GONE);
            // Remembered so the portrait switch knows where to re-insert the video view.
            mCurViewHolder = parent;

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayoutParams.gravity = Gravity.CENTER;
            mFullScreenGroup.addView(mCurVideoView, frameLayoutParams);
            mFullScreenGroup.setVisibility(View.VISIBLE);
            mCurVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);

            getMainActivity().setTabViewVisible(false);

            mCurVideoView.setMediaController(mLandscapeMC);
            // Whenever the landscape controller appears, the config panel is hidden so the two
            // never show at the same time.
            mLandscapeMC.setOnShownListener(new MediaController.OnShownListener() {
                @Override
                public void onShown() {
                    if (mPlayConfigView.getVisibility() == View.VISIBLE) {
                        mPlayConfigView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Undoes onLandscapeChanged: it empties and hides the full-screen group, shows the list,
     * appends the video view back into the saved cell (index -1 adds it at the end), and gives
     * control back to the portrait controller anchored on that view.
     */
    private void onPortraitChanged() {
        if (mCurVideoView != null) {
            mFullScreenGroup.setVisibility(View.GONE);
            mFullScreenGroup.removeAllViews();
            mVideoList.setVisibility(View.VISIBLE);

            mCurVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
            mCurViewHolder.addView(mCurVideoView, -1);

            mCurVideoView.setMediaController(mPortraitMC);
            mPortraitMC.setAnchorView(mCurVideoView);

            getMainActivity().setTabViewVisible(true);
        }
    }

    @Override
    public void onFragmentResume() {

    }

    /**
     * Leaving this tab always stops the current video, whatever the background-play setting.
     */
    @Override
    public void onFragmentPause() {
        if (tabTwoListAdapter != null) {
            tabTwoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onActivityResume() {
        // Restarts only when the matching pause left the video paused, not stopped.
        if (tabTwoListAdapter != null && mNeedRestart) {
            tabTwoListAdapter.restartCurVideoView();
            mNeedRestart = false;
        }
    }

    /**
     * Does nothing when the adapter wants background playback. Otherwise a playing video is paused
     * and marked for restart, and a video that is not playing is stopped. For example, a video
     * playing at pause time gives mNeedRestart = true, which makes onActivityResume restart it.
     */
    @Override
    public void onActivityPause() {
        if (tabTwoListAdapter != null && !tabTwoListAdapter.needBackstagePlay()) {
            mNeedRestart = tabTwoListAdapter.isCurVideoPlaying();
            if (mNeedRestart) {
                tabTwoListAdapter.pauseCurVideoView();
            } else {
                tabTwoListAdapter.stopCurVideoView();
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        if (tabTwoListAdapter != null) {
            tabTwoListAdapter.stopCurVideoView();
        }
    }

    /**
     * In full screen, Back only asks for portrait, and the resulting configuration change runs
     * onPortraitChanged; outside full screen it closes the activity.
     */
    @Override
    public void onBackPressed() {


        if (mFullScreenGroup.getVisibility() == View.VISIBLE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_short_image: {
                captureImage();
                break;
            }

            // The back button inside the landscape controls leaves full screen by requesting
            // portrait, the same path Back takes.
            case R.id.back_image_btn: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
            // The landscape controller is hidden before the config panel opens, matching the rule
            // set in onLandscapeChanged that the two never overlap.
            case R.id.more_image_btn: {
                mLandscapeMC.hide();
                mPlayConfigView.setVisibility(View.VISIBLE);

                break;
            }
        }
    }

    /**
     * Returns true only for the config panel, so its touches never reach the views below. For the
     * media controller it feeds the detector and returns false, so the controller still handles
     * the event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.media_controller: {

                mGestureDetector.onTouchEvent(event);
                break;
            }
            case R.id.play_config_view: {
                return true;

            }
        }
        return false;
    }

    /**
     * Toggles full screen. It stores the view and portrait controller, points the config panel at
     * the view, and requests landscape when the full-screen group is hidden or portrait when it is
     * showing. The actual re-parenting waits for onConfigurationChanged.
     */
    @Override
    public void onFullScreen(final PLVideoTextureView videoView, MediaController mediaController) {

        if (videoView != null) {
            mCurVideoView = videoView;
            mPortraitMC = mediaController;

            mPlayConfigView.setVideoView(mCurVideoView);

            if (mFullScreenGroup.getVisibility() != View.VISIBLE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Every orientation other than portrait is treated as landscape. On Android this callback only
     * arrives when the activity handles orientation changes itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortraitChanged();
        } else {
            onLandscapeChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only read in shown code, by initListView and sendData.
     */
    AutoListView autoListView;
    View rootView;
    Context context;

    TabTwoListAdapter tabTwoListAdapter;

    /**
     * City filter read from shared preferences in initData and sent with both list requests.
     */
    String city = "";

    SingleAdapter singleAdapter = null;
    List<Works> data = new ArrayList<Works>();

    String myuserid = "-1";

    /**
     * One-based page number for sendData: each load-more adds one and each refresh resets it to 1.
     */
    int page = 1;

    public HomeActivity getMainActivity() {
        return (HomeActivity) getActivity();
    }

    /**
     * Fills mItemList in two steps. The ad request adds one item marked "1". Its response
     * callback, whether or not the parse worked, then starts the video request, which adds one
     * item marked "2" per row. Because the calls are chained, the ad item comes before the video
     * rows whenever both succeed. Network errors are ignored.
     */
    public void initData() {

        mItemList.clear();
        city = (String) SharedPreferencesUtil.getParam(getActivity(), "SHARE_CITY", "");




            com.zhy.http.okhttp.OkHttpUtils.get().url(com.galdenix.base.Constants.HTTP_BASE + "/lp/app/adslist?city=" + city + "&page=" + 1).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    try {

                        // Concatenating with an empty string turns a null response into the text
                        // "null", which fails to parse and ends up in the catch.
                        JSONObject responsemap = new JSONObject(response + "");

                        // The "object" field is read as a string and parsed again, so it may be
                        // nested either as a JSON object or as a JSON-encoded string.
                        JSONObject array = new JSONObject(responsemap.getString("object"));

                        VideoItem item = new VideoItem();
                        item.setShow("1");
                        item.setObject(array);
                        mItemList.add(item);
                        tabTwoListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logi.i("send onResponse city" + city);
                    // Started inside the ad callback after its try block, so the video request
                    // runs even when the ad response could not be parsed.
                    com.zhy.http.okhttp.OkHttpUtils.get().url(com.galdenix.base.Constants.HTTP_BASE + "lp/app/jqvideolist?city=" + city + "&page=" + 1).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject responsemap = null;
                                try {
                                    responsemap = new JSONObject(response);
                                    JSONObject patiens = new JSONObject(responsemap.getString("object"));
                                    // Each element of the "rows" array becomes one list item; an
                                    // empty array adds nothing.
                                    JSONArray array = new JSONArray(patiens.getString("rows"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject one = array.getJSONObject(i);
                                        VideoItem item = new VideoItem();
                                        item.setShow("2");
                                        item.setObject(one);
                                        Logi.i(response+">>>>>>>>>.");
                                        mItemList.add(item);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Notifies the adapter even after a parse failure, so rows added
                            // before the error still show.
                            tabTwoListAdapter.notifyDataSetChanged();

                        }
                    });

                }
            });

    }

    /**
     * Connects autoListView to a SingleAdapter backed by data. Load-more moves to the next page,
     * refresh clears the data and goes back to page 1, and the last line loads the first page. It
     * also sets context, which setImage relies on.
     */
    protected void initListView() {
        context = getContext();

        myuserid = String.valueOf(SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", -1));

        singleAdapter = new SingleAdapter(context, R.layout.item_1_player, data);

        autoListView.setAdapter(singleAdapter);
        autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long arg3) {
                try {
                    Bundle bundle = new Bundle();
                    // Looks up the item one below the list position; position 0 gives index -1,
                    // whose exception is caught and logged.
                    Works items = (Works) data.get(pos - 1);

                    bundle.putSerializable("BUNDLE_WORKS", items);
                } catch (Exception e) {
                    Logi.e(e);
                }
            }
        });
        autoListView.setOnLoadListener(new AutoListView.OnLoadListener() {

            @Override
            public void onLoad() {
                page++;
                sendData();
            }
        });
        //设配每页(pagesize)加载多少条数据
        autoListView.setPageSize(20);

        autoListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                data.clear();
                sendData();
            }
        });
        sendData();
    }

    /**
     * Requests one page of works and parses the reply in stages: ApiResponse, then its object
     * turned back into JSON as a PagedResult, then its rows as a Works array. New rows are
     * appended to data, and the total count goes into Constants.TOTAL. Page 1 ends a refresh and
     * any later page ends a load-more. A failure reports a result size of -1, and the adapter is
     * notified in every case.
     */
    private void sendData() {

        com.zhy.http.okhttp.OkHttpUtils.get().url(com.galdenix.base.Constants.HTTP_BASE +
                "person/works/applist?myuserid=&page=" + page + "&ordertype=1").build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                autoListView.setResultSize(-1);
                singleAdapter.notifyDataSetChanged();

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    long startTime = System.currentTimeMillis();

                    ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                    // Serializing and parsing again converts the loosely typed object field into
                    // the typed PagedResult.
                    String obj = JsonUtil.toJson(apiResponse.getObject());
                    PagedResult pagedResult = JsonUtil.fromJson(obj, PagedResult.class);
                    Constants.TOTAL = pagedResult.getTotal();
                    String result = JsonUtil.toJson(pagedResult.getRows());
                    List<Works> listData = JsonUtil.fromJsonList(result, Works[].class);

                    long interval = System.currentTimeMillis() - startTime;
                    Logi.i(" cost:" + (interval) + "   " + "onResponse" + response);

                    data.addAll(listData);

                    if (page == 1) {

                        autoListView.onRefreshComplete();
                    } else {
                        autoListView.onLoadComplete();

                    }
                    // The page's row count is reported to the list; with the page size of 20, a
                    // short page such as 7 rows can tell the list there is no more data.
                    autoListView.setResultSize(listData.size());


                } catch (Exception e) {
                    e.printStackTrace();
                    autoListView.setResultSize(-1);
                } finally {

                    singleAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Loads an image URL into the view with Glide, showing the given drawable resource until it
     * arrives. It uses the application context, so context must already be set by initListView.
     */
    private void setImage(String img, int loadfail, ImageView ciim) {
        Glide.with(context.getApplicationContext())
                .load(img)
                .placeholder(loadfail)
                .into(ciim);
    }

    /**
     * Only logs the current city.
     */
    private void setdata() {
        Logi.i("send city" + city);
    }


}
