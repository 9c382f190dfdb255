/*
 * Callback that hands a listener a position and its CreateRecordDropDownlist item.
 */
package com.zalsavel.institutescrm.interfaces;

import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;

public interface OnSearchItemSelect {
    public void onClick(int pos, CreateRecordDropDownlist item);
}
