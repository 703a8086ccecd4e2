/*
 * Robolectric tests of AccountSafeActivity that run it against a local AccountServer, started
 * fresh for each test and stopped after it. Each test saves a sign-in token of one login type,
 * sets the current user to "10001" and launches the screen through open, then checks the bind list
 * rows, toasts and whether the screen is finishing. The status-change callback registered in setUp
 * appends "code message" strings to statuses, so tests can assert the exact order of sign-in
 * changes. waitFor runs the main looper between checks, because list loads and bind results arrive
 * after the activity has started.
 */
package com.xd.intl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xd.clicker.tt.R;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;
import com.xd.intl.account.impl.TDSXDGAuthorizationComponent;
import com.xd.intl.common.bean.XDGUser;
import com.xd.intl.common.global.GlobalUserStore;
import com.xd.intl.common.utils.XDConfigManager;
import com.xd.intl.server.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {
    /**
     * One entry per status change, e.g. "4097 TAPTAP"; JUnit makes a new test instance for each
     * test, so the list starts empty every time.
     */
    private final List<String> statuses = new ArrayList<>();
    private AccountServer server;
    private AccountSafeActivity screen;

    @Before
    public void setUp() throws Exception {
        // The server listens on loopback at the port of the configured account-server address, so
        // the screen's requests reach it; creation fails with an IOException if that port is still
        // taken.
        server = new AccountServer(XDConfigManager.getInstance().getXdConfig().accountServer);
        XDGAccount.setUserStatusChangeCallback((code, message) -> statuses.add(code + " " + message));
    }

    @After
    public void tearDown() {
        // Stopping frees the port for the next test's server, and logging out matters because the
        // authorization component and user store are singletons that outlive each test instance.
        server.stop();
        XDGAccount.logout();
    }

    /**
     * Saves a random token of the given type and a current user before launch, because the screen
     * reads them when it is created.
     */
    private void open(LoginEntryType type) throws InterruptedException {
        TDSXDGAuthorizationComponent.INSTANCE.saveToken(type, new SignInToken(type.getType(), UUID.randomUUID().toString(), ""));
        GlobalUserStore.INSTANCE.setCurrentXDUser(new XDGUser("10001"));
        screen = Robolectric.setupActivity(AccountSafeActivity.class);
        // Either outcome ends the wait: rows once the bind list has loaded, or the error text when
        // the load failed.
        waitFor(() -> !rows().isEmpty() || text(R.id.tds_error).length() > 0);
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and then running queued main-looper tasks so that
     * replies posted back to the UI thread get handled; the condition is checked once more
     * afterwards, so a wait of about five seconds that never succeeds fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns each row's text in display order, e.g. "Google: not bound"; every child of the list
     * must be a TextView or the cast fails.
     */
    private List<String> rows() {
        ViewGroup bindList = screen.findViewById(R.id.tds_bind_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < bindList.getChildCount(); i++) {
            rows.add(((TextView) bindList.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /**
     * Clicks the row at this index; in the guest list 0 is TapTap and 1 is Google.
     */
    private void tap(int row) {
        ((ViewGroup) screen.findViewById(R.id.tds_bind_list)).getChildAt(row).performClick();
    }

    @Test
    public void showsTheGuestAccountAndTheConfiguredProviders() throws Exception {
        open(LoginEntryType.GUEST);
        // The info line formats the login name "Guest" and the id set in open.
        assertEquals(screen.getString(R.string.tds_account_info, "Guest", "10001"), text(R.id.tds_account_info));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tds_delete_account).getVisibility());
        // The list holds only the provider rows, and for a guest all of them start unbound.
        assertEquals(List.of("TapTap: not bound", "Google: not bound", "Facebook: not bound"), rows());
    }

    @Test
    public void aTapBindsAProviderAndASecondUnbindsIt() throws Exception {
        open(LoginEntryType.GUEST);
        tap(0);
        // Waits on the row text, since the bind completes after the click returns.
        waitFor(() -> rows().get(0).equals("TapTap: bound"));
        assertEquals(screen.getString(R.string.tds_bind_success), getTextOfLatestToast());
        tap(0);
        waitFor(() -> rows().get(0).equals("TapTap: not bound"));
        // Bind and unbind each report once, in that order, with the provider name as the message.
        assertEquals(List.of("4097 TAPTAP", "4098 TAPTAP"), statuses);
        assertEquals(screen.getString(R.string.tds_unbind_success), getTextOfLatestToast());
    }

    @Test
    public void offlineATapStartsNoSignIn() throws Exception {
        open(LoginEntryType.GUEST);
        // With no active network, the tap must stop at the retry toast.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(1);
        assertEquals(screen.getString(R.string.tds_network_error_safe_retry), getTextOfLatestToast());
        // The latest dialog must exist and be closed, so no sign-in dialog is left open after the
        // tap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletingTheGuestAccountSignsOut() throws Exception {
        open(LoginEntryType.GUEST);
        screen.findViewById(R.id.tds_delete_account).performClick();
        waitFor(screen::isFinishing);
        // Deleting reports a single change for the guest login, finishes the screen and clears the
        // current user.
        assertEquals(List.of("4098 Guest"), statuses);
        assertEquals(screen.getString(R.string.tds_unbind_guest_return), getTextOfLatestToast());
        assertNull(GlobalUserStore.INSTANCE.getCurrentXDUser());
    }

    @Test
    public void unbindingTheCurrentLoginSignsOut() throws Exception {
        open(LoginEntryType.TAP_TAP);
        // The delete button is hidden when the login is not a guest.
        assertEquals(View.GONE, screen.findViewById(R.id.tds_delete_account).getVisibility());
        // The local server starts each new user with the requesting login already bound, so TapTap
        // shows as bound.
        assertEquals("TapTap: bound", rows().get(0));
        tap(0);
        // Unbinding the login in use ends the session: the screen finishes and the current third
        // token is cleared.
        waitFor(screen::isFinishing);
        assertNull(TDSXDGAuthorizationComponent.INSTANCE.getCurrentThirdToken());
    }

    @Test
    public void closesWhenNobodyIsSignedIn() {
        // No token or user is set here, so the screen finishes during setup.
        assertTrue(Robolectric.setupActivity(AccountSafeActivity.class).isFinishing());
    }

    @Test
    public void showsRetryWhenTheServerIsUnreachable() throws Exception {
        // With the server stopped first, the load fails and open's wait ends on the error text
        // instead of rows.
        server.stop();
        open(LoginEntryType.GUEST);
        assertEquals(screen.getString(R.string.tds_loading_error_retry), text(R.id.tds_error));
    }
}
