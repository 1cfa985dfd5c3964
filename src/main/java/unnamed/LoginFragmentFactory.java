/*
 * Uses the login type from the app configuration to choose which passport screens to show, and
 * builds those screens on demand. create() reads the type once and returns one of three nested
 * subclasses. Callers then ask that object for its main fragment, an optional alternate fragment
 * and whether the flow counts as login mode. Each fragment-building method makes a new Fragment on
 * every call. Patchable methods check redirect first.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.passport.NickSignupFragment;
import com.meituan.passport.SignupFragment;
import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LoginFragmentFactory {


    public static LoginFragmentFactory create() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, 30230, new Class[0], LoginFragmentFactory.class)) { return (LoginFragmentFactory)PatchProxy.accessDispatch(new Object[0], null, redirect, true, 30230, new Class[0], LoginFragmentFactory.class); }
        // the configured login type selects the fragment set; anything unknown falls back to signup
        int mode = AppEnvironment.getInstance().getConfig().getLoginType();
        // For example, type 1 yields SmsLoginMode and type 2 yields NickSignupMode, while 0, 3 or
        // a negative type all reach the default SignupMode.
        switch (mode) {
            case 1:
                return new SmsLoginMode();
            case 2:
                return new NickSignupMode();
            default:
                return new SignupMode();
        }
    }

    /**
     * In the shown subclasses this is false only for NickSignupMode, which is also the only one
     * whose createAlternate returns null.
     */
    public abstract boolean isLoginMode();


    /**
     * May return null, as NickSignupMode does, so callers need a null check before using the
     * result.
     */
    public abstract Fragment createAlternate();

    /**
     * Returns the primary screen; every subclass builds a fresh instance per call, so the caller
     * owns it.
     */
    public abstract Fragment createFragment();


    /**
     * Default branch of create(): SignupFragment is the main screen and DynamicLoginFragment the
     * alternate. The private constructors in all three modes leave create() as the way in.
     */
    public static class SignupMode extends LoginFragmentFactory {
        private SignupMode() {
        }

        @Override
        public Fragment createFragment() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, 30630, new Class[0], Fragment.class)) { return (Fragment)PatchProxy.accessDispatch(new Object[0], this, redirect, false, 30630, new Class[0], Fragment.class); }
            return new SignupFragment();
        }

        @Override
        public Fragment createAlternate() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, 30631, new Class[0], Fragment.class)) { return (Fragment)PatchProxy.accessDispatch(new Object[0], this, redirect, false, 30631, new Class[0], Fragment.class); }
            return new DynamicLoginFragment();
        }

        @Override
        public boolean isLoginMode() {
            // Reports true like SmsLoginMode, and returns a constant without a patch check.
            return true;
        }
    /**
     * Hides the outer redirect inside this class, so these methods are patched through their own
     * hook.
     */
    public static ChangeQuickRedirect redirect;
    }

    /**
     * Chosen for login type 1. Both screens are SmsupLoginFragment and differ only in the integer
     * stored under the "scene" argument key.
     */
    public static class SmsLoginMode extends LoginFragmentFactory {
        private SmsLoginMode() {
        }

        @Override
        public boolean isLoginMode() {
            return true;
        }

        @Override
        public Fragment createFragment() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, 31415, new Class[0], Fragment.class)) { return (Fragment)PatchProxy.accessDispatch(new Object[0], this, redirect, false, 31415, new Class[0], Fragment.class); }
            Fragment f = new SmsupLoginFragment();
            // The arguments are attached right after construction, since setArguments has to run
            // before the fragment is added to a manager.
            Bundle bnd = new Bundle();
            bnd.putInt("scene", 1);
            f.setArguments(bnd);
            return f;
        }

        @Override
        public Fragment createAlternate() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, 31416, new Class[0], Fragment.class)) { return (Fragment)PatchProxy.accessDispatch(new Object[0], this, redirect, false, 31416, new Class[0], Fragment.class); }
            Fragment f = new SmsupLoginFragment();
            Bundle bnd = new Bundle();
            // Same class as createFragment, with scene 0 instead of 1.
            bnd.putInt("scene", 0);
            f.setArguments(bnd);
            return f;
        }
    public static ChangeQuickRedirect redirect;
    }

    /**
     * Chosen for login type 2; it offers NickSignupFragment alone, with no alternate screen.
     */
    public static class NickSignupMode extends LoginFragmentFactory {
        private NickSignupMode() {
        }

        @Override
        public Fragment createFragment() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, 30465, new Class[0], Fragment.class)) { return (Fragment)PatchProxy.accessDispatch(new Object[0], this, redirect, false, 30465, new Class[0], Fragment.class); }
            return new NickSignupFragment();
        }

        @Override
        public Fragment createAlternate() {
            // This mode has no second screen; this method skips the patch check and returns null.
            return null;
        }

        @Override
        public boolean isLoginMode() {
            return false;
        }
    public static ChangeQuickRedirect redirect;
    }
    /**
     * Hook read by create(); each nested mode declares its own redirect, which hides this one
     * inside that class.
     */
    public static ChangeQuickRedirect redirect;
}
