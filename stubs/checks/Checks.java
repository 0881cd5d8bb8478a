// Stand-in for Kotlin's Intrinsics checks (library internal); only the members DispatchHolder calls.
package checks;

import java.util.Objects;

public class Checks {
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void checkParam(Object value, String name) {
        // Here the message is only the name, unlike Kotlin's longer parameter message.
        Objects.requireNonNull(value, name);
    }
}
