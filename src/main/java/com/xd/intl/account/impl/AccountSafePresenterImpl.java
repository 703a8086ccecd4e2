/*
 * Drives the account-safety screen: it shows who is signed in, lists which third-party logins are
 * bound to the account, and binds, unbinds or deletes them. Server calls go through the shared
 * account component as Rx streams, and their results come back on the main thread into the
 * attached view and into toasts. Binding takes two steps: signIn gets a provider token through the
 * authorization component, then bind sends that token to the server. Callbacks may arrive after
 * unAttachView has cleared the view, so each view update checks for null first.
 */
package com.xd.intl.account.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.xd.intl.account.XDGAccount;
import com.xd.intl.account.base.AccountContract;
import com.xd.intl.account.bean.AccountBindBean;
import com.xd.intl.account.bean.BindItemBean;
import com.xd.intl.account.bean.BindStatusBean;
import com.xd.intl.account.callback.AuthorizationSaveThirdTokenStub;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;
import com.xd.intl.account.utils.LoginEntriesHelper;
import com.xd.intl.common.base.AbstractSubscriber;
import com.xd.intl.common.base.XDGError;
import com.xd.intl.common.bean.XDGUser;
import com.xd.intl.common.callback.CallbackStub;
import com.xd.intl.common.global.GlobalUserStore;
import com.xd.intl.common.utils.NetworkStatusHelper;
import com.xd.intl.common.utils.Res;
import com.xd.intl.common.utils.TDSLogger;
import com.xd.intl.common.utils.XDConfigManager;
import com.xd.intl.common.widget.TDSToastManager;

import java.util.ArrayList;
import java.util.List;

public class AccountSafePresenterImpl implements AccountContract.AccountSafePresenter {

    /**
     * Shared singletons taken at construction; mAuthorization also holds the per-provider tokens
     * read while the bind list is built.
     */
    private TDSGlobalAccountComponent mAccount;
    private TDSXDGAuthorizationComponent mAuthorization;
    /**
     * Used for toasts, resource strings and network checks; unAttachView sets it to null together
     * with the view.
     */
    private Activity mActivity;
    private AccountContract.AccountSafeView mView;

    public AccountSafePresenterImpl(Activity activity) {
        this.mActivity = activity;
        this.mAccount = TDSGlobalAccountComponent.INSTANCE;
        this.mAuthorization = TDSXDGAuthorizationComponent.INSTANCE;
    }

    @Override
    public void attachView(AccountContract.AccountSafeView view) {
        this.mView = view;
    }

    @Override
    public void unAttachView() {
        this.mActivity = null;
        this.mView = null;
    }

