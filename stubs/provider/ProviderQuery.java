// Stand-in for androidx.core's package-private FontProvider content-query wrapper; only the members DispatchHolder overrides.
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {
    Cursor query(Uri uri, String[] projection, String[] args);

    void close();
}
