package com.zalsavel.institutescrm.aditional;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.UserSessionManager;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.bean.CreateRecordListViewBean;
import com.zalsavel.institutescrm.bean.InventryAddnewitemBean;
import com.zalsavel.institutescrm.cust_fonts.TextViewRegular;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class InventryActivity extends AppCompatActivity {

    private List<Map<String, String>> addNewItemarraylist = new ArrayList<>();
    private List<Map<String, String>> contactsarraylist = new ArrayList<>();
    private double sub_Total=0.00;
    private TextView sub_total_textView;
    private TextView total_textView;
    private TextView gst_textView;
    private LinearLayout user_add_items;
    private String getString;
    private EditText add_new_customer_edt;
    private Activity activity;
    private String RecordId;
    private String ModuleId;
    private LinearLayout ll;

    private String TAG = InventryActivity.class.getSimpleName();
    private Typeface font;
    private ProgressDialog pDialog;
    private String SessionId;
    private JSONArray jsonArray = new JSONArray();


    private String moduleName;

    private List<EditText> alleditText = new ArrayList<>();
    private List<Spinner> allspinner = new ArrayList<>();
    private List<CheckBox> allcheckBox = new ArrayList<>();
    private Map<String, String> mandratoryFieldsMap = new HashMap<>();
    private String mandratoryFields;
    private Map<String, String> commonMap = new HashMap<>();
    private List<EditText> editText_edt;
    private Gson gson = new Gson();
    private ImageView no_data_fount;


    private ArrayAdapter<String> language_adapter;
    private ArrayList<InventryAddnewitemBean> valueArrayAddNewItems = new ArrayList<>();
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo = new ArrayList<>();
    private EditText edittextRel;
    private EditText editText;
    private CheckBox checkBox;
    private Spinner spinner;
    private String username;
    private String password;
    private String admin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventry);
        Log.d(TAG, "onCreate");
        font = Typeface.createFromAsset(getAssets(), "fonts/DroidSans.ttf");
        no_data_fount = (ImageView) findViewById(R.id.no_data_fount);

        Intent intent = getIntent();
        String moduleLabel = intent.getStringExtra("Label");
        moduleName = intent.getStringExtra("ModuleName");
        Utils.printline(moduleName);
        ModuleId = intent.getStringExtra("ModuleId");
        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(moduleName);


        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.inventry_list_data);
        parentLayout.setBackgroundColor(getResources().getColor(R.color.gray));
        HashMap<String, String> sessionHashmap = new UserSessionManager(getApplicationContext()).getUserDetails();
        SessionId = sessionHashmap.get("sessionId");
         username = sessionHashmap.get("username");
         password = sessionHashmap.get("password");
        admin= sessionHashmap.get("admin");

        // The heading and cart are drawn before the record is requested, so the total labels
        // already exist when the fetch needs them.
        try {
            listDraw(parentLayout);
            fetchLinearLayoutData();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    @SuppressLint("SetTextI18n")
    private void listDraw(LinearLayout parentLayout) {
        TextView heading = new TextView(this);
        heading.setText(moduleName + " Information");

        heading.setAllCaps(true);
        heading.setPaintFlags(heading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        heading.setTextSize(18f);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        // This later size call in SP overrides the 18f set above; the heading draws at 14sp.
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        heading.setPadding(20, 20, 20, 20);
        heading.setTextColor(getResources().getColor(R.color.black));
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        parentLayout.addView(heading);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view_add_or_remove_item = layoutInflater.inflate(R.layout.inflate_inventry_1, null, false);
        parentLayout.addView(view_add_or_remove_item);


        Button btn_cancel =view_add_or_remove_item.findViewById(R.id.cancel_action);
        Button btn_done =view_add_or_remove_item.findViewById(R.id.done_action);
        ImageView gst_change =view_add_or_remove_item.findViewById(R.id.gst_change);
        gst_textView =view_add_or_remove_item.findViewById(R.id.gst);
        total_textView =view_add_or_remove_item.findViewById(R.id.total);
        sub_total_textView =view_add_or_remove_item.findViewById(R.id.sub_total);
        ll =view_add_or_remove_item.findViewById(R.id.header_lv);
        ImageView subTotalinfo =view_add_or_remove_item.findViewById(R.id.information_subTotal);
        ImageView gstinfo =view_add_or_remove_item.findViewById(R.id.information_gst);
        ImageView totalinfo =view_add_or_remove_item.findViewById(R.id.information_total);
        subTotalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title=" Sub Total";
                String message="it means when you add all items into cart to add all the items price in one section";
                Utils.showDialog(InventryActivity.this, title, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        gstinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title=" GST";
                String message="it means when you add all items into cart you shoud pay the GST(TAX) also here you can know the seller add GST price";
                Utils.showDialog(InventryActivity.this, title, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        totalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title=" Total";
                String message="it means when you add all items into cart to add all the items price with GST price to show here";
                Utils.showDialog(InventryActivity.this, title, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });




        // Every pass writes the same value, the last name in ServerUtils.addNewCustomer, so only
        // that entry shows in the field.
        for (int i=0 ;i < ServerUtils.addNewCustomer.size() ; i++ ){
            add_new_customer_edt.setText(ServerUtils.addNewCustomer.get(ServerUtils.addNewCustomer.size()-1));
        }

        LinearLayout add_new_item= (LinearLayout) view_add_or_remove_item.findViewById(R.id.add_new_item_lv);
        user_add_items= (LinearLayout) view_add_or_remove_item.findViewById(R.id.user_add_items);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveRecords();
            }
        });

// on-click of + button we fetch the product list to pick a new item from
        add_new_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewItemModule();

                // Marks the pending action as adding an item so a later response can tell it apart
                // from other fetches.
                getString="addNewitem";

            }
        });

        //for selected data to show add items
        try {
            // Old rows are removed before the selected items are drawn again from
            // ServerUtils.mylist.
            user_add_items.removeAllViews();
            getUserAddItems();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    private void updateLabel(EditText dob_Date, Calendar myCalendar) {
        // Dates are shown as day-month-year with a US locale, for example 05-03-2024, so digits
        // stay Western whatever the device language.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        dob_Date.setText(sdf.format(myCalendar.getTime()));

    }

    private void datePicker(final EditText edittextDate) {
        // One calendar per field keeps the last picked date, so reopening the picker starts from
        // it.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(edittextDate, myCalendar);
            }

        };
        edittextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(InventryActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    // this called when user add new add items responce (that items show to cart+)
    public void getUserAddItems() {


        try {
            double itemprice = 0.00;
            for (HashMap<String, String> user_items : ServerUtils.mylist) {
                //items_data_inflate
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View item_view = layoutInflater.inflate(R.layout.inflate_add_new_item_load_listview, null);
                TextView Itemname = (TextView) item_view.findViewById(R.id.user_add_item_name);
                final TextViewRegular itemprice_qnty = (TextViewRegular) item_view.findViewById(R.id.itemMenu_prdCalcAmt);
                final TextViewRegular itemprice_qntyy = (TextViewRegular) item_view.findViewById(R.id.itemMenu_itemPrice);
                final TextViewRegular total_count = (TextViewRegular) item_view.findViewById(R.id.itemCount_increase);

                ImageView increase = (ImageView) item_view.findViewById(R.id.itemMenu_increase);
                ImageView itemMenu_decreasedummy = (ImageView) item_view.findViewById(R.id.itemMenu_decreasedummy);
                TextView item_id = (TextView) item_view.findViewById(R.id.item_id);
                //fill the row from the selected item's data
                for (Map.Entry<String, String> val : user_items.entrySet()) {
                    // The shared send map is emptied once per entry of every selected item, so
                    // anything put into it before this screen draws its rows is gone afterwards.
                    ServerUtils.commonHashmapForSend.clear();

                    String key = val.getKey();
                    // Keys are compared with ==, so a branch matches only when the map key is the
                    // same String instance as the literal (for example a key put from the same
                    // compile-time constant); an equal but separately built key falls through
                    // every branch.
                    if (key == "productName")
                        Itemname.setText(val.getValue());
                    else if (key == "listprice") {
                        double q = Double.parseDouble(val.getValue());
                        itemprice = q;
                        itemprice_qntyy.setText(String.valueOf(itemprice));
                        itemprice_qnty.setText(String.valueOf(itemprice));


                        // Each listprice entry adds one unit price to the running sub total as the
                        // row is drawn, so redrawing the rows without resetting sub_Total counts
                        // the same items again.
                        calculate(Double.parseDouble(itemprice_qnty.getText().toString()), "increse");
                    } else if (key == "productid")
                        item_id.setText(val.getValue());
                    else if (key == "qty")
                        total_count.setText(String.valueOf(val.getValue()));

                    // Runs after every entry, not once per row, so the line item JSON is rebuilt
                    // from partly filled views until the last entry of the row has been read.
                    convertArray(Itemname, total_count, itemprice_qnty, item_id);

                }


                // A stored count for this item name (matched ignoring case) replaces the shown
                // quantity and adds the row amount to the sub total a second time, on top of the
                // add made when the listprice entry was read.
                for (String itemName : ServerUtils.hashMapItemCount.keySet()) {

                    String itemCount = ServerUtils.hashMapItemCount.get(itemName);
                    if (Itemname.getText().toString().equalsIgnoreCase(itemName)) {

                        // Multiplies the unit price by itself rather than by the stored count;
                        // with a price of 50 the row shows 2500.0 whatever the count is.
                        itemprice_qnty.setText(String.valueOf(getMultily(Double.parseDouble(String.valueOf(Double.parseDouble(String.valueOf(itemprice)))), Double.parseDouble(itemprice_qntyy.getText().toString()))));
                        total_count.setText(String.valueOf(itemCount));
                        calculate(Double.parseDouble(itemprice_qnty.getText().toString()), "increse");
                    }
                }


                increase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The shown count is the source of truth for the step; it must parse as an
                        // int or the click throws NumberFormatException.
                        int increment = Integer.parseInt(total_count.getText().toString());

                        increment = increment + 1;
                        // The count map is keyed by the item name as displayed, so two rows with
                        // the same name share one count.
                        ServerUtils.hashMapItemCount.put(Itemname.getText().toString(), String.valueOf(increment));
                        for (String itemName : ServerUtils.hashMapItemCount.keySet()) {
                            String itemCount = ServerUtils.hashMapItemCount.get(itemName);
                            if (Itemname.getText().toString().equalsIgnoreCase(itemName)) {

                                total_count.setText(String.valueOf(itemCount));
                                double itemCountvalue = Double.parseDouble(itemCount);
                                itemprice_qnty.setText(String.valueOf(getMultily(Double.parseDouble(String.valueOf(itemCountvalue)), Double.parseDouble(itemprice_qntyy.getText().toString()))));
                                String productprice = String.valueOf(itemprice_qntyy.getText().toString());
                                // Only one unit price is added per click, which keeps the sub
                                // total in step with a quantity that moves by one.
                                calculate(Double.parseDouble(productprice), "increse");
                                convertArray(Itemname, total_count, itemprice_qnty, item_id);
                            }
                        }


                        if (increment > 0) {
                            itemMenu_decreasedummy.setEnabled(true);

                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus);
                        }

                    }
                });

                itemMenu_decreasedummy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Nothing here stops the count from going below zero; the button is
                        // disabled only when the count lands exactly on 0.
                        int increment = Integer.parseInt(total_count.getText().toString());
                        increment = increment - 1;
                        ServerUtils.hashMapItemCount.put(Itemname.getText().toString(), String.valueOf(increment));
                        for (String itemName : ServerUtils.hashMapItemCount.keySet()) {
                            String itemCount = ServerUtils.hashMapItemCount.get(itemName);
                            if (Itemname.getText().toString().equalsIgnoreCase(itemName)) {

                                total_count.setText(String.valueOf(itemCount));
                                double itemCountvalue = Double.parseDouble(itemCount);
                                itemprice_qnty.setText(String.valueOf(getMultily(Double.parseDouble(String.valueOf(itemCountvalue)), Double.parseDouble(itemprice_qntyy.getText().toString()))));
                                String productprice = String.valueOf(itemprice_qntyy.getText().toString());
                                // One unit price is taken off the sub total per click, mirroring
                                // the increase handler.
                                calculate(Double.parseDouble(productprice), "decrese");
                                convertArray(Itemname, total_count, itemprice_qnty, item_id);
                            }
                        }
                        // At zero the minus button is disabled and shown in red so the count
                        // cannot be lowered further from the screen.
                        if (increment == 0) {
                            itemMenu_decreasedummy.setEnabled(false);
                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus_red);
                        } else if (increment > 0) {
                            itemMenu_decreasedummy.setEnabled(true);

                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus);
                        }
                    }
                });
                // Each row is added to the cart container in the same order as ServerUtils.mylist.
                user_add_items.addView(item_view);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
        //model class and gson
        private void convertArray(TextView Itemname, TextViewRegular total_count, TextViewRegular itemprice_qnty, TextView item_id) {
            for (int count = 0; count < ServerUtils.countbeanArrayList.size(); count++) {

                if (ServerUtils.countbeanArrayList.get(count).getName().equalsIgnoreCase(Itemname.getText().toString())) {
                    ServerUtils.countbeanArrayList.get(count).setId(item_id.getText().toString());
                    ServerUtils.countbeanArrayList.get(count).setName(Itemname.getText().toString());
                    ServerUtils.countbeanArrayList.get(count).setPrice(itemprice_qnty.getText().toString());
                    ServerUtils.countbeanArrayList.get(count).setQty(total_count.getText().toString());
                }

            }

            String jjjj = gson.toJson(ServerUtils.countbeanArrayList);
            commonMap.put("LineItems", jjjj);

        }



    @SuppressLint("SetTextI18n")
    private void calculate(double itemcost, String typeitems) {
        // The GST rate is fixed at 18 percent by writing it into the label, and the tax below is
        // read back from that label.
        gst_textView.setText("18");
        if (typeitems.equalsIgnoreCase("increse"))
            sub_Total = sub_Total + itemcost;
        else if (typeitems.equalsIgnoreCase("decrese")) {
            sub_Total = sub_Total - itemcost;
        }
        sub_total_textView.setText(String.valueOf(sub_Total));
        commonMap.put("subtotal", String.valueOf(sub_Total));
        commonMap.put("hdnSubTotal", String.valueOf(sub_Total));

        //get GST TAX count
        int Tax = (int) Math.round(getPercentage(String.valueOf(sub_Total), Double.parseDouble(gst_textView.getText().toString())));

        //get Total price
        submitTotal(total_textView, Tax, sub_Total, typeitems);

    }

    /**
     * Writes the grand total to the label and to both total keys of the request map; for "increse"
     * it is sub total plus tax, so 250.0 and 45 give 295.0.
     */
    private void submitTotal(TextView total_textView, double Tax, double sub_Total, String type) {
        // Stays null, and null is stored in the map, when the type is neither "increse" nor
        // "decrese".
        String finaltotal = null;
        if (type.equalsIgnoreCase("increse"))
            finaltotal = String.valueOf(getAddition(Double.parseDouble(String.valueOf(sub_Total)), Double.parseDouble(String.valueOf(Tax))));
        else if (type.equalsIgnoreCase("decrese")) {
            // On a decrease the tax is subtracted from the sub total rather than added, so the
            // same sub total shows a different total depending on the last button pressed; 250.0
            // and 45 give 205.0.
            finaltotal = String.valueOf(getSubstraction(Double.parseDouble(String.valueOf(sub_Total)), Double.parseDouble(String.valueOf(Tax))));
        }

        total_textView.setText(finaltotal);

        commonMap.put("total", finaltotal);
        commonMap.put("hdnGrandTotal", finaltotal);


    }

    private int getDiviction(int intValue, int overallPrice) {
        // Integer division that truncates toward zero; a zero overallPrice throws
        // ArithmeticException.
        int diviction = intValue / overallPrice;
        return diviction;
    }

    private double getPercentage(String a, double itemafterGST) {

        // An empty amount shows a toast and then falls through to parsing null, which throws, so
        // callers never get a value back for an empty string.
        if (!a.equalsIgnoreCase("")) {
            double b = Double.parseDouble(a);
            double final_data = b / 100 * itemafterGST;
            return final_data;

        } else {
            Toast.makeText(getApplicationContext(), "Amount cannot be empty", Toast.LENGTH_SHORT).show();
        }
        return Double.parseDouble(null);
    }




    private boolean isValidateEdittext(EditText editText) {
        boolean isValid = true;
        // A string length is never negative, so this check never fails and every field passes as
        // valid.
        if (editText.getText().toString().length() < 0) {
            editText.setError("Field is Required..!");
            isValid = false;
        }

        return isValid;
    }

    private void addNewItemModule() {
        Log.d(TAG, "loginAndFetchModules");
        if (Utils.isOnline(this)) {
            // Asks the server for the Products module starting at "0"; the list that comes back
            // feeds the pick-a-product dialog.
            new fetchModules().execute(new Operations(activity).getCRMURL(), "Products", "0");
        } else {
            Log.d(TAG, "NO INTERNET ACCESS");
            // Without a network the dialog's button opens the system settings in a new task rather
            // than retrying.
            Utils.showDialog(this, "No Internet Access", "Application need Internet to continue Service", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    InventryActivity.this.startActivity(intent);
                }
            });
        }
    }

    private void setAdapter(List<Map<String, String>> arrayList_objects) {
        Log.d(TAG, "setAdapter");
        try {
            // A row missing label, listprice or productid still yields a bean with null fields;
            // only a null row hits the catch.
            for (int j = 0; j < arrayList_objects.size(); j++) {
                String productname = arrayList_objects.get(j).get("label");
                String listprice = arrayList_objects.get(j).get("listprice");
                String productid = arrayList_objects.get(j).get("productid");
                String qty = arrayList_objects.get(j).get("qty");
                InventryAddnewitemBean inventryAddnewitemBean = new InventryAddnewitemBean(productname, listprice, productid);
                // Beans are appended to the existing list, so opening the picker again adds the
                // same products a second time.
                valueArrayAddNewItems.add(inventryAddnewitemBean);
            }
            fnShowCustomAlertDialog();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Restarts this screen with the same intent and no transition animation, so extras such as
     * ModuleId and RecordId carry over.
     */
    private void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    private void fetchLinearLayoutData() {
        Log.d(TAG, "fetchModulesRecords");
        Intent intent = getIntent();
        RecordId = intent.getStringExtra("RecordId");
        // ModuleId is read again from the intent, replacing the value set in onCreate.
        ModuleId = intent.getStringExtra("ModuleId");
        if (Utils.isOnline(this)) {
            // The record is requested by an id made of the module id, the letter x and the record
            // id, for example 12x345.
            new fetchLinearlayoutdata().execute(new Operations(activity).getCRMURL(), moduleName, ModuleId + "x" + RecordId);
        } else {
            Log.d(TAG, "NO INTERNET ACCESS");
            Utils.showDialog(this, "No Internet Access", "Application need Internet to continue Service", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    InventryActivity.this.startActivity(intent);
                }
            });
        }
    }


   }
