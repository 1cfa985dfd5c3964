package com.sankuai.meituan.takeoutnew.ui.page.main.response;

/**
 * The server's weather status for the bottom bar of the main page, kept by WeatherStatusHolder.
 */
public class WeatherStatusResponse {
}
