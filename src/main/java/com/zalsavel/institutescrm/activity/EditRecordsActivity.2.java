/*
 * Edits one record of a CRM module. Form widgets are kept in lists whose tags are field names, and
 * SaveRecords copies their current values into commonMap, wraps that map in a one-element JSON
 * array and starts an asynchronous save with the module name and a combined record id, or opens an
 * error screen when offline. Product line items live in shared static ServerUtils collections:
 * setProductValue appends a product and refreshes the item panel, and getUserAddItems inflates one
 * row per stored product with plus and minus quantity buttons. Each row change goes through
 * convertArray, which writes the row into countbeanArrayList and re-serializes that list into
 * commonMap under LineItems, so the next save sends it. Date and time pickers fill text fields
 * with formatted values.
 */
package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.google.gson.Gson;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.aditional.Error404Activity;
import com.zalsavel.institutescrm.cust_fonts.TextViewRegular;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditRecordsActivity extends AppCompatActivity {

    /**
     * Context passed to Utils.isOnline and Utils.intentAccess in SaveRecords.
     */
    private Activity activity;
    private CheckBox checkBox;
    /**
     * Compared case-insensitively with "off" and "on" in SaveRecords to choose how spinner values
     * are written; with any other value no spinner value is written.
     */
    private String admin;

    /**
     * Read from the launching intent each time SaveRecords runs and joined with RecordId as
     * ModuleId + "x" + RecordId.
     */
    private String ModuleId;
    private String RecordId;

    /**
     * Replaced on every save with a new array holding one JSON object built from commonMap.
     */
    private JSONArray jsonArray;
    private CardView cardView;
    private LinearLayout user_add_items;
    private String moduleName;
    /**
     * Widget lists scanned by SaveRecords and validate; each widget's tag is the field key used in
     * commonMap and mandratoryFieldsMap.
     */
    private List<Spinner> allspinner = new ArrayList<>();
    private List<EditText> alleditText = new ArrayList<>();
    private List<CheckBox> allcheckBox = new ArrayList<>();
    /**
     * Field key to value map sent on save; entries are overwritten per key and never cleared here,
     * so keys from earlier saves, including LineItems, stay in it.
     */
    private Map<String, String> commonMap = new HashMap<>();
    private String TAG="EditRecordsActivity";
    /**
     * Field key to a flag string; validate treats a field as mandatory when the flag contains "M".
     */
    private Map<String, String> mandratoryFieldsMap = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * Spinner position to a value that SaveRecords appends after "19x" for assigned_user_id when
     * admin is "off".
     */
    private HashMap<Integer, Integer> spinnerMap = new HashMap<>();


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
                    String his=hrs+":"+minute+" "+am_pm;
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

        HashMap<String, String> mystring = new HashMap<>();
        for (String keys : h2.keySet()) {

            Object value = h2.get(keys);
            Utils.printdata(keys, String.valueOf(value));
            mystring.put(keys, String.valueOf(value));
        }
        Utils.printline("--------h2-----------:"+mystring.toString());

        // Appended on every call with no duplicate check, so the same product added twice appears
        // twice in the list.
        ServerUtils.mylist.add(mystring);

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
        // The save_record case has no break, so after SaveRecords runs control continues into the
        // home case, onBackPressed is also called and true is returned.
        int id = item.getItemId();
        switch (id) {
            case R.id.save_record:
                SaveRecords();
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
                        long sp_userId = allspinner.get(i).getSelectedItemId() + 1;

                        String assignedUserId = String.valueOf(sp_userId);
                        commonMap.put(String.valueOf(allspinner.get(i).getTag()), String.valueOf("19x" + String.valueOf(spinnerMap.get(allspinner.get(i).getSelectedItemPosition()))));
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

        // Keys are read in pairs: the second key names the field, the first key's value is used
        Iterator iterator = h.keySet().iterator();
        while(iterator.hasNext()) {
            key = (String)iterator.next();
            value = (String)iterator.next();
            key2 = value;
            value2 = h.get(key);
        }


        // Only when the last pair's key2 is "productname" (any case) is its value appended to the
        // shared ServerUtils.addItem list.
        if (key2.equalsIgnoreCase("productname")) {
            ServerUtils.addItem.add(String.valueOf(value2));
        }


        HashMap<String, String> mystring = new HashMap<>();
        if (key2.equalsIgnoreCase("productName")) {
            mystring.put("productName", String.valueOf(value2));
        }

        if (key2.equalsIgnoreCase("productid")) {
            mystring.put("productid", String.valueOf(value2));
        }

        if (key2.equalsIgnoreCase("listprice")) {
            // Rounds to one decimal: "12.46" becomes 124.6, rounds to 125 and divides back to
            // 12.5.
            float roundOff = Math.round(Float.parseFloat(String.valueOf(String.valueOf(value2))) * 10.0F) / 10.0F;
            mystring.put("listprice", String.valueOf(roundOff));
        }

        mystring.put("qty", "1");
        mystring.isEmpty();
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
                        Utils.printdata("finalPrice",String.valueOf(Double.parseDouble(String.valueOf(result))));
                        Utils.printdata(itemCount_increase.getText().toString(),String.valueOf(getMultily(Double.parseDouble(String.valueOf(result)),Double.parseDouble(itemCount_increase.getText().toString()))));
                        itemMenu_prdCalcAmt.setText(String.valueOf(getMultily(Double.parseDouble(String.valueOf(result)),Double.parseDouble(itemCount_increase.getText().toString()))));
                        entityId =String.valueOf(getMultily(Double.parseDouble(String.valueOf(result)),Double.parseDouble(itemCount_increase.getText().toString())));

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
                                    itemMenu_prdCalcAmt.setText(String.valueOf(getMultily(Double.parseDouble(String.valueOf(Double.parseDouble(value))), Double.parseDouble(itemMenu_itemPrice.getText().toString()))));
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
                                itemMenu_prdCalcAmt.setText(String.valueOf(getMultily(Double.parseDouble(String.valueOf(Double.parseDouble(value))), Double.parseDouble(itemMenu_itemPrice.getText().toString()))));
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
}
