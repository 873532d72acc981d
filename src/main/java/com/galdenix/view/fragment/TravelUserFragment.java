/*
 * Fills the li_tmp container with three inflated two-line rows of sample area and address text
 * each time initView runs. initChangeData empties the container first, so repeated calls do not
 * stack rows. newInstance keeps the given callback in a static field shared by all instances and
 * does not store its url argument.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.SimpleFragment;
import com.galdenix.bean.Works;
import com.galdenix.callback.FileEntityCallback;
import com.galdenix.utils.LoadProgressbarToast;
import com.galdenix.utils.Logi;
import com.galdenix.view.TravelActivity;
import com.galdenix.view.adapter.SingleAdapter;

import java.util.ArrayList;
import java.util.List;

public class TravelUserFragment extends SimpleFragment {
    @BindView(R.id.li_tmp)
    LinearLayout li_tmp;

    SingleAdapter singleAdapter;

    List<Works> listData = new ArrayList<Works>();

    String url = "";

    boolean is = false;

    LoadProgressbarToast loadProgressbarToast;

    /**
     * Static, so each newInstance call replaces the callback seen by every instance.
     */
    static FileEntityCallback callbackMusic;

    View lastView;
    String name = "";

    private void initChangeData() {
        li_tmp.removeAllViews();
        for (int i = 0; i < 3; i++) {

            // Inflated with no parent, so the root element's layout attributes from the XML are
            // not applied when the row is added.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_two_detail, null);
            li_tmp.addView(linearLayout);

            TextView text_1 = (TextView)linearLayout.findViewById(R.id.text_1);
            text_1.setText("示例区"+i);

            TextView text_2 = (TextView)linearLayout.findViewById(R.id.text_2);
            text_2.setText("示例省示例区示例路12"+i);

            // The tag and listener go on the container, and each pass overwrites them. After the
            // loop the tag is "2", and a click logs it and opens TravelActivity.
            li_tmp.setTag("" + i);
            li_tmp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logi.i("onclick" + v.getTag());
                    startActivity(TravelActivity.class);
                }
            });

        }

    }

    /**
     * 获取TravelUserFragment对象
     *
     * @param callbackMusicTmp 音乐回调
     * @param url           未使用
     * @return TravelUserFragment
     */
    public static TravelUserFragment newInstance(FileEntityCallback callbackMusicTmp, String url) {
        Bundle bundle = new Bundle();
        TravelUserFragment fragment = new TravelUserFragment();
        callbackMusic = callbackMusicTmp;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.view_two_detail;
    }

    @Override
    protected void initView() {
        initChangeData();
    }


}
