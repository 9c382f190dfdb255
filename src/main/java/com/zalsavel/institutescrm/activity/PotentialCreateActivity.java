package com.zalsavel.institutescrm.activity;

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
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.UserSessionManager;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.aditional.InventryActivity;
import com.zalsavel.institutescrm.bean.CreateRecordListViewBean;
import com.zalsavel.institutescrm.bean.InventryAddnewitemBean;
import com.zalsavel.institutescrm.cust_fonts.TextViewRegular;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class PotentialCreateActivity extends AppCompatActivity {

    private ArrayAdapter<String> language_adapter;
    private Typeface font;
    private ImageView no_data_fount;
    private String RecordId, ModuleId, SessionId, Cvid;
    private LinearLayout user_add_items;
    private EditText add_new_customer_edt;
    private List<Map<String, String>> addNewItemarraylist = new ArrayList<Map<String, String>>();
    private HashMap<Integer, Integer> spinnerMap = new HashMap<Integer, Integer>();
    private List<Map<String, String>> contactsarraylist = new ArrayList<Map<String, String>>();
    private double sub_Total = 0;
    private TextView gst_textView, total_textView, sub_total_textView;
    private LinearLayout ll;
    private String moduleName, getString;
    private Activity activity;
    private String TAG = InventryActivity.class.getSimpleName();
    private JSONArray jsonArray = new JSONArray();
    private List<EditText> editText_edt;
    private List<EditText> alleditText = new ArrayList<EditText>();
    private List<Spinner> allspinner = new ArrayList<Spinner>();
    private List<CheckBox> allcheckBox = new ArrayList<CheckBox>();
    private Map<String, String> mandratoryFieldsMap = new HashMap<String, String>();
    private Map<String, String> commonMap = new HashMap<String, String>();
    private Gson gson = new Gson();
    private ArrayList<InventryAddnewitemBean> valueArrayAddNewItems = new ArrayList<InventryAddnewitemBean>();
    private ArrayList<InventryAddnewitemBean> valueArrayAddNewItemssearch = new ArrayList<InventryAddnewitemBean>();
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo = new ArrayList<CreateRecordListViewBean>();
    private EditText editText,edittextRel;
    private Spinner spinner;
    private String mandratoryFields, username, admin, last_name, password;
    private int UserId;
    private CheckBox checkBox;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventry);
        font = Typeface.createFromAsset(getAssets(), "fonts/DroidSans.ttf");
        no_data_fount = (ImageView) findViewById(R.id.no_data_fount);
        Intent intent = getIntent();
        intent.getStringExtra("Label");
        moduleName = intent.getStringExtra("ModuleName");
        Cvid = intent.getStringExtra("Cvid");
        Utils.printline(moduleName);
        ModuleId = intent.getStringExtra("ModuleId");
        activity = this;
        LinearLayout ll = (LinearLayout) findViewById(R.id.inventry_list_data);
        ll.setBackgroundColor(getResources().getColor(R.color.gray));

        // User session manager
        UserSessionManager session_manager = new UserSessionManager(getApplicationContext());

        // get user data from session
        HashMap<String, String> user = session_manager.getUserDetails();
        SessionId = user.get("sessionId");
        // userId must be present and numeric here. parseInt throws NumberFormatException
        // otherwise, and that exception is not caught below.
        UserId = Integer.parseInt(user.get("userId"));
        username = user.get("username");
        password = user.get("password");
        admin = user.get("admin");
        last_name = user.get("last_name");

        // listDraw must run first. It assigns gst_textView, total_textView and sub_total_textView,
        // which calculate later writes to. Only IllegalStateException is caught here; other
        // exceptions still propagate out of onCreate.
        try {
            listDraw(ll);
            fetchLinearLayoutData();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void listDraw(final LinearLayout ll) {

        TextView label = new TextView(this);
        label.setText(moduleName + " Information");
        label.setAllCaps(true);
        // The underline flag is OR-ed into the existing paint flags so the flags already set are
        // kept.
        label.setPaintFlags(label.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        label.setTextSize(18);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        // This later size call overrides the size of 18 set above, so the label renders at 14sp.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(20, 20, 20, 20);
        label.setTextColor(getResources().getColor(R.color.black));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ll.addView(label);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.inflate_potentialproduct, null, false);
        ll.addView(v);
        Button button_cancel = (Button) v.findViewById(R.id.cancel_action);
        Button button_ok = (Button) v.findViewById(R.id.done_action);
        ImageView gst_change = (ImageView) v.findViewById(R.id.gst_change);
        gst_textView = (TextView) v.findViewById(R.id.gst);
        total_textView = (TextView) v.findViewById(R.id.total);
        sub_total_textView = (TextView) v.findViewById(R.id.sub_total);
        // This assigns the field ll to the header layout inside the inflated view. It is a
        // different view from the local ll passed in from onCreate.
        this.ll = (LinearLayout) v.findViewById(R.id.header_lv);
        for (int i = 0; i < ServerUtils.addNewCustomer.size(); i++) {
            add_new_customer_edt.setText(ServerUtils.addNewCustomer.get(ServerUtils.addNewCustomer.size() - 1));
        }
        LinearLayout add_new_item_lv = (LinearLayout) v.findViewById(R.id.add_new_item_lv);
        LinearLayout llbtn = (LinearLayout) v.findViewById(R.id.llbtn);
        // Nothing in this class adds to addNewItemarraylist before this check. So the add-item row
        // and the button bar start hidden when the screen is first built.
        if (addNewItemarraylist.isEmpty()) {
            add_new_item_lv.setVisibility(View.GONE);
            llbtn.setVisibility(View.GONE);
        }
        user_add_items = (LinearLayout) v.findViewById(R.id.user_add_items);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SaveRecords();
            }
        });

        add_new_item_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewItemModule();
                getString = "addNewitem";
            }
        });
        try {
            // Existing rows are cleared before rebuilding, so calling this again does not
            // duplicate product rows.
            user_add_items.removeAllViews();
            getUserAddItems();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void updateLabel(EditText edittext, Calendar myCalendar) {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits ASCII in the yyyy-MM-dd output regardless of the device
        // locale.
        DateFormat format = new SimpleDateFormat(myFormat, Locale.US);
        edittext.setText(format.format(myCalendar.getTime()));
    }

    private void datePicker(final EditText edittextDate) {
        // One calendar is shared per field, so reopening the picker starts at the last chosen
        // date. Months from the picker are zero-based and are stored that way.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only year, month and day are set. The time of day stays at the moment the
                // calendar was created, which the format ignores.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(edittextDate, myCalendar);
            }

        };

        edittextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PotentialCreateActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    //add new items
    public void getUserAddItems() {
        try {
            // Rows are built from ServerUtils.mylist. A null list or missing view ends the whole
            // build silently through the NullPointerException catch.
            for (final HashMap<String, String> hashMap : ServerUtils.mylist) {
                LayoutInflater layoutinflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View inflate_add_potentialproduct_view = layoutinflater.inflate(R.layout.inflate_add_potentialproduct_view, null);
                final TextView user_add_item_name = (TextView) inflate_add_potentialproduct_view.findViewById(R.id.user_add_item_name);
                final EditText itemMenu_prdCalcAmt = (EditText) inflate_add_potentialproduct_view.findViewById(R.id.itemMenu_prdCalcAmt);
                TextViewRegular itemMenu_itemPrice = (TextViewRegular) inflate_add_potentialproduct_view.findViewById(R.id.itemMenu_itemPrice);
                final TextViewRegular itemCount_increase = (TextViewRegular) inflate_add_potentialproduct_view.findViewById(R.id.itemCount_increase);
                ImageView itemMenu_increase = (ImageView) inflate_add_potentialproduct_view.findViewById(R.id.itemMenu_increase);
                final ImageView itemMenu_decreasedummy = (ImageView) inflate_add_potentialproduct_view.findViewById(R.id.itemMenu_decreasedummy);
                final TextView item_id = (TextView) inflate_add_potentialproduct_view.findViewById(R.id.item_id);

                for (String key : hashMap.keySet()) {
                    // commonHashmapForSend is cleared on every key of every product, so it is
                    // empty once this loop ends.
                    ServerUtils.commonHashmapForSend.clear();
                    if (key == "productName") {
                        user_add_item_name.setText(hashMap.get(key));
                    } else if (key == "productid") {
                        item_id.setText(hashMap.get(key));
                    } else if (key == "qty") {
                        itemCount_increase.setText(String.valueOf(hashMap.get(key)));
                    }
                    // This runs once per key, so the shared bean list and LineItems are re-synced
                    // after each field is copied into the row.
                    convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt, item_id);
                }
                // Counts the user changed earlier are kept in ServerUtils.hashMapItemCount, keyed
                // by product name and matched ignoring case. They override the qty taken from
                // mylist.
                for (String key : ServerUtils.hashMapItemCount.keySet()) {
                    String count = ServerUtils.hashMapItemCount.get(key);
                    if (user_add_item_name.getText().toString().equalsIgnoreCase(key)) {
                        itemCount_increase.setText(String.valueOf(count));
                        // The amount field must hold a number. An empty field makes parseDouble
                        // throw NumberFormatException, which the NullPointerException catch does
                        // not handle.
                        calculate(Double.parseDouble(itemMenu_prdCalcAmt.getText().toString()),"increse");
                    }
                }
                itemMenu_prdCalcAmt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // When the amount is cleared, the matching bean gets an empty
                                // price string. LineItems is then rebuilt from it.
                                if (s.toString().length() == 0) {
                                    convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt, item_id);
                                }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                View.OnClickListener onClickListener;
                itemMenu_increase.setOnClickListener(onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count comes from the displayed text. The new value is stored under
                        // the product name first, and the loop below copies it back into the view
                        // and the bean list.
                        int valueIncrease = Integer.parseInt(itemCount_increase.getText().toString()) + 1;
                        ServerUtils.hashMapItemCount.put(user_add_item_name.getText().toString(), String.valueOf(valueIncrease));
                        for (String key : ServerUtils.hashMapItemCount.keySet()) {
                            String count = ServerUtils.hashMapItemCount.get(key);
                            if (user_add_item_name.getText().toString().equalsIgnoreCase(key)) {
                                itemCount_increase.setText(String.valueOf(count));
                                convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt, item_id);
                            }
                        }
                        if (valueIncrease > 0) {
                            itemMenu_decreasedummy.setEnabled(true);
                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus);
                        }
                    }

                });

                itemMenu_decreasedummy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count can go below zero. The only guard is disabling the minus
                        // button once the value reaches exactly zero.
                        int value = Integer.parseInt(itemCount_increase.getText().toString()) - 1;
                        ServerUtils.hashMapItemCount.put(user_add_item_name.getText().toString(), String.valueOf(value));
                        for (String key : ServerUtils.hashMapItemCount.keySet()) {
                            String count = ServerUtils.hashMapItemCount.get(key);
                            if (user_add_item_name.getText().toString().equalsIgnoreCase(key)) {
                                itemCount_increase.setText(String.valueOf(count));
                                convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt, item_id);
                            }
                        }
                        // At zero the minus button is disabled and shown red. Any positive count
                        // re-enables it.
                        if (value == 0) {
                            itemMenu_decreasedummy.setEnabled(false);
                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus_red);
                        } else if (value > 0) {
                            itemMenu_decreasedummy.setEnabled(true);
                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus);
                        }
                    }
                });
                user_add_items.addView(inflate_add_potentialproduct_view);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * This updates every bean whose name matches the row name, ignoring case. If none match,
     * nothing changes. The whole list is still serialised to JSON under LineItems in commonMap
     * either way.
     */
    private void convertArray(final TextView user_add_item_name, final TextViewRegular itemCount_increase, final EditText itemMenu_prdCalcAmt, final TextView item_id) {
        for (int i = 0; i < ServerUtils.countbeanArrayList.size(); i++) {
            if (ServerUtils.countbeanArrayList.get(i).getName().equalsIgnoreCase(user_add_item_name.getText().toString())) {
                ServerUtils.countbeanArrayList.get(i).setId(item_id.getText().toString());
                ServerUtils.countbeanArrayList.get(i).setName(user_add_item_name.getText().toString());
                ServerUtils.countbeanArrayList.get(i).setPrice(itemMenu_prdCalcAmt.getText().toString());
                ServerUtils.countbeanArrayList.get(i).setQty(itemCount_increase.getText().toString());
            }
        }
        String lineItems = gson.toJson(ServerUtils.countbeanArrayList);
        // commonMap gathers the values that SaveRecords sends. LineItems always holds the latest
        // full bean list.
        commonMap.put("LineItems", lineItems);
    }

    @SuppressLint("SetTextI18n")
    private void calculate(double counidiff,String strChek) {
        gst_textView.setText("18");
        double total = 0;
        if (strChek.equalsIgnoreCase("increse")) {
            double subTotal = sub_Total -counidiff ;
            sub_Total = subTotal;
        }
        sub_total_textView.setText(String.valueOf(sub_Total));
        // subtotal and hdnSubTotal are always written together with the same value.
        commonMap.put("subtotal", String.valueOf(sub_Total));
        commonMap.put("hdnSubTotal", String.valueOf(sub_Total));
        double gstInper = getPercentage(String.valueOf(sub_Total), Double.parseDouble(gst_textView.getText().toString()));
        // The GST amount is rounded to the nearest whole number before it is added. For example,
        // 144.6 becomes 145.
        total = (int) (Math.round(gstInper));
        submitTotal(total_textView, total, sub_Total,strChek);
    }

    private void submitTotal(TextView textView, double total, double sub_total,String Strcheck) {
        String st = null;
        // Only "increse" and "decrese" produce a value. Any other mode leaves st null, so the view
        // text and the total entries in commonMap are set to null.
        if(Strcheck.equalsIgnoreCase("increse")){
             st = String.valueOf(getAddition(Double.parseDouble(String.valueOf(sub_total)), Double.parseDouble(String.valueOf(total))));

        }else if(Strcheck.equalsIgnoreCase("decrese")){
             st = String.valueOf(getSubstraction(Double.parseDouble(String.valueOf(sub_total)), Double.parseDouble(String.valueOf(total))));

        }
        textView.setText(st);
        // total and hdnGrandTotal always receive the same string.
        commonMap.put("total", st);
        commonMap.put("hdnGrandTotal", st);

    }

    private int getDiviction(int argu_firstnumber, int argu_secondnnumber) {
        int total_gst_int = argu_firstnumber / argu_secondnnumber;
        return total_gst_int;
    }

    /**
     * Example: "800" at 18 gives 800 / 100 * 18 = 144. The value must be a numeric string.
     */
    private double getPercentage(String argu_val, double argu_percentile) {
        if (!argu_val.equalsIgnoreCase("")) {
            return (Double.parseDouble(argu_val) / 100) * argu_percentile;
        } else
            return Double.parseDouble(null);
    }

    // validate edittext.....
    private boolean isValidateEdittext(EditText argu_edit_text) {
        boolean isValidation = true;
        // Only a zero-length field fails. Text made only of spaces passes.
        if (argu_edit_text.getText().toString().length() == 0) {
            argu_edit_text.setError("Field is Required..!");
            isValidation = false;
        }
        return isValidation;
    }

    //Module Fetching Methods

    private void addNewItemModule() {
        if (Utils.isOnline(PotentialCreateActivity.this)) {
            fetchModules task = new fetchModules();
            // The task arguments are the CRM base URL, the module name "Products", and "0".
            task.execute(new String[]{new Operations(getApplicationContext()).getCRMURL(), "Products", "0"});
        } else {
            Utils.showDialog(PotentialCreateActivity.this, "No Internet Access", "Application need Internet to continue Service", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The offline prompt opens system settings. NEW_TASK starts settings as its
                    // own task rather than on this activity's stack.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }

    private void setAdapter(List<Map<String, String>> map_list) {

        try {
            // A missing key becomes the text "null" in final_str. For example, brand X and
            // category Y give "X--Y".
            for (int i1 = 0; i1 < map_list.size(); i1++) {
                String a = (String) map_list.get(i1).get("label");
                String a1 = (String) map_list.get(i1).get("productid");
                String order_qty = (String) map_list.get(i1).get("qty");
                String unit_price = (String) map_list.get(i1).get("brand");
                String category = (String) map_list.get(i1).get("category");
                String final_str = unit_price + "--" + category;
                InventryAddnewitemBean bean = new InventryAddnewitemBean(a, final_str, a1);
                // Beans are appended without clearing the list, so repeated calls add duplicates
                // before the dialog is shown.
                valueArrayAddNewItems.add(bean);
            }
            fnShowCustomAlertDialog();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same intent is reused, so all extras such as RecordId and ModuleName carry over to the
     * new instance.
     */
    private void reload() {
        Intent myIntent = getIntent();
        // Transitions are disabled both before finish and after startActivity, so the restart
        // shows no animation.
        overridePendingTransition(0, 0);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(myIntent);
    }

    private void fetchLinearLayoutData() {
        Intent intent = getIntent();
        // ModuleId is read again from the same extra as in onCreate. RecordId is set only here.
        RecordId = intent.getStringExtra("RecordId");
        ModuleId = intent.getStringExtra("ModuleId");
        if (Utils.isOnline(PotentialCreateActivity.this)) {
            fetchLinearlayoutdata task = new fetchLinearlayoutdata();
            // The record key is formed as ModuleId + "x" + RecordId. For example, 13 and 45 give
            // "13x45".
            task.execute(new String[]{new Operations(getApplicationContext()).getCRMURL(), moduleName, ModuleId + "x" + RecordId});
        } else {
            Utils.showDialog(PotentialCreateActivity.this, "No Internet Access", "Application need Internet to continue Service", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }
}
