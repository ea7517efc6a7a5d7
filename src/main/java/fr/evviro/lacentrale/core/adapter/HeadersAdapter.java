/*
 * List adapter that pairs each data row with a header value for a sticky-header list. setData
 * stores the rows through the base adapter, then maps every row through the header function into a
 * parallel header list, so the header at index i belongs to row i. Header views are inflated from
 * their own layout and bound the same way item views are.
 */
package fr.evviro.lacentrale.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import fr.evviro.lacentrale.ui.core.view.BaseItemView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HeadersAdapter<P, Q extends View & BaseItemView<P>, R, S extends View & BaseItemView<R>> extends BaseAdapter<R, S> implements StickyListHeadersAdapter {

    /**
     * Maps a row to its header value; rows whose header values are equal get the same header id.
     */
    public interface HeaderFunction<P, R> {
        P apply(R r);
    }

    private HeaderFunction<P, R> headerFunction;
    private List<P> headers = new ArrayList<>();
    private final int headerViewResId;

    public HeadersAdapter(Context context, int headerViewResId, int viewResId) {
        super(context, viewResId);
        this.headerViewResId = headerViewResId;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newHeaderView(parent);
        }

        // The header layout's root view must implement Q; the cast is unchecked, so any other root
        // type fails when it is bound.
        bindHeaderView(getHeaderItem(position), (Q) convertView);

        return convertView;
    }

    private void bindHeaderView(P headerItem, Q headerView) {
        headerView.bindView(headerItem);
    }

    @Override
    public long getHeaderId(int position) {
        // Positions outside the header list get -1. Otherwise the id is the header's hashCode, so
        // two rows with header "A" share one id and sit under one header.
        if (position < 0 || position >= headers.size()) return -1;

        return getHeaderItem(position).hashCode();
    }

    private P getHeaderItem(int position) {
        return headers.get(position);
    }

    private View newHeaderView(ViewGroup parent) {
        return layoutInflater.inflate(headerViewResId, parent, false);
    }

    private void setHeaders(List<P> newHeaders) {
        headers.clear();

        if (newHeaders != null) {
            headers.addAll(newHeaders);
        }
    }

    @Override
    public void setData(List<R> newData) {
        super.setData(newData);

        // headerFunction must be set before setData, because it is applied to every stored row
        // here.
        List<P> newHeaders = new ArrayList<>();
        for(R data : getData()) {
            newHeaders.add(headerFunction.apply(data));
        }

        setHeaders(newHeaders);

        notifyDataSetChanged();
    }

    public void setHeaderFunction(HeaderFunction<P, R> headerFunction) {
        this.headerFunction = headerFunction;
    }
}
