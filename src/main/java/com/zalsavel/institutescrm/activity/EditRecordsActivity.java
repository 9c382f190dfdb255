/*
 * Builds a screen that loads one CRM record for editing, identified by a module name, module id
 * and record id passed in the launching Intent. onCreate reads those extras and the stored session
 * details, then calls fetchModulesRecords, which starts a fetchModules request when the device is
 * online. For SalesOrder, Quotes, Invoice and PurchaseOrder it also binds the item list and the
 * sub-total, GST and total views. ShowEditPopupWindow takes a JSON response and, when its success
 * flag is true, reads the result values and shows a centred popup.
 */
package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.UserSessionManager;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.bean.CreateRecordListViewBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TimePicker;
import com.zalsavel.institutescrm.aditional.Error404Activity;
import com.zalsavel.institutescrm.cust_fonts.TextViewRegular;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.Toast;
import androidx.appcompat.widget.SearchView;
import com.zalsavel.institutescrm.adapter.CreateRecordListviewAdapter;
import org.json.JSONException;
import com.zalsavel.institutescrm.Utils.DescribeForm;

/**
 * Besides the explicit onCreate call, fetchModulesRecords and ShowEditPopupWindow are public, so
 * other code holding this activity can reload the record or open the popup.
 */
public class EditRecordsActivity extends AppCompatActivity {

    /**
     * Assigned only in ShowEditPopupWindow, and replaced each time that method succeeds.
     */
    private PopupWindow window;
    private ProgressDialog pDialog;
    private JSONArray jsonArray;

    private List<Spinner> allspinner = new ArrayList<Spinner>();

    private List<EditText> alleditText = new ArrayList<EditText>();
    private List<CheckBox> allcheckBox = new ArrayList<CheckBox>();
    private ArrayList<String> commonArray = new ArrayList<String>();
    private Map<String, String> commonMap = new HashMap<String, String>();
    private String TAG = "EditRecordsActivity";
    /**
     * ModuleId is read from the Intent in both onCreate and fetchModulesRecords, while RecordId is
     * read only in fetchModulesRecords.
     */
    private String moduleName, ModuleId, Modulelabel, RecordId;
    private String SessionId, username, password, admin, last_name;
    private String mandratoryFields;

    private Map<String, String> mandratoryFieldsMap = new HashMap<String, String>();

    private Gson gson = new Gson();
    private Activity activity;

