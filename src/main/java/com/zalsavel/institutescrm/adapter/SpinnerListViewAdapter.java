/*
 * Renders CreateRecordDropDownlist entries as rows of a search list, each an
 * inflate_spinner_search_list_view showing the entry's field value. The list is held by reference,
 * and row views are recycled with a ViewHolder stored in their tag.
 */
package com.zalsavel.institutescrm.adapter;

import android.app.Activity;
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

public class SpinnerListViewAdapter extends BaseAdapter {
    private Context context;
    private List<CreateRecordDropDownlist> dropDownList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater = null;

    public SpinnerListViewAdapter(Context context,List<CreateRecordDropDownlist> mainLists ) {
        this.context = context;
        this.dropDownList = mainLists;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // Fetches the inflater lazily on first use and keeps it for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;
        // Inflates the row and caches its title view only for a new row; a recycled row gets its
        // holder back from the tag.
        if(convertView==null){
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.inflate_spinner_search_list_view, null);
            holder.spinner_search_list_title = (TextView) rowView.findViewById(R.id.spinner_search_list_title);
            rowView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // The field value is passed straight to setText, so a null value shows as empty text
        // rather than "null".
        holder.spinner_search_list_title.setText(dropDownList.get(position).getFieldvalue());



        return rowView;
    }

    @Override
    public int getCount() {
        return dropDownList.size();
    }

    @Override
    public Object getItem(int i) {
        // Every row reports null here and id 0 below, so a picked row can only be mapped back to
        // its entry through its position in dropDownList.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private class ViewHolder {
        private TextView spinner_search_list_title;

    }
}
