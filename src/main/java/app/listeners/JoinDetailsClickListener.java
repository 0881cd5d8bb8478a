/*
 * Closes the join-details screen on click. Action 0 and every other action do the same thing,
 * calling finish() with the default transition, so the action number has no effect on the outcome.
 */
package app.listeners;

import android.view.View;

import com.belrivo.booyahbattle.activity.JoinDetailsActivity;

public final class JoinDetailsClickListener implements View.OnClickListener {

    private final int action;
    private final JoinDetailsActivity activity;

    public JoinDetailsClickListener(JoinDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JoinDetailsActivity a = activity;
        switch (action) {
            case 0:
                // SendUserBack Is Clicked
                // back on previous activity|user history=remove
                a.finish();
                return;
            default:
                // back on previous activity|user history=remove
                a.finish();
        }
    }
}
