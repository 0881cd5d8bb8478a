/*
 * Routes the replies of several different requests through one callback class. The int kind picks
 * the branch, and target is cast to the screen that branch updates. A reply may update that
 * screen's views, show the server's message, or store values in ApiKeys' static fields. Errors
 * reset only the add-money and withdraw screens. For any kind without a case, replies and errors
 * are ignored. A target of the wrong class for its kind fails with a ClassCastException on the
 * first callback.
 */
package app.network;

import com.belrivo.booyahbattle.R;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import api.ApiKeys;
import api.ResponseCallback;
import com.belrivo.booyahbattle.activity.AddMoneyActivity;
import com.belrivo.booyahbattle.activity.UpdateNowActivity;
import com.belrivo.booyahbattle.activity.WithdrawActivity;

/**
 * Reply of a request whose handling depends on {@code kind}: 7 add money, 9 the app data of the
 * home shell, 12 the update info, 13 withdraw, 15 a view's request.
 */
public class ResponseHandler implements ResponseCallback {

    /**
     * Fixed for the life of the instance, so each request needs its own handler whose kind matches
     * its target.
     */
    private final int kind;
    /**
     * Kept untyped so that one class can serve every screen; each branch casts it.
     */
    private final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 7: {
                // Add money: the form's button comes back and the server's message is shown.
                AddMoneyActivity addMoney = (AddMoneyActivity) target;
                addMoney.progressBar.setVisibility(View.GONE);
                addMoney.submitButton.setVisibility(View.VISIBLE);
                // The message is shown whether or not the server reports success. It is empty when
                // the reply has none.
                Toast.makeText(addMoney.context, response.optString(ApiKeys.MESSAGE), Toast.LENGTH_SHORT).show();
                break;
            }
            case 9:
                // App data of the home shell: the app's download link, shared by ReferActivity.
                if (response.optBoolean(ApiKeys.SUCCESS)) {
                    // On failure the previously stored link stays in place.
                    ApiKeys.appLink = response.optString(ApiKeys.KEY_APP_LINK);
                }
                break;
            case 13: {
                // Withdraw: the server's message, then the balance is loaded again.
                WithdrawActivity withdraw = (WithdrawActivity) target;
                withdraw.progressBar.setVisibility(View.GONE);
                Toast.makeText(withdraw.instance, response.optString(ApiKeys.MESSAGE), Toast.LENGTH_SHORT).show();
                // Reloads the balance using the token stored in the preferences file named after
                // the app. A missing token gives "".
                withdraw.loadBalance(withdraw.getSharedPreferences(withdraw.getString(R.string.app_name), Context.MODE_PRIVATE).getString(ApiKeys.tokenKey, ""));
                break;
            }
            case 12: {
                // Update info: version, release notes, the apk's name part and its size; the apk
                // and the site are under the server's address.
                UpdateNowActivity update = (UpdateNowActivity) target;
                if (response.optBoolean(ApiKeys.SUCCESS)) {
                    JSONObject data = response.optJSONObject(ApiKeys.DATA);
                    update.versionName = data.optString(ApiKeys.VERSION_NAME);
                    update.releaseNotes = data.optString(ApiKeys.RELEASE_NOTES);
                    update.downloadUrl = data.optString(ApiKeys.DOWNLOAD_URL);
                    // On every successful update reply, siteUrl is set to the base address itself.
                    ApiKeys.siteUrl = ApiKeys.baseUrl;
                    update.titleView.setText(update.versionName);
                    update.descriptionView.setText(update.releaseNotes);
                    // The size is shown exactly as the server sent it; nothing converts it.
                    update.sizeView.setText(data.optString(ApiKeys.UPDATE_SIZE));
                } else {
                    Toast.makeText(update, response.optString(ApiKeys.MESSAGE), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(String error) {
        // Only kinds 7 and 13 react to errors; kinds 9 and 12 leave their state as it was.
        switch (kind) {
            case 7: {
                AddMoneyActivity addMoney = (AddMoneyActivity) target;
                addMoney.progressBar.setVisibility(View.GONE);
                addMoney.submitButton.setVisibility(View.VISIBLE);
                Toast.makeText(addMoney.context, error, Toast.LENGTH_SHORT).show();
                break;
            }
            case 13: {
                WithdrawActivity withdraw = (WithdrawActivity) target;
                withdraw.progressBar.setVisibility(View.GONE);
                // Unlike the success branch, a failed withdraw does not reload the balance.
                Toast.makeText(withdraw.instance, error, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
