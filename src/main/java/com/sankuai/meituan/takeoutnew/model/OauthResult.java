package com.sankuai.meituan.takeoutnew.model;

/**
 * The result of a third-party (OAuth) login, kept by UserController for the login that follows.
 */
public class OauthResult {
}
