/*
 * Stand-in for the support library's FragmentTransaction under its shrunk name
 * (android.support.v4.b.w): one replace, optionally added to the back stack, run on commit.
 */
package android.support.v4.b;

public class w {
    private final q manager;
    private int containerId;
    private l fragment;
    private boolean addToBackStack;
    private int enter;
    private int popEnter;

    public w(q manager) {
        this.manager = manager;
    }

    public w a(int containerViewId, l fragment) {
        this.containerId = containerViewId;
        this.fragment = fragment;
        return this;
    }

    public w a(String name) { return addToBackStack(name); }

    public w addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    public w a(int enter, int exit, int popEnter, int popExit) {
        return setCustomAnimations(enter, exit, popEnter, popExit);
    }

    public w setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.popEnter = popEnter;
        return this;
    }

    public int b() { return commit(); }

    public int commit() {
        manager.run(containerId, fragment, addToBackStack, enter, popEnter);
        return 0;
    }
}
