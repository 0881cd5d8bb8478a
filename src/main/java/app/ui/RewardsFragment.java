/*
 * Shows the user's rewards list. onCreateView inflates the layout, stores the activity, recycler
 * and banner views in static fields, and asks MatchListAdapter to load rewards into them. onResume
 * repeats that load each time the tab comes back into view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.match.MatchListAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.belrivo.booyahbattle.R;

/**
 * The views and the activity are stored in static fields, so the widgets from the most recent onCreateView()
 * call are shared by every instance.
 */
public class RewardsFragment extends Fragment {
    public static FragmentActivity activity;
    public static RecyclerView recycler;
    public static LottieAnimationView bannerAnimation;
    public static LinearLayout bannerLayout;

    /**
     * The fragment lifecycle runs onCreateView before onResume, so the static fields are set by
     * now. On first display the rewards therefore load twice.
     */
    @Override
    public final void onResume() {
        // Reloads rewards into the views captured by the last onCreateView() call.
        MatchListAdapter.loadUserRewards(activity, recycler, bannerAnimation, bannerLayout);
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_three, container, false);

        // requireActivity throws if the fragment is not attached; during onCreateView it is.
        activity = requireActivity();
        recycler = view.findViewById(R.id.recycler);

        bannerAnimation = view.findViewById(R.id.bannerAnimation);
        bannerLayout = view.findViewById(R.id.banner_apered_layout);

        MatchListAdapter.loadUserRewards(activity,recycler,bannerAnimation,bannerLayout);

        return view;
    }
}
