/*
 * Lists video templates in a three-column staggered grid and previews a tapped template in one
 * player at the top. initData clears the stored template id, shows a loading state and asks the
 * presenter for templates. templateSuccess fills the shared list and returns to the main state.
 * Tapping a template swaps the top image for the player, builds playback options from that
 * template and records its id under SHARE_TEMPLATE_ID. The top image instead clears that id and
 * opens ChoiceLensActivity. Playback pauses when the fragment is hidden or paused, and all videos
 * are released on destroy.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galdenix.R;
import com.galdenix.base.BaseFragment;
import com.galdenix.bean.Template;
import com.galdenix.presenter.DiyPresenter;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.ChoiceLensActivity;
import com.galdenix.view.adapter.CreateWorksAdapter;
import com.galdenix.view.ivew.IDiyView;
import com.galdenix.view.widget.SampleCoverVideo;

import java.util.ArrayList;
import java.util.List;

public class DiyFragment extends BaseFragment<IDiyView, DiyPresenter> implements CreateWorksAdapter.OnItemClickListener, IDiyView {
    private static final String TAG = DiyFragment.class.getSimpleName();

    @BindView(R.id.video_player)
    SampleCoverVideo videoPlayer;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.image_diy_top)
    ImageView image_diy_top;

    private GSYVideoOptionBuilder mVideoOptionBuilder;
    private DiyPresenter mPresenter;
    private CreateWorksAdapter mAdapter = null;
    /**
     * The adapter is given this same list instance, so templateSuccess changes it in place instead
     * of replacing it.
     */
    private List<Template> templates = new ArrayList<>();


    public static DiyFragment newInstance() {
        Bundle args = new Bundle();
        DiyFragment fragment = new DiyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_diy;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts with no template selected, so an id stored earlier doesn't count as the current
        // choice.
        SharedPreferencesUtil.setParam(getContext(), "SHARE_TEMPLATE_ID", "");
        stateLoading();
        mPresenter.loadTemplates();
    }

    @Override
    protected DiyPresenter initPresenter() {
        mPresenter = new DiyPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        Log.e(TAG, "initView");
        // Three columns, laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setFocusable(false);
        mAdapter = new CreateWorksAdapter(getContext(), templates, R.layout.item_diy_works_template);
        recyclerView.setAdapter(mAdapter);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        image_diy_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createWorksClick();
            }
        });
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.e(TAG, "onSupportVisible");
        if (mAdapter != null) {
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Pauses shared playback before the base class handles hiding.
        if (hidden) {
            GSYVideoManager.onPause();
        }
        super.onHiddenChanged(hidden);
    }

    @Override

    public void onDestroy() {
        // Clears the selected template id before releasing every player.
        SharedPreferencesUtil.setParam(getContext(), "SHARE_TEMPLATE_ID", "");
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void templateSuccess(List<Template> templates) {
        if (this.templates.size() != 0) {
            this.templates.clear();
        }
        // After the list is refilled, the adapter is told to redraw and the loading state ends.
        this.templates.addAll(templates);
        mAdapter.notifyDataSetChanged();
        stateMain();
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 leaves the top image shown instead of switching to the player.
        if (-1 != position) {
            image_diy_top.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
        }
        Log.e(TAG, "onItemClick:" + position);
        mAdapter.notifyDataSetChanged();
        Template template = templates.get(position);

        // Each tap creates a new cover ImageView and option builder, so the player takes the
        // tapped template's image and file path. Playback then starts immediately.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.loadNetImage(mContext,R.drawable.image_default_backdrop,R.drawable.image_default_backdrop, template.getImage(),imageView);
        mVideoOptionBuilder = new GSYVideoOptionBuilder();
        mVideoOptionBuilder
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setShowPauseCover(true)
                .setUrl(template.getFilePath())
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .build(videoPlayer);
        videoPlayer.startPlayLogic();
        // Stores the tapped template's id under SHARE_TEMPLATE_ID. initData, createWorksClick and
        // onDestroy reset it to an empty string.
        SharedPreferencesUtil.setParam(getContext(), "SHARE_TEMPLATE_ID", template.getId());
    }

    @Override
    public void onFailed(Object o) {
        // Integers and Strings go to the matching ToastUtil overload; other types show nothing.
        // stateMain runs either way.
        if (o instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (Integer) o);
        } else if (o instanceof String) {
            ToastUtil.showShortToast(getContext(), (String) o);
        }
        stateMain();
    }

    @Override
    public void createWorksClick() {
        Log.e(TAG, "createWorksClick");
        // Clears any selected template before opening ChoiceLensActivity.
        SharedPreferencesUtil.setParam(getContext(), "SHARE_TEMPLATE_ID", "");
        mAdapter.notifyDataSetChanged();
        startActivity(ChoiceLensActivity.class);
    }

}
