package compat;

import androidx.core.content.ContextCompat;

/** The app's name for {@link ContextCompat}: getColor, checkSelfPermission. */
public class ColorCompat extends ContextCompat {
}
