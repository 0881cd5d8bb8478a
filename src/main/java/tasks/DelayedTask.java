/*
 * Runnable posted to do later work on the screen passed as target, with kind picking the step.
 */
package tasks;

import android.content.Intent;

import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.SplashScreen;

/**
 * A step run after a delay; kind 2 takes SplashScreen on to MainActivity, which sends the user on to
 * SignUp, SignIn or the banned screen itself.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                SplashScreen splash = (SplashScreen) target;
                // MainActivity starts without flags; finishing the splash keeps the splash out of
                // the back stack.
                splash.startActivity(new Intent(splash, MainActivity.class));
                splash.finish();
                splash.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            default:
                // Any other kind returns at once without touching target.
                return;
        }
    }
}
