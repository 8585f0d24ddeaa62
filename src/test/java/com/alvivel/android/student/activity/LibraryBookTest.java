/*
 * Walks from the reading channel through the library, a book and one of its units. At each tap it
 * checks which screen the app asks to start and then opens that screen from the same intent. The
 * last screen loads its page in a WebView asynchronously, so the test polls the shadow web view
 * for the expected URL; webView finds that view by searching the window's view tree.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.fragment.LibraryBookFragment;
import com.alvivel.android.student.util.CurrentUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The library from the reading channel, a book's units, and a unit's reading page opened with the student's token. */
@RunWith(RobolectricTestRunner.class)
public class LibraryBookTest extends StudyTestSupport {

    @Test
    public void readingChannelOpensTheLibraryABookAndAUnitsPage() throws Exception {
        // Brings the app to its home screen first; the URL check at the end relies on whatever
        // access token is stored by then.
        home();
        Intent reading = new Intent(RuntimeEnvironment.getApplication(), VideoAlbumListActivity.class).putExtra("tag", "reading");
        VideoAlbumListActivity channel = open(VideoAlbumListActivity.class, reading);
        touch(channel.findViewById(R.id.header_view));
        Intent libraryIntent = next(channel);
        assertEquals(LibraryBookAlbumActivity.class.getName(), libraryIntent.getComponent().getClassName());

        LibraryBookAlbumActivity library = open(LibraryBookAlbumActivity.class, libraryIntent);
        // The book title is looked up inside the library fragment's own view rather than the whole
        // window.
        touch(shown(fragment(library, LibraryBookFragment.class).getView(), "Oxford Reading Tree"));
        Intent bookIntent = next(library);
        assertEquals(LibraryBookUnitListActivity.class.getName(), bookIntent.getComponent().getClassName());

        LibraryBookUnitListActivity book = open(LibraryBookUnitListActivity.class, bookIntent);
        touch(shown(book.getWindow().getDecorView(), "The Big Box"));
        // The unit screen is started for a result, so its request is taken from the for-result
        // queue; entityId "12" is the id the page URL is built from.
        ShadowActivity.IntentForResult unitIntent = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(LibraryBookDetailActivity.class.getName(), unitIntent.intent.getComponent().getClassName());
        assertEquals("12", unitIntent.intent.getStringExtra("entityId"));

        LibraryBookDetailActivity unit = open(LibraryBookDetailActivity.class, unitIntent.intent);
        WebView page = webView(unit.getWindow().getDecorView());
        // Built from the current token rather than a fixed string, so the check holds for whatever
        // token was stored.
        String expected = "https://library.alvivel.example/units/12?token=" + CurrentUserUtil.getAccessToken();
        // Up to 100 settle rounds until the page URL appears; if it never does, the assertion
        // after the loop reports the last loaded URL.
        for (int i = 0; i < 100 && !expected.equals(shadowOf(page).getLastLoadedUrl()); i++) {
            LessonTestSupport.settle();
        }
        assertEquals(expected, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Depth-first search in child order: it returns the view itself if it is a WebView, else the
     * first WebView among its descendants, or null when the tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
