/*
 * Declares a single method that receives one String value.
 */
package app.listeners;

public interface StringResultCallback {
    void onResult(String value);
}
