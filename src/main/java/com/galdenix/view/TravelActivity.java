/*
 * Shows a scenic area screen: a title with a collapsible description, a row of season tabs, a row
 * of selectable tabs and a list of video players filled from a network request. initView sets up
 * the toolbar and reads jqid from the intent, then calls initChangeData. That method requests the
 * video list for jqid, season and page 1, and on response rebuilds li_tmp with one inflated row
 * and one player per entry. A season tab click sets season to the tab index plus one and reloads.
 * The first li_select tab also reloads, while any other tab empties the list. hashMap maps each
 * row index to its player so that a fullscreen button can find its player from its tag.
 */
package com.galdenix.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galdenix.R;
import com.galdenix.base.Constants;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.Logi;
import com.galdenix.view.adapter.TabFragmentAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class TravelActivity extends SimpleActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.text_describe)
    TextView text_describe;
    /**
     * li_tmp holds the video rows and is looked up again on every initChangeData call. imageView
     * is the thumbnail most recently built for a row.
     */
    ArrayList fragments;
    LinearLayout li_tmp;
    ImageView img_up_down;
    TabFragmentAdapter mAdapter;
    ImageView imageView;

    String[] titles = null;
    /**
     * desc is the description text shown when the arrow expands the description. title is the
     * heading until a list response replaces it with a jqname.
     */
    String desc = "旅游景区（tourist attraction），是指以旅游及其相关活动为主要功能或主要功能之一的区域场所，能够满足游客参观游览、休闲度假、康乐健身等旅游需求，具备相应的旅游设施并提供相应的旅游服务的独立管理区。";
    String title = "旅游景区";

    /**
     * This is the 1-based season sent in the request. It always equals the selected season tab's
     * index plus one.
     */
    private int season = 1;

    /**
     * This is the area id sent in the request. initView replaces it with the intent value, or with
     * "" when the intent has none.
     */
    private String jqid = "1";

    /**
     * Starts this screen with the area id stored under "jqid", the key that initView reads back.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, TravelActivity.class);
        intent.putExtra("jqid", id);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_travel;
    }

    /**
     * Tags each child of li_select with its index as a string and gives it a click listener. A
     * click paints the matching child with the selected background and every other child with the
     * empty one. Index 0 reloads the list through initChangeData, and any other index only empties
     * li_tmp. Every child must be a RelativeLayout or the cast throws. This runs at the end of
     * each initChangeData, and because setOnClickListener replaces any earlier listener, each
     * child keeps exactly one.
     */
    public void initSelectAndVideo() {

        li_select = (LinearLayout) findViewById(R.id.li_select);
        for (int i = 0; i < li_select.getChildCount(); i++) {

            RelativeLayout tmp = (RelativeLayout) li_select.getChildAt(i);
            tmp.setTag(i + "");

            tmp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (int i = 0; i < li_select.getChildCount(); i++) {

                        // The loop index and the tag are compared as strings. For example, a click
                        // on the child tagged "2" matches only i = 2, because "2".equals("2").
                        if ((i + "").equals(view.getTag() + "")) {
                            RelativeLayout tmp = (RelativeLayout) li_select.getChildAt(i);
                            tmp.setBackgroundResource(R.mipmap.icon_select_bg);
                            //选择景点视频点击
                            if (i == 0) {
                                initChangeData();
                            } else {
                                li_tmp.removeAllViews();
                            }

                        } else {
                            RelativeLayout tmp = (RelativeLayout) li_select.getChildAt(i);
                            tmp.setBackgroundResource(R.drawable.icon_null);
                        }

                    }
                }
            });


        }

    }

    @Override
    protected void initView() {
        try {
            setToolBar(toolbar, R.string.title_diy, R.string.subtitle_diy, R.drawable.shape_toobar_sub_red);
            // The subtitle passed to setToolBar is hidden straight away, leaving only the title.
            toolbar.findViewById(R.id.toolbar_sub_title).setVisibility(View.GONE);

            jqid = getIntent().getStringExtra("jqid");
            // getStringExtra returns null when the extra is absent. A null or empty id becomes "",
            // so the URL carries "jqid=" with no value rather than the text "null".
            if (TextUtils.isEmpty(jqid)) {
                jqid = "";
            }

            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title + "");

            // This is the default heading. A list response overwrites it with the jqname of its
            // last row.
            text_title.setText(title);
            // The description starts visible but empty. The arrow's first tap hides it, and the
            // next tap shows desc.
            text_describe.setText("");

            // The request is asynchronous. Its rows read height_video, which is filled in a few
            // lines below, only when the response arrives.
            initChangeData();

            titles = new String[2];
            titles[0] = "景点视频";
            titles[1] = "游客作品";


            img_up_down = (ImageView) findViewById(R.id.img_up_down);
            // Converts the dimension to whole pixels, rounding to the nearest value. For example,
            // 630.4 gives 630 and 630.6 gives 631. The result is the height of each row's
            // thumbnail.
            height_video = (int) (getResources().getDimension(R.dimen.dp_210) + 0.5);

            // The selected state of img_up_down serves as the collapsed flag, so the arrow works
            // before, after and without a list response.
            img_up_down.setOnClickListener(view -> {

                Logi.i("up>>>>>>>>>>>down");

                if (img_up_down.isSelected()) {
                    text_describe.setVisibility(View.VISIBLE);
                    text_describe.setText(desc);
                    img_up_down.setSelected(false);
                } else {
                    text_describe.setVisibility(View.GONE);
                    img_up_down.setSelected(true);
                }
            });

            // Marks the first season tab as selected, which matches the starting season of 1.
            defautlValue(0);

        } catch (Exception e) {
            // Any failure here is only printed, so the screen may stay partly set up.
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////

    int height_video = 0;
    /**
     * These are the season tabs, whose child index plus one is the season number.
     */
    @BindView(R.id.li_tmptop)
    LinearLayout li_tmptop;
    LinearLayout li_select;
    /**
     * The builder is created once and reused for every row. Each build call applies the options
     * set just before it to that row's player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Selects only the child at season_tag, tags every child with its index and gives each one a
     * click listener. A season_tag outside the child range leaves no tab selected. For example, a
     * click on the third tab calls defautlValue(2), which moves the selection, then sets season to
     * 3 and reloads.
     */
    private void defautlValue(int season_tag) {
        for (int i = 0; i < li_tmptop.getChildCount(); i++) {
            View view_tmp = li_tmptop.getChildAt(i);
            view_tmp.setSelected(false);
            view_tmp.setTag(i + "");
            if (i == season_tag) {
                view_tmp.setSelected(true);
            }

            view_tmp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tag was set above as the index text, so parseInt recovers the index.
                    int pos = Integer.parseInt("" + view.getTag());

                    defautlValue(pos);

                    season = pos + 1;
                    initChangeData();
                }
            });
        }
    }


    /**
     * Builds the list URL and requests it without waiting. On success, it replaces the rows in
     * li_tmp with one row per entry in object.rows. Only page 1 is ever fetched.
     */
    private void initChangeData() {
        li_tmp = (LinearLayout) findViewById(R.id.li_tmp);

        // For example, jqid "7" and season 2 give HTTP_BASE +
        // "lp/app/jdvideolist?jqid=7&season=2&page=1".
        String url = Constants.HTTP_BASE + "lp/app/jdvideolist?jqid=" + jqid + "&season=" + season + "&page=" + "1";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // The old rows are removed before parsing, so a reload replaces the
                            // list rather than adding to it. A response that cannot be parsed
                            // therefore leaves the list empty.
                            li_tmp.removeAllViews();
                            Logi.i(s);

                            // The expected shape is an "object" holding "rows", an array whose
                            // entries carry jqname, jdname, videologo and videodownpath. Each
                            // level is read as text and parsed again. If a key is missing, the
                            // catch below stops the loop and keeps only the rows added so far.
                            JSONObject jsonObject = new JSONObject(s);
                            String object = jsonObject.getString("object");
                            JSONObject object1 = new JSONObject(object);
                            String rows = object1.getString("rows");

                            JSONArray array = new JSONArray(rows);
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject object2 = array.getJSONObject(j);

                                final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_two_detail, null);
                                li_tmp.addView(linearLayout);
                                // The heading is reset on every row, so it ends up showing the
                                // last row's jqname. An empty array leaves the heading unchanged.
                                title = object2.getString("jqname");
                                text_title.setText(title);
                                ((TextView) linearLayout.findViewById(R.id.text_1)).setText(object2.getString("jdname"));

                                li_tmp.setTag(j + "");
                                li_tmp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Logi.i("onclick" + view.getTag());
                                    }
                                });

                                ///////////////////////////////////////////////////////////////////////////
                                // 视频播放部分
                                ///////////////////////////////////////////////////////////////////////////
                                if (gsyVideoOptionBuilder == null) {
                                    // The builder is created on the first row of the first
                                    // response and reused after that.
                                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                                }

                                // Each row gets a new full-width, center-cropped thumbnail of
                                // height height_video, loaded from videologo with a placeholder
                                // image.
                                imageView = new ImageView(mContext);
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_video));
                                ImageLoaderUtil.loadNetImage(mContext, R.drawable.icon_img_load, R.drawable.icon_img_load, object2.getString("videologo"), imageView);
                                StandardGSYVideoPlayer detailPlayer = (StandardGSYVideoPlayer) linearLayout.findViewById(R.id.item_video_player);

                                // Using j as the play tag and play position keeps the players in
                                // the list apart.
                                gsyVideoOptionBuilder
                                        .setThumbImageView(imageView)
                                        .setShowPauseCover(true)
                                        .setUrl(object2.getString("videodownpath"))
                                        .setVideoTitle("")
                                        .setCacheWithPlay(true)
                                        .setRotateViewAuto(true)
                                        .setLockLand(true)
                                        .setPlayTag(j + "")
                                        .setShowFullAnimation(true)
                                        .setNeedLockFull(true)
                                        .setPlayPosition(j)
                                        .build(detailPlayer);

                                // The title and back button are hidden on each list player.
                                detailPlayer.getTitleTextView().setVisibility(View.GONE);
                                detailPlayer.getBackButton().setVisibility(View.GONE);

                                // The fullscreen button's tag and the hashMap key are the same
                                // index text. A later response therefore overwrites the entries
                                // stored under the same indexes.
                                detailPlayer.getFullscreenButton().setTag(j + "");
                                hashMap.put(j + "", detailPlayer);

                                detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The player is found from the clicked button's tag rather
                                        // than from a captured variable.
                                        StandardGSYVideoPlayer player = hashMap.get(view.getTag() + "");
                                        //直接横屏
                                        resolveFullBtn(player);
                                    }
                                });

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        // This runs as soon as the request is queued, not after the response arrives.
        initSelectAndVideo();

    }


    /************************
     * 视频显示处理
     *******************************************/
    HashMap<String, StandardGSYVideoPlayer> hashMap = new HashMap<>();

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Switches the given player into window fullscreen, using the activity context.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
