/*
 * Wires three inflated buttons, refresh, backward and forward, to calls on a WebPageLifecycle host
 * given through setHost. onFinishInflate attaches the click listener, so the bar must be inflated
 * from a layout holding all three ids. Until setHost supplies a non-null host, every tap is
 * ignored.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import unnamed.WebPageLifecycle;

public class NavigateBar extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the lifecycle calls; it is null until setHost runs, and setHost(null) turns the
     * buttons off again.
     */
    private WebPageLifecycle host = null;

    public NavigateBar(Context context) {
        super(context);
    }

    public NavigateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19426, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19426, new Class[0], Void.TYPE);
            return;
        }
        super.onFinishInflate();
        // findViewById returns null for a missing id, and the setOnClickListener call that follows
        // would then throw.
        View refreshView = findViewById(R.id.refresh);
        View backwardView = findViewById(R.id.backward);
        View forwardView = findViewById(R.id.forward);
        refreshView.setOnClickListener(this);
        backwardView.setOnClickListener(this);
        forwardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 19427, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 19427, new Class[]{View.class}, Void.TYPE);
        } else if (this.host != null) {
            // Each id maps to one host call: forward calls onPageResume, backward calls
            // onPagePause and refresh calls onPageRefresh. A click on any other view that uses
            // this listener falls through with no effect.
            int id = v.getId();
            if (id == R.id.forward) {
                this.host.onPageResume();
                return;
            }
            if (id == R.id.backward) {
                this.host.onPagePause();
                return;
            }
            if (id == R.id.refresh) {
                this.host.onPageRefresh();
                return;
            }
        }
    }

    public void setHost(WebPageLifecycle webPageLifecycle) {
        this.host = webPageLifecycle;
    }
}
