/*
 * Shows a city-based page with a banner and a vertical list of video rows. Each row has a title, a
 * cover image and an inline player. initView starts the banner with local images from a resource
 * array. initData resolves the city, shows it, and calls setdata, which clears the player state
 * and chains two HTTP GETs. The ad-list response is parked as the location TextView's tag, and the
 * video-list response is passed to initChangeData. initChangeData reads both responses, replaces
 * the banner images when the ad list has rows, and rebuilds the video rows. Picking a new city
 * through CityActivity repeats the same load.
 */
package com.galdenix.view.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galdenix.R;
import com.galdenix.base.BaseFragment;
import com.galdenix.base.Constants;
import com.galdenix.bean.MegaEvent;
import com.galdenix.bean.MegaEventBundle;
import com.galdenix.presenter.AboutFilmPresenter;
import com.galdenix.utils.GlideImageLoaderUtil;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.utils.statusBarCompat.StringUtil;
import com.galdenix.view.CityActivity;
import com.galdenix.view.TravelActivity;
import com.galdenix.view.adapter.AboutFilmMegaEventAdapter;
import com.galdenix.view.adapter.AboutFilmNearbyAdapter;
import com.galdenix.view.adapter.AboutFilmPublicBenefitAdapter;
import com.galdenix.view.ivew.IAboutFilmView;
import com.galdenix.view.widget.SampleCoverVideo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutFilmFragment extends BaseFragment<IAboutFilmView, AboutFilmPresenter> implements IAboutFilmView {
    private static final String TAG = AboutFilmFragment.class.getSimpleName();

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.li_tmp)
    LinearLayout li_tmp;


    private AboutFilmMegaEventAdapter megaEventAdapter;
    private AboutFilmNearbyAdapter nearbyAdapter;
    private AboutFilmPublicBenefitAdapter publicBenefitAdapter;

    private List<MegaEvent> megaEvents = new ArrayList();
    private List<MegaEvent> nearbyEvents = new ArrayList();
    private List<MegaEvent> publicBenefitEvents = new ArrayList();

    private AboutFilmPresenter mPresenter;

    private List<?> images;
    List listimage_about_filmurl;
    List listimage_about_filmurltext;

    @BindView(R.id.text_location)
    TextView location;
    /**
     * City used in both request URLs. It is read from the arguments, normalized by
     * StringUtil.getCity, and replaced when CityActivity returns.
     */
    private String city;




    /**
     * The city travels in the arguments under "BUNDLE_CITY", and initData reads it back under the
     * same key.
     */
    public static AboutFilmFragment newInstance(String city) {
        AboutFilmFragment fragment = new AboutFilmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_CITY", city);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * init data and show
     */
    private void initChangeData(String s) throws JSONException {
        // Both responses must hold a string field "object", which in turn holds a "rows" JSON
        // array string. A missing key throws JSONException, which the setdata callback catches and
        // prints. If the second response fails, the banner may already have been updated.
        JSONObject jo;
        JSONArray jorows ;
        // banner images come from the ad list response stored in the location tag
        jo=new JSONObject(new JSONObject(""+location.getTag()).getString("object"));
        jorows=new JSONArray(jo.getString("rows"));


        List list_tmp;
        list_tmp=new ArrayList();
        list_tmp.clear();
        for(int i=0;i<jorows.length();i++){
            list_tmp.add(jorows.getJSONObject(i).getString("imgurl"));
        }
        // If the ad list has no rows, the banner keeps the images it already shows.
        if(list_tmp.size()!=0) {
            images = new ArrayList<>(list_tmp);
            banner.setImages(images).setIndicatorGravity(6).setImageLoader(new GlideImageLoaderUtil()).start();
        }

        jo=new JSONObject(new JSONObject(s).getString("object"));
        jorows=new JSONArray(jo.getString("rows"));
        // Old video rows are removed before new ones are added, so repeated loads don't stack up
        // rows.
        li_tmp.removeAllViews();
        String imgurl;
        for(int i=0;i<jorows.length();i++){
            imgurl=jorows.getJSONObject(i).getString("videologo");
            LinearLayout v_item= (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_two,null);
            li_tmp.addView(v_item);
            ((TextView)v_item.findViewById(R.id.text_1)).setText(jorows.getJSONObject(i).getString("jqname"));
            // The loop index becomes the player's play position and its key in hashMap, which ties
            // the fullscreen button back to this player.
            initVideo(v_item,jorows.getJSONObject(i).getString("videodownpath"),imgurl,i);
            // The row tag holds the row's jqid, which the click handler passes to
            // TravelActivity.show.
            v_item.setTag(""+jorows.getJSONObject(i).getString("jqid"));
            v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logi.i("onclick"+v.getTag());
                    TravelActivity.show(getContext(),""+v.getTag());

                }
            });
        }


    }


    @Override
    protected AboutFilmPresenter initPresenter() {
        mPresenter = new AboutFilmPresenter();
        return mPresenter;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_about_film;
    }

    @Override
    protected void initData() {
        super.initData();
        // When there are no arguments, city keeps its earlier value before getCity normalizes it.
        if(getArguments()!=null){
            city = getArguments().getString("BUNDLE_CITY","");
        }

        city= StringUtil.getCity(city);

        location.setText(city);


        setdata();

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current city is handed to CityActivity through the shared Constants.tmp_city
                // field. The pick comes back in onActivityResult under the result code
                // Constants.CHANNELRESULT.
                Constants.tmp_city=city;
                startActivityForResult(CityActivity.class, Constants.CHANNELRESULT);
            }
        });
    }

    @Override
    public String city() {
        // Returns the city stored in shared preferences under "SHARE_CITY", or an empty string
        // when none is stored.
        return (String) SharedPreferencesUtil.getParam(getContext(), "SHARE_CITY","");
    }

    @Override
    public void recommendEventSuccess(MegaEventBundle megaEventBundle) {
        Log.e(TAG,  megaEventBundle.toString());
        // Each of the three lists is emptied and then replaced by the bundle's list (active,
        // created or past events), which is pushed to the matching adapter.
        if (megaEvents != null) {
            megaEvents.clear();
        }
        megaEvents = megaEventBundle.getActiveEvents();
        Log.e(TAG, "megaEvents:"+ megaEvents.size());
        megaEventAdapter.updateData(megaEvents);

        if (nearbyEvents != null) {
            nearbyEvents.clear();
        }
        nearbyEvents = megaEventBundle.getCreatedEvents();
        Log.e(TAG, "nearbyEvents:"+ nearbyEvents.size());
        nearbyAdapter.updateData(nearbyEvents);

        if (publicBenefitEvents != null) {
            publicBenefitEvents.clear();
        }
        publicBenefitEvents = megaEventBundle.getPastEvents();
        Log.e(TAG, "publicBenefitEvents:"+ publicBenefitEvents.size());
        publicBenefitAdapter.updateData(publicBenefitEvents);
    }

    @Override
    public String latitude() {
        return (String) SharedPreferencesUtil.getParam(getContext(), "SHARE_LONGITUDE","");
    }

    @Override
    public String longitude() {
        return (String) SharedPreferencesUtil.getParam(getContext(), "SHARE_LATITUDE","");
    }

    @Override
    protected void initView() {
        super.initView();


        // Local banner images come from the resource ids in R.array.image_about_film. The
        // TypedArray is recycled once its ids have been copied out.
        TypedArray array = getResources().obtainTypedArray(R.array.image_about_film);
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getResourceId(i, 0));
        }

        // Converts the dp_210 dimension to pixels and rounds by adding 0.5 before truncating. For
        // example, 577.5 px becomes 578.
        height_video=(int)(getResources().getDimension(R.dimen.dp_210) + 0.5);//real height
        array.recycle();
        images = new ArrayList<>(list);
        banner.setImages(images).setIndicatorGravity(6).setImageLoader(new GlideImageLoaderUtil()).start();


        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // banner clicks are ignored
            }
        });



    }

    public void onViewClick(View view) {
    }

    int height_video=0;
    /**
     * One option builder is reused for every row in a load: each initVideo call sets all options
     * again and builds them into that row's player. setdata sets it to null so the next load
     * creates a fresh builder.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder=null;

    /**
     * Maps each row index, as a string, to that row's player so the shared fullscreen handler can
     * find it from the button tag. setdata clears it before rows are rebuilt.
     */
    HashMap<String,StandardGSYVideoPlayer> hashMap = new HashMap<>();


    /**
     * Sets up the inline player inside one inflated row. It loads the cover image, applies the
     * shared options with this row's URL and play position, and wires the fullscreen button.
     */
    private void initVideo(View v_item, String videourl,String imgurl,int i) {


        SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) v_item.findViewById(R.id.item_video_player);
        if (gsyVideoOptionBuilder == null)
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        gsyVideoPlayer.loadCoverImage(imgurl, 0);

        Logi.i("initVideo  videoheght:"+height_video);


        gsyVideoOptionBuilder
                .setShowPauseCover(true)
                .setUrl(videourl)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(i)
                .build(gsyVideoPlayer);

        // Row players hide their title and back button; only the row's own TextView shows the
        // name.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);


        // The fullscreen button is tagged with the row index so the click handler can look up the
        // matching player in hashMap.
        gsyVideoPlayer.getFullscreenButton().setTag(""+i);
        hashMap.put(""+i,gsyVideoPlayer);
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             StandardGSYVideoPlayer s=   hashMap.get(""+v.getTag());
                resolveFullBtn(s);

            }
        });

    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the CityActivity result code triggers a reload. The new city comes from the
        // "app/message" extra and is normalized the same way as the argument city.
        if(resultCode==Constants.CHANNELRESULT){
            city=data.getStringExtra("app/message");
            city=  StringUtil.getCity(city);
            location.setText(city);
            // Rows are cleared right away, so the old videos disappear while the new requests run.
            li_tmp.removeAllViews();
            setdata();

        }
    }

    private void setdata(){

        Logi.i("send city"+city);


        // Resets the builder and the player map so that row indexes from the previous load are not
        // reused.
        gsyVideoOptionBuilder = null;
        hashMap.clear();
        // The ad-list request runs first. Errors at either request are only logged, which leaves
        // the page unchanged.
        OkHttpUtils
                .get()
                .url(Constants.HTTP_BASE + "/lp/app/adslist?city="+ city+"&page=1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logi.e(e);
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Logi.i("send onResponse city"+city);

                        // Stores the ad-list response as the location view's tag so initChangeData
                        // can read it after the second request. The video list is requested only
                        // after this response arrives.
                        location.setTag(response);
                        OkHttpUtils
                                .get()
                                .url(Constants.HTTP_BASE + "lp/app/jqvideolist?city="+city+"&page=1")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Logi.e(e);
                                    }

                                    @Override
                                    public void onResponse(final String response, int id) {
                                        try {
                                            Logi.i(response + ">>>>>>>>>.");
                                            initChangeData(response);

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    }
                });

    }



    @Override
    public void onFailed(Object o) {
        // An Integer is passed to the Integer overload of ToastUtil.showShortToast and a String to
        // the text overload. Other types show nothing. stateMain runs in every case.
        if (o instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (Integer) o);
        } else if (o instanceof String) {
            ToastUtil.showShortToast(getContext(), (String) o);
        }
        stateMain();
    }









    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {

        // Opens the given row's player in a fullscreen window.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);

    }









}
