package fr.evviro.lacentrale.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.evviro.lacentrale.ui.core.view.BaseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView counterpart of BaseAdapter: one item view type, inflated from viewResId, whose root
 * view V renders one item of type T through bindView.
 */
public class BaseRecyclerAdapter<T, V extends View & BaseItemView<T>>
        extends RecyclerView.Adapter<BaseRecyclerAdapter.ItemViewHolder<T, V>> {

    protected final LayoutInflater layoutInflater;
    private final int viewResId;
    private List<T> datas = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, @LayoutRes int viewResId) {
        this.layoutInflater = LayoutInflater.from(context);
        this.viewResId = viewResId;
    }

    /**
     * The rows shown, never null. The caller notifies the list after changing them.
     */
    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemViewHolder<T, V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast holds when the root of viewResId is a V.
        return new ItemViewHolder<>((V) layoutInflater.inflate(viewResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<T, V> holder, int position) {
        holder.view.bindView(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ItemViewHolder<T, V extends View & BaseItemView<T>> extends RecyclerView.ViewHolder {

        public final V view;

        public ItemViewHolder(V view) {
            super(view);
            this.view = view;
        }
    }
}
