// Stand-in for emoji2's text-view helper (library internal); only the constructor DispatchHolder calls.
package widgets;

import android.widget.TextView;

public class TextViewHelper {
    public TextViewHelper(TextView textView) {
    }
}
