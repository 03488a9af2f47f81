package brivotec.ispotjapan.billing;

/** The store's notice that an order's state changed. */
public class NotificationResponse {
	public final String notifyId;
	public final PurchaseState state;

	NotificationResponse(String notifyId, PurchaseState state) {
		this.notifyId = notifyId;
		this.state = state;
	}
}
