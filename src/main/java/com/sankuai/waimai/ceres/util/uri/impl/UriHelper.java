/*
 * Starts an activity for an intent and reports how it was started. dispatchUri first offers the
 * intent to an ActivityStarter taken from the optional interactor or UriHandler.defaultInteractor.
 * Only if that does not start anything does it call Context.startActivity directly. It logs the
 * outcome together with the caller tag and returns 1, 2 or -1. Both start helpers turn
 * ActivityNotFoundException and SecurityException into false after logging them; other exceptions
 * propagate.
 */
package com.sankuai.waimai.ceres.util.uri.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.AppLogger;
import unnamed.ActivityStarter;
import unnamed.UriHandler;
import unnamed.UriInteractor;

public final class UriHelper {
    /**
     * When PatchProxy.isSupport accepts this hook, each method returns the result of
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public @interface Result {}

    static boolean tryStartActivity(@NonNull Context context, @NonNull Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, quickRedirect, true, 17747, new Class[]{Context.class, Intent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, intent}, null, quickRedirect, true, 17747, new Class[]{Context.class, Intent.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // A failed start shows up only as the two caught exceptions. Any other throwable from
            // startActivity reaches the caller.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            AppLogger.logThrowable("DispatchUri", e);
            return false;
        } catch (SecurityException e) {
            AppLogger.logThrowable("DispatchUri", e);
            return false;
        }
    }

    static boolean tryStartWithInteractor(@NonNull Context context, @NonNull Intent intent, @NonNull Uri uri, int requestCode, @Nullable UriInteractor interactor) {
        if (PatchProxy.isSupport(new Object[]{context, intent, uri, new Integer(requestCode), interactor}, null, quickRedirect, true, 17746, new Class[]{Context.class, Intent.class, Uri.class, Integer.TYPE, UriInteractor.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, intent, uri, new Integer(requestCode), interactor}, null, quickRedirect, true, 17746, new Class[]{Context.class, Intent.class, Uri.class, Integer.TYPE, UriInteractor.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // The starter comes from the given interactor or the default one; a null result counts
            // as not started, so the caller falls back to a direct start.
            ActivityStarter handler = UriInteractor.resolveStarter(interactor, UriHandler.defaultInteractor);
            // The starter's own false return also counts as failure, and no exception is logged in
            // that case.
            if (handler != null && handler.startActivity(context, intent, uri, requestCode)) {
                return true;
            }
            return false;
        } catch (ActivityNotFoundException e) {
            AppLogger.logThrowable("DispatchUri", e);
            return false;
        } catch (SecurityException e) {
            AppLogger.logThrowable("DispatchUri", e);
            return false;
        }
    }

    public static boolean canDispatch(@NonNull Object who, @NonNull Context context, @NonNull Intent intent, @NonNull Uri uri, int requestCode, @Nullable UriInteractor interactor) {
        if (PatchProxy.isSupport(new Object[]{who, context, intent, uri, new Integer(requestCode), interactor}, null, quickRedirect, true, 17744, new Class[]{Object.class, Context.class, Intent.class, Uri.class, Integer.TYPE, UriInteractor.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{who, context, intent, uri, new Integer(requestCode), interactor}, null, quickRedirect, true, 17744, new Class[]{Object.class, Context.class, Intent.class, Uri.class, Integer.TYPE, UriInteractor.class}, Boolean.TYPE)).booleanValue();
        }
        // This is not a dry check: it runs dispatchUri, so a true result means an activity has
        // already been started, either by the interactor or directly.
        return dispatchUri(who, context, intent, uri, requestCode, interactor) != -1;
    }

    /**
     * @return 1 if started by the interactor, 2 if started directly, -1 if no activity was found
     */
    @Result
    public static int dispatchUri(@NonNull Object who, @NonNull Context context, @NonNull Intent intent, @NonNull Uri uri, int requestCode, @Nullable UriInteractor interactor) {
        if (PatchProxy.isSupport(new Object[]{who, context, intent, uri, new Integer(requestCode), interactor}, null, quickRedirect, true, 17745, new Class[]{Object.class, Context.class, Intent.class, Uri.class, Integer.TYPE, UriInteractor.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{who, context, intent, uri, new Integer(requestCode), interactor}, null, quickRedirect, true, 17745, new Class[]{Object.class, Context.class, Intent.class, Uri.class, Integer.TYPE, UriInteractor.class}, Integer.TYPE)).intValue();
        }
        // The interactor route is tried first. If it throws one of the caught exceptions, the
        // direct start is still attempted, so one intent can reach startActivity twice only after
        // a failed interactor attempt.
        if (UriHelper.tryStartWithInteractor(context, intent, uri, requestCode, interactor)) {
            // All three outcomes, including success, are written at error level with the who tag
            // and the uri.
            AppLogger.logErrorFormat("DispatchUri",
                    "%s: activity started by interactor, uri = %s", new Object[]{who, uri});
            return 1;
        } else if (UriHelper.tryStartActivity(context, intent)) {
            AppLogger.logErrorFormat("DispatchUri",
                    "%s: activity started by class, uri = %s", new Object[]{who, uri});
            return 2;
        } else {
            AppLogger.logErrorFormat("DispatchUri",
                    "%s: activity not found, uri = %s", new Object[]{who, uri});
            return -1;
        }
    }
}
