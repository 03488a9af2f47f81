/*
 * Callbacks for the store's answers: one launches the checkout intent, two pass an answer with the
 * ResponseCallback to reply through, one delivers a verified purchase state with its nonce, and
 * one reports billing support.
 */
package brivotec.ispotjapan.billing;

import android.app.PendingIntent;
import android.content.Intent;

/** What BillingDispatcher hands the store's answers to. */
public interface BillingObserver {
	void startPendingIntent(PendingIntent pendingIntent, Intent intent);

	void onOrderResponse(OrderResponse response, ResponseCallback callback);

	void onNotificationResponse(NotificationResponse response, ResponseCallback callback);

	void onPurchaseStateChanged(PurchaseState state, String signature, int resultCode, long nonce,
			String developerPayload);

	void onBillingSupported(boolean supported);
}
