/*
 * Back-press callback whose action depends on type. Type 0 sends the confirm-and-pay screen home,
 * type 1 steers MainActivity back to its content fragment before letting it close, and type 2 pops
 * a fragment back stack. The constructors set type together with target, which holds the object
 * each branch casts to. The system calls handleOnBackPressed only while the callback is enabled,
 * so the FragmentManager form stays idle until something enables it.
 */
package app.listeners;

import com.belrivo.booyahbattle.R;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.ContentFragment;
import com.belrivo.booyahbattle.activity.ConfirmandpayActivity;
import com.belrivo.booyahbattle.activity.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class DeferredAction extends OnBackPressedCallback {

    public Function0 callback;
    public final CopyOnWriteArrayList listeners;

    public Object target;

    public boolean enabled;

    /**
     * Selects the dispatch branch. Any value other than 0 or 1 is treated as having a
     * FragmentManager target.
     */
    public int type;

    /**
     * Starts enabled. The caller must pass type 0 or 1 with the matching activity, or
     * the cast in dispatch throws.
     */
    public DeferredAction(AppCompatActivity activity, int type) {
        this(true);
        this.type = type;
        this.target = activity;
    }

    public final void dispatch() {
        switch (type) {
            case 0:
                ConfirmandpayActivity confirmandpayActivity = (ConfirmandpayActivity) target;
                Intent intent = new Intent(confirmandpayActivity.context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                confirmandpayActivity.startActivity(intent);
                confirmandpayActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                // Type 1 works in two presses. From any other fragment, the first back shows
                // ContentFragment, and once it is showing, the next back finishes the activity.
                if (!(mainActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ContentFragment)) {
                    FragmentManager manager = mainActivity.getSupportFragmentManager();
                    manager.getClass();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // replace drops whatever fragment is in the container. commit is asynchronous,
                    // so the swap happens after this method returns, while the navigation changes
                    // below apply at once.
                    transaction.replace(R.id.fragment_container, new ContentFragment());
                    transaction.commit();
                    // The navigation selection and label colours are reset to match the content
                    // fragment. Label 3 takes the selected colour, and the others the plain one.
                    mainActivity.bottomNavigation.show(3, true);
                    mainActivity.navLabel1.setTextColor(ContextCompat.getColor(mainActivity.activity, R.color.nav_label_unselected));
                    mainActivity.navLabel2.setTextColor(ContextCompat.getColor(mainActivity.activity, R.color.nav_label_unselected));
                    mainActivity.navLabel3.setTextColor(ContextCompat.getColor(mainActivity.activity, R.color.nav_label_selected));
                    mainActivity.navLabel4.setTextColor(ContextCompat.getColor(mainActivity.activity, R.color.nav_label_unselected));
                    mainActivity.navLabel5.setTextColor(ContextCompat.getColor(mainActivity.activity, R.color.nav_label_unselected));
                    return;
                }
                mainActivity.finish();
                return;
            default:
                FragmentManager fragmentManager = (FragmentManager) target;
                // Running queued transactions first makes the back stack count include commits
                // that have not executed yet.
                fragmentManager.executePendingTransactions();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                    return;
                } else {
                    // With nothing to pop, the callback turns itself off. Later back presses then
                    // go to the next enabled callback, or to the default behaviour, until it is
                    // enabled again.
                    setEnabled(false);
                    return;
                }
        }
    }

    public DeferredAction(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public void handleOnBackPressed() {
        dispatch();
    }

    /**
     * Starts disabled, and fixed to type 2, which dispatch handles in its default branch.
     */
    public DeferredAction(FragmentManager fragmentManager) {
        this(false);
        this.type = 2;
        this.target = fragmentManager;
    }
}
