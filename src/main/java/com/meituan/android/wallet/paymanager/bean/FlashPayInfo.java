/*
 * Holds one user's flash-pay state as a bean that Gson maps and Java can serialize: whether the
 * feature is shown and open, the texts for opening and closing it, a message, and an optional
 * feedback request. Its accessors only read and write fields, so an absent key leaves null or
 * false.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class FlashPayInfo implements Serializable {

	public static ChangeQuickRedirect changeQuickRedirect;
	private String closeContent;
	/**
	 * Gson maps this field by its name, so the JSON key is "isFlashPayOpen", not the
	 * "flashPayOpen" that the setter's name suggests.
	 */
	private boolean isFlashPayOpen;
	private String message;
	@SerializedName("needUserFeedBack")
	private boolean needUserFeedBack;
	private String openContent;
	private boolean showFlashPay;
	/**
	 * The JSON key is "userFeedBack" with a capital B, unlike the field name, so a payload that
	 * used "userFeedback" would leave this null.
	 */
	@SerializedName("userFeedBack")
	private UserFeedback userFeedback;

	public String getCloseContent() {
		return closeContent;
	}

	public String getMessage() {
		return message;
	}

	public String getOpenContent() {
		return openContent;
	}

	public UserFeedback getUserFeedback() {
		return userFeedback;
	}

	public boolean isFlashPayOpen() {
		return isFlashPayOpen;
	}

	public boolean isNeedUserFeedBack() {
		return needUserFeedBack;
	}

	public boolean isShowFlashPay() {
		return showFlashPay;
	}

	public void setCloseContent(String closeContent) {
		this.closeContent = closeContent;
	}

	public void setFlashPayOpen(boolean isFlashPayOpen) {
		this.isFlashPayOpen = isFlashPayOpen;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNeedUserFeedBack(boolean needUserFeedBack) {
		this.needUserFeedBack = needUserFeedBack;
	}

	public void setOpenContent(String openContent) {
		this.openContent = openContent;
	}

	public void setShowFlashPay(boolean showFlashPay) {
		this.showFlashPay = showFlashPay;
	}

	public void setUserFeedback(UserFeedback userFeedback) {
		this.userFeedback = userFeedback;
	}
}
