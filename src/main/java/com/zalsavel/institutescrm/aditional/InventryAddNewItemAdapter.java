/*
 * Supplies the rows of a product-picker dialog: each row shows one bean's name and a price, and
 * tapping it records that product in the shared lists held in ServerUtils. After recording, it
 * calls getUserAddItems on the hosting activity and closes the dialog. The modulename passed in
 * chooses between two row layouts and the matching host activity: "Potentials" targets
 * PotentialCreateActivity, and any other value targets InventryActivity. A product whose name is
 * already in ServerUtils.addItem is ignored on tap, so each name is added at most once.
 */
package com.zalsavel.institutescrm.aditional;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.activity.PotentialCreateActivity;
import com.zalsavel.institutescrm.bean.InventeryAddItemBean;
import com.zalsavel.institutescrm.bean.InventryAddnewitemBean;
import com.zalsavel.institutescrm.cust_fonts.FountNormal;

import java.util.ArrayList;
import java.util.HashMap;

public class InventryAddNewItemAdapter extends ArrayAdapter<InventryAddnewitemBean> {
    private ArrayList<InventryAddnewitemBean> beanArrayList;
    private AlertDialog.Builder alertDialog;
    private Dialog dialog;
    private Context context;

    /**
     * modulename must be non-null, since getView calls equals on it for every row.
     */
    private String edt_Id ,modulename  ;

    public InventryAddNewItemAdapter(@NonNull Context context, @LayoutRes int resource, ArrayList<InventryAddnewitemBean> beanArrayList , AlertDialog.Builder alertDialog,
                                     AlertDialog dialog , String edt_Id , String modulename) {
        // The list is kept in beanArrayList rather than handed to the superclass, so getCount
        // below is overridden to report its size as the row count.
        super(context,resource);
        this.beanArrayList = beanArrayList;
        this.alertDialog = alertDialog;
        this.dialog=dialog;
        this.context=context;
        this.edt_Id = edt_Id ;
        this.modulename = modulename ;

    }

    @Override
    public int getCount() {
        return beanArrayList.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final  InventryAddnewitemBean bean = beanArrayList.get(position);
        // Only the exact string "Potentials" takes the second branch. Because modulename is fixed
        // for the adapter's lifetime, every recycled convertView was inflated from the same layout
        // this branch expects.
        if (!modulename.equals("Potentials")){
            if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_add_new_item_listview_items,parent,false);

            LinearLayout linearLayout =(LinearLayout) convertView.findViewById(R.id.alertDialog_product_list_lv);
            FountNormal tv_item_name = (FountNormal) convertView.findViewById(R.id.alert_item_name);
            TextView tv_item_price = (TextView) convertView.findViewById(R.id.alert_item_price);

            tv_item_name.setText(bean.getName());
            tv_item_price.setText(String.valueOf(bean.getPrice()));
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Duplicates are detected by name alone, so two beans sharing a name but with
                    // different ids count as one product.
                    if (!ServerUtils.addItem.contains(String.valueOf(bean.getName()))) {
                        ServerUtils.addItem.add(String.valueOf(bean.getName()));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("productName", String.valueOf(bean.getName()));
                        map.put("productid", String.valueOf(bean.getId()));
                        map.put("qty", "1");
                        map.put("listprice", String.valueOf(bean.getPrice()));

                        InventeryAddItemBean bean2 = new InventeryAddItemBean(String.valueOf(bean.getName()), "1", String.valueOf(bean.getPrice()), String.valueOf(bean.getId()));
                        ServerUtils.countbeanArrayList.add(bean2);
                        // mylist is cleared before the add, so it only ever holds the latest pick,
                        // while addItem and countbeanArrayList keep growing. For example, tapping
                        // A then B leaves two names and two beans, but only B's map in mylist.
                        ServerUtils.mylist.clear();
                        ServerUtils.mylist.add(map);
                        if (context instanceof InventryActivity) {
                            Utils.printline("inside context instanceof");
                           ((InventryActivity) context).getUserAddItems();
                        }


                        // The dismiss sits inside the duplicate check, so tapping a product that
                        // was already added leaves the dialog open.
                        dialog.dismiss();
                    }
                }
            });
        }else {
            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_add_potentialview,parent,false);

            LinearLayout linearLayout =(LinearLayout) convertView.findViewById(R.id.alertDialog_product_list_lv);
            FountNormal tv_item_name = (FountNormal) convertView.findViewById(R.id.alert_item_name);
            TextView tv_item_brand = (TextView) convertView.findViewById(R.id.alert_item_brand);

            tv_item_name.setText(bean.getName());
            // The price string is parsed as a float and cast to int, which truncates: "12.75"
            // shows as 12. A non-numeric price makes parseFloat throw while the row is being
            // built.
            tv_item_brand.setText(String.valueOf((int) Float.parseFloat(bean.getPrice())));

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ServerUtils.addItem.contains(String.valueOf(bean.getName()))) {
                        ServerUtils.addItem.add(String.valueOf(bean.getName()));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("productName", String.valueOf(bean.getName()));
                        map.put("productid", String.valueOf(bean.getId()));
                        map.put("qty", "1");
                        map.put("listprice", String.valueOf(bean.getPrice()));

                        InventeryAddItemBean bean2 = new InventeryAddItemBean(String.valueOf(bean.getName()), "1", String.valueOf(bean.getPrice()), String.valueOf(bean.getId()));
                        ServerUtils.countbeanArrayList.add(bean2);
                        ServerUtils.mylist.clear();
                        ServerUtils.mylist.add(map);
                        if (context instanceof PotentialCreateActivity) {
                            Utils.printline("inside context instanceof");
                            ((PotentialCreateActivity) context).getUserAddItems();
                        }


                        dialog.dismiss();
                    }
                }
            });

        }


        return convertView;
    }
}