    private LinearLayout ll;
    private LinearLayout user_add_items;
    private ImageView no_data_fount;
    private Typeface font;
    private BottomNavigationView bottomNavigationView;
    private CardView cardView;
    private CheckBox checkBox;
    private EditText editText;
    private EditText edittextRel;
    private Spinner spinner;
    private ArrayAdapter<String> language_adapter;
    private TextView sub_total_textView;
    private TextView gst_textView;
    private TextView total_textView;
    private double sub_Total = 0.0;
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItems = new ArrayList<CreateRecordListViewBean>();
    private List<Map<String, String>> addNewItemarraylist = new ArrayList<Map<String, String>>();
    private HashMap<Integer, Integer> spinnerMap = new HashMap<Integer, Integer>();
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo = new ArrayList<CreateRecordListViewBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_records);

        activity = this;

        Log.d(TAG, "onCreate");

        // Typeface.createFromAsset throws if the font asset cannot be found, so the font file must
        // stay at this path.
        font = Typeface.createFromAsset(getAssets(), "fonts/san_francisco_regular.ttf");

        ll = findViewById(R.id.linearLayout2);
        no_data_fount = findViewById(R.id.no_data_fount);
        ll.setBackgroundColor(getResources().getColor(R.color.gray));

        Intent intent = getIntent();
        moduleName = intent.getStringExtra(ServerUtils.Module_Name);
        ModuleId = intent.getStringExtra(ServerUtils.Module_Id);
        Modulelabel = intent.getStringExtra("Modulelabel");
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar title comes straight from the Modulelabel extra, so it shows whatever label
        // the caller passed.
        setTitle(Modulelabel);
        // Empties the shared static ServerUtils.mylist, so this screen always starts with that
        // list empty.
        ServerUtils.mylist.clear();

        // Session values are copied into fields once here and are not read again during the
        // activity's lifetime.
        UserSessionManager session = new UserSessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        SessionId = user.get("sessionId");
        username = user.get("username");
        password = user.get("password");
        admin = user.get("admin");
        last_name = user.get("last_name");

        // get Fetch Records
        fetchModulesRecords();

        // equalsIgnoreCase lets "invoice" or "QUOTES" match as well; every other module skips the
        // item and total views entirely.
        if (moduleName.equalsIgnoreCase("SalesOrder") || moduleName.equalsIgnoreCase("Quotes") || moduleName.equalsIgnoreCase("Invoice") || moduleName.equalsIgnoreCase("PurchaseOrder")) {
            cardView = findViewById(R.id.cardView);
            user_add_items = findViewById(R.id.user_add_items);
            ImageView information = findViewById(R.id.information_subTotal);
            ImageView information_gst = findViewById(R.id.information_gst);
            ImageView information_total = findViewById(R.id.information_total);
            sub_total_textView = findViewById(R.id.sub_total);
            gst_textView = findViewById(R.id.gst);
            total_textView = findViewById(R.id.total);
            // Each info icon opens a dialog through Utils.showDialog whose button listener only
            // dismisses it.
            information.setOnClickListener(v -> Utils.showDialog(activity, " Sub Total", "it means when you add all items into cart to add all the items price in one section", (dialog, which) -> dialog.dismiss()));
            information_gst.setOnClickListener(v -> Utils.showDialog(activity, " GST", "it means when you add all items into cart you shoud pay the GST(TAX) also here you can know the seller add GST price", (dialog, which) -> dialog.dismiss()));
            information_total.setOnClickListener(v -> Utils.showDialog(activity, " Total", "it means when you add all items into cart to add all the items price with GST price to show here", (dialog, which) -> dialog.dismiss()));
        }

    }

    /**
     * user_add_items is assigned only in the module branch of onCreate, so this method needs one
     * of the four item-based modules.
     */
    private void callProductInfo() {

        // Removing the existing rows before getUserAddItems keeps the rows from the previous pass
        // from staying on screen next to the new ones.
        user_add_items.removeAllViews();

        getUserAddItems();

    }

    // Fetch Module Records
    public void fetchModulesRecords() {

        Log.d(TAG, "fetchModulesRecords");
        Intent intent = getIntent();
        // Both ids are read again from the Intent here, so a call after setIntent uses the new
        // extras.
        RecordId = intent.getStringExtra(ServerUtils.RecordId);
        ModuleId = intent.getStringExtra(ServerUtils.Module_Id);

        // The request id joins the module and record ids with an "x": a ModuleId of "12" and a
        // RecordId of "45" give "12x45".
        String Id = ModuleId + "x" + RecordId;
        // When offline, only a log line is written; no request is started and the screen keeps
        // whatever it already shows.
        if (Utils.isOnline(EditRecordsActivity.this)) {
            // The CRM base URL comes from Operations, and the module name and composite id follow
            // it as the next two arguments.
            new fetchModules().execute(new Operations(getApplicationContext()).getCRMURL(), moduleName, Id);
        } else {
            Log.d(TAG, "NO INTERNET ACCESS");
        }
    }

    @SuppressLint({"LongLogTag", "NewApi", "RtlHardcoded", "SetTextI18n"})
    public void ShowEditPopupWindow(JSONObject response) {
        Log.d(TAG, "editpop upwindow");

        JSONObject listResponse = null;
        JSONArray records = null;

        try {

            // getBoolean throws if "success" is missing, so control goes to the catch block and no
            // popup is built.
            if (response.getBoolean("success")) {
                listResponse = response.getJSONObject("result");
                // "result" must be an object holding a "values" array; if either is missing or has
                // the wrong type, the popup is not shown.
                records = listResponse.getJSONArray("values");

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View inflatedView = inflater.inflate(R.layout.activity_editproduct_popup, null, false);

                // PopupWindow sizes are in pixels, so 310 by 450 covers a different share of the
                // screen on different densities; true makes the popup focusable.
                window = new PopupWindow(inflatedView, 310, 450, true);
                window.setOutsideTouchable(true);
                Drawable d = new ColorDrawable(Color.WHITE);
                // A background drawable is set along with outside touch so that a tap outside the
                // popup can dismiss it.
                window.setBackgroundDrawable(d);
                // With CENTER gravity the 40 and 60 offsets move the popup right and down from the
                // centre of the window; the screen's own window holds it.
                window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 40, 60);

            }
        } catch (Exception e) {


        }
    }



    /**
     * Creates one TimePickerDialog and opens that same dialog on every tap of the image, so its
     * starting time is the time at which this method ran.
     */
    private void timePicker1(ImageView timepicka, EditText edittextTime) {
        final Calendar calendarr = Calendar.getInstance();
        // For example, a current time of 15:07 formats as "03:07 PM", so catime becomes "03" (the
        // 12-hour hour) and Cadate becomes "07" (the minutes).
        SimpleDateFormat withTimeSDF = new SimpleDateFormat("hh:mm a");
        String currentDateTimeString = withTimeSDF.format(calendarr.getTime());
        String catime = currentDateTimeString.substring(0, 2);
        String Cadate = currentDateTimeString.substring(3, 5);


        final  TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Converts the picked 24-hour value to 12-hour text: hour 0 becomes 12 AM, 12
                // stays 12 PM, 13 to 23 drop by 12 with PM, and 1 to 11 stay AM; for example 18:30
                // gives "6:30 PM".
                String am_pm="AM";
                int hrs = hourOfDay;
                if (hourOfDay == 0) {
                    hrs=hourOfDay +12;
                    am_pm="AM";
                }else if (hourOfDay == 12){
                    am_pm="PM";
                }
                else if (hourOfDay > 12) {
                    hrs=hourOfDay -12;
                    am_pm="PM";
                }

                // A zero minute would print as a single "0", so a second "0" is appended, giving
                // for example "12:00 AM" for midnight.
                if (minute == 0) {
                    String his=hrs+":"+minute+"0"+" "+am_pm;
                    edittextTime.setText(his);
                }else {
                    String his=hrs+":"+(minute < 10 ? "0" + minute : String.valueOf(minute))+" "+am_pm;
                    edittextTime.setText(his);
                }

            }
        }, Integer.parseInt(catime), Integer.parseInt(Cadate), true);

        timepicka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimePicker.show();
            }
        });
    }
    /**
     * Copies every entry as a string into a fresh map, appends it to the shared
     * ServerUtils.mylist, then empties and shows the item panel and card before callProductInfo
     * runs.
     */
    @SuppressLint("LongLogTag")
    public void setProductValue(HashMap<String, String> h2) {
        Log.d(TAG,"setProductValue");

        HashMap<String, String> product = new HashMap<>();
        for (String keys : h2.keySet()) {

            Object value = h2.get(keys);
            Utils.printdata(keys, String.valueOf(value));
            product.put(keys, String.valueOf(value));
        }
        Utils.printline("--------h2-----------:"+product.toString());

        // Appended on every call with no duplicate check, so the same product added twice appears
        // twice in the list.
        ServerUtils.mylist.add(product);

        Utils.printline("--------mylist----:"+ServerUtils.mylist.toString().trim());

        user_add_items.removeAllViews();
        user_add_items.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.VISIBLE);

        callProductInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate a menu to be displayed in the toolbar
        getMenuInflater().inflate(R.menu.create_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.save_record:
                SaveRecords();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The same Calendar is shared by the listener and every dialog opened from the button, so each
     * reopening starts at the last picked date, or today before any pick.
     */
    private void datePicker1(ImageView dateBtn, EditText edittextDate) {
        final Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(edittextDate, myCalendar);
            }

        };

        dateBtn.setOnClickListener(v -> new DatePickerDialog(EditRecordsActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale; monthOfYear from the picker is
     * zero-based, so month 2 and day 5 are written as "-03-05".
     */
    private void updateLabel(EditText edittextDate, Calendar myCalendar) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        edittextDate.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * Gathers every widget value into commonMap under the widget's tag, turns it into jsonArray,
     * then sends the save with the current intent's ids.
     */
    public void SaveRecords() {
        Log.d(TAG, "saveModulesRecords()");
            // Each EditText contributes its raw text, including empty strings.
            for (int i = 0; i < alleditText.size(); i++) {
                commonMap.put(String.valueOf(alleditText.get(i).getTag()), alleditText.get(i).getText().toString());
            }

            for (int i = 0; i < allspinner.size(); i++) {
                // With admin "off", assigned_user_id is written as "19x" followed by the
                // spinnerMap value for the selected position (a position mapped to 7 gives
                // "19x7"); other spinners write their selected item's string.
                if (admin.equalsIgnoreCase("off")) {
                    if (allspinner.get(i).getTag().equals("assigned_user_id")) {
                        commonMap.put(String.valueOf(allspinner.get(i).getTag()), "19x" + spinnerMap.get(allspinner.get(i).getSelectedItemPosition()));
                    } else {
                        commonMap.put(String.valueOf(allspinner.get(i).getTag()), String.valueOf(allspinner.get(i).getSelectedItem()));
                    }
                }else if(admin.equalsIgnoreCase("on")) {
                    commonMap.put(String.valueOf(allspinner.get(i).getTag()), String.valueOf(allspinner.get(i).getSelectedItem()));
                }
            }

            // Checkboxes are written as "1" when checked and "0" otherwise, so every checkbox key
            // is always present.
            for (int i = 0; i < allcheckBox.size(); i++) {
                if (allcheckBox.get(i).isChecked()) {
                    commonMap.put(String.valueOf(allcheckBox.get(i).getTag()), "1");
                } else {
                    commonMap.put(String.valueOf(allcheckBox.get(i).getTag()), "0");
                }
            }

            JSONObject jObject = new JSONObject(commonMap);
            jsonArray = new JSONArray();
            jsonArray.put(jObject);


        Intent intent = getIntent();
        RecordId = intent.getStringExtra(ServerUtils.RecordId);
        ModuleId = intent.getStringExtra(ServerUtils.Module_Id);

        // For example ModuleId "12" and RecordId "45" give "12x45".
        String recordId = ModuleId + "x" + RecordId;

        // The task receives three strings in order: the CRM URL from Operations, moduleName and
        // the combined record id.
        if (Utils.isOnline(activity)) {

            new saveModulesRecords().execute(new Operations(getApplicationContext()).getCRMURL(), moduleName, recordId);
        } else {
            Utils.intentAccess(activity, Error404Activity.class);

        }
    }
    /**
     * True when the response's JSON text contains "ADV" anywhere, keys included.
     */
    private boolean dataexists(JSONObject response) {
        boolean s = response.toString().contains("ADV");
        return s;
    }

    /**
     * Replaces each of the characters | ? * < " : > + [ ] / and ' with a space, one space per
     * character; for example "a/b:c" becomes "a b c".
     */
    public String specialChars(String content) {
        Pattern p_title_pattern = Pattern.compile("[|?*<\":>+\\[\\]/']");
        Matcher moduleName_match = p_title_pattern.matcher(content);
        content = moduleName_match.replaceAll(" ");
        return content;
    }

    /**
     * For every mandatory key, scans the widgets whose tag equals it and marks empty ones with an
     * error. Each match overwrites textOkay or spOkay, so the result reflects only the last
     * matched EditText and last matched Spinner, and stays false when no mandatory spinner matched
     * at all. Unchecked mandatory checkboxes get an error but do not change the result.
     */
    private boolean validate() {
        boolean textOkay=false,spOkay=false;
        for (Map.Entry<String, String> entry : mandratoryFieldsMap.entrySet()) {

            if (entry.getValue().contains("M")) {

                for (int i = 0; i < alleditText.size(); i++) {

                    if (alleditText.get(i).getTag().equals(entry.getKey())) {
                        if(alleditText.get(i).getText().toString().trim().length() > 0){
                            textOkay=true;
                        }else{
                            alleditText.get(i).setError("Fields are Requires");
                            textOkay=false;
                        }
                    }
                }

                for (int i = 0; i < allspinner.size(); i++) {

                    if (allspinner.get(i).getTag().equals(entry.getKey())) {
                        if(allspinner.get(i).getSelectedItem().toString().trim().length() > 0){
                            spOkay=true;
                        }else{
                        // The error is shown on the spinner's selected view, which is cast to
                        // TextView.
                        TextView errorText = (TextView)allspinner.get(i).getSelectedView();
                        errorText.setError("Fields are Requires");
                            spOkay=false;
                        }
                    }
                }

                for (int i = 0; i < allcheckBox.size(); i++) {

                    if (allcheckBox.get(i).getTag().equals(entry.getKey())) {
                        if(!allcheckBox.get(i).isChecked()){
                            allcheckBox.get(i).setError("Fields are Requires");
                        }
                    }
                }

            }

        }

        return textOkay && spOkay ;
    }
    @SuppressLint("LongLogTag")
    public void setProductInfo(HashMap<String, String> h) {
        Log.d(TAG,"setProductInfo");
        String key = null;
        String value = null;
        String key2 = null;
        String value2 = null;

        // Keys are read in pairs: the second key names the field, the first key's value is used;
        // a last key without a second one names no field
        Iterator iterator = h.keySet().iterator();
        while(iterator.hasNext()) {
            key = (String)iterator.next();
            value = iterator.hasNext() ? (String)iterator.next() : null;
            key2 = value;
            value2 = h.get(key);
        }


        // Only when the last pair's key2 is "productname" (any case) is its value appended to the
        // shared ServerUtils.addItem list.
        if ("productname".equalsIgnoreCase(key2)) {
            ServerUtils.addItem.add(String.valueOf(value2));
        }


        HashMap<String, String> product = new HashMap<>();
        if ("productName".equalsIgnoreCase(key2)) {
            product.put("productName", String.valueOf(value2));
        }

        if ("productid".equalsIgnoreCase(key2)) {
            product.put("productid", String.valueOf(value2));
        }

        if ("listprice".equalsIgnoreCase(key2)) {
            // Rounds to one decimal: "12.46" becomes 124.6, rounds to 125 and divides back to
            // 12.5.
            float roundOff = Math.round(Float.parseFloat(String.valueOf(value2)) * 10.0F) / 10.0F;
            product.put("listprice", String.valueOf(roundOff));
        }

        product.put("qty", "1");
        ServerUtils.mylist.add(product);
    }

    /**
     * Inflates one row per map in ServerUtils.mylist, fills it from the map's keys and wires plus
     * and minus buttons that keep ServerUtils.hashMapItemCount, the row text, calculate and the
     * line-item beans in step. Only NullPointerException is caught; a number parse failure
     * propagates to the caller.
     */
    @SuppressLint("LongLogTag")
    public void getUserAddItems() {
        Log.d(TAG,"getUserAddItems");
        String entityId = null;
        double result = 0;
        try {
                for (HashMap<String, String> finalMap : ServerUtils.mylist) {
                    View view1 = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_add_new_item_load_listview, null);
                    TextView user_add_item_name = (TextView) view1.findViewById(R.id.user_add_item_name);
                    TextViewRegular itemMenu_prdCalcAmt = (TextViewRegular) view1.findViewById(R.id.itemMenu_prdCalcAmt);
                    TextViewRegular itemMenu_itemPrice = (TextViewRegular) view1.findViewById(R.id.itemMenu_itemPrice);
                    TextViewRegular itemCount_increase = (TextViewRegular) view1.findViewById(R.id.itemCount_increase);
                    ImageView itemMenu_increase = (ImageView) view1.findViewById(R.id.itemMenu_increase);
                    ImageView itemMenu_decreasedummy = (ImageView) view1.findViewById(R.id.itemMenu_decreasedummy);
                    LinearLayout quantity_lv = (LinearLayout) view1.findViewById(R.id.quantity_lv);
                    LinearLayout quty_linearview = (LinearLayout) view1.findViewById(R.id.quty_linearview);
                    quty_linearview.setVisibility(View.VISIBLE);
                    quantity_lv.setVisibility(View.GONE);
                    itemMenu_increase.setVisibility(View.VISIBLE);
                    itemMenu_decreasedummy.setVisibility(View.VISIBLE);
                    TextView item_id = (TextView) view1.findViewById(R.id.item_id);

                    for (String keys : finalMap.keySet()) {
                        // The shared send map is cleared once for every key of every product.
                        ServerUtils.commonHashmapForSend.clear();

                        // Keys are matched case-insensitively; unrecognised keys leave the row
                        // untouched but still trigger the amount refresh below.
                        if (keys.equalsIgnoreCase("productname")) {
                            user_add_item_name.setText(finalMap.get(keys));
                        } else if (keys.equalsIgnoreCase("listprice")) {
                            result = Double.parseDouble(finalMap.get(keys));
                            itemMenu_itemPrice.setText(String.valueOf(result));
                        }  else if (keys.equalsIgnoreCase("productid")) {
                            entityId = finalMap.get(keys);
                            item_id.setText(entityId);
                        } else if (keys.equalsIgnoreCase("quantity")) {
                            itemCount_increase.setText(String.valueOf(Utils.roundValue(Double.parseDouble(finalMap.get(keys)))));
                        }

                        // After each key, getMultily receives the price read so far and the
                        // quantity currently shown, and its result becomes the row amount;
                        // entityId is then overwritten with that amount.
                        Utils.printdata("finalPrice",String.valueOf(result));
                        Utils.printdata(itemCount_increase.getText().toString(),String.valueOf(getMultily(result,Double.parseDouble(itemCount_increase.getText().toString()))));
                        itemMenu_prdCalcAmt.setText(String.valueOf(getMultily(result,Double.parseDouble(itemCount_increase.getText().toString()))));
                        entityId =String.valueOf(getMultily(result,Double.parseDouble(itemCount_increase.getText().toString())));

                        convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt,item_id);
                    }

                    // Adds one to the shown quantity, records it by product name in
                    // hashMapItemCount, refreshes the row amount from the new quantity and unit
                    // price, passes the unit price to calculate with "increse" and syncs the bean.
                    itemMenu_increase.setOnClickListener(v -> {
                        int addItemCount = Integer.parseInt(itemCount_increase.getText().toString());
                        addItemCount++;

                        ServerUtils.hashMapItemCount.put(user_add_item_name.getText().toString(), String.valueOf(addItemCount));

                            for (String key : ServerUtils.hashMapItemCount.keySet()) {
                                String value = ServerUtils.hashMapItemCount.get(key);

                                if (user_add_item_name.getText().toString().equalsIgnoreCase(key)) {
                                    itemCount_increase.setText(String.valueOf(value));
                                    itemMenu_prdCalcAmt.setText(String.valueOf(getMultily(Double.parseDouble(value), Double.parseDouble(itemMenu_itemPrice.getText().toString()))));
                                    calculate(Double.parseDouble(itemMenu_itemPrice.getText().toString()),"increse");

                                    convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt,item_id);
                                }

                            }



                        // Any count above zero re-enables the minus button and restores its normal
                        // icon.
                        if (addItemCount > 0) {
                            itemMenu_decreasedummy.setEnabled(true);
                            itemMenu_decreasedummy.setImageResource(R.drawable.minus);
                        }
                    });

                    // Mirrors the plus button with quantity minus one and "decrese"; at zero the
                    // minus button is disabled and shows minus_red.
                    itemMenu_decreasedummy.setOnClickListener(v -> {
                        int removeItemCount = Integer.parseInt(itemCount_increase.getText().toString()) - 1;

                        ServerUtils.hashMapItemCount.put(user_add_item_name.getText().toString(), String.valueOf(removeItemCount));

                        for (String key : ServerUtils.hashMapItemCount.keySet()) {
                            String value = ServerUtils.hashMapItemCount.get(key);

                            if (user_add_item_name.getText().toString().equalsIgnoreCase(key)) {
                                itemCount_increase.setText(String.valueOf(value));
                                itemMenu_prdCalcAmt.setText(String.valueOf(getMultily(Double.parseDouble(value), Double.parseDouble(itemMenu_itemPrice.getText().toString()))));
                                calculate(Double.parseDouble(itemMenu_itemPrice.getText().toString()),"decrese");

                                convertArray(user_add_item_name, itemCount_increase, itemMenu_prdCalcAmt,item_id);
                            }
                        }

                        if (removeItemCount == 0) {
                            itemMenu_decreasedummy.setEnabled(false);
                            itemMenu_decreasedummy.setImageResource(R.drawable.minus_red);
                        } else if (removeItemCount > 0) {
                            itemMenu_decreasedummy.setEnabled(true);
                            itemMenu_decreasedummy.setImageResource(R.drawable.minus);
                        }
                    });

                user_add_items.addView(view1);
            }
                // entityId holds the amount computed for the last key of the last row, and only
                // that value is passed to calculate here.
                calculate(Double.parseDouble(entityId), "increse");
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
    /**
     * Updates every bean in ServerUtils.countbeanArrayList whose name matches the row's name
     * case-insensitively, setting its id, name, row amount as price and quantity, then
     * re-serializes the whole list with Gson into commonMap under LineItems so the next
     * SaveRecords sends the current items.
     */
    @SuppressLint("LongLogTag")
    private void convertArray(TextView user_add_item_name, TextViewRegular itemCount_increase, TextViewRegular itemMenu_prdCalcAmt,TextView item_id) {
        Log.d(TAG, "convertArray");
        for (int i = 0; i < ServerUtils.countbeanArrayList.size(); i++) {
            if (ServerUtils.countbeanArrayList.get(i).getName().equalsIgnoreCase(user_add_item_name.getText().toString())) {
                ServerUtils.countbeanArrayList.get(i).setId(item_id.getText().toString());
                ServerUtils.countbeanArrayList.get(i).setName(user_add_item_name.getText().toString());
                ServerUtils.countbeanArrayList.get(i).setPrice(itemMenu_prdCalcAmt.getText().toString());
                ServerUtils.countbeanArrayList.get(i).setQty(itemCount_increase.getText().toString());
            }
        }
        String myjson = gson.toJson(ServerUtils.countbeanArrayList);
        commonMap.put("LineItems", myjson);

    }


    //ADD ITEMS Calculation
    //calculation for gst and sub total and grand total
    @SuppressLint({"SetTextI18n", "LongLogTag"})
    private void calculate(double Price_calc, String increse){

        // Adds Price_calc to sub_Total when increse is "increse", subtracts it for "decrese" (case
        // ignored), and leaves the subtotal unchanged for any other value while still recomputing
        // the display.
        Log.d(TAG,"calculate");
        double gst,total;
        gst_textView.setText("18");
        if(increse.equalsIgnoreCase("increse"))
            sub_Total +=Price_calc;
        else if(increse.equalsIgnoreCase("decrese"))
            sub_Total -=Price_calc;
        sub_total_textView.setText(String.valueOf(sub_Total));
        commonMap.put("subtotal",String.valueOf(sub_Total));
        commonMap.put("hdnSubTotal",String.valueOf(sub_Total));
        // Tax is 18 percent of the subtotal: a subtotal of 1000.5 gives 1000.5 / 100 * 18 =
        // 180.09.
        gst = getPercentage(String.valueOf(sub_Total),Double.parseDouble(gst_textView.getText().toString()));
        // Rounds the tax to a whole amount, so 180.09 becomes 180.0 before it is combined with the
        // subtotal.
        total = (int) Math.round(gst);
        // Either way the grand total is subtotal plus rounded tax, e.g. 1000.5 + 180 = 1180.5.
        submitTotal(total_textView,total,sub_Total,increse);
    }

    //multiplication calculation
    @SuppressLint("LongLogTag")
    private double getMultily (double a, double b)
    {
        Log.d(TAG,"getMultily");
        double product = a * b;
        return product;
    }

    //percentage value calculation
    @SuppressLint("LongLogTag")
    private double getPercentage(String amount, double percentage){
        // Divides by 100 before multiplying, so an amount of "250" at 18 gives 2.5 * 18 = 45.0; a
        // non-numeric amount string makes parseDouble throw NumberFormatException.
        Log.d(TAG,"getPercentage");
        if(!amount.equalsIgnoreCase("")){
            double intvalue = Double.parseDouble(amount);
            double div = (intvalue/100)* percentage;
            return div;
        }
        else {
            Toast.makeText(getApplicationContext(),"Amount cannot be empty",Toast.LENGTH_SHORT).show();
            return Double.parseDouble(null);
        }
    }

    //grand total calculation here
    @SuppressLint("LongLogTag")
    private void submitTotal(TextView tv, double amountper,double mainamont,String increse){
        // If increse is neither keyword, text stays null, and that null is what gets shown and
        // stored under both total keys.
        Log.d(TAG,"submitTotal");
        String text = null;
        if(increse.equalsIgnoreCase("increse"))
            text = String.valueOf(getAddition(mainamont,amountper));
        else if(increse.equalsIgnoreCase("decrese"))
            text = String.valueOf(getAddition(mainamont,amountper));
        tv.setText(text);
        commonMap.put("total",text);
        commonMap.put("hdnGrandTotal",text);
    }

    //addition calculation
    @SuppressLint("LongLogTag")
    private double getAddition (double a, double b)
    {
        Log.d(TAG,"getAddition");
        double sum = a + b;
        return sum;
    }

    //substraction calculation
    @SuppressLint("LongLogTag")
    private double getSubstraction (double a, double b)
    {
        Log.d(TAG,"getSubstraction");
        double sum = a - b;
        return sum;
    }

    //save modules records
    @SuppressLint("StaticFieldLeak")
    private class saveModulesRecords extends AsyncTask<String, String, JSONObject> {

        @SuppressLint("LongLogTag")
        @Override
        protected void onPreExecute() {
            // Unlike the loading tasks, saving shows no progress dialog.
            Log.d(TAG,"onPreExecute");
            super.onPreExecute();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected JSONObject doInBackground(String... args) {
            Log.d(TAG,"doInBackground");
            JSONObject jsonObject = new JSONObject();
            String value;

            try {
                // Argument order matters: args[0] and args[2] go in the fourth and fifth
                // positions, and args[1] goes after the "EditRecords" tag; the whole response is
                // turned into a String for the check below.
                value= String.valueOf( ServerUtils.saveRecord( SessionId, username, password, args[0],args[2],"EditRecords", args[1],"Edit",jsonArray));

                // Any response containing "error" anywhere is treated as a failure; the task then
                // returns the empty object created above.
                if (value.contains("error")) {
                    // Error code
                    Log.d(TAG,"-if responce contants error message");
                    Utils.shownodatafound(activity);
                } else {
                    Log.d(TAG,"-no error message");
                    jsonObject = new JSONObject(value);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                Utils.shownodatafound(activity);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.shownodatafound(activity);
            }
            // On a parse failure or any other exception, the user is told and the empty object is
            // returned, and onPostExecute handles it as a failure.
            return jsonObject;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject jsonObject) {
            try {
                // An empty object has no "success" key, so getBoolean throws JSONException here
                // and ListDrwaer is skipped; a false flag also skips it.
                boolean results = jsonObject.getBoolean("success");
                if (results) {
                    ListDrwaer(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

//Back press activity
    @Override
    public void onBackPressed() {
        // Clears the shared ServerUtils.mylist after the normal back handling, so the list does
        // not carry over after leaving the screen.
        super.onBackPressed();
        ServerUtils.mylist.clear();
    }

    private void onclicklist(ImageView imageview, EditText about_id_editText, int fld_name, String  module_name) {
        // Clicking the icon fetches records of module_name for the field whose view id is
        // fld_name; that id later selects which EditText gets the chosen label.
        imageview.setOnClickListener(v ->  addNewItemModule(fld_name,module_name));
    }
    //ADD ITEMS --- fetching modules record
    public void addNewItemModule(int relatedTo, String moduleName) {
        // Runs the fetch only when Utils.isOnline reports a connection. The task reads args[2]
        // ("0") as an int for the server call and args[3] as the related field id.
        Log.d(TAG,"loginAndFetchModules");
        if(Utils.isOnline(this))
        {
            EditRecordsActivity.fetchModulesloadproduct obj = new EditRecordsActivity.fetchModulesloadproduct();
            obj.execute(new Operations(getApplicationContext()).getCRMURL(),moduleName, "0", String.valueOf(relatedTo));
        }
        else {
            Log.d(TAG,"NO INTERNET ACCESS");
            // When offline, the dialog's button opens the system Settings screen in a new task; no
            // fetch is attempted.
            Utils.showDialog(EditRecordsActivity.this, "No Internet Access", "Application need Internet to continue Service", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }


    //ADD ITEMS Fetch modules product listing
    @SuppressLint("StaticFieldLeak")
    private class fetchModulesloadproduct extends AsyncTask<String, String, JSONObject> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes fields written in the
         * background step visible to the UI-thread callback.
         */
        int related_to;

        @SuppressLint("LongLogTag")
        @Override
        protected void onPreExecute() {
            Log.d(TAG,"onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(EditRecordsActivity.this);
            pDialog.setMessage("Loading Module Records...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @SuppressLint("LongLogTag")
        @Override
        protected JSONObject doInBackground(String... args) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Parsed before the network call, so the field id is already set when
                // onPostExecute runs, even if the fetch then throws.
                related_to = Integer.parseInt(args[3]);
                String value = ServerUtils.fetchModuleRecord(SessionId, username, password, args[0], args[1], Integer.parseInt(args[2]),"");
                // An error response is still parsed: its "code" and "message" become the dialog
                // title and text, the button leads to LoginActivity, and the error object itself
                // is returned.
                if (value.contains("error")) {
                    // Error code
                    Log.d(TAG,"-if responce contants error message");
                    jsonObject = new JSONObject(value);
                    String jerror = jsonObject.getString("code");
                    String errormessage = jsonObject.getString("message");
                    runOnUiThread(() -> Utils.showDialog(EditRecordsActivity.this, jerror, errormessage, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.intentAccess(EditRecordsActivity.this, LoginActivity.class);
                        }
                    }));
                } else {
                    Log.d(TAG,"-no error message");
                    jsonObject = new JSONObject(value);
                    Log.d(TAG,"response:"+jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject jsonObject) {
            // The list is built and the picker opened before the progress dialog is dismissed; a
            // missing "success" key shows an "Error" toast from loadproductData.
            loadproductData(jsonObject,related_to);
            pDialog.dismiss();
        }
    }

    private void loadproductData( JSONObject jsonObject, int related_to) {
        try {
            String label="",id="";

            // A false "success" does nothing: the existing lists are left as they are and no
            // dialog appears.
            boolean results = jsonObject.getBoolean("success");
            if (results){
                JSONObject jobject = jsonObject.getJSONObject("result");
                // optJSONArray returns null when "records" is absent; the loop below then throws,
                // and the generic catch only prints the trace.
                JSONArray jarray = jobject.optJSONArray("records");
                // Cleared before refilling, so each fetch replaces the previous results instead of
                // adding to them.
                addNewItemarraylist.clear();
                String price ="";
                for (int i = 0; i < jarray.length(); i++) {
                    HashMap<String, String> map;
                    map = new HashMap<>();
                    jobject = jarray.getJSONObject(i);
                    id = jobject.optString("id");
                    label = jobject.optString("label");
                    price = jobject.optString("price");
                    // Labels are stored in proper case, e.g. "LAPTOP bag" becomes "Laptop bag";
                    // the search filter compares against these stored forms.
                    map.put("label", properCase(label));
                    map.put("productid", id);
                    map.put("listprice", price);
                    addNewItemarraylist.add(map);
                }
                valueArrayAddNewItems.clear();
                setAdapter(addNewItemarraylist,related_to);
            }
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapter(List<Map<String, String>> values, int related_to) {

        // setting Json parsing into arrarlist
        valueArrayAddNewItemsTwo.clear();
        try
        {
            for (int i = 0; i < values.size(); i++) {
                String productname = values.get(i).get("label");
                String product_price = values.get(i).get("listprice");
                String product_id = values.get(i).get("productid");

                // Each bean gets id, name and price, in that order.
                CreateRecordListViewBean bean = new CreateRecordListViewBean(product_id, productname, product_price);
                // Binds all strings into an array
                valueArrayAddNewItemsTwo.add(bean);
            }
            // The dialog opens even when the list is empty; a NullPointerException while building
            // beans skips the dialog.
            fnShowCustomAlertDialog(related_to);
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    // Alerdialog Functionality --- ADD NEW ITEM FIELD SEARCH
    public void fnShowCustomAlertDialog(int relatedTo) {

        AlertDialog.Builder lAlertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View lDialogView = inflater.inflate(R.layout.alert_list_view_edit, null);
        lAlertDialogBuilder.setView(lDialogView);
        final AlertDialog alertDialog = lAlertDialogBuilder.create();

        ListView product_list_view_edit = lDialogView.findViewById(R.id.product_list_view_edit);

        SearchView search_view_edit = lDialogView.findViewById(R.id.search_view_edit);

        search_view_edit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView carry on with its default submit handling
                // after the activity's search request.
                onSearchRequested();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Rebuilt on every keystroke. The match is a case-sensitive contains against the
                // proper-cased query: typing "lap" searches for "Lap", which matches "Laptop bag"
                // but not "Overlap".
                ArrayList<String> tempList = new ArrayList<>();
                tempList.clear();

                for (int i = 0; i < addNewItemarraylist.size(); i++) {
                    if (addNewItemarraylist.get(i).get("label").contains(properCase(newText))) {
                        tempList.add(addNewItemarraylist.get(i).get("label"));
                    }
                }
                // Replaces the custom adapter with a plain string adapter, so once the user types,
                // the rows are bare labels.
                language_adapter = new ArrayAdapter<>(EditRecordsActivity.this, android.R.layout.simple_list_item_1, tempList);
                product_list_view_edit.setAdapter(language_adapter);

                return false;
            }
        });

        // Writes String.valueOf of the clicked item, taken from whichever adapter is currently
        // set, into every EditText whose id equals relatedTo, then closes the dialog.
        product_list_view_edit.setOnItemClickListener((adapterView, view, position, id) -> {

            for (int i = 0 ; i<alleditText.size() ; i++)
            {
                if (relatedTo == alleditText.get(i).getId()){
                    alleditText.get(i).setText(String.valueOf(product_list_view_edit.getItemAtPosition(position)));
                }
            }
            alertDialog.dismiss();
        });

        // setting array into adapter and finally set adapter with listview

        Log.d(TAG,"call InventryAddNewItemAdapter");

        // The dialog is shown first; the custom adapter is attached afterwards and receives the
        // builder, the dialog, the field id and the edit texts.
        alertDialog.show();
        CreateRecordListviewAdapter inventryEditProductAdapter = new CreateRecordListviewAdapter(EditRecordsActivity.this,R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItemsTwo,lAlertDialogBuilder, alertDialog,relatedTo,alleditText,edittextRel);
        product_list_view_edit.setAdapter(inventryEditProductAdapter);
        inventryEditProductAdapter.notifyDataSetChanged();

    }

    //change case
    private String properCase(String inputVal) {
        // Empty strings should be returned as-is.

        if (inputVal.length() == 0) return "";

        // Strings with only one character uppercased.

        if (inputVal.length() == 1) return inputVal.toUpperCase();
        // Upper-cases the first character and lower-cases the rest, so "hELLO wORLD" becomes
        // "Hello world"; empty input returns "" and a single character is simply upper-cased.
        return inputVal.substring(0, 1).toUpperCase() + inputVal.substring(1).toLowerCase();
    }


    //Edit modules fetch
    @SuppressLint("StaticFieldLeak")
    private class fetchModules extends AsyncTask<String, String, JSONObject> {

        boolean failure = false;

        @SuppressLint("LongLogTag")
        @Override
        protected void onPreExecute() {
            Log.d(TAG,"onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(EditRecordsActivity.this);
            pDialog.setMessage("Loading Record Datas...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @SuppressLint("LongLogTag")
        @Override
        protected JSONObject doInBackground(String... args) {
            Log.d(TAG,"doInBackground");
            JSONObject jsonObject = new JSONObject();
            String value;
            try {
                // The three task arguments are passed through in order, with the mode "Edit" added
                // after them.
                value= ServerUtils.describeEdit( SessionId, username, password, args[0],args[1],args[2],"Edit");
                jsonObject = new JSONObject(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject jsonObject) {
            Log.d(TAG,"onPostExecute");
            boolean results = false;
            try {
                // If parsing failed, the object is empty and getBoolean throws; the catch lets the
                // code continue so the progress dialog is still dismissed below.
                results = jsonObject.getBoolean("success");
                if (!results) {
                    Log.d(TAG,"-if responce contants error message");
                } else {
                    // Only a true "success" flag passes the response to ListDrwaer; a false flag
                    // is only logged.
                    ListDrwaer(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            pDialog.dismiss();
        }
    }



    //Edit record data fetch
    @SuppressLint("StaticFieldLeak")
    private class EditProduct extends AsyncTask<String, String, JSONObject> {

        boolean failure = false;

        @SuppressLint("LongLogTag")
        @Override
        protected void onPreExecute() {
            Log.d(TAG,"onPreExecute");
            super.onPreExecute();
            pDialog = new ProgressDialog(EditRecordsActivity.this);
            pDialog.setMessage("Loading Record Datas...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @SuppressLint("LongLogTag")
        @Override
        protected JSONObject doInBackground(String... args) {
            Log.d(TAG,"doInBackground");
            JSONObject jsonObject = new JSONObject();
            String value;
            try {
                // The response is turned into a String and parsed; a failure here leaves the empty
                // object, which onPostExecute treats as unsuccessful.
                value= String.valueOf(ServerUtils.Ajax( SessionId, username, password, args[0],args[1],args[2]));
                jsonObject = new JSONObject(value);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject jsonObject) {
            Log.d(TAG,"onPostExecute");
            boolean results = false;
            try {
                results = jsonObject.getBoolean("success");

                if (!results) {
                    Log.d(TAG,"-if responce contants error message");
                } else {
                    // Only a true "success" flag passes the response on to ShowEditPopupWindow.
                    ShowEditPopupWindow(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs on every path, including a missing "success" key, so the loading dialog always
            // closes.
            pDialog.dismiss();
        }
    }

    /**
     * Builds the form from describeEdit's answer, or from the saved record after a save: the
     * fields with their stored values, and the record's line items in the cart.
     */
    public void ListDrwaer(JSONObject jsonObject) {
        try {
            JSONObject result = jsonObject.getJSONObject("result");
            ll.removeAllViews();
            alleditText.clear();
            allspinner.clear();
            allcheckBox.clear();
            mandratoryFieldsMap.clear();
            spinnerMap.clear();
            DescribeForm.build(this, result, ll, alleditText, allspinner, allcheckBox, mandratoryFieldsMap, spinnerMap, new DescribeForm.Pickers() {
                @Override
                public void date(ImageView button, EditText field) {
                    datePicker1(button, field);
                }

                @Override
                public void time(ImageView button, EditText field) {
                    timePicker1(button, field);
                }

                @Override
                public void related(ImageView button, EditText field, int fieldId, String module) {
                    edittextRel = field;
                    onclicklist(button, field, fieldId, module);
                }
            });
            JSONArray lineItems = result.optJSONArray("lineItems");
            if (lineItems != null && user_add_items != null) {
                ServerUtils.mylist.clear();
                for (int i = 0; i < lineItems.length(); i++) {
                    JSONObject item = lineItems.getJSONObject(i);
                    HashMap<String, String> product = new HashMap<>();
                    for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        product.put(key, item.getString(key));
                    }
                    setProductValue(product);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
