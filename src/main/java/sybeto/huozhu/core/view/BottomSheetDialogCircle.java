/*
 * Whatever content is set goes into a SheetLayout, which gives the rounded background and clip,
 * and the window sits at the bottom at full width. The SheetLayout catches a mostly downward drag
 * and moves itself with the finger. On release it either dismisses the dialog or animates back.
 * canSwipeClose is read on every touch, so changing it takes effect at once.
 */
package sybeto.huozhu.core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.FrameLayout;

import sybeto.huozhu.core.R;

/**
 * A dialog shown at the bottom, full width, with rounded top corners. A downward swipe on it
 * dismisses it unless setCanSwipeClose(false) was called.
 */
public class BottomSheetDialogCircle extends Dialog {

    /**
     * Created once in the constructor and reused by every setContentView.
     */
    private final SheetLayout sheet;
    private boolean canSwipeClose = true;

    public BottomSheetDialogCircle(Context context) {
        super(context, R.style.core_pay_BottomSheet);
        sheet = new SheetLayout(context);
    }

    public void setCanSwipeClose(boolean canSwipeClose) {
        this.canSwipeClose = canSwipeClose;
    }

    @Override
    public void setContentView(View view) {
        // Earlier content is removed, so only the last view set is shown.
        sheet.removeAllViews();
        sheet.addView(view);
        // WRAP_CONTENT height lets the sheet take the content's height rather than fill the
        // window.
        super.setContentView(sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the decor padding lets the sheet touch both sides and the bottom of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // a sheet that was swiped away and is shown again starts in place
        sheet.setTranslationY(0);
    }

    /** Holds the content on the rounded background and follows a downward drag. */
    private class SheetLayout extends FrameLayout {
        private final int touchSlop;
        private float downX, downY;
        private boolean dragging;

        SheetLayout(Context context) {
            super(context);
            // The least distance, in px, a finger must move before a drag counts.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundResource(R.drawable.core_pay_sheet_bg);
            // clips the content's own backgrounds to the rounded top corners
            final float radius = getResources().getDimension(R.dimen.core_pay_sheet_radius);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline reaches radius below the view, so only the top corners are
                    // rounded; the bottom corners fall outside the view and are not clipped.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + (int) radius, radius);
                }
            });
            setClipToOutline(true);
        }

        /**
         * The gesture is taken from the children only once a move becomes a downward swipe; until
         * then, taps and other scrolls reach them. Returning true hands later events to
         * onTouchEvent.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!canSwipeClose) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                dragging = isDownSwipe(ev);
            }
            return dragging;
        }

        /**
         * Returns true so the rest of the gesture keeps coming here.
         */
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!canSwipeClose) {
                return super.onTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        dragging = isDownSwipe(ev);
                    }
                    if (dragging) {
                        // Only downward offsets apply. With downY 1000, a finger at 1300 moves the
                        // sheet 300 px, and a finger at 950 gives max(0, -50) = 0.
                        setTranslationY(Math.max(0, ev.getRawY() - downY));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // dragged past a quarter of its height: close, else spring back
                    if (dragging && getTranslationY() > getHeight() / 4f) {
                        // For example, an 800 px sheet is dismissed when released more than 200 px
                        // down; exactly 200 springs back.
                        dismiss();
                    } else {
                        // Returns to its resting place over 150 ms.
                        animate().translationY(0).setDuration(150).start();
                    }
                    dragging = false;
                    break;
            }
            return true;
        }

        private boolean isDownSwipe(MotionEvent ev) {
            float dy = ev.getRawY() - downY;
            // A swipe needs more than the slop downwards and more vertical than horizontal travel.
            // With a 24 px slop, 30 down and 10 sideways counts, but 30 down and 40 sideways does
            // not.
            return dy > touchSlop && dy > Math.abs(ev.getRawX() - downX);
        }
    }
}
