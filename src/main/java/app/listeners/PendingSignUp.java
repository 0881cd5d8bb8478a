/*
 * Carries one sign-up attempt across two async steps. First the IP lookup calls onIpReceived,
 * which posts the registration form. Then ApiClient calls onResponse or onError. A success reply
 * passes the email, password and returned data to SignIn.signedIn. A failed reply or request
 * re-enables the form and shows the message in a toast. One instance serves as both callbacks and
 * holds the form values between them.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.belrivo.booyahbattle.activity.SignIn;
import com.belrivo.booyahbattle.activity.SignUp;

import org.json.JSONObject;

import java.util.HashMap;

import api.ApiClient;
import api.ApiKeys;
import api.ResponseCallback;
import util.DeviceInfo;

/**
 * The sign-up form's values with the messaging token, waiting for the IP lookup. With the IP it
 * sends the registration; its reply signs the new user in, or gives the form back with the
 * server's message.
 */
public final class PendingSignUp implements IpReceiver, ResponseCallback {

    public final SignUp signUpActivity;
    public final String name, email, phone, country, referralCode, gender, fcmToken, password, confirmPassword;

    public PendingSignUp(SignUp signUpActivity, String name, String email, String phone, String country,
                         String referralCode, String gender, String fcmToken, String password, String confirmPassword) {
        this.signUpActivity = signUpActivity;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.country = country;
        this.referralCode = referralCode;
        this.gender = gender;
        this.fcmToken = fcmToken;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public void onIpReceived(String ip) {
        // Every field goes in as given, null included, and ApiClient turns null values into empty
        // strings. The device id is read now, not when the object is built.
        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.KEY_NAME, name);
        params.put(ApiKeys.KEY_EMAIL, email);
        params.put(ApiKeys.KEY_PHONE, phone);
        params.put(ApiKeys.KEY_COUNTRY, country);
        params.put(ApiKeys.KEY_REFER_CODE, referralCode);
        params.put(ApiKeys.KEY_GENDER, gender);
        params.put(ApiKeys.KEY_FCM_TOKEN, fcmToken);
        params.put(ApiKeys.KEY_PASSWORD, password);
        params.put(ApiKeys.KEY_IP, ip);
        params.put(ApiKeys.KEY_DEVICE_ID, DeviceInfo.getDeviceId());
        ApiClient.post(signUpActivity, ApiKeys.URL_SIGN_UP, params, this);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optBoolean(ApiKeys.SUCCESS)) {
            // A success reply that has no data object passes null on.
            SignIn.signedIn(signUpActivity, email, password, response.optJSONObject(ApiKeys.DATA));
        } else {
            // A failure reply is shown the same way as a transport error, using its message, or ""
            // when the reply has none.
            onError(response.optString(ApiKeys.MESSAGE));
        }
    }

    @Override
    public void onError(String error) {
        signUpActivity.progressBar.setVisibility(View.GONE);
        signUpActivity.submitButton.setEnabled(true);
        Toast.makeText(signUpActivity, error, Toast.LENGTH_SHORT).show();
    }
}
