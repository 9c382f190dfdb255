package com.zalsavel.institutescrm.bean;

/**
 * A product offered in the add-item dialog: its name, its price and its id.
 */
public class InventryAddnewitemBean {
    private String name;
    private String price;
    private String id;

    public InventryAddnewitemBean(String name, String price, String id) {
        this.name = name;
        this.price = price;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }
}
