package com.talrivel.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * List adapter over a List<T> given by the caller; the list is shown as it is when the adapter is
 * notified. Subclasses implement getView.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    private final Context context;
    private final List<T> list;
    private final LayoutInflater layoutInflater;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
