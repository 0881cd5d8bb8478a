package accessibility;

/** Argument type of the next/previous-HTML-element actions. */
public class HtmlMoveArgs {
}
