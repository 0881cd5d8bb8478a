/*
 * Builds SplashScreen and advances the main looper by 2 s so its delayed start fires. It then
 * follows up to four started screens in turn, building each from its intent and recording the
 * class names, and prints that path with the backend's port.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belrivo.booyahbattle.activity.SplashScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.AppRule;

/**
 * Starts the app under Robolectric, its host here, with the backend stand-in: SplashScreen, then after its 2 s
 * delay the screen it opens, then the screen that one sends the user to. Not a test (its name keeps it out of the
 * test run); run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        StringBuilder path = new StringBuilder(screen.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Capped at four hops, so screens that start each other cannot keep the loop going
        // forever.
        for (int hop = 0; hop < 4; hop++) {
            Intent next;
            // Intents without a component cannot be built as an activity, so they are skipped. The
            // inner loop stops at the first intent with a class name, or when none is left.
            do {
                next = shadowOf(screen).getNextStartedActivity();
            } while (next != null && next.getComponent() == null);
            if (next == null) {
                break;
            }
            // setup runs create, start and resume, so anything this screen starts right away is
            // queued for the next hop.
            screen = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
            path.append(" -> ").append(screen.getClass().getSimpleName());
        }
        System.out.println("App started: " + path + " (backend stand-in at http://127.0.0.1:" + app.backend.port() + "/)");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Class.forName throws a checked exception for an unknown name; it is rethrown
            // unchecked so the callers need no throws clause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
