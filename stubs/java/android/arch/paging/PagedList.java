// Stand-in for android.arch.paging.PagedList (Paging 1.x, not served): a list filled page by page from a PositionalDataSource.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.support.v7.util.ListUpdateCallback;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The first load runs in the constructor on the calling thread. Later pages load on Room's IO executor and are
 * appended on the main thread executor, where the attached callback hears of them.
 */
public class PagedList<T> extends AbstractList<T> {

    public static class Config {
        final int pageSize;
        final int initialLoadSizeHint;
        final boolean enablePlaceholders;

        Config(int pageSize, int initialLoadSizeHint, boolean enablePlaceholders) {
            this.pageSize = pageSize;
            this.initialLoadSizeHint = initialLoadSizeHint;
            this.enablePlaceholders = enablePlaceholders;
        }

        public static final class Builder {
            private int mPageSize;
            private int mInitialLoadSizeHint;
            private boolean mEnablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                mPageSize = pageSize;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                mInitialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                mEnablePlaceholders = enablePlaceholders;
                return this;
            }

            public Config build() {
                if (mPageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                return new Config(mPageSize, mInitialLoadSizeHint > 0 ? mInitialLoadSizeHint : mPageSize * 3,
                        mEnablePlaceholders);
            }
        }
    }

    private final PositionalDataSource<T> mSource;
    private final Config mConfig;
    private final List<T> mItems = new ArrayList<>();
    private int mTotal;
    private boolean mLoading;
    ListUpdateCallback mCallback;

    PagedList(PositionalDataSource<T> source, Config config) {
        mSource = source;
        mConfig = config;
        source.loadInitial(new PositionalDataSource.LoadInitialParams(0, config.initialLoadSizeHint, config.pageSize),
                new PositionalDataSource.LoadInitialCallback<T>() {
                    @Override
                    public void onResult(List<T> data, int position, int totalCount) {
                        mItems.addAll(data);
                        mTotal = totalCount;
                    }
                });
    }

    @Override
    public T get(int index) {
        return index < mItems.size() ? mItems.get(index) : null;
    }

    @Override
    public int size() {
        return mConfig.enablePlaceholders ? mTotal : mItems.size();
    }

    /** Fetches the next page once index comes within a page of the loaded end. */
    void loadAround(int index) {
        final int start = mItems.size();
        if (mLoading || start >= mTotal || index < start - mConfig.pageSize) {
            return;
        }
        mLoading = true;
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // An invalidated source stays "loading": this list is finished and a new one replaces it.
                if (mSource.isInvalid()) {
                    return;
                }
                mSource.loadRange(new PositionalDataSource.LoadRangeParams(start, mConfig.pageSize),
                        new PositionalDataSource.LoadRangeCallback<T>() {
                            @Override
                            public void onResult(final List<T> data) {
                                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        append(start, data);
                                    }
                                });
                            }
                        });
            }
        });
    }

    private void append(int start, List<T> data) {
        mItems.addAll(data);
        mLoading = false;
        if (mCallback == null || data.isEmpty()) {
            return;
        }
        if (mConfig.enablePlaceholders) {
            mCallback.onChanged(start, data.size(), null);
        } else {
            mCallback.onInserted(start, data.size());
        }
    }
}
