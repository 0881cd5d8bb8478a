package accessibility;

/** Argument type of the set-text action. */
public class TextArgs {
}
