/*
 * Renders CreateRecordDropDownlist entries as spinner rows, each a custom_spinner_items view
 * showing the entry's field value. Rows are recycled through a ViewHolder kept in the view's tag,
 * and the caller's list is held by reference.
 */
package com.zalsavel.institutescrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;

import java.util.ArrayList;
import java.util.List;

public class SpinnerCustomAdapter extends BaseAdapter {

    private Context context;
    Object success;
    private List<CreateRecordDropDownlist> arrayList = new ArrayList<>();
    private LayoutInflater inflater;

    public SpinnerCustomAdapter(Context context, List<CreateRecordDropDownlist> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry, so the entry has to be read from the list by that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched lazily on the first getView call and then kept.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder ;
        // A new row caches its title view in a ViewHolder tag; a recycled row reuses that holder
        // and skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_spinner_items,
                    null);

            holder = new ViewHolder();
            holder.spinner_list_title = (TextView) convertView.findViewById(R.id.spinner_list_title);
            convertView.setTag(holder);
        }  else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CreateRecordDropDownlist createRecordDropDownlist = arrayList.get(position);
        // The concatenation turns a null field value into the text "null".
        holder.spinner_list_title.setText("" + createRecordDropDownlist.getFieldvalue());


        return convertView;
    }

    private class ViewHolder {
        TextView spinner_list_title;
    }

}
