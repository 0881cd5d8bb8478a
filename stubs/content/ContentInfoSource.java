// Stand-in for androidx.core's package-private ContentInfoCompat.Compat; only the members DispatchHolder overrides.
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ClipData getClip();

    ContentInfo getContentInfo();

    int getFlags();

    int getSource();
}
