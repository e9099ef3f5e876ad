package com.zaltabex.module_host.data;

/**
 * One pushed app offer of the func list's PUSH entry: the app and the texts of its prompt.
 */
public class PushInfo extends PushApp {
    private String title;
    private String ok;
    private String cancle;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancle(String cancle) {
        this.cancle = cancle;
    }
}
