package app.client.base.mvp.core;

/** Base of the presenters: holds the view it drives. */
public class BasePresenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
