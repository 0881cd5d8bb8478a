/*
 * Closes the screen passed as target when its back arrow is tapped.
 */
package tab;

import android.app.Activity;
import android.view.View;

/**
 * Back arrow of a screen: kind 3 GlobalWebview, 5 WithdrawActivity. Either way the screen is
 * closed with a fade.
 */
public final class BackClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be an Activity, or this cast throws ClassCastException on the click.
        Activity activity = (Activity) target;
        activity.finish();
        // Set right after finish so the fade replaces the default exit animation.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
