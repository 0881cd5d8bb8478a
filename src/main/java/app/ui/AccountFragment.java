package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.listeners.DialogClickListener;

import com.belrivo.booyahbattle.R;

/** Tab 5 of the home shell: log out, after a confirm dialog. */
public class AccountFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        view.findViewById(R.id.logoutButton).setOnClickListener(v -> new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.home_logout_question))
                .setPositiveButton(getString(R.string.home_yes), new DialogClickListener(1, this))
                .setNegativeButton(getString(R.string.cancel), null)
                .show());
        return view;
    }
}
