/*
 * Relays billing events to one BillingObserver held in a static field, and drops each event when
 * no observer is set. Purchase-state changes take a different path: verifyAsync records the
 * purchase on a new background thread, and that thread then notifies the same observer.
 */
package brivotec.ispotjapan.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class BillingDispatcher {
	/**
	 * Written under the class lock by setListener and clearListener, and read under that lock by
	 * PurchaseVerifyTask.
	 */
	static BillingObserver listener;

	public static void forwardIntent(PendingIntent pendingintent,
			Intent intent) {
		if (listener != null) {
			listener.startPendingIntent(pendingintent, intent);
		}
	}

	public static void forwardOrderResponse(Context context,
			OrderResponse orderresponse, ResponseCallback responsecallback) {
		if (listener != null) {
			listener.onOrderResponse(orderresponse, responsecallback);
		}
	}

	public static void forwardNotification(Context context,
			NotificationResponse notificationresponse,
			ResponseCallback responsecallback) {
		if (listener != null) {
			listener.onNotificationResponse(notificationresponse, responsecallback);
		}
	}

	public static void verifyAsync(Context context, PurchaseState state, String signature, String data,
			long nonce, String userData) {
		// Returns at once; the outcome reaches the listener from the worker thread, not from the
		// caller's thread.
		new Thread(new PurchaseVerifyTask(context, data, signature, state, nonce, userData)).start();
	}

	public synchronized static void setListener(BillingObserver l) {
		listener = l;
	}

	public static void forwardBillingSupported(boolean supported) {
		if (listener != null) {
			listener.onBillingSupported(supported);
		}
	}

	public synchronized static void clearListener(BillingObserver l) {
		// Sets the field to null no matter which observer is passed in.
		listener = null;
	}
}
