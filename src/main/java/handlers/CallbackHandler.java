/*
 * Routes one JSON reply to the screen stored as target, with kind choosing the cast and the
 * handling. Sign-in (6) chains a second request and sends its failures back through this object's
 * own onError, so both requests end in the same error display. The password reset (7) closes its
 * screen on success. Kinds 10 and 12 write into WalletActivity fields and into
 * TransactionhistoryActivity's static list, adapter and views. Any other kind does nothing, and
 * target must be the screen type that its kind casts to.
 */
package handlers;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiKeys;
import api.ResponseCallback;
import android.view.View;
import android.widget.Toast;
import api.ApiClient;
import com.belrivo.booyahbattle.activity.ForgotPassword;
import com.belrivo.booyahbattle.activity.SignIn;
import java.util.HashMap;
import com.belrivo.booyahbattle.activity.TransactionhistoryActivity;
import com.belrivo.booyahbattle.activity.WalletActivity;
import match.RowListAdapter;

/**
 * Reply of a request whose handling depends on {@code kind}: 6 the sign-in user check, 7 the
 * password reset, 10 a wallet section link, 12 the add-money history.
 */
public class CallbackHandler implements ResponseCallback {

    /**
     * Each case casts this without a check, so a target of the wrong type throws
     * ClassCastException.
     */
    private final Object target;
    /**
     * For kind 6 the password; for kind 10 the link type to pick.
     */
    private final String first;
    /**
     * For kind 6 the username; the one-value constructor leaves it null.
     */
    private final String second;
    private final int kind;

    public CallbackHandler(Object target, String first, String second, int kind, boolean unused) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public CallbackHandler(Object target, String value, int kind, boolean unused) {
        this(target, value, null, kind, unused);
    }

