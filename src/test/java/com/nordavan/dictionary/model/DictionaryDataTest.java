/*
 * Checks the dictionary model loaded from the application's assets: section counts and names,
 * words and definitions found by index path, and prefix search.
 */
package com.nordavan.dictionary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDataTest {
    private final DictionaryData mData = DictionaryData.getInstance(RuntimeEnvironment.getApplication().getAssets());

    /**
     * Formats a path as "section,word", or null when nothing was found, so results can be compared
     * as plain strings.
     */
    private String path(DictionaryData.IndexPath path) {
        return path == null ? null : path.section() + "," + path.word();
    }

    @Test
    public void readsCountsAndWordsFromTheAssets() {
        assertEquals(27, mData.countOfSections());
        assertEquals("#", mData.sectionNameAtIndex(26));
        assertEquals(3, mData.countOfWordsInSectionAtIndex(0));
        assertEquals(0, mData.countOfWordsInSectionAtIndex(3));
        assertEquals(2, mData.countOfWordsInSectionAtIndex(26));
        assertEquals("apricot", mData.wordAtIndexPath(new DictionaryData.IndexPath(0, 2)));
        assertEquals("404", mData.wordAtIndexPath(new DictionaryData.IndexPath(26, 1)));
    }

    @Test
    public void theNthZipEntryIsTheDefinitionOfWordN() {
        for (int section = 0; section < mData.countOfSections(); section++) {
            for (int word = 0; word < mData.countOfWordsInSectionAtIndex(section); word++) {
                DictionaryData.IndexPath path = new DictionaryData.IndexPath(section, word);
                assertEquals("<h1>" + mData.wordAtIndexPath(path) + "</h1>",
                        mData.definitionAtIndexPath(path).replaceAll("<p>.*", ""));
            }
        }
    }

    @Test
    public void findsTheFirstWordWithAPrefix() {
        // abacus at 0,0 does not start with "ap", so apple at 0,1 is the first match.
        assertEquals("0,1", path(mData.indexPathOfWordBeginningWith("ap")));
        assertEquals("0,2", path(mData.indexPathOfWordBeginningWith("apr")));
        assertEquals("2,0", path(mData.indexPathOfWordBeginningWith("c")));
        assertEquals("26,1", path(mData.indexPathOfWordBeginningWith("40")));
        assertNull(mData.indexPathOfWordBeginningWith(""));
        // Section a exists, but no word in it starts with "ax", so the result is null as it is for
        // an empty prefix.
        assertNull(mData.indexPathOfWordBeginningWith("ax"));
        assertNull(mData.indexPathOfWordBeginningWith("5"));
    }
}
