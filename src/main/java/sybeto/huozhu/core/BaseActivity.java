/*
 * Every screen gets a common frame from this class: onCreate sets the core layout, wires the title
 * bar's back area to finish(), inflates the subclass's getResId() layout into the content frame,
 * binds ButterKnife, then calls initPresenter() and initView() in that order, so bound views exist
 * before initView runs. The progress dialog and the broadcast receiver are each held in a single
 * field, made on demand and released in onDestroy. Picture choice starts an activity for result,
 * and onActivityResult passes the camera file, or a gallery Uri turned into a file by toFile, to
 * chooseSuccess. loadPlugin forwards to the PluginUtils singleton and reuses this screen's
 * progress dialog.
 */
package sybeto.huozhu.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.virtualapk.internal.LoadedPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;
import sybeto.huozhu.core.net.PluginUtils;

/**
 * Base of every screen: the core title bar above a frame that holds the screen's own layout,
 * one progress dialog, one broadcast receiver, plug-in loading and picture choice.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result, so
     * the two must differ.
     */
    private static final int REQUEST_CAMERA = 1101;
    private static final int REQUEST_LOCAL = 1102;

    /**
     * Set to this at the start of onCreate, before the subclass's initPresenter and initView run.
     */
    protected Context context;
    private TextView centerTxt;
    private TextView rightTxt;
    private ImageView rightImg;
    private ImageView leftImg;
    private ProgressDialog progressDialog;
    private BroadcastReceiver receiver;
    /**
     * The file the latest camera request writes to. onActivityResult reads it back, so a second
     * camera call before the result arrives replaces it.
     */
    private File cameraFile;

    /**
     * Layout that onCreate inflates into the core content frame, once per creation.
     */
    public abstract int getResId();

    public abstract void initView();

    /**
     * Called from onCreate only for its effect; the presenter it returns is not kept here.
     */
    public abstract BasePresenter initPresenter();

    /**
     * Callback of loadPlugin, reached only when the plug-in was found.
     */
    public interface LoadPlugin {
        void plugin(LoadedPlugin plugin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The base layout must be set before the title bar and content frame are looked up and
        // before ButterKnife binds.
        setContentView(R.layout.core_activity_base);
        View titleBar = findViewById(R.id.core_title_bar);
        centerTxt = titleBar.findViewById(R.id.center_txt);
        rightTxt = titleBar.findViewById(R.id.right_txt);
        rightImg = titleBar.findViewById(R.id.right_img);
        leftImg = titleBar.findViewById(R.id.left_img);
        titleBar.findViewById(R.id.container_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewGroup content = findViewById(R.id.core_content);
        // With attachToRoot true, the screen's layout is added into the frame. This must happen
        // before ButterKnife.bind, which looks up those views.
        LayoutInflater.from(this).inflate(getResId(), content, true);
        ButterKnife.bind(this);
        // Order matters here: the presenter is made first, then the views are set up.
        initPresenter();
        initView();
    }

    public TextView getCenter_txt() {
        return centerTxt;
    }

    public TextView getRight_txt() {
        // Getting the right text also makes it visible; nothing in this class hides it again.
        rightTxt.setVisibility(View.VISIBLE);
        return rightTxt;
    }

    public ImageView getRight_img() {
        rightImg.setVisibility(View.VISIBLE);
        return rightImg;
    }

    public ImageView getLeft_img(boolean show) {
        // false uses GONE, so the hidden icon takes no room in the title bar.
        leftImg.setVisibility(show ? View.VISIBLE : View.GONE);
        return leftImg;
    }

    /** Shows the progress dialog; a call while it shows changes nothing. */
    public void onProgressStart() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) return;
        // Built on the first call and reused for every later start.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /** Hides the progress dialog; a call while it is hidden changes nothing. */
    public void onProgressEnd() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** Registers this screen's one receiver for the actions (replacing an earlier one); see handleReceiver. */
    public void registerReceiver(String[] actions) {
        // Only one receiver is held, so an earlier one is unregistered before it is replaced.
        if (receiver != null) unregisterReceiver(receiver);
        IntentFilter filter = new IntentFilter();
        // An empty array gives a filter with no actions, which matches no broadcast.
        for (String action : actions) filter.addAction(action);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleReceiver(context, intent);
            }
        };
        // From API 33 (Android 13), a receiver registered at runtime must state whether other apps
        // may reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            // Not exported: only this app's own sendBroadcast reaches it.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Empty by default. Subclasses override it to act on the actions passed to registerReceiver;
     * it runs on the main thread.
     */
    protected void handleReceiver(Context context, Intent intent) {
    }

    /**
     * PluginUtils prefixes name with the package root, and its progress calls are routed to this
     * screen's dialog.
     */
    public void loadPlugin(String name, final LoadPlugin callback) {
        PluginUtils.get().loadPlugin(this, name, new PluginUtils.LoadPlugin() {
            @Override
            public void plugin(LoadedPlugin plugin) {
                callback.plugin(plugin);
            }

            @Override
            public void onProgressStart() {
                BaseActivity.this.onProgressStart();
            }

            @Override
            public void onProgressEnd() {
                BaseActivity.this.onProgressEnd();
            }
        });
    }

    /** Takes a photo into a cache file; chooseSuccess gets it. No cropping is done. */
    public void ChoosePicFromCamera(boolean crop) {
        File dir = new File(getCacheDir(), "camera");
        // The result of mkdirs is ignored; a directory that already exists is fine.
        dir.mkdirs();
        // The time-stamped name gives each capture a new file.
        cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile)
                : Uri.fromFile(cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the provider Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Picks one picture from the gallery; chooseSuccess gets it as a file. No cropping is done. */
    public void ChoosePicFromLocal(boolean crop, int count) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_LOCAL);
    }

    protected void chooseSuccess(File file) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled photo or pick stops here, and chooseSuccess is not called.
        if (resultCode != Activity.RESULT_OK) return;
        // length() is 0 for a missing or empty file, so only a photo the camera actually wrote is
        // reported.
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
            chooseSuccess(cameraFile);
        } else if (requestCode == REQUEST_LOCAL && data != null && data.getData() != null) {
            // toFile gives null when the copy fails, and then nothing is reported.
            File file = toFile(data.getData());
            if (file != null) chooseSuccess(file);
        }
    }

    /** A file Uri as it is; a content Uri copied to a cache file. */
    private File toFile(Uri uri) {
        // A file Uri's path is used directly, without a copy.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        // Any other Uri is copied into the cache under a time-stamped name such as
        // choose_<millis>.jpg.
        File file = new File(getCacheDir(), "choose_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies 8 KB at a time until read signals the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the activity goes away, and the field is cleared so
        // it is never unregistered twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        // Dismisses a dialog that is still showing, so no window stays attached to the destroyed
        // activity.
        onProgressEnd();
        super.onDestroy();
    }
}
