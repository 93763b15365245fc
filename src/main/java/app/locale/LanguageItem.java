package app.locale;

/** One row of the language picker: the name it shows. */
public final class LanguageItem {

    public final String name;

    public LanguageItem(String name) {
        this.name = name;
    }
}
