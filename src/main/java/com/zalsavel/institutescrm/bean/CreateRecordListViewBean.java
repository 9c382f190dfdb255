package com.zalsavel.institutescrm.bean;

/**
 * A record offered in a related-record picker: its id, its name and its price.
 */
public class CreateRecordListViewBean {
    private String itemId;
    private String itemName;
    private String itemPrice;

    public CreateRecordListViewBean(String itemId, String itemName, String itemPrice) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }
}
