// Stand-in for the keyboard-controller implementation of androidx.core (SoftwareKeyboardControllerCompat.Impl30, package-private there); only the members DispatchHolder uses.
package compat;

import android.view.View;
import android.view.WindowInsetsController;

public class SoftwareKeyboardControllerImpl {
    public WindowInsetsController controller;
    public View view;

    public SoftwareKeyboardControllerImpl(int kind, View view) {
    }
}
