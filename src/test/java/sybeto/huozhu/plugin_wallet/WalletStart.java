/*
 * Plays the host app for a manual run: it stores a user type and id, starts WalletServer on the
 * port of Api.BaseUrl with a seed read from disk, and launches the app's launcher screen. It idles
 * the main looper until the balance and the statement rows arrive, or 20 seconds pass, then prints
 * the shown texts and saves a PNG of the window. The server is stopped in finally even when a step
 * throws.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import sybeto.huozhu.core.net.Api;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import walletserver.WalletServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host app's part (the logged-in user, the server) and launches the wallet.
 * Run it with `mvn -B test -Dtest=WalletStart`; the picture lands in target/wallet-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // System properties let a run choose another user, for example -Dhuozhu.type=1 to see the
        // screen without a credit line; otherwise type 7 and id 1 are used.
        SharedPreferencesUtil.saveData(app, "type", System.getProperty("huozhu.type", "7"));
        SharedPreferencesUtil.saveData(app, "id", System.getProperty("huozhu.id", "1"));
        // A relative seed path resolves against the working directory of the test run.
        String seed = new String(Files.readAllBytes(Paths.get(
                System.getProperty("huozhu.seed", "stubs/walletserver/seed.json"))), StandardCharsets.UTF_8);
        WalletServer server = WalletServer.start(URI.create(Api.BaseUrl).getPort(), seed);
        try {
            // The activity class comes from the manifest's launcher intent, which the loop below
            // reads as PluginWalletMainActivity.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            TextView balance = activity.findViewById(R.id.wallet_balance);
            long end = System.currentTimeMillis() + 20000;
            // On timeout the loop just stops, and the picture shows whatever has loaded by then.
            while ((balance.getText().length() == 0
                    || ((PluginWalletMainActivity) activity).statementModels.isEmpty())
                    && System.currentTimeMillis() < end) {
                // Idling lets the OkHttp callbacks that were posted to the main looper run and
                // fill in the views.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Under NATIVE graphics mode, draw() writes real pixels into the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/wallet-start.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect on it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: target/wallet-start.png");
        } finally {
            server.stop();
        }
    }

    /**
     * isShown() also requires every ancestor to be visible, and empty texts are skipped, so only
     * text a user could read gets printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
