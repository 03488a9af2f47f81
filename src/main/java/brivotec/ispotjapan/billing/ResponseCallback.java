package brivotec.ispotjapan.billing;

/** How an observer answers the store: asks for the order data behind a notification. */
public interface ResponseCallback {
	void getPurchaseInformation(NotificationResponse notification);
}
