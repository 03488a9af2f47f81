/*
 * Runs on its own thread. It stores one purchase through LicenseReader, closes the reader, then
 * reports the state and the store's result code to the BillingDispatcher listener.
 */
package brivotec.ispotjapan.billing;

import android.content.Context;

import brivotec.ispotjapan.com.LicenseReader;

class PurchaseVerifyTask implements Runnable {
	private final String data;
	private final String signature;
	private final PurchaseState state;
	private final long nonce;
	private final String developerPayload;
	private final Context context;

	PurchaseVerifyTask(Context context, String data, String signature,
			PurchaseState state, long nonce, String developerPayload) {
		this.context = context;
		this.data = data;
		this.signature = signature;
		this.state = state;
		this.nonce = nonce;
		this.developerPayload = developerPayload;
	}

	@Override
	public void run() {
		LicenseReader licenseReader = new LicenseReader(context);
		int resultCode = licenseReader.recordPurchase(data, signature, state, nonce,
				developerPayload);
		licenseReader.close();
		// Locks the same class object as setListener and clearListener, so the listener cannot be
		// swapped between the null check and the call.
		synchronized (BillingDispatcher.class) {
			if (BillingDispatcher.listener != null) {
				BillingDispatcher.listener.onPurchaseStateChanged(state, signature, resultCode, nonce, developerPayload);
			}
		}
	}
}
