/*
 * Builds the dialog on each show call from the items given at construction: a search box above a
 * list of names. shown is the working subset that both the adapter and the click handler read.
 * Each keystroke rebuilds shown from the full item list by a case-insensitive substring match and
 * refills the adapter, so list positions always index into shown, not items.
 */
package com.zalsavel.institutescrm.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalsavel.institutescrm.ResponseDAO.relatedModule.RelatedModuleList;
import com.zalsavel.institutescrm.interfaces.OnSearchItemSelected;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing related records by name, with a box that narrows the list; picking one hands
 * it to the listener and closes the dialog.
 */
public class SearchableDialog {
    private final Activity activity;
    private final List<RelatedModuleList> items;
    private final String title;
    private OnSearchItemSelected onItemSelected;

    public SearchableDialog(Activity activity, List<RelatedModuleList> items, String title) {
        this.activity = activity;
        this.items = items;
        this.title = title;
    }

    public void setOnItemSelected(OnSearchItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public void show() {
        // A copy, so filtering never changes the caller's list. shown and the adapter's names must
        // stay in the same order for positions to match.
        List<RelatedModuleList> shown = new ArrayList<>(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names(shown));
        EditText search = new EditText(activity);
        search.setHint("Search");
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(listView);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(layout).show();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty search text matches every name and restores the full list. An item
                // whose name is null throws here.
                shown.clear();
                for (RelatedModuleList item : items) {
                    // Both sides are lower-cased, so "ann" finds "Joanna" and "ANN".
                    if (item.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                        shown.add(item);
                    }
                }
                adapter.clear();
                adapter.addAll(names(shown));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The listener is looked up when a row is clicked, so setOnItemSelected must have been
        // called before the first click.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position refers to the filtered list, so the item is taken from shown rather than
            // items.
            onItemSelected.onClick(position, shown.get(position));
            dialog.dismiss();
        });
    }

    private static List<String> names(List<RelatedModuleList> items) {
        List<String> names = new ArrayList<>();
        for (RelatedModuleList item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
