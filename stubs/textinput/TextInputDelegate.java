// Stand-in for the Material text-field end-icon owner (library internal) that TouchExplorationListener is built with.
package textinput;

public class TextInputDelegate {
    public Object delegate;
}
