/*
 * Lets the user edit a CRM record: it loads the record, picks related items from server lists and
 * saves the result, doing each network call in an AsyncTask subclass. Each task sends the
 * SessionId, username and password fields to ServerUtils in doInBackground, then checks the JSON
 * "success" flag in onPostExecute on the UI thread before passing the result to ListDrwaer,
 * ShowEditPopupWindow or the item picker. The item picker runs in this order: image click,
 * addNewItemModule, fetchModulesloadproduct, loadproductData, setAdapter, fnShowCustomAlertDialog.
 * That last step writes the chosen label into the EditText in alleditText whose id matches the
 * related field. Running totals live in sub_Total and are copied into commonMap by calculate and
 * submitTotal.
 */
package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.adapter.CreateRecordListviewAdapter;
import com.zalsavel.institutescrm.bean.CreateRecordListViewBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//This activity is used to edit records.
public class EditRecordsActivity extends AppCompatActivity {

    /**
     * Fields the picker dialog searches by view id; a chosen label is written only into entries
     * whose getId equals the related field id passed through the fetch.
     */
    private List<EditText> alleditText = new ArrayList<>();

    private Activity activity;
    /**
     * Form values keyed by request field name; calculate and submitTotal keep
     * "subtotal"/"hdnSubTotal" and "total"/"hdnGrandTotal" equal to the text shown in the total
     * views.
     */
    private Map<String, String> commonMap = new HashMap<>();

    private String TAG ="EditRecordsActivity";
    private TextView sub_total_textView,total_textView,gst_textView;

    /**
     * Three loading tasks share this single reference: each onPreExecute stores a new dialog here,
     * and each onPostExecute dismisses whatever dialog the field holds at that moment.
     */
    private ProgressDialog pDialog;
    private ArrayAdapter<String> language_adapter;

    /**
     * Passed unchanged as the last argument of ServerUtils.saveRecord when the record is saved.
     */
    private JSONArray jsonArray;

    private String SessionId;
    private String  username;
    private String  password;

    /**
     * Handed to CreateRecordListviewAdapter along with alleditText when the picker dialog is
     * built.
     */
    private EditText edittextRel;

    /**
     * Running subtotal starting at 0; each calculate call moves it up or down by one price, so it
     * reflects every call made since the activity was created.
     */
    private double sub_Total = 0;
    /**
     * Cleared each time a new product list is parsed in loadproductData.
     */
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItems = new ArrayList<>();
    /**
     * Parsed picker rows, each a map with keys "label", "productid" and "listprice"; the search
     * filter reads labels from this list.
     */
    private List<Map<String, String>> addNewItemarraylist = new ArrayList<>();
    /**
     * Beans built from addNewItemarraylist in setAdapter; this is the list the picker's custom
     * adapter shows.
     */
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo = new ArrayList<>();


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
        // For "increse" the grand total is subtotal plus rounded tax, e.g. 1000.5 + 180 = 1180.5;
        // for "decrese" the tax is subtracted from the subtotal instead.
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
            text = String.valueOf(getAddition(Double.parseDouble(String.valueOf(mainamont)),Double.parseDouble(String.valueOf(amountper))));
        else if(increse.equalsIgnoreCase("decrese"))
            text = String.valueOf(getSubstraction(Double.parseDouble(String.valueOf(mainamont)),Double.parseDouble(String.valueOf(amountper))));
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
            new ArrayList<>();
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
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On a parse failure or any other exception, the empty object is returned, and
            // onPostExecute handles it as a failure.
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
            new ArrayList<>();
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
                    Utils.showDialog(getApplicationContext(), jerror, errormessage, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.intentAccess(EditRecordsActivity.this, LoginActivity.class);
                        }
                    });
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
                String product_quantity = values.get(i).get("qty");

                // Each bean gets id, name and price, in that order; the row's "qty" value is read
                // but not passed to the bean.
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
                    EditText editText = alleditText.get(i).findViewById(relatedTo);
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
            new ArrayList<>();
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
            new ArrayList<>();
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
}
