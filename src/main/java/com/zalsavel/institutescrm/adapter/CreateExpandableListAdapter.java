/*
 * Builds a record-entry form as an expandable list: each group is one response section with a
 * title, and each child is a field record whose uitype string picks which input widget is shown.
 * The child views write user input back into the same record objects through setRecordValue and
 * setAssignuserid, so the caller reads the entered values from successList. Date and time fields
 * hand off to the static pickers on CreateRecordsActivity. Child rows are recycled across field
 * kinds, so each bind first hides every input and then shows the one for the uitype.
 */
package com.zalsavel.institutescrm.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordList;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordResponseSuccess;
import com.zalsavel.institutescrm.activity.CreateRecordsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CreateExpandableListAdapter extends BaseExpandableListAdapter{
    private Context context;
    String mobile_no;
    public LayoutInflater inflater;

    private List<CreateRecordResponseSuccess> successList = new ArrayList<>();

    /**
     * The section list is kept as given, so the records the child views edit are the caller's own
     * objects.
     */
    public CreateExpandableListAdapter(Context context, List<CreateRecordResponseSuccess> successList, String mobile_no){
        this.context = context;
        this.successList = successList;
        this.mobile_no = mobile_no;
    }
    /**
     * With the base type count, every child row shares one view type, so a recycled convertView
     * may have last shown any kind of field.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the child straight from the section's list, so each section's getList must return
        // a list.
        return successList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which agrees with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.successList.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.successList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.successList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final CreateRecordResponseSuccess createGroup = (CreateRecordResponseSuccess) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandedlist_group, null);
        }

        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        ImageView listTitleview = (ImageView) convertView.findViewById(R.id.listTitle_img);
        // Appending an empty string shows a null title as the text "null" rather than passing
        // null.
        listTitleTextView.setText(createGroup.getTitle()+"");

        // The arrow is chosen from the expanded state on every bind, so it stays right on recycled
        // group rows.
        if(isExpanded){
            listTitleview.setImageResource(R.drawable.ic_arrow_up);
        } else {
            listTitleview.setImageResource(R.drawable.ic_arrow_down);
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CreateRecordList recordList = (CreateRecordList) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expanded_list_item, null);
        }
        TextView ticket_name = (TextView) convertView.findViewById(R.id.ticket_name);
        Spinner ticket_edt_sp = (Spinner) convertView.findViewById(R.id.create_ticket_spinner);
        EditText create_ticket_edt = (EditText) convertView.findViewById(R.id.create_ticket_edt);
        EditText create_ticket_edt_area = (EditText) convertView.findViewById(R.id.create_ticket_edt_area);
        TextView create_ticket_date = (TextView) convertView.findViewById(R.id.create_ticket_date);
        TextView create_ticket_time = (TextView) convertView.findViewById(R.id.create_ticket_time);
        CheckBox ticket_check_box = (CheckBox) convertView.findViewById(R.id.ticket_check_box);

        // Starts empty so that fields without select values count as having no dropdown in the
        // checks below.
        List<CreateRecordDropDownlist> dropDownList = new ArrayList<>();

        // All inputs are hidden first because a recycled row may still show the widget of a
        // different field kind; exactly one is then made visible below.
        ticket_edt_sp.setVisibility(View.GONE);
        create_ticket_edt.setVisibility(View.GONE);
        create_ticket_date.setVisibility(View.GONE);
        create_ticket_time.setVisibility(View.GONE);
        create_ticket_edt_area.setVisibility(View.GONE);
        ticket_check_box.setVisibility(View.GONE);
        create_ticket_edt.clearFocus();
        // A recycled row also drops the previous field's text, length limit, input type, hidden
        // label and checkbox listener and state, so nothing of that field shows or is written back.
        create_ticket_edt.setText("");
        create_ticket_edt_area.setText("");
        create_ticket_date.setText("");
        create_ticket_time.setText("");
        create_ticket_edt.setFilters(new InputFilter[]{});
        create_ticket_edt.setInputType(InputType.TYPE_CLASS_TEXT);
        ticket_name.setVisibility(View.VISIBLE);
        ticket_check_box.setOnCheckedChangeListener(null);
        ticket_check_box.setChecked(false);

        // The field label is always set; for uitype 56 this label is hidden and shown on the
        // checkbox instead.
        ticket_name.setText(recordList.getFieldlabel()+"");

        //set attributes to views based on their UIType

        create_ticket_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateRecordsActivity.datepicker(create_ticket_date, recordList);
            }
        });
        create_ticket_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateRecordsActivity.timepicker(create_ticket_time, recordList);
            }
        });

        // A spinner adapter is attached only when the record has at least one select value; when
        // there are no select values and the uitype is 55, the plain text field is used instead.
        if(recordList.getSelectValues() != null && recordList.getSelectValues().size() > 0){
                dropDownList = recordList.getSelectValues();
                SpinnerCustomAdapter customAdapter = new SpinnerCustomAdapter(context, dropDownList);
                ticket_edt_sp.setAdapter(customAdapter);
        }else {
            if(recordList.getUitype().equals("55")){
                create_ticket_edt.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(recordList.getRecordValue())){
                    create_ticket_edt.setText(recordList.getRecordValue()+"");
                }
            }
        }
        // The uitype decides the widget: 55, 15, 16 and 53 use the spinner; 1, 2, 11, 13, 7, 17,
        // 255, 71, 72 and 99 use the single-line field; 5 and 23 the date view; 14 the time view;
        // 24, 21 and 19 the multi-line field; 56 the checkbox.
        if(!TextUtils.isEmpty(recordList.getUitype())) {
            if (recordList.getUitype().equals("55") || recordList.getUitype().equals("15")
                    || recordList.getUitype().equals("16") || recordList.getUitype().equals("53")) {
                if(dropDownList != null){
                    if(dropDownList.size() > 0){
                        // The loop selects every entry that matches the stored value, so when
                        // several match, the last one stays selected.
                        ticket_edt_sp.setVisibility(View.VISIBLE);
                        for(int i = 0; i < dropDownList.size(); i++) {
                            if (!TextUtils.isEmpty(recordList.getRecordValue())) {
                                if (recordList.getUitype().equals("53")) {
                                    // For uitype 53 the stored value is read as two parts split on
                                    // "x": for "19x42" the tokens are "19" and "42", and the entry
                                    // whose id equals "42" is selected. A value that does not
                                    // start with "19x" leaves the default selection.
                                    if (recordList.getRecordValue().startsWith("19x")) {
                                        StringTokenizer recordValue = new StringTokenizer(recordList.getRecordValue(), "x");
                                        recordValue.nextToken();
                                        String value = recordValue.nextToken();
                                        if (!TextUtils.isEmpty(dropDownList.get(i).getId())) {
                                            if (dropDownList.get(i).getId().equals(value)) {
                                                ticket_edt_sp.setSelection(i);
                                            }
                                        }
                                    }
                                } else {
                                    // The other spinner types match the dropdown entry's field
                                    // value against the stored value as is.
                                    if (dropDownList.get(i).getFieldvalue().equals(recordList.getRecordValue())) {
                                        ticket_edt_sp.setSelection(i);
                                    }
                                }

                            }
                        }
                    } else {
                        // With no select values the spinner stays hidden; for uitype 55 the text
                        // field shown earlier is used instead.
                        ticket_edt_sp.setVisibility(View.GONE);
                    }
                }else {
                    ticket_edt_sp.setVisibility(View.GONE);
                }
            } else if(recordList.getUitype().equals("1") || recordList.getUitype().equals("2")
                    || recordList.getUitype().equals("11") || recordList.getUitype().equals("13") || recordList.getUitype().equals("7")
                    || recordList.getUitype().equals("17") || recordList.getUitype().equals("255") || recordList.getUitype().equals("71")
                    || recordList.getUitype().equals("72") || recordList.getUitype().equals("99")) {
                // The text uitypes all share one EditText and differ only in the filter or input
                // type set below.
                create_ticket_edt.setVisibility(View.VISIBLE);
                if(recordList.getUitype().equals("1")){
                    if(!TextUtils.isEmpty(recordList.getRecordValue())){
                      create_ticket_edt.setText(recordList.getRecordValue()+"");
                    }
                } else if(recordList.getUitype().equals("2")){
                    if(!TextUtils.isEmpty(recordList.getRecordValue())){
                        create_ticket_edt.setText(recordList.getRecordValue()+"");
                    }
                } else if(recordList.getUitype().equals("11")){
                    // Uitype 11 limits input to 10 characters through a length filter.
                    create_ticket_edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    if(!TextUtils.isEmpty(recordList.getRecordValue())){
                        create_ticket_edt.setText(recordList.getRecordValue()+"");
                    }
                } else if(recordList.getUitype().equals("13")){
                    if(!TextUtils.isEmpty(recordList.getRecordValue())){
                        create_ticket_edt.setText(recordList.getRecordValue()+"");
                    }
                    // Uitype 13 sets an email input type after the stored text has been put in.
                    create_ticket_edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if(recordList.getUitype().equals("99")){
                    if(!TextUtils.isEmpty(recordList.getRecordValue())){
                        create_ticket_edt.setText(recordList.getRecordValue()+"");
                    }
                } else if(recordList.getUitype().equals("7") || recordList.getUitype().equals("71")
                        || recordList.getUitype().equals("72")){
                    if(!TextUtils.isEmpty(recordList.getRecordValue())){
                        create_ticket_edt.setText(recordList.getRecordValue()+"");
                    }
                } else if(recordList.getUitype().equals("17")){
                    if(!TextUtils.isEmpty(recordList.getRecordValue())){
                        create_ticket_edt.setText(recordList.getRecordValue()+"");
                    }
                } else {
                    if(!TextUtils.isEmpty(recordList.getRecordValue())){
                        create_ticket_edt.setText(recordList.getRecordValue()+"");
                    }
                }
            } else if(recordList.getUitype().equals("5") || recordList.getUitype().equals("23")) {
                // The date view shows the stored value as text; tapping it opens the date picker
                // set up above.
                create_ticket_date.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(recordList.getRecordValue())){
                    create_ticket_date.setText(recordList.getRecordValue()+"");
                }
            } else if(recordList.getUitype().equals("14")) {
                create_ticket_time.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(recordList.getRecordValue())){
                    create_ticket_time.setText(recordList.getRecordValue()+"");
                }
            } else if(recordList.getUitype().equals("24") || recordList.getUitype().equals("21") || recordList.getUitype().equals("19")) {
                create_ticket_edt_area.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(recordList.getRecordValue())){
                    create_ticket_edt_area.setText(recordList.getRecordValue()+"");
                }
            } else if(recordList.getUitype().equals("56")) {
                // Uitype 56 shows the field label on the checkbox and hides the separate label. A
                // stored "1" checks the box and any other non-empty value unchecks it.
                ticket_name.setVisibility(View.GONE);
                ticket_check_box.setVisibility(View.VISIBLE);
                ticket_check_box.setText(recordList.getFieldlabel()+"");

                if(!TextUtils.isEmpty(recordList.getRecordValue())){
                    if(recordList.getRecordValue().equals("1")){
                        ticket_check_box.setChecked(true);
                    } else {
                        ticket_check_box.setChecked(false);
                    }
                }
            }
        }

        // An effectively final copy is needed so the anonymous listener can capture the list.
        final List<CreateRecordDropDownlist> finalDropDownList = dropDownList;
        // Spinner selections write back to the record: the chosen entry's field value becomes the
        // record value, and for uitype 53 its id is also stored as the assigned user id, which
        // other types clear. The platform's Spinner can also report the initial selection through
        // this callback.
        ticket_edt_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(finalDropDownList != null){
                    if(finalDropDownList.size() > 0){
                        if(recordList.getUitype().equals("55") || recordList.getUitype().equals("15")
                                || recordList.getUitype().equals("16") || recordList.getUitype().equals("53")) {
                            recordList.setRecordValue(finalDropDownList.get(position).getFieldvalue()+"");
                            if(recordList.getUitype().equals("53")){
                                recordList.setAssignuserid(finalDropDownList.get(position).getId()+"");
                            } else {
                                recordList.setAssignuserid("");
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Multi-line text is copied into the record only when the field loses focus, so text in a
        // field that still has focus has not been stored yet.
        create_ticket_edt_area.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    EditText create_ticket = (EditText) v;
                    recordList.setRecordValue(create_ticket.getText().toString());
                    if(recordList.getUitype().equals("24")){
                    } else if(recordList.getUitype().equals("21")){
                    } else if(recordList.getUitype().equals("19")){
                    }
                }
            }
        });

        // The single-line field follows the same rule: the record value is set from the text only
        // when focus leaves, for every uitype.
        create_ticket_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    EditText create_ticket = (EditText) v;
                    Log.e("asdf",create_ticket.getText().toString()+"");
                    Log.e("asdf",create_ticket_edt.getText().toString()+"");
                    if(recordList.getUitype().equals("1") || recordList.getUitype().equals("2")
                            || recordList.getUitype().equals("11") || recordList.getUitype().equals("13")
                            || recordList.getUitype().equals("7") || recordList.getUitype().equals("17")
                            || recordList.getUitype().equals("71") || recordList.getUitype().equals("55")
                            || recordList.getUitype().equals("72")){
                    } else if(recordList.getUitype().equals("99")){
                    }
                   recordList.setRecordValue(create_ticket.getText().toString());
                }
            }
        });

        // The checkbox stores "1" when checked and "0" when unchecked, the same form that the bind
        // code reads back.
        ticket_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    recordList.setRecordValue("1");
                } else {
                    recordList.setRecordValue("0");
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
