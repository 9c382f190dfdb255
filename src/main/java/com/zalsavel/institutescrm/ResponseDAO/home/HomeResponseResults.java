/*
 * Gson model for the "result" object of the home reply. It holds a list of ModulesListResponse
 * modules and a list of DashboardResponse entries.
 */
package com.zalsavel.institutescrm.ResponseDAO.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponseResults {


    @SerializedName("modules")
    @Expose
    private List<ModulesListResponse> modules = null;
    /**
     * Both lists start null and stay null when their key is missing, so callers check them before
     * iterating.
     */
    @SerializedName("dashboard")
    @Expose
    private List<DashboardResponse> dashboard = null;

    public List<ModulesListResponse> getModules() {
        return modules;
    }

    public void setModules(List<ModulesListResponse> modules) {
        this.modules = modules;
    }

    public List<DashboardResponse> getDashboard() {
        return dashboard;
    }

    public void setDashboard(List<DashboardResponse> dashboard) {
        this.dashboard = dashboard;
    }

}
