package unnamed;

public interface AdEventSource<T> extends FusionTarget<T>, io.reactivex.disposables.Disposable {
}
