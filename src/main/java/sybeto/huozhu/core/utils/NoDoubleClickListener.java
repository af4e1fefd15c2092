package sybeto.huozhu.core.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click to onNoDoubleClick unless it comes within the interval of the last one passed.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private final int interval;
    private long lastClick = -1;

    public NoDoubleClickListener() {
        this(1000);
    }

    public NoDoubleClickListener(int intervalMillis) {
        interval = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick >= 0 && now - lastClick < interval) return;
        lastClick = now;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
