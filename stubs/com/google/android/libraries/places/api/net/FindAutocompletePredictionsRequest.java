/*
 * Stand-in for the Google Places SDK: an autocomplete query (text, countries, session token),
 * built with builder().
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the Places SDK request, which exposes getQuery, getCountries and getSessionToken, this
 * stub stores the query, countries and token but offers no getter to read them back.
 */
public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final List<String> countries;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.countries = Collections.unmodifiableList(new ArrayList<>(builder.countries));
        this.sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;
        private List<String> countries = new ArrayList<>();
        private AutocompleteSessionToken sessionToken;

        Builder() {
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountries(String... countries) {
            this.countries = new ArrayList<>(Arrays.asList(countries));
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
