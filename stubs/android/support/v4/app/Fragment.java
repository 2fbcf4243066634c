/*
 * Stand-in for the support library's Fragment. The host (FragmentManager) runs its lifecycle
 * methods in order; a fragment overrides those it needs.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;
    boolean created;
    /** The view state kept while the fragment waits in the back stack. */
    SparseArray<Parcelable> viewState;
    private Bundle arguments;
    private FragmentManager childManager;

    public void onAttach(Context context) { }

    public void onCreate(Bundle savedInstanceState) { }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) { }

    public void onActivityCreated(Bundle savedInstanceState) { }

    public void onResume() { }

    public void onDestroy() { }

    public void onDetach() { }

    public void setArguments(Bundle args) { arguments = args; }
    public Bundle getArguments() { return arguments; }

    public Context getContext() { return activity; }
    public FragmentActivity getActivity() { return activity; }
    /**
     * The library's getResources throws IllegalStateException when the fragment is not attached.
     * This stub calls activity directly, so before attach it throws NullPointerException.
     */
    public Resources getResources() { return activity.getResources(); }
    public String getString(int resId) { return getResources().getString(resId); }

    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(activity);
        }
        return childManager;
    }

    FragmentManager children() { return childManager; }
}
