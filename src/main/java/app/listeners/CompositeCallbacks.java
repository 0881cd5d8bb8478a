package app.listeners;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.belrivo.booyahbattle.activity.SplashScreen;
import com.belrivo.booyahbattle.activity.TopPlayerActivity;
import com.belrivo.booyahbattle.activity.TransactionhistoryActivity;
import com.belrivo.booyahbattle.activity.UpdateNowActivity;
import com.belrivo.booyahbattle.activity.WalletActivity;
import com.belrivo.booyahbattle.activity.WithdrawActivity;
import com.belrivo.booyahbattle.matches.B_R_PlayActivity;
import com.belrivo.booyahbattle.matches.CS_2_vs_CS_playActivity;
import com.belrivo.booyahbattle.matches.C_S_playActivity;
import com.belrivo.booyahbattle.matches.Free_matchActivity;
import com.belrivo.booyahbattle.matches.L_W_playActivity;
import com.belrivo.booyahbattle.matches.LodoActivity;
import com.belrivo.booyahbattle.webview.PaymentWebView;

import java.util.concurrent.ScheduledExecutorService;

/**
 * One class serves several interfaces. The kind value picks the behaviour inside each method, and
 * a kind without a case falls to that method's default.
 */
public final class CompositeCallbacks implements OnApplyWindowInsetsListener, S0.h_2, a2.z_2, I0.e_2, Continuation, LibraryVersionComponent.VersionExtractor<Context>, x2.a_2, ComponentFactory {
    public final int kind;

    public CompositeCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 26, 27 and 28 each return a different ExecutorsRegistrar executor. Every other kind
     * returns m2.i_2.INSTANCE.
     */
    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 26:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 27:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 28:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                Lazy provider = ExecutorsRegistrar.a;
                return m2.i_2.INSTANCE;
        }
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 13:
                // True only when the cursor has at least one row, so an empty cursor gives false.
                // The cursor is not closed here.
                return ((Cursor) input).getCount() > 0;
            case 16:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) input);
            default:
                // Any kind other than 13 and 16 lands here and expects a
                // MessagingClientEventExtension. Another input type throws ClassCastException.
                return ((MessagingClientEventExtension) input).toByteArray();
        }
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public final void b(x2.c_2 value) {
    }

    /**
     * Unknown values come back as an empty string, not as null.
     */
    @Override
    public final String extract(Context context) {
        switch (this.kind) {
            case 21:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 22:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // minSdkVersion is only read on API 24 and above. Older devices get "".
                return (applicationInfo2 == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo2.minSdkVersion);
            case 23:
                int i = Build.VERSION.SDK_INT;
                // Order decides ties: TV beats watch, watch beats automotive, and automotive beats
                // embedded. Automotive is checked only on API 23+ and embedded only on 26+. No
                // match gives "".
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (i < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
            default:
                // getInstallerPackageName returns null when no installer is recorded, and that
                // case returns "".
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
        // Every kind pads the view the same way. Kind 6 and unlisted kinds take the default, and
        // the insets are returned unchanged.
        switch (kind) {
            case 0: {
                int i = SplashScreen.ZERO;
                // left, top, right and bottom are passed in setPadding's order.
                Insets f = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f.left, f.top, f.right, f.bottom);
                return insets;
            }
            case 1: {
                LottieAnimationView animation = TopPlayerActivity.loadingAnimation;
                Insets f2 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f2.left, f2.top, f2.right, f2.bottom);
                return insets;
            }
            case 2: {
                RecyclerView recyclerView = TransactionhistoryActivity.recyclerView;
                Insets f3 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f3.left, f3.top, f3.right, f3.bottom);
                return insets;
            }
            case 3: {
                int i = UpdateNowActivity.ZERO;
                Insets f4 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f4.left, f4.top, f4.right, f4.bottom);
                return insets;
            }
            case 4: {
                int i = WalletActivity.ZERO;
                Insets f5 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f5.left, f5.top, f5.right, f5.bottom);
                return insets;
            }
            case 5: {
                int i = WithdrawActivity.ZERO;
                Insets f6 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f6.left, f6.top, f6.right, f6.bottom);
                return insets;
            }
            case 7: {
                String matchId = B_R_PlayActivity.matchId;
                Insets f7 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f7.left, f7.top, f7.right, f7.bottom);
                return insets;
            }
            case 8: {
                String matchId = CS_2_vs_CS_playActivity.matchId;
                Insets f8 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f8.left, f8.top, f8.right, f8.bottom);
                return insets;
            }
            case 9: {
                String matchId = C_S_playActivity.matchId;
                Insets f9 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f9.left, f9.top, f9.right, f9.bottom);
                return insets;
            }
            case 10: {
                String matchId = Free_matchActivity.matchId;
                Insets f10 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f10.left, f10.top, f10.right, f10.bottom);
                return insets;
            }
            case 11: {
                String matchId = L_W_playActivity.matchId;
                Insets f11 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f11.left, f11.top, f11.right, f11.bottom);
                return insets;
            }
            case 12: {
                String matchId = LodoActivity.matchId;
                Insets f12 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f12.left, f12.top, f12.right, f12.bottom);
                return insets;
            }
            default: {
                String value = PaymentWebView.paymentUrl;
                Insets f13 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(f13.left, f13.top, f13.right, f13.bottom);
                return insets;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // Kind 17 uses FcmBroadcastProcessor.d. Every other kind uses c.
        switch (kind) {
            case 17:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}
