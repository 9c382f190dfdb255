package com.zalsavel.institutescrm.aditional;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.activity.ListModuleRecordsActivity;
import com.zalsavel.institutescrm.activity.LoginActivity;
import com.zalsavel.institutescrm.adapter.CreateRecordListviewAdapter;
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

public class InventryActivity extends AppCompatActivity {

    private String TAG = InventryActivity.class.getSimpleName();
    private List<Map<String, String>> addNewItemarraylist = new ArrayList<Map<String, String>>();

    private ProgressDialog pDialog;
    private ArrayAdapter<String> language_adapter;
    private EditText edittextRel;
    private String SessionId,username,password,moduleName,RecordId,ModuleId,getString;
    private Activity activity;

    private JSONArray jsonArray = new JSONArray();
    private List<EditText> alleditText = new ArrayList<EditText>();
    private List<Spinner> allspinner = new ArrayList<Spinner>();
    private List<CheckBox> allcheckBox = new ArrayList<CheckBox>();
    private Map<String,String> commonMap = new HashMap<>();
    private ArrayList<InventryAddnewitemBean> valueArrayAddNewItems= new ArrayList <>();
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo= new ArrayList <>();
    private CheckBox checkBox;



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
     * This is a plain substring test on the whole serialised object, so "ADV" appearing in any key
     * or value, not just one particular field, counts as a match.
     */
    private boolean dataexists(JSONObject describeDetails) {

        // The result is true whenever the marker text is present anywhere in the object.
        if (describeDetails.toString().contains("ADV")) {
            return true;
        } else {
            return false;
        }
    }


    private void SaveRecords() {
        Log.d(this.TAG, "saveModulesRecords");

        for (int i = 0; i < alleditText.size(); i++) {
            commonMap.put(String.valueOf(alleditText.get(i).getTag()),alleditText.get(i).getText().toString());
        }
        for (int i = 0; i < allspinner.size(); i++) {
            // String.valueOf turns a spinner with no selection into the text "null" rather than
            // leaving the key out.
            commonMap.put(String.valueOf(allspinner.get(i).getTag()),String.valueOf(allspinner.get(i).getSelectedItem())
            );
        }

        for(int i = 0;i<allcheckBox.size();i++)
        {
            if (allcheckBox.get(i).isChecked()) {
                // Check boxes are sent as "1" or "0", never as true or false.
                commonMap.put(String.valueOf(allcheckBox.get(i).getTag()),"1");
            } else {
                commonMap.put(String.valueOf(allcheckBox.get(i).getTag()),"0");

            }
        }

        // Keys are each view's tag as text, so two views sharing a tag collapse into one entry,
        // with the later list (spinners over edit texts, check boxes over both) winning because it
        // is written last.
        JSONObject jobj = new JSONObject(commonMap);
        jsonArray.put(jobj);
        Intent i = getIntent();
        // RecordId and ModuleId are read here rather than when the activity starts, so they are
        // only set once a save has been attempted, and ListDrwaerIntent relies on them being set
        // by then.
        RecordId = i.getStringExtra("RecordId");
        ModuleId = i.getStringExtra("ModuleId");

        if (Utils.isOnline(this)) {
            Log.d(this.TAG, "ACCESS INTERNET");
            // The field jsonArray is never cleared, so each call to SaveRecords appends another
            // object and a second save sends every earlier snapshot along with the new one.
            new saveModulesRecords().execute(new Operations(activity).getCRMURL(), moduleName, "");
        } else {
            Log.d(this.TAG, "NO INTERNET ACCESS");
            Utils.intentAccess(activity, Error404Activity.class);
        }

    }

    //rounds a value to at most two decimal places
    private double roundTwoDecimals(double d) {
        // The pattern "#.##" drops trailing zeros, so 2.5 formats as "2.5" and 2.345 rounds to
        // "2.35". The format follows the default locale, so a locale that writes a decimal comma
        // yields text that Double.valueOf cannot parse.
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Double.valueOf(twoDForm.format(d));
    }

