package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.aditional.InventryActivity;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment of the activity holding four AsyncTasks that talk to the server through ServerUtils;
 * they share one pDialog field, so a task started while another runs overwrites the reference and
 * the earlier dialog is no longer dismissed by its own task.
 */
public class PotentialCreateActivity extends AppCompatActivity
{
    private String TAG= InventryActivity.class.getSimpleName();
    private JSONArray jsonArray=new JSONArray();
    private String SessionId,username,password;
    private String getString;
    private ProgressDialog pDialog;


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

                // args[0] and args[1] are passed in swapped order relative to the other tasks; the
                // caller must supply them in the order createSaveRecord expects, and at least two
                // arguments or an ArrayIndexOutOfBoundsException is swallowed below and an empty
                // object is returned.
                String response=String.valueOf(ServerUtils.createSaveRecord(SessionId,username,password,args[1],jsonArray,args[0]));
                // The check is a plain substring test on the whole response, so any record text
                // containing "error" is routed into this branch and then requires "code" and
                // "message" keys, otherwise the JSONException lands in the catch.
                if(response.contains("error")){
                    response1=new JSONObject(response);
                    String Code=response1.getString("code");
                    String ErrorMessage=response1.getString("message");
                    // Runs on the background thread and uses the application context rather than
                    // the activity; the OnClickListener still reopens LoginActivity from this
                    // activity.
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

            // On any failure this is an empty JSONObject, which makes getBoolean("success") in
            // onPostExecute throw and skip ListDrwaerIntent, but the dialog is still dismissed
            // afterwards.
            return response1;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject result) {
            JSONObject jsonObject = result;
            try {
                // getBoolean throws JSONException when "success" is missing, so only a response
                // explicitly carrying success=true reaches the handler.
                boolean success= jsonObject.getBoolean("success");
                if(success) {
                    ListDrwaerIntent(jsonObject);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            pDialog.dismiss();
        }
    }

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
            ArrayList<HashMap<String, String>> list=new ArrayList<HashMap<String,String>>();
            try {

                // Expects args[0] and args[1]; the response is parsed without the "error" check,
                // so error payloads are handled only by the success flag in onPostExecute.
                String response=ServerUtils.describeCreate(SessionId,username,password,args[0],args[1]);
                response1=new JSONObject(response);


            } catch (Exception e) {
                e.printStackTrace();
            }

            return response1;
        }
        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject result) {
            Log.d(TAG, "onPostExecute");

            JSONObject jsonObject = result;
            try {
                boolean success= jsonObject.getBoolean("success");
                if(success) {
                    ListDrwaerlayoutdata(jsonObject);
                }
                else{
                    // A false success value is only logged; nothing is shown to the user.
                    Log.d(TAG, "-if responce contants error message");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            pDialog.dismiss();
        }
    }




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
            ArrayList<HashMap<String, String>> list=new ArrayList<HashMap<String,String>>();
            try {

                // args[2] must parse as an int, e.g. "20"; a non-numeric value throws
                // NumberFormatException and an empty JSONObject is returned. The final argument is
                // always an empty string here.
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
            // Unlike the other tasks, the result is passed on without checking "success", so
            // ListDrwaer2 also receives error objects and empty objects from failed calls.
            ListDrwaer2(result);
            pDialog.dismiss();
        }
    }

    private class fetchModulesloadproductTwo extends AsyncTask<String, String, JSONObject> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask orders these, so the value is
         * visible there.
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
            ArrayList<HashMap<String, String>> list=new ArrayList<HashMap<String,String>>();


            try {
                // Parsed before the request so a non-numeric args[3] aborts the call entirely;
                // related_to then stays 0 and onPostExecute still calls loadproductDataTwo with an
                // empty result.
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
            loadproductDataTwo(result,related_to);
            pDialog.dismiss();
        }

    }
}
