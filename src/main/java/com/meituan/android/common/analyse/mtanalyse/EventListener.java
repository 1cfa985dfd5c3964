/*
 * A single-method callback that receives one Event per onEventLogged call.
 */
package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;

public interface EventListener {
    void onEventLogged(Event event);
}
