/*
 * Vibrates the device for the given number of milliseconds through the current Unity activity's
 * vibrator service, and logs any failure instead of throwing it.
 */
package com.utils.vibrator;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class VibratorUtils {
    public static void vibrate(long milliseconds) {
        try{
            Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(milliseconds);
        }catch (Exception e)
        {
            Log.e("VibratorUtils", e.toString());
        }
    }
}
