package page;

/**
 * A screen known by a page name in logs and analytics.
 */
public interface PageNamed {

    String getPageName();
}
