package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.AccountFragment;
import app.ui.ContentFragment;
import app.ui.FriendsFragment;
import app.ui.HomeFragment;
import app.ui.HomeFragment2;
import com.belrivo.booyahbattle.activity.MainActivity;
import compat.ColorCompat;
import util.DeviceInfo;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles bottom-tab changes for MainActivity. Ids 1 to 5 each map to one fragment and one nav
 * label. Any other id changes nothing and still returns null.
 */
public final class TabSwitchListener implements Function1<MeowBottomNavigation.Model, Unit> {

   public final MainActivity activity;

    public TabSwitchListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public final Unit invoke(MeowBottomNavigation.Model e) {

        boolean z = MainActivity.showRewardDialog;
        MainActivity a = this.activity;

        Fragment t = null;

        // Each tab shows its fragment, gives its own label the highlight color and the others the plain one
        int i = e.getId();
        // Each branch builds a new fragment on every call, so returning to a tab never reuses the
        // earlier instance.
        if (i == 1) {
            t = new HomeFragment2();

            FragmentTransaction ft;
            FragmentManager f = a.getSupportFragmentManager();

            ft = f.beginTransaction();
            ft.replace(2131362111, t);
            ft.commit();

            // Exactly one label gets 2131100438 and the other four get 2131100439. Adding a sixth
            // tab means adding a label line to every branch.
            a.navLabel1.setTextColor(ColorCompat.getColor(a, 2131100438));
            a.navLabel2.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel3.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel4.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel5.setTextColor(ColorCompat.getColor(a, 2131100439));

            // Tabs 2, 4 and 5 pass the same theme color id. Only tabs 1 and 3 use their own.
            DeviceInfo.applyThemeColor(a, 2131099683);

        } else if (i == 2) {

            t = new HomeFragment();

            FragmentTransaction ft;
            FragmentManager f = a.getSupportFragmentManager();

            ft = f.beginTransaction();

            ft.replace(2131362111, t);
            ft.commit();

            a.navLabel1.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel2.setTextColor(ColorCompat.getColor(a, 2131100438));
            a.navLabel3.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel4.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel5.setTextColor(ColorCompat.getColor(a, 2131100439));

            DeviceInfo.applyThemeColor(a, 2131099698);

        } else if (i == 3) {

            t = new ContentFragment();

            FragmentTransaction ft;
            FragmentManager fm = a.getSupportFragmentManager();

            ft = fm.beginTransaction();
            ft.replace(2131362111, t);
            ft.commit();

            a.navLabel1.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel2.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel3.setTextColor(ColorCompat.getColor(a, 2131100438));
            a.navLabel4.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel5.setTextColor(ColorCompat.getColor(a, 2131100439));

            DeviceInfo.applyThemeColor(a, 2131099705);

        } else if (i == 4) {

            t = new FriendsFragment();

            FragmentTransaction ft;
            FragmentManager fm = a.getSupportFragmentManager();

            ft = fm.beginTransaction();
            ft.replace(2131362111, t);
            ft.commit();

            a.navLabel1.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel2.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel3.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel4.setTextColor(ColorCompat.getColor(a, 2131100438));
            a.navLabel5.setTextColor(ColorCompat.getColor(a, 2131100439));

            DeviceInfo.applyThemeColor(a, 2131099698);

        } else if (i == 5) {

            t = new AccountFragment();

            FragmentTransaction ft;
            FragmentManager fm = a.getSupportFragmentManager();

            ft = fm.beginTransaction();
            ft.replace(2131362111, t);
            ft.commit();

            a.navLabel1.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel2.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel3.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel4.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel5.setTextColor(ColorCompat.getColor(a, 2131100438));

            DeviceInfo.applyThemeColor(a, 2131099698);

        }

        // Always null, whatever the tab id.
        return null;
    }
}
