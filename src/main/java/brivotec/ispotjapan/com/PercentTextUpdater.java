package brivotec.ispotjapan.com;

/**
 * PercentTextUpdater
 * @description Updates the percent text indicator on the loading overlay
 */
class PercentTextUpdater implements Runnable
{
    final ActivityVideo activity;
    private final int percent;

    PercentTextUpdater(ActivityVideo activity, int percent)
    {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public void run()
    {
        activity.loadingText.setText(new StringBuilder().append(percent).append("%").toString());
    }
}
