package brivotec.ispotjapan.billing;

/** One order from the store's verified data. */
public class Purchase {
	public final PurchaseState state;
	public final String productId;
	public final String orderId;
	public final long purchaseTime;
	public final String developerPayload;

	// The notification id is not kept: nothing reads it after parsing.
	Purchase(PurchaseState state, String notificationId, String productId, String orderId,
			long purchaseTime, String developerPayload) {
		this.state = state;
		this.productId = productId;
		this.orderId = orderId;
		this.purchaseTime = purchaseTime;
		this.developerPayload = developerPayload;
	}
}
