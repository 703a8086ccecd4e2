package com.utils.notch;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import notchtools.geek.com.notchtools.NotchTools;

/**
 * Uses the current Unity activity's window, so an activity must be running when called.
 */
public class NotchUtils {
    public static int getNotchHeight()
    {
        Activity activity = UnityPlayer.currentActivity;
        return NotchTools.getFullScreenTools().getNotchHeight(activity.getWindow());
    }
}
