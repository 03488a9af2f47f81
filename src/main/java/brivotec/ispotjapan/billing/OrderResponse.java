package brivotec.ispotjapan.billing;

/** The store's answer to a purchase request. */
public class OrderResponse {
	public final String productId;
	public final int responseCode;

	OrderResponse(String productId, int responseCode) {
		this.productId = productId;
		this.responseCode = responseCode;
	}
}
