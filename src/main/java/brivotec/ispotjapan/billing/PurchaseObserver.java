package brivotec.ispotjapan.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import brivotec.ispotjapan.com.BillingManager;

/** BillingManager's observer: a verified order ends in refreshGame, which re-checks the licence. */
public class PurchaseObserver implements BillingObserver {
	private final BillingManager manager;
	private final Handler handler;

	// The service is not kept: it answers through the ResponseCallback each call brings.
	public PurchaseObserver(BillingManager manager, Handler handler, BillingService service) {
		this.manager = manager;
		this.handler = handler;
	}

	@Override
	public void startPendingIntent(PendingIntent pendingIntent, Intent intent) {
		try {
			manager.getActivity().startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			Log.e("iSpotJapan", "Cannot start the store's checkout", e);
		}
	}

	// The outcome comes with the store's notification, not with this answer.
	@Override
	public void onOrderResponse(OrderResponse response, ResponseCallback callback) {
		Log.i("iSpotJapan", "Order " + response.productId + ": " + response.responseCode);
	}

	@Override
	public void onNotificationResponse(NotificationResponse response, ResponseCallback callback) {
		callback.getPurchaseInformation(response);
	}

	// Called on the verifying thread; refreshGame touches the activity, so it runs on the handler's.
	@Override
	public void onPurchaseStateChanged(PurchaseState state, String signature, int resultCode, long nonce,
			String developerPayload) {
		handler.post(new Runnable() {
			public void run() {
				manager.refreshGame();
			}
		});
	}

	// BillingManager tells the user itself when billing is unsupported.
	@Override
	public void onBillingSupported(boolean supported) {
	}
}
