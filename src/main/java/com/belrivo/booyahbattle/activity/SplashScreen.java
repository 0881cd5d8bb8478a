/*
 * Before the base class setup runs, decodes three strings from Test through DeviceInfo.decode,
 * builds the server addresses and a preference key from them, and stores these in static ApiKeys
 * fields that later screens read. It then shows the splash layout with edge-to-edge insets and
 * posts a DelayedTask to run after two seconds. Any exception during the address setup is rethrown
 * unchecked, so the screen never appears with ApiKeys only partly filled.
 */
package com.belrivo.booyahbattle.activity;

import com.belrivo.booyahbattle.R;

import tasks.DelayedTask;

import app.listeners.CompositeCallbacks;

import androidx.core.view.ViewCompat;

import api.ApiKeys;

import util.DeviceInfo;

import android.os.Bundle;
import android.os.Handler;

import androidx.activity.EdgeToEdge;

import com.belrivo.booyahbattle.helper.Test;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    /**
     * Selector passed to CompositeCallbacks; the other screens pass 1 to 5 in the same place.
     */
    public static final int ZERO = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int counter = 12;
        int testValue = Test.zeroCode;
        String dummy1 = "x9!@#Z";
        try {

            String mixed = "x9!@#Z" + "abc12345XYZ".charAt(3) + "QWErty";
            String dummy2 = "dummyString";

            // فك ترميز القيم
            String siteAddress = DeviceInfo.decode(Test.gsf());
            // Becomes ApiKeys.userIdKey, the key that the history, top player, wallet and withdraw
            // screens pass to PrefsUtil.read to fetch the user ID.
            String prefsKey = DeviceInfo.decode(Test.gsk());
            String addressPrefix = DeviceInfo.decode(Test.gsu());
            mixed.charAt(4);
            String dummy3 = "junk" + siteAddress + "zxcvbnm,.!";
            Test.gsp();
            Test.gpp();
            Test.gtd();
            Test.gvl();
            Test.gdm();
            Test.gxy();
            Test.gxz();
            Test.gx();
            Test.gbool();

            // حسابات وهمية لا تؤثر على القيم المعيّنة
            int lengthSum = mixed.length() * 4 + dummy3.length();
            if ((lengthSum + 19) % 9 == 0) {
                lengthSum = lengthSum * 2 - 6;
                for (int index = 0; index < lengthSum % 12; index++) {
                    if (index % 2 == 0) {
                        dummy3 = dummy3 + "x9!@#Z".charAt(index % 6);
                    } else {
                        dummy2 = dummy2 + "zxcvbnm,.!".charAt(index % 10);
                    }
                }
                counter = 19;
            } else if ((lengthSum - 19) % 5 == 1) {
                counter = 9 + lengthSum % 7;
            } else {
                lengthSum += 23;
            }

            // تعيين عناوين الخادم والمفاتيح
            String baseUrl = addressPrefix + siteAddress;
            // Every URL here is built by plain concatenation with no separator added. With baseUrl
            // B, the slider folder is B + "images/slider/", so any slash between them must already
            // be at the end of siteAddress.
            ApiKeys.sliderImagesUrl = baseUrl + "images/slider/";
            ApiKeys.userIdKey = prefsKey;
            ApiKeys.baseUrl = baseUrl;
            ApiKeys.addressPrefix = addressPrefix;
            ApiKeys.ownerImageUrl = baseUrl + "images/owner.JPG";
            // Unlike the other URLs, this one uses siteAddress without addressPrefix and adds its
            // own leading slash.
            ApiKeys.privacyUrl = siteAddress + "/privacy.html";

            for (int index = 0; index < lengthSum % 15; index++) {
                if (index % 3 == 0) {
                    dummy1 = dummy1 + "abc12345XYZ".charAt(index % 11);
                } else if (index % 3 == 1) {
                    dummy2 = dummy2.substring(1) + "zxcvbnm,.!".charAt(index % 10);
                } else {
                    dummy3 = dummy3 + mixed.charAt(index % mixed.length());
                }
            }

            if (counter > 50) {
                for (int index = 0; index < 6 && index != 4; index++) {}
            }

            dummy3.hashCode();

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash_screen);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.insets_root), new CompositeCallbacks(ZERO));
        // new Handler() binds to the looper of the calling thread, here the main thread, so
        // DelayedTask runs there 2000 ms later.
        new Handler().postDelayed(new DelayedTask(2, this), 2000L);
    }
}
