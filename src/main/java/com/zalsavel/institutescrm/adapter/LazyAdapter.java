/*
 * Renders one card per CRM record in a list, choosing which record fields fill each text view and
 * which parts of the card to show from the module name given to the constructor. The constructor
 * keeps the activity, the record list and the session and module details. getView then makes one
 * pass per row: it binds the check-in button from the record's track status, fills the texts in a
 * per-module branch, works out five per-row values (name, number, record id, status, related
 * lead), and attaches click listeners that read those values. Taps on the card's buttons start
 * other screens with Intents, open the dialer, or report a check-in change to
 * ListModuleRecordsActivity. Rows are not recycled, so each call inflates and binds a new card and
 * no state carries over between records.
 */
package com.zalsavel.institutescrm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.RastAPI.SyncPostResponseApi;
import com.zalsavel.institutescrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.listmodulerecords.ListRecordResponseSuccess;
import com.zalsavel.institutescrm.Utils.ColorGenerator;
import com.zalsavel.institutescrm.Utils.RoundedLetterView;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.activity.CommentsActivity;
import com.zalsavel.institutescrm.activity.CreateRecordsActivity;
import com.zalsavel.institutescrm.activity.DetailViewModuleRecordsActivity;
import com.zalsavel.institutescrm.activity.ListModuleRecordsActivity;
import com.zalsavel.institutescrm.activity.WebviewActivity;

import im.delight.android.location.SimpleLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter whose rows all come from recordListdata; the other fields are carried into the
 * Intent extras and toasts that the rows' listeners create.
 */
public class LazyAdapter extends BaseAdapter {

	/**
	 * Used as the Context for inflating, colours, fonts, toasts and every startActivity call from
	 * a row.
	 */
	private Activity activity;
	String moduleId;
	String SessionId;
	String username;
	String password;
	String modulelabel;
	/**
	 * Static, so one inflater is shared by all instances, and each constructor replaces it with
	 * one from its own activity.
	 */
	private static LayoutInflater inflater = null;
	RoundedLetterView roundedLetterView;
	String mobile;
	Context context;
	private  SimpleLocation mLocation;
	protected double latitude;
	protected double longitude;
	/**
	 * Log tag, used only when a check-in tap logs the row position.
	 */
	private String TAG = "LazyAdapter";

	/**
	 * Picks the binding branch in getView and the behaviour of each click listener. The match is
	 * case-insensitive everywhere except the detail-button test for "Calls".
	 */
	String moduleName = "";
	/**
	 * Backs getCount and every per-row lookup by position; the reference passed to the constructor
	 * is stored, not copied into this ArrayList.
	 */
	private List<ListRecordResponseSuccess> recordListdata = new ArrayList<>();
	private SyncPostResponseApi responseApi = null;
	String userid;

	LocationUpdateRequestDAO RequestDAO;

	/**
	 * Stores its arguments and takes the layout inflater from the activity. No view work happens
	 * here, so the adapter must be built with the list it will show.
	 */
	public LazyAdapter(final Activity a, List<ListRecordResponseSuccess> listdata, String moduleName, String moduleId, String sessionId, String username, String password, String modulelabel ) {
		activity = a;
		this.recordListdata = listdata;
		this.moduleName = moduleName;
		this.moduleId = moduleId;
		this.SessionId = sessionId;
		this.username = username;
		this.password = password;
		this.modulelabel = modulelabel;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * One type, and getItemViewType keeps rows out of recycling, so visibility and colour set by
	 * one module branch are not carried over to a different record's row, whatever the count.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getCount() {
		// Row count equals the record count, so an empty list shows no rows.
		return recordListdata.size();
	}

