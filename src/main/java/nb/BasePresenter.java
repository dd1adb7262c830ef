package nb;

/**
 * The presenter base under the name the nb callers import; one class: {@link mvp.BasePresenter}.
 */
public abstract class BasePresenter<V, P> extends mvp.BasePresenter<V, P> {

    public BasePresenter(V view) {
        super(view);
    }
}
