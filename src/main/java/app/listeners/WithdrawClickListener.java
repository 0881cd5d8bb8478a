/*
 * Click handler for the withdraw screen. Actions 0 to 2 choose a payout method, store it on the
 * activity and show the form with only that method's icon visible. Any other action validates the
 * number and amount and, when both pass, posts the withdrawal with the stored method. Validation
 * errors appear on the input fields or as toasts, and the server reply goes to ResponseHandler.
 */
package app.listeners;

import com.belrivo.booyahbattle.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import api.ApiClient;
import api.ApiKeys;
import app.network.ResponseHandler;
import util.DeviceInfo;
import prefs.PrefsUtil;

import com.belrivo.booyahbattle.activity.WithdrawActivity;

import java.util.HashMap;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int action;
    public final WithdrawActivity activity;

    public WithdrawClickListener(WithdrawActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WithdrawActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Each method case shows exactly one of the three icons, so switching methods
                // leaves a single marker visible.
                activity.withdrawForm.setVisibility(View.VISIBLE);
                activity.selectedMethod = ApiKeys.firstMethod;
                activity.optionIconOne.setVisibility(View.VISIBLE);
                activity.optionIconTwo.setVisibility(View.GONE);
                activity.optionIconThree.setVisibility(View.GONE);
                return;

            case 1:
                activity.selectedMethod = ApiKeys.secondMethod;
                activity.withdrawForm.setVisibility(View.VISIBLE);
                activity.optionIconOne.setVisibility(View.GONE);
                activity.optionIconTwo.setVisibility(View.VISIBLE);
                activity.optionIconThree.setVisibility(View.GONE);
                return;

            case 2:
                activity.selectedMethod = ApiKeys.thirdMethod;
                activity.withdrawForm.setVisibility(View.VISIBLE);
                activity.optionIconOne.setVisibility(View.GONE);
                activity.optionIconTwo.setVisibility(View.GONE);
                activity.optionIconThree.setVisibility(View.VISIBLE);
                return;

            default:
                // Checks run in order and the first failure stops the submit: payout number,
                // amount text, parsed amount against the minimum, then against the balance.
                String payoutNumber = activity.numberInput.getText().toString();
                String amountText = activity.amountInput.getText().toString();
                int minWithdrawLimit = 100;

                if (payoutNumber.isEmpty()) {
                    activity.numberInput.setError("Enter You mobile here");
                    activity.numberInput.requestFocus();
                } else if (amountText.isEmpty() || amountText.equals("0")) {
                        activity.amountInput.setError("Enter a amount here");
                        activity.amountInput.requestFocus();
                    } else {
                        // Non-numeric text, or a number beyond int range, is refused like an
                        // empty amount.
                        int amount;
                        try {
                            amount = Integer.parseInt(amountText);
                        } catch (NumberFormatException e) {
                            activity.amountInput.setError("Enter a amount here");
                            activity.amountInput.requestFocus();
                            return;
                        }
                        // An amount of 50 shows "Min withdraw limit is: 100". Negative amounts are
                        // stopped here too.
                        if (minWithdrawLimit > amount) {
                            Toast.makeText(activity.instance, "Min withdraw limit is: " + minWithdrawLimit, Toast.LENGTH_SHORT).show();
                        } else if (activity.balance >= amount) {
                            try {
                                String userId = PrefsUtil.read(ApiKeys.userIdKey);
                                SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
                                // The stored mobile defaults to the empty string when none was
                                // saved, and it is sent as it is.
                                String mobile = prefs.getString(ApiKeys.mobileKey, "");
                                HashMap<String, String> params = new HashMap<>();
                                params.put(ApiKeys.userParam, userId);
                                params.put(ApiKeys.mobileKey, mobile);
                                params.put(ApiKeys.numberParam, payoutNumber);
                                // The amount is sent as typed, not as the parsed int. So "0150"
                                // passes validation as 150 but goes out as "0150".
                                params.put(ApiKeys.amountParam, amountText);
                                params.put(ApiKeys.infoParam, DeviceInfo.summary());
                                params.put(ApiKeys.typeParam, ApiKeys.withdrawType);
                                params.put(ApiKeys.methodParam, activity.selectedMethod);
                                activity.progressBar.setVisibility(View.VISIBLE);
                                // ResponseHandler receives mode 13 and this activity, so reply
                                // handling runs against this screen.
                                ApiClient.post(activity.instance, ApiKeys.withdrawUrl, params, new ResponseHandler(13, activity));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity.instance, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity.instance, "You don't have enough balance", Toast.LENGTH_SHORT).show();
                        }
                    }
                return;
        }
    }
}