    /**
     * For handlers that need no target, such as kind 12, which writes only to
     * TransactionhistoryActivity's statics.
     */
    public CallbackHandler(int kind) {
        this(null, null, null, kind, false);
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 6: {
                // The username exists: sign in with the password (first) under the username
                // (second); the reply stores the credentials and opens MainActivity.
                if (!response.optBoolean(ApiKeys.SUCCESS)) {
                    onError(response.optString(ApiKeys.MESSAGE));
                    break;
                }
                SignIn signIn = (SignIn) target;
                HashMap<String, String> params = new HashMap<>();
                params.put(ApiKeys.KEY_USERNAME, second);
                params.put(ApiKeys.KEY_PASSWORD, first);
                // The inner callback reads first and second again, so the kind 6 roles hold:
                // second is the username, first the password.
                ApiClient.post(signIn, ApiKeys.URL_SIGN_IN, params, new ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        if (reply.optBoolean(ApiKeys.SUCCESS)) {
                            // Only a successful second reply reaches signedIn, which stores the
                            // pair and leaves this screen.
                            SignIn.signedIn(signIn, second, first, reply.optJSONObject(ApiKeys.DATA));
                        } else {
                            // A refused sign-in goes to the outer onError with kind 6, so both
                            // requests fail the same way.
                            CallbackHandler.this.onError(reply.optString(ApiKeys.MESSAGE));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        CallbackHandler.this.onError(error);
                    }
                });
                break;
            }
            case 7: {
                // The password reset: on success the server's message and back to SignIn.
                if (!response.optBoolean(ApiKeys.SUCCESS)) {
                    onError(response.optString(ApiKeys.MESSAGE));
                    break;
                }
                ForgotPassword forgot = (ForgotPassword) target;
                // Shown before finish; a toast outlives the closing screen.
                Toast.makeText(forgot.activity, response.optString(ApiKeys.MESSAGE), Toast.LENGTH_SHORT).show();
                forgot.finish();
                forgot.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }
            case 10: {
                // A wallet section: the link of the requested type, kept for the card that opens it.
                WalletActivity wallet = (WalletActivity) target;
                // This reply uses the KEY_STATUS and KEY_DATA names, not SUCCESS and DATA as the
                // other kinds do; a false status or a missing array leaves every link unchanged.
                JSONArray links = response.optBoolean(ApiKeys.KEY_STATUS) ? response.optJSONArray(ApiKeys.KEY_DATA) : null;
                // The null test sits in the loop condition, so having no links means zero passes.
                for (int i = 0; links != null && i < links.length(); i++) {
                    JSONObject entry = links.optJSONObject(i);
                    // Entries of other types are skipped. When several match, the last one's link
                    // is kept, and a type outside the three section types matches entries but
                    // writes nothing.
                    if (!first.equals(entry.optString(ApiKeys.KEY_LINK_TYPE))) continue;
                    if (first.equals(ApiKeys.sectionTypePrimary)) wallet.primaryLink = entry.optString(ApiKeys.KEY_LINK);
                    else if (first.equals(ApiKeys.sectionTypeSecondary)) wallet.secondaryLink = entry.optString(ApiKeys.KEY_LINK);
                    else if (first.equals(ApiKeys.sectionTypeTertiary)) wallet.tertiaryLink = entry.optString(ApiKeys.KEY_LINK);
                }
                break;
            }
            case 12: {
                // The user's add-money requests, listed under the Add Money tab.
                TransactionhistoryActivity.addMoneyItems.clear();
                JSONArray records = response.optBoolean(ApiKeys.SUCCESS) ? response.optJSONArray(ApiKeys.DATA) : null;
                for (int i = 0; records != null && i < records.length(); i++) {
                    JSONObject record = records.optJSONObject(i);
                    // Row for RowListAdapter. The title is e.g. "BDT 500 - " followed by the
                    // method, the detail is the transaction id and the creation time two spaces
                    // apart, and the value is the status.
                    TransactionhistoryActivity.addMoneyItems.add(new String[]{"BDT " + record.optString(ApiKeys.KEY_AMOUNT) + " - " + record.optString(ApiKeys.KEY_METHOD),
                            record.optString(ApiKeys.KEY_TRANSACTION_ID) + "  " + record.optString(ApiKeys.CREATED_AT), record.optString(ApiKeys.STATUS)});
                }
                // A new adapter over the same static list is set each time, so the RecyclerView
                // rebinds every row.
                TransactionhistoryActivity.addMoneyAdapter = new RowListAdapter(TransactionhistoryActivity.instance, TransactionhistoryActivity.addMoneyItems);
                TransactionhistoryActivity.recyclerView.setAdapter(TransactionhistoryActivity.addMoneyAdapter);
                RowListAdapter.showList(TransactionhistoryActivity.recyclerView, TransactionhistoryActivity.loadingAnimation, TransactionhistoryActivity.emptyLayout, !TransactionhistoryActivity.addMoneyItems.isEmpty());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(String error) {
        // Only kinds 6, 7 and 12 react to errors; a kind 10 failure leaves the links as they were.
        switch (kind) {
            case 6: {
                SignIn signIn = (SignIn) target;
                signIn.progressBar.setVisibility(View.GONE);
                // The error text passed in is not shown for kind 6; only the screen's fixed error
                // view appears.
                signIn.errorText.setVisibility(View.VISIBLE);
                break;
            }
            case 7: {
                ForgotPassword forgot = (ForgotPassword) target;
                forgot.progressBar.setVisibility(View.GONE);
                forgot.submitText.setVisibility(View.VISIBLE);
                // Puts back the submit text and button so the user can retry.
                forgot.submitButton.setEnabled(true);
                Toast.makeText(forgot.activity, error, Toast.LENGTH_SHORT).show();
                break;
            }
            case 12:
                // false shows the empty layout, so a failed load looks the same as having no
                // records.
                RowListAdapter.showList(TransactionhistoryActivity.recyclerView, TransactionhistoryActivity.loadingAnimation, TransactionhistoryActivity.emptyLayout, false);
                break;
            default:
                break;
        }
    }
}
