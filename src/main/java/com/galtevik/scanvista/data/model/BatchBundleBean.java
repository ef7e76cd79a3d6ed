/*
 * Serializable holder for one list of QrCodeTable rows; the list is null until setDataList stores
 * one.
 */
package com.galtevik.scanvista.data.model;

import com.galtevik.scanvista.data.db.table.QrCodeTable;

import java.io.Serializable;
import java.util.List;

public final class BatchBundleBean implements Serializable {

    private List<QrCodeTable> dataList;

    public final List<QrCodeTable> getDataList() {
        return dataList;
    }

    /**
     * Stores the caller's reference rather than a copy, so later changes to that list show through
     * getDataList.
     */
    public final void setDataList(List<QrCodeTable> list) {
        dataList = list;
    }
}
