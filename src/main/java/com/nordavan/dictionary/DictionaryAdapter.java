/*
 * Flattens the sectioned dictionary into one list for a ListView, where each section is a header
 * row followed by its word rows. The constructor precomputes the position of every header, and the
 * two index-path methods convert between list positions and (section, word) pairs using that
 * table. getItem and getView resolve each position through that conversion, and the view-type
 * methods let the list recycle header and word rows separately. Header rows are disabled so they
 * cannot be selected.
 */
package com.nordavan.dictionary;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavan.dictionary.model.DictionaryData;

public class DictionaryAdapter extends BaseAdapter {

    private static final int ITEM_TYPE_COUNT = ItemType.values().length;
    private final int mItemCount;
    private final DictionaryData mDictionaryData;
    private final LayoutInflater mLayoutInflater;
    /**
     * Ascending list position of each section's header row, indexed by section.
     */
    private final int[] mHeaderPositions;

    public DictionaryAdapter(LayoutInflater layoutInflater, DictionaryData dictionaryData) {
        mLayoutInflater = layoutInflater;
        mDictionaryData = dictionaryData;

        int sectionCount = mDictionaryData.countOfSections();

        int numberOfItems = 0;
        mHeaderPositions = new int[sectionCount];
        // Each section takes one header slot plus its word count, e.g. word counts 2 and 3 give
        // headers at 0 and 3 and seven items in total.
        for (int i = 0; i < sectionCount; i++) {
            mHeaderPositions[i] = numberOfItems++;
            numberOfItems += mDictionaryData.countOfWordsInSectionAtIndex(i);
        }
        mItemCount = numberOfItems;
    }

    private enum ItemType {
        HEADER(android.R.layout.preference_category),
        WORD(android.R.layout.simple_list_item_1);

        public final int layoutID;

        ItemType(int id) {
            layoutID = id;
        }
    }

    /**
     * Linear scan over the header table, so the cost grows with the number of sections.
     */
    private ItemType getItemType(int position) {
        for (int headerPosition : mHeaderPositions) {
            if (position == headerPosition) {
                return ItemType.HEADER;
            }
        }
        return ItemType.WORD;
    }

    @Override
    public int getItemViewType(int position) {
        // HEADER is 0 and WORD is 1, so the list hands back a convertView only for rows of the
        // same type, and the TextView cast and layout below stay consistent.
        return getItemType(position).ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemType type = getItemType(position);
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) mLayoutInflater.inflate(type.layoutID, null);
            view.setTypeface(Typeface.SERIF);
        }
        view.setText(getItem(position));
        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list call isEnabled for each row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemType(position) != ItemType.HEADER;
    }

    @Override
    public int getCount() {
        return mItemCount;
    }

    /**
     * With headers at 0 and 3, position 5 passes header 0, reaches the last header at i=1 and
     * gives section 1, word 5-3-1=1; position 3 returns (1, -1), the header marker.
     */
    public DictionaryData.IndexPath indexPathForPosition(int position) {
        int section = -1;

        for (int i = 0; i < mHeaderPositions.length; i++) {
            if (mHeaderPositions[i] == position) {
                return new DictionaryData.IndexPath(i, -1);
            } else if (mHeaderPositions[i] > position) {
                section = i - 1;
                break;
            } else if (i == mHeaderPositions.length - 1) {
                section = i;
                break;
            }
        }

        return new DictionaryData.IndexPath(section, position - mHeaderPositions[section] - 1);
    }

    /**
     * Inverse of indexPathForPosition: (1, 1) gives 3+1+1=5, and a word of -1 gives the header's
     * own position.
     */
    public int positionForIndexPath(DictionaryData.IndexPath path) {
        return mHeaderPositions[path.section()] + path.word() + 1;
    }

    @Override
    public String getItem(int position) {
        DictionaryData.IndexPath path = indexPathForPosition(position);
        // A word index of -1 means a header row, so the section name is shown instead of a word.
        return path.word() == -1 ? mDictionaryData.sectionNameAtIndex(path.section()) : mDictionaryData.wordAtIndexPath(path);
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }
}
