package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.adapter.CreateRecordListviewAdapter;
import com.zalsavel.institutescrm.aditional.Error404Activity;
import com.zalsavel.institutescrm.aditional.InventryAddNewItemAdapter;
import com.zalsavel.institutescrm.bean.CreateRecordListViewBean;
import com.zalsavel.institutescrm.bean.InventryAddnewitemBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PotentialCreateActivity extends AppCompatActivity {

    private String RecordId;
    private String ModuleId;
    private ArrayAdapter<String> language_adapter;

    private String admin;
    private EditText edittextRel;
    private Activity activity;
    private String moduleName;

    private List<Map<String, String>> addNewItemarraylist = new ArrayList<>();
    private  HashMap<Integer, Integer> spinnerMap = new HashMap<Integer, Integer>();
    private  JSONArray jsonArray = new JSONArray();

    private List<EditText> alleditText = new ArrayList<>();
    private List<Spinner> allspinner = new ArrayList<>();
    private List<CheckBox> allcheckBox = new ArrayList<>();
    private Map<String, String> commonMap = new HashMap<String, String>();
    private ArrayList<InventryAddnewitemBean> valueArrayAddNewItems = new ArrayList<>();
    private ArrayList<InventryAddnewitemBean> valueArrayAddNewItemssearch = new ArrayList<>();
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo = new ArrayList<>();
    private CheckBox checkBox;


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
     * This is a plain substring test on the whole serialized JSON. It is true if "ADV" appears
     * anywhere, in a key or in a value.
     */
    private boolean dataexists(JSONObject response) {
        boolean returnStr = response.toString().contains("ADV");

        return returnStr;
    }

    private void SaveRecords(){
        for (int i = 0; i < alleditText.size(); i++) {
            commonMap.put(String.valueOf(alleditText.get(i).getTag()),alleditText.get(i).getText().toString());
        }
        // Spinners are written only when admin is "on" or "off", compared without regard to case.
        // Any other value leaves every spinner tag out of commonMap, and a null admin throws here.
        for (int i = 0; i < allspinner.size(); i++) {
            if(admin.equalsIgnoreCase("off")){
                if(allspinner.get(i).getTag().equals("assigned_user_id")){
                    // When admin is "off", the assigned user spinner does not send its visible
                    // text. The selected position is looked up in spinnerMap and the result is
                    // sent with the "19x" prefix, e.g. position 2 mapped to 7 sends "19x7". A
                    // position with no entry in spinnerMap sends "19xnull".
                    commonMap.put(String.valueOf(allspinner.get(i).getTag()), String.valueOf("19x"+String.valueOf(spinnerMap.get(allspinner.get(i).getSelectedItemPosition()))));
                }else{
                    commonMap.put(String.valueOf(allspinner.get(i).getTag()),String.valueOf(allspinner.get(i).getSelectedItem()));
                }
            }else if(admin.equalsIgnoreCase("on")){
                commonMap.put(String.valueOf(allspinner.get(i).getTag()),String.valueOf(allspinner.get(i).getSelectedItem()));
            }
        }
        // Every checkbox tag gets "1" or "0" based on the single checkBox field, not on the
        // checkbox at index i.
        for (int i = 0; i < allcheckBox.size(); i++) {
            if (checkBox.isChecked()) {
                commonMap.put(String.valueOf(allcheckBox.get(i).getTag()),"1");
            }else
            {
                commonMap.put(String.valueOf(allcheckBox.get(i).getTag()),"0");
            }
        }
        // commonMap is a field and is never cleared, so tags from an earlier save stay in it
        // unless a later field with the same tag overwrites them.
        JSONObject RecordDetails = new JSONObject(commonMap);

        // jsonArray is also a field, so each call appends one more record object and keeps the
        // earlier ones.
        jsonArray.put(RecordDetails);

        // RecordId and ModuleId are read from the launching intent only at save time.
        // ListDrwaerIntent later passes them on to the list screen.
        Intent intent = getIntent();
        RecordId = intent.getStringExtra("RecordId") ;
        ModuleId = intent.getStringExtra("ModuleId") ;
        if (Utils.isOnline(this)) {

            // The third argument is an empty string. Offline, the user is sent to the error screen
            // and nothing is queued.
            new saveModulesRecords().execute(new Operations(getApplicationContext()).getCRMURL(), moduleName, "");

        } else {
            Utils.intentAccess(activity, Error404Activity.class);
        }
    }

    /**
     * The value is rounded by formatting it as text and parsing it back, e.g. 2.345 becomes "2.35"
     * and then 2.35 (HALF_EVEN, the DecimalFormat default). Trailing zeros are dropped, and in a
     * locale whose decimal separator is a comma, Double.valueOf fails with NumberFormatException.
     */
    private double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Double.valueOf(twoDForm.format(d));
    }

    @Override
    public void onBackPressed() {
        // The shared static collections in ServerUtils are emptied after the default back
        // handling, so pending item and customer data does not carry over into the next screen
        // that uses them.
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

    @SuppressLint({"LongLogTag", "NewApi", "RtlHardcoded", "SetTextI18n"})
    private void ListDrwaerIntent(JSONObject jsonRootList){
        ArrayList<Map> listRes = new ArrayList<>();
        try {
            // Navigation happens only when "success" is true. A missing "success" key throws
            // JSONException, which is only printed.
            if(jsonRootList.getBoolean("success") == true){
                Intent intent = new Intent(activity, ListModuleRecordsActivity.class);
                intent.putExtra("ModuleId", ModuleId);
                intent.putExtra("ModuleName", moduleName);
                intent.putExtra("RecordId", RecordId);
                intent.putExtra("cvid", "");
                intent.putExtra("Hint", "ModulesActivity");
                // CLEAR_TOP removes this screen if the list activity is already in the task, so
                // back does not return to the filled-in form.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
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
                // optJSONArray returns null when "records" is absent, and the length() call then
                // throws. The generic catch below swallows that.
                JSONArray JAlist_im = jsonRootResult.optJSONArray("records");
                // The shared list is replaced, not merged, so the search filter in the dialogs
                // only sees the latest response.
                addNewItemarraylist.clear();
                for (int i = 0; i < JAlist_im.length(); i++) {
                    HashMap<String, String> m = new HashMap<String, String>();
                    JSONObject JsonObj = JAlist_im.getJSONObject(i);
                    String id = JsonObj.optString("id");
                    String label = JsonObj.optString("label");
                    String email = JsonObj.optString("email");
                    String mobile = JsonObj.optString("mobile");
                    // Labels are stored in proper case so the search filter, which proper-cases
                    // the query, can match on prefix-style text such as "Pen" inside "Pen drive".
                    m.put("label", properCase(label));
                    m.put("productid", id);
                    m.put("brand", email);
                    m.put("category", mobile);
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
                ArrayList<Map> listRes = new ArrayList<>();
                String name="";
                String productid="";
                String category="";
                String brand="";

                valueArrayAddNewItemssearch.clear();
                for (int i = 0; i < addNewItemarraylist.size(); i++) {
                    // The match is case-sensitive against the proper-cased query, so "pen" matches
                    // "Pen" but not "Blue pen". An empty query matches every row.
                    if (addNewItemarraylist.get(i).get("label").contains(properCase(newText))) {
                        name = addNewItemarraylist.get(i).get("label");
                        productid = addNewItemarraylist.get(i).get("productid");
                        // Records built in ListDrwaer2 have no "qty" key, so category is always
                        // null here.
                        category = addNewItemarraylist.get(i).get("qty");
                        brand = addNewItemarraylist.get(i).get("brand") + "--" + addNewItemarraylist.get(i).get("category");
                        InventryAddnewitemBean bean = new InventryAddnewitemBean((name), brand, productid);
                        valueArrayAddNewItemssearch.add(bean);
                    }
                }

                // A new adapter is built on each keystroke over the filtered copy, so
                // valueArrayAddNewItems itself is never changed by the search.
                InventryAddNewItemAdapter inventryAddNewItemAdapter = new InventryAddNewItemAdapter(PotentialCreateActivity.this, R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItemssearch, dialogBuilder, alertDialog, "", moduleName);
                alert_add_new_items_listview.setAdapter(inventryAddNewItemAdapter);
                inventryAddNewItemAdapter.notifyDataSetChanged();

                return false;
            }

        });

    }

    /**
     * inputVal must be non-null. Only the first character is uppercased and the rest are
     * lowercased, e.g. "mOBILE" becomes "Mobile".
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
     * edittext is not used. pos is passed on as the view id of the field that the chosen product
     * fills in.
     */
    private void onclicklist(ImageView img, EditText edittext, int pos) {
        img.setOnClickListener(v -> {
            valueArrayAddNewItemsTwo.clear();
            addNewItemModuleTwo(pos);
        });
    }

    private void addNewItemModuleTwo(int pos){
        if (Utils.isOnline(this)) {

            // This always asks for the "Products" module with "0" as the third argument. pos
            // travels as text so the result can find its target field.
            new fetchModulesloadproductTwo().execute(new Operations(getApplicationContext()).getCRMURL(), "Products","0",String.valueOf(pos));
        } else {
            // Offline, a dialog offers the system settings instead of making the request.
            Utils.showDialog(this, "No Internet Access", "Application need Internet to continue Service", (dialogInterface, whichButton) -> {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
        }


    }

    private void loadproductDataTwo(JSONObject jsonRootList, int pos) {
        try {
            if(jsonRootList.getBoolean("success") == true){
                JSONObject jsonRootResult = jsonRootList.getJSONObject("result");

                JSONArray JAlist_im = jsonRootResult.optJSONArray("records");


                // This overwrites the same list that ListDrwaer2 fills, so only the most recent
                // fetch is searchable.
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

    private void setAdapterTwo(List<Map<String, String>> result, int pos) {
        try {
            for (int i = 0; i < result.size(); i++) {
                String name = result.get(i).get("label");
                String listprice = result.get(i).get("listprice");
                String productid = result.get(i).get("productid");
                // category is read but not used, and "qty" is never stored by loadproductDataTwo.
                String category = result.get(i).get("qty");


                CreateRecordListViewBean bean = new CreateRecordListViewBean(productid, name, listprice);
                valueArrayAddNewItemsTwo.add(bean);

            }
            fnShowCustomAlertDialogTwo(pos);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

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
                    // The filtered results are plain labels in a simple ArrayAdapter. Once the
                    // user types, the row tap below gets the label string rather than a bean.
                    if (addNewItemarraylist.get(i).get("label").contains(properCase(newText))) {

                        listRes.add(addNewItemarraylist.get(i).get("label"));
                    }
                }

                language_adapter = new ArrayAdapter<String>(PotentialCreateActivity.this, android.R.layout.simple_list_item_1, listRes);
                product_list_view_edit.setAdapter(language_adapter);
                return false;
            }
        });

        product_list_view_edit.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < alleditText.size(); i++) {
                // The target field is found by comparing its view id with pos. Every field whose
                // id equals pos receives the text of the tapped row.
                if (pos == alleditText.get(i).getId()) {
                    View getView = alleditText.get(i).findViewById(pos);
                    // Before any search, the list holds CreateRecordListviewAdapter rows, so the
                    // text is whatever String.valueOf gives for that row item.
                    alleditText.get(i).setText(String.valueOf(product_list_view_edit.getItemAtPosition(position)));
                }
            }
            alertDialog.dismiss();
        });


        // The dialog is shown before its adapter is set. The adapter also gets alertDialog and
        // alleditText so it can fill a field and close the dialog itself.
        alertDialog.show();
        CreateRecordListviewAdapter inventryAddNewItemAdapter = new CreateRecordListviewAdapter(PotentialCreateActivity.this, R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItemsTwo, dialogBuilder, alertDialog, pos, alleditText, edittextRel);
        product_list_view_edit.setAdapter(inventryAddNewItemAdapter);
        inventryAddNewItemAdapter.notifyDataSetChanged();
    }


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
    /**
     * This is integer multiplication, so large quantities overflow silently instead of raising an
     * error.
     */
    private int getMultiplicationTotal(int i, int j) {
        return i * j;
    }
    private double getMultily(double i, double j) {
        return i * j;
    }

}
