package app.common.resources.helpers;

import android.content.res.Resources;

/**
 * Looks up resources whose names are a prefix and a number, such as vasara_3.
 */
public class ResourceIdentifiers {

    public static int identifierOf(String prefix, int n, Resources resources, String type, String packageName) {
        return resources.getIdentifier(prefix + n, type, packageName);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
