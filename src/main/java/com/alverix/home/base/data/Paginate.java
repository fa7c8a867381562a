package com.alverix.home.base.data;

/**
 * Page state of a paged list: the page last loaded, whether the server has another one, and the
 * id of the last item shown (the cursor of lists paged by start_id).
 */
public class Paginate {
    /**
     * Starts at 1, so a fresh instance asks for the first page.
     */
    private int current_page = 1;
    private boolean has_nextpage;
    /**
     * Null means no cursor, and the list starts from the newest item.
     */
    private String start_id;

    /**
     * Back to the first page with no cursor; there is no next page until a reply says so.
     */
    public void reset() {
        current_page = 1;
        has_nextpage = false;
        // Cleared so that the next first-page request sends no start_id.
        start_id = null;
    }

    /**
     * Takes the page and next-page flag of a reply; the cursor is kept, as the callers set it from
     * the items. A reply without page state leaves this unchanged.
     */
    public void cover(Paginate paginate) {
        // A null argument keeps the old values, so has_nextpage is not reset by a reply without
        // page state.
        if (paginate != null) {
            current_page = paginate.current_page;
            has_nextpage = paginate.has_nextpage;
        }
    }

    public boolean has_nextpage() {
        return has_nextpage;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public String getStart_id() {
        return start_id;
    }

    public void setStart_id(String start_id) {
        this.start_id = start_id;
    }
}
