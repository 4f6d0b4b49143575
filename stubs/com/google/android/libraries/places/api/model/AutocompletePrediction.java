// Stand-in for the Places SDK (com.google.android.libraries.places): the served 6.x lacks
// Place.Field.LAT_LNG, and the real SDK only answers through Google's service.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

/** One suggestion for a typed query. */
public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;
    private final String primaryText;
    private final String secondaryText;

    private AutocompletePrediction(Builder b) {
        placeId = b.placeId;
        fullText = b.fullText;
        primaryText = b.primaryText;
        secondaryText = b.secondaryText;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The whole description; the style, if given, is put over all of it. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    private static SpannableString styled(String text, CharacterStyle style) {
        SpannableString out = new SpannableString(text);
        if (style != null && !text.isEmpty()) {
            // The style covers the whole text here, whatever was typed; the real SDK puts the
            // style only over the substrings that matched the query.
            out.setSpan(CharacterStyle.wrap(style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    public static final class Builder {
        private final String placeId;
        private String fullText = "";
        private String primaryText = "";
        private String secondaryText = "";

        private Builder(String placeId) {
            this.placeId = placeId;
        }

        public Builder setFullText(String text) {
            fullText = text == null ? "" : text;
            return this;
        }

        public Builder setPrimaryText(String text) {
            primaryText = text == null ? "" : text;
            return this;
        }

        public Builder setSecondaryText(String text) {
            secondaryText = text == null ? "" : text;
            return this;
        }

        public AutocompletePrediction build() {
            return new AutocompletePrediction(this);
        }
    }
}
