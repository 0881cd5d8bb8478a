package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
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
 * Обробляє відповіді API для {@link ContentFragment}; дія залежить від типу,
 * заданого під час створення екземпляра.
 */
public final class ResponseHandler implements ResponseCallback {
    /**
     * kind selects the response: 0 welcome text, 1 slider list, 2 user data, any other value the
     * notification-read result from NotificationClickListener.
     */
    public final int kind;
    public final ContentFragment fragment;

    public ResponseHandler(ContentFragment contentFragment, int i) {
        this.kind = i;
        this.fragment = contentFragment;
    }

    @Override
    public final void onError(String str) {
        ContentFragment fragment;
        Context context;
        switch (this.kind) {
            case 0:
                fragment = this.fragment;
                Toast.makeText(fragment.context, "" + str, 0).show();
                return;
            case 1:
                fragment = this.fragment;
                Toast.makeText(fragment.requireActivity(), "" + str, 0).show();
                return;
            case 2:
                Log.e("FetchUser", "API Failure: " + str);
                context = this.fragment.context;
                Toast.makeText(context, "Error fetching user data", 0).show();
                return;
            // Failures for kind 3 and above are ignored without any message.
            default:
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        switch (this.kind) {
            case 0: {
                boolean z;
                try {
                    // A missing success flag only prints the stack trace; nothing is shown.
                    z = jSONObject.getBoolean(KEY_SUCCESS);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
                ContentFragment fragment = this.fragment;
                try {
                    if (z) {
                        fragment.welcomeText.setText(jSONObject.getString(KEY_TEXT));
                    } else {
                        Toast.makeText(fragment.context, "Error", 0).show();
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                return;
            }
            case 1: {
                ContentFragment fragment = this.fragment;
                try {
                    if (jSONObject.getBoolean(KEY_SUCCESS)) {
                        JSONArray jsonArray = jSONObject.getJSONArray(KEY_SLIDER_LIST);

                        // The static list is cleared first and refilled only after every entry has
                        // parsed, so a malformed entry leaves it empty.
                        ContentFragment.sliderItems.clear();
                        ArrayList<SliderItem> newSliderItemList = new ArrayList<>(); // local list

                        ArrayList<SliderEntry> imageUrls = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);

                            // Unused values are still read: a missing key aborts parsing.
                            obj.getInt(KEY_SLIDER_ID);
                            obj.getString(KEY_TEXT);
                            String imageTitle = obj.getString(KEY_ITEM_TITLE);
                            String imagePath = obj.getString(KEY_IMAGE_PATH);
                            obj.getString(KEY_SLIDER_DESCRIPTION);
                            obj.getString(KEY_SLIDER_LINK);
                            obj.getString(KEY_SLIDER_TYPE);
                            obj.getString(KEY_SLIDER_EXTRA);
                            obj.getString(KEY_STATUS);

                            String imageUrl = sliderImagesUrl + imagePath; // створюємо повну URL-адресу
                            SliderItem itemSl = new SliderItem();
                            itemSl.title = imageTitle;
                            newSliderItemList.add(itemSl);
                            SliderEntry entry = new SliderEntry();
                            entry.imageUrl = imageUrl;
                            entry.link = null;
                            entry.type = 2;

                            imageUrls.add(entry);
                        }
                        ContentFragment.sliderItems.addAll(newSliderItemList);

                        // An empty array still clears sliderItems but leaves the adapter's
                        // previous images in place.
                        if (!imageUrls.isEmpty()) {
                            fragment.sliderAdapter.setItems(imageUrls);

                            fragment.sliderAdapter.setItemClickListener(new DispatchHolder(18, this));

                        }
                        Log.d("SliderData", "Slider data set successfully.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse error, including a missing key in one entry, ends with this toast
                    // and no adapter update.
                    Toast.makeText(fragment.requireActivity(), "Error parsing response.", 0).show();
                }
                return;
            }
            case 2: {
                boolean success;
                try {
                    // Without a success flag nothing is updated and the stored banned state stays
                    // as it was.
                    success = jSONObject.getBoolean(KEY_SUCCESS);
                } catch (JSONException e91) {
                    Log.e("FetchUser", "JSON Error: " + e91.getMessage());
                    return;
                }
                ContentFragment fragment = this.fragment;
                try {
                    if (success) {
                        JSONObject jSONObject2;
                        Log.e("FetchUser", String.valueOf(jSONObject));
                        // user data must be an object; otherwise the JSONException is logged and
                        // nothing changes.
                        jSONObject2 = jSONObject.getJSONObject(KEY_USER_DATA);
                        // These reads discard their values but are still required: a missing key
                        // throws and skips the coin update and the ban check below.
                        jSONObject2.getInt(KEY_ID);
                        jSONObject2.getString(KEY_NAME);
                        jSONObject2.getString(KEY_EMAIL);
                        jSONObject2.getString(KEY_PHONE);
                        jSONObject2.getString(KEY_AVATAR);
                        jSONObject2.getString(KEY_COUNTRY);
                        jSONObject2.getString(KEY_LEVEL);
                        double coin = jSONObject2.getDouble(KEY_COINS);
                        jSONObject2.getString(KEY_RANK);
                        String accountStatus = jSONObject2.getString(KEY_ACCOUNT_STATUS);
                        jSONObject2.getString(KEY_CREATED_AT);
                        jSONObject2.getString(KEY_UPDATED_AT);
                        jSONObject2.getString(KEY_REFERRAL);
                        jSONObject2.getString(KEY_BANK);
                        jSONObject2.getString(KEY_UPI);
                        jSONObject2.getString(KEY_PAYTM);
                        jSONObject2.getString(KEY_DOB);
                        jSONObject2.getString(KEY_GENDER);
                        jSONObject2.getString(KEY_STATE);
                        jSONObject2.getString(KEY_CITY);
                        jSONObject2.getString(KEY_ZIP);
                        jSONObject2.getString(KEY_USERNAME);
                        jSONObject2.getString(KEY_PROFILE_PIC);
                        // Coins are truncated toward zero, e.g. 12.9 shows as "12".
                        fragment.coinsText.setText("" + ((int) coin));
                        SharedPreferences.Editor edit = fragment.context.getSharedPreferences(fragment.context.getString(R.string.user_pref), 0).edit();
                        // A banned account stores the flag, opens BannedActivity and finishes the
                        // host activity; otherwise the flag is cleared, so each fetch overwrites
                        // the stored state.
                        if (accountStatus.equals(BANNED_FLAG)) {
                            edit.putString(BANNED_FLAG, BANNED_FLAG);
                            edit.apply();
                            Intent intent = new Intent(fragment.context, BannedActivity.class);
                            intent.setFlags(268468224);
                            fragment.startActivity(intent);
                            fragment.requireActivity().finish();
                            fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            Toast.makeText(fragment.context, "You are banned!", 0).show();
                            return;
                        }
                        edit.putString(BANNED_FLAG, "");
                        edit.apply();
                    } else {
                        // success false only shows the logout string as a toast; no preference is
                        // changed.
                        Context context = fragment.context;
                        Toast.makeText(context, context.getString(R.string.logout), 0).show();
                    }
                } catch (JSONException e8) {
                    Log.e("FetchUser", "JSON Error: " + e8.getMessage());
                }
                return;
            }
            default:
                try {
                    ContentFragment fragment = this.fragment;
                    if (jSONObject.getBoolean(KEY_SUCCESS)) {
                        // 8 is View.GONE: a successful read hides the unread indicator, so the
                        // next click does not send the request again.
                        fragment.progressView.setVisibility(8);
                    } else {
                        jSONObject.getString(KEY_ERROR_MESSAGE);
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
        }
    }
}
