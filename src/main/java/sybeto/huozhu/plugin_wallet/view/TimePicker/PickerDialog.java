/*
 * Builds a full-width dialog anchored at the bottom with three LoopView wheels for year, month and
 * day. The wheels offer last year and the current year, and within the current year only dates up
 * to today. Builder.create fills each wheel with zero-padded, suffixed labels from createItems. A
 * year change rebuilds the month and day wheels, and a month change rebuilds the day wheel; the
 * builder's year field is the state these listeners share. Tapping finish strips the suffixes and
 * passes the three values to the date callback.
 */
package sybeto.huozhu.plugin_wallet.view.TimePicker;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.apkfuns.logutils.LogUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import sybeto.huozhu.core.view.BottomSheetDialogCircle;
import sybeto.huozhu.plugin_wallet.R;

/**
 * Bottom dialog for picking a year, month and day
 */
public class PickerDialog extends BottomSheetDialogCircle {

    /**
     * Holds the callback and, once create has finished, the three wheels that getCurrDateValues
     * reads.
     */
    private Params params;

    /**
     * With swipe closing off, the dialog closes through the finish and cancel buttons or, while
     * canCancel holds, back presses and outside taps.
     */
    public PickerDialog(Context context) {
        super(context);
        setCanSwipeClose(false);
    }

    /**
     * Called at the end of Builder.create, after the wheels are stored in params.
     */
    private void setParams(Params params){
        this.params = params;
    }

    /**
     * 选择结果回调
     */
    public interface OnDateSelectedListener {

        /**
         * Receives year, month and day with suffixes removed; month and day keep their leading
         * zero, e.g. "03".
         */
        void onDateSelected(String[] date);

    }

    /**
     * 生成日期选择对话框
     */
    public static class Builder {

        private final Params params;
        private final Context context;
        /**
         * Selected year number, where 0 means unset and create replaces it with the current year.
         * The year listener overwrites it, and the month listener compares it with the current
         * year to choose the day count.
         */
        int year = 0;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }

        /**
         * Removes the 年, 月 or 日 suffix from each wheel's selected label, so "05月" becomes "05".
         * The wheels must already be stored in params, which happens only at the end of create.
         */
        private final String[] getCurrDateValues(){
            String y = params.loopYear.getItemString().replace("年","");
            String m = params.loopMonth.getItemString().replace("月","");
            String d = params.loopDay.getItemString().replace("日","");
            return new String[]{y, m, d};
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            // Must be set before finish is tapped, because the finish handler calls the callback
            // without a null check.
            this.params.callback = callback;
            return this;
        }

