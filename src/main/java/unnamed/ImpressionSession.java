/*
 * Wraps a SplashAdHolder in an AdHolder that uses an AdContainerPresenter. On release it destroys
 * the holder before the base release runs.
 */
package unnamed;

public class ImpressionSession extends AdHolder<SplashAdHolder>
{
    public ImpressionSession(final SplashAdHolder splashAdHolder) {
        super(splashAdHolder);
        this.presenter = new AdContainerPresenter();
    }
    
    @Override
    public void release() {
        if (this.target != null) {
            ((SplashAdHolder)this.target).destroy();
        }
        super.release();
    }
}
