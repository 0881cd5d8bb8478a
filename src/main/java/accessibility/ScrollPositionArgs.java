package accessibility;

/** Argument type of the scroll-to-position action. */
public class ScrollPositionArgs {
}
