// Stand-in for the keyboard-controller implementation of androidx.core (SoftwareKeyboardControllerCompat.Impl30, package-private there); only the members DispatchHolder uses.
package compat;

import android.view.View;
import android.view.WindowInsetsController;

public class SegmentPool {
    public WindowInsetsController controller;
    public View view;

    public SegmentPool(int kind, View view) {
    }
}
