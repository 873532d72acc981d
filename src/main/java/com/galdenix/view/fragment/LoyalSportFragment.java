/*
 * Builds a static sports page with three parts: an image carousel loaded from a resource array, a
 * featured video tile, and four news rows built from parallel arrays. initView wires all of it.
 * Each click builds an Intent: the tile opens the video detail screen with a serialized Works, and
 * the carousel and rows open the web screen with a URL picked from string_url by index. The
 * presenter is created, but no data is requested from it here, so all content comes from resources
 * and the arrays below.
 */
package com.galdenix.view.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.BaseFragment;
import com.galdenix.bean.Works;
import com.galdenix.presenter.ClassroomPresenter;
import com.galdenix.utils.GlideImageLoaderUtil;
import com.galdenix.utils.Logi;
import com.galdenix.view.SheVideoDetailActivity;
import com.galdenix.view.Web_View;
import com.galdenix.view.ivew.IClassroomView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class LoyalSportFragment extends BaseFragment<IClassroomView, ClassroomPresenter> implements IClassroomView {
    private static final String TAG = LoyalSportFragment.class.getSimpleName();
    /**
     * Holds the same presenter instance that initPresenter hands to the base class.
     */
    private ClassroomPresenter mPresenter;

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Raw list of drawable resource ids for the banner, filled in initView.
     */
    ArrayList images;
    LayoutInflater inflater;
    @BindView(R.id.re_21)
    RelativeLayout re_21;
    @BindView(R.id.li_luoyi)
    LinearLayout li_luoyi;
    /**
     * string_img, string_text and string_url are parallel. Row i reads index i from all three, and
     * a banner click at position p reads string_url[p], so they must keep the same length and
     * order.
     */
    int[] string_img=new int[]{R.drawable.icon_new1,R.drawable.icon_new2, R.drawable.icon_new3, R.drawable.icon_new4};
    String[] string_text=new String[]{"首届“神钓杯”全国休闲垂钓大奖赛开幕式","共同打造的特色品牌国家二类赛事"," 大赛立足全民渔乐、普及休闲垂钓","“告别100天的地下工作！远航运动乔迁至长沙国家广告产业园”"};
    String[] string_url=new String[]{"https://mp.weixin.qq.com/s/-cE1Gr86S7OKXifKB3veBQ","https://mp.weixin.qq.com/s/M_ypiXQM-eJlO7fFCS4pGg","https://mp.weixin.qq.com/s/2bSv9ftbXorr8umWRA2SeA","https://mp.weixin.qq.com/s/qM7JU2NpFoyZa4doAAgtZA"};

    /**
     * Creates the fragment with an empty argument bundle, since it takes no parameters.
     */
    public static LoyalSportFragment newInstance() {
        Bundle args = new Bundle();
        LoyalSportFragment fragment = new LoyalSportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_sport;
    }


    @Override
    protected ClassroomPresenter initPresenter() {
        mPresenter = new ClassroomPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        // getResourceId returns 0 for an entry that is not a resource, and recycle must follow
        // once all ids are read.
        TypedArray array = getResources().obtainTypedArray(R.array.image_about_luoyi);
        List<Integer> imgs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            imgs.add(array.getResourceId(i, 0));
        }
        array.recycle();

        images = new ArrayList<>(imgs);
        // The fixed tile opens the video detail screen with a hand-filled Works under
        // BUNDLE_WORKS. Its image URL comes from the stream URL with the .m3u8 suffix swapped for
        // .jpg, so a/b.m3u8 becomes a/b.jpg.
        re_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logi.i("===");
                Works works = new Works();
                String url = "http://vod-media.example/mda-iivdy9ex0i7btur3/mda-iivdy9ex0i7btur3.m3u8";
                works.setImage("" + url.replace(".m3u8" ,".jpg") );
                works.setFileUrl("" + url);
                works.setCreateTime("2018-09-25 15:16:50");
                works.setIsPraise(0);
                works.setTag("");
                works.setRemark("挪威是一个高度发达的资本主义国家，也是当今世界上最富有的国家之一，北约成员国之一，经济是市场自由化和政府宏观调控成功结合的范例。挪威还是创建现代福利国家的先驱之一。此外，造纸，造船，机械，水电，化工，木材加工也是挪威的传统发达产业" );
                works.setBbsCount(0);
                works.setName("挪威的某个地方延时摄影 自然风光湖光山色船上钓鱼木屋" );
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_WORKS", works);
                Intent intent = new Intent(getContext(), SheVideoDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //配置并启动banner
        banner.setImages(images)
                .setIndicatorGravity(6)
                .setImageLoader(new GlideImageLoaderUtil())
                .start();
        // A banner click picks a name and stream for positions 0 to 2 and leaves both empty for
        // any other position. The URL opened always comes from string_url[position], so the
        // position must be below 4.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Logi.i(position+"OnBannerClickOnBannerClickOnBannerClickOnBannerClickOnBannerClick");
                Works works = new Works();
                String name="";
                String hrel="";
                if(position==0) {
                    name="随手拍重庆,快来试试吧";
                    hrel="http://vod-media.example/mda-iimp9fxchh1pn7im/mda-iimp9fxchh1pn7im.m3u8";
                }
                if(position==1){
                    name="繁华的美国纽约城市景色";
                    hrel="http://vod-media.example/mda-iimp943ketiqdb4v/mda-iimp943ketiqdb4v.m3u8";
                }
                if(position==2){
                    name="最漂亮的戈壁滩";
                    hrel="http://vod-media.example/mda-iimp8nqifx6ga1hn/mda-iimp8nqifx6ga1hn.m3u8";
                }
                works.setImage("" + hrel.replace(".m3u8" ,".jpg") );
                works.setFileUrl("" + hrel);
                works.setCreateTime("2018-06-25 15:16:50");
                works.setIsPraise(0);
                works.setTag("");
                works.setRemark("" );
                works.setBbsCount(0);
                works.setName("" + name );
                Intent intent = new Intent(getContext(), Web_View.class);
                // Parsing the position as a string yields the same int, so position 2 opens
                // string_url[2].
                intent.putExtra("url", string_url[Integer.parseInt(""+position)]);
                startActivity(intent);
            }
        });


        inflater=LayoutInflater.from(getContext());
        for(int i=0;i<string_img.length;i++){
            // Inflating with a null parent drops the root's layout attributes, so addView gives
            // each row the LinearLayout's default params.
            View inflate = inflater.inflate(R.layout.item_luoyi, null);
            li_luoyi.addView(inflate);
            ((ImageView)inflate.findViewById(R.id.img)).setImageResource(string_img[i]);
            ((TextView)inflate.findViewById(R.id.text_new_title)).setText(string_text[i]);
            // The index is stored as a String tag so the one shared handler can tell rows apart. A
            // tag of "3" parses back to 3 and opens string_url[3].
            inflate.setTag(""+i);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), Web_View.class);
                    intent.putExtra("url", string_url[Integer.parseInt(""+view.getTag())]);
                    startActivity(intent);
                }
            });
        }
    }
}
