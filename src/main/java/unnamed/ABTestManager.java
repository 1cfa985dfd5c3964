/*
 * Keeps the latest set of A/B tests in a map keyed by test name and lets callers read a test or
 * its strategy by name. loadTests sends a request whose callback, the inner LoadCallback, replaces
 * the whole map on success and relays start, completion, failure and success to each registered
 * listener. Lookups and the map rebuild run under the manager's own monitor, so a lookup sees
 * either the old set or the new one. Most methods first ask PatchProxy whether to dispatch the
 * call elsewhere; only when it declines does the body below run.
 */
package unnamed;

import com.meituan.android.paycommon.lib.abtest.ABTest;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ABTestManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listeners in registration order; addListener keeps out duplicates, so each registered
     * listener hears each event once.
     */
    private List<ABTestListener> listeners;
    /**
     * Test name to test; updateTests replaces it wholesale and never merges old and new entries.
     */
    private Map<String, ABTest> tests;

    /**
     * Receives the outcome of the request made in loadTests and forwards each stage to the
     * manager's listeners; it holds no state of its own.
     */
    class LoadCallback implements PayContext {
        public static ChangeQuickRedirect changeQuickRedirect;

        LoadCallback() {
        }

        @Override
        public void onRequestStart(int requestCode) {
            if (PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22891, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22891, new Class[]{Integer.TYPE}, Void.TYPE);
            } else if (ABTestManager.this.listeners != null && ABTestManager.this.listeners.size() > 0) {
                for (ABTestListener listener : ABTestManager.this.listeners) {
                    listener.onStart();
                }
            }
        }

        @Override
        public void onRequestFinal(int requestCode) {
            if (PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22890, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 22890, new Class[]{Integer.TYPE}, Void.TYPE);
            } else if (ABTestManager.this.listeners != null && ABTestManager.this.listeners.size() > 0) {
                for (ABTestListener listener : ABTestManager.this.listeners) {
                    listener.onComplete();
                }
            }
        }

        @Override
        public void onRequestError(int requestCode, Exception error) {
            if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, 22889, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, 22889, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            } else if (ABTestManager.this.listeners != null && ABTestManager.this.listeners.size() > 0) {
                for (ABTestListener listener : ABTestManager.this.listeners) {
                    // The exception is not passed on; listeners learn only that the load failed.
                    listener.onFailure();
                }
            }
        }

        @Override
        public void onRequestSuccess(int requestCode, Object result) {
            if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false, 22888, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false, 22888, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }
            // The result is taken as a list of ABTest without checking its element type.
            List<ABTest> data = (List) result;
            // Runs before any listener is told, so a listener calling getTest from onSuccess
            // already sees the new set. A null result still clears the map but notifies no one.
            ABTestManager.this.updateTests(data);
            if (data != null && ABTestManager.this.listeners != null && ABTestManager.this.listeners.size() > 0) {
                for (ABTestListener listener : ABTestManager.this.listeners) {
                    listener.onSuccess(data);
                }
            }
        }
    }

    /**
     * Clears then refills the map while holding the lock, so no reader sees a half-built set; a
     * null list leaves it empty. A name repeated in the list keeps its last entry, e.g. tests A
     * then B both named x leave only B under x.
     */
    private void updateTests(List<ABTest> newTests) {
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[]{newTests}, this, changeQuickRedirect, false, 22883, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{newTests}, this, changeQuickRedirect, false, 22883, new Class[]{List.class}, Void.TYPE);
            } else {
                this.tests.clear();
                if (newTests != null) {
                    for (ABTest test : newTests) {
                        this.tests.put(test.getName(), test);
                    }
                }
            }
        }
    }

    /**
     * Package-private, so instances are made only from within this package. Builds the empty list
     * and map, and the callback that loadTests hands to the request service.
     */
    ABTestManager() {
        this.listeners = new ArrayList();
        if (this.tests == null) {
            this.tests = new HashMap();
        }
        this.requestCallback = new LoadCallback();
    }

    private PayContext requestCallback;

    public String getStrategy(String abTestName) {
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[]{abTestName}, this, changeQuickRedirect, false, 22880, new Class[]{String.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{abTestName}, this, changeQuickRedirect, false, 22880, new Class[]{String.class}, String.class);
            }
            String string;
            // Gives null both for an unknown name and, below, for a name mapped to a null test, so
            // callers cannot tell these cases apart. Example: after a load of one test named x
            // with strategy s1, getStrategy("x") returns s1 and getStrategy("y") returns null.
            if (this.tests == null || !this.tests.containsKey(abTestName)) {
                string = null;
                return string;
            }
            ABTest test = this.tests.get(abTestName);
            if (test != null) {
                string = test.getStrategy();
            } else {
                string = null;
            }
            return string;
        }
    }

    public void loadTests() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22882, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22882, new Class[0], Void.TYPE);
        } else {
            // Builds a service for the current environment with requestCallback and request code
            // 78, then starts the load; the loaded tests reach the manager only through
            // LoadCallback, not as a return value.
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), PayCommonRequestService.class, this.requestCallback, 78).loadABTest();
        }
    }

    /** From now on the listener hears the events of every load, until removeListener. */
    public void addListener(ABTestListener listener) {
        // contains compares with equals, so a listener equal to one already added is ignored.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(ABTestListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        this.listeners.remove(listener);
    }

    public ABTest getTest(String abTestName) {
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[]{abTestName}, this, changeQuickRedirect, false, 22881, new Class[]{String.class}, ABTest.class)) {
                return (ABTest) PatchProxy.accessDispatch(new Object[]{abTestName}, this, changeQuickRedirect, false, 22881, new Class[]{String.class}, ABTest.class);
            }
            ABTest aBTest;
            if (this.tests == null || !this.tests.containsKey(abTestName)) {
                aBTest = null;
                return aBTest;
            }
            // Returns the stored ABTest object itself, so changes made to it are seen by later
            // lookups until the next load replaces the map.
            aBTest = this.tests.get(abTestName);
            return aBTest;
        }
    }
}
