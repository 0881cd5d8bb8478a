package accessibility;

/** Performs an accessibility action; held by AccessibilityActionWrapper. */
public interface ContextProvider {
}