    /**
     * Needs both a signed-in user and a stored third-party token, and sends the view back to
     * sign-in if either is missing. It shows the current account at once and then fetches bind
     * status asynchronously to fill the list.
     */
    @Override
    public void load() {
        XDGUser currentUser = GlobalUserStore.INSTANCE.getCurrentXDUser();
        SignInToken signInToken = mAuthorization.getCurrentThirdToken();
        if (currentUser == null || signInToken == null) {
            if (mView != null) {
                mView.returnSignIn();
            }
            return;
        }
        List bindEntries = XDConfigManager.getInstance().getXdConfig().bindEntriesConfig;
        if (mView != null) {
            // The last argument allows deletion only for a guest sign-in (code 0) whose configured
            // bind entries permit it; the provider name comes from the token's numeric type.
            mView.showCurrentAccountInfo(
                LoginEntriesHelper.getLoginEntryTypeByType(signInToken.getLoginType()).getName(),
                String.valueOf(currentUser.getId()),
                signInToken.getLoginType() == LoginEntryType.GUEST.getType() &&
                    LoginEntriesHelper.isGuestConfigurationCanDeleteAccount(bindEntries));
        }
        if (mAccount != null) {
            // Bind status is fetched on the io scheduler, and the list built from it is delivered
            // on the main thread, where the subscriber updates the view.
            mAccount.getBindAccountStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<BindItemBean>, Observable<List<AccountBindBean>>>() {
                    @Override
                    public Observable<List<AccountBindBean>> call(List<BindItemBean> bindItemBeans) {
                        List<AccountBindBean> accountBindBeanList = new ArrayList<>();
                        // A null or empty server response, or an empty config list, yields an
                        // empty list rather than null, so the view shows no rows instead of the
                        // error.
                        if (bindItemBeans != null && bindItemBeans.size() > 0) {
                            List<String> bindLoginTypes = new ArrayList<>(bindItemBeans.size());
                            for (BindItemBean bindItemBean : bindItemBeans) {
                                // Lowercased here and at the contains check below, so the matching
                                // ignores case.
                                bindLoginTypes.add(bindItemBean.loginName.toLowerCase());
                            }
                            List<String> bindEntryList = XDConfigManager.getInstance().getXdConfig().bindEntryList;
                            if (bindEntryList != null && bindEntryList.size() > 0) {
                                for (String bindLoginType : bindEntryList) {
                                    if (LoginEntryType.GUEST.getName().equalsIgnoreCase(bindLoginType)) {
                                        continue;
                                    }
                                    // An entry that raises IllegalArgumentException while it is
                                    // being resolved is logged and skipped, so the remaining
                                    // entries still appear.
                                    try {
                                        LoginEntryType loginEntryType = LoginEntriesHelper.getLoginEntryTypeByName(bindLoginType);
                                        // Each row carries the locally stored token for that
                                        // provider, its bound flag, and its entry from the raw
                                        // bind entries config.
                                        accountBindBeanList.add(new AccountBindBean(
                                            mAuthorization.getToken(loginEntryType.getType()),
                                            loginEntryType,
                                            bindLoginTypes.contains(bindLoginType.toLowerCase()),
                                            LoginEntriesHelper.getLoginEntryConfig(bindLoginType, bindEntries)));
                                    } catch (IllegalArgumentException e) {
                                        TDSLogger.e(e.getMessage());
                                    }
                                }
                            }
                        }
                        return Observable.just(accountBindBeanList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractSubscriber<List<AccountBindBean>>(new CallbackStub<List<AccountBindBean>>() {
                    @Override
                    public void onStart() {
                        // The loading indicator opens when the subscription starts, and onCallback
                        // dismisses it first on either outcome.
                        TDSToastManager.instance().showLoading(mActivity);
                    }

                    @Override
                    public void onCallback(List<AccountBindBean> accountBindBeans, XDGError xdgError) {
                        TDSToastManager.instance().dismiss();
                        // A null list counts as a load failure and is shown as a retryable error.
                        if (accountBindBeans != null) {
                            if (mView != null) {
                                mView.showBindAccount(accountBindBeans);
                            }
                        } else {
                            if (mView != null) {
                                mView.showError(Res.getStringValue(mActivity, "tds_loading_error_retry"));
                            }
                        }
                    }
                }));
        }
    }

    @Override
    public void handlerBindAccount(AccountBindBean bindBean) {
        // A bound row is unbound; an unbound row starts a provider sign-in, which then binds the
        // new token.
        if (bindBean.isBind()) {
            unbind(bindBean);
        } else {
            signIn(bindBean);
        }
    }

    @Override
    public void deleteAccount() {
        if (mAccount != null) {
            // Deleting the account means unbinding the guest login. On success the status-change
            // callback gets code 4098 with the guest name, and the user is logged out and returned
            // to sign-in.
            mAccount.unBind(LoginEntryType.GUEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AbstractSubscriber<BindStatusBean>(new CallbackStub<BindStatusBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        TDSToastManager.instance().showLoading(mActivity);
                    }

                    @Override
                    public void onCallback(BindStatusBean bindStatusBean, XDGError xdgError) {
                        TDSToastManager.instance().dismiss();
                        if (bindStatusBean != null && bindStatusBean.isStatus()) {
                            XDGAccount.getUserStatusChangeCallback().userStatusChange(4098, LoginEntryType.GUEST.getName());
                            XDGAccount.logout();
                            TDSToastManager.instance().showShortMessage(mActivity, Res.getStringValue(mActivity, "tds_unbind_guest_return"));
                            if (mView != null) {
                                mView.returnSignIn();
                            }
                        } else {
                            // Being offline takes precedence: the network-retry text replaces any
                            // server error, and a server error replaces the generic unbind text.
                            String error = xdgError != null ? xdgError.getMessage() : Res.getStringValue(mActivity, "tds_unbind_error");
                            if (mView != null) {
                                mView.showToast(!NetworkStatusHelper.isNetworkAvailable(mActivity) ? Res.getStringValue(mActivity, "tds_network_error_safe_retry") : error);
                            }
                        }
                    }
                }));
        }
    }

