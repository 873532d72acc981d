/*
 * Lists online music fetched from Constants.PERSONAL_ONLINE_MUSIC, and when a row is tapped,
 * downloads that file and plays it from external storage. newInstance keeps the MediaPlayer and
 * callback in static fields shared by all instances. initView sets up the adapter, whose callback
 * fills each row's name and duration text from the Works at that position. It then registers the
 * click handler and issues the GET request whose JSON array becomes listData. A tap runs the
 * download on a new thread, then returns to the UI thread to start playback, build a FileEntity
 * for the file and pass it to the callback.
 */
package com.galdenix.view.fragment;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.SimpleFragment;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.Works;
import com.galdenix.callback.FileEntityCallback;
import com.galdenix.utils.Constants;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.LoadProgressbarToast;
import com.galdenix.utils.Logi;
import com.galdenix.utils.statusBarCompat.StringUtil;
import com.galdenix.view.adapter.CallBackAdapter;
import com.galdenix.view.adapter.SingleAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicOnlineFragment extends SimpleFragment {
    @BindView(R.id.listview)
    ListView listview;
    LoadProgressbarToast loadProgressbarToast;
    SingleAdapter singleAdapter;
    List<Works> listData = new ArrayList<>();
    static MediaPlayer mediaPlayer;
    /**
     * url and name hold the values of the most recently tapped item.
     */
    String url = "";
    boolean is = false;
    String name = "";
    static FileEntityCallback callbackMusic;

    public static MusicOnlineFragment newInstance(MediaPlayer pmediaPlayer,
            FileEntityCallback pcallbackMusic) {
        Bundle args = new Bundle();
        mediaPlayer = pmediaPlayer;
        MusicOnlineFragment fragment = new MusicOnlineFragment();
        callbackMusic = pcallbackMusic;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_online_music;
    }

    @Override
    protected void initView() {
        loadProgressbarToast = new LoadProgressbarToast(getContext());
        loadProgressbarToast.showProgressBar();
        singleAdapter = new SingleAdapter(getContext(), R.layout.item_online_music, listData);
        singleAdapter.setCallBackAdapter(new CallBackAdapter() {
            @Override
            public void call(View view, int postion, Context context, List<Works> worksList) {
                ((TextView)view.findViewById(R.id.text_name)).setText(worksList.get(postion).getName());
                ((TextView)view.findViewById(R.id.text_duration)).setText(worksList.get(postion).getRemark());
            }
        });
        // The previous row's background is reset and lastView moves to the tapped row, so only one
        // row is highlighted.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (lastView != null) {
                        lastView.setBackgroundResource(R.drawable.icon_null1);
                    }
                    view.setBackgroundResource(R.color.color_eee);
                    lastView = view;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress indicator stays up until the download finishes. It is dismissed on
                // success and replaced by a failure toast otherwise.
                loadProgressbarToast.showProgressBar();
                // url and name are also copied to locals so the download thread and the UI step
                // after it read the same values.
                url = listData.get(position).getFileUrl();
                name = listData.get(position).getName();
                final String itemUrl = url;
                final String itemName = name;
                // 网络
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The blocking download runs off the UI thread, and views are touched only
                        // inside runOnUiThread. An exception here is only printed, so the progress
                        // indicator keeps showing.
                        try {
                            final boolean downloaded = new StringUtil().download(itemUrl, ".mp3");
                            is = downloaded;
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (downloaded) {
                                        loadProgressbarToast.dismiss();
                                        String path =
                                                Environment.getExternalStorageDirectory()
                                                        .getAbsolutePath()
                                                        + "/"
                                                        + itemUrl.replaceAll("[^\\w]", "")
                                                        + ".mp3";
                                        new StringUtil().initMediaPlayer(path, mediaPlayer);
                                        FileEntity fileEntity = new FileEntity();
                                        fileEntity.setName(itemName);
                                        String uuid = UUID.randomUUID().toString();
                                        fileEntity.setUuid(uuid);
                                        fileEntity.setDate(new Date());
                                        fileEntity.setArtist("");
                                        fileEntity.setPath(path);
                                        // Falls back to 3000 when the file's duration metadata
                                        // cannot be read or parsed.
                                        int duration = 3000;
                                        try {
                                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                            mmr.setDataSource(path);
                                            duration = Integer.parseInt(mmr
                                                    .extractMetadata(mmr.METADATA_KEY_DURATION));
                                        } catch (Exception e) {
                                            Logi.e(e);
                                        }
                                        fileEntity.setDuration(duration);
                                        fileEntity.setSize(FileUtil.getFileSize(new File(path)));
                                        callbackMusic.call(fileEntity);
                                    } else {
                                        loadProgressbarToast.showText("下载失败", 2000);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        listview.setAdapter(singleAdapter);

        // The track list is requested each time initView runs. Each JSON object supplies
        // versionName, url and remark.
        OkHttpUtils.get()
                .url(Constants.PERSONAL_ONLINE_MUSIC).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed request replaces the progress indicator with a toast and adds
                        // nothing to listData.
                        loadProgressbarToast.showText("加载失败", 2000);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                        for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                Works works = new Works();
                                // A missing versionName or url throws out of the loop to the outer
                                // catch. Items parsed before it stay in listData, but the progress
                                // indicator is not dismissed and the adapter is not notified.
                                works.setName(jsonObject.getString("versionName"));
                            works.setFileUrl(jsonObject.getString("url"));
                                try {
                                    // remark is parsed as an integer and formatted as milliseconds
                                    // since the epoch, so 95000 shows as 01:35 in a zone with a
                                    // whole-hour offset. If parsing fails, the remark stays unset
                                    // and the item is still added.
                                    works.setRemark(new SimpleDateFormat("mm:ss")
                                            .format(Integer.valueOf(Integer.parseInt(jsonObject
                                                    .getString("remark")))));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            listData.add(works);
                            }
                            loadProgressbarToast.dismiss();
                        singleAdapter.notifyDataSetChanged();
                        Logi.i(response);

                        } catch (Exception e) {
                            Logi.e(e);
                        }
                    }
                });
    }

    View lastView;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Logi.i("hiddle");
            // Hiding the fragment stops the static player. Showing it again does not restart
            // playback.
            mediaPlayer.stop();
        }
    }
}
