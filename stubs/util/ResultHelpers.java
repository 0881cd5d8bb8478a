// Stand-in for Kotlin's Result.createFailure and a Preconditions.checkNotNull (library internals); only the members DispatchHolder calls.
package util;

import java.util.Objects;

public class ResultHelpers {
    public static Object toFailure(Exception exception) {
        // Returns the exception itself, while Kotlin wraps it in Result.Failure.
        return exception;
    }

    public static void checkNotNull(Object value, String message) {
        Objects.requireNonNull(value, message);
    }
}
