package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;

import com.sankuai.meituan.takeoutnew.model.Splash;

import unnamed.CacheCleaner;
import unnamed.SplashLoader;

/**
 * Decodes the splash picture off the main thread, then fades it in and closes the welcome screen
 * (message 1) when the splash's duration is over, or after the ad countdown length when it has
 * none. A picture that cannot be decoded closes the screen at once.
 */
class WelcomeActivity$5 implements CacheCleaner.Task {
    private final WelcomeActivity activity;
    private final SplashLoader splashLoader;
    private final Splash splash;

    WelcomeActivity$5(WelcomeActivity activity, SplashLoader splashLoader, Splash splash) {
        this.activity = activity;
        this.splashLoader = splashLoader;
        this.splash = splash;
    }

    @Override
    public void run() {
        final Bitmap bitmap = splashLoader.loadBitmap(splash);
        final Handler handler = WelcomeActivity.access$3400(activity);
        if (bitmap == null) {
            handler.sendEmptyMessage(1);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                WelcomeActivity.access$2800(activity, bitmap);
                TransitionDrawable transition = WelcomeActivity.access$3200(activity);
                if (transition != null) {
                    activity.getWindow().getDecorView().setBackgroundDrawable(transition);
                    transition.startTransition(250);
                }
                handler.sendEmptyMessageDelayed(1, splash.duration > 0 ? splash.duration : WelcomeActivity.access$3500(activity));
            }
        });
    }
}
