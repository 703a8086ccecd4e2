/*
 * Shows the account-security screen: the current account's login name and id, a delete button, and
 * one button row per bindable login type. The activity only renders. AccountSafePresenterImpl
 * decides what to show and calls back through AccountSafeView, and every row click or delete click
 * goes back to the presenter. The presenter is attached in onCreate before load() and detached in
 * onDestroy.
 */
package com.xd.intl.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.clicker.tt.R;
import com.xd.intl.account.base.AccountContract;
import com.xd.intl.account.bean.AccountBindBean;
import com.xd.intl.account.impl.AccountSafePresenterImpl;
import com.xd.intl.common.widget.TDSToastManager;

import java.util.List;

public class AccountSafeActivity extends Activity implements AccountContract.AccountSafeView {
    private AccountContract.AccountSafePresenter presenter;
    private LinearLayout bindList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tds_activity_account_safe);
        // Looked up before load() because the presenter may call showBindAccount, which fills this
        // container, as soon as loading returns.
        bindList = findViewById(R.id.tds_bind_list);
        // The lambda reads the presenter field at click time rather than now, so assigning the
        // presenter on the next line is early enough.
        findViewById(R.id.tds_delete_account).setOnClickListener(v -> presenter.deleteAccount());
        presenter = new AccountSafePresenterImpl(this);
        presenter.attachView(this);
        presenter.load();
    }

    @Override
    protected void onDestroy() {
        presenter.unAttachView();
        super.onDestroy();
    }

    @Override
    public void returnSignIn() {
        finish();
    }

    @Override
    public void showCurrentAccountInfo(String loginName, String userId, boolean canDelete) {
        this.<TextView>findViewById(R.id.tds_account_info).setText(getString(R.string.tds_account_info, loginName, userId));
        // The delete button stays on the screen only when canDelete is true; GONE also frees its
        // space in the layout.
        findViewById(R.id.tds_delete_account).setVisibility(canDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBindAccount(List<AccountBindBean> list) {
        // Cleared first so that a second call replaces the rows instead of adding duplicates.
        bindList.removeAllViews();
        for (AccountBindBean bindBean : list) {
            Button row = new Button(this);
            // The login type is the tag that updateBindAccountStatus searches for, so with a
            // repeated type only the first matching row is found.
            row.setTag(bindBean.getLoginEntryType());
            bindList.addView(row);
            // Runs after addView because the update finds its row through the container.
            updateBindAccountStatus(bindBean);
        }
    }

    @Override
    public void updateBindAccountStatus(AccountBindBean bindBean) {
        Button row = bindList.findViewWithTag(bindBean.getLoginEntryType());
        // The label is the bound or unbound format string filled with the type's name.
        row.setText(getString(bindBean.isBind() ? R.string.tds_bound : R.string.tds_unbound, bindBean.getLoginEntryType().getName()));
        // Replaced on every update, so a click passes the most recent bean to the presenter.
        row.setOnClickListener(v -> presenter.handlerBindAccount(bindBean));
    }

    @Override
    public void showToast(String text) {
        TDSToastManager.instance().showShortMessage(this, text);
    }

    @Override
    public void showError(String text) {
        this.<TextView>findViewById(R.id.tds_error).setText(text);
    }
}
