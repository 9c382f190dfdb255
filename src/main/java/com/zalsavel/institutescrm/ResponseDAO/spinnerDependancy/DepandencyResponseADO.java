/*
 * Gson-read answer of a dependency lookup. The "success" key holds the list of dropdown entries,
 * not a flag, and the list reads as null when the key is absent.
 */
package com.zalsavel.institutescrm.ResponseDAO.spinnerDependancy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;
import java.util.List;

/**
 * The target field's values for the chosen source value.
 */
public class DepandencyResponseADO {

    @SerializedName("success")
    @Expose
    private List<CreateRecordDropDownlist> success;

    public List<CreateRecordDropDownlist> getSuccess() {
        return success;
    }
}
