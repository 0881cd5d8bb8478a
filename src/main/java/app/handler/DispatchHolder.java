/*
 * Bundles many unrelated callback and adapter roles into one class, each keyed by an int kind
 * fixed at construction and an untyped value whose runtime type that kind implies. Methods cast
 * value to the type they expect: a ContentInfo for the kind 16 accessors, a provider client for
 * query and close, an ArrayList of alternating names and values for the header methods, a screen
 * object for the API callbacks, an AwaitHandle for task completion, and an Initializer array for
 * view model creation. onError, onResponse and toString switch on kind; most other methods cast
 * value directly, so a wrong pairing fails with ClassCastException. Callers must pair each method
 * with a constructor that stored a compatible value.
 */
package app.handler;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskImpl;

import http.ClientBuilder;
import http.ConnectionRoute;
import http.HttpDiskCache;
import http.WebClient;

import sessions.SessionPayload;
import sessions.EventTransformer;

import transport.TransportFactoryType;
import transport.PayloadFormat;
import transport.QueuedEvent;
import transport.Urgency;

import compat.SoftwareKeyboardControllerImpl;
import compat.WindowCallback;

import store.DataStoreDelegate;
import store.FailureHandler;
import store.StoreFailure;

import core.SliderItemClickListener;

import provider.ProviderQuery;

import api.ApiKeys;
import api.ResponseCallback;

import content.ContentInfoSource;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.StatFs;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.network.ResponseHandler;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.AddMoneyActivity;
import com.belrivo.booyahbattle.activity.BannedActivity;
import com.belrivo.booyahbattle.activity.ConfirmandpayActivity;
import com.belrivo.booyahbattle.activity.JoinDetailsActivity;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.MyProfileActivity;
import com.belrivo.booyahbattle.activity.ReferActivity;
import com.belrivo.booyahbattle.activity.SignUp;
import com.belrivo.booyahbattle.activity.WalletActivity;
import com.belrivo.booyahbattle.activity.WithdrawActivity;

import functions.PairFunction;
import functions.UnaryFunction;

import flow.DataFlow;

import prefs.UpdateStep;

import resume.ResumeCallback;

import pending.AwaitHandle;

import androidx.lifecycle.viewmodel.CreationExtras;
import viewmodel.Initializer;

import checks.Checks;

import text.TextUtil;

import delivery.ChannelFactory;

import inject.LazySource;

