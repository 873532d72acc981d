/*
 * A ListView with a pull-to-refresh header and a load-more footer. initView measures the header,
 * hides it with a negative top padding equal to its height, and adds the header, the footer and
 * itself as scroll listener. Touch moves drive a NONE, PULL, RELEASE state machine in whenMove
 * that shifts the header and turns the arrow. Lifting the finger in RELEASE enters REFRESHING and
 * calls onRefresh, and onRefreshComplete returns to NONE. Each scroll-state change runs
 * ifNeedLoad, which calls onLoad when the list is idle with the footer in view; the caller must
 * then call onLoadComplete and setResultSize to allow or stop further loads.
 */
package com.galdenix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdenix.R;

public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * NONE hides the header, PULL and RELEASE follow the finger, and REFRESHING keeps it open
     * until onRefreshComplete.
     */
    private static final int NONE = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int REFRESHING = 3;
    /**
     * 正在刷新状态
     */
    public static final int REFRESH = 0;
    /**
     * 正在加载状态
     */
    public static final int LOAD = 1;
    /**
     * Gates the capture of startY in onTouchEvent, while isRecorded is what whenMove checks; both
     * are reset when the finger lifts.
     */
    boolean ACTION_DOWN = true;
    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;
    // 用于保证startY的值在一个完整的touch事件中只被记录一次
    private boolean isRecorded;
    private int startY;
    private View footer;
    private View header;
    private LayoutInflater inflater;
    /**
     * The layout's own top padding for the header, restored while refreshing; headerContentHeight
     * is the measured height used to hide it.
     */
    private int headerContentInitialHeight;
    private int headerContentHeight;
    /**
     * 当前状态
     */
    private int state;
    private ImageView arrow;
    private TextView tip;
    private ProgressBar refreshing;
    /**
     * True from a triggered load until onLoadComplete, and blocks any new load meanwhile.
     */
    private boolean isLoading = false;
    private int firstVisibleItem;
    private int scrollState;
    /**
     * Set by setResultSize when a page comes back short; no load triggers while it is true.
     */
    private boolean isLoadFull;
    private OnLoadListener onLoadListener;
    private boolean loadEnable = true;
    private boolean refreshEnable = true;
    /**
     * Page length that setResultSize compares result sizes against.
     */
    private int pageSize = 10;
    private TextView loadFull;
    private TextView noData;
    private TextView more;
    private ProgressBar loading;
    private OnRefreshListener onRefreshListener;
    private OnChangeListener onChangeListener;
    String strUp = "下拉刷新";
    String strRefresh = "正在刷新";
    String strDown = "释放刷新";

    /**
     * Pixels beyond the header height that a drag must pass before releasing starts a refresh.
     */
    private static final int SPACE = 20;

    public AutoListView(Context context) {
        super(context);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 触发加载更多数据
     *
     * @param view
     * @param scrollState
     */
    private void ifNeedLoad(AbsListView view, int scrollState) {
        // Nothing happens unless loading is enabled and scrolling has just stopped, so the idle
        // checks below always hold.
        if (!loadEnable || scrollState != OnScrollListener.SCROLL_STATE_IDLE)
            return;
        try {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                if (onChangeListener != null) {
                    onChangeListener.OnChange(firstVisibleItem, this);
                }
            }

            // The footer counts as reached when the last visible position is the footer's or one
            // past it, e.g. a footer at 20 loads when 20 or 21 is the last visible.
            int positionForView = view.getPositionForView(footer);
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !isLoading
                    && (view.getLastVisiblePosition() == positionForView || view
                    .getLastVisiblePosition() == positionForView + 1)
                    && !isLoadFull) {
                // isLoading is set before onLoad runs, so a listener may call onLoadComplete
                // synchronously.
                isLoading = true;
                onLoad();
            } else {
                Logi.i("no loading isLoadFull:" + (!isLoadFull) + (!isLoading)
                        + " scrollState " + scrollState
                        + "getLastVisiblePosition " + view.getLastVisiblePosition()
                        + " getPositionForView:" + positionForView);
            }
        } catch (Exception e) {

        }
    }

    private void initView(Context context) {
        // Two 100 ms linear turns between 0 and -180 degrees; fillAfter keeps the arrow at the end
        // angle once each has run.
        animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setFillAfter(true);

        reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(100);
        reverseAnimation.setFillAfter(true);

        inflater = LayoutInflater.from(context);

        footer = inflater.inflate(R.layout.listview_footer, null);
        loadFull = footer.findViewById(R.id.loadFull);
        noData = footer.findViewById(R.id.noData);
        more = footer.findViewById(R.id.more);
        loading = footer.findViewById(R.id.loading);

        header = inflater.inflate(R.layout.pull_to_refresh_header_list, null);
        arrow = header.findViewById(R.id.arrow);
        tip = header.findViewById(R.id.tip);
        tip.setText(strUp);
        refreshing = header.findViewById(R.id.refreshing);

        // The header is measured before layout so its height is known and it can be hidden
        // off-screen, e.g. a 60 px header gets top padding -60.
        headerContentInitialHeight = header.getPaddingTop();
        measureView(header);
        headerContentHeight = header.getMeasuredHeight();
        topPadding(-headerContentHeight);
        addHeaderView(header);
        addFooterView(footer);
        setOnScrollListener(this);
    }

    /**
     * Measures a view that is not yet laid out: a positive layout height is used exactly,
     * otherwise the height is unconstrained so the view reports its natural height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);

    }

    /**
     * Applies the visuals for the current state: PULL turns the arrow back to 0 and RELEASE turns
     * it to -180, while REFRESHING restores the saved padding and drops the footer, which
     * onRefreshComplete adds again.
     */
    private void refreshHeaderViewByState() {
        switch (state) {
            case NONE:
                topPadding(-headerContentHeight);
                tip.setText(R.string.pull_to_refresh);
                refreshing.setVisibility(View.GONE);
                arrow.clearAnimation();
                break;
            case PULL:
                arrow.setVisibility(View.VISIBLE);
                tip.setVisibility(View.VISIBLE);
                refreshing.setVisibility(View.GONE);
                tip.setText(strUp);
                arrow.clearAnimation();
                arrow.setAnimation(reverseAnimation);
                break;
            case RELEASE:
                arrow.setVisibility(View.VISIBLE);
                tip.setVisibility(View.VISIBLE);
                refreshing.setVisibility(View.GONE);
                tip.setText(strDown);
                arrow.clearAnimation();
                arrow.setAnimation(animation);
                break;
            case REFRESHING:
                topPadding(headerContentInitialHeight);
                refreshing.setVisibility(View.VISIBLE);
                tip.setText(strRefresh);
                arrow.clearAnimation();
                arrow.setVisibility(View.GONE);
                removeFooterView(footer);
                break;
        }
    }

    private void topPadding(int topPadding) {
        header.setPadding(header.getPaddingLeft(), topPadding, header.getPaddingRight(),
                header.getPaddingBottom());
        header.invalidate();
    }

    /**
     * Needs refresh enabled and a recorded startY. The padding follows the drag minus the header
     * height, capped at twice the header height: with a 60 px header, a 100 px drag gives 40 and a
     * 250 px drag gives 120.
     */
    private void whenMove(MotionEvent event) {
        if (!refreshEnable) {
            return;
        }
        if (!isRecorded) {
            return;
        }


        int tempY = (int) event.getY();
        int space = tempY - startY;
        int topPadding = space - headerContentHeight;

        if (headerContentHeight != 0
                && topPadding > 2 * headerContentHeight) {
            topPadding = 2 * headerContentHeight;
        }

        switch (state) {
            case NONE:
                if (space > 0) {
                    state = PULL;
                    refreshHeaderViewByState();
                }
                break;
            case PULL:
                noData.setVisibility(View.GONE);
                topPadding(topPadding);
                // Moves to RELEASE only while the finger is scrolling and the drag passes the
                // header height plus SPACE, which is 80 px for a 60 px header.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL
                        && space > headerContentHeight + SPACE) {
                    state = RELEASE;
                    refreshHeaderViewByState();
                }
                break;
            case RELEASE:
                topPadding(topPadding);
                // Dragging back under that threshold returns to PULL, and dragging back to or
                // above the start point returns to NONE and hides the header.
                if (space > 0 && space < headerContentHeight + SPACE) {
                    state = PULL;
                    refreshHeaderViewByState();
                } else if (space <= 0) {
                    state = NONE;
                    refreshHeaderViewByState();
                }
                break;
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isLoadEnable() {
        return loadEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        return super.onInterceptTouchEvent(event);
    }

    public void onLoad() {
        if (onLoadListener != null) {
            onLoadListener.onLoad();
        }
    }

    /**
     * The load listener must call this when it is done, otherwise isLoading stays true and
     * ifNeedLoad never loads again.
     */
    public void onLoadComplete() {
        isLoading = false;
    }

    public void onRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        String time = DateUtil.getCurrentTime();
        // Removing before adding keeps a single footer, since REFRESHING had removed it.
        removeFooterView(footer);
        addFooterView(footer);
        onRefreshComplete(time);
    }

    public void onRefreshComplete(String updateTime) {
        state = NONE;
        refreshHeaderViewByState();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Stored for onTouchEvent, which starts a pull only when the top item is first visible,
        // and for OnChangeListener.
        this.firstVisibleItem = firstVisibleItem;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        ifNeedLoad(view, scrollState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        try {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A pull can only start while the first item is at the top; once startY is
                    // captured, later moves in the same gesture reuse it.
                    if (firstVisibleItem == 0 & ACTION_DOWN) {
                        isRecorded = true;
                        startY = (int) event.getY();
                        ACTION_DOWN = false;

                    }
                    whenMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ACTION_DOWN = true;
                    // Lifting the finger in PULL cancels and hides the header; in RELEASE it moves
                    // to REFRESHING, shows the spinner and calls onRefresh.
                    if (state == PULL) {
                        state = NONE;
                        refreshHeaderViewByState();

                    } else if (state == RELEASE) {
                        state = REFRESHING;
                        if (getChildCount() > 1) {
                            View contentLayout = getChildAt(1);
                            if (contentLayout != null) {

                            }
                        }
                        refreshHeaderViewByState();
                        onRefresh();

                    }
                    isRecorded = false;
                    break;
            }

        } catch (Exception e) {
            return super.onTouchEvent(event);
        }

        try {
            ret = super.onTouchEvent(event);
        } catch (Exception e) {
            ret = false;

        }
        return ret;

    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
        // Removing first keeps the footer from being added twice; it is added back when enabling.
        removeFooterView(footer);
        if (loadEnable) {
            addFooterView(footer);
        }

    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * 设置加载更多的监听器
     *
     * @param onLoadListener
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        // Turns loading back on but does not re-add a footer that setLoadEnable(false) removed.
        this.loadEnable = true;
        this.onLoadListener = onLoadListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        // Setting a refresh listener turns pulling back on.
        this.refreshEnable = true;
        this.onRefreshListener = onRefreshListener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    /**
     * Maps the size of the last page onto footer state; with pageSize 10, -1 shows no data, 0
     * marks the list full, 1 to 6 marks it full with blank text, and 7 to 13 keeps loading on. Any
     * other value, such as 14, leaves the footer and isLoadFull as they were.
     */
    public void setResultSize(int resultSize) {
        Logi.i("resultSize" + resultSize + " \t pagesize:" + pageSize);
        if (resultSize == -1) {
            loadFull.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            // Sets scrollState to touch scroll until the next scroll-state change, which is what
            // whenMove needs to go from PULL to RELEASE.
            scrollState = SCROLL_STATE_TOUCH_SCROLL;
            noData.setVisibility(View.VISIBLE);
        } else if (resultSize == 0) {
            isLoadFull = true;
            loadFull.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
        } else if (resultSize > 0 && resultSize < pageSize - 3) {
            isLoadFull = true;
            loadFull.setText("");
            loadFull.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
        } else if (resultSize == pageSize || resultSize == pageSize + 3 || resultSize == pageSize + 2
                || resultSize == pageSize + 1 || resultSize == pageSize - 1 || resultSize == pageSize - 2 || resultSize == pageSize - 3) {
            isLoadFull = false;
            loadFull.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * 滚动停止时回调当前第一个可见项
     */
    public interface OnChangeListener {
        /**
         * Called from ifNeedLoad each time scrolling stops while loading is enabled.
         */
        void OnChange(int firstVisibleItem, ListView listView);
    }

    /**
     * 加载更多数据的回调接口,通过重写该方法,来实现加载更多数据的功能
     */
    public interface OnLoadListener {
        /**
         * Called when the footer comes into view; the implementer must finish by calling
         * onLoadComplete.
         */
        void onLoad();
    }

    /**
     * 刷新数据,通过重写该方法,来实现更新数据的功能
     */
    public interface OnRefreshListener {
        /**
         * Called after a release-to-refresh; finish with onRefreshComplete to hide the header.
         */
        void onRefresh();
    }

}
