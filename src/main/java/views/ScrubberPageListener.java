package views;

import com.welrovan.select.view.BaseRecyclerViewScrubber;

/**
 * The pager's page-change listener: marks on the scrubber the section of the page's first app.
 */
public final class ScrubberPageListener {
    public final BaseRecyclerViewScrubber scrubber;
    public final int pageSize;

    public ScrubberPageListener(BaseRecyclerViewScrubber scrubber, int pageSize) {
        this.scrubber = scrubber;
        this.pageSize = pageSize;
    }

    public void onPageChanged(int page) {
        scrubber.markSectionAt(page * pageSize);
    }
}
