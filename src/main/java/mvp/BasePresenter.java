package mvp;

/**
 * Base of every presenter. It holds the view until the screen detaches it. The same class stands
 * under several package names (base., app.mvp., app.base., nb., presenter.); those extend this one,
 * so the screens' bound {@code P extends BasePresenter<? extends BaseModel, P>} accepts them all.
 *
 * @param <V> the view the presenter reports to
 * @param <P> the presenter itself
 */
public abstract class BasePresenter<V, P> {

    public V view;

    /** Set once the destroy hooks have run, so that detachView and release run them only once. */
    public boolean destroyed;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Hook for subclasses; runs once while the view is still attached, as hooks such as
     * AutoMonitorPresenter's still talk to the view.
     */
    public void onDestroy() {
    }

    /**
     * Second name of the destroy hook (app.mvp presenters override this one).
     */
    public void onDetach() {
    }

    /**
     * The screens call detachView() and then release(): the hooks run here, before the view goes.
     */
    public void detachView() {
        runDestroyHooks();
        view = null;
    }

    /**
     * Releases what the presenter holds. Subclasses that override it (app.base, base) get it
     * called after detachView; a caller that only releases still runs the destroy hooks.
     */
    public void release() {
        runDestroyHooks();
    }

    public void runDestroyHooks() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        onDestroy();
        onDetach();
    }

    public boolean isViewDetached() {
        return view == null;
    }

    public boolean isDetached() {
        return isViewDetached();
    }
}
