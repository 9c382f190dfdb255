/*
 * Supplies drop-down suggestions of CreateRecordDropDownlist entries, showing each entry's field
 * value. The shown entries narrow to those whose value starts with the typed text, ignoring case.
 * The filter searches a snapshot taken at construction and writes the matches back into the list
 * the ArrayAdapter displays, which is also the list getView reads, so filtering rewrites the
 * caller's list.
 */
package com.zalsavel.institutescrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;

import java.util.ArrayList;
import java.util.List;

public class SpinnerCreateAdapter extends ArrayAdapter<CreateRecordDropDownlist> {
    /**
     * items is the same list given to ArrayAdapter, so clear() and add() in publishResults change
     * it. itemsAll is the unfiltered snapshot that every pass searches, and suggestions holds the
     * latest pass's matches.
     */
    private List<CreateRecordDropDownlist> items, itemsAll, suggestions;
    private int viewResourceId;
    Filter nameFilter;
    private final String MY_DEBUG_TAG = "CustomerAdapter";


    public SpinnerCreateAdapter(Context context, int viewResourceId, List<CreateRecordDropDownlist> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // keep an independent copy so filtering always runs over the full list
        this.itemsAll = items != null ? new ArrayList<>(items) : null;
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates the caller's row layout; the title view is found by id on every call and is
            // set only if that layout contains spinner_list_title.
            view = inflater.inflate(viewResourceId, null);
        }

        // The position indexes the current list, which may already be filtered.
        CreateRecordDropDownlist spinner_search_list= items.get(position);

        if (spinner_search_list != null) {
            TextView customer_name = view.findViewById(R.id.spinner_list_title);
            if (customer_name != null) {
                customer_name.setText(spinner_search_list.getFieldvalue());
            }
        }
        return view;
    }

    @Override
    public Filter getFilter() {

        // Always returns the same Filter instance, which the instance initializer below creates
        // before the constructor body runs.
        return nameFilter;
    }

    {
        nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                // Gives the entry's field value as the text placed in the field when a suggestion
                // is picked.
                return ((CreateRecordDropDownlist) resultValue).getFieldvalue();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    // Each pass fills a new list, so the one an earlier pass handed to
                    // publishResults is not changed while the UI thread reads it.
                    suggestions = new ArrayList<>();
                    for (CreateRecordDropDownlist creareRecordDropDownList : itemsAll) {
                        // The match is a case-insensitive prefix match: typing "ma" keeps "Mark"
                        // and "MAIN" but not "Emma". Each entry's field value must be non-null.
                        if (creareRecordDropDownList.getFieldvalue().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(creareRecordDropDownList);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint gives a result with count 0, which publishResults ignores.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<CreateRecordDropDownlist> filteredList = (ArrayList<CreateRecordDropDownlist>) results.values;

                // With no matches the displayed list is left unchanged, so the previous
                // suggestions stay visible.
                if (results != null && results.count > 0) {
                    // Replaces the shown entries with this pass's matches, then redraws the list.
                    clear();
                    for (CreateRecordDropDownlist c : filteredList) {
                        add(c);
                    }
                    notifyDataSetChanged();
                }
            }
        };
    }
}
