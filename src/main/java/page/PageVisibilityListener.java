package page;

/**
 * A page of the home screen's pager, told when it comes into view and when it leaves it.
 */
public interface PageVisibilityListener {

    void onPageShown();

    void onPageHidden();
}
