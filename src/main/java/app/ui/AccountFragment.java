/*
 * Builds the account tab from one layout. Ten buttons each open one screen, the offers button
 * opens a web page, and log out asks for confirmation first. BUTTONS and SCREENS are parallel
 * arrays, so the button at index i opens the activity at index i; the two must keep the same
 * length and order. The offers page is passed through GlobalWebview's static fields. A confirmed
 * log out is handled by a DialogClickListener built with code 1 and this fragment.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import api.ApiKeys;
import app.listeners.DialogClickListener;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.AutoAddMoney;
import com.belrivo.booyahbattle.activity.DeveloperActivity;
import com.belrivo.booyahbattle.activity.GlobalWebview;
import com.belrivo.booyahbattle.activity.LiveChaatActivity;
import com.belrivo.booyahbattle.activity.MyProfileActivity;
import com.belrivo.booyahbattle.activity.ReferActivity;
import com.belrivo.booyahbattle.activity.TopPlayerActivity;
import com.belrivo.booyahbattle.activity.TransactionhistoryActivity;
import com.belrivo.booyahbattle.activity.UpdateNowActivity;
import com.belrivo.booyahbattle.activity.WalletActivity;
import com.belrivo.booyahbattle.activity.WithdrawActivity;

/** Tab 5 of the home shell: one button per account screen, the offers page, and log out after a confirm dialog. */
public class AccountFragment extends Fragment {

    /**
     * For example, index 2 pairs withdrawButton with WithdrawActivity.
     */
    private static final int[] BUTTONS = {R.id.walletButton, R.id.payOnlineButton, R.id.withdrawButton,
            R.id.transactionsButton, R.id.topPlayersButton, R.id.profileButton, R.id.referButton,
            R.id.liveChatButton, R.id.developerButton, R.id.updateButton};
    private static final Class<?>[] SCREENS = {WalletActivity.class, AutoAddMoney.class, WithdrawActivity.class,
            TransactionhistoryActivity.class, TopPlayerActivity.class, MyProfileActivity.class, ReferActivity.class,
            LiveChaatActivity.class, DeveloperActivity.class, UpdateNowActivity.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied to an effectively final local because the lambda cannot capture the changing
            // i.
            Class<?> screen = SCREENS[i];
            view.findViewById(BUTTONS[i]).setOnClickListener(v -> startActivity(new Intent(requireActivity(), screen)));
        }
        view.findViewById(R.id.offersButton).setOnClickListener(v -> {
            // Set before the activity starts because the Intent carries no extras. The link is
            // whatever ApiKeys.otherLink holds at the moment of the click.
            GlobalWebview.pageTitle = getString(R.string.account_offers);
            GlobalWebview.pageUrl = ApiKeys.otherLink;
            startActivity(new Intent(requireActivity(), GlobalWebview.class));
        });
        // Cancel has a null listener, so it only closes the dialog.
        view.findViewById(R.id.logoutButton).setOnClickListener(v -> new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.home_logout_question))
                .setPositiveButton(getString(R.string.home_yes), new DialogClickListener(1, this))
                .setNegativeButton(getString(R.string.cancel), null)
                .show());
        return view;
    }
}
