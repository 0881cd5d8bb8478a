// Stand-in for Material's password-toggle end-icon delegate (library internal), used by ActivityActionClickListener action 19.
package app.textinput;

import android.widget.EditText;

public class PasswordToggleController {
    public EditText textField;

    /**
     * Empty in this stub, unlike Material's delegate, which updates the end icon to match whether
     * the password is hidden.
     */
    public void refreshIconState() {
    }
}
