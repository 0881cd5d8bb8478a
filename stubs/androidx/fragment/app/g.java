// Stand-in for an unidentified class under the fragment library's package (no such class in fragment-1.6.2); only the member called.
package androidx.fragment.app;

public interface g {
    void h();
}
