package sybeto.huozhu.core.utils.click;

import android.os.SystemClock;

/**
 * Drops repeated taps: check(key) is true when the same key (a view or a view id) was accepted less
 * than INTERVAL ms ago.
 */
public class AntiShake {
    private static final long INTERVAL = 1000;
    private static Object lastKey;
    private static long lastTime;

    public static boolean check(Object key) {
        long now = SystemClock.elapsedRealtime();
        if (key.equals(lastKey) && now - lastTime < INTERVAL) return true;
        lastKey = key;
        lastTime = now;
        return false;
    }
}
