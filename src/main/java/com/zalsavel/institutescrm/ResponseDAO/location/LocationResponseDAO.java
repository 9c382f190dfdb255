package com.zalsavel.institutescrm.ResponseDAO.location;

import com.zalsavel.institutescrm.ResponseDAO.SaveRecord.SaveRecordResponseDAO;

/**
 * Answer to a saved position, which is a saved TrackLocation record: the success text, or the
 * error text.
 */
public class LocationResponseDAO extends SaveRecordResponseDAO {
}
