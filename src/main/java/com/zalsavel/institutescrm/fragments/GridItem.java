package com.zalsavel.institutescrm.fragments;

/**
 * A custom view shown as a dashboard grid cell: its id, name, record count and module.
 */
public class GridItem {
    private String id;
    private String title;
    private String description;
    private String moduleId;
    private String moduleName;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /** What the dashboard grid shows: the view's name and its record count. */
    @Override
    public String toString() {
        return title + "\n" + description;
    }
}
