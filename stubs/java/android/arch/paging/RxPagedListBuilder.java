// Stand-in for android.arch.paging.RxPagedListBuilder (Paging 1.x rxjava2, not served): a Flowable of PagedLists, a new one per invalidation.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> mFactory;
    private final PagedList.Config mConfig;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        mFactory = dataSourceFactory;
        mConfig = config;
    }

    /** Lists are built on Room's IO executor and delivered on the main thread executor. */
    public Flowable<PagedList<Value>> buildFlowable(BackpressureStrategy backpressureStrategy) {
        return Flowable.create(new FlowableOnSubscribe<PagedList<Value>>() {
            @Override
            public void subscribe(FlowableEmitter<PagedList<Value>> emitter) {
                new Emitter(emitter).run();
            }
        }, backpressureStrategy)
                .subscribeOn(Schedulers.from(ArchTaskExecutor.getIOThreadExecutor()))
                .observeOn(Schedulers.from(ArchTaskExecutor.getMainThreadExecutor()));
    }

    private class Emitter implements Runnable, DataSource.InvalidatedCallback {
        private final FlowableEmitter<PagedList<Value>> mEmitter;

        Emitter(FlowableEmitter<PagedList<Value>> emitter) {
            mEmitter = emitter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            if (mEmitter.isCancelled()) {
                return;
            }
            DataSource<Key, Value> source = mFactory.create();
            source.addInvalidatedCallback(this);
            mEmitter.onNext(new PagedList<>((PositionalDataSource<Value>) source, mConfig));
        }

        @Override
        public void onInvalidated() {
            if (!mEmitter.isCancelled()) {
                ArchTaskExecutor.getIOThreadExecutor().execute(this);
            }
        }
    }
}
