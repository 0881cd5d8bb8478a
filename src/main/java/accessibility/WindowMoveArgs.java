package accessibility;

/** Argument type of the move-window action. */
public class WindowMoveArgs {
}
