package com.renvavex.androidnew.adapter;

import android.content.Context;
import android.content.res.TypedArray;

public class utilities {
    /**
     * Both values are truncated to whole seconds before dividing. For example, 30500 and 120000
     * give 30/120*100 = 25. A total under 1000 ms divides by zero and yields Infinity or NaN,
     * whose intValue is Integer.MAX_VALUE or 0.
     */
    public int getProgressPercentage(long j, long j2) {
        Double valueOf = Double.valueOf(0.0d);
        return Double.valueOf(((double) ((int) (j / 1000))) / ((int) (j2 / 1000)) * 100.0d).intValue();
    }

    /**
     * This is the inverse of getProgressPercentage, in whole seconds. For example, 25 and 120000
     * give 0.25*120 = 30, so the result is 30000 ms.
     */
    public int progressToTimer(int i, int i2) {
        return ((int) (((double) i) / 100.0d * ((double) (i2 / 1000)))) * 1000;
    }

    public static int getResourceFromAttribute(Context ctx, int res) {
        int[] attrs = new int[]{res};
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs);
        // Returns 0 when the theme does not define the attribute as a resource.
        int resource = a.getResourceId(0, 0);
        a.recycle();
        return resource;
    }

    /**
     * For example, 3725000 ms gives "1:02:05" and 65000 ms gives "1:05". Seconds are always two
     * digits.
     */
    public String milliSecondsToTimer(long j) {
        String str = "";
        int i = (int) (j / 3600000);
        long j2 = j % 3600000;
        int i2 = ((int) j2) / 60000;
        int i3 = (int) ((j2 % 60000) / 1000);
        if (i > 0) {
            str = i + ":";
        }
        String seconds;
        if (i3 < 10) {
            seconds = "0" + i3;
        } else {
            seconds = "" + i3;
        }
        String minutes;
        // minutes are zero-padded only when hours are shown
        if (str.length() > 0 && i2 < 10) {
            minutes = "0" + i2;
        } else {
            minutes = "" + i2;
        }
        return str + minutes + ":" + seconds;
    }
}
