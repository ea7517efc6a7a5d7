/*
 * Supplies a spinner with a list of year values, each shown as its number in a single TextView
 * row. Callers replace the whole list through setData, which notifies observers so the spinner
 * redraws. getItemPosition maps a year back to its row so a caller can preselect it.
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

import java.util.ArrayList;
import java.util.List;

public class QuotationSpinnerYearAdapter extends BaseAdapter implements SpinnerAdapter
{
    Context mContext;

    /**
     * Backing list read by getCount, getItem and getView; only setData changes its contents.
     */
    private ArrayList<Integer> mYearsArrayList = new ArrayList<Integer>();

    public QuotationSpinnerYearAdapter(Activity context)
    {
        this.mContext = context;
    }

    @Override
    public int getCount()
    {
        return (mYearsArrayList.size());
    }

    @Override
    public Integer getItem(int pos)
    {
        return mYearsArrayList.get(pos);
    }

    @Override
    public long getItemId(int pos)
    {
        return getItem(pos).byteValue();
    }

    /**
     * Returns the index of the first entry equal to year, or -1 when none matches; equality is by
     * value, so a different Integer object holding the same year still matches.
     */
    public int getItemPosition(Integer year)
    {
        for (Integer yearItem : mYearsArrayList)
        {
            if (yearItem.equals(year))
            {
                return mYearsArrayList.indexOf(year);
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView txt;

        // A recycled row is reused as it is; otherwise a new row is inflated without attaching it
        // to parent, which the adapter contract requires.
        if (convertView == null)
        {
            txt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_view_quotation_date, parent, false);
        }
        else
        {
            txt = (TextView) convertView;
        }

        Integer item = getItem(position);

        txt.setText(item.toString());

        return txt;
    }

    public void setData(List<Integer> data)
    {
        mYearsArrayList.clear();
        // A null or empty list leaves the adapter empty instead of failing.
        if (data != null && !data.isEmpty())
        {
            mYearsArrayList.addAll(data);
        }

        notifyDataSetChanged();
    }

}
