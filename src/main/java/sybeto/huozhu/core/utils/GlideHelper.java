/*
 * Thin wrappers hand a local file or a URL string to Glide for loading into an ImageView, with the
 * load tied to the given context.
 */
package sybeto.huozhu.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideHelper {
    public static void displayImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
