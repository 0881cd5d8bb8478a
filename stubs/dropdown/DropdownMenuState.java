// Stand-in for the Material dropdown end-icon delegate (library internal) read by TouchExplorationListener.
package dropdown;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownMenuState {
    public AutoCompleteTextView autoCompleteTextView;
    public View iconView;
}
