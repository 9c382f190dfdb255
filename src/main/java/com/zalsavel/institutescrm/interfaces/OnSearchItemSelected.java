/*
 * Callback that hands a listener a position and its RelatedModuleList item.
 */
package com.zalsavel.institutescrm.interfaces;

import com.zalsavel.institutescrm.ResponseDAO.relatedModule.RelatedModuleList;

public interface OnSearchItemSelected {
    public void onClick(int pos, RelatedModuleList item);
}
