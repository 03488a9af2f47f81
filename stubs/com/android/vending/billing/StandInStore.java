package com.android.vending.billing;

/**
 * Stand-in for the app store's in-app billing service. It supports billing and answers every purchase
 * as not paid (canceled), its order data unsigned: it holds no signing key, so Security lets no
 * purchased order through and the licence check stays in force.
 */
public class StandInStore {

	public static final int RESULT_OK = 0;
	/** State of every answered order: 1 canceled. Only a test sets it otherwise. */
	public static int purchaseState = 1;
	/** The product last asked for, so a test can see the request arrived. */
	public static String lastRequest;

	public interface Listener {
		void onOrderResponse(String productId, int responseCode);

		void onPurchaseStateChanged(String notifyId, int purchaseState);
	}

	public boolean checkBillingSupported() {
		return true;
	}

	/**
	 * Answers in the caller's thread: the request is taken, then the order's state is notified. One
	 * order a product, so the product id serves as notification and order id.
	 */
	public void requestPurchase(String productId, Listener listener) {
		lastRequest = productId;
		listener.onOrderResponse(productId, RESULT_OK);
		listener.onPurchaseStateChanged(productId, purchaseState);
	}

	/** The order data for a notification, and its signature: none. */
	public String[] getPurchaseInformation(long nonce, String notifyId) {
		String data = "{\"nonce\":" + nonce + ",\"orders\":[{\"notificationId\":\"" + notifyId
				+ "\",\"orderId\":\"" + notifyId + "\",\"productId\":\"" + notifyId
				+ "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":" + purchaseState + "}]}";
		return new String[] { data, null };
	}
}
