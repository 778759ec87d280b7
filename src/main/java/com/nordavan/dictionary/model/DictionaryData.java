/*
 * Reads a dictionary stored in the app's assets as 27 sections, the letters a to z plus "#". Each
 * section has a word list text file and a zip of definitions. One shared instance is built through
 * getInstance; its constructor loads every section's word count, word lists are read on first use
 * and cached, and each definition lookup reads the zip again. IndexPath addresses a word by
 * section and word index, and the adapter uses the counts to lay out its rows.
 */
package com.nordavan.dictionary.model;

import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;
import java.util.zip.ZipInputStream;

public class DictionaryData {
    private static final String TAG = "DictionaryData";
    private static final String DICTIONARY_SECTIONS_DIRECTORY = "dictionary_sections";
    private static volatile DictionaryData instance = null;
    private final String[] mSectionNames, mSectionFileNames, mSectionWordListFileNames;
    private final int[] mSectionWordCounts;
    private final String[][] mSectionWordsCache;
    private final AssetManager mAssetManager;

    private DictionaryData(AssetManager assetManager) {
        mAssetManager = assetManager;
        // Index 26, "#", is also the fallback section for prefix searches that match no letter.
        mSectionNames = "a b c d e f g h i j k l m n o p q r s t u v w x y z #".split(" ");
        mSectionFileNames = new String[mSectionNames.length];
        mSectionWordListFileNames = new String[mSectionNames.length];
        for (int i = 0; i < mSectionNames.length; i++) {
            mSectionFileNames[i] = mSectionNames[i] + ".zip";
            mSectionWordListFileNames[i] = mSectionNames[i] + ".txt";
        }

        // If word-counts.txt cannot be opened, every count stays 0 and every section appears
        // empty.
        mSectionWordCounts = new int[mSectionWordListFileNames.length];
        try {
            InputStream inputStream = mAssetManager.open(DICTIONARY_SECTIONS_DIRECTORY + "/word-counts.txt");
            Scanner scanner = new Scanner(inputStream);
            HashMap<String, Integer> counts = new HashMap<>();
            // The file holds pairs of a count and a file name, such as "120 a.txt"; reading stops
            // at the first token that is not an integer.
            while (scanner.hasNextInt()) {
                int count = scanner.nextInt();
                String name = scanner.next();
                counts.put(name, count);
            }
            scanner.close();
            for (int i = 0; i < mSectionWordListFileNames.length; i++) {
                // Every section's .txt name must appear in the file, because unboxing a missing
                // entry throws a NullPointerException.
                mSectionWordCounts[i] = counts.get(mSectionWordListFileNames[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        mSectionWordsCache = new String[mSectionNames.length][];
    }

    /**
     * The asset manager is used only when the instance is first created; later calls return the
     * existing instance whatever is passed.
     */
    public static DictionaryData getInstance(AssetManager assetManager) {
        if (instance == null) {
            synchronized (DictionaryData.class) {
                instance = new DictionaryData(assetManager);
            }
        }
        return instance;
    }

    public int countOfSections() {
        return mSectionNames.length;
    }

    public String sectionNameAtIndex(int index) {
        return mSectionNames[index];
    }

    public int countOfWordsInSectionAtIndex(int index) {
        return mSectionWordCounts[index];
    }

    /**
     * Reads at most the section's counted number of lines. Slots past the end of a shorter file,
     * or every slot if the open fails, stay null and are cached that way.
     */
    private String[] wordsInSectionAtIndex(int index) {
        if (mSectionWordsCache[index] == null) {
            int numItems = mSectionWordCounts[index];
            mSectionWordsCache[index] = new String[numItems];
            try {
                InputStream inputStream = mAssetManager.open(DICTIONARY_SECTIONS_DIRECTORY + "/" + mSectionWordListFileNames[index]);
                Scanner scanner = new Scanner(inputStream);
                for (int i = 0; i < numItems; i++) {
                    if (scanner.hasNextLine()) {
                        mSectionWordsCache[index][i] = scanner.nextLine();
                    } else {
                        break;
                    }
                }
                scanner.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mSectionWordsCache[index];
    }

    public String wordAtIndexPath(IndexPath path) {
        String[] words = wordsInSectionAtIndex(path.section());
        // The word index must lie between 0 and the section's count minus 1.
        return words[path.word()];
    }

    /**
     * Returns null if the zip cannot be read. Word index 2, for example, makes three getNextEntry
     * calls and then reads the third entry, because read returns -1 at the end of the current
     * entry.
     */
    public String definitionAtIndexPath(IndexPath path) {
        String definition = null;
        ZipInputStream zin = null;
        try {
            String zipPath = DICTIONARY_SECTIONS_DIRECTORY + "/" + mSectionFileNames[path.section()];
            zin = new ZipInputStream(new BufferedInputStream(mAssetManager.open(zipPath)));
            // Each word's definition is a separate entry, in word order
            zin.getNextEntry();
            for (int i = 0; i < path.word(); i++) {
                zin.getNextEntry();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = zin.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            definition = out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return definition;
    }

    /**
     * Chooses the first section whose name starts the prefix, so "cat" searches section "c" and
     * "3d" falls back to "#". It then returns the first word in that section that starts with the
     * prefix, case-sensitively, and returns null when the prefix is empty or no word matches.
     */
    public IndexPath indexPathOfWordBeginningWith(String prefix) {
        if (prefix == null || prefix.length() == 0) return null;
        int sectionIndex = IndexPath.NOT_FOUND;
        for (int i = 0; i < mSectionNames.length; i++) {
            if (prefix.length() >= mSectionNames[i].length() && prefix.startsWith(mSectionNames[i])) {
                sectionIndex = i;
                break;
            }
        }
        if (sectionIndex == IndexPath.NOT_FOUND) {
            sectionIndex = mSectionNames.length - 1;
        }
        String[] words = wordsInSectionAtIndex(sectionIndex);
        int wordIndex = IndexPath.NOT_FOUND;
        for (int i = 0; i < words.length; i++) {
            if (words[i].startsWith(prefix)) {
                wordIndex = i;
                break;
            }
        }
        return wordIndex != IndexPath.NOT_FOUND ? new IndexPath(sectionIndex, wordIndex) : null;

    }

    /**
     * Immutable pair of section and word index. The adapter uses a word of -1, the same value as
     * NOT_FOUND, to mark a section header.
     */
    public static class IndexPath {
        public static final int NOT_FOUND = -1;
        private final int mSection;
        private final int mWord;

        public IndexPath(int section, int word) {
            mSection = section;
            mWord = word;
        }

        public int section() {
            return mSection;
        }

        public int word() {
            return mWord;
        }
    }
}
