package com.amap.api.mapcore2d;

/**
 * 状态监听器
 */
public interface StateListener {

	/**
	 * 回调
	 */
	void onStateChanged(boolean visible, boolean enable);
}
