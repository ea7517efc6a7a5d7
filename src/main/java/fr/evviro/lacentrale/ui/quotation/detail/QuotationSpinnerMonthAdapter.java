/*
 * Backs a spinner of dates, each shown as its full month name in the device's default locale.
 * setData replaces the list and notifies the spinner, getItemPosition finds the index for a date,
 * and getView reuses a recycled row or inflates a new one.
 */
package fr.evviro.lacentrale.ui.quotation.detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import fr.evviro.lacentrale.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class QuotationSpinnerMonthAdapter extends BaseAdapter implements SpinnerAdapter {

    private ArrayList<Date> mDateArrayList;
    private SimpleDateFormat mSimpleDateFormat;
    Context mContext;

    public QuotationSpinnerMonthAdapter(Activity context) {
        mDateArrayList = new ArrayList<>();
        mSimpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDateArrayList.size();
    }

    @Override
    public Date getItem(int position) {
        return mDateArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the date's epoch milliseconds as the id.
        return getItem(position).getTime();
    }

    /**
     * Matches on month name alone, so the year is ignored: March 2015 finds a March 2014 entry.
     * Returns the first match, or -1 when there is none.
     */
    public int getItemPosition(Date date){
        for (Date dateInternal : mDateArrayList){
            String month = mSimpleDateFormat.format(date);
            String monthInList = mSimpleDateFormat.format(dateInternal);
            if (monthInList.equals(month)){
                return mDateArrayList.indexOf(dateInternal);
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView, because both recycled and inflated views are cast
        // to one.
        TextView txtView = convertView != null ? (TextView)convertView : (TextView)LayoutInflater.from(mContext).inflate(R.layout.item_view_quotation_date, parent, false);
        txtView.setText(mSimpleDateFormat.format(getItem(position)));
        return txtView;
    }

    /**
     * Copies the given dates; null or empty clears the list, and the spinner is notified either
     * way.
     */
    public void setData(List<Date> dates){
        mDateArrayList.clear();
        if (dates != null && !dates.isEmpty()){
            mDateArrayList.addAll(dates);
        }
        notifyDataSetChanged();
    }
}
