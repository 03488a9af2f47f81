package brivotec.ispotjapan.billing;

import android.content.Context;

import com.android.vending.billing.StandInStore;

/**
 * Talks to the store (here its stand-in) and routes every answer through BillingDispatcher; signed
 * order data goes to verifyAsync with a fresh nonce.
 */
public class BillingService implements ResponseCallback, StandInStore.Listener {
	private final StandInStore store = new StandInStore();
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean checkBillingSupported() {
		boolean supported = store.checkBillingSupported();
		BillingDispatcher.forwardBillingSupported(supported);
		return supported;
	}

	public void requestPurchase(String productId) {
		store.requestPurchase(productId, this);
	}

	@Override
	public void onOrderResponse(String productId, int responseCode) {
		BillingDispatcher.forwardOrderResponse(context, new OrderResponse(productId, responseCode), this);
	}

	@Override
	public void onPurchaseStateChanged(String notifyId, int purchaseState) {
		BillingDispatcher.forwardNotification(context,
				new NotificationResponse(notifyId, PurchaseState.fromValue(purchaseState)), this);
	}

	@Override
	public void getPurchaseInformation(NotificationResponse notification) {
		long nonce = Security.generateNonce();
		String[] signed = store.getPurchaseInformation(nonce, notification.notifyId);
		// No developer payload: requests carry none.
		BillingDispatcher.verifyAsync(context, notification.state, signed[1], signed[0], nonce, null);
	}

	// Nothing is bound: the stand-in is a plain object.
	public void unbind() {
	}
}