    //opens the module record list after a successful save
    @SuppressLint({"LongLogTag", "NewApi", "RtlHardcoded", "SetTextI18n"})
    private void ListDrwaerIntent(JSONObject jsonObject) {

        List<Map<String, String>> addContactarraylistFetchedValue = new ArrayList<Map<String, String>>();
        try {
            // getBoolean throws JSONException when "success" is missing, so an empty object from a
            // failed request ends in the catch block and no screen is opened.
            if (jsonObject.getBoolean("success")) {
                Intent intent = new Intent(activity, ListModuleRecordsActivity.class);
                intent.putExtra("ModuleId", ModuleId);
                intent.putExtra("ModuleName", moduleName);
                intent.putExtra("RecordId", RecordId);
                // CLEAR_TOP removes activities stacked above an existing
                // ListModuleRecordsActivity, so going back afterwards does not return to this
                // form.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // Any reply that is not a success sends the user to LoginActivity once the dialog
                // is dismissed, whatever the error code says.
                Utils.showDialog(activity, jsonObject.getJSONObject("error").getString("code"), jsonObject.getJSONObject("error").getString("message"), (dialog, which) -> startActivity(new Intent(activity, LoginActivity.class)));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // The shared lists in ServerUtils are emptied after the activity finishes, so items chosen
        // here do not carry over into the next form that reads them.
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


    @SuppressLint("LongLogTag")
    private void ListDrwaer2(JSONObject jsonObject) {
        Log.d(this.TAG, "ListDrwaer2");
        try {
            if (jsonObject.getBoolean("success")) {
                JSONObject obj = jsonObject.getJSONObject("result");
                // optJSONArray returns null when "records" is absent, and the loop below then
                // throws NullPointerException, which the general catch block only logs.
                JSONArray jsonArray_record = obj.optJSONArray("records");


                // The shared product list is replaced rather than appended to, so the search
                // filter and setAdapter only ever see the latest fetch.
                addNewItemarraylist.clear();
                for (int i = 0; i < jsonArray_record.length(); i++) {
                    HashMap<String, String> jsonvalue = new HashMap<String, String>();
                    JSONObject jsonObject_record = jsonArray_record.getJSONObject(i);
                    String id = jsonObject_record.optString("id");
                    String label = jsonObject_record.optString("label");
                    String listprice = jsonObject_record.optString("price");
                    // Labels are stored in proper case because the search filter compares them
                    // against properCase of the typed text.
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
     * This is not null-safe: a null input throws on length(). Example: "wIDGET" becomes "Widget".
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


    private void onclicklist(ImageView imageView, EditText edittextRe1, int id) {
        imageView.setOnClickListener(v -> {
            // The second list is emptied before every fetch because setAdapterTwo only appends,
            // and reopening the popup would otherwise show each product twice.
            valueArrayAddNewItemsTwo.clear();
            addNewItemModuleTwo(id);
        });

    }


    private void addNewItemModuleTwo(int relatedTo) {

        if (Utils.isOnline(this)) {
            // The parameters are the URL, the module, the start offset "0" and the related field
            // id; fetchModulesloadproductTwo parses the last two with Integer.parseInt.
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
                // disc is read but never used, and the "qty" key is never put into these maps, so
                // it is always null.
                String disc = adapterList.get(i).get("qty");

                CreateRecordListViewBean contact = new CreateRecordListViewBean(id, name, price);
                valueArrayAddNewItemsTwo.add(contact);
            }
            fnShowCustomAlertDialogTwo(relatedTo);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void fnShowCustomAlertDialogTwo(int relatedTo) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        LayoutInflater adbInflater = getLayoutInflater();
        View eulaLayout = adbInflater.inflate(R.layout.alert_list_view_edit, null);
        adb.setView(eulaLayout);
        final AlertDialog dialog = adb.create();
        ListView product_list_view = eulaLayout.findViewById(R.id.product_list_view_edit);

        // filter the product list by label
        SearchView searchView = eulaLayout.findViewById(R.id.search_view_edit);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String arg0) {
                onSearchRequested();

                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {

                ArrayList<String> addtolist = new ArrayList<String>();
                addtolist.clear();
                for (int i = 0; i < addNewItemarraylist.size(); i++) {
                    // Matching is case-sensitive against the proper-cased query, so typing "wid"
                    // matches "Widget" but typing "dget" does not, because the query becomes
                    // "Dget". An empty query returns every label.
                    if (addNewItemarraylist.get(i).get("label").contains(properCase(text))) {
                        addtolist.add(addNewItemarraylist.get(i).get("label"));
                    }

                }
                // A new adapter is built on every keystroke, and it replaces the
                // CreateRecordListviewAdapter set below once the user starts typing.
                language_adapter = new ArrayAdapter<String>(InventryActivity.this, android.R.layout.simple_list_item_1, addtolist);

                product_list_view.setAdapter(language_adapter);

                return false;
            }
        });


        product_list_view.setOnItemClickListener((arg0, arg1, position, id) -> {

            for (int i = 0; i < alleditText.size(); i++) {
                // Only the edit text whose view id equals relatedTo receives the chosen label.
                // Each click selects a plain label string, not a bean.
                if (relatedTo == alleditText.get(i).getId()) {
                    alleditText.get(i).findViewById(relatedTo);
                    alleditText.get(i).setText(String.valueOf(product_list_view.getItemAtPosition(position)));
                }
            }
            dialog.dismiss();
        });

        Log.d(this.TAG, "call InventryAddNewItemAdapter");
        // The dialog is shown before the adapter is attached, and the adapter is given both the
        // dialog and the edit text list so it can fill the field and close the popup itself.
        dialog.show();

        CreateRecordListviewAdapter renuseAdapter = new CreateRecordListviewAdapter(this, R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItemsTwo, adb, dialog, relatedTo, alleditText, edittextRel);
        product_list_view.setAdapter(renuseAdapter);
        renuseAdapter.notifyDataSetChanged();
    }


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
     * Integer multiplication wraps around on overflow without any warning.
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


    private class fetchModulesloadproductTwo extends AsyncTask<String, String, JSONObject> {
        int related_to;

        @SuppressLint("LongLogTag")
        @Override
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
            super.onPreExecute();
            // All the tasks share a single pDialog field, so if two tasks overlap the first to
            // finish dismisses the dialog the later one created, and the other dialog stays on
            // screen.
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
            new ArrayList<>();
            try {
                // related_to is saved on the task before the request is made, so onPostExecute
                // still has it even when the request fails.
                related_to = Integer.parseInt(parmas[3]);
                String responce = ServerUtils.fetchModuleRecord(SessionId, username, password, parmas[0], parmas[1], Integer.parseInt(parmas[2]), "");
                // This is a substring test, so any successful reply containing the word "error" in
                // its data is treated as an error.
                if (responce.contains("error")) {
                    Log.d(TAG, "-if responce contants error message");
                    jsonObject = new JSONObject(responce);

                    // getString throws if "code" or "message" is not at the top level, and the
                    // catch block then returns the partly parsed object.
                    String errorCode = jsonObject.getString("code");
                    String errorMessage = jsonObject.getString("message");

                    // Showing a dialog from the background thread with the application context can
                    // throw, and the catch block then swallows it.
                    Utils.showDialog(getApplicationContext(), errorCode, errorMessage, (dialog, which) -> Utils.intentAccess(InventryActivity.this, LoginActivity.class));
                } else {
                    jsonObject = new JSONObject(responce);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On any failure this returns an empty object, and the success check in onPostExecute
            // then throws, so the popup is never shown.
            return jsonObject;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            loadproductDataTwo(jsonObject, related_to);
            pDialog.dismiss();
        }
    }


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
            new ArrayList<>();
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
            new ArrayList<>();
            try {
                // The first parameter is the CRM address and the second the module name.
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
                // getBoolean throws JSONException on the empty object returned after a failure, so
                // the catch block runs and the progress dialog is still dismissed afterwards.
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
            // The dismiss call sits outside the try block, so the dialog closes on every path
            // through this method.
            pDialog.dismiss();
        }

    }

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

                // The whole accumulated jsonArray is sent, not just the newest record.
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


}
