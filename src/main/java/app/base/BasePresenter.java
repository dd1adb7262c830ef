package app.base;

/**
 * The presenter base under the name the app.base callers import; one class: {@link mvp.BasePresenter}.
 */
public abstract class BasePresenter<V, P> extends mvp.BasePresenter<V, P> {

    public BasePresenter(V view) {
        super(view);
    }
}
