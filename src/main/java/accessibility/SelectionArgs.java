package accessibility;

/** Argument type of the set-selection action. */
public class SelectionArgs {
}
