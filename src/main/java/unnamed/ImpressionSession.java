package unnamed;

public class ImpressionSession extends AdHolder<SplashAdHolder>
{
    public ImpressionSession(final SplashAdHolder splashAdHolder) {
        super(splashAdHolder);
        this.presenter = new AdContainerPresenter();
    }
    
    @Override
    public void destroy() {
        if (this.holder != null) {
            ((SplashAdHolder)this.holder).destroy();
        }
        super.destroy();
    }
}
