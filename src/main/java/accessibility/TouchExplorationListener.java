/*
 * Reacts to touch exploration being switched on or off by changing whether the dropdown's icon
 * view is important for accessibility. It leaves the icon alone when the dropdown has no text view
 * or its text view is editable. Equality and hashing follow the owning TextInputDelegate, so two
 * listeners made for the same owner match each other.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import textinput.TextInputDelegate;
import dropdown.DropdownMenuState;
import util.DeviceInfo;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TextInputDelegate owner;

    public TouchExplorationListener(TextInputDelegate textInputDelegate) {
        this.owner = textInputDelegate;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener touchExplorationListener = (TouchExplorationListener) object;
        return this.owner.equals(touchExplorationListener.owner);
    }

    @Override
    public int hashCode() {
        return this.owner.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // Requires the owner's delegate to be a DropdownMenuState; a delegate of any other type
        // makes this cast throw.
        DropdownMenuState dropdownMenuState = (DropdownMenuState) this.owner.delegate;
        AutoCompleteTextView autoCompleteTextView = dropdownMenuState.autoCompleteTextView;
        if (autoCompleteTextView == null) {
            return;
        }
        // Editable fields keep their icon's importance unchanged, whatever the touch exploration
        // state.
        if (DeviceInfo.isEditable(autoCompleteTextView)) {
            return;
        }
        // 2 = not important for accessibility while touch exploration is on, 1 = important otherwise
        int importance = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        dropdownMenuState.iconView.setImportantForAccessibility(importance);
    }
}
