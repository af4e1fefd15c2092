package sybeto.huozhu.core.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /** The live activities, oldest first; kept by BaseApplication. */
    public static List<Activity> activities = new ArrayList<>();
}
