// Stand-in for a Firebase sessions event transformer (library internal); only the constructor DispatchHolder calls.
package sessions;

public class EventTransformer {
    public EventTransformer(int kind, Object value) {
    }
}
