/*
 * Checks how the adapter flattens the dictionary into rows: each section's header row comes before
 * its words, and headers are disabled and use their own view type.
 */
package com.nordavan.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import com.nordavan.dictionary.model.DictionaryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryAdapterTest {
    private final Application mApplication = RuntimeEnvironment.getApplication();
    private final DictionaryAdapter mAdapter = new DictionaryAdapter(LayoutInflater.from(mApplication),
            DictionaryData.getInstance(mApplication.getAssets()));

    @Test
    public void putsEachHeaderBeforeItsWords() {
        // a has 3 words, b 2, c 1, d to z none, # 2: 27 headers and 8 words.
        assertEquals(35, mAdapter.getCount());
        // Positions 0 to 9 cover header a and its three words, header b and its two words, header
        // c with candle, then the empty d header.
        String[] items = {"a", "abacus", "apple", "apricot", "b", "bread", "brick", "c", "candle", "d"};
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], mAdapter.getItem(i));
        }
        // Headers e to z fill positions 10 to 31, so "#" sits at 32 and its words at 33 and 34.
        assertEquals("#", mAdapter.getItem(32));
        assertEquals("404", mAdapter.getItem(34));
    }

    @Test
    public void headersAreNotEnabledAndHaveTheirOwnViewType() {
        assertFalse(mAdapter.areAllItemsEnabled());
        // Position 4 is header b and position 5 is the word bread.
        assertFalse(mAdapter.isEnabled(4));
        assertTrue(mAdapter.isEnabled(5));
        assertNotEquals(mAdapter.getItemViewType(4), mAdapter.getItemViewType(5));
        // Positions 0 and 32 are both headers, so they share one view type.
        assertEquals(mAdapter.getItemViewType(0), mAdapter.getItemViewType(32));
    }
}
