/*
 * Handles every click on the manual add-money screen: the id given at construction picks the
 * action, with one listener per view. Ids 1 to 3 select a payment method. Each one writes the
 * method name into the activity's selectedMethod, shows that method's number and restyles the
 * screen in its accent colour. Id 4 checks the amount and transaction id, then posts them with the
 * stored token, the user id and selectedMethod, so a method should be picked before submitting. Id
 * 0 closes the screen, and any other id copies the shown number.
 */
package app.listeners;

import com.belrivo.booyahbattle.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Toast;

import api.ApiClient;
import api.ApiKeys;
import androidx.core.content.ContextCompat;
import app.network.ResponseHandler;
import prefs.PrefsUtil;

import com.belrivo.booyahbattle.activity.AddMoneyActivity;

import java.util.HashMap;

public final class AddMoneyClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Ids 0 to 4 have their own cases, and anything else falls
     * through to the clipboard copy.
     */
    public final int id;
    /**
     * The screen whose public views and selectedMethod field every branch reads or writes. The
     * listener holds it for as long as the listener lives.
     */
    public final AddMoneyActivity activity;

    public AddMoneyClickListener(AddMoneyActivity addMoneyActivity, int i) {
        this.id = i;
        this.activity = addMoneyActivity;
    }

    @Override
    public final void onClick(View view) {
        AddMoneyActivity addMoneyActivity = this.activity;
        switch (id) {
            case 0:
                addMoneyActivity.finish();
                // Swaps the default exit animation for a fade. It follows finish so that it
                // applies to this closing.
                addMoneyActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 1:
                // Cases 1 to 3 run the same steps with their own constants: show the number,
                // reveal the payment panel, record the method, show only its indicator, set the
                // title and subtitle, and tint the four accent views and both inputs. A change to
                // one method's look must be copied to the other two to keep them matching.
                addMoneyActivity.showPaymentNumber(ApiKeys.FIRST_METHOD_NUMBER);
                addMoneyActivity.paymentLayout.setVisibility(View.VISIBLE);
                addMoneyActivity.selectedMethod = ApiKeys.FIRST_METHOD_NAME;
                // Exactly one of the three indicators stays visible, and it marks the method that
                // selectedMethod now holds.
                addMoneyActivity.firstMethodIndicator.setVisibility(View.VISIBLE);
                addMoneyActivity.secondMethodIndicator.setVisibility(View.GONE);
                addMoneyActivity.thirdMethodIndicator.setVisibility(View.GONE);
                addMoneyActivity.titleText.setText(addMoneyActivity.getString(R.string.method_one_title));
                addMoneyActivity.subtitleText.setText(addMoneyActivity.getString(R.string.method_one_subtitle));
                addMoneyActivity.accentViewOne.setBackgroundResource(R.color.method_one_accent);
                addMoneyActivity.accentViewTwo.setBackgroundResource(R.color.method_one_accent);
                addMoneyActivity.accentViewThree.setBackgroundResource(R.color.method_one_accent);
                addMoneyActivity.accentViewFour.setBackgroundResource(R.color.method_one_accent);
                // The inputs take a tint list built from the resolved colour int, while the accent
                // views take the colour resource id directly.
                addMoneyActivity.amountInput.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(addMoneyActivity, R.color.method_one_accent)));
                addMoneyActivity.transactionIdInput.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(addMoneyActivity, R.color.method_one_accent)));
                return;
            case 2:
                addMoneyActivity.showPaymentNumber(ApiKeys.SECOND_METHOD_NUMBER);
                addMoneyActivity.selectedMethod = ApiKeys.SECOND_METHOD_NAME;
                addMoneyActivity.paymentLayout.setVisibility(View.VISIBLE);
                addMoneyActivity.firstMethodIndicator.setVisibility(View.GONE);
                addMoneyActivity.secondMethodIndicator.setVisibility(View.VISIBLE);
                addMoneyActivity.thirdMethodIndicator.setVisibility(View.GONE);
                addMoneyActivity.titleText.setText(addMoneyActivity.getString(R.string.method_two_title));
                addMoneyActivity.subtitleText.setText(addMoneyActivity.getString(R.string.method_two_subtitle));
                addMoneyActivity.accentViewOne.setBackgroundResource(R.color.method_two_accent);
                addMoneyActivity.accentViewTwo.setBackgroundResource(R.color.method_two_accent);
                addMoneyActivity.accentViewThree.setBackgroundResource(R.color.method_two_accent);
                addMoneyActivity.accentViewFour.setBackgroundResource(R.color.method_two_accent);
                addMoneyActivity.amountInput.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(addMoneyActivity, R.color.method_two_accent)));
                addMoneyActivity.transactionIdInput.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(addMoneyActivity, R.color.method_two_accent)));
                return;
            case 3:
                addMoneyActivity.showPaymentNumber(ApiKeys.THIRD_METHOD_NUMBER);
                addMoneyActivity.selectedMethod = ApiKeys.THIRD_METHOD_NAME;
                addMoneyActivity.paymentLayout.setVisibility(View.VISIBLE);
                addMoneyActivity.firstMethodIndicator.setVisibility(View.GONE);
                addMoneyActivity.secondMethodIndicator.setVisibility(View.GONE);
                addMoneyActivity.thirdMethodIndicator.setVisibility(View.VISIBLE);
                addMoneyActivity.titleText.setText(addMoneyActivity.getString(R.string.method_three_title));
                addMoneyActivity.subtitleText.setText(addMoneyActivity.getString(R.string.method_three_subtitle));
                addMoneyActivity.accentViewOne.setBackgroundResource(R.color.method_three_accent);
                addMoneyActivity.accentViewTwo.setBackgroundResource(R.color.method_three_accent);
                addMoneyActivity.accentViewThree.setBackgroundResource(R.color.method_three_accent);
                addMoneyActivity.accentViewFour.setBackgroundResource(R.color.method_three_accent);
                addMoneyActivity.amountInput.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(addMoneyActivity, R.color.method_three_accent)));
                addMoneyActivity.transactionIdInput.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(addMoneyActivity, R.color.method_three_accent)));
                return;
            case 4:
                // Both fields are trimmed, so input made only of spaces counts as empty. For
                // example, an amount of "  " stops here with an error on the amount field, and the
                // transaction id is not checked until the amount is filled in.
                String amount = addMoneyActivity.amountInput.getText().toString().trim();
                String transactionId = addMoneyActivity.transactionIdInput.getText().toString().trim();
                if (amount.isEmpty()) {
                    addMoneyActivity.amountInput.requestFocus();
                    addMoneyActivity.amountInput.setError("Enter your amount here");
                    return;
                } else if (transactionId.isEmpty()) {
                    addMoneyActivity.transactionIdInput.requestFocus();
                    addMoneyActivity.transactionIdInput.setError("Transaction Id is required");
                    return;
                } else {
                    // The submit button is hidden while the request is in flight, so it cannot be
                    // tapped again to post the same transaction twice.
                    addMoneyActivity.progressBar.setVisibility(View.VISIBLE);
                    addMoneyActivity.submitButton.setVisibility(View.GONE);
                    try {
                        String token = PrefsUtil.read(ApiKeys.TOKEN_VALUE);
                        // The user id comes from the preferences file named after the app name
                        // string and falls back to an empty string when none is stored. The token
                        // is read through PrefsUtil instead.
                        String userId = addMoneyActivity.getSharedPreferences(addMoneyActivity.getString(R.string.app_name), Context.MODE_PRIVATE).getString(ApiKeys.KEY_USER_ID, "");
                        HashMap params = new HashMap();
                        params.put(ApiKeys.KEY_TOKEN, token);
                        params.put(ApiKeys.KEY_USER_ID, userId);
                        params.put(ApiKeys.KEY_AMOUNT, amount);
                        params.put(ApiKeys.KEY_TYPE, ApiKeys.TYPE_ADD_MONEY);
                        params.put(ApiKeys.KEY_TRANSACTION_ID, transactionId);
                        // selectedMethod is sent as it was set by whichever of cases 1 to 3 ran
                        // last.
                        params.put(ApiKeys.KEY_METHOD, addMoneyActivity.selectedMethod);
                        // The reply goes to a ResponseHandler built with 7 and this activity. This
                        // branch does not itself restore the spinner or the button after a
                        // successful post.
                        ApiClient.post(addMoneyActivity.context, ApiKeys.ADD_MONEY_URL, params, new ResponseHandler(7, addMoneyActivity));
                        return;
                    } catch (Exception e) {
                        // Any exception while building or sending the request undoes the loading
                        // state so the user can try again, and its message is shown in a toast.
                        addMoneyActivity.progressBar.setVisibility(View.GONE);
                        addMoneyActivity.submitButton.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        Toast.makeText(addMoneyActivity.context, "Unexpected error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            default:
                // Copies whatever text numberText is showing, as plain text labelled "Copied
                // Number".
                String number = addMoneyActivity.numberText.getText().toString();
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
                // ClipboardManager holds.
                ClipboardManager clipboardManager = (ClipboardManager) addMoneyActivity.getSystemService("clipboard");
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Number", number));
                Toast.makeText(addMoneyActivity.getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
