package accessibility;

/** Argument type of the set-progress action. */
public class ProgressArgs {
}
