// Stand-in for the maker's list widget library (com.dianping.widget), which no registry serves:
// a LinearLayout that writes the click event it was given when it is clicked.
package com.dianping.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.common.statistics.entity.EventInfo;

import unnamed.TrackableView;

public class NovaLinearLayout extends LinearLayout implements TrackableView {
    private final ClickEvent click = new ClickEvent();

    public NovaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The bid of the event written for the action. */
    public void a(String eventKey, ActionType actionType) {
        setEventKey(eventKey, actionType);
    }

    /** The values of the event written for the action. */
    public void a(EventInfo eventInfo, ActionType actionType) {
        setEventInfo(eventInfo, actionType);
    }

    @Override
    public void setEventKey(String eventKey, ActionType actionType) {
        click.setKey(eventKey, actionType);
    }

    @Override
    public void setEventInfo(EventInfo eventInfo, ActionType actionType) {
        click.setInfo(eventInfo, actionType);
    }

    @Override
    public boolean performClick() {
        click.write();
        return super.performClick();
    }
}
