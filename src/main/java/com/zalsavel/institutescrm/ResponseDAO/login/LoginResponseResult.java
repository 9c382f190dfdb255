/*
 * Gson model for the login result: a LoginResponseSuccess with the user's details under "login",
 * and a list of modules under "modules".
 */
package com.zalsavel.institutescrm.ResponseDAO.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponseResult {

    @SerializedName("login")
    @Expose
    private LoginResponseSuccess login;

    public List<ModullistResponseSuccess> getModules() {
        return modules;
    }

    public void setModules(List<ModullistResponseSuccess> modules) {
        this.modules = modules;
    }

    /**
     * This field is declared after its accessors, but Gson maps it by its annotation, so the
     * placement has no effect. It stays null when the key is missing.
     */
    @SerializedName("modules")
    @Expose
    private List<ModullistResponseSuccess> modules= null;

    public LoginResponseSuccess getLogin() {
        return login;
    }

    public void setLogin(LoginResponseSuccess login) {
        this.login = login;
    }
}
