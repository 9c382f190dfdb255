/*
 * Builds a create form for the module named in the launching intent, together with a product cart,
 * and saves both to the server in one request. onCreate reads the session credentials and draws
 * the cart rows from the shared ServerUtils.mylist. It then starts a describeCreate fetch, whose
 * reply DescribeForm turns into input views inside the header container. The plus and minus
 * buttons keep quantities in the static ServerUtils.hashMapItemCount and countbeanArrayList, move
 * a running subtotal and recompute an 18% GST total, and these totals plus a Gson LineItems string
 * go into commonMap. Product fetches feed two searchable dialogs, one for adding items and one for
 * filling a related field found by its view id. SaveRecords merges the form values into commonMap
 * and posts them through an AsyncTask; onBackPressed empties the shared static collections.
 */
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
import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;
import com.zalsavel.institutescrm.adapter.CreateRecordListviewAdapter;
import com.zalsavel.institutescrm.aditional.Error404Activity;
import com.zalsavel.institutescrm.aditional.InventryAddNewItemAdapter;
import java.text.DecimalFormat;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.AsyncTask;
import android.util.Log;
import com.zalsavel.institutescrm.Utils.DescribeForm;

public class PotentialCreateActivity extends AppCompatActivity {

    /**
     * Adapter of plain label strings that the related-field dialog's search puts in place of the
     * product bean adapter.
     */
    private ArrayAdapter<String> language_adapter;
    private Typeface font;
    private ImageView no_data_fount;
    /**
     * RecordId and ModuleId are read again from the launching intent before each describe fetch
     * and each save, so they follow the intent rather than any earlier value.
     */
    private String RecordId, ModuleId, SessionId, Cvid;
    private LinearLayout user_add_items;
    private EditText add_new_customer_edt;
    private List<Map<String, String>> addNewItemarraylist = new ArrayList<Map<String, String>>();
    /**
     * Maps a spinner position to a user id and is filled by DescribeForm.build. For the
     * assigned-user spinner, SaveRecords looks up the selected position here and sends "19x"
     * followed by that id.
     */
    private HashMap<Integer, Integer> spinnerMap = new HashMap<Integer, Integer>();
    private List<Map<String, String>> contactsarraylist = new ArrayList<Map<String, String>>();
    /**
     * Running cart subtotal. Only calculate changes it, adding or subtracting one amount per call,
     * so it starts at 0 and is rebuilt from the rows drawn in getUserAddItems.
     */
    private double sub_Total = 0;
    private TextView gst_textView, total_textView, sub_total_textView;
    /**
     * Form container: header_lv inside the inflated cart layout, which DescribeForm.build fills.
     * The local ll in onCreate with the same name is the outer list, not this view.
     */
    private LinearLayout ll;
    private String moduleName, getString;
    private Activity activity;
    private String TAG = InventryActivity.class.getSimpleName();
    /**
     * Holds the single record to save. SaveRecords replaces it, and saveModulesRecords reads it on
     * the background thread, so it must be set before that task runs.
     */
    private JSONArray jsonArray = new JSONArray();
    private List<EditText> editText_edt;
    /**
     * These three lists are filled by DescribeForm.build with each input it creates. SaveRecords
     * uses each view's tag as the field name, and the related-field picker finds its target text
     * box by view id in alleditText.
     */
    private List<EditText> alleditText = new ArrayList<EditText>();
    private List<Spinner> allspinner = new ArrayList<Spinner>();
    private List<CheckBox> allcheckBox = new ArrayList<CheckBox>();
    private Map<String, String> mandratoryFieldsMap = new HashMap<String, String>();
    /**
     * Body of the record to save, keyed by field name. calculate, submitTotal and convertArray
     * write the totals and LineItems as the cart changes, and SaveRecords adds the form values on
     * top before wrapping the whole map as one JSONObject.
     */
    private Map<String, String> commonMap = new HashMap<String, String>();
    private Gson gson = new Gson();
    /**
     * Products offered in the add-item dialog; ListDrwaer2 clears it before setAdapter refills it,
     * so repeated fetches do not pile up duplicates.
     */
    private ArrayList<InventryAddnewitemBean> valueArrayAddNewItems = new ArrayList<InventryAddnewitemBean>();
    /**
     * Search subset of the add-item products, rebuilt from addNewItemarraylist on every keystroke
     * in that dialog's search box.
     */
    private ArrayList<InventryAddnewitemBean> valueArrayAddNewItemssearch = new ArrayList<InventryAddnewitemBean>();
    /**
     * Products for the related-field picker; onclicklist clears it on each tap before the fetch
     * refills it.
     */
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo = new ArrayList<CreateRecordListViewBean>();
    private EditText editText,edittextRel;
    private Spinner spinner;
    private String mandratoryFields, username, admin, last_name, password;
    private int UserId;
    private CheckBox checkBox;
    /**
     * One progress dialog shared by all four tasks: each onPreExecute replaces the reference, and
     * each onPostExecute dismisses whatever dialog it points to at that moment.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventry);
        font = Typeface.createFromAsset(getAssets(), "fonts/DroidSans.ttf");
        no_data_fount = (ImageView) findViewById(R.id.no_data_fount);
        Intent intent = getIntent();
        moduleName = intent.getStringExtra("ModuleName");
        Cvid = intent.getStringExtra("Cvid");
        Utils.printline(moduleName);
        ModuleId = intent.getStringExtra("ModuleId");
        activity = this;
        // The outer list receives the section label and the inflated cart layout; it is a
        // different view from the field ll that holds the generated form.
        LinearLayout ll = (LinearLayout) findViewById(R.id.inventry_list_data);
        ll.setBackgroundColor(getResources().getColor(R.color.gray));

        // User session manager
        UserSessionManager session_manager = new UserSessionManager(getApplicationContext());

        // get user data from session
        HashMap<String, String> user = session_manager.getUserDetails();
        // Session values are kept in fields because each background task sends SessionId, username
        // and password with its request. userId must be a numeric string, otherwise parseInt
        // throws NumberFormatException, which the IllegalStateException catch below does not
        // handle.
        SessionId = user.get("sessionId");
        UserId = Integer.parseInt(user.get("userId"));
        username = user.get("username");
        password = user.get("password");
        admin = user.get("admin");
        last_name = user.get("last_name");

        // listDraw must run first because it inflates the cart and assigns the field ll and the
        // subtotal, GST and total views. The describe reply and calculate later write into these
        // views.
        try {
            listDraw(ll);
            fetchLinearLayoutData();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void listDraw(final LinearLayout ll) {

        // Section header label. The later setTextSize(COMPLEX_UNIT_SP, 14) calls replace the
        // earlier 18, so the label shows at 14sp.
        TextView label = new TextView(this);
        label.setText(moduleName + " Information");
        label.setAllCaps(true);
        label.setPaintFlags(label.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        label.setTextSize(18);
        label.setTypeface(Typeface.DEFAULT_BOLD);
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
        // Assigns the field ll, the form container that ListDrwaerlayoutdata later passes to
        // DescribeForm; the parameter named ll is the outer list.
        this.ll = (LinearLayout) v.findViewById(R.id.header_lv);
        for (int i = 0; i < ServerUtils.addNewCustomer.size(); i++) {
            add_new_customer_edt.setText(ServerUtils.addNewCustomer.get(ServerUtils.addNewCustomer.size() - 1));
        }
        LinearLayout add_new_item_lv = (LinearLayout) v.findViewById(R.id.add_new_item_lv);
        LinearLayout llbtn = (LinearLayout) v.findViewById(R.id.llbtn);
        // listDraw runs only from onCreate, before any product fetch, so this list is still empty
        // here. The add-item row and the button bar therefore start hidden until
        // ListDrwaerlayoutdata shows them once the form description arrives.
        if (addNewItemarraylist.isEmpty()) {
            add_new_item_lv.setVisibility(View.GONE);
            llbtn.setVisibility(View.GONE);
        }
        user_add_items = (LinearLayout) v.findViewById(R.id.user_add_items);
        // Cancel goes through onBackPressed, which also clears the shared ServerUtils cart state,
        // rather than just finishing.
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SaveRecords();
            }
        });

        // Tapping the add-item row fetches the product list; the dialog opens only after that
        // fetch returns.
        add_new_item_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewItemModule();
                getString = "addNewitem";
            }
        });
        try {
            // Existing rows are removed first so that getUserAddItems rebuilds the cart from an
            // empty container.
            user_add_items.removeAllViews();
            getUserAddItems();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the calendar as yyyy-MM-dd. Locale.US keeps the digits ASCII whatever the device
     * locale is.
     */
    private void updateLabel(EditText edittext, Calendar myCalendar) {
        String myFormat = "yyyy-MM-dd";
        DateFormat format = new SimpleDateFormat(myFormat, Locale.US);
        edittext.setText(format.format(myCalendar.getTime()));
    }

