/*
 * Stand-in for the support library's FragmentActivity on the framework Activity: it owns the
 * FragmentManager, destroys its fragments with itself, and back pops the fragment back stack before the activity itself closes.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStack()) {
            super.onBackPressed();
        }
    }
}
