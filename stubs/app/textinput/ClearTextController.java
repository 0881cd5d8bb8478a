// Stand-in for Material's clear-text end-icon delegate (library internal), used by ActivityActionClickListener action 17.
package app.textinput;

import android.widget.EditText;

public class ClearTextController {
    public EditText editText;

    public void refreshIconState() {
    }
}
