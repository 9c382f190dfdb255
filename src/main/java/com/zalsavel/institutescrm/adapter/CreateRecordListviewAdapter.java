/*
 * Shows a list of name and id beans, for example in a pick dialog. Tapping a row puts the bean's
 * name into edittextRel, puts its id into each EditText in the given list whose view id equals
 * edt_Id, and then dismisses the dialog. The adapter is built without passing the items to its
 * superclass, so getCount and getView read beanArrayList directly.
 */
package com.zalsavel.institutescrm.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.bean.CreateRecordListViewBean;
import com.zalsavel.institutescrm.cust_fonts.FountNormal;

import java.util.ArrayList;
import java.util.List;

public class CreateRecordListviewAdapter extends ArrayAdapter<CreateRecordListViewBean> {

    private Dialog dialog;
    private ArrayList<CreateRecordListViewBean> beanArrayList;
    private AlertDialog.Builder alertDialog;
    private EditText edittextRel;
    private List<EditText> editText;
    private int edt_Id;
    private Context context;
    /**
     * The bean list, target field id and EditText list are kept as given; taps read them when they
     * happen, not when the adapter was built.
     */
    public CreateRecordListviewAdapter(@NonNull Context context, @LayoutRes int resource,  ArrayList<CreateRecordListViewBean> beanArrayList, AlertDialog.Builder alertDialog, AlertDialog dialog, int edt_Id, List<EditText> editText, EditText edittextRel) {
        super(context, resource);
        this.beanArrayList = beanArrayList;
        this.alertDialog = alertDialog;
        this.dialog = dialog;
        this.context = context;
        this.edt_Id = edt_Id;
        this.editText = editText;
        this.edittextRel = edittextRel;
    }


    @SuppressLint("ResourceType")
    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final CreateRecordListViewBean bean = beanArrayList.get(position);
        View listItemView = convertView;
        if (listItemView == null) {
            // Inflates with the parent for layout parameters but without attaching, and reuses
            // convertView when it is given.
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_item_listview_items, parent, false);
        }
        LinearLayout list_item = (LinearLayout) listItemView.findViewById(R.id.alertDialog_product_list_lv);
        FountNormal alert_item_name = (FountNormal) listItemView.findViewById(R.id.alert_item_name);
        alert_item_name.setText(bean.getItemName());

        // The click listener is set again on each bind so that it captures the bean for this
        // position.
        list_item.setOnClickListener(view -> {

                    // Every EditText in the list whose view id matches edt_Id receives the bean's
                    // id; if none match, only the dialog is dismissed.
                    for (int i = 0; i < editText.size(); i++) {
                        if (edt_Id == editText.get(i).getId()) {

                            edittextRel.setText(bean.getItemName());
                            editText.get(i).setText(bean.getItemId());
                        }
                    }
                    dialog.dismiss();

                }
        );
        return listItemView;
    }


    @Override
    public int getCount() {
        // Needed because the superclass was given no items, so its own count would be zero.
        return beanArrayList.size();
    }

}