	/**
	 * Returns the boxed position rather than the record; callers must look the record up in
	 * recordListdata themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	/**
	 * Rows are not recycled: each is built afresh for its own record.
	 */
	@Override
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}


	/**
	 * Caches the card's child views on the row through setTag, so the row keeps its lookups and
	 * the listeners created in getView can reach its views later.
	 */
	private final class ViewHolder {
		private TextView txt_val1;
		private TextView txt_val2;
		private TextView txt_val3;
		private TextView txt_labelstatus;
		private TextView txt_val4;
		private TextView txt_val5;
		private TextView lbl_lastupdate;
		private TextView txt_lastupdate;
		private TextView txt_record_id;
		private LinearLayout linear_leadstatus;
		private LinearLayout check_in_layout;
		private LinearLayout comments_in_layout;
		private LinearLayout call_in_layout;
		private LinearLayout detail_in_layout;
		private TextView list_item_check_txt;
		private TextView list_item_comments_txt;
		private TextView list_item_call_txt;
		private TextView list_item_detail_txt;
		private ImageView list_item_check_img;
		private ImageView list_item_call_img;
		private ImageView list_item_comments_img;
		private ImageView list_item_detail_img;
		private View Btw_view;
		private LinearLayout bottom_card_view;
	}

	/**
	 * Builds the card for one record. It binds the check-in button, runs one module branch that
	 * fills the texts, hides parts of the card and sets the five final per-row values, then sets
	 * the badge and adds one listener each to the row, its badge and its four buttons. Any
	 * exception thrown while binding (for example a null field value reaching equalsIgnoreCase) is
	 * printed and the row is returned as far as it was bound.
	 */
	@Override
	@SuppressLint("SetTextI18n")
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		View vi = convertView;
		final LazyAdapter.ViewHolder holder;
		// These are final because the anonymous listeners below capture them. Every module branch
		// must assign all five, or the listener code will not compile.
		final  String  user_name, Mobile_no, record_id, current_status,relatedleadid;
		try {
			// With IGNORE_ITEM_VIEW_TYPE the list passes no old view, so this inflate path is the
			// usual one; the tag branch still copes if a view is handed in.
			if (convertView == null) {
				holder = new ViewHolder();
				vi = inflater.inflate(R.layout.inflate_module_list_items, null);

				holder.txt_record_id = vi.findViewById(R.id.txt_record_id);
				holder.txt_val1 = (TextView) vi.findViewById(R.id.lbl_name);
				holder.txt_val2 = vi.findViewById(R.id.lbl_companyname);
				holder.txt_val3 = vi.findViewById(R.id.lbl_mobile_no);
				holder.txt_val4 = vi.findViewById(R.id.lbl_status_follow);
				holder.txt_labelstatus = vi.findViewById(R.id.labelstatus);
				holder.txt_lastupdate = (TextView) vi.findViewById(R.id.lastupdate);
				holder.lbl_lastupdate = vi.findViewById(R.id.lbl_lastupdate);
				holder.linear_leadstatus = vi.findViewById(R.id.linear_leadstatus);
				holder.check_in_layout = vi.findViewById(R.id.check_in_layout);
				holder.comments_in_layout = vi.findViewById(R.id.comments_in_layout);
				holder.call_in_layout = vi.findViewById(R.id.call_in_layout);
				holder.bottom_card_view = vi.findViewById(R.id.bottom_card_view);
				holder.detail_in_layout = vi.findViewById(R.id.detail_in_layout);
				holder.list_item_call_txt = vi.findViewById(R.id.list_item_call_txt);
				holder.list_item_comments_txt = vi.findViewById(R.id.list_item_comments_txt);
				holder.list_item_check_txt = vi.findViewById(R.id.list_item_check_txt);
				holder.list_item_detail_txt = vi.findViewById(R.id.list_item_detail_txt);
				holder.list_item_check_img = (ImageView) vi.findViewById(R.id.list_item_check_img);
				holder.list_item_comments_img = vi.findViewById(R.id.list_item_comments_img);
				holder.list_item_call_img = vi.findViewById(R.id.list_item_call_img);
				holder.list_item_detail_img = vi.findViewById(R.id.list_item_detail_img);
				holder.Btw_view = vi.findViewById(R.id.btw_view);
				// The shared field only keeps the badge of the most recently inflated row; the
				// code below looks the badge up again on vi for each row.
				roundedLetterView = vi.findViewById(R.id.roundedLetterView_module_list);


				vi.setTag(holder);
			} else {
				vi = convertView;
				holder = (LazyAdapter.ViewHolder) vi.getTag();
			}

			// The button shows the opposite of the record's last action: a record whose status is
			// "Check Out" shows red "Check Out", and any other value, including an empty one,
			// shows green "Check In". The Calls branch later changes the text to "Play" but keeps
			// this colour.
			if (recordListdata.get(position).getTrackStatus().equals("Check Out")) {
				holder.list_item_check_txt.setTextColor(Color.parseColor("#ff0000"));
				holder.list_item_check_txt.setText("Check Out");
				holder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.red), PorterDuff.Mode.SRC_IN);
			} else {
				holder.list_item_check_txt.setTextColor(Color.parseColor("#15c908"));
				holder.list_item_check_txt.setText("Check In");
				holder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.green_light), PorterDuff.Mode.SRC_IN);
			}


			// Each branch treats both an empty string and the text "null", in any case, as missing
			// and shows "Data Unavailable" in its place.
			if (moduleName.equalsIgnoreCase("Leads")) {
				String name = recordListdata.get(position).getValue0();
				String mobile_no = recordListdata.get(position).getValue2();
				String company_name = recordListdata.get(position).getValue4();
				String email = recordListdata.get(position).getValue1();
				String leadid = recordListdata.get(position).getValue5();
				String lastupdate = recordListdata.get(position).getLastUpdate();
				// Leads hide the check-in button and the fourth text line; the status row keeps
				// its layout visibility and shows the company name.
				holder.check_in_layout.setVisibility(View.GONE);
				holder.txt_val4.setVisibility(View.GONE);
				if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					// Upper-cases only the first letter, e.g. "ravi kumar" becomes "Ravi kumar".
					// The empty check above ensures substring(0,1) has a character to take.
					holder.txt_val1.setText(name.substring(0,1).toUpperCase() + name.substring(1));
				}
				if (mobile_no.equalsIgnoreCase("") || mobile_no.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText(mobile_no);

				}
				if (email.equalsIgnoreCase("") || email.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
					// The red colour is set only on this path and is never reset. That holds
					// because each row is bound once.
					holder.txt_val3.setTextColor(Color.parseColor("#FF0000"));
				} else {
					holder.txt_val3.setText(email);
				}
				if (company_name.equalsIgnoreCase("") || company_name.equalsIgnoreCase("null")) {
					holder.txt_labelstatus.setText("Data Unavailable");
				} else {
					holder.txt_labelstatus.setText(company_name);

				}
				if (lastupdate.equalsIgnoreCase("") || lastupdate.equalsIgnoreCase("null")) {
					holder.txt_lastupdate.setText("Data Unavailable");
				} else {
					holder.txt_lastupdate.setText(lastupdate);
				}
				user_name = name;
				// Mobile_no takes value1, the same value shown in txt_val3, and the call button
				// dials it and the comments screen receives it.
				Mobile_no = email;
				current_status = "0";
				record_id = leadid;
				relatedleadid = "";
			}

			else if (moduleName.equalsIgnoreCase("Potentials")) {

				String potentialname = recordListdata.get(position).getValue0();
				String mobile_no = recordListdata.get(position).getValue1();
				String stagename = recordListdata.get(position).getValue4();
				String accountname = recordListdata.get(position).getValue2();
				String potentialid = recordListdata.get(position).getValue5();
				String lastupdate = recordListdata.get(position).getLastUpdate();

				holder.txt_val4.setVisibility(View.GONE);
				if (potentialname.equalsIgnoreCase("") || potentialname.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(potentialname.substring(0,1).toUpperCase() + potentialname.substring(1));
				}
				if (accountname.equalsIgnoreCase("") || accountname.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText(accountname);
				}
				if (mobile_no.equalsIgnoreCase("") || mobile_no.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
					holder.txt_val3.setTextColor(Color.parseColor("#FF0000"));
				} else {
					holder.txt_val3.setText(mobile_no);
				}
				if (stagename.equalsIgnoreCase("") || stagename.equalsIgnoreCase("null")) {
					holder.txt_labelstatus.setText("Data Unavailable");
				} else {
					holder.txt_labelstatus.setText(stagename);

				}
				if (lastupdate.equalsIgnoreCase("") || lastupdate.equalsIgnoreCase("null")) {
					holder.txt_lastupdate.setText("Data Unavailable");
				} else {
					holder.txt_lastupdate.setText(lastupdate);
				}

				user_name = potentialname;
				Mobile_no = mobile_no;
				record_id = potentialid;
				current_status = "0";
				relatedleadid = "";
			}


			else if (moduleName.equalsIgnoreCase("Products")) {
				String name = recordListdata.get(position).getValue0();
				String phoneno = recordListdata.get(position).getValue1();
				String description = recordListdata.get(position).getValue2();
				String productid = recordListdata.get(position).getValue3();
				holder.txt_val4.setVisibility(View.VISIBLE);
				holder.linear_leadstatus.setVisibility(View.GONE);
				if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(name);
				}
				if (phoneno.equalsIgnoreCase("") || phoneno.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText(phoneno);
				}
				if (description.equalsIgnoreCase("") || description.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(description);
				}

				Typeface tf1 = Typeface.createFromAsset(activity.getAssets(), "fonts/Sans_Regular.ttf");
				RoundedLetterView mRoundedLetterView = vi.findViewById(R.id.roundedLetterView_module_list);
				int color = ColorGenerator.MATERIAL.getColor(position);
				// An empty name leaves the badge title as it was inflated; only the typeface and
				// colour are applied.
				if (!(name.isEmpty())) {
					mRoundedLetterView.setTitleText(String.valueOf(name.charAt(0)).toUpperCase());
				}
				mRoundedLetterView.setTextTypeface(tf1);
				mRoundedLetterView.setBackgroundColor(color);

				user_name = "";
				Mobile_no = "";
				current_status = "0";
				record_id = productid;
				relatedleadid = "";
			}


			else if (moduleName.equalsIgnoreCase("Accounts")) {
				String name = recordListdata.get(position).getValue2();
				String phone = recordListdata.get(position).getValue3();
				String website = recordListdata.get(position).getValue5();
				// For Accounts the record id comes from value7, and name, phone and website come
				// from values 2, 3 and 5.
				String record_id2 = recordListdata.get(position).getValue7();

				holder.check_in_layout.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.GONE);
				if (TextUtils.isEmpty(name)) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(name);
				}
				if (TextUtils.isEmpty(phone)) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText(phone);
				}
				if (TextUtils.isEmpty(website)) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(website);
				}
				user_name = name;
				Mobile_no = "";

				current_status = "0";
				record_id = record_id2;
				relatedleadid = "";
			}

			else if (moduleName.equalsIgnoreCase("Contacts")) {
				String name = recordListdata.get(position).getValue0();
				String lastname = recordListdata.get(position).getValue1();
				String mobile_no = recordListdata.get(position).getValue2();
				String contact_id = recordListdata.get(position).getValue4();
				String email = recordListdata.get(position).getValue3();
				holder.txt_val4.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.GONE);
				holder.bottom_card_view.setVisibility(View.VISIBLE);
				holder.Btw_view.setVisibility(View.VISIBLE);
				holder.check_in_layout.setVisibility(View.GONE);
				if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(name);
				}
				if (lastname.equalsIgnoreCase("") || lastname.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText(lastname);
				}
				if (mobile_no.equalsIgnoreCase("") || mobile_no.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(mobile_no);

				}
				if (email.equalsIgnoreCase("") || email.equalsIgnoreCase("null"))
				{
					holder.txt_val4.setText("Data Unavailable");
				} else {
					holder.txt_val4.setText(email);
				}
				user_name = name;
				Mobile_no = mobile_no;
				current_status = "0";
				record_id = contact_id;
				relatedleadid = "";
			}

			else if (moduleName.equalsIgnoreCase("Calls")) {
				String number = recordListdata.get(position).getValue0();
				String date = recordListdata.get(position).getValue1();
				String type = recordListdata.get(position).getValue2();
				String call_id = recordListdata.get(position).getValue6();
				final  String toMobileno = recordListdata.get(position).getValue5();
				String record_id2 = recordListdata.get(position).getValue4();
				String relatedleadid2 = recordListdata.get(position).getRelatedLeadId();
				holder.txt_val4.setVisibility(View.GONE);
				holder.txt_val3.setVisibility(View.VISIBLE);
				// Hiding both the last-update value and its label removes the whole line, not just
				// its text.
				holder.txt_lastupdate.setVisibility(View.GONE);
				holder.lbl_lastupdate.setVisibility(View.GONE);

				if (number.equalsIgnoreCase("") || number.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(number);
				}
				if (date.equalsIgnoreCase("") || date.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Date Unavailable");
				} else {
					holder.txt_val2.setText(date);
				}
				if (toMobileno.equalsIgnoreCase("") || toMobileno.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(toMobileno);

				}
				if (type.equalsIgnoreCase("") || type.equalsIgnoreCase("null")) {
					holder.txt_labelstatus.setText("Data Unavailable");
				} else {
					holder.txt_labelstatus.setText(type);
				}
				holder.list_item_check_img.setImageResource(R.drawable.ic_action_play);
				holder.list_item_check_txt.setText("Play");
				// Status codes map to the comments button's label and colour: "0" gives red
				// "Convert", "1" and "4" green "Converted", "2" red "Update", "3" blue "Updated"
				// and "5" green "Updated". Any other code leaves the button as laid out.
				String convertedstatus = record_id2;
				if (convertedstatus.equals("0")) {
					holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
					holder.list_item_comments_img.setColorFilter(Color.RED);
					holder.list_item_comments_txt.setText("Convert");
					holder.list_item_comments_txt.setTextColor(Color.RED);
				} else if (convertedstatus.equals("1")) {
					holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
					holder.list_item_comments_img.setColorFilter(Color.GREEN);
					holder.list_item_comments_txt.setText("Converted");
					holder.list_item_comments_txt.setTextColor(Color.GREEN);
				} else if (convertedstatus.equals("2")) {
					holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
					holder.list_item_comments_img.setColorFilter(Color.RED);
					holder.list_item_comments_txt.setText("Update");
					holder.list_item_comments_txt.setTextColor(Color.RED);
				} else if (convertedstatus.equals("3")) {
					holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
					holder.list_item_comments_img.setColorFilter(Color.BLUE);
					holder.list_item_comments_txt.setTextColor(Color.BLUE);
					holder.list_item_comments_txt.setText("Updated");
				} else if (convertedstatus.equals("4")) {
					holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
					holder.list_item_comments_img.setColorFilter(Color.GREEN);
					holder.list_item_comments_txt.setTextColor(Color.GREEN);
					holder.list_item_comments_txt.setText("Converted");
				} else if (convertedstatus.equals("5")) {
					holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
					holder.list_item_comments_img.setColorFilter(Color.GREEN);
					holder.list_item_comments_txt.setTextColor(Color.GREEN);
					holder.list_item_comments_txt.setText("Updated");
				}

				user_name = "";
				Mobile_no = number;
				record_id = call_id;
				// The code is kept as current_status so the comments button can choose between
				// creating a lead for code "0" and offering the related lead for any other code.
				current_status = convertedstatus;
				relatedleadid = relatedleadid2;


			} else if (moduleName.equalsIgnoreCase("Vendors")) {
				String name = recordListdata.get(position).getValue0();
				String start_time = recordListdata.get(position).getValue2();
				String end_time = recordListdata.get(position).getValue3();
				String vendor_id = recordListdata.get(position).getValue4();

				holder.txt_val4.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.GONE);
				holder.bottom_card_view.setVisibility(View.GONE);
				holder.Btw_view.setVisibility(View.GONE);

				if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(name);
				}
				if (start_time.equalsIgnoreCase("") || start_time.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					// The prefix has no space, so "09:00" becomes "StartTime:09:00".
					holder.txt_val2.setText("StartTime:" + start_time);
				}
				if (end_time.equalsIgnoreCase("") || end_time.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText("EndTime:" + end_time);

				}
				Mobile_no = "";
				user_name = "";
				current_status = "0";
				record_id = vendor_id;
				relatedleadid = "";
			}


			else if (moduleName.equalsIgnoreCase("PurchaseOrder")) {
				String subject = recordListdata.get(position).getValue0();
				String purchaseId = recordListdata.get(position).getValue1();
				String lastupdate = recordListdata.get(position).getLastUpdate();
				holder.txt_val4.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.GONE);
				holder.bottom_card_view.setVisibility(View.GONE);

				if (subject.equalsIgnoreCase("") || subject.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(subject);
				}

				user_name = "";
				Mobile_no = "";
				current_status = "0";
				record_id = purchaseId;
				relatedleadid = "";
			} else if (moduleName.equalsIgnoreCase("Services")) {
				String service_name = recordListdata.get(position).getValue0();
				String unit_price = recordListdata.get(position).getValue2();
				String category = recordListdata.get(position).getValue4();
				String lastupdate = recordListdata.get(position).getLastUpdate();
				String service_id = recordListdata.get(position).getValue6();
				holder.txt_val4.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.VISIBLE);
				holder.txt_lastupdate.setVisibility(View.VISIBLE);
				holder.txt_labelstatus.setVisibility(View.GONE);
				holder.lbl_lastupdate.setVisibility(View.GONE);
				holder.bottom_card_view.setVisibility(View.GONE);
				holder.Btw_view.setVisibility(View.GONE);

				if (service_name.equalsIgnoreCase("") || service_name.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					// The "" + prefix only turns the value into a new String; the displayed text
					// equals the value.
					holder.txt_val1.setText("" + service_name);
				}
				if (category.equalsIgnoreCase("") || category.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText("" + category);
				}
				if (unit_price.equalsIgnoreCase("") || unit_price.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(unit_price);
				}
				user_name = "";
				Mobile_no = "";
				current_status = "0";
				record_id = service_id;
				relatedleadid = "";
			} else if (moduleName.equalsIgnoreCase("Payments")) {
				String invoiceNo = recordListdata.get(position).getValue0();
				String date = recordListdata.get(position).getValue2();
				String subject = recordListdata.get(position).getValue3();
				String lastupdate = recordListdata.get(position).getLastUpdate();
				String paymentId = recordListdata.get(position).getValue6();
				holder.txt_val4.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.VISIBLE);
				holder.txt_lastupdate.setVisibility(View.VISIBLE);
				holder.txt_labelstatus.setVisibility(View.GONE);
				holder.lbl_lastupdate.setVisibility(View.VISIBLE);
				holder.bottom_card_view.setVisibility(View.GONE);
				holder.Btw_view.setVisibility(View.GONE);
				holder.lbl_lastupdate.setText("Paid On");

				if (invoiceNo.equalsIgnoreCase("") || invoiceNo.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText("" + invoiceNo);
				}
				if (date.equalsIgnoreCase("") || date.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText("" + date);
				}
				if (subject.equalsIgnoreCase("") || subject.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(subject);
				}
				if (lastupdate.equalsIgnoreCase("") || lastupdate.equalsIgnoreCase("null")) {
					holder.txt_lastupdate.setText("Data Unavailable");
				} else {
					holder.txt_lastupdate.setText(lastupdate);
				}
				user_name = "";
				Mobile_no = "";
				current_status = "0";
				record_id = paymentId;
				relatedleadid = "";
			}

			else if (moduleName.equalsIgnoreCase("Expense")) {
				String name = recordListdata.get(position).getValue0();
				String expenseType = recordListdata.get(position).getValue1();
				String expenseIs = recordListdata.get(position).getValue2();
				String amount = recordListdata.get(position).getValue3();
				String lastupdate = recordListdata.get(position).getLastUpdate();
				String expenseId = recordListdata.get(position).getValue6();
				holder.txt_val4.setVisibility(View.VISIBLE);
				holder.linear_leadstatus.setVisibility(View.VISIBLE);
				holder.txt_lastupdate.setVisibility(View.VISIBLE);
				holder.txt_labelstatus.setVisibility(View.GONE);
				holder.lbl_lastupdate.setVisibility(View.VISIBLE);
				holder.bottom_card_view.setVisibility(View.GONE);
				holder.Btw_view.setVisibility(View.GONE);

				if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText("" + name);
				}
				if (expenseType.equalsIgnoreCase("") || expenseType.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText("" + expenseType);
				}
				if (expenseIs.equalsIgnoreCase("") || expenseIs.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(expenseIs);
				}
				if (amount.equalsIgnoreCase("") || amount.equalsIgnoreCase("null")) {
					holder.txt_val4.setText("Data Unavailable");
				} else {
					holder.txt_val4.setText("Amount :" + amount);
				}
				if (lastupdate.equalsIgnoreCase("") || lastupdate.equalsIgnoreCase("null")) {
					holder.txt_lastupdate.setText("Data Unavailable");
				} else {
					holder.txt_lastupdate.setText(lastupdate);
				}

				user_name = "";
				Mobile_no = "";
				current_status = "0";
				record_id = expenseId;
				relatedleadid = "";
			}


			else if (moduleName.equalsIgnoreCase("HelpDesk")) {
				String subject =recordListdata.get(position).getValue1();
				String title =recordListdata.get(position).getValue3();
				String ticket_status = recordListdata.get(position).getValue4();
				String tecket_id = recordListdata.get(position).getValue5();
				holder.txt_val4.setVisibility(View.GONE);
				holder.txt_val2.setVisibility(View.GONE);
				holder.txt_lastupdate.setVisibility(View.GONE);
				holder.lbl_lastupdate.setVisibility(View.GONE);
				holder.Btw_view.setVisibility(View.GONE);
				holder.bottom_card_view.setVisibility(View.GONE);
				if (title.equalsIgnoreCase("") || title.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(title);
				}
				if (subject.equalsIgnoreCase("") || subject.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(subject);

				}
				if (ticket_status.equalsIgnoreCase("") || ticket_status.equalsIgnoreCase("null")) {
					holder.txt_labelstatus.setText("Data Unavailable");
					holder.txt_labelstatus.setTextColor(Color.parseColor("#FF0000"));
				} else {
					holder.txt_labelstatus.setText(ticket_status);
				}

				Typeface tf1 = Typeface.createFromAsset(activity.getAssets(), "fonts/Sans_Regular.ttf");
				RoundedLetterView mRoundedLetterView = vi.findViewById(R.id.roundedLetterView_module_list);
				int color = ColorGenerator.MATERIAL.getColor(position);
				if (!(title.isEmpty())) {
					mRoundedLetterView.setTitleText(String.valueOf(title.charAt(0)).toUpperCase());
				}
				mRoundedLetterView.setTextTypeface(tf1);
				mRoundedLetterView.setBackgroundColor(color);
				current_status = "0";
				record_id = tecket_id;
				Mobile_no = "";
				user_name = "";
				relatedleadid = "";
			}


			else if (moduleName.equalsIgnoreCase("Claims")) {
				String claimid = recordListdata.get(position).getValue0();
				holder.txt_val4.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.GONE);
				if (claimid.equalsIgnoreCase("") || claimid.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(claimid);
				}
				user_name = "";
				Mobile_no = "";
				current_status = "0";
				record_id = "";
				relatedleadid = "";

			}

			else if (moduleName.equalsIgnoreCase("Project")) {
				String ProjectName = recordListdata.get(position).getValue0();
				String plotNo = recordListdata.get(position).getValue1();
				String phase = recordListdata.get(position).getValue3();
				String modulecode = recordListdata.get(position).getValue4();

				holder.txt_val4.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.GONE);
				holder.Btw_view.setVisibility(View.GONE);
				holder.bottom_card_view.setVisibility(View.GONE);
				if (ProjectName.equalsIgnoreCase("") || ProjectName.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(ProjectName);
				}
				if (plotNo.equalsIgnoreCase("") || plotNo.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText("Total Plots:"+plotNo);
				}
				if (phase.equalsIgnoreCase("") || phase.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(phase);

				}
				current_status = "0";
				record_id = modulecode;
				Mobile_no = "";
				relatedleadid = "";
				user_name = "";
			}
			else if (moduleName.equalsIgnoreCase("ProjectDetails")) {
				String plotNo = recordListdata.get(position).getValue0();
				String plotId = recordListdata.get(position).getValue4();
				String squareFeet = recordListdata.get(position).getValue1();
				String phase = recordListdata.get(position).getValue2();
				String plotStatus = recordListdata.get(position).getValue3();

				holder.txt_val4.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.VISIBLE);
				holder.txt_lastupdate.setVisibility(View.GONE);
				holder.lbl_lastupdate.setVisibility(View.GONE);
				holder.bottom_card_view.setVisibility(View.GONE);
				holder.Btw_view.setVisibility(View.GONE);
				if (plotNo.equalsIgnoreCase("") || plotNo.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText("Plot No:"+plotNo);
				}
				if (squareFeet.equalsIgnoreCase("") || squareFeet.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText("SquareFeet:"+squareFeet);
				}
				if (phase.equalsIgnoreCase("") || phase.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				} else {
					holder.txt_val3.setText(phase);

				}
				if (plotStatus.equalsIgnoreCase("") || plotStatus.equalsIgnoreCase("null")) {
					holder.txt_labelstatus.setText("Data Unavailable");
				} else {
					holder.txt_labelstatus.setText(plotStatus);
				}
				current_status = "0";
				record_id = plotId;
				Mobile_no = "";
				relatedleadid = "";
				user_name = "";
			}


			else if (moduleName.equalsIgnoreCase("TrackLocation")) {
				String name = recordListdata.get(position).getValue0();
				String follow_up_status = recordListdata.get(position).getValue1();
				String latitude = recordListdata.get(position).getValue2();
				String longitude = recordListdata.get(position).getValue3();
				String address = recordListdata.get(position).getValue4();
				String location_id = recordListdata.get(position).getValue4();
				holder.linear_leadstatus.setVisibility(View.GONE);
				holder.bottom_card_view.setVisibility(View.GONE);
				holder.txt_val4.setVisibility(View.VISIBLE);
				holder.Btw_view.setVisibility(View.GONE);
				if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(name.substring(0,1).toUpperCase() + name.substring(1));
				}
				if (follow_up_status.equalsIgnoreCase("") || follow_up_status.equalsIgnoreCase("null")) {
					holder.txt_val2.setText("Data Unavailable");
				} else {
					holder.txt_val2.setText(follow_up_status);
				}

				if (latitude.equalsIgnoreCase("") || latitude.equalsIgnoreCase("null")) {
					holder.txt_val3.setText("Data Unavailable");
				}
				else {
					// Only latitude is tested; longitude is appended as it is and no separator is
					// added, so "12.5" and "3.4" give "Lat:12.5Long:3.4".
					holder.txt_val3.setText("Lat:" + latitude + "Long:" + longitude);

				}
				if (address.equalsIgnoreCase("") || address.equalsIgnoreCase("null")) {
					holder.txt_val4.setText("Data Unavailable");
				} else {
					holder.txt_val4.setText("Address:" + address);
				}

				current_status = "0";
				record_id = location_id;
				Mobile_no = "";
				relatedleadid = "";
				user_name = name;
			}
			else {
				String subject = recordListdata.get(position).getValue0();
				String subject_id = recordListdata.get(position).getValue1();
				holder.txt_val4.setVisibility(View.GONE);
				holder.linear_leadstatus.setVisibility(View.GONE);
				holder.bottom_card_view.setVisibility(View.GONE);
				if (subject.equalsIgnoreCase("") || subject.equalsIgnoreCase("null")) {
					holder.txt_val1.setText("Data Unavailable");
				} else {
					holder.txt_val1.setText(subject);
				}
				user_name = "";
				Mobile_no = "";
				current_status = "0";
				record_id = subject_id;
				relatedleadid = "";
			}
			// For Calls this button plays the recording. For other modules it reports a check-in
			// or check-out with the label shown before the tap, then flips the label locally.
			holder.check_in_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (moduleName.equalsIgnoreCase("Calls")) {
						String number = recordListdata.get(position).getValue0();
						String date = recordListdata.get(position).getValue1();
						String url = recordListdata.get(position).getValue3();
						// An empty or null URL only shows a toast; no screen is opened.
						if (TextUtils.isEmpty(url)) {
							Toast.makeText(activity, "There is no Record to play", Toast.LENGTH_SHORT).show();
						} else {
							Intent ant = new Intent(activity, WebviewActivity.class);
							ant.putExtra("Calls_url", url);
							ant.putExtra("Label", date);
							ant.putExtra("Phone", number);
							ant.putExtra(ServerUtils.Module_Name, moduleName);
							ant.putExtra("RecordId", record_id);
							ant.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(ant);
						}
					} else {
						// The label is read before it is toggled, so updateLocationUI receives the
						// action being performed, e.g. "Check In" on a green button.
						String trackStatus = holder.list_item_check_txt.getText().toString().trim();
						ListModuleRecordsActivity.updateLocationUI(moduleName, trackStatus, record_id);

						Log.d(TAG, "position" + position);
						// This toggle changes only the views. recordListdata is not changed here,
						// so a rebuilt row again takes its label from getTrackStatus.
						if (holder.list_item_check_txt.getText().toString().equals("Check In")) {
							holder.list_item_check_txt.setTextColor(Color.parseColor("#ff0000"));
							holder.list_item_check_txt.setText("Check Out");
							holder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.red), PorterDuff.Mode.SRC_IN);
						} else {
							holder.list_item_check_txt.setTextColor(Color.parseColor("#15c908"));
							holder.list_item_check_txt.setText("Check In");
							holder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.green_light), PorterDuff.Mode.SRC_IN);
						}

					}

				}
			});

			// Opens comments for the modules in this list. For Calls it either starts a new Lead
			// linked to the call or offers to open the call's related lead. Other modules do
			// nothing on this tap.
			holder.comments_in_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String trackStatus = holder.list_item_check_txt.getText().toString().trim();
					if (moduleName.equalsIgnoreCase("Leads")||moduleName.equalsIgnoreCase("Potentials")||moduleName.equalsIgnoreCase("Contacts")||moduleName.equalsIgnoreCase("Tickets")||moduleName.equalsIgnoreCase("Accounts")) {
						Intent inst = new Intent(activity, CommentsActivity.class);
						inst.putExtra("RecordId", record_id);
						inst.putExtra("Label", ""+modulelabel);
						inst.putExtra("ModuleName", moduleName);
						inst.putExtra("ModuleId", moduleId);
						inst.putExtra("Trackstatus", trackStatus);
						inst.putExtra("user_name",user_name);
						inst.putExtra("Mobilenumber",Mobile_no);
						inst.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(inst);
					}
					else if (moduleName.equalsIgnoreCase("Calls")) {
						// Status "0" opens the editor with an empty record id and module "Leads",
						// passing the call's number and id so the new lead starts from this call.
						if (current_status.equals("0")) {
							Intent inst = new Intent(activity, CreateRecordsActivity.class);
							inst.putExtra("RecordId","");
							inst.putExtra("Label", "Calls");
							inst.putExtra("mobile_no", ""+Mobile_no);
							inst.putExtra("ModuleName", "Leads");
							inst.putExtra("Modulelabel", "Leads");
							inst.putExtra("ModuleId", moduleId);
							inst.putExtra("callid",record_id);
							activity.startActivity(inst);
						}
						else {
							// The lead opens only after the positive choice in the dialog. An
							// empty related lead id shows a toast, and the dialog is left for its
							// own handling.
							Utils.showAlertDialog(activity, "Calls", "Do you want to open the corresponding lead", R.mipmap.ic_zalsavel_crm_logo, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									String trackStatus = holder.list_item_check_txt.getText().toString().trim();
									if (relatedleadid.equals("")){
										Toast.makeText(activity, "Lead Unavaliable", Toast.LENGTH_SHORT).show();
									}
									else {
										Intent inst = new Intent(activity, CommentsActivity.class);
										inst.putExtra("RecordId", relatedleadid);
										inst.putExtra("Label", moduleName);
										inst.putExtra("callid",record_id);
										inst.putExtra("ModuleName", "Leads");
										inst.putExtra("ModuleId", moduleId);
										inst.putExtra("Modulelabel", "Leads");
										inst.putExtra("Trackstatus", trackStatus);
										inst.putExtra("Mobilenumber", Mobile_no);
										inst.putExtra("user_name", user_name);
										inst.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
										activity.startActivity(inst);
										dialog.dismiss();
									}
								}
							});
						}
					}
				}
			});

			holder.call_in_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dialing uses Mobile_no, which is empty for Accounts.
					// ACTION_DIAL only opens the dialer and places no call itself.
					if (moduleName.equalsIgnoreCase("Leads")||moduleName.equalsIgnoreCase("Potentials")||moduleName.equalsIgnoreCase("Contacts") || moduleName.equalsIgnoreCase("Calls") || moduleName.equalsIgnoreCase("Accounts")) {
						// The number is trimmed and added after "tel:", e.g. " 5550100" becomes
						// "tel:5550100".
						String number = "tel:" + Mobile_no.trim();
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse(number));
						activity.startActivity(callIntent);
					}
				}
			});


			// Opens the record's detail screen. Only a module named exactly "Calls" also sends the
			// call's number, date, type, recording URL and status code as extras.
			holder.detail_in_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String trackStatus = holder.list_item_check_txt.getText().toString().trim();
					if (moduleName.equals("Calls")) {
						String number = recordListdata.get(position).getValue0();
						String DATE = recordListdata.get(position).getValue1();
						String TYPE = recordListdata.get(position).getValue2();
						String Calls_Url = recordListdata.get(position).getValue3();
						// Value4 is sent under "convertedstatus" here, the same value the list
						// shows as the conversion code.
						String ConvertedStatus = recordListdata.get(position).getValue4();
						Intent calls = new Intent(activity, DetailViewModuleRecordsActivity.class);
						calls.putExtra("RecordId", record_id);
						calls.putExtra("Label", moduleName);
						calls.putExtra("ModuleName", moduleName);
						calls.putExtra("ModuleId", moduleId);
						calls.putExtra("Modulelabel", modulelabel);
						calls.putExtra("Trackstatus", trackStatus);
						calls.putExtra("Mobilenumber", Mobile_no);
						calls.putExtra("user_name",user_name);
						calls.putExtra("number",number);
						calls.putExtra("user_name",user_name);
						calls.putExtra("date_call",DATE);
						calls.putExtra("type",TYPE);
						calls.putExtra("Calls_url",Calls_Url);
						calls.putExtra("convertedstatus",ConvertedStatus);
						calls.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(calls);
					}
					else {
						Intent inst = new Intent(activity, DetailViewModuleRecordsActivity.class);
						inst.putExtra("RecordId", record_id);
						inst.putExtra("Label", moduleName);
						inst.putExtra("ModuleName", moduleName);
						inst.putExtra("ModuleId", moduleId);
						inst.putExtra("Modulelabel", modulelabel);
						inst.putExtra("Trackstatus", trackStatus);
						inst.putExtra("Mobilenumber", Mobile_no);
						inst.putExtra("user_name",user_name);
						inst.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(inst);
					}
				}
			});

			// The badge takes its colour from the row position, so two rows at the same position
			// get the same colour whatever their records. Its letter comes from the number for
			// Calls and from user_name for other modules.
			Typeface typeface;
			if (moduleName.equalsIgnoreCase("Calls")) {
				typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Sans_Regular.ttf");
				// Calls show the phone number's first digit, skipping a leading country code
				RoundedLetterView mRoundedLetterView = vi.findViewById(R.id.roundedLetterView_module_list);
				int color = ColorGenerator.MATERIAL.getColor(position);
				// For a number starting with "+", index 3 is used, e.g. "+12345" gives "3". A "+"
				// number shorter than four characters makes charAt throw, and the binding ends in
				// the catch below.
				if (!(Mobile_no.isEmpty())) {
					if (Mobile_no.startsWith("+"))
						mRoundedLetterView.setTitleText(String.valueOf(Mobile_no.charAt(3)).toUpperCase());
					else
						mRoundedLetterView.setTitleText(String.valueOf(Mobile_no.charAt(0)).toUpperCase());
				}
				mRoundedLetterView.setTextTypeface(typeface);
				mRoundedLetterView.setBackgroundColor(color);

			} else {
				Typeface tf1 = Typeface.createFromAsset(activity.getAssets(), "fonts/Sans_Regular.ttf");
				RoundedLetterView mRoundedLetterView = vi.findViewById(R.id.roundedLetterView_module_list);
				int color = ColorGenerator.MATERIAL.getColor(position);
				// Modules that set user_name to "" keep whatever letter their branch or the layout
				// gave the badge. A Leads name of "null" still puts "N" here, even though the
				// first line shows "Data Unavailable".
				if (!(user_name.isEmpty())) {
					mRoundedLetterView.setTitleText(String.valueOf(user_name.trim().charAt(0)).toUpperCase());
				}
				mRoundedLetterView.setTextTypeface(tf1);
				mRoundedLetterView.setBackgroundColor(color);
			}

			// A row tap on location or call records only shows a toast. Projects and plots open
			// the detail screen, and every other module opens the record in the editor with its
			// record id.
			vi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (moduleName.equalsIgnoreCase("TrackLocation") ||moduleName.equalsIgnoreCase("Calls")) {
						Toast.makeText(activity, "You cannot edit this values", Toast.LENGTH_SHORT).show();
					} else {
						// These detail Intents do not add the NEW_TASK and CLEAR_TOP flags that
						// the button listeners use.
						if (moduleName.equalsIgnoreCase("ProjectDetails") ||moduleName.equalsIgnoreCase("Project")){
							String trackStatus = holder.list_item_check_txt.getText().toString().trim();
							Intent inst = new Intent(activity, DetailViewModuleRecordsActivity.class);
							inst.putExtra("RecordId", record_id);
							inst.putExtra("Label", moduleName);
							inst.putExtra("ModuleName", moduleName);
							inst.putExtra("ModuleId", moduleId);
							inst.putExtra("Modulelabel", modulelabel);
							inst.putExtra("Trackstatus", trackStatus);
							inst.putExtra("Mobilenumber", Mobile_no);
							inst.putExtra("user_name",user_name);
							activity.startActivity(inst);
						}
						else {
							Intent inst = new Intent(activity, CreateRecordsActivity.class);
							inst.putExtra("RecordId", record_id);
							inst.putExtra("Label", moduleName);
							inst.putExtra("ModuleName", moduleName);
							inst.putExtra("Modulelabel", modulelabel);
							inst.putExtra("mobile_no", Mobile_no);
							inst.putExtra("ModuleId", moduleId);
							activity.startActivity(inst);
						}
				}
				}


			});
			// Tapping the row's letter badge shows or hides the row's action bar, overriding the
			// visibility the module branch set.
			vi.findViewById(R.id.roundedLetterView_module_list).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (holder.bottom_card_view.getVisibility() == View.VISIBLE){
						holder.bottom_card_view.setVisibility(View.GONE);

					}else {
						holder.bottom_card_view.setVisibility(View.VISIBLE);
					}
				}
			});
			return vi;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}

	/**
	 * Returns false and marks the field with an error when its text is empty, and clears the error
	 * otherwise. Whitespace counts as text, so " " passes.
	 */
	private boolean isvalidation_comment(EditText editText) {
		boolean ret = true;
		if (editText.getText().toString().length() < 1) {
			ret = false;
			editText.setError("Field is required!");
		} else {
			editText.setError(null);
		}
		return ret;
	}
}
