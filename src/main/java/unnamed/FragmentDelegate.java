/*
 * Gives a fragment a helper with one hook for each lifecycle and system callback; every hook here
 * does nothing, so subclasses override only the ones they need. The owning fragment is expected to
 * forward its own callbacks to the matching hooks. onCreateView returns null by default, meaning
 * the delegate adds no view. getContext reads the held fragment's activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentDelegate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the constructor and read by getContext and by subclasses.
     */
    protected Fragment fragment;

    public FragmentDelegate(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Null tells the caller that this delegate supplies no view of its own.
        return null;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onSaveState(@Nullable Bundle state) {
    }

    public void onPause() {
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26660, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26660, new Class[0], Context.class);
        }
        // Fragment.getActivity is null while the fragment is not attached, so callers must allow
        // for a null Context.
        return this.fragment.getActivity();
    }
}
