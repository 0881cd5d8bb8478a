package app.listeners;

import androidx.fragment.app.H;
import androidx.fragment.app.a_2;
import androidx.fragment.app.q_2;

import app.ui.AccountFragment;
import app.ui.ContentFragment;
import app.ui.FriendsFragment;
import app.ui.HomeFragment;
import app.ui.HomeFragment2;
import callbacks.TabSelectionCallback;
import com.belrivo.booyahbattle.activity.MainActivity;
import compat.ColorCompat;
import util.DeviceInfo;
import navigation.TabEvent;

/**
 * Handles bottom-tab changes for MainActivity. Ids 1 to 5 each map to one fragment and one nav
 * label. Any other id changes nothing and still returns null.
 */
public final class TabSwitchListener implements TabSelectionCallback {

   public final MainActivity activity;

    public TabSwitchListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public final Object onTabChanged(Object ev) {

        // Any event other than a TabEvent makes this cast throw ClassCastException.
        final TabEvent e = (TabEvent) ev;

        boolean z = MainActivity.showRewardDialog;
        MainActivity a = this.activity;

        q_2 t = null;

        // Each tab shows its fragment, gives its own label the highlight color and the others the plain one
        int i = e.id;
        // Each branch builds a new fragment on every call, so returning to a tab never reuses the
        // earlier instance.
        if (i == 1) {
            t = new HomeFragment2();

            a_2 ft;
            H f = a.t();

            ft = new a_2(f);
            ft.g(t);
            ft.d(false);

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

            a_2 ft;
            H f = a.t();

            ft = new a_2(f);

            ft.g(t);
            ft.d(false);

            a.navLabel1.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel2.setTextColor(ColorCompat.getColor(a, 2131100438));
            a.navLabel3.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel4.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel5.setTextColor(ColorCompat.getColor(a, 2131100439));

            DeviceInfo.applyThemeColor(a, 2131099698);

        } else if (i == 3) {

            t = new ContentFragment();

            a_2 ft;
            H fm = a.t();

            ft = new a_2(fm);
            ft.g(t);
            ft.d(false);

            a.navLabel1.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel2.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel3.setTextColor(ColorCompat.getColor(a, 2131100438));
            a.navLabel4.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel5.setTextColor(ColorCompat.getColor(a, 2131100439));

            DeviceInfo.applyThemeColor(a, 2131099705);

        } else if (i == 4) {

            t = new FriendsFragment();

            a_2 ft;
            H fm = a.t();

            ft = new a_2(fm);
            ft.g(t);
            ft.d(false);

            a.navLabel1.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel2.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel3.setTextColor(ColorCompat.getColor(a, 2131100439));
            a.navLabel4.setTextColor(ColorCompat.getColor(a, 2131100438));
            a.navLabel5.setTextColor(ColorCompat.getColor(a, 2131100439));

            DeviceInfo.applyThemeColor(a, 2131099698);

        } else if (i == 5) {

            t = new AccountFragment();

            a_2 ft;
            H fm = a.t();

            ft = new a_2(fm);
            ft.g(t);
            ft.d(false);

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
