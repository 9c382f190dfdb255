/*
 * Gson model for the logged-in user's details in the login reply: ids and names, contact data,
 * role, date format, two tz values, feature flags, a session value and version strings. Every
 * field is a String filled from a snake_case or lowercase JSON key. The fields are declared after
 * their getters and setters, and Gson ignores this because it maps by the field annotations.
 * LoginResponseResult nests this object under "login".
 */
package com.zalsavel.institutescrm.ResponseDAO.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseSuccess {


    /**
     * userid is text even when it looks numeric. Repository.add_Location takes its userid as a
     * String, so the value can be passed there without conversion.
     */
    @SerializedName("userid")
    @Expose
    private String userid;

    /**
     * user_name is snake_case in the JSON and is mapped onto the camelCase userName field.
     */
    @SerializedName("user_name")
    @Expose
    private String userName;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getCrmTz() {
        return crmTz;
    }

    public void setCrmTz(String crmTz) {
        this.crmTz = crmTz;
    }

    public String getUserTz() {
        return userTz;
    }

    public void setUserTz(String userTz) {
        this.userTz = userTz;
    }

    public String getEnablelocation() {
        return enablelocation;
    }

    public void setEnablelocation(String enablelocation) {
        this.enablelocation = enablelocation;
    }

    public String getEnablecalls() {
        return enablecalls;
    }

    public void setEnablecalls(String enablecalls) {
        this.enablecalls = enablecalls;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getVtigerVersion() {
        return vtigerVersion;
    }

    public void setVtigerVersion(String vtigerVersion) {
        this.vtigerVersion = vtigerVersion;
    }

    public String getMobileModuleVersion() {
        return mobileModuleVersion;
    }

    public void setMobileModuleVersion(String mobileModuleVersion) {
        this.mobileModuleVersion = mobileModuleVersion;
    }

    /**
     * date_format is kept as the raw string sent in the reply; nothing here checks or converts it.
     */
    @SerializedName("date_format")
    @Expose
    private String dateFormat;

    /**
     * admin is a string, not a Boolean, so callers must compare its text rather than test it as a
     * flag.
     */
    @SerializedName("admin")
    @Expose
    private String admin;

    @SerializedName("imagename")
    @Expose
    private String imagename;

    /**
     * crm_tz and user_tz are kept as two separate unparsed strings, and either may be null if its
     * key is missing.
     */
    @SerializedName("crm_tz")
    @Expose
    private String crmTz;
    @SerializedName("user_tz")
    @Expose
    private String userTz;
    /**
     * enablelocation and enablecalls repeat the keys of the same name in HomeResponseDAO, and here
     * too they are strings rather than booleans.
     */
    @SerializedName("enablelocation")
    @Expose
    private String enablelocation;
    @SerializedName("enablecalls")
    @Expose
    private String enablecalls;
    /**
     * mobile_phone and email are stored as sent, with no format check.
     */
    @SerializedName("mobile_phone")
    @Expose
    private String mobilePhone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("rolename")
    @Expose
    private String rolename;
    @SerializedName("roleid")
    @Expose
    private String roleid;
    /**
     * session arrives as a plain string, and this class only holds it; nothing here stores it
     * elsewhere or renews it.
     */
    @SerializedName("session")
    @Expose
    private String session;
    /**
     * Version values are plain strings, so String.compareTo orders them by character. For example
     * "10" sorts before "9", so numeric comparison needs parsing first.
     */
    @SerializedName("vtiger_version")
    @Expose
    private String vtigerVersion;
    @SerializedName("mobile_module_version")
    @Expose
    private String mobileModuleVersion;

}