    /**
     * The uppercased provider name is worked out up front and stays an empty string if that lookup
     * throws, so the success callback always has a name to report.
     */
    private void unbind(final AccountBindBean bindBean) {
        String bindType = "";
        try {
            bindType = bindBean.getLoginEntryType().getName().toUpperCase();
        } catch (Exception e) {
            TDSLogger.e(e.getMessage());
        }
        if (mAccount != null) {
            final String targetBindType = bindType;
            mAccount.unBind(bindBean.getLoginEntryType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AbstractSubscriber<>(new CallbackStub<BindStatusBean>() {
                    @Override
                    public void onCallback(BindStatusBean bindStatusBean, XDGError e) {
                        TDSToastManager.instance().dismiss();
                        if (bindStatusBean != null && bindStatusBean.isStatus()) {
                            XDGAccount.getUserStatusChangeCallback().userStatusChange(4098, targetBindType);
                            // Unbinding the provider the user is currently signed in with logs the
                            // user out and returns to sign-in; unbinding any other provider only
                            // updates its own row.
                            if (bindBean.getLoginEntryType().getType() == mAuthorization.getCurrentThirdToken().getLoginType()) {
                                if (mView != null) {
                                    mView.showToast(Res.getStringValue(mActivity, "tds_unbind_success_return_sign"));
                                }
                                XDGAccount.logout();
                                if (mView != null) {
                                    mView.returnSignIn();
                                }
                            } else {
                                // Marks the row unbound and drops the locally stored token for
                                // that provider, then refreshes just this row.
                                bindBean.setBind(false);
                                mAuthorization.clearToken(bindBean.getLoginEntryType());
                                if (mView != null) {
                                    mView.updateBindAccountStatus(bindBean);
                                    mView.showToast(Res.getStringValue(mActivity, "tds_unbind_success"));
                                }
                            }
                        } else {
                            String error = e != null ? e.getMessage() : Res.getStringValue(mActivity, "tds_unbind_error");
                            TDSToastManager.instance().showShortMessage(mActivity, !NetworkStatusHelper.isNetworkAvailable(mActivity) ? Res.getStringValue(mActivity, "tds_network_error_safe_retry") : error);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        TDSToastManager.instance().showLoading(mActivity);
                    }
                }));
        }
    }

    /**
     * Sends a freshly obtained provider token to the server. It opens no loading indicator of its
     * own, because signIn's success handler shows one just before calling it.
     */
    private void bind(final AccountBindBean bindBean) {
        if (mAccount != null) {
            mAccount.bind(bindBean.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AbstractSubscriber<>(new CallbackStub<BindStatusBean>() {
                    @Override
                    public void onCallback(final BindStatusBean bindStatusBean, final XDGError xdgError) {
                        if (bindStatusBean != null) {
                            if (bindStatusBean.isStatus()) {
                                // A bind reports code 4097 with the uppercased provider name,
                                // where unbinds report 4098.
                                XDGAccount.getUserStatusChangeCallback().userStatusChange(4097, bindBean.getLoginEntryType().getName().toUpperCase());
                                TDSToastManager.instance().showShortMessage(mActivity, Res.getStringValue(mActivity, "tds_bind_success"));
                            } else {
                                // The failure message is posted 500 ms later on the main looper,
                                // and its text is chosen only when the post runs.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String error = xdgError != null ? xdgError.getMessage() : Res.getStringValue(mActivity, "tds_bind_error_reason_format", bindBean.getLoginEntryType().getName());
                                        TDSToastManager.instance().showShortMessage(mActivity, error);
                                    }
                                }, 500);
                            }
                            // The row takes the server's status on both outcomes, so a rejected
                            // bind stays unbound in the view.
                            bindBean.setBind(bindStatusBean.isStatus());
                            if (mView != null) {
                                mView.updateBindAccountStatus(bindBean);
                            }
                        } else {
                            // With no status bean at all, an offline device gets the network-retry
                            // text, and otherwise the server's error message is shown.
                            TDSToastManager.instance().showShortMessage(mActivity, !NetworkStatusHelper.isNetworkAvailable(mActivity) ? Res.getStringValue(mActivity, "tds_network_error_safe_retry") : xdgError.getMessage());
                        }
                    }
                }));
        }
    }

    /**
     * Checks the network first, then runs a provider sign-in through the authorization component;
     * its token is handed to bind rather than used to switch accounts.
     */
    private void signIn(final AccountBindBean bindBean) {
        if (!NetworkStatusHelper.isNetworkAvailable(mActivity)) {
            TDSToastManager.instance().showShortMessage(mActivity, Res.getStringValue(mActivity, "tds_network_error_safe_retry"));
            return;
        }
        mAuthorization.with(mActivity)
            .signIn(bindBean.getLoginEntryType(), new AuthorizationSaveThirdTokenStub() {
                @Override
                public void signInStart() {
                }

                @Override
                public void signInSuccess(LoginEntryType loginEntryType, SignInToken signInToken) {
                    TDSToastManager.instance().showLoading(mActivity);
                    bind(new AccountBindBean(signInToken, loginEntryType, false, bindBean.getAccountBindConfig()));
                }

                @Override
                public void signInFailed(LoginEntryType loginEntryType, String error) {
                    // super clears the stored token for this provider before the failure toast is
                    // shown.
                    super.signInFailed(loginEntryType, error);
                    TDSToastManager.instance().showShortMessage(
                        mActivity,
                        Res.getStringValue(mActivity,
                            NetworkStatusHelper.isNetworkAvailable(mActivity) ? "tds_bind_error" : "tds_network_error_safe_retry"));
                }

                @Override
                public void signInCancel(LoginEntryType loginEntryType) {
                    super.signInCancel(loginEntryType);
                    TDSToastManager.instance().showShortMessage(mActivity, Res.getStringValue(mActivity, "tds_cancel_bind"));
                }
            });
    }
}
