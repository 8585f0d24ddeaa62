package app.mvp;

import host.ViewHost;
import page.PageNamed;

/**
 * A screen a presenter works for: it hosts the presenter's API observers and names the page
 * its log events are recorded under.
 */
public interface BaseView extends ViewHost, PageNamed {
}
