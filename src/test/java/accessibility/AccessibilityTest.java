/*
 * Robolectric tests of two accessibility helpers. The first checks that the wrapper's shared
 * actions carry the framework ids and names, and that a custom action prints its label and
 * compares by id. The second drives a shadowed AccessibilityManager's touch-exploration flag and
 * watches the dropdown icon's importance. That importance follows the flag only while the
 * dropdown's field is not editable and the listener is registered.
 */
package accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.widget.AutoCompleteTextView;

import dropdown.DropdownMenuState;
import textinput.TextInputDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAccessibilityManager;

/** Job 27: AccessibilityActionWrapper's actions and TouchExplorationListener's icon importance. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {

    @Test
    public void wrappersHoldFrameworkActionsWithIdsAndNames() {
        // 16, 8192 and 1048576 are the framework ids of ACTION_CLICK, ACTION_SCROLL_BACKWARD and
        // ACTION_DISMISS.
        assertEquals(16, AccessibilityActionWrapper.clickAction.getId());
        assertEquals("AccessibilityActionCompat: ACTION_CLICK", AccessibilityActionWrapper.clickAction.toString());
        assertEquals(8192, AccessibilityActionWrapper.scrollBackwardAction.getId());
        assertEquals(1048576, AccessibilityActionWrapper.dismissAction.getId());
        // assertSame checks that the wrapper holds the framework's own ACTION_SCROLL_UP object.
        assertSame(AccessibilityAction.ACTION_SCROLL_UP, AccessibilityActionWrapper.scrollUpAction.action);
        // Scroll down's id is an android.R.id resource rather than a small constant, yet toString
        // still gives its symbolic name.
        assertEquals(android.R.id.accessibilityActionScrollDown, AccessibilityActionWrapper.scrollDownAction.getId());
        assertEquals("AccessibilityActionCompat: ACTION_SCROLL_DOWN",
                AccessibilityActionWrapper.scrollDownAction.toString());
        // An id without a symbolic name prints its label; equality follows the action's id.
        AccessibilityActionWrapper custom = new AccessibilityActionWrapper(null, 0x7f0a0001, "Open", null, null);
        assertEquals("AccessibilityActionCompat: Open", custom.toString());
        assertEquals(AccessibilityActionWrapper.clickAction, new AccessibilityActionWrapper(16));
        // Different ids, so the custom action and click are unequal.
        assertNotEquals(AccessibilityActionWrapper.clickAction, custom);
    }

    @Test
    public void touchExplorationSetsDropdownIconImportance() {
        Context context = RuntimeEnvironment.getApplication();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        ShadowAccessibilityManager shadow = Shadows.shadowOf(manager);
        DropdownMenuState dropdown = new DropdownMenuState();
        dropdown.autoCompleteTextView = new AutoCompleteTextView(context);
        // Removing the key listener makes the field non-editable, the only case in which the
        // listener changes the icon.
        dropdown.autoCompleteTextView.setKeyListener(null);
        dropdown.iconView = new View(context);
        TextInputDelegate owner = new TextInputDelegate();
        owner.delegate = dropdown;
        TouchExplorationListener listener = new TouchExplorationListener(owner);
        // Registered before the flag changes, so each setTouchExplorationEnabled call below
        // notifies it.
        manager.addTouchExplorationStateChangeListener(listener);

        shadow.setTouchExplorationEnabled(true);
        // Touch exploration on with a non-editable field hides the icon from accessibility.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, dropdown.iconView.getImportantForAccessibility());
        shadow.setTouchExplorationEnabled(false);
        // Turning it off restores the icon's importance.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, dropdown.iconView.getImportantForAccessibility());

        // An editable field keeps its icon as it is.
        AutoCompleteTextView editable = new AutoCompleteTextView(context);
        // A fresh AutoCompleteTextView keeps its default key listener, so it counts as editable.
        dropdown.autoCompleteTextView = editable;
        shadow.setTouchExplorationEnabled(true);
        // Still YES from the previous step, because the listener leaves the icon alone for an
        // editable field.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, dropdown.iconView.getImportantForAccessibility());
        // Turned off so that the next enable is a real change.
        shadow.setTouchExplorationEnabled(false);

        // A listener built for the same owner equals this one, so it unregisters it.
        editable.setKeyListener(null);
        manager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(owner));
        shadow.setTouchExplorationEnabled(true);
        // YES shows that the removal took the original listener out.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, dropdown.iconView.getImportantForAccessibility());
    }
}
