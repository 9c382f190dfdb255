/*
 * Builds an order-entry screen for a CRM module: a form generated from the server's describe data
 * sits above a cart of product line items with a running sub total, 18 percent GST and total, and
 * the form and line items are saved as one record. onCreate draws the cart rows from static
 * ServerUtils lists, then fetches the form description in the background. The + button fetches the
 * product list into a picker dialog. Quantity taps, calculate and convertArray keep commonMap
 * current with totals and a Gson list of line items, and SaveRecords adds each form field by view
 * tag before posting. The cancel button, the home arrow and a successful save all go through
 * onBackPressed, which clears the static collections that outlive this activity.
 */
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
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;
import com.zalsavel.institutescrm.activity.ListModuleRecordsActivity;
import com.zalsavel.institutescrm.activity.LoginActivity;
import com.zalsavel.institutescrm.adapter.CreateRecordListviewAdapter;
import java.text.DecimalFormat;
import org.json.JSONException;
import org.json.JSONObject;
import com.zalsavel.institutescrm.Utils.DescribeForm;

/**
 * Cart totals, form inputs and the save payload live in instance fields, and the network tasks are
 * inner classes, so their onPostExecute callbacks read and write that state directly on the UI
 * thread.
 */
public class InventryActivity extends AppCompatActivity {

    /**
     * Product rows from the latest product fetch, each a map with label, productid and listprice;
     * both product pickers rebuild it, and the search filter in fnShowCustomAlertDialogTwo reads
     * its labels.
     */
    private List<Map<String, String>> addNewItemarraylist = new ArrayList<>();
    private List<Map<String, String>> contactsarraylist = new ArrayList<>();
    /**
     * Running sub total of the cart. Only calculate changes it, adding or subtracting the amount
     * it is given, so it is the sum of those amounts since this activity instance was created.
     */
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
    /**
     * Header container from inflate_inventry_1; ListDrwaerlayoutdata builds the describe-driven
     * form into it, so listDraw must assign it before the form fetch returns.
     */
    private LinearLayout ll;

    private String TAG = InventryActivity.class.getSimpleName();
    private Typeface font;
    private ProgressDialog pDialog;
    private String SessionId;
    /**
     * Request body for the save. SaveRecords replaces it with a new one-element array before each
     * save, so an object from an earlier attempt is not sent again.
     */
    private JSONArray jsonArray = new JSONArray();


    private String moduleName;

    /**
     * Form inputs filled by DescribeForm.build. SaveRecords uses each view's tag as the field key,
     * and the related-product picker matches EditTexts by view id.
     */
    private List<EditText> alleditText = new ArrayList<>();
    private List<Spinner> allspinner = new ArrayList<>();
    private List<CheckBox> allcheckBox = new ArrayList<>();
    private Map<String, String> mandratoryFieldsMap = new HashMap<>();
    private String mandratoryFields;
    /**
     * Body of the record being saved: calculate and submitTotal put subtotal, hdnSubTotal, total
     * and hdnGrandTotal, convertArray puts LineItems, and SaveRecords adds each form field before
     * wrapping the map in JSON.
     */
    private Map<String, String> commonMap = new HashMap<>();
    private List<EditText> editText_edt;
    private Gson gson = new Gson();
    private ImageView no_data_fount;


    private ArrayAdapter<String> language_adapter;
    /**
     * Beans for the + product dialog. ListDrwaer2 clears it before setAdapter refills it, so
     * repeated taps do not pile up duplicate products.
     */
    private ArrayList<InventryAddnewitemBean> valueArrayAddNewItems = new ArrayList<>();
    /**
     * Beans for a related-field product dialog; onclicklist clears it before each fetch and
     * setAdapterTwo fills it.
     */
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo = new ArrayList<>();
    /**
     * Last EditText passed to the related callback of DescribeForm.build, handed on to
     * CreateRecordListviewAdapter. With several related fields, it holds the one registered last.
     */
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

