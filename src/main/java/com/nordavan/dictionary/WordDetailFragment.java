/*
 * Shows one word's definition, passed as an HTML body fragment in the fragment's arguments, inside
 * a WebView. onCreate reads the argument, and onCreateView wraps it in a page that links a
 * stylesheet and loads it against the asset folder.
 */
package com.nordavan.dictionary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WordDetailFragment extends Fragment {
    public static final String ARG_DEFINITION = "definition";

    private String mDefinition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must return a bundle, so the fragment has to be created with arguments set.
        if (getArguments().containsKey(ARG_DEFINITION)) {
            mDefinition = getArguments().getString(ARG_DEFINITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_word_detail, container, false);

        if (mDefinition != null) {
            // The relative href word.css resolves against the base URL passed to
            // loadDataWithBaseURL, so the stylesheet is taken from the app's assets.
            String definitionHTML = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"word.css\"></head><body>" + mDefinition + "</body></html>";
            WebView webView = rootView.findViewById(R.id.word_detail);
            webView.loadDataWithBaseURL("File:///android_asset/", definitionHTML, "text/html", "UTF-8", null);
        }

        return rootView;
    }
}
