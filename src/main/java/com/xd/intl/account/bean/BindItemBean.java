package com.xd.intl.account.bean;

/**
 * A login bound to the account, as the account server names it.
 */
public class BindItemBean {
    public String loginName;
}
