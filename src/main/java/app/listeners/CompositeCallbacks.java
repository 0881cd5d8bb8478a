/*
 * Bundles several unrelated callback roles into one class, and the kind fixed at construction
 * chooses what each interface method does. create hands out an executor or a shared instance,
 * apply maps a cursor, crash report or messaging extension, extract reports facts about the app
 * and device as strings, onApplyWindowInsets pads a view, and then passes a finished Task to
 * FcmBroadcastProcessor. Each method switches on kind by itself and sends every value it does not
 * list to its default branch, so an instance only makes sense in the role its kind was picked for.
 */
package app.listeners;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.concurrent.ScheduledExecutorService;

public final class CompositeCallbacks implements OnApplyWindowInsetsListener, S0.h_2, a2.z_2, I0.e_2, Continuation, LibraryVersionComponent.VersionExtractor<Context>, x2.a_2, ComponentFactory {
    /**
     * Selector read by every switch here. The values listed are 26 to 28 for create, 13 and 16 for
     * apply, 21 to 23 for extract and 17 for then. For onApplyWindowInsets every value behaves
     * alike. The field is final, so one instance keeps one behaviour.
     */
    public final int kind;

    public CompositeCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Each listed kind casts what get() returns from a different ExecutorsRegistrar field. Any
        // other kind gets m2.i_2.INSTANCE.
        switch (kind) {
            case 26:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 27:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 28:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                return m2.i_2.INSTANCE;
        }
    }

    @Override
    public final Object apply(Object input) {
        // Kind 13 gives a Boolean that is true when the cursor holds at least one row, so 0 rows
        // gives false. Any kind other than 13 or 16 casts the input to
        // MessagingClientEventExtension, and any other input type fails with ClassCastException.
        switch (this.kind) {
            case 13:
                return ((Cursor) input).getCount() > 0;
            case 16:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) input);
            default:
                return ((MessagingClientEventExtension) input).toByteArray();
        }
    }

    @Override
    public final void b(x2.c_2 value) {
    }

    @Override
    public final String extract(Context context) {
        switch (this.kind) {
            case 21:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // A null ApplicationInfo yields the empty string. Otherwise a target of 34 becomes
                // "34".
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 22:
                ApplicationInfo appInfo = context.getApplicationInfo();
                // minSdkVersion is read only on API 24 and later, where ApplicationInfo has that
                // field. Older devices get the empty string.
                return (appInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(appInfo.minSdkVersion);
            case 23:
                int sdk = Build.VERSION.SDK_INT;
                // Features are tested in a fixed order (television, watch, automotive, embedded)
                // and the first match wins, so a device that reports both television and watch
                // yields "tv". Automotive is only checked from API 23 and embedded from API 26. A
                // device matching none yields the empty string.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (sdk < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (sdk < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
            default:
                // Any kind outside 21 to 23 reports the installing package, passed through
                // FirebaseCommonRegistrar.a. When the package manager reports no installer, the
                // result is the empty string.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    return FirebaseCommonRegistrar.a(installerPackageName);
                }
                return "";
        }

    }

    // Pads the view by the system bar insets
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Every branch does the same thing, including the one reached by unlisted kinds such as 6,
        // so kind has no effect here. setPadding replaces whatever padding the view already had.
        // Returning the insets unchanged leaves them unconsumed.
        switch (kind) {
            case 0: {
                // left, top, right and bottom are passed in setPadding's order.
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 1: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 2: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 3: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 4: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 5: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 7: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 8: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 9: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 10: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 11: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            case 12: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            default: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // Kind 17 routes the finished task to FcmBroadcastProcessor.d, and every other kind routes
        // it to FcmBroadcastProcessor.c.
        switch (kind) {
            case 17:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}
