package brivotec.ispotjapan.com;

/**
 * Progress of the stage index loading: its start, the percent loaded, and its end.
 */
public interface LoadingListener
{
    void onLoadingStarted();
    
    void onLoadingProgress(int percent);
    
    void onLoadingFinished();
}
