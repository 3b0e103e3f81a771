package com.selrevo.IM.IMBean;

import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;

/**
 * One picture or video cell of the chat media record list, wrapping the stored file message.
 */
public class IM_IMG_Record_Content_Vo {
    private DBSaveFilePicMessageToLocal dbSaveFilePicMessageToLocal;
    private int position;

    public IM_IMG_Record_Content_Vo(DBSaveFilePicMessageToLocal dbSaveFilePicMessageToLocal, int position) {
        this.dbSaveFilePicMessageToLocal = dbSaveFilePicMessageToLocal;
        this.position = position;
    }

    public DBSaveFilePicMessageToLocal getDbSaveFilePicMessageToLocal() {
        return dbSaveFilePicMessageToLocal;
    }
}
