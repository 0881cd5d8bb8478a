/*
 * Completion listener for a token Task. It carries the sign-up form values until the token
 * arrives, then packs them with the token into a PendingSignUp. Next it sends a GET to the ipify
 * service, whose outcome goes to one of two IpResponseListener instances bound to that
 * PendingSignUp.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belrivo.booyahbattle.activity.SignUp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenSignUpListener implements OnCompleteListener<String> {

    /**
     * Activity the form came from. It also serves as the Context for the Volley queue.
     */
    public final SignUp signUpActivity;
    public final String name;
    public final String email;
    public final String phone;
    public final String country;
    public final String referralCode;
    public final String gender;
    public final String password;
    public final String confirmPassword;

    public FcmTokenSignUpListener(
            SignUp signUpActivity,
            String name,
            String email,
            String phone,
            String country,
            String referralCode,
            String gender,
            String password,
            String confirmPassword
    ) {
        this.signUpActivity = signUpActivity;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.country = country;
        this.referralCode = referralCode;
        this.gender = gender;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    // On a fetched FCM token, looks up the public IP before the sign-up goes on
    @Override
    public final void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            // The token sits between gender and password to match PendingSignUp's parameter order.
            // All of these are Strings, so a swap would still compile but would carry the wrong
            // values.
            PendingSignUp pendingSignUp = new PendingSignUp(
                    signUpActivity,
                    name, email, phone, country,
                    referralCode, gender, token,
                    password, confirmPassword
            );
            // A new request queue is created on every successful token fetch rather than being
            // shared.
            RequestQueue queue = Volley.newRequestQueue(signUpActivity);

            // 2: success listener, 3: error listener
            IpResponseListener successListener = new IpResponseListener(pendingSignUp, 2);

            IpResponseListener errorListener = new IpResponseListener(pendingSignUp, 3);

            // format=json asks the service for a JSON body instead of plain text. Volley hands the
            // result to exactly one of the two listeners.
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    "https://api.ipify.org?format=json",
                    successListener,
                    errorListener
            );

            queue.add(stringRequest);
        } else {
            // Without a token no IP lookup is sent and the sign-up goes no further here. A log
            // line is the only record of the failure.
            Log.e("FCM", "Failed to fetch FCM token");
        }
    }
}
