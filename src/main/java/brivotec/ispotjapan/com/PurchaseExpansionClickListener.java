/*
 * Click handler that requests the product id expansion_pack_1 through GMUpdateGame's
 * updateChecker.
 */
package brivotec.ispotjapan.com;

import android.view.View;

class PurchaseExpansionClickListener implements View.OnClickListener {

	final GMUpdateGame game;

	PurchaseExpansionClickListener(GMUpdateGame gmupdategame) {

		game = gmupdategame;
	}

	public void onClick(View view) {

		game.updateChecker.requestPurchase("expansion_pack_1");
	}
}
