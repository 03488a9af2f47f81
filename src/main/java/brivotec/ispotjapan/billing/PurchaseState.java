package brivotec.ispotjapan.billing;

/** An order's state; the store sends its ordinal (0 purchased, 1 canceled, 2 refunded). */
public enum PurchaseState {
	PURCHASED, CANCELED, REFUNDED;

	public static PurchaseState fromValue(int value) {
		return values()[value];
	}
}
