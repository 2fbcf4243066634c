/*
 * Stand-in for the support library's FragmentTransaction: one replace, optionally added to the
 * back stack, run on commit.
 */
package android.support.v4.app;

public class FragmentTransaction {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;
    private boolean addToBackStack;
    private int enter;
    private int popEnter;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        this.containerId = containerViewId;
        this.fragment = fragment;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.popEnter = popEnter;
        return this;
    }

    /**
     * Runs at once and returns 0, unlike the library's queued commit, which returns a back stack
     * id.
     */
    public int commit() {
        manager.run(containerId, fragment, addToBackStack, enter, popEnter);
        return 0;
    }
}
