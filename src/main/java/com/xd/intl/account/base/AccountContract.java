/*
 * Pairs the account-security presenter with its view. A view calls attachView before load and
 * unAttachView when it goes away, and the presenter reports back through the view's methods.
 */
package com.xd.intl.account.base;

import com.xd.intl.account.bean.AccountBindBean;

import java.util.List;

public interface AccountContract {
    interface AccountSafePresenter {
        void attachView(AccountSafeView view);

        void unAttachView();

        void load();

        void handlerBindAccount(AccountBindBean bindBean);

        void deleteAccount();
    }

    interface AccountSafeView {
        void returnSignIn();

        void showCurrentAccountInfo(String loginName, String userId, boolean canDelete);

        void showBindAccount(List<AccountBindBean> list);

        /**
         * Expects a row for this bean's type already created by showBindAccount.
         */
        void updateBindAccountStatus(AccountBindBean bindBean);

        void showToast(String text);

        void showError(String text);
    }
}
