/*
 * Supplies spinner rows for a list of views, showing each view's cvid in one text view and its
 * name in another. The closed spinner and its dropdown share one row builder. getItem and
 * getItemId both return the position, so a selection is turned back into a view by indexing the
 * caller's list.
 */
package com.zalsavel.institutescrm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.listmodulerecords.Viewname;

import java.util.ArrayList;
import java.util.List;

public class ListModuleSpinnerAdapter extends BaseAdapter {

    private List<Viewname> spinnerlistValues = new ArrayList<>();
    private Activity activity;

    LayoutInflater inflater = null;

    /**
     * The inflater comes from the activity in the constructor; the list is kept as given, so the
     * count follows the caller's list.
     */
    public ListModuleSpinnerAdapter(Activity activity, List<Viewname> status){
        this.activity = activity;
        this.spinnerlistValues = status;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return spinnerlistValues.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the view object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView, position);
    }

    /**
     * Reuses convertView when the spinner passes one, inflating only when it is null, then sets
     * both text views for the position.
     */
    private View rowView(View convertView , int position){
        View rowview = convertView;
        if(rowview == null){
            rowview = inflater.inflate(R.layout.inflate_list_module_spinner, null);
        }

        TextView item_id = (TextView) rowview.findViewById(R.id.item_id);
        TextView item_name = (TextView) rowview.findViewById(R.id.item_name);
        item_id.setText(spinnerlistValues.get(position).getCvid());
        item_name.setText(spinnerlistValues.get(position).getViewname());
        return rowview;
    }

}
