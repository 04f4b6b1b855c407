package com.welrevo.utils;

import android.view.View;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.welrevo.base.mvp.MvpView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Subscribes on io, delivers on the main thread and ends with the view's lifecycle.
     */
    public static <T> ObservableTransformer<T, T> applySchedulersLifeCycle(MvpView view) {
        return applySchedulers(view.<T>bindToLifecycle());
    }

    public static <T> ObservableTransformer<T, T> applySchedulersLifeCycle(LifecycleProvider<?> provider) {
        return applySchedulers(provider.<T>bindToLifecycle());
    }

    private static <T> ObservableTransformer<T, T> applySchedulers(final LifecycleTransformer<T> lifecycle) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle);
            }
        };
    }

    /**
     * Clicks on view, at most one per second.
     */
    public static Observable<Integer> clickDebounceStream(View view) {
        return clickStream(view).throttleFirst(1, TimeUnit.SECONDS);
    }

    /**
     * Emits a burst of at least 5 quick clicks (each within 500 ms of the last).
     */
    public static Observable<List<Integer>> clickCountStream(View view) {
        Observable<Integer> clicks = clickStream(view).share();
        return clicks.buffer(clicks.debounce(500, TimeUnit.MILLISECONDS))
                .filter(new Predicate<List<Integer>>() {
                    @Override
                    public boolean test(List<Integer> burst) {
                        return burst.size() >= 5;
                    }
                });
    }

    /**
     * Emits 1 per click; the listener is set and removed on the main thread.
     */
    private static Observable<Integer> clickStream(final View view) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emitter.onNext(1);
                    }
                });
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        view.setOnClickListener(null);
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
