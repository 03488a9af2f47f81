/*
 * Robolectric tests of the purchase path. The first drives the start menu to the update screen,
 * requests the expansion pack, waits for the verifying thread to record the order, and checks that
 * no licence was written, the game stays lite, and declining brings back the menu's big button.
 * The second feeds LicenseReader.recordPurchase hand-built order JSON and checks what reaches the
 * database.
 */
package brivotec.ispotjapan.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;

import brivotec.ispotjapan.billing.PurchaseState;
import brivotec.ispotjapan.billing.Security;

import com.android.vending.billing.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	@Test
	public void unpaidPurchaseKeepsLiteAndNoThanksGoesBack() {
		GMStartMenu menu = GameHost.start();
		menu.findViewById(R.id.gmStartMenu_image).performClick();
		assertEquals(3, shadowOf(menu).peekNextStartedActivityForResult().requestCode);
		Activity update = GameHost.startNext(menu);
		assertTrue(update instanceof GMUpdateGame);

		update.findViewById(R.id.gmUpdateGame_update).performClick();
		assertEquals("expansion_pack_1", StandInStore.lastRequest);
		// The verifying thread records the canceled order, then posts refreshGame to the main thread.
		for (int i = 0; i < 100 && rows(update, "history") == 0; i++) {
			// Polls at most 100 times, about 5 s of sleep, for the history row; if none appears,
			// the loop just ends and the assertion below fails.
			GameHost.idle(50);
		}
		// One more idle runs what was posted after the row was written, so refreshGame has run
		// before the licence is checked.
		GameHost.idle(100);
		assertEquals(1, rows(update, "history"));
		assertNull(AppState.getInstance().readLicense(update));
		assertTrue(AppState.isLite);
		assertFalse(update.isFinishing());

		update.findViewById(R.id.gmUpdateGame_no_update).performClick();
		assertTrue(update.isFinishing());
		// Hands the update screen's result code to the menu as the finished child's result.
		shadowOf(menu).receiveResult(new Intent(menu, GMUpdateGame.class), shadowOf(update).getResultCode(), null);
		GameHost.idle(100);
		assertTrue(AppState.isLite);
		assertTrue(menu.findViewById(R.id.gmStartMenu_big_button).isShown());
	}

	@Test
	public void onlySignedDataWithOwnNonceIsRecorded() {
		Context context = RuntimeEnvironment.getApplication();
		LicenseReader reader = new LicenseReader(context);
		// (a) Unsigned: the purchased order is dropped, nothing bought.
		assertEquals(0, reader.recordPurchase(order(Security.generateNonce(), 0), null, PurchaseState.PURCHASED, 0, null));
		assertEquals(0, rows(context, "purchased"));
		assertNull(AppState.getInstance().readLicense(context));
		// (b) A signature that does not match is refused.
		assertEquals(-1, reader.recordPurchase(order(Security.generateNonce(), 0), "AAAAAAAAAAAA", PurchaseState.PURCHASED, 0, null));
		// A nonce the game did not generate is refused, even for a canceled order.
		assertEquals(-1, reader.recordPurchase(order(12345L, 1), null, PurchaseState.CANCELED, 0, null));
		// History stays empty even though (a) returned 0: recordPurchase returns 0 for any
		// non-null list, so Security gave back no orders there.
		assertEquals(0, rows(context, "history"));
		assertEquals(0, rows(context, "purchased"));
		reader.close();
	}

	/**
	 * Builds one order, o1 for expansion_pack_1, with the given nonce; state is the ordinal
	 * fromValue reads, so 1 means CANCELED.
	 */
	private static String order(long nonce, int state) {
		return "{\"nonce\":" + nonce + ",\"orders\":[{\"orderId\":\"o1\",\"productId\":\"expansion_pack_1\","
				+ "\"purchaseTime\":1,\"purchaseState\":" + state + "}]}";
	}

	private static long rows(Context context, String table) {
		DonationDbHelper helper = new DonationDbHelper(context);
		try {
			return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
		} finally {
			helper.close();
		}
	}
}
