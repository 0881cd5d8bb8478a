package accessibility;

/** Argument type of the next/previous-at-movement-granularity actions. */
public class GranularityMoveArgs {
}
