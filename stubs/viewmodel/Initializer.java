// Stand-in for androidx.lifecycle's ViewModelInitializer (its members are Kotlin-internal there); only the members DispatchHolder reads.
package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.function.Function;

public class Initializer {
    public Class modelClass;
    public Function<CreationExtras, Object> factory;
}
