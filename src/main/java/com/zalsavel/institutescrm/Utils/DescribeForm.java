/*
 * Turns a form description into views in one pass. It appends straight to the given layout in
 * block and field order and fills the caller's lists and maps as it goes, so the screen can later
 * read values back by tag. Nothing is cleared first, so a second call on the same layout and
 * collections adds a second copy of the form. The icons for date, time and related-record fields
 * are handed to the Pickers callback right after their row is added.
 */
package com.zalsavel.institutescrm.Utils;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the older screens' record form from the "blocks" of a describeCreate or describeEdit
 * result: a heading per block, then a label and a widget per field, chosen by its uitype (date,
 * time, checkbox, picklist, user, related record, else text). Each widget is tagged with the
 * field's name and put in the screen's list of its kind; mandatory fields (typeofdata with "M")
 * go into the screen's mandatory map, and a user picklist's positions map to the users' ids. A
 * related record is shown by its name ("display") beside a hidden field that holds its id.
 */
public class DescribeForm {

    /**
     * The screen's own pickers, wired to the icon beside a date, time or related field; for a
     * related field, the name is shown in the given field and the id kept in the one of fieldId.
     */
    public interface Pickers {
        void date(ImageView button, EditText field);

        void time(ImageView button, EditText field);

        void related(ImageView button, EditText field, int fieldId, String module);
    }

    /**
     * Throws JSONException when "blocks", a block's "fields", a field's "name", or a user's "name"
     * or "id" is missing. Most other keys are read with opt and fall back to an empty string.
     * Views added before such a failure stay in the layout.
     */
    public static void build(Activity activity, JSONObject result, LinearLayout layout, List<EditText> alleditText,
                             List<Spinner> allspinner, List<CheckBox> allcheckBox, Map<String, String> mandratoryFieldsMap,
                             Map<Integer, Integer> spinnerMap, Pickers pickers) throws JSONException {
        JSONArray blocks = result.getJSONArray("blocks");
        for (int b = 0; b < blocks.length(); b++) {
            JSONObject block = blocks.getJSONObject(b);
            TextView heading = new TextView(activity);
            heading.setText(block.optString("label"));
            heading.setPadding(20, 20, 20, 10);
            heading.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            layout.addView(heading);

            JSONArray fields = block.getJSONArray("fields");
            for (int f = 0; f < fields.length(); f++) {
                JSONObject field = fields.getJSONObject(f);
                String name = field.getString("name");
                String uitype = field.optString("uitype");
                String value = field.optString("value");
                // Any typeofdata that contains the letter M counts, so a value such as "V~M" is
                // mandatory and "V~O" is not. The whole typeofdata string is stored as the map
                // value.
                boolean mandatory = field.optString("typeofdata").contains("M");
                if (mandatory) {
                    mandratoryFieldsMap.put(name, field.optString("typeofdata"));
                }
                TextView label = new TextView(activity);
                label.setText(field.optString("label") + (mandatory ? " *" : ""));
                label.setPadding(20, 10, 20, 0);
                layout.addView(label);

                // The checkbox is ticked only when the stored value is exactly "1"; any other
                // text, including an empty one, leaves it unticked.
                if (uitype.equals("56")) {
                    CheckBox checkBox = new CheckBox(activity);
                    checkBox.setTag(name);
                    checkBox.setChecked(value.equals("1"));
                    allcheckBox.add(checkBox);
                    layout.addView(checkBox);
                } else if (uitype.equals("15") || uitype.equals("16") || uitype.equals("55") || uitype.equals("53")) {
                    List<String> options = new ArrayList<>();
                    int selected = 0;
                    // User picklists (uitype 53) read objects from "users", and the others read
                    // plain strings from "values". A missing array gives an empty spinner.
                    JSONArray values = field.optJSONArray(uitype.equals("53") ? "users" : "values");
                    for (int i = 0; values != null && i < values.length(); i++) {
                        String option;
                        if (uitype.equals("53")) {
                            JSONObject user = values.getJSONObject(i);
                            option = user.getString("name");
                            // Spinner position i maps to that user's numeric id, so the screen can
                            // turn the chosen position back into an id. An id that is not an
                            // integer throws NumberFormatException.
                            spinnerMap.put(i, Integer.parseInt(user.getString("id")));
                            // The stored value may be the bare id or the id prefixed with "19x",
                            // so both "5" and "19x5" select the user with id 5. If nothing
                            // matches, position 0 stays selected.
                            if (value.equals(user.getString("id")) || value.equals("19x" + user.getString("id"))) {
                                selected = i;
                            }
                        } else {
                            option = values.getString(i);
                            // The loop does not stop at a match, so with duplicate options the
                            // last match is selected.
                            if (option.equals(value)) {
                                selected = i;
                            }
                        }
                        options.add(option);
                    }
                    Spinner spinner = new Spinner(activity);
                    spinner.setTag(name);
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, options);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    spinner.setSelection(selected);
                    allspinner.add(spinner);
                    layout.addView(spinner);
                } else {
                    EditText editText = new EditText(activity);
                    editText.setTag(name);
                    // A generated id lets a related field's picker find this box again through
                    // fieldId, even when the box is hidden.
                    editText.setId(View.generateViewId());
                    editText.setText(value);
                    // uitypes 19, 21 and 24 become three-line multi-line boxes, and 13 becomes an
                    // e-mail box. Any other uitype that reaches this branch keeps the default text
                    // input.
                    if (uitype.equals("19") || uitype.equals("21") || uitype.equals("24")) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        editText.setMinLines(3);
                    } else if (uitype.equals("13")) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }
                    // The box that holds the value is the one added to alleditText. For a related
                    // record, that box is hidden and holds the id.
                    alleditText.add(editText);
                    // uitypes 5 and 23 get a date icon, 14 a time icon and 10 a related-record
                    // icon. An icon of 0 means none, so the box is added on its own and the loop
                    // moves on.
                    int icon = uitype.equals("5") || uitype.equals("23") ? R.drawable.ic_date
                            : uitype.equals("14") ? R.drawable.ic_time : uitype.equals("10") ? R.drawable.ic_action_add : 0;
                    if (icon == 0) {
                        layout.addView(editText);
                        continue;
                    }
                    LinearLayout row = new LinearLayout(activity);
                    EditText shown = editText;
                    // For a related record, a second, non-focusable box shows the "display" name
                    // while the hidden box keeps the id. Both sit in the same row, with the hidden
                    // one first.
                    if (icon == R.drawable.ic_action_add) {
                        shown = new EditText(activity);
                        shown.setText(field.optString("display"));
                        shown.setFocusable(false);
                        editText.setVisibility(View.GONE);
                        row.addView(editText);
                    }
                    // A width of 0 with weight 1 lets the visible box take all of the row's spare
                    // width beside the icon.
                    row.addView(shown, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    ImageView button = new ImageView(activity);
                    button.setImageResource(icon);
                    row.addView(button);
                    layout.addView(row);
                    // The date and time pickers get the value box itself. The related picker gets
                    // the name box, the id box's view id and the module from "relmodule".
                    if (icon == R.drawable.ic_date) {
                        pickers.date(button, editText);
                    } else if (icon == R.drawable.ic_time) {
                        pickers.time(button, editText);
                    } else {
                        pickers.related(button, shown, editText.getId(), field.optString("relmodule"));
                    }
                }
            }
        }
    }
}
