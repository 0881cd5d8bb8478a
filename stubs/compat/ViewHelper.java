// Stand-in for a ViewCompat-internal static view map (library internal) that TouchExplorationListener reads.
package compat;

import java.util.WeakHashMap;

public class ViewHelper {
    public static WeakHashMap viewMap;
}
