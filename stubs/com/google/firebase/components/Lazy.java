// Stand-in for firebase-components' com.google.firebase.components.Lazy (not on the classpath); only the member called.
package com.google.firebase.components;

public interface Lazy<T> {
    T get();
}
