/*
 * Callback for a click on a view, carrying the list position it belongs to.
 */
package com.zalsavel.institutescrm.exceptions;

import android.view.View;

public interface ItemClickListener {
        public void onClick(View view, int position);
}