    private void datePicker(final EditText edittextDate) {
        // The calendar is created once per field and updated by each pick, so the dialog reopens
        // on the last chosen date rather than on today.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear from the picker is 0-based, like Calendar.MONTH, so it is stored
                // without adjustment.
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
            // Draws one row per map in the shared ServerUtils.mylist. The NullPointerException
            // catch wraps the whole loop, so a failure on one row also stops every row after it.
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

                // Each branch fills one view of the row. The price branch also puts the unit price
                // in the amount box and adds it to the subtotal, so a freshly drawn row counts as
                // one unit.
                for (String key : hashMap.keySet()) {
                    // The shared send map is emptied on every key pass, so nothing built here
                    // stays in it.
                    ServerUtils.commonHashmapForSend.clear();
                    if (key == "productName") {
                        user_add_item_name.setText(hashMap.get(key));
                    } else if (key == "productid") {
                        item_id.setText(hashMap.get(key));
                    } else if (key == "qty") {
                        itemCount_increase.setText(String.valueOf(hashMap.get(key)));
                    } else if (key == "listprice") {
                        itemMenu_itemPrice.setText(hashMap.get(key));
                        itemMenu_prdCalcAmt.setText(hashMap.get(key));
                        calculate(Double.parseDouble(hashMap.get(key)), "increse");
                    }
                    // Runs after every key, so the matching count bean picks up each value as it
                    // is set; after the last key it holds the whole row.
                    convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt, item_id);
                }
                // Counts saved earlier by the plus and minus buttons, keyed by product name,
                // replace the drawn quantity. A match also adds the amount box value to the
                // subtotal once more.
                for (String key : ServerUtils.hashMapItemCount.keySet()) {
                    String count = ServerUtils.hashMapItemCount.get(key);
                    if (user_add_item_name.getText().toString().equalsIgnoreCase(key)) {
                        itemCount_increase.setText(String.valueOf(count));
                        calculate(Double.parseDouble(itemMenu_prdCalcAmt.getText().toString()),"increse");
                    }
                }
                itemMenu_prdCalcAmt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Clearing the amount box pushes the empty price into the matching
                                // count bean and LineItems. Other edits are not synced until the
                                // next plus or minus tap.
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
                        // Example: count 2 at unit price 250 becomes 3, the amount box shows 750.0
                        // and the subtotal rises by 250. The new count is stored in
                        // ServerUtils.hashMapItemCount under the product name, so it is reapplied
                        // when the rows are drawn again.
                        int valueIncrease = Integer.parseInt(itemCount_increase.getText().toString()) + 1;
                        ServerUtils.hashMapItemCount.put(user_add_item_name.getText().toString(), String.valueOf(valueIncrease));
                        // The row is updated only through a key that equals its name ignoring
                        // case, which the put above guarantees for this row.
                        for (String key : ServerUtils.hashMapItemCount.keySet()) {
                            String count = ServerUtils.hashMapItemCount.get(key);
                            if (user_add_item_name.getText().toString().equalsIgnoreCase(key)) {
                                itemCount_increase.setText(String.valueOf(count));
                                itemMenu_prdCalcAmt.setText(String.valueOf(getMultily(Double.parseDouble(count), Double.parseDouble(itemMenu_itemPrice.getText().toString()))));
                                calculate(Double.parseDouble(itemMenu_itemPrice.getText().toString()), "increse");
                                convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt, item_id);
                            }
                        }
                        // Any positive count enables the minus button again and restores its
                        // normal icon.
                        if (valueIncrease > 0) {
                            itemMenu_decreasedummy.setEnabled(true);
                            itemMenu_decreasedummy.setImageResource(R.mipmap.minus);
                        }
                    }

                });

                itemMenu_decreasedummy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the increase handler but subtracts one unit price: count 3 at
                        // 250 becomes 2, the amount shows 500.0 and the subtotal falls by 250.
                        int value = Integer.parseInt(itemCount_increase.getText().toString()) - 1;
                        ServerUtils.hashMapItemCount.put(user_add_item_name.getText().toString(), String.valueOf(value));
                        for (String key : ServerUtils.hashMapItemCount.keySet()) {
                            String count = ServerUtils.hashMapItemCount.get(key);
                            if (user_add_item_name.getText().toString().equalsIgnoreCase(key)) {
                                itemCount_increase.setText(String.valueOf(count));
                                itemMenu_prdCalcAmt.setText(String.valueOf(getMultily(Double.parseDouble(count), Double.parseDouble(itemMenu_itemPrice.getText().toString()))));
                                calculate(Double.parseDouble(itemMenu_itemPrice.getText().toString()), "decrese");
                                convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt, item_id);
                            }
                        }
                        // At zero the minus button is disabled and shown red, so it stops taking
                        // taps until the plus button raises the count.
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
     * Copies a row's id, name, amount and quantity into every ServerUtils.countbeanArrayList entry
     * whose name matches ignoring case. It then serialises the whole list with Gson into
     * commonMap's LineItems. The price stored is the amount box value, which is count times unit
     * price after a tap. If no entry matches, the list is unchanged but LineItems is still
     * rewritten from it.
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
        commonMap.put("LineItems", lineItems);
    }

    /**
     * "increse" adds counidiff to sub_Total, "decrese" subtracts it, and any other text leaves it
     * alone. The result is shown and stored as subtotal and hdnSubTotal, and then 18% GST rounded
     * to a whole number is added. Example: subtotal 1000 gives GST 180 and total 1180.0; subtotal
     * 333 gives 59.94, which rounds to 60, so the total is 393.0.
     */
    @SuppressLint("SetTextI18n")
    private void calculate(double counidiff,String strChek) {
        // The rate is written to its view and then read back from it, so the percentage below
        // depends on that view text staying numeric.
        gst_textView.setText("18");
        double total = 0;
        if (strChek.equalsIgnoreCase("increse")) {
            sub_Total = sub_Total + counidiff;
        } else if (strChek.equalsIgnoreCase("decrese")) {
            sub_Total = sub_Total - counidiff;
        }
        sub_total_textView.setText(String.valueOf(sub_Total));
        commonMap.put("subtotal", String.valueOf(sub_Total));
        commonMap.put("hdnSubTotal", String.valueOf(sub_Total));
        double gstInper = getPercentage(String.valueOf(sub_Total), Double.parseDouble(gst_textView.getText().toString()));
        // Rounding and the int cast remove the GST's decimals; the subtotal keeps its own
        // decimals.
        total = (int) (Math.round(gstInper));
        submitTotal(total_textView, total, sub_Total,strChek);
    }

    /**
     * Only "increse" or "decrese" give st a value, and both produce the subtotal plus the rounded
     * GST. That string is shown and stored as total and hdnGrandTotal for the save request.
     */
    private void submitTotal(TextView textView, double total, double sub_total,String Strcheck) {
        String st = null;
        if(Strcheck.equalsIgnoreCase("increse")){
             st = String.valueOf(getAddition(sub_total, total));

        }else if(Strcheck.equalsIgnoreCase("decrese")){
             st = String.valueOf(getAddition(sub_total, total));

        }
        textView.setText(st);
        commonMap.put("total", st);
        commonMap.put("hdnGrandTotal", st);

    }

    /**
     * Integer division truncates toward zero, so 7 and 2 give 3; a zero divisor throws
     * ArithmeticException.
     */
    private int getDiviction(int argu_firstnumber, int argu_secondnnumber) {
        int total_gst_int = argu_firstnumber / argu_secondnnumber;
        return total_gst_int;
    }

    /**
     * Returns argu_percentile percent of a numeric string: "1000" with 18 gives 180.0. Non-numeric
     * text throws NumberFormatException from parseDouble.
     */
    private double getPercentage(String argu_val, double argu_percentile) {
        if (!argu_val.equalsIgnoreCase("")) {
            return (Double.parseDouble(argu_val) / 100) * argu_percentile;
        } else
            return Double.parseDouble(null);
    }

    // validate edittext.....
    private boolean isValidateEdittext(EditText argu_edit_text) {
        // Only an empty box fails; spaces count as content. On failure the box shows the error
        // text and false is returned.
        boolean isValidation = true;
        if (argu_edit_text.getText().toString().length() == 0) {
            argu_edit_text.setError("Field is Required..!");
            isValidation = false;
        }
        return isValidation;
    }

    //Module Fetching Methods

    private void addNewItemModule() {
        // Fetches the "Products" records with 0 as the third argument. The reply goes through
        // ListDrwaer2 into the add-item dialog. When offline, the dialog's button opens system
        // settings in a new task.
        if (Utils.isOnline(PotentialCreateActivity.this)) {
            fetchModules task = new fetchModules();
            task.execute(new String[]{new Operations(getApplicationContext()).getCRMURL(), "Products", "0"});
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

    /**
     * Appends one bean per map to valueArrayAddNewItems, which the caller has just cleared, and
     * then opens the dialog. Arguments go in label, price, id order, unlike setAdapterTwo.
     */
    private void setAdapter(List<Map<String, String>> map_list) {

        try {
            for (int i1 = 0; i1 < map_list.size(); i1++) {
                String label = map_list.get(i1).get("label");
                String productid = map_list.get(i1).get("productid");
                String unit_price = map_list.get(i1).get("listprice");
                InventryAddnewitemBean bean = new InventryAddnewitemBean(label, unit_price, productid);
                valueArrayAddNewItems.add(bean);
            }
            fnShowCustomAlertDialog();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts this screen with its own intent. Animations are switched off both before finish and
     * before the new start, so the swap does not animate.
     */
    private void reload() {
        Intent myIntent = getIntent();
        overridePendingTransition(0, 0);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(myIntent);
    }

    private void fetchLinearLayoutData() {
        Intent intent = getIntent();
        RecordId = intent.getStringExtra("RecordId");
        ModuleId = intent.getStringExtra("ModuleId");
        if (Utils.isOnline(PotentialCreateActivity.this)) {
            fetchLinearlayoutdata task = new fetchLinearlayoutdata();
            // Example: ModuleId "13" and RecordId "45" give "13x45"; a missing RecordId extra
            // gives "13xnull". The describe task reads only the URL and the module name, so this
            // third argument does not reach the request.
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



    /**
     * Works like datePicker, but the dialog opens from a separate image button and writes to the
     * given field. DescribeForm's date callback routes every date field through here, each with
     * its own calendar.
     */
    private void datePicker1(ImageView img, final EditText edittext) {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(edittext,myCalendar);
            }

        };
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PotentialCreateActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Searches the whole JSON text, so "ADV" in any key or value, even inside a longer word, makes
     * this true.
     */
    private boolean dataexists(JSONObject response) {
        boolean returnStr = response.toString().contains("ADV");

        return returnStr;
    }

    private void SaveRecords(){
        // Each text field is stored under its tag, which serves as the server field name.
        for (int i = 0; i < alleditText.size(); i++) {
            commonMap.put(String.valueOf(alleditText.get(i).getTag()),alleditText.get(i).getText().toString());
        }
        // When admin is "off", the assigned_user_id spinner sends "19x" plus the id mapped from
        // its selected position; position 2 mapped to 7 gives "19x7", and an unmapped position
        // gives "19xnull". When admin is "on", every spinner sends its selected text, and any
        // other admin value leaves spinner fields out.
        for (int i = 0; i < allspinner.size(); i++) {
            if(admin.equalsIgnoreCase("off")){
                if(allspinner.get(i).getTag().equals("assigned_user_id")){
                    commonMap.put(String.valueOf(allspinner.get(i).getTag()), "19x"+spinnerMap.get(allspinner.get(i).getSelectedItemPosition()));
                }else{
                    commonMap.put(String.valueOf(allspinner.get(i).getTag()),String.valueOf(allspinner.get(i).getSelectedItem()));
                }
            }else if(admin.equalsIgnoreCase("on")){
                commonMap.put(String.valueOf(allspinner.get(i).getTag()),String.valueOf(allspinner.get(i).getSelectedItem()));
            }
        }
        // Every checkbox tag gets "1" or "0" from its own checkbox.
        for (int i = 0; i < allcheckBox.size(); i++) {
            if (allcheckBox.get(i).isChecked()) {
                commonMap.put(String.valueOf(allcheckBox.get(i).getTag()),"1");
            }else
            {
                commonMap.put(String.valueOf(allcheckBox.get(i).getTag()),"0");
            }
        }
        // commonMap already carries LineItems and the totals from the cart, so one record holds
        // both the form and the cart. A form tag with one of those names would overwrite the cart
        // value.
        JSONObject RecordDetails = new JSONObject(commonMap);

        // A fresh array on each save, so a repeated tap sends one record rather than an
        // accumulated list.
        jsonArray = new JSONArray();
        jsonArray.put(RecordDetails);

        Intent intent = getIntent();
        // Read again so that ListDrwaerIntent can pass them as extras after a successful save.
        RecordId = intent.getStringExtra("RecordId") ;
        ModuleId = intent.getStringExtra("ModuleId") ;
        if (Utils.isOnline(this)) {

            new saveModulesRecords().execute(new Operations(getApplicationContext()).getCRMURL(), moduleName, "");

        } else {
            // When offline, the error screen opens and nothing is sent.
            Utils.intentAccess(activity, Error404Activity.class);
        }
    }

    /**
     * Formats to at most two decimals and parses the text back: 3.14159 gives 3.14 and 2.5 stays
     * 2.5.
     */
    private double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Double.valueOf(twoDForm.format(d));
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the screen. The nine static ServerUtils collections are
        // then cleared, including mylist, hashMapItemCount and countbeanArrayList read by the
        // cart, so the next screen that uses them starts empty.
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
     * Only a true success opens the module's record list with CLEAR_TOP and then calls
     * onBackPressed, which finishes this screen and clears the shared cart state. A false flag
     * does nothing here, and a missing flag throws JSONException, which is printed.
     */
    @SuppressLint({"LongLogTag", "NewApi", "RtlHardcoded", "SetTextI18n"})
    private void ListDrwaerIntent(JSONObject jsonRootList){
        try {
            if(jsonRootList.getBoolean("success") == true){
                Intent intent = new Intent(activity, ListModuleRecordsActivity.class);
                intent.putExtra("ModuleId", ModuleId);
                intent.putExtra("ModuleName", moduleName);
                intent.putExtra("RecordId", RecordId);
                intent.putExtra("cvid", "");
                intent.putExtra("Hint", "ModulesActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                onBackPressed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    private void ListDrwaer2(JSONObject jsonRootList) {
        try {
            if(jsonRootList.getBoolean("success") == true){
                JSONObject jsonRootResult = jsonRootList.getJSONObject("result");
                JSONArray JAlist_im = jsonRootResult.optJSONArray("records");
                addNewItemarraylist.clear();
                for (int i = 0; i < JAlist_im.length(); i++) {
                    HashMap<String, String> m = new HashMap<String, String>();
                    JSONObject JsonObj = JAlist_im.getJSONObject(i);
                    String id = JsonObj.optString("id");
                    String label = JsonObj.optString("label");
                    String price = JsonObj.optString("price");
                    m.put("label", properCase(label));
                    m.put("productid", id);
                    m.put("listprice", price);
                    addNewItemarraylist.add(m);

                }
                valueArrayAddNewItems.clear();
                setAdapter(addNewItemarraylist);
            }

        } catch (JSONException ge) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is shown before its adapter is attached. The adapter gets the dialog builder, the
     * dialog and the module name along with the product beans.
     */
    private void fnShowCustomAlertDialog(){
        final AlertDialog.Builder dialogBuilder  = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") final View dialogView = getLayoutInflater().inflate(R.layout.inflate_add_new_item_list_view, null);
        dialogBuilder.setView(dialogView);

        final ListView alert_add_new_items_listview = (ListView)dialogView.findViewById(R.id.alert_add_new_items_listview);
        SearchView search_view_edit = (SearchView) dialogView.findViewById(R.id.search_view_edit);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        InventryAddNewItemAdapter inventryAddNewItemAdapter = new InventryAddNewItemAdapter(this, R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItems, dialogBuilder, alertDialog, "", moduleName);
        alert_add_new_items_listview.setAdapter(inventryAddNewItemAdapter);

        search_view_edit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onSearchRequested();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                String name="";
                String productid="";
                String listprice="";

                // Labels are matched by case-sensitive contains against the proper-cased query:
                // "ch" becomes "Ch" and matches "Chair", but "air" becomes "Air" and does not. An
                // empty query matches every label. Each keystroke builds a new adapter over the
                // rebuilt subset.
                valueArrayAddNewItemssearch.clear();
                for (int i = 0; i < addNewItemarraylist.size(); i++) {
                    if (addNewItemarraylist.get(i).get("label").contains(properCase(newText))) {
                        name = addNewItemarraylist.get(i).get("label");
                        productid = addNewItemarraylist.get(i).get("productid");
                        listprice = addNewItemarraylist.get(i).get("listprice");
                        InventryAddnewitemBean bean = new InventryAddnewitemBean(name, listprice, productid);
                        valueArrayAddNewItemssearch.add(bean);
                    }
                }

                InventryAddNewItemAdapter inventryAddNewItemAdapter = new InventryAddNewItemAdapter(PotentialCreateActivity.this, R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItemssearch, dialogBuilder, alertDialog, "", moduleName);
                alert_add_new_items_listview.setAdapter(inventryAddNewItemAdapter);
                inventryAddNewItemAdapter.notifyDataSetChanged();

                return false;
            }

        });

    }

    /**
     * Capitalises only the first character of the whole string: "hELLO wORLD" becomes "Hello
     * world". Product labels are stored in this form, and search queries pass through it before
     * matching.
     */
    private String properCase(String inputVal) {
        // Empty strings should be returned as-is.

        if (inputVal.length() == 0) return "";

        // Strings with only one character uppercased.

        if (inputVal.length() == 1) return inputVal.toUpperCase();

        // Otherwise uppercase first letter, lowercase the rest.

        return inputVal.substring(0, 1).toUpperCase() + inputVal.substring(1).toLowerCase();
    }

    /**
     * Each tap clears the previous picker products and then fetches products for the field whose
     * view id is pos.
     */
    private void onclicklist(ImageView img, EditText edittext, int pos) {
        img.setOnClickListener(v -> {
            valueArrayAddNewItemsTwo.clear();
            addNewItemModuleTwo(pos);
        });
    }

    /**
     * pos travels to the task as its fourth string argument and comes back as related_to when the
     * reply arrives.
     */
    private void addNewItemModuleTwo(int pos){
        if (Utils.isOnline(this)) {

            new fetchModulesloadproductTwo().execute(new Operations(getApplicationContext()).getCRMURL(), "Products","0",String.valueOf(pos));
        } else {
            Utils.showDialog(this, "No Internet Access", "Application need Internet to continue Service", (dialogInterface, whichButton) -> {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
        }


    }

    /**
     * Parses the reply the same way as ListDrwaer2 into the shared addNewItemarraylist, so both
     * dialogs search the latest fetch. It clears valueArrayAddNewItems; the picker's own list was
     * already cleared by onclicklist before the fetch.
     */
    private void loadproductDataTwo(JSONObject jsonRootList, int pos) {
        try {
            if(jsonRootList.getBoolean("success") == true){
                JSONObject jsonRootResult = jsonRootList.getJSONObject("result");

                JSONArray JAlist_im = jsonRootResult.optJSONArray("records");


                addNewItemarraylist.clear();

                for (int i = 0; i < JAlist_im.length(); i++) {
                    HashMap<String, String> m = new HashMap<String, String>();
                    JSONObject JsonObj = JAlist_im.getJSONObject(i);

                    String id = JsonObj.optString("id");
                    String label = JsonObj.optString("label");
                    String price = JsonObj.optString("price");

                    m.put("label", properCase(label));
                    m.put("productid", id);
                    m.put("listprice", price);
                    addNewItemarraylist.add(m);

                }
                valueArrayAddNewItems.clear();
                setAdapterTwo(addNewItemarraylist, pos);
            }

        } catch (JSONException ge) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bean arguments go in id, name, price order here, unlike setAdapter.
     */
    private void setAdapterTwo(List<Map<String, String>> result, int pos) {
        try {
            for (int i = 0; i < result.size(); i++) {
                String name = result.get(i).get("label");
                String listprice = result.get(i).get("listprice");
                String productid = result.get(i).get("productid");


                CreateRecordListViewBean bean = new CreateRecordListViewBean(productid, name, listprice);
                valueArrayAddNewItemsTwo.add(bean);

            }
            fnShowCustomAlertDialogTwo(pos);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog first lists the picker beans through CreateRecordListviewAdapter, which also
     * receives pos, alleditText and edittextRel. Once the user searches, the list holds plain
     * label strings.
     */
    private void fnShowCustomAlertDialogTwo(final int pos){
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") final View dialogView = getLayoutInflater().inflate(R.layout.alert_list_view_edit, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();



        final ListView product_list_view_edit = (ListView) dialogView.findViewById(R.id.product_list_view_edit);
        SearchView search_view_edit = (SearchView) dialogView.findViewById(R.id.search_view_edit);

        search_view_edit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onSearchRequested();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                ArrayList<String> listRes = new ArrayList<>();
                listRes.clear();
                for (int i = 0; i < addNewItemarraylist.size(); i++) {
                    if (addNewItemarraylist.get(i).get("label").contains(properCase(newText))) {

                        listRes.add(addNewItemarraylist.get(i).get("label"));
                    }
                }

                language_adapter = new ArrayAdapter<String>(PotentialCreateActivity.this, android.R.layout.simple_list_item_1, listRes);
                product_list_view_edit.setAdapter(language_adapter);
                return false;
            }
        });

        // With the string adapter, a tap writes the chosen label into the form field whose view id
        // equals pos and then closes the dialog.
        product_list_view_edit.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < alleditText.size(); i++) {
                if (pos == alleditText.get(i).getId()) {
                    alleditText.get(i).setText(String.valueOf(product_list_view_edit.getItemAtPosition(position)));
                }
            }
            alertDialog.dismiss();
        });


        // The dialog is shown before the bean adapter is attached, so the list fills in after it
        // appears.
        alertDialog.show();
        CreateRecordListviewAdapter inventryAddNewItemAdapter = new CreateRecordListviewAdapter(PotentialCreateActivity.this, R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItemsTwo, dialogBuilder, alertDialog, pos, alleditText, edittextRel);
        product_list_view_edit.setAdapter(inventryAddNewItemAdapter);
        inventryAddNewItemAdapter.notifyDataSetChanged();
    }


    /**
     * The toolbar's up arrow goes through onBackPressed so the shared cart state is cleared as
     * well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }return super.onOptionsItemSelected(item);

    }

    private double getAddition(double i, double j) {
        return i + j;
    }
    private double getSubstraction(double i, double j) {
        return i - j;
    }
    private int getMultiplicationTotal(int i, int j) {
        return i * j;
    }
    /**
     * Row amount: count times unit price, for example 3 × 250.0 = 750.0.
     */
    private double getMultily(double i, double j) {
        return i * j;
    }


    /**
     * Posts jsonArray through createSaveRecord with the session credentials, using the server URL
     * in args[0] and the module name in args[1].
     */
    private class saveModulesRecords extends AsyncTask<String, String, JSONObject> {

        @SuppressLint("LongLogTag")

        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(PotentialCreateActivity.this);
            pDialog.setMessage("Loading Record Datas...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")

        protected JSONObject doInBackground(String... args) {
            Log.d(TAG, "doInBackground");
            JSONObject response1=new JSONObject();
            try {

                String response=String.valueOf(ServerUtils.createSaveRecord(SessionId,username,password,args[1],jsonArray,args[0]));
                // The reply counts as an error whenever its text contains "error" anywhere. It is
                // then parsed for a top-level code and message.
                if(response.contains("error")){
                    response1=new JSONObject(response);
                    // If code or message is missing, getString throws here; response1 already
                    // holds the parsed reply, so onPostExecute still receives it.
                    String Code=response1.getString("code");
                    String ErrorMessage=response1.getString("message");
                    Utils.showDialog(getApplicationContext(), Code, ErrorMessage,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.intentAccess(PotentialCreateActivity.this,LoginActivity.class);

                        }
                    });
                }
                else{
                    response1=new JSONObject(response);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A refusal keeps the server's reply, whose error onPostExecute shows. On an exception
            // before that this is an empty JSONObject, which makes getBoolean("success") in
            // onPostExecute throw and skip ListDrwaerIntent, but the dialog is still dismissed
            // afterwards.
            return response1;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject jsonObject) {
            try {
                // A true success hands off to ListDrwaerIntent. A false one shows error.code and
                // error.message with a button that opens the login screen. Missing keys throw
                // JSONException, which is printed, and the dismissal below still runs.
                boolean success= jsonObject.getBoolean("success");
                if(success) {
                    ListDrwaerIntent(jsonObject);

                } else {
                    Utils.showDialog(activity, jsonObject.getJSONObject("error").getString("code"), jsonObject.getJSONObject("error").getString("message"), (dialog, which) -> Utils.intentAccess(PotentialCreateActivity.this, LoginActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            pDialog.dismiss();
        }
    }

    /**
     * Requests the module's create description through describeCreate, using the URL in args[0]
     * and the module name in args[1].
     */
    private class fetchLinearlayoutdata extends AsyncTask<String, String, JSONObject> {
        boolean failure = false;

        @SuppressLint("LongLogTag")

        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(PotentialCreateActivity.this);
            pDialog.setMessage("Loading Record Datas...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")

        protected JSONObject doInBackground(String... args) {
            Log.d(TAG, "doInBackground");
            JSONObject response1=new JSONObject();
            try {

                String response=ServerUtils.describeCreate(SessionId,username,password,args[0],args[1]);
                // On any exception response1 stays an empty object, so onPostExecute's getBoolean
                // throws, no form is built and the progress dialog is still dismissed.
                response1=new JSONObject(response);


            } catch (Exception e) {
                e.printStackTrace();
            }

            return response1;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject jsonObject) {
            Log.d(TAG, "onPostExecute");

            try {
                // Only a true success builds the form; false is just logged and the form area
                // stays empty.
                boolean success= jsonObject.getBoolean("success");
                if(success) {
                    ListDrwaerlayoutdata(jsonObject);
                }
                else{
                    Log.d(TAG, "-if responce contants error message");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            pDialog.dismiss();
        }
    }




    /**
     * Fetches the records of the module in args[1], with args[2] parsed as an int, for the
     * add-item dialog.
     */
    private class fetchModules extends AsyncTask<String, String, JSONObject> {
        @SuppressLint("LongLogTag")
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(PotentialCreateActivity.this);
            pDialog.setMessage("Loading Module Records...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")

        protected JSONObject doInBackground(String... args) {
            Log.d(TAG, "doInBackground");
            JSONObject response1=new JSONObject();
            try {

                String response=ServerUtils.fetchModuleRecord(SessionId,username,password,args[0],args[1],Integer.parseInt(args[2]),"");
                if(response.contains("error")){
                    Log.d(TAG, "-if responce contants error message");
                    response1=new JSONObject(response);
                    String Code=response1.getString("code");
                    String ErrorMessage=response1.getString("message");
                    Utils.showDialog(getApplicationContext(), Code, ErrorMessage,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.intentAccess(PotentialCreateActivity.this, LoginActivity.class);
                        }
                    });
                }
                else{
                    Log.d(TAG, "-no error message");
                    response1=new JSONObject(response);
                    Log.d(TAG, "response:"+response1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response1;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject result) {
            Log.d(TAG, "onPostExecute");
            // ListDrwaer2 receives every reply, including the empty object from a failure, which
            // it ignores without opening a dialog.
            ListDrwaer2(result);
            pDialog.dismiss();
        }
    }

    private class fetchModulesloadproductTwo extends AsyncTask<String, String, JSONObject> {

        /**
         * Form field id taken from args[3]. AsyncTask makes a field set in doInBackground visible
         * in onPostExecute. If parsing fails, the field stays 0 and the fetch is skipped.
         */
        int related_to;

        @SuppressLint("LongLogTag")
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(PotentialCreateActivity.this);
            pDialog.setMessage("Loading Module Records...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")

        protected JSONObject doInBackground(String... args) {
            Log.d(TAG, "doInBackground");
            JSONObject response1=new JSONObject();


            try {
                related_to=Integer.parseInt(args[3]);
                String response=ServerUtils.fetchModuleRecord(SessionId,username,password,args[0],args[1],Integer.parseInt(args[2]),"");
                if(response.contains("error")){
                    response1=new JSONObject(response);
                    String Code=response1.getString("code");
                    String ErrorMessage=response1.getString("message");
                    Utils.showDialog(getApplicationContext(), Code, ErrorMessage,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.intentAccess(PotentialCreateActivity.this,LoginActivity.class);
                        }
                    });
                }
                else{
                    response1=new JSONObject(response);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response1;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject result) {
            // The reply and the stored field id go to loadproductDataTwo, which opens the picker
            // for that field.
            loadproductDataTwo(result,related_to);
            pDialog.dismiss();
        }

    }

    /**
     * Builds the form from describeCreate's answer into the header above the cart.
     */
    private void ListDrwaerlayoutdata(JSONObject jsonObject) {
        try {
            // Both views are found through the activity because the inflated cart layout is part
            // of the content view. Showing them here ends the hidden state set in listDraw.
            findViewById(R.id.add_new_item_lv).setVisibility(View.VISIBLE);
            findViewById(R.id.llbtn).setVisibility(View.VISIBLE);
            // DescribeForm.build receives the result object, the form container, and the lists and
            // maps this screen reads when saving. Date fields get datePicker1, time fields get no
            // picker, and related fields go to onclicklist with their view id. edittextRel keeps
            // the last related field built.
            DescribeForm.build(this, jsonObject.getJSONObject("result"), ll, alleditText, allspinner, allcheckBox, mandratoryFieldsMap, spinnerMap, new DescribeForm.Pickers() {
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
