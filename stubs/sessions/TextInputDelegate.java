// Stand-in for a Firebase sessions event transformer (library internal); only the constructor DispatchHolder calls.
package sessions;

public class TextInputDelegate {
    public TextInputDelegate(int kind, Object value) {
    }
}
