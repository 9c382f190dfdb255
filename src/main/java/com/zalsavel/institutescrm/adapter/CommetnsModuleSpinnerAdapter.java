/*
 * Supplies spinner rows for a list of select values, showing each value's lead status text. The
 * closed spinner and its dropdown share one row builder, so both look the same. The inflater is
 * taken from the activity in the constructor, and getItem and getItemId return fixed values, so a
 * selection must be mapped back to a value by its position in the caller's list.
 */
package com.zalsavel.institutescrm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.loadComments.SelectValue;

import java.util.ArrayList;
import java.util.List;

public class CommetnsModuleSpinnerAdapter extends BaseAdapter {

    private List<SelectValue> spinnerStatusValues = new ArrayList<>();
    private Activity activity;

    LayoutInflater inflater = null;

    /**
     * The status list is kept as given; getCount reads its current size.
     */
    public CommetnsModuleSpinnerAdapter(Activity activity, List<SelectValue> status){
        this.activity = activity;
        this.spinnerStatusValues = status;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return spinnerStatusValues.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both the closed view and the dropdown rows come from rowView.
        return rowView(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView, position);
    }

    /**
     * Reuses convertView when the spinner passes one, inflating the layout only when it is null,
     * and then sets the name text for the given position.
     */
    private View rowView(View convertView , int position){
        View rowview = convertView;
        if(rowview == null){
            rowview = inflater.inflate(R.layout.inflate_list_module_spinner, null);
        }

        TextView item_id = (TextView) rowview.findViewById(R.id.item_id);
        TextView item_name = (TextView) rowview.findViewById(R.id.item_name);
        item_name.setText(spinnerStatusValues.get(position).getLeadstatus());
        return rowview;
    }
}
