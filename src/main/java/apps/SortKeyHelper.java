package apps;

import java.text.Normalizer;

/**
 * Section letters for app titles.
 */
public final class SortKeyHelper {
    private static final SortKeyHelper INSTANCE = new SortKeyHelper();

    public static SortKeyHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The first letter of the title with its accents dropped ("Éclair" gives "E"); "" for an
     * empty title; a digit or symbol is returned as it is.
     */
    public String getSortKey(String title) {
        if (title == null) {
            return "";
        }
        String trimmed = title.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        String first = trimmed.substring(0, trimmed.offsetByCodePoints(0, 1));
        String plain = Normalizer.normalize(first, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return plain.isEmpty() ? first : plain;
    }
}
