package brivotec.ispotjapan.com;

import android.view.View;

/**
 * HideOverlayTask
 * @description Hides the loading overlay of the video screen
 */
class HideOverlayTask implements Runnable
{
    final VideoPreparedListener host;

    HideOverlayTask(VideoPreparedListener host)
    {
        this.host = host;
    }

    @Override
    public void run() {
        host.video.blankView.setVisibility(View.GONE);
    }
}
