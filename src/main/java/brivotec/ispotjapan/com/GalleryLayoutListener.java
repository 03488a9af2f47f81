package brivotec.ispotjapan.com;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * GalleryLayoutListener
 * @description Listener which is notified when the app window layout changes
 *
 */
class GalleryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GMGallery gallery;

    GalleryLayoutListener(GMGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onGlobalLayout() {
        // Once is enough: setting the params here asks for another layout, and so on without end.
        gallery.descriptionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        gallery.slideOffset = gallery.selectLocationView.getHeight();
        final RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, gallery.screenHeight -
                gallery.slideOffset * 3);
        rp.addRule(RelativeLayout.BELOW, R.id.gmgallery_text_description);
        gallery.descriptionScroll.setLayoutParams(rp);
    }
}
