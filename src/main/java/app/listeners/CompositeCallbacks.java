package app.listeners;

import M.v0_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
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
public final class CompositeCallbacks implements M.q_2, S0.h_2, a2.z_2, I0.e_2, C1.a_2, u2.b_2, x2.a_2, l2.e_2 {
    public final int kind;

    public CompositeCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 26, 27 and 28 each return a different ExecutorsRegistrar executor. Every other kind
     * returns m2.i_2.INSTANCE.
     */
    @Override
    public final Object a(J.e_2 input) {
        switch (kind) {
            case 26:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 27:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 28:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                l2.m_2 provider = ExecutorsRegistrar.a;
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
    public final String c(Context context) {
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
    public final v0_2 p(View view, v0_2 insets) {
        // Every kind pads the view the same way. Kind 6 and unlisted kinds take the default, and
        // the insets are returned unchanged.
        switch (kind) {
            case 0: {
                int i = SplashScreen.ZERO;
                // Fields a to d are passed as left, top, right and bottom, in setPadding's order.
                E.f_2 f = insets.a.f(7);
                view.setPadding(f.a, f.b, f.c, f.d);
                return insets;
            }
            case 1: {
                LottieAnimationView animation = TopPlayerActivity.loadingAnimation;
                E.f_2 f2 = insets.a.f(7);
                view.setPadding(f2.a, f2.b, f2.c, f2.d);
                return insets;
            }
            case 2: {
                RecyclerView recyclerView = TransactionhistoryActivity.recyclerView;
                E.f_2 f3 = insets.a.f(7);
                view.setPadding(f3.a, f3.b, f3.c, f3.d);
                return insets;
            }
            case 3: {
                int i = UpdateNowActivity.ZERO;
                E.f_2 f4 = insets.a.f(7);
                view.setPadding(f4.a, f4.b, f4.c, f4.d);
                return insets;
            }
            case 4: {
                int i = WalletActivity.ZERO;
                E.f_2 f5 = insets.a.f(7);
                view.setPadding(f5.a, f5.b, f5.c, f5.d);
                return insets;
            }
            case 5: {
                int i = WithdrawActivity.ZERO;
                E.f_2 f6 = insets.a.f(7);
                view.setPadding(f6.a, f6.b, f6.c, f6.d);
                return insets;
            }
            case 7: {
                String matchId = B_R_PlayActivity.matchId;
                E.f_2 f7 = insets.a.f(7);
                view.setPadding(f7.a, f7.b, f7.c, f7.d);
                return insets;
            }
            case 8: {
                String matchId = CS_2_vs_CS_playActivity.matchId;
                E.f_2 f8 = insets.a.f(7);
                view.setPadding(f8.a, f8.b, f8.c, f8.d);
                return insets;
            }
            case 9: {
                String matchId = C_S_playActivity.matchId;
                E.f_2 f9 = insets.a.f(7);
                view.setPadding(f9.a, f9.b, f9.c, f9.d);
                return insets;
            }
            case 10: {
                String matchId = Free_matchActivity.matchId;
                E.f_2 f10 = insets.a.f(7);
                view.setPadding(f10.a, f10.b, f10.c, f10.d);
                return insets;
            }
            case 11: {
                String matchId = L_W_playActivity.matchId;
                E.f_2 f11 = insets.a.f(7);
                view.setPadding(f11.a, f11.b, f11.c, f11.d);
                return insets;
            }
            case 12: {
                String matchId = LodoActivity.matchId;
                E.f_2 f12 = insets.a.f(7);
                view.setPadding(f12.a, f12.b, f12.c, f12.d);
                return insets;
            }
            default: {
                String value = PaymentWebView.paymentUrl;
                E.f_2 f13 = insets.a.f(7);
                view.setPadding(f13.a, f13.b, f13.c, f13.d);
                return insets;
            }
        }
    }

    @Override
    public final Object then(C1.i_2 task) {
        // Kind 17 uses FcmBroadcastProcessor.d. Every other kind uses c.
        switch (kind) {
            case 17:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}
