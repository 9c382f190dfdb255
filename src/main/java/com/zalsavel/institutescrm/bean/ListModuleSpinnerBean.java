/*
 * Holds one id and display value pair, set through the constructor and changeable afterwards
 * through plain getters and setters.
 */
package com.zalsavel.institutescrm.bean;

public class ListModuleSpinnerBean {



    private String Id;
    private String Value;

public ListModuleSpinnerBean(String id, String value){
    this.Id=id;
    this.Value=value;
}
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }
}
