/*
 * Builds the home tab. It inflates the layout and keeps the text views, the unread dot and the
 * slider adapter in public fields. It wires each match card and the bell to a listener that holds
 * this fragment. It then fires five POST requests that all share one user id and token map. Three
 * replies go to ResponseHandler kinds 0 to 2 (welcome text, slider, home user) and two go to
 * CountResponseHandler kinds 0 and 1 (match counts, notification status). Each handler receives
 * this fragment, and its reply comes back later, so every field is assigned before the first
 * request is sent.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiKeys;
import app.model.SliderItem;
import app.slider.SliderAdapter;
import prefs.PrefsUtil;

import com.belrivo.booyahbattle.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home tab: welcome text, slider, coins, the match count of each type, the unread dot on the
 * notification bell. Its helpers (ResponseHandler, CountResponseHandler, MatchClickListener,
 * NotificationClickListener) fill and wire these fields.
 */
public class ContentFragment extends Fragment {
    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * view.
     */
    public static ArrayList<SliderItem> sliderItems = new ArrayList<>();

    public Context context;
    public TextView welcomeText, coinsText;
    public TextView brCountText, csCountText, lwCountText, cs22CountText, lodoCountText, freeCountText;
    /** The unread dot on the bell. */
    public View unreadDot;
    public SliderAdapter sliderAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        // requireContext throws if the fragment is not attached; during onCreateView it always is.
        context = requireContext();

        welcomeText = view.findViewById(R.id.welcomeText);
        coinsText = view.findViewById(R.id.coinsText);
        unreadDot = view.findViewById(R.id.unreadDot);
        brCountText = view.findViewById(R.id.brCount);
        csCountText = view.findViewById(R.id.csCount);
        lwCountText = view.findViewById(R.id.lwCount);
        cs22CountText = view.findViewById(R.id.cs22Count);
        lodoCountText = view.findViewById(R.id.lodoCount);
        freeCountText = view.findViewById(R.id.freeCount);

        RecyclerView slider = view.findViewById(R.id.slider);
        // Horizontal and not reversed, so slider items run left to right.
        slider.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Created empty; the slider reply fills it later through the sliderAdapter field.
        sliderAdapter = new SliderAdapter();
        slider.setAdapter(sliderAdapter);

        // The second argument is the match type index, 0 to 5 in the same order as the count text
        // fields above.
        view.findViewById(R.id.brCard).setOnClickListener(new MatchClickListener(this, 0));
        view.findViewById(R.id.csCard).setOnClickListener(new MatchClickListener(this, 1));
        view.findViewById(R.id.lwCard).setOnClickListener(new MatchClickListener(this, 2));
        view.findViewById(R.id.cs22Card).setOnClickListener(new MatchClickListener(this, 3));
        view.findViewById(R.id.lodoCard).setOnClickListener(new MatchClickListener(this, 4));
        view.findViewById(R.id.freeCard).setOnClickListener(new MatchClickListener(this, 5));

        // The user's notifications are marked read by the user's id.
        String userId = PrefsUtil.read(ApiKeys.userIdKey);
        view.findViewById(R.id.notificationBell).setOnClickListener(new NotificationClickListener(this, userId));

        // One map serves all five requests and is not changed after the posts, so each request
        // sends the same user id and token.
        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.userIdParam, userId);
        params.put(ApiKeys.tokenKey, PrefsUtil.read(ApiKeys.tokenKey));
        // The second constructor argument picks which reply this is: 0 welcome text, 1 slider, 2
        // home user data.
        ApiClient.post(context, ApiKeys.URL_WELCOME_TEXT, params, new ResponseHandler(this, 0));
        ApiClient.post(context, ApiKeys.URL_SLIDER, params, new ResponseHandler(this, 1));
        ApiClient.post(context, ApiKeys.URL_HOME_USER, params, new ResponseHandler(this, 2));
        ApiClient.post(context, ApiKeys.URL_MATCH_COUNTS, params, new CountResponseHandler(this, 0));
        ApiClient.post(context, ApiKeys.URL_NOTIFICATION_STATUS, params, new CountResponseHandler(this, 1));
        return view;
    }
}
