package sybeto.huozhu.core.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.utils.ToastUtils;

/**
 * Callback for the server's replies {"code", "msg", "data"}: "data" is Base64 of the AES/ECB/PKCS5Padding
 * encrypted JSON payload, parsed into T, the type argument of the (anonymous) subclass. A code other
 * than 200 fails with "msg". showProgress: the screen's progress dialog between onStart and onFinish;
 * showError: a toast on failure.
 */
public class AesCallBack<T> extends AbsCallback<T> {
    private final Context context;
    private final boolean showProgress;
    private final boolean showError;

    public AesCallBack(Context context) {
        this(context, true, true);
    }

    public AesCallBack(Context context, boolean showProgress) {
        this(context, showProgress, true);
    }

    public AesCallBack(Context context, boolean showProgress, boolean showError) {
        this.context = context;
        this.showProgress = showProgress;
        this.showError = showError;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (showProgress && context instanceof BaseActivity) ((BaseActivity) context).onProgressStart();
    }

    @Override
    public void onError(Response<T> response) {
        if (!showError) return;
        Throwable e = response.getException();
        String msg = e instanceof ServerException ? e.getMessage() : "网络异常，请稍后重试";
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(context, msg);
    }

    @Override
    public void onFinish() {
        if (showProgress && context instanceof BaseActivity) ((BaseActivity) context).onProgressEnd();
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
        if (json.get("code").getAsInt() != 200) {
            JsonElement msg = json.get("msg");
            throw new ServerException(msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        JsonElement data = json.get("data");
        if (data == null || data.isJsonNull() || data.getAsString().isEmpty()) return null;
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Api.AesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(data.getAsString(), Base64.DEFAULT));
        return new Gson().fromJson(new String(plain, StandardCharsets.UTF_8), dataType());
    }

    /** T as the subclass of AesCallBack gives it. */
    private Type dataType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != AesCallBack.class) c = c.getSuperclass();
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** A reply whose code is not 200; the message is the server's msg. */
    private static class ServerException extends Exception {
        ServerException(String msg) {
            super(msg);
        }
    }
}
