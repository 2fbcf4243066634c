/*
 * Stand-in for the support library's FragmentManager under its shrunk name (android.support.v4.b.q).
 * Transactions run at once: the fragment replaced in a container leaves it (destroyed, or kept
 * when the transaction was added to the back stack, with its view state for its return) and the
 * new one runs its lifecycle there.
 */
package android.support.v4.b;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class q {
    private final FragmentActivity activity;
    private final Map<ViewGroup, l> shown = new HashMap<>();
    /** Each entry: the container, the fragment it held before, the fragment put there, its pop-enter animation. */
    private final ArrayList<Object[]> backStack = new ArrayList<>();

    public q(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction a() { return beginTransaction(); }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

    void run(int containerId, l fragment, boolean addToBackStack, int enter, int popEnter) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        l old = shown.get(container);
        if (addToBackStack) {
            backStack.add(new Object[]{container, old, fragment, popEnter});
            if (old != null) {
                old.viewState = new SparseArray<>();
                old.view.saveHierarchyState(old.viewState);
                hide(container, old, false);
            }
        }
        showIn(container, fragment);
        animate(fragment, enter);
    }

    /** Shows fragment in container, in place of the one shown there, which is destroyed. */
    public void showIn(ViewGroup container, l fragment) {
        l old = shown.get(container);
        if (old != null) {
            hide(container, old, true);
        }
        shown.put(container, fragment);
        if (!fragment.created) {
            fragment.activity = activity;
            fragment.a(activity);
            fragment.a((android.os.Bundle) null);
            fragment.created = true;
        }
        fragment.view = fragment.a(LayoutInflater.from(activity), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragment.a(fragment.view, null);
        fragment.d((android.os.Bundle) null);
        if (fragment.viewState != null && fragment.view != null) {
            fragment.view.restoreHierarchyState(fragment.viewState);
        }
        fragment.viewState = null;
        fragment.q();
    }

    private void hide(ViewGroup container, l fragment, boolean destroy) {
        shown.remove(container);
        container.removeView(fragment.view);
        fragment.view = null;
        if (fragment.children() != null) {
            fragment.children().clear();
        }
        if (destroy) {
            fragment.d();
            fragment.b();
            fragment.created = false;
        }
    }

    public void clear() {
        for (Map.Entry<ViewGroup, l> entry : new ArrayList<>(shown.entrySet())) {
            hide(entry.getKey(), entry.getValue(), true);
        }
        for (Object[] entry : backStack) {
            if (entry[1] != null && ((l) entry[1]).created) {
                hide((ViewGroup) entry[0], (l) entry[1], true);
            }
        }
        backStack.clear();
    }

    private void animate(l fragment, int anim) {
        if (anim != 0 && fragment.view != null) {
            fragment.view.startAnimation(AnimationUtils.loadAnimation(activity, anim));
        }
    }

    /** Undoes the last transaction added to the back stack; false when there is none. */
    public boolean popBackStack() {
        if (backStack.isEmpty()) {
            return false;
        }
        Object[] entry = backStack.remove(backStack.size() - 1);
        ViewGroup container = (ViewGroup) entry[0];
        l previous = (l) entry[1];
        hide(container, (l) entry[2], true);
        if (previous != null) {
            showIn(container, previous);
            animate(previous, (Integer) entry[3]);
        }
        return true;
    }
}
