// Stand-in for a Firebase sessions event (library internal); used as a parameter type only.
package sessions;

public class SessionPayload {
}
