// Stand-in for firebase-components' com.google.firebase.components.ComponentFactory (not on the classpath); only the member CompositeCallbacks overrides.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
