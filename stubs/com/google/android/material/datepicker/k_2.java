// Stand-in for an obfuscated Material date-picker class (library internal), used by ActivityActionClickListener's default action.
package com.google.android.material.datepicker;

public class k_2 {
    public void P() {
    }
}
