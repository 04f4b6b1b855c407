/*
 * Template adapter in which each subclass supplies a layout id and a bindView. getView inflates
 * that layout only when no recycled view is given, then calls bindView with the position every
 * time. bindView must therefore reset every view it touches. A null list counts as empty, with
 * count 0 and null items.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> items;

	public BaseListAdapter(Context context, List<T> items) {
		super();
		this.context = context;
		this.items = items;
	}

	private View inflate(int layoutId) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the layout root's layout params are not resolved
		// against the list.
		return inflater.inflate(layoutId, null);
	}

	protected abstract int getLayoutId();

	protected abstract void bindView(View view, int index);

	@Override
	public int getCount() {
		if (items == null)
			return 0;

		return items.size();
	}

	@Override
	public T getItem(int index) {
		if (items == null)
			return null;
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflate(getLayoutId());
		}

		bindView(convertView, position);
		return convertView;
	}

}
