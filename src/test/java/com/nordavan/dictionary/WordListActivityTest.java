/*
 * Drives the activity through its views and reads back what it rendered. Both helpers idle the
 * main looper so that posted work, such as the fragment commit and list layout, runs before
 * anything is asserted.
 */
package com.nordavan.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: Robolectric launches WordListActivity, the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class WordListActivityTest {
    private final WordListActivity mActivity = Robolectric.setupActivity(WordListActivity.class);
    private final ListView mListView = mActivity.findViewById(R.id.word_list);

    private String clickAndShowDefinition(int position) {
        // The listener uses only the position, so a null view and an id of -1 are enough.
        mListView.performItemClick(null, position, -1);
        // The fragment transaction is committed asynchronously, so the looper must run before the
        // container is searched.
        shadowOf(mActivity.getMainLooper()).idle();
        WordDetailFragment fragment = (WordDetailFragment) mActivity.getSupportFragmentManager()
                .findFragmentById(R.id.word_detail_container);
        WebView webView = fragment.getView().findViewById(R.id.word_detail);
        // Returns the HTML last handed to the WebView's loadDataWithBaseURL.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private void assertShownRows(String... rows) {
        shadowOf(mActivity.getMainLooper()).idle();
        for (int i = 0; i < rows.length; i++) {
            // getChildAt counts only visible rows, so rows[0] is the top visible row, not
            // necessarily position 0.
            assertEquals(rows[i], ((TextView) mListView.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void browsesTheHeadersAndTheirWords() {
        assertShownRows("a", "abacus", "apple", "apricot");
        // Selecting position 3 scrolls apricot to the top, so header b and its words follow it.
        mListView.setSelection(3);
        assertShownRows("apricot", "b", "bread", "brick");
    }

    @Test
    public void opensAClickedWordsDefinition() {
        assertTrue(clickAndShowDefinition(2).contains("<h1>apple</h1>"));
        // Position 2 is apple and position 6 is brick, because headers a and b sit at 0 and 4.
        assertTrue(clickAndShowDefinition(6).contains("<h1>brick</h1>"));
        // The second definition replaces the first in the container.
        assertEquals(1, ((ViewGroup) mActivity.findViewById(R.id.word_detail_container)).getChildCount());
    }

    @Test
    public void jumpsToTheFirstWordWithTheTypedPrefix() {
        EditText search = mActivity.findViewById(R.id.search);
        search.setText("ap");
        assertEquals(2, mListView.getSelectedItemPosition());
        search.setText("40");
        // "40" matches 404, the last row; the empty text and "apz" find no word, so the selection
        // stays at 34.
        assertEquals(34, mListView.getSelectedItemPosition());
        search.setText("");
        assertEquals(34, mListView.getSelectedItemPosition());
        search.setText("apz");
        assertEquals(34, mListView.getSelectedItemPosition());
    }
}
