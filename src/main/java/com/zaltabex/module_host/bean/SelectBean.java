package com.zaltabex.module_host.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A course card kept in AppDataBase1's `SelectBean` table (SelectBean_Table maps it): RecordBean's
 * columns plus isCollect, set while the card is collected.
 */
@Table(database = AppDataBase1.class)
public class SelectBean extends RecordBean {

    @Column
    private boolean isCollect;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
