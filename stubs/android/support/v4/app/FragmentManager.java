/*
 * Stand-in for the support library's FragmentManager. Transactions run at once: the fragment
 * replaced in a container leaves it (destroyed, or kept when the transaction was added to the back
 * stack, with its view state for its return) and the new one runs its lifecycle there.
 */
package android.support.v4.app;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Map<ViewGroup, Fragment> shown = new HashMap<>();
    /** Each entry: the container, the fragment it held before, the fragment put there, its pop-enter animation. */
    private final ArrayList<Object[]> backStack = new ArrayList<>();

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

    void run(int containerId, Fragment fragment, boolean addToBackStack, int enter, int popEnter) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        Fragment old = shown.get(container);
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
    void showIn(ViewGroup container, Fragment fragment) {
        Fragment old = shown.get(container);
        if (old != null) {
            hide(container, old, true);
        }
        shown.put(container, fragment);
        if (!fragment.created) {
            fragment.activity = activity;
            fragment.onAttach(activity);
            fragment.onCreate(null);
            fragment.created = true;
        }
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragment.onViewCreated(fragment.view, null);
        fragment.onActivityCreated(null);
        if (fragment.viewState != null && fragment.view != null) {
            fragment.view.restoreHierarchyState(fragment.viewState);
        }
        fragment.viewState = null;
        fragment.onResume();
    }

    private void hide(ViewGroup container, Fragment fragment, boolean destroy) {
        shown.remove(container);
        container.removeView(fragment.view);
        fragment.view = null;
        if (fragment.children() != null) {
            fragment.children().clear();
        }
        if (destroy) {
            fragment.onDestroy();
            fragment.onDetach();
            fragment.created = false;
        }
    }

    void clear() {
        for (Map.Entry<ViewGroup, Fragment> entry : new ArrayList<>(shown.entrySet())) {
            hide(entry.getKey(), entry.getValue(), true);
        }
        for (Object[] entry : backStack) {
            if (entry[1] != null && ((Fragment) entry[1]).created) {
                hide((ViewGroup) entry[0], (Fragment) entry[1], true);
            }
        }
        backStack.clear();
    }

    private void animate(Fragment fragment, int anim) {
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
        Fragment previous = (Fragment) entry[1];
        hide(container, (Fragment) entry[2], true);
        if (previous != null) {
            showIn(container, previous);
            animate(previous, (Integer) entry[3]);
        }
        return true;
    }
}
