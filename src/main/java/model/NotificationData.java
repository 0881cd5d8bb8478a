/*
 * Plain field holder with no behaviour; all three values are kept as text.
 */
package model;

/** One notification of the list on OnAppNotification; createdAt is "yyyy-MM-dd HH:mm:ss". */
public class NotificationData {
    public String title;
    public String message;
    public String createdAt;
}
