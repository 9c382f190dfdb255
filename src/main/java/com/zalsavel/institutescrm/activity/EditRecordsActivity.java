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
        intent.getStringExtra(ServerUtils.Label);
        moduleName = intent.getStringExtra("moduleName");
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
        boolean i = Utils.isOnline(EditRecordsActivity.this);
        if (i) {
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
                // centre of the window.
                window.showAtLocation(inflatedView, Gravity.CENTER, 40, 60);

            }
        } catch (Exception e) {


        }
    }

}
