package fr.evviro.lacentrale.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import fr.evviro.lacentrale.ui.core.view.BaseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for rows of one item view type: each row inflates viewResId, whose root view V
 * renders one item of type T through bindView. Recycled rows are bound again, not re-inflated.
 */
public class BaseAdapter<T, V extends View & BaseItemView<T>> extends android.widget.BaseAdapter {

    protected final LayoutInflater layoutInflater;
    private final int viewResId;
    private final List<T> data = new ArrayList<>();

    public BaseAdapter(Context context, @LayoutRes int viewResId) {
        this.layoutInflater = LayoutInflater.from(context);
        this.viewResId = viewResId;
    }

    /**
     * Replaces the rows with a copy of newData (none when null). The caller notifies the list.
     */
    public void setData(List<T> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newView(parent);
        }
        // The cast holds when the root of viewResId is a V.
        bindView(getItem(position), (V) convertView);
        return convertView;
    }

    protected View newView(ViewGroup parent) {
        return layoutInflater.inflate(viewResId, parent, false);
    }

    protected void bindView(T item, V view) {
        view.bindView(item);
    }
}
