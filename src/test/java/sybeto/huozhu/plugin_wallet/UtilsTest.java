package sybeto.huozhu.plugin_wallet;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The rules the credit order list (job 11) shows its car types and totals by. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void carTypeNamesFromTheAsset() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("小面包车", Utils.getNameByIdSimple(context, "1"));
        assertEquals("大型货车", Utils.getNameByIdSimple(context, "6"));
        assertEquals("小货车", Utils.getNameByIdSimple(context, "16"));
        assertEquals("大型货车", Utils.getNameByIdSimple(context, "1,2"));
        assertEquals("车型", Utils.getNameByIdSimple(context, "x"));
        assertEquals("小面包车 中面包车 ", Utils.getNameById(context, "1,2,99"));
    }

    @Test
    public void amountsAreCutNotRounded() {
        assertEquals("1.99", Utils.keepTwoDecimals(1.999));
    }
}
