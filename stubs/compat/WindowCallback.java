// Stand-in for an unidentified interface DispatchHolder implements (library internal); it declares no member.
package compat;

public interface WindowCallback {
}
