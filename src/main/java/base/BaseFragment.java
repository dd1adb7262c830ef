package base;

import mvp.BasePresenter;

/**
 * The fragment base under the name the base. callers import; one class: {@link app.base.BaseFragment}.
 */
public abstract class BaseFragment<P extends BasePresenter, B> extends app.base.BaseFragment<P, B> {
}
