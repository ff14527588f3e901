/*
 * Stateless helpers that convert between millisecond positions, a 0–100 progress value and an m:ss
 * or h:mm:ss string, plus a lookup of a theme attribute's resource id.
 */
package com.renvavex.androidnew.adapter;

import android.content.Context;
import android.content.res.TypedArray;

public class utilities {
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        // Both times are cut to whole seconds first: 45500 of 180000 ms gives 45/180*100 = 25.
        return Double.valueOf(((double) ((int) (currentDuration / 1000))) / ((int) (totalDuration / 1000)) * 100.0d).intValue();
    }

    public int progressToTimer(int progress, int totalDuration) {
        // Progress 25 of 180000 ms gives 25/100*180 = 45, returned as 45000 ms, always a whole
        // second.
        return ((int) (progress / 100.0d * (totalDuration / 1000))) * 1000;
    }

    public static int getResourceFromAttribute(Context ctx, int attr) {
        TypedArray attributes = ctx.getTheme().obtainStyledAttributes(new int[]{attr});
        // The result is 0 when the theme does not resolve the attribute to a resource.
        int resource = attributes.getResourceId(0, 0);
        attributes.recycle();
        return resource;
    }

    public String milliSecondsToTimer(long milliseconds) {
        String hours = "";
        // For 3725000 ms: 1 hour, rest 125000, 2 minutes, 5 seconds, giving "1:02:05".
        int hourCount = (int) (milliseconds / 3600000);
        long rest = milliseconds % 3600000;
        int minuteCount = ((int) rest) / 60000;
        int secondCount = (int) ((rest % 60000) / 1000);
        if (hourCount > 0) {
            hours = hourCount + ":";
        }
        String seconds;
        if (secondCount < 10) {
            seconds = "0" + secondCount;
        } else {
            seconds = "" + secondCount;
        }
        String minutes;
        // minutes are zero-padded only when hours are shown
        if (hours.length() > 0 && minuteCount < 10) {
            minutes = "0" + minuteCount;
        } else {
            minutes = "" + minuteCount;
        }
        return hours + minutes + ":" + seconds;
    }
}
