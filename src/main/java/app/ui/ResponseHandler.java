/*
 * Callback for ContentFragment whose behavior is chosen by the kind given at construction. Kind 0
 * sets the welcome text, and kind 1 rebuilds the slider and the shared sliderItems list. Kind 2
 * validates the user record, shows the coin count and stores or clears the banned flag in the user
 * preferences. Every other kind, which NotificationClickListener creates as 3, hides the unread
 * indicator once the read request succeeds. Strict JSON getters are used throughout, so a missing
 * key stops the handling and leaves earlier UI state in place.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import api.ResponseCallback;
import app.handler.DispatchHolder;
import app.model.SliderItem;
import app.slider.SliderEntry;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.BannedActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static api.ApiKeys.*;

/**
 * Handles API responses for {@link ContentFragment}; what it does depends on the kind given when
 * the instance is created.
 */
public final class ResponseHandler implements ResponseCallback {
    /**
     * 0 welcome text, 1 slider, 2 user data; any other value handles the notification read.
     */
    public final int kind;
    public final ContentFragment fragment;

    public ResponseHandler(ContentFragment contentFragment, int kind) {
        this.kind = kind;
        this.fragment = contentFragment;
    }

    @Override
    public final void onError(String error) {
        // Kind 0 toasts through fragment.context, and kind 1 through requireActivity(), which
        // throws if the fragment is detached. Kind 2 logs and shows a generic message, and any
        // other kind stays silent.
        switch (this.kind) {
            case 0:
                Toast.makeText(fragment.context, "" + error, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(fragment.requireActivity(), "" + error, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Log.e("FetchUser", "API Failure: " + error);
                Toast.makeText(this.fragment.context, "Error fetching user data", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.kind) {
            case 0: {
                boolean success;
                try {
                    // A missing or non-boolean success key drops the response after printing the
                    // stack trace.
                    success = response.getBoolean(KEY_SUCCESS);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    if (success) {
                        // A missing text key throws and is caught below, leaving the welcome text
                        // unchanged.
                        fragment.welcomeText.setText(response.getString(KEY_TEXT));
                    } else {
                        Toast.makeText(fragment.context, "Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                try {
                    // A false success changes nothing and shows no message.
                    if (response.getBoolean(KEY_SUCCESS)) {
                        JSONArray jsonArray = response.getJSONArray(KEY_SLIDER_LIST);

                        // sliderItems is static and is cleared first, while new titles go to a
                        // local list added only after the loop. A parse failure therefore leaves
                        // the shared list empty rather than partly filled.
                        ContentFragment.sliderItems.clear();
                        ArrayList<SliderItem> newSliderItemList = new ArrayList<>(); // local list

                        ArrayList<SliderEntry> entries = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject slide = jsonArray.getJSONObject(i);

                            // Unused values are still read: a missing key aborts parsing.
                            slide.getInt(KEY_SLIDER_ID);
                            slide.getString(KEY_TEXT);
                            String imageTitle = slide.getString(KEY_ITEM_TITLE);
                            String imagePath = slide.getString(KEY_IMAGE_PATH);
                            slide.getString(KEY_SLIDER_DESCRIPTION);
                            slide.getString(KEY_SLIDER_LINK);
                            slide.getString(KEY_SLIDER_TYPE);
                            slide.getString(KEY_SLIDER_EXTRA);
                            slide.getString(KEY_STATUS);

                            String imageUrl = sliderImagesUrl + imagePath; // the image's full address
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.title = imageTitle;
                            newSliderItemList.add(sliderItem);
                            SliderEntry entry = new SliderEntry();
                            entry.imageUrl = imageUrl;
                            entry.link = null;
                            entry.type = 2;

                            entries.add(entry);
                        }
                        ContentFragment.sliderItems.addAll(newSliderItemList);

                        // With an empty array the adapter keeps whatever entries and listener it
                        // already had, even though sliderItems is now empty.
                        if (!entries.isEmpty()) {
                            fragment.sliderAdapter.setItems(entries);

                            fragment.sliderAdapter.setItemClickListener(new DispatchHolder(18, this));

                        }
                        Log.d("SliderData", "Slider data set successfully.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.requireActivity(), "Error parsing response.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                boolean success;
                try {
                    success = response.getBoolean(KEY_SUCCESS);
                } catch (JSONException e) {
                    Log.e("FetchUser", "JSON Error: " + e.getMessage());
                    return;
                }
                try {
                    if (success) {
                        JSONObject userData;
                        // The whole response is logged at error level on every success.
                        Log.e("FetchUser", String.valueOf(response));
                        userData = response.getJSONObject(KEY_USER_DATA);
                        // Every listed key must be present with a convertible value. A missing one
                        // throws JSONException, caught below, before the coin text or the banned
                        // flag is touched.
                        userData.getInt(KEY_ID);
                        userData.getString(KEY_NAME);
                        userData.getString(KEY_EMAIL);
                        userData.getString(KEY_PHONE);
                        userData.getString(KEY_AVATAR);
                        userData.getString(KEY_COUNTRY);
                        userData.getString(KEY_LEVEL);
                        double coin = userData.getDouble(KEY_COINS);
                        userData.getString(KEY_RANK);
                        String accountStatus = userData.getString(KEY_ACCOUNT_STATUS);
                        userData.getString(KEY_CREATED_AT);
                        userData.getString(KEY_UPDATED_AT);
                        userData.getString(KEY_REFERRAL);
                        userData.getString(KEY_BANK);
                        userData.getString(KEY_UPI);
                        userData.getString(KEY_PAYTM);
                        userData.getString(KEY_DOB);
                        userData.getString(KEY_GENDER);
                        userData.getString(KEY_STATE);
                        userData.getString(KEY_CITY);
                        userData.getString(KEY_ZIP);
                        userData.getString(KEY_USERNAME);
                        userData.getString(KEY_PROFILE_PIC);
                        // The cast truncates toward zero: 12.9 coins shows as 12.
                        fragment.coinsText.setText("" + ((int) coin));
                        SharedPreferences.Editor edit = fragment.context.getSharedPreferences(fragment.context.getString(R.string.user_pref), Context.MODE_PRIVATE).edit();
                        // A banned account stores the flag and starts BannedActivity in a cleared
                        // new task, then finishes the current activity.
                        if (accountStatus.equals(BANNED_FLAG)) {
                            edit.putString(BANNED_FLAG, BANNED_FLAG);
                            edit.apply();
                            Intent intent = new Intent(fragment.context, BannedActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            fragment.startActivity(intent);
                            fragment.requireActivity().finish();
                            fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            Toast.makeText(fragment.context, "You are banned!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Any other status overwrites an earlier banned value with an empty
                        // string.
                        edit.putString(BANNED_FLAG, "");
                        edit.apply();
                    } else {
                        Context context = fragment.context;
                        // An unsuccessful lookup only shows the logout string.
                        Toast.makeText(context, context.getString(R.string.logout), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e("FetchUser", "JSON Error: " + e.getMessage());
                }
                return;
            }
            default:
                try {
                    if (response.getBoolean(KEY_SUCCESS)) {
                        // A successful read hides the unread indicator, so the next click does not
                        // send the request again.
                        fragment.unreadDot.setVisibility(View.GONE);
                    } else {
                        // On failure the indicator stays visible, so the next click sends the read
                        // request again; any exception is only printed.
                        response.getString(KEY_ERROR_MESSAGE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
