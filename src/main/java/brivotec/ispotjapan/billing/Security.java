/*
 * Checks signed purchase data and turns it into Purchase objects. Nonces from generateNonce are
 * kept in a static set. verifyAndParsePurchases accepts a response only while its nonce is still
 * in that set, and removes the nonce once every order has parsed, so a given response is accepted
 * once. Signatures are checked with SHA1withRSA over the data's bytes against a Base64 public key.
 */
package brivotec.ispotjapan.billing;

import android.text.TextUtils;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Security {
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * Raw static set of boxed Long values, shared by every caller of this class.
	 */
	private static HashSet nonces = new HashSet();

	public static long generateNonce() {
		// The new value is not checked against the set; a repeat is simply absorbed by the
		// HashSet.
		long nonce = RANDOM.nextLong();
		nonces.add(nonce);
		return nonce;
	}

	public static PublicKey decodePublicKey(String s) {
		try {
			byte[] decodedKey = Base64.decode(s);
			KeyFactory keyFactory = KeyFactory
					.getInstance("RSA");
			return keyFactory.generatePublic(new X509EncodedKeySpec(
					decodedKey));
		} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			// A missing RSA KeyFactory is treated as unrecoverable, while bad key bytes or bad
			// Base64 surface as IllegalArgumentException.
			throw new RuntimeException(noSuchAlgorithmException);
		} catch (InvalidKeySpecException invalidKeySpecException) {
			Log.e("iSpotJapan", "Invalid key specification.");
			throw new IllegalArgumentException(
					invalidKeySpecException);
		} catch (Base64DecoderException base64DecoderException) {
			Log.e("iSpotJapan", "Base64 decoding failed.");
			throw new IllegalArgumentException(
					base64DecoderException);
		}
	}

	/**
	 * Returns null when the data is null, the signature does not match, the outer JSON is invalid,
	 * the nonce is unknown, or any order fails to parse; otherwise returns a list, possibly empty.
	 */
	public static ArrayList verifyAndParsePurchases(
			String s, String s1) {
		ArrayList purchases = null;
		long nonce;
		JSONArray jSONArray;
		int k;
		if (s == null) {
			Log.e("iSpotJapan", "signeddata is null");
		} else {
			boolean flag;
			// With an empty signature the data is still parsed, but flag stays false, which later
			// drops PURCHASED orders.
			if (!TextUtils.isEmpty(s1)) {
				PublicKey publicKey = decodePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv2q4KIIHCBLVrMmoo1PQgPgSwUNhsXAHV4/BU9rE2LdZWMWjtnvv8pjyZrp063nTUGYxcgV325YW++u6Uw7MtGq3KsjT/dViXGXXX5520vEbDga4CU/7ESAiuMRhwcOdEUfxlIe9TTtnMiIWERD1+c5Our71t7ZRAdpkP9qP7HTMMdhejzZ7T90K7Jc0Zxyvj1/YWnA4eBZMb2Fl531NlTkGFPD/hJNY/l5lVi4srUpQrkHj2Rta2Pq4Qrf0QVLo1LpJ44WiDIzLGs/kNx64emSfeub+PjxbH5XWv7rskoHxRLnXOknHYdTt6UOwJC9tWJIlhU9rg0HRA+pDR/uWGwIDAQAB");	
				flag = verifySignature(publicKey, s, s1);
				if (!flag) {
					Log.w("iSpotJapan",
							"signature does not match data.");
					return null;
				}
			} else {
				flag = false;
			}
			try {
				JSONObject jSONObject = new JSONObject(s);
				// optLong yields 0 when "nonce" is absent, so such data passes only if 0 is in the
				// set.
				nonce = jSONObject.optLong("nonce");
				jSONArray = jSONObject.optJSONArray("orders");
				// A missing "orders" array gives k = 0, so the nonce is still consumed and an
				// empty list is returned.
				if(jSONArray == null)
					k = 0;
				else
					k = jSONArray.length();
				if (containsNonce(nonce)) {
					purchases = new ArrayList();
					for (int l = 0; l < k; l++) {
						try {
							JSONObject tempJSONObject = jSONArray.getJSONObject(l);
							PurchaseState state = PurchaseState.fromValue(tempJSONObject.getInt("purchaseState"));
							String productId = tempJSONObject.getString("productId");
							long purchaseTime = tempJSONObject.getLong("purchaseTime");
							// orderId defaults to "", notificationId stays null when absent, and
							// developerPayload may be null.
							String orderId = tempJSONObject.optString("orderId", "");
							String notificationId = null;
							if (tempJSONObject.has("notificationId")) {
								notificationId = tempJSONObject.getString("notificationId");
							}
							String developerPayload = tempJSONObject.optString("developerPayload", null);
							// Purchased orders are only accepted when the data was signed
							if (state == PurchaseState.PURCHASED && !flag) {
							} else {
								// Orders in any state other than PURCHASED are kept even without a
								// signature.
								Purchase purchase1 = new Purchase(state, notificationId, productId, orderId, purchaseTime, developerPayload);
								purchases.add(purchase1);
							}
						} catch (JSONException jSONException) {
							// One malformed order discards the whole batch and leaves the nonce in
							// the set.
							Log.e("iSpotJapan", "JSON exception: ", jSONException);
							purchases = null;
							return purchases;
						}
					}
					// Reached only after every order parsed; a second call with the same data then
					// finds no nonce and returns null.
					removeNonce(nonce);
				} else {
					Log.w("iSpotJapan", "Nonce not found: " + nonce);
				}
			} catch (JSONException jSONException) {
			} 
		}
		return purchases;
	}

	public static void removeNonce(long nonce) {
		nonces.remove(nonce);
	}

	public static boolean verifySignature(PublicKey publicKey, String s, String s1) {
		boolean flag;
		try {
			Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
			signature.initVerify(publicKey);
			// getBytes uses the platform default charset, so the signed bytes must match that
			// encoding.
			signature.update(s.getBytes());
			// Decoding the signature sits inside the try, so malformed Base64 returns false
			// instead of throwing.
			boolean verified = signature.verify(Base64.decode(s1));
			if (!verified) {
				Log.e("iSpotJapan", "Signature verification failed.");
			}
			flag = verified;
		} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			flag = false;
			Log.e("iSpotJapan", "NoSuchAlgorithmException.");
		} catch (InvalidKeyException invalidKeyException) {
			flag = false;
			Log.e("iSpotJapan", "Invalid key specification.");
		} catch (SignatureException signatureException) {
			flag = false;
			Log.e("iSpotJapan", "Signature exception.");
		} catch (Base64DecoderException base64DecoderException) {
			flag = false;
			Log.e("iSpotJapan", "Base64 decoding failed.");
		}
		return flag;
	}

	public static boolean containsNonce(long l) {
		// Autoboxes the long to Long, matching the Long values added by generateNonce.
		return nonces.contains(l);
	}
}
