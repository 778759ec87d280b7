/*
 * Shows the dictionary data through an adapter that maps between flat list positions and the
 * data's section and word index paths. A click turns a position into an index path to fetch a
 * definition, and typing turns a matched index path back into a position to scroll to. The three
 * fields are set once in onCreate and shared by both listeners, so they must be assigned before
 * the listeners can fire.
 */
package com.nordavan.dictionary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.nordavan.dictionary.model.DictionaryData;

/**
 * Lists the words, shows a clicked word's definition below the list, and jumps to the first word
 * that begins with what is typed in the search field.
 */
public class WordListActivity extends FragmentActivity {
    private DictionaryData mDictionaryData;
    private DictionaryAdapter mAdapter;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);

        // The same data object backs the adapter and both listeners, so index paths from one are
        // valid in the others.
        mDictionaryData = DictionaryData.getInstance(getAssets());
        mAdapter = new DictionaryAdapter(getLayoutInflater(), mDictionaryData);
        mListView = findViewById(R.id.word_list);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle arguments = new Bundle();
                arguments.putString(WordDetailFragment.ARG_DEFINITION,
                        mDictionaryData.definitionAtIndexPath(mAdapter.indexPathForPosition(position)));
                WordDetailFragment fragment = new WordDetailFragment();
                fragment.setArguments(arguments);
                // Replacing rather than adding keeps a single detail fragment in the container,
                // however many words are clicked.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.word_detail_container, fragment)
                        .commit();
            }
        });

        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No path (an empty field, no such word) leaves the list where it is.
                DictionaryData.IndexPath path = mDictionaryData.indexPathOfWordBeginningWith(s.toString());
                if (path != null) {
                    // The match is converted back to a list position that includes headers; for
                    // example, "ap" matches path 0,1, which becomes position 2 because header "a"
                    // takes position 0.
                    mListView.setSelection(mAdapter.positionForIndexPath(path));
                }
            }
        });
    }
}
