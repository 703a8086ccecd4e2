package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine, which is not rebuilt: Unity's current activity, and its message
 * to a game object, which here is only logged.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + " / " + methodName + " / " + message);
    }
}
