/*
 * Client for the account server's bind endpoints. Each public method returns an Observable built
 * with fromCallable, so the HTTP request runs only when it is subscribed, on the subscriber's
 * thread or scheduler. request() adds the current user's id and the current third-party token's
 * login name and token to every body, POSTs it as JSON, and returns the parsed answer. A user must
 * be set in GlobalUserStore and a token saved as current before subscribing.
 */
package com.xd.intl.account.impl;

import rx.Observable;
import com.xd.intl.account.bean.BindItemBean;
import com.xd.intl.account.bean.BindStatusBean;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;
import com.xd.intl.account.utils.LoginEntriesHelper;
import com.xd.intl.common.global.GlobalUserStore;
import com.xd.intl.common.utils.XDConfigManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public enum TDSGlobalAccountComponent {
    INSTANCE;

    public Observable<List<BindItemBean>> getBindAccountStatus() {
        return Observable.fromCallable(() -> {
            // Each item of the answer's "list" array becomes one bean holding its loginName, in
            // order, so a two-item list gives two beans.
            JSONArray list = request("bind/list", new JSONObject()).getJSONArray("list");
            List<BindItemBean> bindItemBeans = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                BindItemBean bindItemBean = new BindItemBean();
                bindItemBean.loginName = list.getJSONObject(i).getString("loginName");
                bindItemBeans.add(bindItemBean);
            }
            return bindItemBeans;
        });
    }

    public Observable<BindStatusBean> bind(SignInToken token) {
        // The token's type code is mapped back to a LoginEntryType for its name; an unknown code
        // becomes DEFAULT.
        return status("bind", LoginEntriesHelper.getLoginEntryTypeByType(token.getLoginType()), token.getToken());
    }

    public Observable<BindStatusBean> unBind(LoginEntryType type) {
        // A null token makes org.json's put remove the key, so the unbind body has no bindToken
        // field.
        return status("unbind", type, null);
    }

    private Observable<BindStatusBean> status(String path, LoginEntryType type, String token) {
        // A missing or non-boolean "status" throws JSONException, which reaches the subscriber
        // through onError.
        return Observable.fromCallable(() -> new BindStatusBean(request(path,
            new JSONObject().put("bindLoginName", type.getName()).put("bindToken", token)).getBoolean("status")));
    }

    private JSONObject request(String path, JSONObject body) throws IOException, JSONException {
        SignInToken current = TDSXDGAuthorizationComponent.INSTANCE.getCurrentThirdToken();
        body.put("userId", GlobalUserStore.INSTANCE.getCurrentXDUser().getId())
            .put("loginName", LoginEntriesHelper.getLoginEntryTypeByType(current.getLoginType()).getName())
            .put("token", current.getToken());
        HttpURLConnection connection = (HttpURLConnection)
            new URL(XDConfigManager.getInstance().getXdConfig().accountServer + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Only exactly 200 counts as success; any other code, including other 2xx codes, takes the
        // error branch.
        boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!ok) {
                // The error body is parsed as JSON too, and its msg field becomes the exception
                // message that AbstractSubscriber passes on as an XDGError.
                throw new IOException(answer.optString("msg"));
            }
            return answer;
        }
    }
}
