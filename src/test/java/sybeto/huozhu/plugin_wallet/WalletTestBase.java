package sybeto.huozhu.plugin_wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;

import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import sybeto.huozhu.core.net.Api;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.utils.click.AntiShake;
import walletserver.WalletServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test does as the host app would: the logged-in user (type 7, id 1) and the wallet
 * server stand-in on Api.BaseUrl, seeded from test-seed.json (changed by {@link #seed} first).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase {
    protected Context app;
    protected WalletServer server;
    protected String seedJson;

    /** Override to change the seed before the server starts. */
    protected void seed(JsonObject seed) {
    }

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The tap guard keeps its last tap in a static, while each test's clock starts again.
        AntiShake.check(new Object());
        SharedPreferencesUtil.saveData(app, "type", "7");
        SharedPreferencesUtil.saveData(app, "id", "1");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/test-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        seed(seed);
        seedJson = seed.toString();
        server = WalletServer.start(URI.create(Api.BaseUrl).getPort(), seedJson);
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (the server answers on OkHttp threads), then
     * until the requests still on their way have been answered too.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) break;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        answered();
    }

    /** Lets the answers of requests in flight arrive, and moves the clock past the tap guards. */
    protected static void settle() throws InterruptedException {
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        answered();
    }

    /** Runs the main looper until no request of the app is on its way. */
    private static void answered() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> screen) throws InterruptedException {
        return launch(screen, new Intent(app, screen));
    }

    /** Starts the screen that the given one started last, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        return launch(screen, intent);
    }

    protected static void click(View view) throws InterruptedException {
        assertTrue(view.performClick());
        settle();
    }

    /** Types the password into the newest dialog, the password dialog, and confirms; returns that dialog. */
    protected static Dialog enterPassword(String password) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.core_pwd_input)).setText(password);
        click(dialog.findViewById(R.id.core_pwd_confirm));
        return dialog;
    }

    /** Drags the list's SmartRefreshLayout with real touch events: down (refresh) or up at the end (next page). */
    protected static void pull(RecyclerView list, boolean down) throws InterruptedException {
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        settle();
        ViewGroup layout = (ViewGroup) list.getParent();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = down ? 300 : -300;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] moved = {0, dy / 3, dy, dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], x, y + moved[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** The texts of the shown TextViews below the view, in layout order, joined by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
