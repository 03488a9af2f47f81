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
        gallery.headerHeight = gallery.header.getHeight();
        final RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, gallery.screenHeight -
                gallery.headerHeight * 3);
        rp.addRule(RelativeLayout.BELOW, R.id.gmgallery_text_description);
        gallery.detailLayout.setLayoutParams(rp);
    }
}