import widgets.TextViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import util.ResultHelpers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Multi-purpose holder; kind selects which role an instance plays and what value holds.
public final class DispatchHolder
        implements CompletionListener,
                SliderItemClickListener,
                ProviderQuery,
                ResponseCallback,
                WindowCallback,
                ContentInfoSource,
                FailureHandler,
                DataStoreDelegate,
                Observer,
                ViewModelProvider.Factory {
    /**
     * Static shared reference; volatile makes a write from one thread visible to readers on other
     * threads without extra locking.
     */
    public static volatile DispatchHolder instance;

    /**
     * Final, so an instance never changes role. Values set by the constructors here are 3, 4 and
     * 28 or any other number through the int constructor, 6 for the provider client, 16 for
     * content info, 17 for the keyboard controller, 20 for the web client, 23 for the text view
     * helper and 27 for the initializers.
     */
    public final int kind;
    /**
     * Public and mutable; its runtime type follows from the constructor used. For example, kind 3
     * gets an ArrayList with capacity 20, and kind 28 leaves it null.
     */
    public Object value;

    /**
     * Checks the name first, then the value, and throws on the first bad character. A null name
     * throws NullPointerException before the empty check runs, and a null value is caught only
     * after the whole name has passed. Example: name "X Y" fails at index 1; value "a\tb" passes,
     * but "a\nb" fails at index 1.
     */
    public static void checkHeaderNameValue(String name, String value) {
        if (name == null) {
            throw new NullPointerException("name == null");
        } else if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        } else {
            int length = name.length();
            for (int i = 0; i < length; i++) {
                char ch = name.charAt(i);
                // ch <= ' ' rejects control characters and the space; ch >= 127 rejects DEL and
                // every non-ASCII character. Names are therefore limited to 0x21 through 0x7E.
                if (ch <= ' ' || ch >= 127) {
                    // %#04x prints the character code in hex with a 0x prefix, padded to four
                    // characters, so a newline shows as 0x0a.
                    throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(ch), Integer.valueOf(i), name));
                }
            }
            if (value == null) {
                throw new NullPointerException(TextUtil.concat("value for name ", name, " == null"));
            }
            int valueLength = value.length();
            for (int i = 0; i < valueLength; i++) {
                char ch = value.charAt(i);
                // Values may contain a tab (9) and a space (32), but no other code below 32 and
                // nothing from 127 up.
                if ((ch <= 31 && ch != '\t') || ch >= 127) {
                    throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in %s value: %s", Integer.valueOf(ch), Integer.valueOf(i), name, value));
                }
            }
        }
    }

    @Override
    public void close() {
        // Null when acquireUnstableContentProviderClient found no provider, so release is skipped
        // in that case.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public ClipData getClip() {
        // Valid only for a kind 16 instance, whose value is a ContentInfo; the other kind 16
        // accessors below rely on the same cast.
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public Object collectWith(PairFunction transform, ResumeCallback callback) {
        // Wraps the caller's transform in an UpdateStep with a null second argument, then forwards
        // to the delegate held in value and returns its result unchanged.
        UpdateStep step = new UpdateStep(transform, null);
        return ((DataStoreDelegate) this.value).collectWith(step, callback);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public DataFlow getSession() {
        // Forwards to the wrapped delegate, so the session comes from whatever store was stored in
        // value.
        return ((DataStoreDelegate) this.value).getSession();
    }

    public DispatchHolder(ContentInfo payload) {
        this.kind = 16;
        // getClass() throws NullPointerException for a null payload, so this constructor never
        // stores null as the ContentInfo.
        payload.getClass();
        this.value = payload;
    }

    @Override
    public void onError(String errorMessage) {
        // Kinds 8 and 13 only log. Kind 9 also restores the join screen. Kinds 10, 11, 12 and 14
        // toast a generic fetch error, and any other kind falls to default, which assumes value is
        // a WithdrawActivity.
        switch (this.kind) {
            case 8:
                Log.d("Error msg", errorMessage); break;
            case 9:
                Log.e("API Call", "Error: " + errorMessage);

                // Hides the loading bar and re-enables the share button so the user can try the
                // purchase again after it failed.
                JoinDetailsActivity joinDetailsActivity = (JoinDetailsActivity) this.value;
                joinDetailsActivity.loadingBar.setVisibility(View.GONE);
                joinDetailsActivity.shareButton.setEnabled(true);
                Toast.makeText(joinDetailsActivity.activity, "Failed to purchase: " + errorMessage, Toast.LENGTH_SHORT).show();break;
            case 10:
                Log.e("FetchUser", "API Failure: " + errorMessage);
                Toast.makeText(((MainActivity) this.value).activity, "Error fetching user data", Toast.LENGTH_SHORT).show();break;
            case 11:
                Log.e("FetchUser", "API Failure: " + errorMessage);
                Toast.makeText(((MyProfileActivity) this.value).activity, "Error fetching user data", Toast.LENGTH_SHORT).show();break;
            case 12:
                Log.e("FetchUser", "API Failure: " + errorMessage);
                Toast.makeText(((ReferActivity) this.value).activity, "Error fetching user data", Toast.LENGTH_SHORT).show();break;
            case 13:
                Log.d("Error msg", errorMessage); break;
            case 14:
                Log.e("FetchUser", "API Failure: " + errorMessage);
                Toast.makeText(((WalletActivity) this.value).instance, "Error fetching user data", Toast.LENGTH_SHORT).show();
                break;
            default:
                Log.e("FetchUser", "API Failure: " + errorMessage);
                Toast.makeText(((WithdrawActivity) this.value).instance, "Error fetching user data", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Uses the same kind-to-screen mapping as onError. Most branches read the success flag
        // with getBoolean, which throws JSONException when the key is absent; the catch only logs,
        // so the screen is left as it was.
        switch (this.kind) {
            // Each entry overwrites linkView, so the view ends up showing the last link: with
            // three entries, the third link is shown. An empty array leaves the view untouched,
            // and a missing key in a later entry aborts the loop but keeps text already set.
            case 8: {
                int linkId;
                String linkType;
                String link;
                String imagePath;
                String status;
                String message;
                try {
                    if (jsonObject.getBoolean(ApiKeys.SUCCESS)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(ApiKeys.LINKS);

                        for (int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            linkId = object.getInt(ApiKeys.LINK_ID);
                            linkType = object.getString(ApiKeys.LINK_TYPE);
                            link = object.getString(ApiKeys.LINK);
                            imagePath = object.getString(ApiKeys.IMAGE_PATH);
                            status = object.getString(ApiKeys.LINK_STATUS);

                            AddMoneyActivity addMoney = (AddMoneyActivity) this.value;
                            addMoney.linkView.setText(link);
                            Log.d("TAG", "Link ID: " + linkId + ", Link Type: " + linkType + ", Link: " + link);
                        }
                    } else {

                        // Reached when success is false; only the server message is logged and
                        // nothing is shown to the user.
                        message = jsonObject.getString(ApiKeys.MESSAGE);
                        Log.d("Error msg", message);
                    }
                } catch (JSONException e) {
                    String errorMsg = Objects.requireNonNull(e.getMessage());
                    Log.d("JSON parsing error: ", errorMsg);
                    e.printStackTrace();
                } break;
            }
            case 9: {
                Log.d("API Call", jsonObject.toString());
                // optBoolean and optString give false and "" for missing keys instead of throwing,
                // so this branch always toasts, even an empty message.
                boolean success = jsonObject.optBoolean(ApiKeys.SUCCESS);
                String message = jsonObject.optString(ApiKeys.MESSAGE);

                JoinDetailsActivity joinDetailsActivity = (JoinDetailsActivity) this.value;
                Toast.makeText(joinDetailsActivity.activity, message, Toast.LENGTH_SHORT).show();

                if (success) {
                    // The match details are copied into ConfirmandpayActivity's static fields
                    // before startActivity. The next screen is created after this point and can
                    // read them.
                    ConfirmandpayActivity.matchTitle = JoinDetailsActivity.matchName;
                    ConfirmandpayActivity.matchTime = JoinDetailsActivity.matchTime;
                    ConfirmandpayActivity.entryFee = JoinDetailsActivity.entryFeeText;
                    ConfirmandpayActivity.winPrize = JoinDetailsActivity.prizeText;
                    ConfirmandpayActivity.perKill = JoinDetailsActivity.perKill;
                    ConfirmandpayActivity.matchType = JoinDetailsActivity.joinType;
                    ConfirmandpayActivity.matchVersion = JoinDetailsActivity.matchVersion;
                    ConfirmandpayActivity.matchMap = JoinDetailsActivity.matchMap;
                    ConfirmandpayActivity.playerNames = JoinDetailsActivity.playerNames;
                    Intent intent = new Intent(joinDetailsActivity.activity, ConfirmandpayActivity.class);
                    joinDetailsActivity.startActivity(intent);
                } else {
                    // A refused purchase gets the same control reset as a network error in
                    // onError.
                    joinDetailsActivity.loadingBar.setVisibility(View.GONE);
                    joinDetailsActivity.shareButton.setEnabled(true);
                }break;
            }
            case 10: {
                String status;
                try {
                    // Every field below is read with a throwing getter, so one missing key skips
                    // the ban handling entirely; of these values only status affects what happens
                    // next.
                    if (jsonObject.getBoolean(ApiKeys.SUCCESS)) {
                        Log.e("FetchUser", String.valueOf(jsonObject));
                        JSONObject userData = jsonObject.getJSONObject(ApiKeys.DATA);

                        int id = userData.getInt(ApiKeys.ID);
                        String name = userData.getString(ApiKeys.USER_NAME);
                        String gender = userData.getString(ApiKeys.GENDER);
                        String email = userData.getString(ApiKeys.EMAIL);
                        String otp = userData.getString(ApiKeys.OTP);
                        String phone = userData.getString(ApiKeys.PHONE);
                        String joinDate = userData.getString(ApiKeys.JOIN_DATE);
                        double balance = userData.getDouble(ApiKeys.BALANCE);
                        String promo = userData.getString(ApiKeys.PROMO);
                        status = userData.getString(ApiKeys.ACCOUNT_STATUS);
                        String kills = userData.getString(ApiKeys.KILLS);
                        String ranks = userData.getString(ApiKeys.RANKS);
                        String wins = userData.getString(ApiKeys.WINS);
                        String attempts = userData.getString(ApiKeys.ATTEMPTS);
                        String lifeAttempts = userData.getString(ApiKeys.LIFE_ATTEMPTS);
                        String lifeKills = userData.getString(ApiKeys.LIFE_KILLS);
                        String lifeWins = userData.getString(ApiKeys.LIFE_WINS);
                        String userId = userData.getString(ApiKeys.USER_ID);
                        String referrer = userData.getString(ApiKeys.REFERRER);
                        String vip = userData.getString(ApiKeys.VIP);
                        String bonus = userData.getString(ApiKeys.USER_BONUS);
                        String madeDate = userData.getString(ApiKeys.VERSION);
                        String deviceId = userData.getString(ApiKeys.DEVICE_ID);
                        // A banned account stores the BANNED constant under the BANNED key, opens
                        // the banned screen and closes this one. Any other status writes "" so the
                        // key still exists after every successful fetch.
                        if (status.equals(ApiKeys.BANNED)) {
                            MainActivity mainActivity = (MainActivity) this.value;
                            SharedPreferences prefs = mainActivity.getSharedPreferences(mainActivity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(ApiKeys.BANNED, ApiKeys.BANNED);
                            editor.apply();

                            Intent intent = new Intent(mainActivity.activity, BannedActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops the existing activities of
                            // the task, so back navigation cannot return to the main screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mainActivity.startActivity(intent);
                            mainActivity.finish();
                            mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            Toast.makeText(mainActivity, "You are banned!", Toast.LENGTH_SHORT).show();
                        } else {
                            MainActivity mainActivity = (MainActivity) this.value;
                            SharedPreferences prefs = mainActivity.getSharedPreferences(mainActivity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(ApiKeys.BANNED, "");
                            editor.apply();
                        }
                    } else {
                        Log.e("FetchUser", "User not found");
                    }
                } catch (JSONException e) {
                    Log.e("FetchUser", "JSON Error: " + e.getMessage());
                } break;
            }
            case 11: {
                try {
                    // Name, email and phone are set only after all fields parse; a single missing
                    // key leaves the profile views blank and only logs.
                    if (jsonObject.getBoolean(ApiKeys.SUCCESS)) {
                        Log.e("FetchUser", String.valueOf(jsonObject));
                        JSONObject userData = jsonObject.getJSONObject(ApiKeys.DATA);

                        int id = userData.getInt(ApiKeys.ID);
                        String name = userData.getString(ApiKeys.USER_NAME);
                        String gender = userData.getString(ApiKeys.GENDER);
                        String email = userData.getString(ApiKeys.EMAIL);
                        String otp = userData.getString(ApiKeys.OTP);
                        String phone = userData.getString(ApiKeys.PHONE);
                        String joinDate = userData.getString(ApiKeys.JOIN_DATE);
                        double balance = userData.getDouble(ApiKeys.BALANCE);
                        String promo = userData.getString(ApiKeys.PROMO);
                        String status = userData.getString(ApiKeys.ACCOUNT_STATUS);
                        String kills = userData.getString(ApiKeys.KILLS);
                        String ranks = userData.getString(ApiKeys.RANKS);
                        String wins = userData.getString(ApiKeys.WINS);
                        String attempts = userData.getString(ApiKeys.ATTEMPTS);
                        String lifeAttempts = userData.getString(ApiKeys.LIFE_ATTEMPTS);
                        String lifeKills = userData.getString(ApiKeys.LIFE_KILLS);
                        String lifeWins = userData.getString(ApiKeys.LIFE_WINS);
                        String userId = userData.getString(ApiKeys.USER_ID);
                        String referrer = userData.getString(ApiKeys.REFERRER);
                        String vip = userData.getString(ApiKeys.VIP);
                        String bonus = userData.getString(ApiKeys.USER_BONUS);
                        String madeDate = userData.getString(ApiKeys.VERSION);
                        String deviceId = userData.getString(ApiKeys.DEVICE_ID);

                        MyProfileActivity profileActivity = (MyProfileActivity) this.value;
                        profileActivity.nameView.setText(name);
                        profileActivity.emailView.setText(email);
                        profileActivity.phoneView.setText(phone);
                    } else {

                        MyProfileActivity profileActivity = (MyProfileActivity) this.value;
                        String failedToFetch = profileActivity.activity.getString(R.string.failed_to_fetch);
                        Toast.makeText(profileActivity.activity, failedToFetch, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e("FetchUser", "JSON Error: " + e.getMessage());
                } break;
            }
            case 12: {
                try {
                    if (jsonObject.getBoolean(ApiKeys.SUCCESS)) {
                        Log.e("FetchUser", String.valueOf(jsonObject));
                        JSONObject userData = jsonObject.getJSONObject(ApiKeys.DATA);
                        int id = userData.getInt(ApiKeys.ID);
                        // The USER_NAME field is used as the referral code and is both kept on the
                        // activity and displayed.
                        String referralCode = userData.getString(ApiKeys.USER_NAME);
                        String gender = userData.getString(ApiKeys.GENDER);
                        String email = userData.getString(ApiKeys.EMAIL);
                        String otp = userData.getString(ApiKeys.OTP);
                        String phone = userData.getString(ApiKeys.PHONE);
                        String joinDate = userData.getString(ApiKeys.JOIN_DATE);
                        double balance = userData.getDouble(ApiKeys.BALANCE);
                        String promo = userData.getString(ApiKeys.PROMO);
                        String status = userData.getString(ApiKeys.ACCOUNT_STATUS);
                        String kills = userData.getString(ApiKeys.KILLS);
                        String ranks = userData.getString(ApiKeys.RANKS);
                        String wins = userData.getString(ApiKeys.WINS);
                        String attempts = userData.getString(ApiKeys.ATTEMPTS);
                        String lifeAttempts = userData.getString(ApiKeys.LIFE_ATTEMPTS);
                        String lifeKills = userData.getString(ApiKeys.LIFE_KILLS);
                        String lifeWins = userData.getString(ApiKeys.LIFE_WINS);
                        String userId = userData.getString(ApiKeys.USER_ID);
                        String referrer = userData.getString(ApiKeys.REFERRER);
                        String vip = userData.getString(ApiKeys.VIP);
                        String bonus = userData.getString(ApiKeys.USER_BONUS);
                        String madeDate = userData.getString(ApiKeys.VERSION);
                        String deviceId = userData.getString(ApiKeys.DEVICE_ID);

                        ReferActivity referActivity = (ReferActivity) this.value;
                        referActivity.referralCode = referralCode;
                        referActivity.referralCodeView.setText(referralCode);
                    } else {
                        ReferActivity referActivity = (ReferActivity) this.value;
                        String failedToFetch = referActivity.activity.getString(R.string.failed_to_fetch);
                        Toast.makeText(referActivity.activity, failedToFetch, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e("FetchUser", "JSON Error: " + e.getMessage());
                } break;
            }
            case 13: {
                try {
                    SignUp signupActivity = (SignUp) this.value;
                    // This case does not look at the success flag. If BONUS is present but VERSION
                    // is missing, signUpBonus is already updated when the exception leaves
                    // appVersion unchanged.
                    signupActivity.signUpBonus = jsonObject.getString(ApiKeys.BONUS);
                    signupActivity.appVersion = jsonObject.getString(ApiKeys.VERSION);
                    Log.d("Bonus Version", "Bonus: " + signupActivity.signUpBonus + ", Version: " + signupActivity.appVersion);
                } catch (JSONException e) {
                    String errorMsg = Objects.requireNonNull(e.getMessage());
                    Log.d("Error: ", errorMsg);
                    e.printStackTrace();
                } break;
            }
            case 14: {
                try {
                    // Same parse-all-first rule as the profile branch; any missing key stops
                    // before the balance or ban state is touched.
                    if (jsonObject.getBoolean(ApiKeys.SUCCESS)) {
                        Log.e("FetchUser", String.valueOf(jsonObject));
                        JSONObject userData = jsonObject.getJSONObject(ApiKeys.DATA);
                        int id = userData.getInt(ApiKeys.ID);
                        String name = userData.getString(ApiKeys.USER_NAME);
                        String gender = userData.getString(ApiKeys.GENDER);
                        String email = userData.getString(ApiKeys.EMAIL);
                        String otp = userData.getString(ApiKeys.OTP);
                        String phone = userData.getString(ApiKeys.PHONE);
                        String joinDate = userData.getString(ApiKeys.JOIN_DATE);
                        double balance = userData.getDouble(ApiKeys.BALANCE);

                        String promo = userData.getString(ApiKeys.PROMO);
                        String status = userData.getString(ApiKeys.ACCOUNT_STATUS);
                        String kills = userData.getString(ApiKeys.KILLS);
                        String ranks = userData.getString(ApiKeys.RANKS);
                        String wins = userData.getString(ApiKeys.WINS);
                        String attempts = userData.getString(ApiKeys.ATTEMPTS);
                        String lifeAttempts = userData.getString(ApiKeys.LIFE_ATTEMPTS);
                        String lifeKills = userData.getString(ApiKeys.LIFE_KILLS);
                        String lifeWins = userData.getString(ApiKeys.LIFE_WINS);
                        String userId = userData.getString(ApiKeys.USER_ID);
                        String referrer = userData.getString(ApiKeys.REFERRER);
                        String vip = userData.getString(ApiKeys.VIP);
                        String bonus = userData.getString(ApiKeys.USER_BONUS);
                        String madeDate = userData.getString(ApiKeys.VERSION);
                        String deviceId = userData.getString(ApiKeys.DEVICE_ID);

                        WalletActivity walletActivity = (WalletActivity) this.value;
                        // The int cast truncates, so a balance of 149.99 shows as BDT 149. The
                        // balance is shown before the ban check, so it is updated even for banned
                        // accounts.
                        walletActivity.balanceView.setText("BDT " + (int) balance);
                        // Ban handling matches the main screen branch but goes through
                        // walletActivity.instance for the context.
                        if (status.equals(ApiKeys.BANNED)) {
                            SharedPreferences prefs = walletActivity.instance.getSharedPreferences(walletActivity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(ApiKeys.BANNED, ApiKeys.BANNED);
                            editor.apply();

                            Intent intent = new Intent(walletActivity.instance, BannedActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            walletActivity.startActivity(intent);
                            walletActivity.finish();
                            walletActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            Toast.makeText(walletActivity.instance, "You are banned!", Toast.LENGTH_SHORT).show();
                        } else {
                            SharedPreferences prefs = walletActivity.instance.getSharedPreferences(walletActivity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(ApiKeys.BANNED, "");
                            editor.apply();
                        }
                    } else {
                        Toast.makeText(((WalletActivity) this.value).instance, ((WalletActivity) this.value).getString(R.string.failed_to_fetch), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e("FetchUser", "JSON Error: " + e.getMessage());
                } break;
            }
            // Shows WITHDRAW_BALANCE, not BALANCE. The int cast truncates, so 250.75 is stored in
            // activity.balance as 250 and shown as "BDT: 250".
            default: {
                try {
                    if (jsonObject.getBoolean(ApiKeys.SUCCESS)) {
                        Log.e("FetchUser", String.valueOf(jsonObject));
                        JSONObject userData = jsonObject.getJSONObject(ApiKeys.DATA);
                        int id = userData.getInt(ApiKeys.ID);
                        String name = userData.getString(ApiKeys.USER_NAME);
                        String gender = userData.getString(ApiKeys.GENDER);
                        String email = userData.getString(ApiKeys.EMAIL);
                        String otp = userData.getString(ApiKeys.OTP);
                        String phone = userData.getString(ApiKeys.PHONE);
                        String joinDate = userData.getString(ApiKeys.JOIN_DATE);
                        double balance = userData.getDouble(ApiKeys.BALANCE);
                        String promo = userData.getString(ApiKeys.PROMO);
                        String status = userData.getString(ApiKeys.ACCOUNT_STATUS);
                        String kills = userData.getString(ApiKeys.KILLS);
                        String ranks = userData.getString(ApiKeys.RANKS);
                        String wins = userData.getString(ApiKeys.WINS);
                        String attempts = userData.getString(ApiKeys.ATTEMPTS);
                        String lifeAttempts = userData.getString(ApiKeys.LIFE_ATTEMPTS);
                        String lifeKills = userData.getString(ApiKeys.LIFE_KILLS);
                        String lifeWins = userData.getString(ApiKeys.LIFE_WINS);
                        String userId = userData.getString(ApiKeys.USER_ID);
                        String referrer = userData.getString(ApiKeys.REFERRER);
                        String vip = userData.getString(ApiKeys.VIP);
                        String bonus = userData.getString(ApiKeys.USER_BONUS);
                        String madeDate = userData.getString(ApiKeys.VERSION);
                        String deviceId = userData.getString(ApiKeys.DEVICE_ID);
                        double withdrawBalance = userData.getDouble(ApiKeys.WITHDRAW_BALANCE);
                        double depositBalance = userData.getDouble(ApiKeys.DEPOSIT_BALANCE);
                        double rewardBalance = userData.getDouble(ApiKeys.REWARD_BALANCE);
                        WithdrawActivity activity = (WithdrawActivity) this.value;
                        activity.balance = (int) withdrawBalance;
                        activity.balanceView.setText("BDT: " + activity.balance);
                    } else {
                        WithdrawActivity withdrawActivity = (WithdrawActivity) this.value;
                        Toast.makeText(withdrawActivity.instance, withdrawActivity.instance.getString(R.string.failed_to_fetch), Toast.LENGTH_SHORT).show();
                    }
                    // Leaves the method after both the success and failure paths; the break below
                    // is reached only after a JSON error.
                    return;
                } catch (JSONException e) {
                    Log.e("FetchUser", "JSON Error: " + e.getMessage());
                } break;
            }
        }
    }

    @Override
    public void onTaskComplete(PendingTask task) {
        // The failure is checked first, so a failed task resumes the handle with a failure wrapper
        // whatever its cancelled flag says.
        Exception exception = task.getFailure();
        if (exception == null) {
            // The task must be a TaskImpl, because the cancelled flag is read from that class. A
            // cancelled task cancels the handle with a null cause instead of resuming it.
            if (((TaskImpl) task).cancelled) {
                ((AwaitHandle) this.value).cancel(null);
            } else {
                ((AwaitHandle) this.value).resume(task.getValue());
            }
        } else {
            ((AwaitHandle) this.value).resume(ResultHelpers.toFailure(exception));
        }
    }

    // Splits a raw "name: value" header line; a leading colon is part of the value.
    public void addHeaderLine(String line) {
        // Starting the search at index 1 skips a colon in the first position. For example,
        // ":path:/x" splits at index 5 into name ":path" and value "/x", and "a:b" gives "a" and
        // "b".
        int separator = line.indexOf(":", 1);
        if (separator != -1) {
            this.addPair(line.substring(0, separator), line.substring(separator + 1));
        } else if (line.startsWith(":")) {
            // Reached only when the single colon is at index 0: ":abc" gives an empty name and the
            // value "abc".
            this.addPair("", line.substring(1));
        } else {
            // A line with no colon becomes a value under an empty name.
            this.addPair("", line);
        }
    }

    // Header names and values are stored alternately in one list.
    public void addPair(String name, String headerValue) {
        // Requires the kind 3 list. Only the value is trimmed and the name is kept as given, so
        // ("Host", "  x ") stores "Host" and "x".
        ArrayList<String> list = (ArrayList<String>) this.value;
        list.add(name);
        list.add(headerValue.trim());
    }

    /**
     * Locks on this holder and removes the route from the kind 4 ordered set; removing an absent
     * route does nothing.
     */
    public synchronized void removeRoute(ConnectionRoute route) {
        ((LinkedHashSet) this.value).remove(route);
    }

    /**
     * Scans names from the last pair backwards, so the most recently added match wins, compared
     * case-insensitively. With [A,1,a,2], getHeader("A") returns "2". An empty list starts at -2
     * and returns null at once.
     */
    public String getHeader(String name) {
        Object v = this.value;
        for (int i = ((ArrayList)v).size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase((String) ((ArrayList)v).get(i))) {
                return (String) ((ArrayList)v).get(i + 1);
            }
        }
        return null;
    }

    /**
     * Wraps the set while holding its monitor. Collections.unmodifiableSet returns a read-only
     * view rather than a copy, so later changes to the set show through it.
     */
    public Set snapshot() {
        HashSet set = (HashSet)this.value;
        synchronized (set) {
            return Collections.unmodifiableSet(set);
        }
    }

    @Override
    public String toString() {
        // Kind 16 prints the wrapped ContentInfo; every other kind uses Object's default text.
        switch (this.kind) {
            case 16:
                return "ContentInfoCompat{" + this.value + "}";
            default:
                return super.toString();
        }
    }

    public void uploadSession(SessionPayload sessionEvent) {
        // Resolves the transport factory lazily from the stored source at each call. It then opens
        // a channel with a JSON payload format and an EventTransformer that receives this holder,
        // and sends the event at default urgency with a ScheduleCallback of kind 7.
        TransportFactoryType factory = (TransportFactoryType) ((LazySource) this.value).get();
        ((ChannelFactory) factory).channel(
                "FIREBASE_APPQUALITY_SESSION",
                new PayloadFormat("json"),
                new EventTransformer(0, this))
                .send(
                        new QueuedEvent(sessionEvent, Urgency.DEFAULT, null),
                        new ScheduleCallback(7));
    }

    /**
     * Removes every pair whose name matches, ignoring case.
     */
    public void removeHeader(String name) {
        // Two removals at index i drop the name and then its value, which has shifted down into i.
        // Stepping i back by 2 makes the loop revisit that index, which now holds the next pair.
        // Example: removing "a" from [A,1,B,2,a,3] leaves [B,2].
        for (int i = 0; i < ((ArrayList)this.value).size(); i += 2) {
            if (name.equalsIgnoreCase((String) ((ArrayList)this.value).get(i))) {
                ((ArrayList)this.value).remove(i);
                ((ArrayList)this.value).remove(i);
                i -= 2;
            }
        }
    }

    public void syncBarrier() {
        // The value must be an HttpDiskCache. Entering and leaving its monitor with an empty block
        // waits until any thread holding that lock releases it.
        HttpDiskCache waiter = (HttpDiskCache)this.value;
        synchronized (waiter) {}
    }

    @Override
    public void onChanged(Object owner) {
        // Does nothing when the observed owner is null. Otherwise it moves the fragment's view
        // into its dialog, but only for fragments shown as a dialog.
        if ((LifecycleOwner)owner != null) {
            DialogFragment df = (DialogFragment)this.value;
            if (df.getShowsDialog()) {
                View view = df.requireView();
                // The view must not already be attached to a parent; the content view is set only
                // when the dialog exists.
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }

                if (df.getDialog() != null) {
                    // The message is built only when debug logging is enabled for that tag.
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                        Log.d("FragmentManager", "DialogFragment " + this
                                + " setting the content view on " + df.getDialog());
                    }

                    df.getDialog().setContentView(view);
                }
            }
        }
    }

    /**
     * Performs no checks; the caller is responsible for giving a value whose type suits the
     * methods used with this kind.
     */
    public DispatchHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    // The kind decides which empty container backs this instance.
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.value = new ArrayList<>(20);
                return;
            case 4:
                this.value = new LinkedHashSet<>();
                return;
            // Kind 28 leaves value null. Any number other than 3, 4 and 28, such as 5, falls to
            // default and gets an empty HashSet.
            case 28:
                return;
            default:
                this.value = new HashSet<>();
                return;
        }
    }

    public DispatchHolder(Context context) {
        this.kind = 20;
        // The cache folder lives under the application's cache directory; the result of mkdirs is
        // ignored, and StatFs below may then throw.
        File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Disk cache gets 2% of the volume, kept between 5 MB and 50 MB.
        long size = 5242880L;
        try {
            StatFs fs = new StatFs(file.getAbsolutePath());
            // Block count times block size is the whole volume, not its free space. If StatFs
            // throws IllegalArgumentException, size keeps the 5 MB default.
            size = fs.getBlockCountLong() * fs.getBlockSizeLong() / 50L;
        } catch (IllegalArgumentException ignored) {
        }
        // Example: a 64 GB volume gives about 1.28 GB, which is clamped to 50 MB; a 100 MB volume
        // gives 2 MB, which is raised to 5 MB.
        long max = Math.max(Math.min(size, 52428800L), 5242880L);
        ClientBuilder builder = new ClientBuilder();
        builder.cache = new HttpDiskCache(file, max);
        // The web client is built from a builder whose only setting made here is the disk cache.
        this.value = new WebClient(builder);
    }

    public DispatchHolder(TextView textView) {
        this.kind = 23;
        // Rejects a null TextView with a message before the helper is created, so kind 23 always
        // wraps a real view.
        ResultHelpers.checkNotNull(textView, "textView cannot be null");
        this.value = new TextViewHelper(textView);
    }

    /**
     * This overload always throws. Only create(Class, CreationExtras) builds a model.
     */
    @Override
    public ViewModel create(Class cls) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    public DispatchHolder(Context context, Uri data) {
        this.kind = 6;
        // Kind 6. The client may be null when no provider matches the URI; query and close both
        // allow for that, and close is the call that releases it.
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(data);
    }

    /**
     * No view is passed here; the keyboard controller works through the given insets controller instead.
     */
    public DispatchHolder(WindowInsetsController insetsController) {
        // Shares kind 17 with the View constructor below, so the kind alone does not say which
        // constructor was used.
        this.kind = 17;
        // Built with the number 15 and no view; the insets controller is then attached through its
        // field.
        SoftwareKeyboardControllerImpl keyboardController = new SoftwareKeyboardControllerImpl(15, null);
        keyboardController.controller = insetsController;
        this.value = keyboardController;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] args) {
        // Issues a fixed selection "query = ?" with the caller's args bound to the placeholder. It
        // returns null when there is no client or when the remote call throws, and the caller owns
        // any cursor returned.
        ContentProviderClient client = (ContentProviderClient) this.value;
        if (client == null) {
            return null;
        } else {
            try {
                return client.query(uri, projection, "query = ?", args, null, null);
            } catch (RemoteException e) {
                Log.w("FontsProvider", "Unable to query the content provider", e);
                return null;
            }
        }
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // Visits every initializer, so a later match for the same class replaces an earlier one. A
        // matching factory that returns a non-ViewModel resets the result to null. Example: two
        // entries for one class where the second returns a plain object ends in
        // IllegalArgumentException.
        Initializer[] initializers = (Initializer[]) this.value;
        ViewModel viewModel = null;
        for (Initializer initializer : initializers) {
            if (Checks.equal(initializer.modelClass, cls)) {
                Object result = initializer.factory.apply(extras);
                if (result instanceof ViewModel) {
                    viewModel = (ViewModel) result;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
        } else {
            return viewModel;
        }
    }

    public DispatchHolder(Initializer[] initializerArgs) {
        this.kind = 27;
        // Kind 27 checks the array before storing it; create then reads the class and factory of
        // each entry.
        Checks.checkParam(initializerArgs, "initializers");
        this.value = initializerArgs;
    }

    @Override
    public int getSource() {
        // Kind 16 accessor like getFlags; reads the source straight from the wrapped ContentInfo.
        return ((ContentInfo)this.value).getSource();
    }

    @Override
    public Object resolve(StoreFailure failure) {
        // Hands the failure to the stored function and returns whatever it produces; the value
        // must have been supplied through the general constructor.
        return ((UnaryFunction)this.value).apply(failure);
    }

    public DispatchHolder(View view) {
        this.kind = 17;
        // On API 30 and above, value is a keyboard controller bound to the view. Below that it is
        // a ResponseHandler built with 15 and the view, so code using a kind 17 value must handle
        // either type.
        if (Build.VERSION.SDK_INT >= 30) {
            SoftwareKeyboardControllerImpl keyboardController = new SoftwareKeyboardControllerImpl(15, view);
            keyboardController.view = view;
            this.value = keyboardController;
        } else {
            this.value = new ResponseHandler(15, view);
        }
    }
}
