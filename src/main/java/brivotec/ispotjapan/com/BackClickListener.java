package brivotec.ispotjapan.com;

import android.view.View;

/**
 * BackClickListener
 * @description Listens for when the user presses the back button in the gallery screen
 */
class BackClickListener implements View.OnClickListener {
    final GMGallery gallery;

    BackClickListener(GMGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.onBackPressed();
    }
}
