/*
 * Gets the search-history helper from getInstance and runs createOrUpdate; any exception is
 * printed and swallowed, so callers get no failure signal.
 */
package com.garrinia.www.utils;

import android.content.Context;

import com.garrinia.www.database.SearchHistoryRecordDB;

public class DataBaseUtil {

    public static void createOrUpdateDB(Context mContext){
        try {
            SearchHistoryRecordDB dataOpenHelper=SearchHistoryRecordDB.getInstance(mContext);
            dataOpenHelper.createOrUpdate();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
