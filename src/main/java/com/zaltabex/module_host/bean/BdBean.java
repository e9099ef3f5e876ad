package com.zaltabex.module_host.bean;

/**
 * One row of the rank list: its number (as text) and its title.
 */
public class BdBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
