/*
 * Ties an activity to in-app billing. It builds a BillingService on the application context and a
 * PurchaseObserver given this manager, a Handler and the service, then registers that observer
 * with BillingDispatcher. requestPurchase passes product ids straight to the service. The
 * protected register, unregister and unbind methods let the owner attach or detach the observer
 * and release the service. refreshGame re-checks the full version only when the activity is a
 * GMUpdateGame.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import brivotec.ispotjapan.billing.BillingDispatcher;
import brivotec.ispotjapan.billing.BillingService;
import brivotec.ispotjapan.billing.PurchaseObserver;

public class BillingManager
{
    private Activity activity;
    private BillingService billingService;
    private PurchaseObserver purchaseObserver;

    public BillingManager(Activity activity)
    {
        this.activity = activity;
        final Context appContext = this.activity.getApplicationContext();
        this.billingService = new BillingService();
        this.billingService.setContext(appContext);
        // A Handler created this way binds to the constructing thread's looper, so the constructor
        // must run on a thread that has one, such as the UI thread.
        this.purchaseObserver = new PurchaseObserver(this, new Handler(), this.billingService);
        BillingDispatcher.setListener(this.purchaseObserver);
        if (!this.billingService.checkBillingSupported())
        {
            Toast.makeText(appContext, this.activity.getString(R.string.billing_not_supported_on_your_device), Toast.LENGTH_LONG).show();
        }
    }
    
    public Activity getActivity()
    {
        return this.activity;
    }
    
    public void requestPurchase(final String productId)
    {
        this.billingService.requestPurchase(productId);
    }
    
    protected void registerObserver()
    {
        BillingDispatcher.setListener(this.purchaseObserver);
    }
    
    protected void unregisterObserver()
    {
        BillingDispatcher.clearListener(this.purchaseObserver);
    }
    
    protected void unbindService()
    {
        this.billingService.unbind();
    }
    
    public void refreshGame()
    {
        if (this.activity instanceof GMUpdateGame)
        {
            ((GMUpdateGame)this.activity).checkFullVersion();
        }
    }
}
