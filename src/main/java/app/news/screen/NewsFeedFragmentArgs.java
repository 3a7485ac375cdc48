/*
 * Navigation arguments for the news feed screen, holding a single source string that defaults to
 * "city", with value equality based on that string.
 */
package app.news.screen;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class NewsFeedFragmentArgs implements NavArgs {
    public final String source;

    public NewsFeedFragmentArgs() {
        this("city");
    }

    public NewsFeedFragmentArgs(String source) {
        this.source = source;
    }

    /**
     * A missing "source" key falls back to "city", but a key present with a null value throws
     * IllegalArgumentException. For example, a bundle with no "source" key yields source "city".
     * The bundle's class loader is set before any value is read.
     */
    public static final NewsFeedFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(NewsFeedFragmentArgs.class.getClassLoader());
        String string = bundle.containsKey("source") ? bundle.getString("source") : "city";
        if (string != null) {
            return new NewsFeedFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NewsFeedFragmentArgs) && Objects.equals(this.source, ((NewsFeedFragmentArgs) obj).source);
        }
        return true;
    }

    public int hashCode() {
        String str = this.source;
        if (str != null) {
            return str.hashCode();
        }
        // A null source can only come from calling the constructor directly, since fromBundle
        // rejects null. Such an instance hashes to 0.
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("NewsFeedFragmentArgs(source=");
        builder.append(this.source);
        builder.append(")");
        return builder.toString();
    }
}
