package brivotec.ispotjapan.com;

/**
 * Callbacks for a purchase start, its int result code, and restore completion.
 */
public interface BillingCallbacks
{
    void onPurchaseStarted();
    
    void onPurchaseResult(int result);
    
    void onRestoreFinished();
}
