/*
 * Maps one course card to a row of a DBFlow table through annotations, with accessors that DBFlow
 * and the screens use to fill and read each column.
 */
package com.zaltabex.module_host.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A course card: StudyActivity's entries and the study records stored in AppDataBase's
 * `RecordBean` table (RecordBean_Table maps it). SQLite assigns id on the first save.
 */
@Table(database = AppDataBase.class)
public class RecordBean {

    /**
     * Being autoincrement, id is left at 0 before the first save. SelectBean extends this class,
     * so its rows carry this key and these columns too.
     */
    @PrimaryKey(autoincrement = true)
    private int id;
    @Column
    private String tag;
    /**
     * pic and position are stored as plain integer columns, alongside the text columns tag, title
     * and view.
     */
    @Column
    private int pic;
    @Column
    private String title;
    @Column
    private String view;
    @Column
    private int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
