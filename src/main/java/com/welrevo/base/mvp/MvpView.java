package com.welrevo.base.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A screen a presenter talks to. Implemented by RxAppCompatActivity / RxFragment subclasses, whose
 * bindToLifecycle ends the presenter's streams with the screen.
 */
public interface MvpView {
    <T> LifecycleTransformer<T> bindToLifecycle();
}
