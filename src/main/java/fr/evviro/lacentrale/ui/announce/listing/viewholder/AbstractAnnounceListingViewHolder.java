package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder type which can be bound and unbound with data item.
 *
 * @see RecyclerView.ViewHolder
 */
public abstract class AbstractAnnounceListingViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Inflates the item layout with the parent so its layout params apply, but without attaching
     * it, because RecyclerView adds the view to the list itself.
     */
    public AbstractAnnounceListingViewHolder(Context context, ViewGroup parent, @LayoutRes int itemLayoutId) {
        super(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    /**
     * Initializes the view with the given item.
     *
     * @param item The item of the data set that should be represented by the holder.
     */
    public abstract void bindView(T item);

    /**
     * Destroys the binding between the view and the data item.
     */
    public abstract void unbindView();

}
