/*
 * One class serves two callbacks and casts target to the screen each role expects. onRefresh
 * always treats target as GlobalWebview, and onActivityResult always treats it as MainActivity.
 * Each instance must therefore be built with the target that fits the interface it is registered
 * under.
 */
package input;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.GlobalWebview;
import com.belrivo.booyahbattle.activity.MainActivity;

/**
 * kind 1: GlobalWebview's pull to refresh reloads the page; kind 2: the result of MainActivity's
 * notification permission request (a refusal is told with a toast).
 */
public final class RefreshAndPermissionCallback implements ActivityResultCallback<Boolean>, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public RefreshAndPermissionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        ((GlobalWebview) target).webView.reload();
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // A grant needs no action; only a refusal shows the notice.
        if (!granted) {
            MainActivity activity = (MainActivity) target;
            Toast.makeText(activity, activity.getString(R.string.please_enable_notifications), Toast.LENGTH_SHORT).show();
        }
    }
}
