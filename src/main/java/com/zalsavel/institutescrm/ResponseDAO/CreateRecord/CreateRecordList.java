/*
 * Describes one field of a create-record form as Gson reads it from a response: its column, table,
 * field name and label, ui type, data type, block, sequence, current value and a list of
 * selectable options. Instances sit in the list of a CreateRecordResponseSuccess, which in turn
 * sits in the success list of CreateRecordResponseDAO. Almost every value stays a string. The
 * exceptions are dependency, which is a boolean, and SelectValues, which is a list. A
 * numeric-looking value such as sequence or uitype must be parsed before it is compared as a
 * number.
 */
package com.zalsavel.institutescrm.ResponseDAO.CreateRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateRecordList {
    @SerializedName("columnname")
    @Expose
    private String columnname;

    @SerializedName("uitype")
    @Expose
    private String uitype;

    /**
     * recordValue holds the field's current value as text; a JSON number or boolean is kept in
     * string form, so 5 becomes "5".
     */
    @SerializedName("recordValue")
    @Expose
    private String recordValue;

    @SerializedName("fieldname")
    @Expose
    private String fieldname;

    @SerializedName("tablename")
    @Expose
    private String tablename;

    @SerializedName("fieldlabel")
    @Expose
    private String fieldlabel;

    @SerializedName("masseditable")
    @Expose
    private String masseditable;

    @SerializedName("block")
    @Expose
    private String block;

    @SerializedName("typeofdata")
    @Expose
    private String typeofdata;

    /**
     * The Java name infoType maps to the JSON key info_type.
     */
    @SerializedName("info_type")
    @Expose
    private String infoType;

    /**
     * sequence is a string, so ordering by it as text puts "10" before "9"; parse it to an int
     * before sorting fields by it.
     */
    @SerializedName("sequence")
    @Expose
    private String sequence;

    @SerializedName("fieldid")
    @Expose
    private String fieldid;

    /**
     * Gson fills this primitive from a JSON boolean or from a string. A string of "true" in any
     * letter case gives true, and any other string, such as "1", gives false. An absent or null
     * key leaves it false.
     */
    @SerializedName("dependency")
    @Expose
    private boolean dependency;

    /**
     * Its underscore Java name gives the accessors getDependency_targetfield and
     * setDependency_targetfield.
     */
    @SerializedName("dependency_targetfield")
    @Expose
    private String dependency_targetfield;

    @SerializedName("assignuserid")
    @Expose
    private String assignuserid;

    /**
     * The key is "SelectValues" with capitals. When the response omits it, the list stays null
     * rather than empty, so check for null before iterating.
     */
    @SerializedName("SelectValues")
    @Expose
    private List<CreateRecordDropDownlist> selectValues = null;





    public String getAssignuserid() {
        return assignuserid;
    }

    public void setAssignuserid(String assignuserid) {
        this.assignuserid = assignuserid;
    }


    public List<CreateRecordDropDownlist> getSelectValues() {
        return selectValues;
    }

    public void setSelectValues(List<CreateRecordDropDownlist> selectValues) {
        this.selectValues = selectValues;
    }

    public String getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(String recordValue) {
        this.recordValue = recordValue;
    }

    public String getColumnname() {
        return columnname;
    }

    public void setColumnname(String columnname) {
        this.columnname = columnname;
    }

    public String getUitype() {
        return uitype;
    }

    public void setUitype(String uitype) {
        this.uitype = uitype;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getFieldlabel() {
        return fieldlabel;
    }

    public void setFieldlabel(String fieldlabel) {
        this.fieldlabel = fieldlabel;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getMasseditable() {
        return masseditable;
    }

    public void setMasseditable(String masseditable) {
        this.masseditable = masseditable;
    }

    public String getTypeofdata() {
        return typeofdata;
    }

    public void setTypeofdata(String typeofdata) {
        this.typeofdata = typeofdata;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getFieldid() {
        return fieldid;
    }

    public void setFieldid(String fieldid) {
        this.fieldid = fieldid;
    }

    /**
     * Gson fills the field directly, not through this getter or its setter.
     */
    public boolean getDependency() {
        return dependency;
    }

    public void setDependency(boolean dependency) {
        this.dependency = dependency;
    }

    public String getDependency_targetfield() {
        return dependency_targetfield;
    }

    public void setDependency_targetfield(String dependency_targetfield) {
        this.dependency_targetfield = dependency_targetfield;
    }

}
