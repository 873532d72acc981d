/*
 * Lists locally stored LocalWorks records in an AutoListView, with pull-down and load-more turned
 * off. refresh reads every record through LitePal on a background thread and times the query. It
 * then hands the new list to SingleAdapter on the UI thread and notifies it. SingleAdapter
 * inflates one row layout per record and fills in only the record's name.
 */
package com.galdenix.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.LocalWorks;
import com.galdenix.utils.AutoListView;
import com.galdenix.utils.Logi;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UploadFileActivity extends SimpleActivity {
    private static final String TAG = UploadFileActivity.class.getSimpleName();
    Context context;
    @BindView(R.id.autoListView)
    AutoListView autoListView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    List<LocalWorks> localWorkses = new ArrayList<>();

    SingleAdapter singleAdapter;

    public FileEntity fileEntity;

    MediaPlayer mediaPlayer = new MediaPlayer();

    private String[] titles;

    @Override
    protected int initContentView() {
        return R.layout.activity_uploadfile;
    }

    @Override
    protected void initView() {
        // The application context is what the adapter uses to inflate its rows.
        context = getApplicationContext();
        setToolBar(toolbar, R.string.text_upload_wating, R.string.title_sub_complete);
        findViewById(R.id.toolbar_sub_title).setVisibility(View.GONE);

        // The adapter starts with the empty list, which the first refresh replaces.
        singleAdapter = new SingleAdapter(context, R.layout.item_upload_player, localWorkses);
        autoListView.setAdapter(singleAdapter);
        autoListView.setLoadEnable(false);//无上拉刷新
        autoListView.setRefreshEnable(false);//无下拉刷新

        refresh();

    }

    public void refresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                localWorkses.clear();

                loadCostMs = System.currentTimeMillis();
                // Passing true makes LitePal load associated models eagerly. loadCostMs first
                // holds the start time and then the elapsed time; for example, a start of 1000 and
                // an end of 1045 give 45.
                localWorkses = DataSupport.findAll(LocalWorks.class, true);
                loadCostMs = System.currentTimeMillis() - loadCostMs;
                Logi.i("init data>>" + loadCostMs);

                // The adapter is updated and notified only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // the adapter still holds the old list, hand it the reloaded one
                        singleAdapter.setMlistData(localWorkses);
                        singleAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();

    }

    long loadCostMs = System.currentTimeMillis();

    class SingleAdapter extends BaseAdapter {
        Context context;
        int layout;

        List<LocalWorks> mlistData;

        public final class ViewHolder {
        }

        com.galdenix.view.adapter.SingleAdapter.ViewHolder holder;

        private SingleAdapter() {
        }

        public List<LocalWorks> getMlistData() {
            return mlistData;
        }

        public SingleAdapter(Context context, int layout, List<LocalWorks> mlistData) {
            this.context = context;
            this.layout = layout;
            this.mlistData = mlistData;
        }

        @Override
        public int getCount() {
            // The count comes straight from mlistData, which must not be null.
            return mlistData.size();
        }

        @Override
        public Object getItem(int i) {
            Logi.i("TmpAdapter>-getItem size: " + mlistData.size() + " " + i);
            return mlistData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the row position.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            long start = System.currentTimeMillis();

            // A row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layout, parent, false);
                convertView.setTag(new ViewHolder());
            } else {
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            }
            // The row is hidden while it is filled and shown again only once the name is set. A
            // row whose fill throws therefore stays hidden instead of showing another record's
            // data.
            convertView.setVisibility(View.GONE);
            convertView.setId(position);
            try {
                //视频截图

                ImageView imageview = (ImageView) convertView.findViewById(R.id.img_videoinfo);

                ((TextView) convertView.findViewById(R.id.text_localworks_name)).setText(mlistData.get(position).getName());

                convertView.setVisibility(View.VISIBLE);
            } catch (Exception exc) {
                Logi.e(exc);
            }


            Logi.i("getview cost ms:" + (System.currentTimeMillis() - start) + " pos:" + position);
            return convertView;
        }

        /**
         * This only swaps the list reference. The caller must call notifyDataSetChanged
         * afterwards, as refresh does.
         */
        public void setMlistData(List<LocalWorks> mlistData) {
            Logi.i("setMlistData" + mlistData.size());
            this.mlistData = mlistData;
        }
    }


}
