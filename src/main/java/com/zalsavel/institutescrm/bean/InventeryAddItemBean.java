package com.zalsavel.institutescrm.bean;

/**
 * A line item in the cart; the list of them is sent to the server as JSON when the record is
 * saved, so the field names are the keys the server reads.
 */
public class InventeryAddItemBean {
    private String name;
    private String qty;
    private String price;
    private String id;

    public InventeryAddItemBean(String name, String qty, String price, String id) {
        this.name = name;
        this.qty = qty;
        this.price = price;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setId(String id) {
        this.id = id;
    }
}