        // ModuleName titles the screen and is the module the form is described for and saved into;
        // ModuleId is read again later together with RecordId.
        Intent intent = getIntent();
        moduleName = intent.getStringExtra("ModuleName");
        Utils.printline(moduleName);
        ModuleId = intent.getStringExtra("ModuleId");
        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(moduleName);


        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.inventry_list_data);
        parentLayout.setBackgroundColor(getResources().getColor(R.color.gray));
        // Session id and credentials are read once here and passed by every background task to the
        // ServerUtils calls.
        HashMap<String, String> sessionHashmap = new UserSessionManager(getApplicationContext()).getUserDetails();
        SessionId = sessionHashmap.get("sessionId");
         username = sessionHashmap.get("username");
         password = sessionHashmap.get("password");
        admin= sessionHashmap.get("admin");

        // listDraw must run first: it assigns ll, which receives the form built from the fetch,
        // and the total views that calculate writes to.
        try {
            listDraw(parentLayout);
            fetchLinearLayoutData();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds the heading and the inflated cart layout to parentLayout, wires the buttons and info
     * icons, then draws one row per selected item. calculate needs gst_textView,
     * sub_total_textView and total_textView, which are assigned here, so no price update may run
     * before this method.
     */
    @SuppressLint("SetTextI18n")
    private void listDraw(LinearLayout parentLayout) {
        TextView heading = new TextView(this);
        heading.setText(moduleName + " Information");

        heading.setAllCaps(true);
        heading.setPaintFlags(heading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        heading.setTextSize(18f);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        // The later sp sizes replace the 18f set above, so the heading ends up at 14sp.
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
        // Each info icon opens a dialog explaining one of the three figures; its button only
        // dismisses it.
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




        for (int i=0 ;i < ServerUtils.addNewCustomer.size() ; i++ ){
            add_new_customer_edt.setText(ServerUtils.addNewCustomer.get(ServerUtils.addNewCustomer.size()-1));
        }

        LinearLayout add_new_item= (LinearLayout) view_add_or_remove_item.findViewById(R.id.add_new_item_lv);
        user_add_items= (LinearLayout) view_add_or_remove_item.findViewById(R.id.user_add_items);


        // Cancel goes through onBackPressed so the static cart collections are cleared as the
        // screen closes.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Done gathers the form values into commonMap and posts the record; see SaveRecords.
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

                getString="addNewitem";

            }
        });

        //for selected data to show add items
        try {
            user_add_items.removeAllViews();
            getUserAddItems();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * Writes the calendar's date as two-digit day, two-digit month and four-digit year in
     * Locale.US; the fifth day of month index 2 prints as 05-03 followed by the year, because MM
     * is one-based while Calendar.MONTH is zero-based.
     */
    private void updateLabel(EditText dob_Date, Calendar myCalendar) {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        dob_Date.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Tapping the field opens a DatePickerDialog that starts at myCalendar. onDateSet updates that
     * same calendar, so reopening the dialog starts at the last chosen date.
     */
    private void datePicker(final EditText edittextDate) {
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based just like Calendar.MONTH, so it is stored without an
                // offset.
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


        // One row is inflated and filled per item map in ServerUtils.mylist. Reading the listprice
        // entry adds one unit price to the sub total, and a stored count in hashMapItemCount then
        // adds the remaining units. Example: price 200 with stored count 3 adds 200, then (3 − 1)
        // × 200 = 400, so the sub total grows by 600 and the row shows 600.0.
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
                    ServerUtils.commonHashmapForSend.clear();

                    String key = val.getKey();
                    if (key == "productName")
                        Itemname.setText(val.getValue());
                    else if (key == "listprice") {
                        // The unit-price view and the row-amount view both start at one unit's
                        // price; the row amount text is what calculate receives here.
                        double q = Double.parseDouble(val.getValue());
                        itemprice = q;
                        itemprice_qntyy.setText(String.valueOf(itemprice));
                        itemprice_qnty.setText(String.valueOf(itemprice));


                        calculate(Double.parseDouble(itemprice_qnty.getText().toString()), "increse");
                    } else if (key == "productid")
                        item_id.setText(val.getValue());
                    else if (key == "qty")
                        total_count.setText(String.valueOf(val.getValue()));

                    // convertArray runs after every entry read, so the matching line-item bean and
                    // the LineItems JSON follow the row as its fields are filled in.
                    convertArray(Itemname, total_count, itemprice_qnty, item_id);

                }


                // A stored count for this item name (matched ignoring case) replaces the shown
                // quantity; the units beyond the one added when the listprice entry was read go to
                // the sub total.
                for (String itemName : ServerUtils.hashMapItemCount.keySet()) {

                    String itemCount = ServerUtils.hashMapItemCount.get(itemName);
                    if (Itemname.getText().toString().equalsIgnoreCase(itemName)) {

                        itemprice_qnty.setText(String.valueOf(getMultily(Double.parseDouble(itemCount), itemprice)));
                        total_count.setText(String.valueOf(itemCount));
                        calculate(getMultily(Double.parseDouble(itemCount) - 1, itemprice), "increse");
                    }
                }


                // Plus stores the new count in hashMapItemCount under the shown name first, so the
                // loop below finds it, ignoring case, and redraws the row: count, amount = count ×
                // unit price, and one unit price added to the sub total. Example: unit price 150
                // at count 2 becomes count 3, amount 450.0, sub total + 150.
                increase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The count view must hold an integer string here, since Integer.parseInt
                        // throws NumberFormatException on anything else, including a decimal like
                        // 2.0.
                        int increment = Integer.parseInt(total_count.getText().toString());

                        increment = increment + 1;
                        ServerUtils.hashMapItemCount.put(Itemname.getText().toString(), String.valueOf(increment));
                        for (String itemName : ServerUtils.hashMapItemCount.keySet()) {
                            String itemCount = ServerUtils.hashMapItemCount.get(itemName);
                            if (Itemname.getText().toString().equalsIgnoreCase(itemName)) {

                                total_count.setText(String.valueOf(itemCount));
                                double itemCountvalue = Double.parseDouble(itemCount);
                                itemprice_qnty.setText(String.valueOf(getMultily(itemCountvalue, Double.parseDouble(itemprice_qntyy.getText().toString()))));
                                String productprice = itemprice_qntyy.getText().toString();
                                calculate(Double.parseDouble(productprice), "increse");
                                convertArray(Itemname, total_count, itemprice_qnty, item_id);
                            }
                        }


                        // Once the count is above zero the minus button is re-enabled with its
                        // normal icon.
                        if (increment > 0) {
                            itemMenu_decreasedummy.setEnabled(true);

                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus);
                        }

                    }
                });

                // Minus mirrors plus: it stores count − 1, redraws the row and subtracts one unit
                // price from the sub total. Reaching zero disables the button and shows the red
                // icon, so further taps cannot push the count below zero.
                itemMenu_decreasedummy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int increment = Integer.parseInt(total_count.getText().toString());
                        increment = increment - 1;
                        ServerUtils.hashMapItemCount.put(Itemname.getText().toString(), String.valueOf(increment));
                        for (String itemName : ServerUtils.hashMapItemCount.keySet()) {
                            String itemCount = ServerUtils.hashMapItemCount.get(itemName);
                            if (Itemname.getText().toString().equalsIgnoreCase(itemName)) {

                                total_count.setText(String.valueOf(itemCount));
                                double itemCountvalue = Double.parseDouble(itemCount);
                                itemprice_qnty.setText(String.valueOf(getMultily(itemCountvalue, Double.parseDouble(itemprice_qntyy.getText().toString()))));
                                String productprice = itemprice_qntyy.getText().toString();
                                calculate(Double.parseDouble(productprice), "decrese");
                                convertArray(Itemname, total_count, itemprice_qnty, item_id);
                            }
                        }
                        if (increment == 0) {
                            itemMenu_decreasedummy.setEnabled(false);
                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus_red);
                        } else if (increment > 0) {
                            itemMenu_decreasedummy.setEnabled(true);

                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus);
                        }
                    }
                });
                // The row is added only after both listeners are attached; each listener captures
                // this row's own views.
                user_add_items.addView(item_view);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
        //model class and gson
        private void convertArray(TextView Itemname, TextViewRegular total_count, TextViewRegular itemprice_qnty, TextView item_id) {
            // Each bean in ServerUtils.countbeanArrayList whose name matches the row name,
            // ignoring case, gets the row's id, name, amount and quantity; with no matching bean
            // the list is unchanged. The stored price is the row amount, count × unit price, not
            // the unit price.
            for (int count = 0; count < ServerUtils.countbeanArrayList.size(); count++) {

                if (ServerUtils.countbeanArrayList.get(count).getName().equalsIgnoreCase(Itemname.getText().toString())) {
                    ServerUtils.countbeanArrayList.get(count).setId(item_id.getText().toString());
                    ServerUtils.countbeanArrayList.get(count).setName(Itemname.getText().toString());
                    ServerUtils.countbeanArrayList.get(count).setPrice(itemprice_qnty.getText().toString());
                    ServerUtils.countbeanArrayList.get(count).setQty(total_count.getText().toString());
                }

            }

            // The whole list is serialized on each call, so after it LineItems in commonMap holds
            // every bean, not only the one just changed.
            String jjjj = gson.toJson(ServerUtils.countbeanArrayList);
            commonMap.put("LineItems", jjjj);

        }



    /**
     * Moves the sub total by itemcost in the given direction, then derives tax and total. GST is
     * fixed by writing 18 into gst_textView and reading it back. Tax is sub total × 18 / 100
     * rounded to a whole number: sub total 1230.0 gives 221.4, rounded to 221, and a total of
     * 1451.0.
     */
    @SuppressLint("SetTextI18n")
    private void calculate(double itemcost, String typeitems) {
        gst_textView.setText("18");
        if (typeitems.equalsIgnoreCase("increse"))
            sub_Total = sub_Total + itemcost;
        else if (typeitems.equalsIgnoreCase("decrese")) {
            sub_Total = sub_Total - itemcost;
        }
        sub_total_textView.setText(String.valueOf(sub_Total));
        // The sub total is stored under two keys with the same value, as String.valueOf text such
        // as 1230.0.
        commonMap.put("subtotal", String.valueOf(sub_Total));
        commonMap.put("hdnSubTotal", String.valueOf(sub_Total));

        //get GST TAX count
        int Tax = (int) Math.round(getPercentage(String.valueOf(sub_Total), Double.parseDouble(gst_textView.getText().toString())));

        //get Total price
        submitTotal(total_textView, Tax, sub_Total, typeitems);

    }

    /**
     * Writes sub total plus the rounded tax to the total view and puts that text under both total
     * and hdnGrandTotal in commonMap. calculate only calls it with increse or decrese.
     */
    private void submitTotal(TextView total_textView, double Tax, double sub_Total, String type) {
        String finaltotal = null;
        if (type.equalsIgnoreCase("increse"))
            finaltotal = String.valueOf(getAddition(sub_Total, Tax));
        else if (type.equalsIgnoreCase("decrese")) {
            // The tax is added on a decrease too: the total is always sub total plus tax.
            finaltotal = String.valueOf(getAddition(sub_Total, Tax));
        }

        total_textView.setText(finaltotal);

        commonMap.put("total", finaltotal);
        commonMap.put("hdnGrandTotal", finaltotal);


    }

    /**
     * Integer division truncates toward zero, so 7 and 2 give 3; an overallPrice of zero throws
     * ArithmeticException.
     */
    private int getDiviction(int intValue, int overallPrice) {
        int diviction = intValue / overallPrice;
        return diviction;
    }

    /**
     * Returns a / 100 × itemafterGST, the percentage amount: 400.0 at 18 gives 72.0. calculate
     * passes String.valueOf of a double, which is never empty, so the empty-amount branch with its
     * toast is not reached from there.
     */
    private double getPercentage(String a, double itemafterGST) {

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
        if (editText.getText().toString().length() < 0) {
            editText.setError("Field is Required..!");
            isValid = false;
        }

        return isValid;
    }

    /**
     * When online, the Products module is fetched by fetchModules, which parses its third argument
     * as an int, and the result reaches ListDrwaer2. When offline, a dialog offers to open the
     * system settings.
     */
    private void addNewItemModule() {
        Log.d(TAG, "loginAndFetchModules");
        if (Utils.isOnline(this)) {
            new fetchModules().execute(new Operations(activity).getCRMURL(), "Products", "0");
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

    /**
     * Each product map becomes a bean in label, listprice, productid order and is appended;
     * ListDrwaer2 clears the list before calling. A NullPointerException while building stops the
     * loop before the dialog is shown.
     */
    private void setAdapter(List<Map<String, String>> arrayList_objects) {
        Log.d(TAG, "setAdapter");
        try {
            for (int j = 0; j < arrayList_objects.size(); j++) {
                String productname = arrayList_objects.get(j).get("label");
                String listprice = arrayList_objects.get(j).get("listprice");
                String productid = arrayList_objects.get(j).get("productid");
                InventryAddnewitemBean inventryAddnewitemBean = new InventryAddnewitemBean(productname, listprice, productid);
                valueArrayAddNewItems.add(inventryAddnewitemBean);
            }
            fnShowCustomAlertDialog();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Restarts this activity with its own intent and no transition animation. finish does not call
     * onBackPressed, so the static cart collections survive and the new instance redraws the same
     * cart.
     */
    private void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Re-reads RecordId and ModuleId from the launching intent, then asks for the describe data of
     * moduleName; the form itself is built in fetchLinearlayoutdata's onPostExecute.
     */
    private void fetchLinearLayoutData() {
        Log.d(TAG, "fetchModulesRecords");
        Intent intent = getIntent();
        RecordId = intent.getStringExtra("RecordId");
        ModuleId = intent.getStringExtra("ModuleId");
        if (Utils.isOnline(this)) {
            // The third argument joins the ids with x: ModuleId 12 and RecordId 345 give 12x345.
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


   




    /**
     * Works like datePicker, but the dialog opens from a separate icon and the chosen date is
     * written into editTextDate through updateLabel.
     */
    private void datePicker1(ImageView imageViewdatePicker, EditText editTextDate) {

        final Calendar myCalendar = Calendar.getInstance();
        final EditText edittext = editTextDate;

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(edittext, myCalendar);
            }

        };

        imageViewdatePicker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(InventryActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });


    }


    /**
     * True when the object's JSON text contains ADV anywhere, in a key or a value, and
     * case-sensitively; a value such as ADVANCE also matches.
     */
    private boolean dataexists(JSONObject describeDetails) {

        if (describeDetails.toString().contains("ADV")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * commonMap already holds the totals and LineItems from calculate and convertArray. Form
     * values are added keyed by each view's tag, and a form key equal to one of those names
     * overwrites it.
     */
    private void SaveRecords() {
        Log.d(this.TAG, "saveModulesRecords");

        for (int i = 0; i < alleditText.size(); i++) {
            commonMap.put(String.valueOf(alleditText.get(i).getTag()),alleditText.get(i).getText().toString());
        }
        for (int i = 0; i < allspinner.size(); i++) {
            // The spinner value is the text of its selected item; with nothing selected,
            // String.valueOf gives the text null.
            commonMap.put(String.valueOf(allspinner.get(i).getTag()),String.valueOf(allspinner.get(i).getSelectedItem())
            );
        }

        // Checkboxes are saved as 1 when checked and 0 otherwise.
        for(int i = 0;i<allcheckBox.size();i++)
        {
            if (allcheckBox.get(i).isChecked()) {
                commonMap.put(String.valueOf(allcheckBox.get(i).getTag()),"1");
            } else {
                commonMap.put(String.valueOf(allcheckBox.get(i).getTag()),"0");

            }
        }

        // The map becomes one JSONObject in a fresh array; saveModulesRecords reads the jsonArray
        // field in the background, so it must be assigned before execute.
        JSONObject jobj = new JSONObject(commonMap);
        jsonArray = new JSONArray();
        jsonArray.put(jobj);
        Intent i = getIntent();
        RecordId = i.getStringExtra("RecordId");
        ModuleId = i.getStringExtra("ModuleId");

        // Offline, this path opens Error404Activity instead of the settings dialog used by the
        // fetches.
        if (Utils.isOnline(this)) {
            Log.d(this.TAG, "ACCESS INTERNET");
            new saveModulesRecords().execute(new Operations(activity).getCRMURL(), moduleName, "");
        } else {
            Log.d(this.TAG, "NO INTERNET ACCESS");
            Utils.intentAccess(activity, Error404Activity.class);
        }

    }

    //rounds a value to at most two decimal places
    private double roundTwoDecimals(double d) {
        // The #.## pattern drops trailing zeros, so 3.10 formats as 3.1 before being parsed back
        // into a double.
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Double.valueOf(twoDForm.format(d));
    }

    //opens the module record list after a successful save
    @SuppressLint({"LongLogTag", "NewApi", "RtlHardcoded", "SetTextI18n"})
    private void ListDrwaerIntent(JSONObject jsonObject) {

        // On success this opens ListModuleRecordsActivity with the module and record ids, then
        // onBackPressed closes this screen and clears the static collections. saveModulesRecords
        // calls it only after success is true, so the error dialog branch is not reached from
        // there.
        try {
            if (jsonObject.getBoolean("success")) {
                Intent intent = new Intent(activity, ListModuleRecordsActivity.class);
                intent.putExtra("ModuleId", ModuleId);
                intent.putExtra("ModuleName", moduleName);
                intent.putExtra("RecordId", RecordId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                onBackPressed();
            } else {
                Utils.showDialog(activity, jsonObject.getJSONObject("error").getString("code"), jsonObject.getJSONObject("error").getString("message"), (dialog, which) -> startActivity(new Intent(activity, LoginActivity.class)));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * super runs first, then the static ServerUtils collections are cleared, including mylist,
     * hashMapItemCount and countbeanArrayList that feed the cart, so the next visit starts with an
     * empty cart.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ServerUtils.addItem.clear();
        ServerUtils.addNewCustomer.clear();
        ServerUtils.hashMapItemCount.clear();
        ServerUtils.listMap.clear();
        ServerUtils.statcAddNewItemarraylist.clear();
        ServerUtils.mylist.clear();
        ServerUtils.commonHashmapForSend.clear();
        ServerUtils.SendarrayList.clear();
        ServerUtils.countbeanArrayList.clear();
    }


    /**
     * Turns result.records into product maps: label proper-cased, id as productid, price stored
     * under listprice. A JSONException, including the one an empty object from a failed fetch
     * raises on success, is dropped without output; a missing records array ends in the generic
     * catch.
     */
    @SuppressLint("LongLogTag")
    private void ListDrwaer2(JSONObject jsonObject) {
        Log.d(this.TAG, "ListDrwaer2");
        try {
            if (jsonObject.getBoolean("success")) {
                JSONObject obj = jsonObject.getJSONObject("result");
                JSONArray jsonArray_record = obj.optJSONArray("records");


                addNewItemarraylist.clear();
                for (int i = 0; i < jsonArray_record.length(); i++) {
                    HashMap<String, String> jsonvalue = new HashMap<String, String>();
                    JSONObject jsonObject_record = jsonArray_record.getJSONObject(i);
                    String id = jsonObject_record.optString("id");
                    String label = jsonObject_record.optString("label");
                    String listprice = jsonObject_record.optString("price");
                    jsonvalue.put("label", properCase(label));
                    jsonvalue.put("productid", id);
                    jsonvalue.put("listprice", listprice);
                    addNewItemarraylist.add(jsonvalue);

                }

                valueArrayAddNewItems.clear();
                setAdapter(addNewItemarraylist);

            } else {
                Utils.showDialog(activity, jsonObject.getJSONObject("error").getString("code"), jsonObject.getJSONObject("error").getString("message"), (dialog, which) -> startActivity(new Intent(activity, LoginActivity.class)));
            }
        } catch (JSONException e) {

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * The dialog is shown before its list gets an adapter. InventryAddNewItemAdapter receives the
     * beans, the builder, the dialog, an empty string and the module name.
     */
    private void fnShowCustomAlertDialog() {
        Log.d(this.TAG, "fnShowCustomAlertDialog");
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        LayoutInflater adbInflater = getLayoutInflater();
        View eulaLayout = adbInflater.inflate(R.layout.inflate_add_new_item_list_view, null);
        adb.setView(eulaLayout);


        final ListView mLlVewALert = eulaLayout.findViewById(R.id.alert_add_new_items_listview);


        final AlertDialog dialog = adb.create();
        dialog.show();

        mLlVewALert.setAdapter(new InventryAddNewItemAdapter(this, R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItems, adb, dialog, "", moduleName));


    }

    /**
     * Only the very first character is uppercased and the rest lowercased: wIRELESS MOUSE becomes
     * Wireless mouse. A null input would throw NullPointerException, but the callers pass
     * optString results, which are never null.
     */
    private String properCase(String inputVal) {
        // Empty strings give an empty result.

        if (inputVal.length() == 0) return "";

        // Strings with only one character uppercased.

        if (inputVal.length() == 1) return inputVal.toUpperCase();

        // Otherwise uppercase first letter, lowercase the rest.

        return inputVal.substring(0, 1).toUpperCase()
                + inputVal.substring(1).toLowerCase();

    }


    /**
     * Tapping the icon empties the related-field bean list, then fetches the products for the form
     * field whose view id is id.
     */
    private void onclicklist(ImageView imageView, EditText edittextRe1, int id) {
        imageView.setOnClickListener(v -> {
            valueArrayAddNewItemsTwo.clear();
            addNewItemModuleTwo(id);
        });

    }


    /**
     * relatedTo travels as the fourth string argument and is parsed back to an int by the task.
     */
    private void addNewItemModuleTwo(int relatedTo) {

        if (Utils.isOnline(this)) {
            new fetchModulesloadproductTwo().execute(new Operations(activity).getCRMURL(), "Products", "0", String.valueOf(relatedTo));
        } else {
            Utils.showDialog(this, "No Internet Access", "Application need Internet to continue Service", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }

    }


    /**
     * Same parsing as ListDrwaer2, but hands the list to setAdapterTwo with the field id, and a
     * JSON failure shows a toast. It clears valueArrayAddNewItems, while setAdapterTwo fills
     * valueArrayAddNewItemsTwo, which onclicklist cleared before the fetch.
     */
    private void loadproductDataTwo(JSONObject jsonObject, int related_to) {

        try {
            if (jsonObject.getBoolean("success")) {
                JSONObject obj = jsonObject.getJSONObject("result");
                JSONArray jsonArray_record = obj.optJSONArray("records");

                addNewItemarraylist.clear();
                for (int i = 0; i < jsonArray_record.length(); i++) {
                    HashMap<String, String> jsonvalue = new HashMap<String, String>();
                    JSONObject jsonObject_record = jsonArray_record.getJSONObject(i);
                    String id = jsonObject_record.optString("id");
                    String label = jsonObject_record.optString("label");
                    String listprice = jsonObject_record.optString("price");
                    jsonvalue.put("label", properCase(label));
                    jsonvalue.put("productid", id);
                    jsonvalue.put("listprice", listprice);
                    addNewItemarraylist.add(jsonvalue);

                }

                valueArrayAddNewItems.clear();
                setAdapterTwo(addNewItemarraylist, related_to);

            } else {
                Utils.showDialog(activity, jsonObject.getJSONObject("error").getString("code"), jsonObject.getJSONObject("error").getString("message"), (dialog, which) -> startActivity(new Intent(activity, LoginActivity.class)));
            }
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /*
    *
    * Fills the second product list and shows its popup
    * fnShowCustomAlertDialogTwo()
    *
    */
    private void setAdapterTwo(List<Map<String, String>> adapterList, int relatedTo) {
        try {
            for (int i = 0; i < adapterList.size(); i++) {
                String name = adapterList.get(i).get("label");
                String price = adapterList.get(i).get("listprice");
                String id = adapterList.get(i).get("productid");

                // This bean takes id, name, price, a different order from InventryAddnewitemBean's
                // label, price, id.
                CreateRecordListViewBean contact = new CreateRecordListViewBean(id, name, price);
                valueArrayAddNewItemsTwo.add(contact);
            }
            fnShowCustomAlertDialogTwo(relatedTo);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a searchable product list for one related form field. The bean adapter is attached
     * after the dialog is shown, and typing replaces it with a plain list of matching labels.
     */
    private void fnShowCustomAlertDialogTwo(int relatedTo) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        LayoutInflater adbInflater = getLayoutInflater();
        View eulaLayout = adbInflater.inflate(R.layout.alert_list_view_edit, null);
        adb.setView(eulaLayout);
        final AlertDialog dialog = adb.create();
        ListView product_list_view = eulaLayout.findViewById(R.id.product_list_view_edit);

        // filter the product list by label
        SearchView searchView = eulaLayout.findViewById(R.id.search_view_edit);
        // The query is proper-cased before matching, and labels were proper-cased when parsed, so
        // only a label's first character can be uppercase: lap becomes Lap and matches Laptop
        // stand but not Overlap. An empty query matches every label. Each change builds a new
        // string adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String arg0) {
                // Submitting also starts the activity's search and returns false, so the
                // SearchView keeps its default handling.
                onSearchRequested();

                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {

                ArrayList<String> addtolist = new ArrayList<String>();
                addtolist.clear();
                for (int i = 0; i < addNewItemarraylist.size(); i++) {
                    if (addNewItemarraylist.get(i).get("label").contains(properCase(text))) {
                        addtolist.add(addNewItemarraylist.get(i).get("label"));
                    }

                }
                language_adapter = new ArrayAdapter<String>(InventryActivity.this, android.R.layout.simple_list_item_1, addtolist);

                product_list_view.setAdapter(language_adapter);

                return false;
            }
        });


        // The picked value is written into each form EditText whose view id equals relatedTo. Once
        // the search has replaced the adapter, the item is a label string; before that it is
        // whatever CreateRecordListviewAdapter holds, turned into text by String.valueOf.
        product_list_view.setOnItemClickListener((arg0, arg1, position, id) -> {

            for (int i = 0; i < alleditText.size(); i++) {
                if (relatedTo == alleditText.get(i).getId()) {
                    alleditText.get(i).setText(String.valueOf(product_list_view.getItemAtPosition(position)));
                }
            }
            dialog.dismiss();
        });

        Log.d(this.TAG, "call InventryAddNewItemAdapter");
        dialog.show();

        CreateRecordListviewAdapter renuseAdapter = new CreateRecordListviewAdapter(this, R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItemsTwo, adb, dialog, relatedTo, alleditText, edittextRel);
        product_list_view.setAdapter(renuseAdapter);
        renuseAdapter.notifyDataSetChanged();
    }


    /**
     * The action-bar up arrow takes the same path as back, so the static collections are cleared.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private double getMultily(double number1, double number2) {
        return (number1 * number2);
    }


    /**
     * The int product wraps on overflow, so very large counts turn negative instead of failing.
     */
    private int getMultiplicationTotal(int number1, int number2) {
        return (number1 * number2);
    }

    private double getAddition(double number1, double number2) {
        return (number1 + number2);
    }


    private double getSubstraction(double number1, double number2) {
        return (number1 - number2);
    }


    /**
     * Arguments: CRM URL, module name, an integer as text passed to fetchModuleRecord, and the
     * related field id. related_to is set in doInBackground and read in onPostExecute, which
     * AsyncTask runs after the background step, so the value is visible there; if parsing fails it
     * stays 0.
     */
    private class fetchModulesloadproductTwo extends AsyncTask<String, String, JSONObject> {
        int related_to;

        @SuppressLint("LongLogTag")
        @Override
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
            super.onPreExecute();
            // Every task assigns the shared pDialog field, and each onPostExecute dismisses
            // whichever dialog the field holds at that moment.
            pDialog = new ProgressDialog(InventryActivity.this);
            pDialog.setMessage("Loading Module Records...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }


        @SuppressLint("LongLogTag")
        @Override
        protected JSONObject doInBackground(String... parmas) {
            Log.d(TAG, "doInBackground");
            JSONObject jsonObject = new JSONObject();
            try {
                related_to = Integer.parseInt(parmas[3]);
                String responce = ServerUtils.fetchModuleRecord(SessionId, username, password, parmas[0], parmas[1], Integer.parseInt(parmas[2]), "");
                // Any response text containing error is parsed and its top-level code and message
                // read; if those keys are absent, the catch leaves the parsed response as the
                // result.
                if (responce.contains("error")) {
                    Log.d(TAG, "-if responce contants error message");
                    jsonObject = new JSONObject(responce);

                    String errorCode = jsonObject.getString("code");
                    String errorMessage = jsonObject.getString("message");

                    Utils.showDialog(getApplicationContext(), errorCode, errorMessage, (dialog, which) -> Utils.intentAccess(InventryActivity.this, LoginActivity.class));
                } else {
                    jsonObject = new JSONObject(responce);
                }
            } catch (Exception e) {
                // On any exception the last assigned object is returned, an empty one if parsing
                // never succeeded, and loadproductDataTwo then reports the missing success key in
                // a toast.
                e.printStackTrace();
            }
            return jsonObject;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            loadproductDataTwo(jsonObject, related_to);
            pDialog.dismiss();
        }
    }


    /**
     * Loads the product list for the + button; the parsed result goes to ListDrwaer2, which opens
     * the picker.
     */
    private class fetchModules extends AsyncTask<String, String, JSONObject> {


        @SuppressLint("LongLogTag")
        @Override
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(InventryActivity.this);
            pDialog.setMessage("Loading Module Records...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }


        @SuppressLint("LongLogTag")
        @Override
        protected JSONObject doInBackground(String... parmas) {
            Log.d(TAG, "doInBackground");
            JSONObject jsonObject = new JSONObject();
            try {
                String responce = ServerUtils.fetchModuleRecord(SessionId, username, password, parmas[0], parmas[1], Integer.parseInt(parmas[2]), "");
                if (responce.contains("error")) {
                    Log.d(TAG, "-if responce contants error message");
                    jsonObject = new JSONObject(responce);

                    String errorCode = jsonObject.getString("code");
                    String errorMessage = jsonObject.getString("message");

                    Utils.showDialog(getApplicationContext(), errorCode, errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.intentAccess(InventryActivity.this, LoginActivity.class);
                        }
                    });
                } else {
                    Log.d(TAG, "-no error message");
                    jsonObject = new JSONObject(responce);
                    Log.d(TAG, "response:" + jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(JSONObject result) {
            Log.d(TAG, "onPostExecute");
            ListDrwaer2(result);
            pDialog.dismiss();
        }
    }


    /**
     * Loads the describe data of the module; describeCreate receives the URL and the module name.
     */
    private class fetchLinearlayoutdata extends AsyncTask<String, String, JSONObject> {
        boolean failure = false;

        @SuppressLint("LongLogTag")
        @Override
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(InventryActivity.this);
            pDialog.setMessage("Loading Record Datas...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected JSONObject doInBackground(String... parmas) {
            Log.d(TAG, "doInBackground");
            JSONObject jsonObject = new JSONObject();
            try {
                String responce = ServerUtils.describeCreate(SessionId, username, password, parmas[0], parmas[1]);
                jsonObject = new JSONObject(responce);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            Log.d(TAG, "onPostExecute");
            try {
                // A false success shows the server's error and OK opens LoginActivity; otherwise
                // the form is built. An empty object from a failed request throws JSONException
                // here, and the progress dialog is dismissed in every case because the dismiss
                // follows the try.
                if (!jsonObject.getBoolean("success")) {
                    Log.d(TAG, "-if responce contants error message");
                    Utils.showDialog(activity, jsonObject.getJSONObject("error").getString("code"), jsonObject.getJSONObject("error").getString("message"), (dialog, which) -> {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    });
                } else {
                    ListDrwaerlayoutdata(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            pDialog.dismiss();
        }

    }

    /**
     * Posts jsonArray to the module named by the second argument at the URL given as the first;
     * the third argument is empty.
     */
    private class saveModulesRecords extends AsyncTask<String, String, JSONObject> {

        @SuppressLint("LongLogTag")
        @Override
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(InventryActivity.this);
            pDialog.setMessage("Loading Record Datas...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }


        @SuppressLint("LongLogTag")
        @Override
        protected JSONObject doInBackground(String... parmas) {
            Log.d(TAG, "doInBackground");
            JSONObject jsonObject = new JSONObject();

            try {

                // SaveRecords puts only the newest record into jsonArray.
                String responce = String.valueOf(ServerUtils.createSaveRecord(SessionId, username, password, parmas[1], jsonArray, parmas[0]));
                if (responce.contains("error")) {
                    Log.d(TAG, "-if response contants error message");
                    jsonObject = new JSONObject(responce);

                    String errorCode = jsonObject.getString("code");
                    String errorMessage = jsonObject.getString("message");

                    Utils.showDialog(getApplicationContext(), errorCode, errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.intentAccess(InventryActivity.this, LoginActivity.class);
                        }
                    });
                } else {
                    Log.d(TAG, "-no error message");
                    jsonObject = new JSONObject(responce);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(JSONObject jsonObject) {


            try {
                // Only a true success reaches ListDrwaerIntent; an empty object from a failed
                // request only prints the JSONException before the progress dialog is dismissed.
                if (!jsonObject.getBoolean("success")) {
                    Log.d(TAG, "-if responce contants error message");
                    Utils.showDialog(activity, jsonObject.getJSONObject("error").getString("code"), jsonObject.getJSONObject("error").getString("message"), (dialog, which) -> {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    });
                } else {
                    ListDrwaerIntent(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            pDialog.dismiss();
        }

    }

    /**
     * Builds the form from describeCreate's answer into the header above the cart.
     */
    private void ListDrwaerlayoutdata(JSONObject jsonObject) {
        try {
            // Date fields get datePicker1, time fields get no picker, and related fields get a
            // product picker through onclicklist and become edittextRel. SaveRecords later reads
            // alleditText, allspinner and allcheckBox, so whatever inputs build adds to them are
            // the ones saved.
            DescribeForm.build(this, jsonObject.getJSONObject("result"), ll, alleditText, allspinner, allcheckBox, mandratoryFieldsMap, new HashMap<>(), new DescribeForm.Pickers() {
                @Override
                public void date(ImageView button, EditText field) {
                    datePicker1(button, field);
                }

                @Override
                public void time(ImageView button, EditText field) {
                }

                @Override
                public void related(ImageView button, EditText field, int fieldId, String module) {
                    edittextRel = field;
                    onclicklist(button, field, fieldId);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
