/*
 * Holds one string, set only in the constructor and exposed read-only through getText.
 */
package com.ixremex.app.wealth.model.bean;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
