/*
 * Inflates a static layout with no views wired and no data loaded; attachToRoot is false because
 * the fragment manager adds the view itself.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrivo.booyahbattle.R;

/** Tab 4 of the home shell. */
public class FriendsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends, container, false);
    }
}
