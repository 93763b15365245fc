package model;

/** A row of the first-run language picker. */
public class LanguageItem {

    public final String name;

    public LanguageItem(String name) {
        this.name = name;
    }
}
