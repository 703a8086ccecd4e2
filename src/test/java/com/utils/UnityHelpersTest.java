/*
 * Robolectric tests of the Unity-facing helpers: bluetooth connection broadcasts, notch height and
 * vibration. Each test reads results from shadows or from logs captured by ShadowLog.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.os.Vibrator;
import android.view.DisplayCutout;

import com.unity3d.player.UnityPlayer;
import com.utils.Bluetooth.BluetoothUtil;
import com.utils.notch.NotchUtils;
import com.utils.vibrator.VibratorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityHelpersTest {
    /**
     * Runs for each test instance, so every test gets a fresh activity that is also set as
     * UnityPlayer.currentActivity.
     */
    private final Activity activity = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);

    private void send(String action) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        activity.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Runs the main looper so the queued broadcast is delivered before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bluetoothConnectionsReachUnityUntilUnregistered() {
        // Granted before registering so the receiver can be set up and receive connection
        // broadcasts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothUtil.registerReceiver(activity, "GameManager", "OnBluetooth");
        send(BluetoothDevice.ACTION_ACL_CONNECTED);
        send(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        BluetoothUtil.unregisterReceiver();
        send(BluetoothDevice.ACTION_ACL_CONNECTED);
        // Expects one "object / method / action" line per broadcast under the Unity tag; the
        // connection sent after unregistering adds none.
        assertEquals(List.of("GameManager / OnBluetooth / ACL_CONNECTED", "GameManager / OnBluetooth / ACL_DISCONNECTED"),
            ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList()));
    }

    @Test
    public void notchHeightIsTheCutoutTopInset() {
        // Zero when the display reports no cutout.
        assertEquals(0, NotchUtils.getNotchHeight());
        shadowOf(activity.getWindowManager().getDefaultDisplay())
            .setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, null, null, null));
        assertEquals(80, NotchUtils.getNotchHeight());
    }

    @Test
    public void vibratesForTheGivenTimeAndOnlyLogsWithoutActivity() {
        VibratorUtils.vibrate(300);
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        // The shadow records the requested duration, 300 ms here.
        assertEquals(300, vibrator.getMilliseconds());
        UnityPlayer.currentActivity = null;
        VibratorUtils.vibrate(300);
        // Without an activity the call logs one entry under its tag instead of vibrating.
        assertEquals(1, ShadowLog.getLogsForTag("VibratorUtils").size());
    }
}
