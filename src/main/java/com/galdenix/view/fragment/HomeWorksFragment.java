/*
 * Shows works for a city: a banner of bundled images that opens fixed sample videos, three label
 * filter buttons plus a picker for all labels, and a two-column grid of works grouped under
 * section headers. initData reads the city, shows the loading state and asks the presenter for
 * nearby works. The presenter reads city(), type() and labellings() back through the view
 * interface and answers with locationWorksesSuccess, labellingWorksesSuccess or onFailed. mXType
 * and smallLabellingList are the filter state the presenter reads, so they are set before each
 * reload. Tapping a work opens its video detail; tapping a section header opens that district's
 * works only when no label type is chosen.
 */
package com.galdenix.view.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.galdenix.R;
import com.galdenix.base.BaseFragment;
import com.galdenix.bean.WorkSection;
import com.galdenix.bean.Works;
import com.galdenix.presenter.HomeWorksPresenter;
import com.galdenix.utils.GlideImageLoaderUtil;
import com.galdenix.utils.Logi;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.LabelingActivity;
import com.galdenix.view.LocationWorksActivity;
import com.galdenix.view.SheVideoDetailActivity;
import com.galdenix.view.adapter.HomeWorksAdapter;
import com.galdenix.view.ivew.IHomeWorksView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeWorksFragment extends BaseFragment<IHomeWorksView, HomeWorksPresenter> implements IHomeWorksView {
    private static final String TAG = HomeWorksFragment.class.getSimpleName();

    //选择标签
    private static final int RESULT_CODE_LABELLING = 10000;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.text_location)
    TextView location;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.text_activity)
    TextView textActivity;
    @BindView(R.id.text_scenery)
    TextView textScenery;
    @BindView(R.id.text_tourism)
    TextView textTourism;
    @BindView(R.id.text_all)
    TextView textAll;

    private HomeWorksPresenter mPresenter;
    private HomeWorksAdapter mAdapter;

    private List<WorkSection> mLocationWorkses = new ArrayList<>();
    private String city;
    private List<Integer> images;

    //标签
    private int mXType = -1;
    //小标签
    private ArrayList<String> smallLabellingList;

    public static HomeWorksFragment newInstance(String city) {
        Bundle args = new Bundle();
        HomeWorksFragment fragment = new HomeWorksFragment();
        args.putString("BUNDLE_CITY", city);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets all three label buttons to unselected gray, then highlights the one matching mXType
     * in white. For example, mXType 13 highlights textActivity, while -1 or any other value leaves
     * all three gray.
     */
    private void setSelected() {
        textActivity.setSelected(false);
        textActivity.setTextColor(getResources().getColor(R.color.color_gray));
        textScenery.setSelected(false);
        textScenery.setTextColor(getResources().getColor(R.color.color_gray));
        textTourism.setSelected(false);
        textTourism.setTextColor(getResources().getColor(R.color.color_gray));

        switch (mXType) {
            case 10:
                textScenery.setSelected(true);
                textScenery.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 13:
                textActivity.setSelected(true);
                textActivity.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 14:
                textTourism.setSelected(true);
                textTourism.setTextColor(getResources().getColor(R.color.color_white));
                break;
            default:
                break;
        }
    }

    @Override
    public String city() {
        return city;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_home_works;
    }

    @Override
    protected void initData() {
        super.initData();

        if (getArguments() != null) {
            city = getArguments().getString("BUNDLE_CITY", "");
            location.setText(city);
        }

        // Puts the screen into its loading state; the success callbacks move it to stateMain and
        // onFailed to stateError.
        stateLoading();

        //默认为附近(所有标签)
        mPresenter.loadLocationWorks();
    }

    @Override
    protected HomeWorksPresenter initPresenter() {
        mPresenter = new HomeWorksPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();

        // Collects the drawable resource ids listed in the image_works array; the ids are copied
        // into temp before recycle releases the TypedArray.
        TypedArray ar = getResources().obtainTypedArray(R.array.image_works);
        List<Integer> temp = new ArrayList<>();
        for (int i = 0; i < ar.length(); i++) {
            temp.add(ar.getResourceId(i, 0));
        }
        ar.recycle();
        images = new ArrayList<>(temp);

        banner.setImages(images)
                .setIndicatorGravity(7)
                .setImageLoader(new GlideImageLoaderUtil())
                .start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Logi.i(position + "OnBannerClickOnBannerClickOnBannerClickOnBannerClickOnBannerClick");

                Works works = new Works();

                String title = "";
                String videoUrl = "";
                // Positions 0 to 2 map to fixed sample titles and stream URLs; any other position
                // leaves both empty.
                switch (position) {
                    case 0:
                        title = "随手拍重庆,快来试试吧";
                        videoUrl = "http://vod.example/mda-iivdv75ay02h926x/mda-iivdv75ay02h926x.m3u8";
                        break;
                    case 1:
                        title = "繁华的美国纽约城市景色";
                        videoUrl = "http://vod.example/mda-iivduthg0gdxde5u/mda-iivduthg0gdxde5u.m3u8";
                        break;
                    case 2:
                        title = "最漂亮的戈壁滩";
                        videoUrl = "http://vod.example/mda-iivdua851id7w512/mda-iivdua851id7w512.m3u8";
                        break;
                    default:
                        break;
                }

                // The thumbnail URL is the stream URL with ".m3u8" swapped for ".jpg", so
                // ".../a.m3u8" becomes ".../a.jpg"; an empty URL stays empty.
                works.setImage("" + videoUrl.replace(".m3u8", ".jpg"));
                works.setFileUrl("" + videoUrl);
                works.setCreateTime("2018-06-25 15:16:50");
                works.setIsPraise(0);
                works.setTag("");
                works.setRemark("映拍,随时随地,想拍就拍....");
                works.setBbsCount(0);
                works.setName("" + title);

                Bundle bundle = new Bundle();
                // The detail activity receives the work under "BUNDLE_WORKS", which
                // putSerializable requires to be Serializable.
                bundle.putSerializable("BUNDLE_WORKS", works);
                Intent intent = new Intent(getContext(), SheVideoDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Turning off nested scrolling and focus keeps the grid from scrolling separately or
        // taking focus when its items load.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // The adapter holds mLocationWorkses itself, so the success callbacks refill that same
        // list object instead of replacing it.
        mAdapter = new HomeWorksAdapter(getContext(), R.layout.item_home_works, R.layout.item_home_works_title, mLocationWorkses);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Headers and works share one index space in mLocationWorkses, so the adapter
                // position indexes it directly.
                WorkSection workSection = mLocationWorkses.get(position);
                if (workSection.isHeader) {
                    //选取标签和全网则进入同一个地区作品列表页面
                    if (mXType == -1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_CITY", city);
                        bundle.putString("BUNDLE_DISTRICT", workSection.header);
                        startActivity(LocationWorksActivity.class, bundle);
                    }
                } else {
                    Log.e(TAG, "position:" + position);
                    Works works = workSection.t;
                    Log.e(TAG, "works:" + works.getId());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_WORKS", works);

                    startActivity(SheVideoDetailActivity.class, bundle);
                }

            }
        });
    }

    @Override
    public void labellingWorksesSuccess(List<WorkSection> workSections) {
        // Clears and refills the shared list so the adapter keeps its reference. An empty result
        // leaves an empty grid but still switches to the main state.
        if (mLocationWorkses != null && mLocationWorkses.size() != 0) {
            mLocationWorkses.clear();
        }
        mLocationWorkses.addAll(workSections);
        mAdapter.notifyDataSetChanged();
        stateMain();
    }

    @Override
    public List<String> labellings() {
        return smallLabellingList;
    }

    @Override
    public void locationWorksesSuccess(List<WorkSection> workSections) {
        // Same refill as labellingWorksesSuccess, here for the default nearby load that initData
        // starts.
        if (mLocationWorkses != null && mLocationWorkses.size() != 0) {
            mLocationWorkses.clear();
        }
        mLocationWorkses.addAll(workSections);
        mAdapter.notifyDataSetChanged();
        stateMain();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled picker changes nothing.
        if (resultCode == 0) return;
        switch (requestCode) {
            case RESULT_CODE_LABELLING:
                smallLabellingList = data.getStringArrayListExtra("BUNDLE_LABELLING");
                Log.e(TAG, "smallLabellingList:" + smallLabellingList.size());
                // mXType was already set to -1 by the text_all click, so all three label buttons
                // turn gray before the reload by picked labels.
                setSelected();
                mPresenter.loadLabelledWorksByLabels();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFailed(Object value) {
        // The failure value may be a string resource id (Integer) or message text. Any other type
        // shows no toast but still switches to the error state.
        if (value instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (Integer) value);
        } else if (value instanceof String) {
            ToastUtil.showShortToast(getContext(), (String) value);
        }
        stateError();
    }

    @OnClick({R.id.text_activity, R.id.text_scenery, R.id.text_tourism, R.id.text_all})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_activity:
                // Each label button sets mXType before calling the presenter, because the
                // presenter reads the type back through type().
                mXType = 13;
                //重新加载
                mPresenter.loadLabelledWorks();
                setSelected();
                break;
            case R.id.text_scenery:
                mXType = 10;
                //重新加载
                mPresenter.loadLabelledWorks();
                setSelected();
                break;
            case R.id.text_tourism:
                mXType = 14;
                //重新加载
                mPresenter.loadLabelledWorks();
                setSelected();
                break;
            case R.id.text_all:
                mXType = -1;

                // The picker's answer comes back in onActivityResult under RESULT_CODE_LABELLING.
                startActivityForResult(LabelingActivity.class, RESULT_CODE_LABELLING);
                break;
            default:
                break;
        }
    }

    @Override
    public int type() {
        return mXType;
    }
}
