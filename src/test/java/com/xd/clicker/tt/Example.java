/*
 * Runs the whole flow once and prints each outcome to standard output: Unity helpers, guest
 * sign-in, the account screen against an account server object on the configured address, and a
 * download. Steps depend on earlier ones. Sign-in must save the current third token, and the user
 * must be set, before the account screen loads and sends requests.
 */
package com.xd.clicker.tt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.internal.download.l.i.DownloadListenerTest;
import com.tapsdk.tapad.internal.download.l.i.HeardListener;
import com.unity3d.player.UnityPlayer;
import com.utils.Bluetooth.BluetoothUtil;
import com.utils.notch.NotchUtils;
import com.utils.vibrator.VibratorUtils;
import com.xd.intl.account.AccountSafeActivity;
import com.xd.intl.account.XDGAccount;
import com.xd.intl.account.callback.AuthorizationSaveThirdTokenStub;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.impl.TDSXDGAuthorizationComponent;
import com.xd.intl.common.bean.XDGUser;
import com.xd.intl.common.global.GlobalUserStore;
import com.xd.intl.common.utils.XDConfigManager;
import com.xd.intl.server.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The host's part (see README): Unity, the game and the download engine.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured log lines to the console next to the printed results.
        ShadowLog.stream = System.out;
        // Created on the configured address before the account screen sends requests there, and
        // stopped once the screen steps are done.
        AccountServer server = new AccountServer(XDConfigManager.getInstance().getXdConfig().accountServer);

        Activity unity = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = unity;
        shadowOf(unity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothUtil.registerReceiver(unity, "GameManager", "OnBluetooth");
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        unity.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle(0);
        // Unregistered right away so later broadcasts do not reach the receiver.
        BluetoothUtil.unregisterReceiver();
        System.out.println("notch height: " + NotchUtils.getNotchHeight());
        VibratorUtils.vibrate(300);
        System.out.println("vibrating for " + shadowOf(unity.getSystemService(Vibrator.class)).getMilliseconds() + " ms");

        XDGAccount.setUserStatusChangeCallback((code, message) -> System.out.println("user status: " + code + " " + message));
        // Only signInStart is overridden; the success path is inherited from the stub. The print
        // below expects it to have stored the current third token.
        TDSXDGAuthorizationComponent.INSTANCE.with(unity).signIn(LoginEntryType.GUEST, new AuthorizationSaveThirdTokenStub() {
            @Override
            public void signInStart() {
            }
        });
        // request() reads this user's id for every account call, so it is set before the screen
        // loads.
        GlobalUserStore.INSTANCE.setCurrentXDUser(new XDGUser("10001"));
        System.out.println("signed in: " + TDSXDGAuthorizationComponent.INSTANCE.getCurrentThirdToken().getToken());
        // setupActivity runs onCreate, which attaches the presenter and calls load().
        AccountSafeActivity screen = Robolectric.setupActivity(AccountSafeActivity.class);
        // Waits for the work started by load() and then runs whatever it queued on the main
        // looper, before the screen is printed.
        idle(1000);
        print(screen);
        ((ViewGroup) screen.findViewById(R.id.tds_bind_list)).getChildAt(0).performClick();
        idle(1000);
        print(screen);
        server.stop();

        HttpServer files = DownloadListenerTest.serveFiles();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // With pass-if-already-completed off, a file left in target by an earlier run is
        // downloaded again instead of being skipped.
        new DownloadTask.Builder("http://localhost:" + files.getAddress().getPort() + "/game.apk", new File("target"))
            .setPreAllocateLength(false).setPassIfAlreadyCompleted(false).setAutoCallbackToUIThread(false).build()
            .execute(new HeardListener(heard -> System.out.println("download " + heard)));
        files.stop(0);
    }

    private static void idle(long millis) throws InterruptedException {
        // Sleeping first gives background work time to post its results; idle then runs them on
        // the main looper.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + ((TextView) screen.findViewById(R.id.tds_account_info)).getText());
        ViewGroup rows = screen.findViewById(R.id.tds_bind_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The rows are Buttons, which are TextViews, so the cast reads their labels.
            System.out.println("  " + ((TextView) rows.getChildAt(i)).getText());
        }
    }
}