        public PickerDialog create() {
            //generate dialog
            final PickerDialog dialog = new PickerDialog(context);
            /**读取布局对象，获取loop控件对象 */
            View customView = LayoutInflater.from(context).inflate(R.layout.plugin_wallet_picker_dialog,
                    null);
            LoopView loopYear = customView.findViewById(R.id.loop_starday);
            LoopView loopMonth = customView.findViewById(R.id.loop_starthour);
            LoopView loopDay = customView.findViewById(R.id.loop_startMinute);
            Calendar cal = Calendar.getInstance();
            // Days run from 01 to today's day of month, with today selected at index day minus
            // one; on the 15th this gives 01日 to 15日 at position 14.
            List<String> dayItems = createItems(1, cal.get(Calendar.DAY_OF_MONTH), "日");
            loopDay.setItems(dayItems);
            loopDay.setCurrentPosition(cal.get(Calendar.DAY_OF_MONTH) - 1);
            loopDay.setNotLoop();
            if(year == 0) {
                year = cal.get(Calendar.YEAR);
            }
            // Two labels starting one year back: index 0 is the previous year and index 1,
            // selected here, is the year itself.
            List<String> items = createItems(year - 1, 2, "年");
            loopYear.setItems(items);
            loopYear.setCurrentPosition(1);
            loopYear.setNotLoop();

            // Calendar.MONTH is zero-based, so adding 1 gives the number of months so far, and the
            // raw value is the current month's index.
            List<String> monthItems = createItems(1, cal.get(Calendar.MONTH) + 1, "月");
            loopMonth.setItems(monthItems);
            loopMonth.setCurrentPosition(cal.get(Calendar.MONTH));
            loopMonth.setNotLoop();
            loopMonth.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index, String value) {
                    //刷新日
                    Calendar cal = Calendar.getInstance();
                    // The zero-based current month matches the zero-based item index.
                    int currentMonth = cal.get(Calendar.MONTH);
                    int currentYear = cal.get(Calendar.YEAR);
                    // year holds the last year-wheel choice, so this branch means the current year
                    // is shown.
                    if (year == currentYear) {
                        if(index==currentMonth) {
                            // For the current month of the current year, days stop at today.
                            List<String> items = createItems(1, cal.get(Calendar.DAY_OF_MONTH), "日");
                            loopDay.setItems(items);
                        } else {
                            cal.set(Calendar.MONTH, index);
                            // The day is set to 1 before the maximum is read, so today's day
                            // number cannot push the date into the next month. On the 31st,
                            // choosing index 1 stays in February and yields 28 or 29 days.
                            cal.set(Calendar.DAY_OF_MONTH,1);
                            LogUtils.d("current--" + cal.get(Calendar.YEAR) + "," + cal.get(Calendar.MONTH) + "," + cal.getActualMaximum(Calendar.DATE));
                            List<String> items = createItems(1, cal.getActualMaximum(Calendar.DATE), "日");
                            loopDay.setItems(items);
                    }
                    } else {
                        // For the previous year the day count uses that year, so a leap-year
                        // February gets 29.
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, index);
                        cal.set(Calendar.DAY_OF_MONTH,1);
                        List<String> dayItems = createItems(1, cal.getActualMaximum(Calendar.DATE), "日");
                        loopDay.setItems(dayItems);
                        }

                    }
                });
            loopYear.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index, String value) {
                    year = Integer.parseInt(value.replace("年", ""));
                    //刷新月
                    Calendar cal = Calendar.getInstance();
                    int currentYear = cal.get(Calendar.YEAR);
                    // For the earlier year all twelve months are listed, with 31 days to match
                    // January at position 0.
                    if (currentYear != year) {
                        List<String> monthItems = createItems(1, 12, "月");
                        loopMonth.setItems(monthItems);
                        loopMonth.setCurrentPosition(0);
                        List<String> dayItems = createItems(1, 31, "日");
                        loopDay.setItems(dayItems);
                    } else {
                        // YEAR is set to the current year, so cal stays at now and the month and
                        // day limits below match today.
                        cal.set(Calendar.YEAR, year);
                        List<String> monthItems = createItems(1, cal.get(Calendar.MONTH) + 1, "月");
                        loopMonth.setItems(monthItems);
                        loopMonth.setCurrentPosition(0);
                        List<String> dayItems = createItems(1, cal.get(Calendar.DAY_OF_MONTH), "日");
                        loopDay.setItems(dayItems);
                        // Runs 20 ms later on the wheel's queue, after the reset to position 0, so
                        // the month wheel ends on the current month, matching the day list that
                        // stops at today.
                        loopMonth.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loopMonth.setCurrentPosition(cal.get(Calendar.MONTH));
                            }
                        }, 20);
                    }
                }
            });
            customView.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the dialog first, then reports the wheels' current labels.
                    dialog.dismiss();
                    params.callback.onDateSelected(getCurrDateValues());
                }
            });
            customView.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Window window = dialog.getWindow();
            //全宽显示在底部
            View decorView = window.getDecorView();
            // Clearing the decor padding lets the content reach the window edges.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            dialog.setContentView(customView);
            // canCancel starts true and nothing in the builder changes it, so back presses and
            // outside taps close the dialog.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            //设置模型数据
            params.loopYear = loopYear;
            params.loopMonth = loopMonth;
            params.loopDay = loopDay;
            dialog.setParams(params);

            return dialog;
        }

        /**
         * Builds size labels counting up from startNum, adding a leading zero below 10 and then
         * the suffix. For example, createItems(1, 3, "月") gives 01月, 02月, 03月, and a size of 0
         * gives an empty list. The result is a fixed-size list backed by the array.
         */
        private static List<String> createItems(int startNum, int size, String suffix) {
            String[] items = new String[size];
            for (int i = startNum; i < startNum+size; i++) {
                String tempValue = (i < 10 ? "0" : "") + i + suffix;
                items[i-startNum] = tempValue;
            }
            return Arrays.asList(items);
        }

    }

    //内部参数，用于接收从builder传过来的数据
    private static final class Params {
        private boolean shadow = true;
        /**
         * Applied in create to both back-press cancelling and cancelling on outside touch.
         */
        private boolean canCancel = true;
        private OnDateSelectedListener callback;

        /**
         * Null until the end of create assigns them.
         */
        private LoopView loopYear;
        private LoopView loopMonth;
        private LoopView loopDay;
    }
}
