/*
 * Wraps a newer framework accessibility action in its own method, so a caller can keep the
 * reference behind its own API level check.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/** Framework actions newer than the class that uses them; call only on the API level named. */
public final class ActionLookup {
    /** API 34. */
    public static AccessibilityAction scrollInDirection() {
        return AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
