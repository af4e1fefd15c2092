// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout
// around one scrolling child (the list). Pulling down while the list is at its top calls onRefresh,
// pulling up while it is at its bottom calls onLoadMore. The list follows the finger while pulled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int DRAG_NONE = 0, DRAG_DOWN = 1, DRAG_UP = 2;

    private final int touchSlop;
    /** A pull of at least this many pixels (half of it shown) starts a refresh or a load. */
    private final float triggerDistance;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private OnRefreshLoadMoreListener listener;
    private float downY;
    private int drag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** Clears the no-more-data state now; the refresh itself ends after the delay. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        noMoreData = false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    /** Ends the load and refuses further loads until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Which pull a move of dy pixels from the touch-down point would start, if any. */
    private int dragFor(float dy) {
        View content = content();
        if (content == null || refreshing || loading || Math.abs(dy) <= touchSlop) {
            return DRAG_NONE;
        }
        if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) {
            return DRAG_DOWN;
        }
        if (dy < 0 && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragFor(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = DRAG_NONE;
                break;
        }
        return drag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // reached when no child takes the touch (e.g. an empty, non-clickable content)
                downY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragFor(dy);
                }
                if (drag == DRAG_DOWN) {
                    content().setTranslationY(Math.max(0, dy) / 2);
                } else if (drag == DRAG_UP) {
                    content().setTranslationY(Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int ended = drag;
                drag = DRAG_NONE;
                if (content() != null) {
                    content().setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    if (ended == DRAG_DOWN && dy >= triggerDistance) {
                        refreshing = true;
                        noMoreData = false;
                        listener.onRefresh(this);
                    } else if (ended == DRAG_UP && -dy >= triggerDistance) {
                        loading = true;
                        listener.onLoadMore(this);
                    }
                }
                return true;
        }
        return true;
    }
}
