/*
 * Plain holder of one account row. Every field is a reference or boxed type, so any of them can be
 * null when unset. Each getter and setter stores or returns its value unchanged, with no checks.
 */
package com.sankuai.meituan.takeoutnew.db.dao;

/**
 * The signed-in account as versions before 5.2.1 kept it in the ACCOUNT table; UserBootstrap
 * moves it into the passport session on upgrade.
 */
public class Account {
    /**
     * Long rather than long, so an absent id stays null instead of 0; unboxing a null value throws
     * NullPointerException.
     */
    private Long userId;
    private String userName;
    private String phone;
    private String email;
    private String token;
    private String avatarUrl;
    /**
     * Like the other Integer fields and the Float, null here is distinct from 0, so callers must
     * check for null before using it as a number.
     */
    private Integer hasPassword;
    private Float value;
    private Integer hasPayPassword;
    private Integer isBindBankCard;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public Account() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Integer getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(Integer hasPassword) {
        this.hasPassword = hasPassword;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public Integer getHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(Integer hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public Integer getIsBindBankCard() {
        return isBindBankCard;
    }

    public void setIsBindBankCard(Integer isBindBankCard) {
        this.isBindBankCard = isBindBankCard;
    }
}
