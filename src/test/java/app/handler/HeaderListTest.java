/*
 * Tests the kind-3 DispatchHolder as a header list: lines and pairs go in through addHeaderLine
 * and addPair, and getHeader and removeHeader find them by name in any case. The static
 * checkHeaderNameValue is tested on its own, through assertRefused, which expects an exact
 * exception class and message.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Job 26: DispatchHolder's header list (kind 3) and checkHeaderNameValue's refusals. */
public class HeaderListTest {

    @Test
    public void linesSplitAtTheFirstColonAfterTheStartAndTheLastValueWins() {
        DispatchHolder headers = new DispatchHolder(3);
        // Three line shapes are covered. "Host:  a.b " splits at its colon and has its spaces
        // trimmed. ":authority: x" skips the leading colon and splits at the second one. "abc" has
        // no colon, so its name is empty and its whole text is the value.
        headers.addHeaderLine("Host:  a.b ");
        headers.addHeaderLine(":authority: x");
        headers.addHeaderLine("abc");
        headers.addPair("Accept", "text/html");
        headers.addPair("accept", "application/json");

        assertEquals("a.b", headers.getHeader("HOST"));
        assertEquals("x", headers.getHeader(":authority"));
        assertEquals("abc", headers.getHeader(""));
        // Both Accept pairs are kept, and the lookup matches either case and returns the later
        // one.
        assertEquals("application/json", headers.getHeader("Accept"));
        assertNull(headers.getHeader("Cookie"));
    }

    @Test
    public void removeHeaderDropsEveryMatchEvenSideBySide() {
        DispatchHolder headers = new DispatchHolder(3);
        headers.addPair("Cookie", "a=1");
        headers.addPair("cookie", "b=2");
        headers.addPair("Host", "h");
        headers.addPair("COOKIE", "c=3");

        // Removal must go on past the first match: two cookies sit side by side at the front, and
        // a third comes after Host.
        headers.removeHeader("Cookie");

        assertNull(headers.getHeader("Cookie"));
        assertEquals("h", headers.getHeader("Host"));
        // Only the Host pair is left, so a size of 2 shows that each pair takes two entries in the
        // list.
        assertEquals(2, ((java.util.List<?>) headers.value).size());
    }

    @Test
    public void checkHeaderNameValueRefusesBadNamesAndValues() {
        DispatchHolder.checkHeaderNameValue("Accept", "text/html;\tq=0.9");
        assertRefused(NullPointerException.class, null, "v", "name == null");
        assertRefused(IllegalArgumentException.class, "", "v", "name is empty");
        assertRefused(IllegalArgumentException.class, "Content Type", "v",
                "Unexpected char 0x20 at 7 in header name: Content Type");
        assertRefused(IllegalArgumentException.class, "Caf\u00e9", "v",
                "Unexpected char 0xe9 at 3 in header name: Caf\u00e9");
        assertRefused(NullPointerException.class, "Host", null, "value for name Host == null");
        // The first bad character is reported by zero-based index: the CR at 1 comes before the
        // LF. DEL is refused, while the tab above was accepted.
        assertRefused(IllegalArgumentException.class, "Host", "a\r\nb", "Unexpected char 0x0d at 1 in Host value: a\r\nb");
        assertRefused(IllegalArgumentException.class, "Host", "a\u007f", "Unexpected char 0x7f at 1 in Host value: a\u007f");
    }

    private static void assertRefused(Class<? extends RuntimeException> type, String name, String value, String message) {
        try {
            DispatchHolder.checkHeaderNameValue(name, value);
            // fail throws an AssertionError, which is not a RuntimeException, so an accepted input
            // escapes the catch below.
            fail("accepted " + name + ": " + value);
        } catch (RuntimeException e) {
            assertEquals(type, e.getClass());
            assertEquals(message, e.getMessage());
        }
    }
}
