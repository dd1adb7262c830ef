package app.mvp;

/**
 * The presenter base under the name the app.mvp callers import; one class: {@link mvp.BasePresenter}.
 * These presenters read the view as {@code viewer}: the same object as {@code view}.
 */
public abstract class BasePresenter<V, P> extends mvp.BasePresenter<V, P> {

    public V viewer;

    public BasePresenter(V view) {
        super(view);
        viewer = view;
    }

    @Override
    public void detachView() {
        super.detachView();
        viewer = null;
    }
}
