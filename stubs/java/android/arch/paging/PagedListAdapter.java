// Stand-in for android.arch.paging.PagedListAdapter (Paging 1.x, not served): a RecyclerView adapter over PagedLists.
package android.arch.paging;

import android.support.v7.util.AdapterListUpdateCallback;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;

/** submitList diffs the new list against the shown one on the calling (main) thread. */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private final ListUpdateCallback mUpdateCallback = new AdapterListUpdateCallback(this);
    private PagedList<T> mList;

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void submitList(final PagedList<T> list) {
        final PagedList<T> old = mList;
        if (list == old) {
            return;
        }
        if (old != null) {
            old.mCallback = null;
        }
        mList = list;
        list.mCallback = mUpdateCallback;
        if (old == null) {
            mUpdateCallback.onInserted(0, list.size());
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return list.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                T o = old.get(oldPosition);
                T n = list.get(newPosition);
                return o == null || n == null ? o == n : mDiffCallback.areItemsTheSame(o, n);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                T o = old.get(oldPosition);
                T n = list.get(newPosition);
                return o == null || n == null ? o == n : mDiffCallback.areContentsTheSame(o, n);
            }
        }).dispatchUpdatesTo(mUpdateCallback);
    }

    protected T getItem(int position) {
        mList.loadAround(position);
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
