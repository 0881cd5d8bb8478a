/*
 * Switches the main screen's content when a bottom-navigation item is chosen. The item id, 1 to 5,
 * picks a new fragment that replaces whatever sits in fragment_container, then the five label
 * colors and the theme color are set to match. Every branch builds a fresh fragment, so
 * reselecting a tab discards the old instance and its state. Ids outside 1 to 5 change nothing.
 */
package app.listeners;

import com.belrivo.booyahbattle.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.AccountFragment;
import app.ui.ContentFragment;
import app.ui.FriendsFragment;
import app.ui.RewardsFragment;
import app.ui.FeedFragment;
import com.belrivo.booyahbattle.activity.MainActivity;
import androidx.core.content.ContextCompat;
import util.DeviceInfo;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabSwitchListener implements Function1<MeowBottomNavigation.Model, Unit> {

   /**
    * The MainActivity that owns the fragment container, the five nav labels and the support
    * fragment manager used on each switch.
    */
   public final MainActivity activity;

    public TabSwitchListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public final Unit invoke(MeowBottomNavigation.Model e) {

        MainActivity a = this.activity;

        // Stays null when the id matches none of the branches.
        Fragment t = null;

        // Each tab shows its fragment, gives its own label the highlight color and the others the plain one
        int i = e.getId();
        if (i == 1) {
            t = new FeedFragment();

            FragmentTransaction ft;
            FragmentManager f = a.getSupportFragmentManager();

            ft = f.beginTransaction();
            ft.replace(R.id.fragment_container, t);
            // commit() schedules the swap instead of running it at once, and throws
            // IllegalStateException if the activity has already saved its state.
            ft.commit();

            // Exactly one label gets R.color.nav_label_selected and the other four get R.color.nav_label_unselected. Adding a sixth
            // tab means adding a label line to every branch.
            a.navLabel1.setTextColor(ContextCompat.getColor(a, R.color.nav_label_selected));
            a.navLabel2.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel3.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel4.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel5.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));

            // Tab 1 is the only one using bar_color_one.
            DeviceInfo.applyThemeColor(a, R.color.bar_color_one);

        } else if (i == 2) {

            t = new RewardsFragment();

            FragmentTransaction ft;
            FragmentManager f = a.getSupportFragmentManager();

            ft = f.beginTransaction();

            // replace removes every fragment currently added to the container before adding the
            // new one, so only one tab's fragment is present at a time.
            ft.replace(R.id.fragment_container, t);
            ft.commit();

            a.navLabel1.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel2.setTextColor(ContextCompat.getColor(a, R.color.nav_label_selected));
            a.navLabel3.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel4.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel5.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));

            DeviceInfo.applyThemeColor(a, R.color.bar_color_two);

        } else if (i == 3) {

            // Each branch repeats the same three steps (replace, recolor labels, set theme color),
            // so a change to one step must be made in all five branches.
            t = new ContentFragment();

            FragmentTransaction ft;
            FragmentManager fm = a.getSupportFragmentManager();

            ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, t);
            ft.commit();

            a.navLabel1.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel2.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel3.setTextColor(ContextCompat.getColor(a, R.color.nav_label_selected));
            a.navLabel4.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel5.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));

            // Tab 3 is the only one using bar_color_three; tabs 2, 4 and 5 share bar_color_two.
            DeviceInfo.applyThemeColor(a, R.color.bar_color_three);

        } else if (i == 4) {

            t = new FriendsFragment();

            FragmentTransaction ft;
            FragmentManager fm = a.getSupportFragmentManager();

            ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, t);
            ft.commit();

            a.navLabel1.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel2.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel3.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel4.setTextColor(ContextCompat.getColor(a, R.color.nav_label_selected));
            a.navLabel5.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));

            // Same bar color as tabs 2 and 5, so switching among these three leaves the bar color
            // unchanged.
            DeviceInfo.applyThemeColor(a, R.color.bar_color_two);

        } else if (i == 5) {

            t = new AccountFragment();

            FragmentTransaction ft;
            FragmentManager fm = a.getSupportFragmentManager();

            ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, t);
            ft.commit();

            a.navLabel1.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel2.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel3.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel4.setTextColor(ContextCompat.getColor(a, R.color.nav_label_unselected));
            a.navLabel5.setTextColor(ContextCompat.getColor(a, R.color.nav_label_selected));

            DeviceInfo.applyThemeColor(a, R.color.bar_color_two);

        }

        // null is returned on every path, including unmatched ids; the result carries no value.
        return null;
    }
}
