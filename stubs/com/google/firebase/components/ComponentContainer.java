// Stand-in for firebase-components' com.google.firebase.components.ComponentContainer (not on the classpath); used as a parameter type only.
package com.google.firebase.components;

public interface ComponentContainer {
}
