/*
 * Shows a paged, pull-to-refresh list of works fetched over HTTP, where each row has an inline
 * video player run by SingleAdapter, and plays the current video full screen when the screen turns
 * to landscape. initView wires the list listeners and calls sendData, which fetches page `page`,
 * appends its rows to `data` (the list the adapter was built over) and notifies the adapter. The
 * adapter calls onFullScreen with the row's video view and portrait controller and this fragment
 * requests an orientation. When the configuration change arrives, the video view is moved between
 * its row and the full-screen group. The activity and fragment lifecycle callbacks pause, stop or
 * restart the adapter's current video.
 */
package com.galdenix.view.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.galdenix.R;
import com.galdenix.base.SimpleFragment;
import com.galdenix.bean.ApiResponse;
import com.galdenix.bean.PagedResult;
import com.galdenix.bean.Works;
import com.galdenix.callback.ResultCallback;
import com.galdenix.utils.AutoListView;
import com.galdenix.utils.Constants;
import com.galdenix.utils.JsonUtil;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.HomeActivity;
import com.galdenix.view.SheVideoDetailActivity;
import com.galdenix.view.adapter.SingleAdapter;
import com.galdenix.view.niuplayer.fragment.FragmentLifecycle;
import com.galdenix.view.niuplayer.utils.Utils;
import com.galdenix.view.niuplayer.widget.MediaController;
import com.galdenix.view.niuplayer.widget.PlayConfigView;
import com.galdenix.view.qiniu.Config;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewFragment extends SimpleFragment implements View.OnClickListener, View.OnTouchListener, FragmentLifecycle, SingleAdapter.OnFullScreenListener {
    @BindView(R.id.autoListView)
    AutoListView autoListView;
    /**
     * The row container the video view was taken out of in onLandscapeChanged; onPortraitChanged
     * puts the video back into it, so it must be set by a landscape pass first.
     */
    private ViewGroup mCurViewHolder;
    /**
     * Set by onFullScreen together with mPortraitMC; both stay null until a row asks for full
     * screen, and the orientation handlers do nothing while this is null.
     */
    private 	PLVideoTextureView mCurVideoView;
    private 	MediaController mPortraitMC;
    MediaController mLandscapeMC;
    PlayConfigView mPlayConfigView;
    FrameLayout mFullScreenGroup;

    private 	GestureDetector mGestureDetector;
    /**
     * True only when onActivityPause paused a video that was playing; onActivityResume restarts
     * that video and clears the flag.
     */
    boolean 	mNeedRestart;
    SingleAdapter singleAdapter = null;


    /**
     * The same list instance is handed to SingleAdapter, so every append or clear here must be
     * followed by notifyDataSetChanged.
     */
    List<Works> data = new ArrayList<>();
    /**
     * Becomes the string "-1" when no user id is saved in preferences.
     */
    String myuserid = "-1";
    View root = null;
    /**
     * Static, so the value set by the latest newInstance call is shared by every instance; it
     * backs the adapter and Glide.
     */
    static Context context;
    static ResultCallback callback;
    /**
     * 1-based page of the request in flight: onLoad adds one, onRefresh resets it to 1 and a
     * failed request takes it back by one.
     */
    int page=1;
    /**
     * Stores the context and callback in the static fields and attaches an empty arguments bundle.
     */
    public static NewFragment newInstance(ResultCallback resultCallback, Context _context) {
        Bundle args = new Bundle();
        context = _context;
        NewFragment newFragment = new NewFragment();
        callback = resultCallback;
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_new;
    }

    @Override
    protected void initView() {
        // The list's parent holds the full-screen group, the landscape controller, the config view
        // and the buttons looked up below.
        root = (View) autoListView.getParent();
        myuserid = String.valueOf(SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", -1));

        singleAdapter = new SingleAdapter(context,R.layout.item_1_player,data);
        autoListView.setAdapter(singleAdapter);
        autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    Bundle b = new Bundle();
                    // The clicked position is offset by one, so position 1 opens data index 0; an
                    // index outside the list throws and is only logged.
                    b.putSerializable("BUNDLE_WORKS",data.get(position - 1 ));
                    startActivity(SheVideoDetailActivity.class,b);

                }catch (Exception e)
                {
                    Logi.e(e);
                }
            }
        });

        autoListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {

                // The page is raised before the request; if it fails, onError lowers it again so
                // the next load asks for the same page.
                page += 1;
                sendData();
            }
        });
        autoListView.setPageSize(20);
        autoListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clearing the rows before the request means page 1 replaces the list rather than
                // being appended to old rows.
                page = 1;
                data.clear();
                singleAdapter.notifyDataSetChanged();
                sendData();
            }
        });


        mFullScreenGroup = (FrameLayout) root.findViewById(R.id.full_screen_group);
        // Starts hidden; its visibility is what onFullScreen and onBackPressed test to tell
        // whether full screen is on.
        mFullScreenGroup.setVisibility(View.GONE);

        mLandscapeMC = (MediaController) root.findViewById(R.id.media_controller);
        mPlayConfigView = (PlayConfigView) root.findViewById(R.id.play_config_view);

        ImageButton btn = (ImageButton) root.findViewById(R.id.more_image_btn);
        btn.setOnClickListener(this);

        btn = (ImageButton) root.findViewById(R.id.back_image_btn);
        btn.setOnClickListener(this);

        btn = (ImageButton) root.findViewById(R.id.screen_short_image);
        btn.setOnClickListener(this);

        // Touches on these two views are routed to onTouch.
        mLandscapeMC.setOnTouchListener(this);
        mPlayConfigView.setOnTouchListener(this);

        // Loads the first page as soon as the view is set up.
        sendData();
    }

    /**
     * Requests page `page` with ordertype=1 and parses the reply in three passes: the envelope,
     * then its object serialized again as a PagedResult, then its rows serialized again as a list
     * of Works. Page 1 ends the refresh and later pages end a load-more. The row count, or -1 on
     * failure, is reported to the list.
     */
    private void sendData()
    {
        String url = com.galdenix.base.Constants.HTTP_BASE + "person/works/applist?myuserid=&page="+page+"&ordertype=1";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {if (page > 1) page -= 1;autoListView.setResultSize(-1);singleAdapter.notifyDataSetChanged();}

            @Override
            public void onResponse(String fileResult, int id) {

                try {
                    long t1 = System.currentTimeMillis();
                    ApiResponse apiResponse = JsonUtil.fromJson(fileResult, ApiResponse.class);
                    String s1 = JsonUtil.toJson(apiResponse.getObject());
                    PagedResult pagedResult = JsonUtil.fromJson(s1, PagedResult.class);
                    // Stores the server's total row count in a global field shared outside this
                    // fragment.
                    Constants.TOTAL = pagedResult.getTotal();
                    List<Works> val = JsonUtil.fromJsonList(JsonUtil.toJson(pagedResult.getRows()), Works[].class);

                    Logi.i(" cost:" + (System.currentTimeMillis() - t1) + "   onResponse" + fileResult);

                    // Rows are appended; only onRefresh clears the list beforehand.
                    data.addAll(val);
                    if (page == 1) {
                        autoListView.onRefreshComplete();
                    } else {
                        autoListView.onLoadComplete();
                    }
                    autoListView.setResultSize(val.size());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is reported to the list the same way as a network error.
                    autoListView.setResultSize(-1);
                } finally {
                    // Runs on success and on failure, so the list always redraws after a reply.
                    singleAdapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Loads the image at the given URL into the view through Glide, showing the given drawable
     * resource until it arrives, tied to the application context.
     */
    private void setImage(String s,int imagenumber,ImageView imgSource1) {
        Glide.with(context.getApplicationContext()).load(s).placeholder(imagenumber).into(imgSource1);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_image_btn:
                mLandscapeMC.hide();
                mPlayConfigView.setVisibility(View.VISIBLE);
                break;
            case R.id.back_image_btn:
                // Only the orientation is requested here; onConfigurationChanged then moves the
                // video back into its row.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.screen_short_image:
                captureImage();
                break;
        }
    }
    @Override
    public void onFullScreen(PLVideoTextureView curVideoView, MediaController portraitMC) {
        if(curVideoView!=null) {
            mCurVideoView = curVideoView;
            mPortraitMC = portraitMC;

            // Lets the config panel act on the video that is about to go full screen.
            mPlayConfigView.setVideoView(mCurVideoView);

            if (mFullScreenGroup.getVisibility() != View.VISIBLE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortraitChanged();
        } else {
            onLandscapeChanged();
        }
    }
    public HomeActivity getMainActivity() {
        return (HomeActivity) getActivity();
    }
    @Override
    public void onActivityDestroy() {
        if(singleAdapter!=null)
            singleAdapter.stopCurVideoView();
    }
    @Override
    public void onActivityPause() {
        if(singleAdapter!=null) {
            if (!singleAdapter.needBackstagePlay()){
                mNeedRestart = singleAdapter.isCurVideoPlaying();
                if(mNeedRestart){
                    singleAdapter.pauseCurVideoView();
                } else {
                    singleAdapter.stopCurVideoView();
                }
            }
        }

    }
    @Override
    public void onActivityResume() {
        if(singleAdapter!=null) {
            if (mNeedRestart) {
                singleAdapter.restartCurVideoView();
                mNeedRestart = false;
            }
        }

    }
    @Override
    public void onFragmentPause() {
        if(singleAdapter!=null)
            singleAdapter.stopCurVideoView();
    }

    @Override
    public void onFragmentResume() {
    }
    @Override
    public void onBackPressed() {
        if (mFullScreenGroup.getVisibility() == View.VISIBLE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().finish();
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean ret = false;
        switch (v.getId()) {
            case R.id.media_controller:
                if (mGestureDetector != null) mGestureDetector.onTouchEvent(ev);
                break;
            case R.id.play_config_view:
                ret = true;
                break;
        }
        return ret;
    }
    /**
     * Moves the current video from its row into the full-screen group, where it fills the group
     * centred. It also hides the list and the tab bar and gives the video the landscape
     * controller, which hides the config panel whenever it shows itself.
     */
    private void onLandscapeChanged() {
        if(mCurVideoView!=null) {
            ViewGroup parent = (ViewGroup) mCurVideoView.getParent();
            // A view with a parent cannot be added to another, so the holder is emptied first;
            // removeAllViews drops every child of that holder, not only the video.
            parent.removeAllViews();
            autoListView.setVisibility(View.GONE);
            mCurViewHolder = parent;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mFullScreenGroup.addView(mCurVideoView, params);
            mFullScreenGroup.setVisibility(View.VISIBLE);

            mCurVideoView.setDisplayAspectRatio(2);
            getMainActivity().setTabViewVisible(false);
            mCurVideoView.setMediaController(mLandscapeMC);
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
     * Reverses onLandscapeChanged: empties and hides the full-screen group, shows the list and the
     * tabs, appends the video at the end of its saved holder (index -1) and anchors the portrait
     * controller to it again.
     */
    private void onPortraitChanged() {
        if(mCurVideoView!=null) {
            mFullScreenGroup.setVisibility(View.GONE);
            mFullScreenGroup.removeAllViews();
            autoListView.setVisibility(View.VISIBLE);
            mCurVideoView.setDisplayAspectRatio(2);
            mCurViewHolder.addView(mCurVideoView, -1);
            mCurVideoView.setMediaController(mPortraitMC);
            mPortraitMC.setAnchorView(mCurVideoView);
            getMainActivity().setTabViewVisible(true);
        }
    }
    /**
     * Returns quietly when storage permission is not granted. Otherwise it registers the capture
     * listener, then requests a frame. The frame is decoded, saved to the cache directory under
     * the current time in milliseconds, and a toast is shown only when the save succeeds.
     */
    private void captureImage() {
        if (!getMainActivity().isStoragePermissionOK()) {
            return;
        }
        mCurVideoView.setOnImageCapturedListener(new PLOnImageCapturedListener() {
            @Override
            public void onImageCaptured(byte[] data) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                String filepath = Config.DEFAULT_CACHE_DIR_PATH;

                boolean result = Utils.savePhotoToSDCard(bitmap,filepath,Long.toString(System.currentTimeMillis()));
                if(result){
                    // The toast is posted through runOnUiThread, so it is shown on the main thread
                    // whatever thread delivers the capture callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext().getApplicationContext(), "屏幕截取成功，已保存在 ："+Config.DEFAULT_CACHE_DIR_PATH, Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        });
        // The listener above must already be registered before this request, or the captured frame
        // would have nowhere to go.
        mCurVideoView.captureImage(100);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {//相当于Fragment的onPause
            Logi.i("hiddle");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(singleAdapter!=null)
            singleAdapter.stopCurVideoView();
    }
}
