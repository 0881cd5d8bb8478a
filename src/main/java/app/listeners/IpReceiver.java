/*
 * Callback through which the IP lookup hands its result to the code waiting for it.
 */
package app.listeners;

/**
 * Receives the device's public IP address from IpResponseListener, or "Unknown" when the lookup
 * failed.
 */
public interface IpReceiver {
    void onIpReceived(String ip);
}
