/*
 * Click handler for an index label: asks the WordIndexAdapter's listener to scroll to the stored
 * string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

class WordIndexClickListener implements View.OnClickListener {
    final WordIndexAdapter owner;
    final String letter;

    WordIndexClickListener(WordIndexAdapter owner, String letter) {
        this.owner = owner;
        this.letter = letter;
    }

    @Override
    public void onClick(View v) {
        owner.listener.scrollToLetter(letter);
    }
}
