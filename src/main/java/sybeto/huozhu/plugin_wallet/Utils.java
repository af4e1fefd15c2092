/*
 * Static helpers for the wallet module: truncating money formatting, converting between
 * second-based timestamps and date strings, turning vehicle-type ids into display names, and
 * hiding the soft keyboard. The name lookup loads a list of id/name pairs from the AllCar.json
 * asset on first use and keeps it in a static field that later lookups reuse.
 */
package sybeto.huozhu.plugin_wallet;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sybeto.huozhu.core.lib.citypicker.model.City;
import sybeto.huozhu.core.utils.StringUtils;

public class Utils {
    public static String keepTwoDecimals(double obj) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // DOWN cuts extra digits toward zero instead of rounding, so 12.349 gives "12.34" and
        // -1.239 gives "-1.23".
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(obj);
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param timeStamp 精确到秒的字符串
     */
    public static String formatTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        // The input must be whole seconds; a non-numeric string makes Long.valueOf throw
        // NumberFormatException. It is multiplied by 1000 because Date takes milliseconds, and the
        // result is shown in the default time zone.
        long l = Long.valueOf(timeStamp);
        return sdf.format(new Date(l * 1000));
    }


    /**
     * 日期格式字符串转换成时间戳
     *
     * @param timeString 字符串
     */
    public static String getTime(String timeString) {
        // 格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Stays null and is returned as null when the text does not parse as yyyy-MM-dd.
        String timeStamp = null;
        try {
            Date d = sdf.parse(timeString);
            // The parsed date is midnight in the default time zone, and dividing by 1000 turns
            // milliseconds into seconds.
            long l = d.getTime() / 1000;
            timeStamp = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }


    /**
     * Shared cache of vehicle types. An empty list counts as not loaded, so it is read again on
     * the next lookup.
     */
    private static List<AllCarType> list = new ArrayList<>();

    public static String getNameByIdSimple(Context context, String id) {
        // id must not be null. Any comma-separated list of ids is shown as "大型货车" without a
        // lookup.
        if (id.contains(",")) {
            return "大型货车";
        } else {
            int typeId = 0;
            try {
                typeId = Integer.parseInt(id);
            } catch (Exception e) {
                e.printStackTrace();
                return "车型";
            }

            // For example, "7" gives "大型货车", while "3" and "17" are looked up by name.
            return (typeId >= 5 && typeId != 16 && typeId != 17 && typeId != 18) ? "大型货车" : (getNameById(context, id));

        }
    }

    public static String getNameById(Context context, String id) {
        String name = "";
        try {
            if (StringUtils.isEmpty(id)) {
                return name;
            }
            if (id.contains(",")) {
                // Names come out in the order of the ids, each followed by a space. Ids with no
                // match are skipped.
                String[] ids = id.split(",");
                if (list.size() == 0) {
                    list = getListCarTypeDetail(context);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (String id2 : ids) {
                    for (int j = 0; j < list.size(); j++) {
                        if (id2.equals(list.get(j).getId())){
                            stringBuilder.append(list.get(j).getName()).append(" ");
                        }
                    }
                }
                name = stringBuilder.toString();

            } else {
                if (list.size() == 0) {
                    list = getListCarTypeDetail(context);
                }

                // Every entry is scanned, so if an id appears twice the last name wins. An unknown
                // id leaves the result empty.
                for (int j = 0; j < list.size(); j++) {
                    if (id.equals(list.get(j).getId()))
                        name = list.get(j).getName();
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing asset or bad JSON, gives an empty name.
            e.printStackTrace();
            return "";
        }

        return name;
    }


    private static List<AllCarType> getListCarTypeDetail(Context context) throws Exception {
        String json1 = City.getFromAssets(context, "AllCar.json");
        Gson gson = new Gson();
        // The TypeToken keeps the List element type for Gson, which fills each entry's id and name
        // from the JSON fields.
        return gson.fromJson(json1, new TypeToken<List<AllCarType>>() {
        }.getType());
    }

    private class AllCarType implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * 关闭键盘
     */
    public static void closeInputMethod(Context mContext, View view) {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide call is made only while the manager reports input as active.
        if (imm.isActive()) {
            //如果开启
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
