/*
 * Reports the notch height of the current Unity activity's window through the NotchTools library.
 */
package com.utils.notch;

import com.unity3d.player.UnityPlayer;

import notchtools.geek.com.notchtools.NotchTools;

public class NotchUtils {
    public static int getNotchHeight()
    {
        return NotchTools.getFullScreenTools().getNotchHeight(UnityPlayer.currentActivity.getWindow());
    }
}
