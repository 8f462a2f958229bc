package com.allarel.couplepets.event;

/**
 * Posted after a pet show is saved; page is the tab of the list screen to show.
 */
public class EditScriptEvent {
    public int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
