/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home.view;

public interface IndexCardCallback {
}
