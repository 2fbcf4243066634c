/*
 * Stand-in for the support library's Fragment under its shrunk name (android.support.v4.b.l).
 * The host (q, the FragmentManager) calls the shrunk lifecycle methods; their defaults hand on to
 * the plain ones, so a fragment may override either name.
 */
package android.support.v4.b;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l {
    FragmentActivity activity;
    View view;
    boolean created;
    /** The view state kept while the fragment waits in the back stack. */
    SparseArray<Parcelable> viewState;
    private Bundle arguments;
    private FragmentManager childManager;

    public void a(Context context) { onAttach(context); }
    public void onAttach(Context context) { }

    public void a(Bundle savedInstanceState) { onCreate(savedInstanceState); }
    public void onCreate(Bundle savedInstanceState) { }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(View view, Bundle savedInstanceState) { onViewCreated(view, savedInstanceState); }
    public void onViewCreated(View view, Bundle savedInstanceState) { }

    public void d(Bundle savedInstanceState) { onActivityCreated(savedInstanceState); }
    public void onActivityCreated(Bundle savedInstanceState) { }

    public void q() { onResume(); }
    public void onResume() { }

    public void d() { onDestroy(); }
    public void onDestroy() { }

    public void b() { onDetach(); }
    public void onDetach() { }

    public void g(Bundle args) { arguments = args; }
    public void setArguments(Bundle args) { arguments = args; }
    public Bundle g() { return arguments; }
    public Bundle getArguments() { return arguments; }

    public Context h() { return activity; }
    public Context getContext() { return activity; }
    public FragmentActivity i() { return activity; }
    public FragmentActivity getActivity() { return activity; }
    public Resources j() { return activity.getResources(); }
    public String a(int resId) { return j().getString(resId); }

    public FragmentManager l() {
        if (childManager == null) {
            childManager = new FragmentManager(activity);
        }
        return childManager;
    }

    q children() { return childManager; }
}
